package androidx.core;

public final class R {
   public static final class attr {
      public static final int liil11i;

      static {
         liil11i = 2130968621;
      }
   }

   public static final class drawable {
      public static final int liil11i;

      static {
         liil11i = 2131230878;
      }
   }

   public static final class color {
      public static final int liil11i;

      static {
         liil11i = 2131100145;
      }
   }

   public static final class id {
      public static final int i111ilil;
      public static final int liii;
      public static final int liii1;
      public static final int liii111;
      public static final int liii11i;
      public static final int liii11l;
      public static final int liii1i;
      public static final int liii1i1;
      public static final int liii1ii;
      public static final int liii1il;
      public static final int liii1l1;
      public static final int liii1ll;
      public static final int liiii11;
      public static final int liiii1i;
      public static final int liiiil1;
      public static final int liiiili;
      public static final int liiiill;
      public static final int liiil;
      public static final int liiil1;
      public static final int liiil11;
      public static final int liiil1l;
      public static final int liiili1;
      public static final int liiilii;
      public static final int liiilil;
      public static final int liiill1;
      public static final int liiilli;
      public static final int liiilll;
      public static final int liil;
      public static final int liil11i;
      public static final int liil1i;
      public static final int liil1i1;
      public static final int liil1ii;
      public static final int liil1il;
      public static final int liil1l1;
      public static final int liil1li;
      public static final int liil1ll;
      public static final int liili;
      public static final int liili1;
      public static final int liili11;
      public static final int liili1i;
      public static final int liili1l;
      public static final int liilii;
      public static final int liilii1;
      public static final int liiliii;
      public static final int liiliil;
      public static final int liilil;
      public static final int liilil1;
      public static final int liilill;
      public static final int liill1;
      public static final int liill1i;
      public static final int liill1l;
      public static final int liilli;
      public static final int liilli1;
      public static final int liillii;
      public static final int liilll;
      public static final int liilll1;
      public static final int liillli;
      public static final int liillll;

      static {
         i111ilil = 2131362387;
         liii = 2131362165;
         liii1 = 2131361861;
         liii111 = 2131361849;
         liii11i = 2131361859;
         liii11l = 2131361850;
         liii1i = 2131361941;
         liii1i1 = 2131361869;
         liii1ii = 2131362102;
         liii1il = 2131362055;
         liii1l1 = 2131361862;
         liii1ll = 2131361868;
         liiii11 = 2131362394;
         liiii1i = 2131362401;
         liiiil1 = 2131362402;
         liiiili = 2131362422;
         liiiill = 2131362421;
         liiil = 2131362301;
         liiil1 = 2131362244;
         liiil11 = 2131362166;
         liiil1l = 2131362245;
         liiili1 = 2131362390;
         liiilii = 2131362393;
         liiilil = 2131362391;
         liiill1 = 2131362302;
         liiilli = 2131362389;
         liiilll = 2131362388;
         liil = 2131361826;
         liil11i = 2131361818;
         liil1i = 2131361823;
         liil1i1 = 2131361822;
         liil1ii = 2131361825;
         liil1il = 2131361824;
         liil1l1 = 2131361819;
         liil1li = 2131361821;
         liil1ll = 2131361820;
         liili = 2131361841;
         liili1 = 2131361838;
         liili11 = 2131361837;
         liili1i = 2131361840;
         liili1l = 2131361839;
         liilii = 2131361846;
         liilii1 = 2131361845;
         liiliii = 2131361848;
         liiliil = 2131361847;
         liilil = 2131361843;
         liilil1 = 2131361842;
         liilill = 2131361844;
         liill1 = 2131361827;
         liill1i = 2131361829;
         liill1l = 2131361828;
         liilli = 2131361835;
         liilli1 = 2131361834;
         liillii = 2131361836;
         liilll = 2131361831;
         liilll1 = 2131361830;
         liillli = 2131361833;
         liillll = 2131361832;
      }
   }

   public static final class dimen {
      public static final int liil11i;
      public static final int liil1i;
      public static final int liil1i1;
      public static final int liil1ii;
      public static final int liil1il;
      public static final int liil1l1;
      public static final int liil1li;
      public static final int liil1ll;

      static {
         liil11i = 2131165545;
         liil1i = 2131165555;
         liil1i1 = 2131165554;
         liil1ii = 2131165557;
         liil1il = 2131165556;
         liil1l1 = 2131165548;
         liil1li = 2131165553;
         liil1ll = 2131165551;
      }
   }

   public static final class string {
      public static final int liil11i;

      static {
         liil11i = 2131886765;
      }
   }

   public static final class integer {
      public static final int liil11i;

      static {
         liil11i = 2131427349;
      }
   }

   public static final class style {
   }

   public static final class layout {
      public static final int liil11i;
      public static final int liil1l1;
      public static final int liil1ll;

      static {
         liil11i = 2131558576;
         liil1l1 = 2131558577;
         liil1ll = 2131558584;
      }
   }

   public static final class styleable {
      public static final int liii1 = 11;
      public static final int liii111 = 8;
      public static final int liii11i = 10;
      public static final int liii11l = 9;
      public static final int liii1i1 = 1;
      public static final int liii1ll = 0;
      public static final int liil = 3;
      public static final int liil1i = 0;
      public static final int liil1ii = 2;
      public static final int liil1il = 1;
      public static final int liil1l1 = 0;
      public static final int liil1li = 2;
      public static final int liil1ll = 1;
      public static final int liili = 0;
      public static final int liili1 = 8;
      public static final int liili11 = 7;
      public static final int liili1l = 9;
      public static final int liilii = 5;
      public static final int liilii1 = 4;
      public static final int liiliii = 7;
      public static final int liiliil = 6;
      public static final int liilil = 2;
      public static final int liilil1 = 1;
      public static final int liilill = 3;
      public static final int liill1 = 4;
      public static final int liill1l = 5;
      public static final int liilli = 5;
      public static final int liilli1 = 4;
      public static final int liillii = 6;
      public static final int liilll = 1;
      public static final int liilll1 = 0;
      public static final int liillli = 3;
      public static final int liillll = 2;
      public static final int[] liii1l1;
      public static final int[] liil11i;
      public static final int[] liili1i;
      public static final int[] liil1i1;
      public static final int[] liill1i;

      static {
         liil11i = new int[]{16843173, 16843551, 2130968621};
         liil1i1 = new int[]{2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013};
         liill1i = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969006, 2130969014, 2130969015, 2130969016, 2130969594};
         liili1i = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
         liii1l1 = new int[]{16843173, 16844052};
      }
   }
}
