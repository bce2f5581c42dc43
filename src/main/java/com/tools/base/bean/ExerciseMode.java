/*
 * Describes an exercise session by its type and state, both enums, plus an int time. It can be
 * built empty and filled by setters, or built with all three values through the constructor. No
 * value is checked.
 */
package com.tools.base.bean;

import com.tools.base.bean.constans.ExerciseStateEnum;
import com.tools.base.bean.constans.ExerciseTypeEnum;

public class ExerciseMode {
    /**
     * 运动类型
     */
    private ExerciseTypeEnum type;
    /**
     * 运动状态
     */
    private ExerciseStateEnum state;
    /**
     * 运动时间
     */
    private int time;

    /**
     * Leaves type and state null and time at zero.
     */
    public ExerciseMode() {

    }

    public ExerciseMode(ExerciseTypeEnum type, ExerciseStateEnum state, int time) {
        this.type = type;
        this.state = state;
        this.time = time;
    }

    public ExerciseStateEnum getState() {
        return state;
    }

    public int getTime() {
        return time;
    }

    public ExerciseTypeEnum getType() {
        return type;
    }

    public void setState(ExerciseStateEnum state) {
        this.state = state;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(ExerciseTypeEnum type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ExerciseMode{" +
                "type=" + type +
                ", state=" + state +
                ", time=" + time +
                '}';
    }
}
