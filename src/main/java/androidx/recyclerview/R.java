package androidx.recyclerview;

public final class R {
    public static final class attr {
        public static final int liil11i = 2130969320;
    }

    public static final class color {
    }

    public static final class dimen {
        public static final int liil11i = 2131165344;
        public static final int liil1i = 2131165371;
        public static final int liil1i1 = 2131165370;
        public static final int liil1l1 = 2131165345;
        public static final int liil1li = 2131165369;
        public static final int liil1ll = 2131165346;
    }

    public static final class drawable {
    }

    public static final class id {
        public static final int liil11i = 2131362111;
    }

    public static final class integer {
    }

    public static final class layout {
    }

    public static final class string {
    }

    public static final class style {
    }

    public static final class styleable {
        public static final int[] liil11i = {16843173, 16843551, 2130968621};
        public static final int[] liil1l1 = {2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013};
        public static final int[] liil1ll = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969006, 2130969014, 2130969015, 2130969016, 2130969594};
        public static final int[] liil1li = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] liil1i1 = {16843173, 16844052};
        public static final int[] liil1i = {16842948, 16842987, 16842993, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130969106, 2130969325, 2130969379, 2130969443};
        public static final int liil = 2;
        public static final int liil1ii = 1;
        public static final int liil1il = 0;
        public static final int liill1 = 3;
        public static final int liill1i = 5;
        public static final int liill1l = 4;
        public static final int liilli = 11;
        public static final int liilli1 = 10;
        public static final int liilll = 7;
        public static final int liilll1 = 6;
        public static final int liillli = 9;
        public static final int liillll = 8;
    }
}
