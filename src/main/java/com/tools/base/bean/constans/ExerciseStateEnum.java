/*
 * Encodes exercise session states as ints, 0 exit, 1 start, 2 resume and 3 pause, with
 * getExerciseStateByValue turning a received int back into a constant.
 */
package com.tools.base.bean.constans;

/**
 * @description：运动状态
 */

public enum ExerciseStateEnum implements IConstantsEnum {

    STATE_EXIT(0, "退出"),
    STATE_START(1, "进入/开始"),
    STATE_RESUME(2, "继续"),
    STATE_PAUSE(3, "暂停"),
    ;

    private int value;
    private String remark;

    ExerciseStateEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Returns the first constant whose value equals the argument, so 2 gives STATE_RESUME; any
     * value other than 0 to 3 gives null, which must be handled before a switch on the result,
     * since switching on a null enum throws NullPointerException.
     */
    public static ExerciseStateEnum getExerciseStateByValue(int value) {
        for (ExerciseStateEnum ese : ExerciseStateEnum.values()) {
            if (ese.getValue() == value) {
                return ese;
            }
        }
        return null;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
