package androidx.coordinatorlayout;

public final class R {
   public static final class attr {
      public static final int liil11i;

      static {
         liil11i = 2130968856;
      }
   }

   public static final class drawable {
   }

   public static final class color {
   }

   public static final class id {
   }

   public static final class dimen {
   }

   public static final class string {
   }

   public static final class integer {
   }

   public static final class style {
      public static final int liil11i;

      static {
         liil11i = 2131952325;
      }
   }

   public static final class layout {
   }

   public static final class styleable {
      public static final int liil = 3;
      public static final int liil1i = 0;
      public static final int liil1ii = 2;
      public static final int liil1il = 1;
      public static final int liil1li = 1;
      public static final int liil1ll = 0;
      public static final int liill1 = 4;
      public static final int liill1i = 6;
      public static final int liill1l = 5;
      public static final int[] liil1l1;
      public static final int[] liillll;
      public static final int[] liillli;
      public static final int[] liil11i;
      public static final int[] liilll;
      public static final int[] liilll1;
      public static final int[] liil1i1;

      static {
         liil11i = new int[]{16843173, 16843551, 2130968621};
         liil1l1 = new int[]{2130969098, 2130969456};
         liil1i1 = new int[]{16842931, 2130969107, 2130969108, 2130969109, 2130969154, 2130969166, 2130969167};
         liilll1 = new int[]{2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013};
         liilll = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969006, 2130969014, 2130969015, 2130969016, 2130969594};
         liillll = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
         liillli = new int[]{16843173, 16844052};
      }
   }
}
