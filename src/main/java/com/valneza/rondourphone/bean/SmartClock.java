/*
 * Holds one alarm clock: id, enabled flag, hour, minute and a repeat array with 1 for each
 * repeated day index. from and convert turn it into com.tools.base.bean.SmartClock and back,
 * mapping the repeat array between int 0/1 and boolean. The format methods turn the repeat array
 * into localized day labels using indices 0 to 6, and the time into an HH:MM string.
 */
package com.valneza.rondourphone.bean;

import android.content.Context;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SmartClock implements Serializable {

    /**
     * Copies id, open state, hour and minute, then turns each boolean repeat into 1 or 0 in an
     * array of the same length, for example {true, false, true} becomes {1, 0, 1}; a source array
     * shorter than 7 later makes the format methods throw an index error.
     */
    public static SmartClock from(com.tools.base.bean.SmartClock smartClock) {
        SmartClock obj = new SmartClock(smartClock.getId(), smartClock.isOpen(), smartClock.getHour(), smartClock.getMinute());
        int size = smartClock.getRepeats().length;
        int[] repeats = new int[size];
        for (int i = 0; i < size; i++) {
            repeats[i] = smartClock.getRepeats()[i] ? 1 : 0;
        }
        obj.setRepeats(repeats);
        return obj;
    }

    /**
     * Reverse of from: only the value 1 becomes true, so any other int, 2 included, turns into
     * false, and the array keeps its length.
     */
    public static com.tools.base.bean.SmartClock convert(SmartClock smartClock) {
        com.tools.base.bean.SmartClock obj = new com.tools.base.bean.SmartClock();
        boolean[] repeats = new boolean[smartClock.getRepeats().length];
        for (int i = 0; i < repeats.length; i++) {
            repeats[i] = smartClock.getRepeats()[i] == 1;
        }
        obj.setRepeats(repeats);
        obj.setHour(smartClock.getStartHour());
        obj.setMinute(smartClock.getStartMinute());
        obj.setId(smartClock.getId());
        obj.setOpen(smartClock.enable);
        return obj;
    }

    private int id;
    private int startHour;
    private int startMinute;
    private boolean enable;
    /**
     * One int per day index, where 1 means the alarm repeats that day; the format methods read
     * indices 0 to 6, so the array needs at least seven entries.
     */
    private int[] repeats;

    /**
     * Repeats default to all seven days set to 1.
     */
    public SmartClock(int id,boolean enable, int startHour, int startMinute) {
        this.id = id;
        this.enable = enable;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.repeats = new int[]{1, 1, 1, 1, 1, 1, 1};
    }

    /**
     * Leaves id at 0 and stores the caller's repeat array itself, so later changes to that array
     * change this clock.
     */
    public SmartClock(boolean enable, int startHour, int startMinute,int[] repeats) {
        this.enable = enable;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.repeats = repeats;
    }

    /**
     * Joins the labels of days whose repeat is 1 with commas and drops the last comma; for example
     * {1, 0, 1, 0, 0, 0, 0} gives week_0 and week_2 labels as "label0,label2". If no day is set,
     * the result is the only-today string instead of an empty string.
     */
    public String getFormatRepeats(Context context) {
        String[] reps = new String[]{
                context.getString(R.string.public_detail_week_0),
                context.getString(R.string.public_detail_week_1),
                context.getString(R.string.public_detail_week_2),
                context.getString(R.string.public_detail_week_3),
                context.getString(R.string.public_detail_week_4),
                context.getString(R.string.public_detail_week_5),
                context.getString(R.string.public_detail_week_6)};
        StringBuilder download = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if (repeats[i] == 1) {
                download.append(reps[i]).append(",");
            }
        }
        if (download.length() > 0) {
            download.deleteCharAt(download.length() - 1);
        } else {
            download.append(context.getString(R.string.device_alarm_onlyToday));
        }
        return download.toString();
    }

    /**
     * Same selection as getFormatRepeats but as a list of labels, and with no only-today fallback:
     * when no day is set the list is empty.
     */
    public List<String> getFormatRepeatsList(Context context) {
        String[] reps = new String[]{
                context.getString(R.string.public_detail_week_0),
                context.getString(R.string.public_detail_week_1),
                context.getString(R.string.public_detail_week_2),
                context.getString(R.string.public_detail_week_3),
                context.getString(R.string.public_detail_week_4),
                context.getString(R.string.public_detail_week_5),
                context.getString(R.string.public_detail_week_6)};
        List<String> download = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            if (repeats[i] == 1) {
                download.add(reps[i]);
            }
        }
        return download;
    }

    public String getFormatTime() {
        // Pads hour and minute to two digits, for example hour 7 and minute 5 gives 07:05; values
        // are not checked, so 25 and 70 print as 25:70.
        return StringUtil.format("%02d:%02d", startHour, startMinute);
    }

    public int getId() {
        return id;
    }

    public int[] getRepeats() {
        return repeats;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRepeats(int[] repeats) {
        this.repeats = repeats;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }
}
