/*
 * Picks the smallest alarm id from 0 to 9 that no SmartClock in the list uses; a null or empty
 * list gives 0.
 */
package com.valneza.rondourphone.util;

import com.valneza.rondourphone.bean.SmartClock;

import java.util.ArrayList;
import java.util.List;

public class ClockUtil {
    public static int getSmartClockId(List<SmartClock> smartClockList){
        List<Integer> ids = new ArrayList<>();
        if(smartClockList != null && smartClockList.size() > 0){
            for (SmartClock smartClock : smartClockList) {
                ids.add(smartClock.getId());
            }
        }
        for (int i = 0; i < 10; i++) {
            if(!ids.contains(i)) return i;
        }
        // When all ten ids are taken it falls back to 0.
        return 0;
    }
}
