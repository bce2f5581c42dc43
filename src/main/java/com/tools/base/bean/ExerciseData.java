/*
 * Pairs an exercise type with a count, both plain ints with no range checks; toString lists type
 * before count.
 */
package com.tools.base.bean;

public class ExerciseData {
    private int count, type;

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ExerciseData{" +
                "type=" + type +
                ", count=" + count +
                '}';
    }
}
