/*
 * Builds the choice lists for one- and two-column wheel picker dialogs and opens them through
 * WheelDialog.Builder. Each preset makes its choices in one of three ways: a fixed list, a string
 * array resource, or a stepped integer range from loopList. It then hands them to the generic
 * show, which passes values, preselected items, unit labels, context and callback to the builder,
 * then builds and shows the dialog. Single-column presets pass null as the second value list, with
 * a placeholder second selection.
 */
package com.valneza.rondourphone.dialog.util;

import android.content.Context;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.dialog.WheelDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WheelDialogUtil {

    private List<Integer> loopList(int start,int end){
        return loopList(start,end,1);
    }

    /**
     * Adds start, start+step and so on while the value is not above end, so end is included only
     * when a step lands on it; when start is above end the list is empty.
     */
    private List<Integer> loopList(int start,int end,int step){
        List<Integer> list=new ArrayList<>();
        int i=start;
        while (i<=end){
            list.add(i);
            i+=step;
        }
        return list;
    }

    /**
     * The builder receives both columns' values, selections and labels plus the context and
     * callback, and the dialog is shown as soon as it is built.
     */
    public  <T,M> void show(
            Context context,
            List<T> value1s,
            T select1Value,
            String indicatorText,
            List<M> value2s,
            M select2Value,
            String indicatorText2,
            WheelDialog.CallBack<T, M> callBack
    ){
        new WheelDialog.Builder<T,M>()
                .values(value1s)
                .selectValue(select1Value)
                .indicatorText(indicatorText)
                .value2(value2s)
                .selectValue2(select2Value)
                .indicatorText2(indicatorText2)
                .context(context)
                .callBack(callBack)
                .build()
                .show();
    }

    public void showSmartClock(
            Context context,
            int selectHour,
            int selectMinute,
            WheelDialog.CallBack<Integer,Integer> callBack
            ){
        // Hours run 0 to 23 and minutes 0 to 59, both stepping by one.
        show(context,
                loopList(0,23), selectHour, context.getString(R.string.public_unit_hour),
                loopList(0,59),selectMinute, context.getString(R.string.public_unit_minute)
                ,callBack
                );
    }

    public void showTimeSy(Context context, String selectTime, WheelDialog.CallBack<String,String> callBack){
        List<String> timeList = Arrays.asList(context.getResources().getStringArray(R.array.arr_sy_time));
        // Single column taken from the string array resource, with an empty string as the unused
        // second selection.
        show(context,timeList,selectTime,"",  null,"","",callBack);
    }


    public void showDrinkPeriod(Context context,int selectTime,WheelDialog.CallBack<Integer,Integer> callBack){
        List<Integer> timeList = Arrays.asList(30,60,90);
        // Fixed choices of 30, 60 and 90 minutes, with -1 as the unused second selection.
        show(context,timeList,selectTime, context.getString(R.string.public_unit_minute), null,-1,"",callBack);
    }

    public void showDrinkPreiod(Context context,int selectTime,WheelDialog.CallBack<Integer,Integer> callBack){
        // Same range as above but stepped by 15, giving 30, 45, 60, 75 and 90.
        List<Integer> timeList = loopList(30,90,15);
        show(context,timeList,selectTime,context.getString(R.string.public_unit_minute),null,-1,"",callBack);
    }

    public void showLightLevel(Context context,int level,WheelDialog.CallBack<Integer,Integer> callBack){
        // Levels 10 to 100 in steps of ten, shown without a unit label.
        List<Integer> timeList = loopList(10,100,10);
        show(context,timeList,level,"",null,-1,"",callBack);
    }

    public void showDisplayTime(Context context,int level,WheelDialog.CallBack<Integer,Integer> callBack){
        // Gives 5, 10, 15, 20, 25 and 30.
        List<Integer> timeList = loopList(5,30,5);
        show(context,timeList,level,"",null,-1,"",callBack);
    }


}
