/*
 * Enumerates the two temperature units, Celsius as code 0 and Fahrenheit as code 1, each with a
 * remark. getWeatherByValue turns a stored code back into a constant.
 */
package com.tools.base.bean.constans;

public enum WeatherEnum implements IConstantsEnum {
    CELSIUS(0, "摄氏度"),
    FAHRENHEIT(1, "华氏度");
    private int value;
    private String remark;
    
    WeatherEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }
    
    /**
     * Linear scan over values(); any code other than 0 or 1, for example 2, yields null.
     */
    public static WeatherEnum getWeatherByValue(int value) {
        for (WeatherEnum data : WeatherEnum.values()) {
            if (data.getValue() == value) {
                return data;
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
