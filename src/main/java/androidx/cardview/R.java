package androidx.cardview;

public final class R {
   public static final class color {
      public static final int liil11i;
      public static final int liil1l1;
      public static final int liil1li;
      public static final int liil1ll;

      static {
         liil11i = 2131099692;
         liil1l1 = 2131099693;
         liil1li = 2131099695;
         liil1ll = 2131099694;
      }
   }

   public static final class dimen {
      public static final int liil11i;

      static {
         liil11i = 2131165273;
      }
   }

   public static final class style {
      public static final int liil11i;

      static {
         liil11i = 2131951843;
      }
   }

   public static final class attr {
      public static final int liil11i;

      static {
         liil11i = 2130968767;
      }
   }

   public static final class styleable {
      public static final int liil = 7;
      public static final int liil1i = 4;
      public static final int liil1i1 = 3;
      public static final int liil1ii = 6;
      public static final int liil1il = 5;
      public static final int liil1l1 = 0;
      public static final int liil1li = 2;
      public static final int liil1ll = 1;
      public static final int liill1 = 8;
      public static final int liill1i = 10;
      public static final int liill1l = 9;
      public static final int liilll = 12;
      public static final int liilll1 = 11;
      public static final int[] liil11i;

      static {
         liil11i = new int[]{16843071, 16843072, 2130968760, 2130968761, 2130968762, 2130968764, 2130968765, 2130968766, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852};
      }
   }
}
