/*
 * Holds seven public int constants named after colours; the class itself does nothing else and
 * never reads them.
 */
package com.valneza.rondourphone.ui.charging.fragment;

public class FaceLayoutParams {

    public static final int COLOR_GREEN = 2131099851;
    public static final int COLOR_PURSE = 2131099972;
    public static final int COLOR_BLUE = 2131099829;
    public static final int COLOR_ORANGE = 2131099854;
    public static final int COLOR_BLACK = 2131099828;
    public static final int COLOR_WHITE = 2131100003;
    public static final int COLOR_YELLOW = 2131100004;

}
