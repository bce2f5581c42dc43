package androidx.fragment;

public final class R {
   public static final class attr {
   }

   public static final class drawable {
   }

   public static final class color {
   }

   public static final class id {
      public static final int liil11i;
      public static final int liil1l1;
      public static final int liil1ll;

      static {
         liil11i = 2131362029;
         liil1l1 = 2131362350;
         liil1ll = 2131362563;
      }
   }

   public static final class dimen {
   }

   public static final class string {
   }

   public static final class integer {
   }

   public static final class style {
   }

   public static final class layout {
   }

   public static final class animator {
      public static final int liil11i;
      public static final int liil1i;
      public static final int liil1i1;
      public static final int liil1l1;
      public static final int liil1li;
      public static final int liil1ll;

      static {
         liil11i = 2130837507;
         liil1i = 2130837512;
         liil1i1 = 2130837511;
         liil1l1 = 2130837508;
         liil1li = 2130837510;
         liil1ll = 2130837509;
      }
   }

   public static final class styleable {
      public static final int liil = 0;
      public static final int liil1i = 1;
      public static final int liil1i1 = 0;
      public static final int liil1il = 2;
      public static final int liill1 = 1;
      public static final int[] liil1ii;
      public static final int[] liil1l1;
      public static final int[] liil11i;
      public static final int[] liil1li;
      public static final int[] liil1ll;
      public static final int[] liill1i;
      public static final int[] liill1l;

      static {
         liil11i = new int[]{16843173, 16843551, 2130968621};
         liil1l1 = new int[]{2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013};
         liil1ll = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969006, 2130969014, 2130969015, 2130969016, 2130969594};
         liil1li = new int[]{16842755, 16842960, 16842961};
         liil1ii = new int[]{16842755, 16842961};
         liill1l = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
         liill1i = new int[]{16843173, 16844052};
      }
   }

   public static final class anim {
   }
}
