/*
 * Throttles a repeating task: isTaskTime reports true once at least diffTime milliseconds (default
 * 60000) have passed since the last update call, and also after reset or before any update,
 * because the stored time is then 0.
 */
package com.valneza.rondourphone.util.common;

public class TimeDiffTask {
    private long currentTime;
    private final long DEFAULT_DIFF_TIME = 60 * 1000;
    private long diffTime = DEFAULT_DIFF_TIME;

    public TimeDiffTask() {}

    public TimeDiffTask(long diffTime) {
        this.diffTime = diffTime;
    }

    public boolean isTaskTime(){
        long current = System.currentTimeMillis();
        if(current - currentTime >= diffTime){
            return true;
        }
        return false;
    }

    public void reset(){
        currentTime = 0l;
    }

    public void update(){
        this.currentTime = System.currentTimeMillis();
    }
}
