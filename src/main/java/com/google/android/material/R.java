package com.google.android.material;

public final class R {

    public static final class attr {

        // The attribute resources.
        public static final int liii = 2130969573;
        public static final int liii1 = 2130969454;
        public static final int liii111 = 2130969451;
        public static final int liii11i = 2130969453;
        public static final int liii11l = 2130969452;
        public static final int liii1i = 2130969537;
        public static final int liii1i1 = 2130969521;
        public static final int liii1ii = 2130969570;
        public static final int liii1il = 2130969540;
        public static final int liii1l1 = 2130969455;
        public static final int liii1ll = 2130969501;
        public static final int liiil11 = 2130969590;
        public static final int liil = 2130968816;
        public static final int liil11i = 2130968618;
        public static final int liil1i = 2130968769;
        public static final int liil1i1 = 2130968674;
        public static final int liil1ii = 2130968795;
        public static final int liil1il = 2130968780;
        public static final int liil1l1 = 2130968632;
        public static final int liil1li = 2130968673;
        public static final int liil1ll = 2130968651;
        public static final int liili = 2130969213;
        public static final int liili1 = 2130969203;
        public static final int liili11 = 2130969198;
        public static final int liili1i = 2130969206;
        public static final int liili1l = 2130969204;
        public static final int liilii = 2130969376;
        public static final int liilii1 = 2130969315;
        public static final int liiliii = 2130969378;
        public static final int liiliil = 2130969377;
        public static final int liilil = 2130969215;
        public static final int liilil1 = 2130969214;
        public static final int liilill = 2130969216;
        public static final int liill1 = 2130968817;
        public static final int liill1i = 2130968825;
        public static final int liill1l = 2130968820;
        public static final int liilli = 2130968942;
        public static final int liilli1 = 2130968941;
        public static final int liillii = 2130969066;
        public static final int liilll = 2130968829;
        public static final int liilll1 = 2130968826;
        public static final int liillli = 2130968939;
        public static final int liillll = 2130968832;
    }

    public static final class color {

        // @color/ IDs.
        public static final int liil11i = 2131100037;
        public static final int liil1i1 = 2131100144;
        public static final int liil1l1 = 2131100122;
        public static final int liil1li = 2131100141;
        public static final int liil1ll = 2131100140;
    }

    public static final class dimen {

        // @dimen/ IDs.
        public static final int liii = 2131165532;
        public static final int liii1 = 2131165471;
        public static final int liii111 = 2131165461;
        public static final int liii11i = 2131165469;
        public static final int liii11l = 2131165468;
        public static final int liii1i = 2131165529;
        public static final int liii1i1 = 2131165526;
        public static final int liii1ii = 2131165531;
        public static final int liii1il = 2131165530;
        public static final int liii1l1 = 2131165511;
        public static final int liii1ll = 2131165523;
        public static final int liiil1 = 2131165542;
        public static final int liiil11 = 2131165537;
        public static final int liil = 2131165329;
        public static final int liil11i = 2131165290;
        public static final int liil1i = 2131165314;
        public static final int liil1i1 = 2131165309;
        public static final int liil1ii = 2131165328;
        public static final int liil1il = 2131165319;
        public static final int liil1l1 = 2131165299;
        public static final int liil1li = 2131165308;
        public static final int liil1ll = 2131165304;
        public static final int liili = 2131165430;
        public static final int liili1 = 2131165424;
        public static final int liili11 = 2131165422;
        public static final int liili1i = 2131165429;
        public static final int liili1l = 2131165428;
        public static final int liilii = 2131165445;
        public static final int liilii1 = 2131165444;
        public static final int liiliii = 2131165460;
        public static final int liiliil = 2131165446;
        public static final int liilil = 2131165442;
        public static final int liilil1 = 2131165441;
        public static final int liilill = 2131165443;
        public static final int liill1 = 2131165332;
        public static final int liill1i = 2131165335;
        public static final int liill1l = 2131165334;
        public static final int liilli = 2131165392;
        public static final int liilli1 = 2131165390;
        public static final int liillii = 2131165421;
        public static final int liilll = 2131165386;
        public static final int liilll1 = 2131165385;
        public static final int liillli = 2131165388;
        public static final int liillll = 2131165387;
    }

    public static final class drawable {

        // @drawable/ IDs.
        public static final int liil11i = 2131230835;
        public static final int liil1i = 2131230863;
        public static final int liil1i1 = 2131230862;
        public static final int liil1ii = 2131230870;
        public static final int liil1il = 2131230865;
        public static final int liil1l1 = 2131230839;
        public static final int liil1li = 2131230856;
        public static final int liil1ll = 2131230854;
    }

    public static final class id {

        // @id/ IDs.
        public static final int liii1 = 2131362413;
        public static final int liii111 = 2131362345;
        public static final int liii11i = 2131362412;
        public static final int liii11l = 2131362346;
        public static final int liii1i = 2131362417;
        public static final int liii1i1 = 2131362416;
        public static final int liii1ii = 2131362551;
        public static final int liii1il = 2131362432;
        public static final int liii1l1 = 2131362414;
        public static final int liii1ll = 2131362415;
        public static final int liil = 2131362188;
        public static final int liil11i = 2131361921;
        public static final int liil1i = 2131361973;
        public static final int liil1i1 = 2131361972;
        public static final int liil1ii = 2131362142;
        public static final int liil1il = 2131362055;
        public static final int liil1l1 = 2131361950;
        public static final int liil1li = 2131361970;
        public static final int liil1ll = 2131361956;
        public static final int liili = 2131362229;
        public static final int liili1 = 2131362224;
        public static final int liili11 = 2131362223;
        public static final int liili1i = 2131362226;
        public static final int liili1l = 2131362225;
        public static final int liilii = 2131362235;
        public static final int liilii1 = 2131362234;
        public static final int liiliii = 2131362344;
        public static final int liiliil = 2131362305;
        public static final int liilil = 2131362232;
        public static final int liilil1 = 2131362231;
        public static final int liilill = 2131362233;
        public static final int liill1 = 2131362190;
        public static final int liill1i = 2131362192;
        public static final int liill1l = 2131362191;
        public static final int liilli = 2131362219;
        public static final int liilli1 = 2131362218;
        public static final int liillii = 2131362222;
        public static final int liilll = 2131362215;
        public static final int liilll1 = 2131362193;
        public static final int liillli = 2131362217;
        public static final int liillll = 2131362216;
    }

    public static final class anim {
    }

    public static final class animator {

        // @animator/ IDs.
        public static final int liil11i = 2130837505;
        public static final int liil1i = 2130837523;
        public static final int liil1i1 = 2130837519;
        public static final int liil1il = 2130837524;
        public static final int liil1l1 = 2130837506;
        public static final int liil1li = 2130837518;
        public static final int liil1ll = 2130837517;
    }

    public static final class bool {
    }

    public static final class integer {

        // @integer/ IDs.
        public static final int liil11i = 2131427330;
        public static final int liil1l1 = 2131427343;
    }

    public static final class interpolator {
    }

    public static final class layout {

        // @layout/ IDs.
        public static final int liil = 2131558494;
        public static final int liil11i = 2131558481;
        public static final int liil1i = 2131558490;
        public static final int liil1i1 = 2131558488;
        public static final int liil1ii = 2131558493;
        public static final int liil1il = 2131558491;
        public static final int liil1l1 = 2131558482;
        public static final int liil1li = 2131558486;
        public static final int liil1ll = 2131558485;
        public static final int liili11 = 2131558575;
        public static final int liill1 = 2131558495;
        public static final int liill1i = 2131558555;
        public static final int liill1l = 2131558554;
        public static final int liilli = 2131558568;
        public static final int liilli1 = 2131558567;
        public static final int liillii = 2131558574;
        public static final int liilll = 2131558559;
        public static final int liilll1 = 2131558557;
        public static final int liillli = 2131558563;
        public static final int liillll = 2131558562;
    }

    public static final class plurals {

        // @plurals/ IDs.
        public static final int liil11i = 2131755008;
    }

    public static final class string {

        // @string/ IDs.
        public static final int liii1 = 2131886461;
        public static final int liii111 = 2131886455;
        public static final int liii11i = 2131886457;
        public static final int liii11l = 2131886456;
        public static final int liil = 2131886380;
        public static final int liil11i = 2131886145;
        public static final int liil1i = 2131886349;
        public static final int liil1i1 = 2131886348;
        public static final int liil1ii = 2131886379;
        public static final int liil1il = 2131886362;
        public static final int liil1l1 = 2131886146;
        public static final int liil1li = 2131886149;
        public static final int liil1ll = 2131886147;
        public static final int liili = 2131886442;
        public static final int liili1 = 2131886439;
        public static final int liili11 = 2131886438;
        public static final int liili1i = 2131886441;
        public static final int liili1l = 2131886440;
        public static final int liilii = 2131886452;
        public static final int liilii1 = 2131886451;
        public static final int liiliii = 2131886454;
        public static final int liiliil = 2131886453;
        public static final int liilil = 2131886444;
        public static final int liilil1 = 2131886443;
        public static final int liilill = 2131886446;
        public static final int liill1 = 2131886423;
        public static final int liill1i = 2131886425;
        public static final int liill1l = 2131886424;
        public static final int liilli = 2131886436;
        public static final int liilli1 = 2131886435;
        public static final int liillii = 2131886437;
        public static final int liilll = 2131886429;
        public static final int liilll1 = 2131886426;
        public static final int liillli = 2131886434;
        public static final int liillll = 2131886432;
    }

    public static final class style {

        // @style/ IDs.
        public static final int liii111 = 2131952320;
        public static final int liii11l = 2131952324;
        public static final int liil = 2131952218;
        public static final int liil11i = 2131951843;
        public static final int liil1i = 2131951998;
        public static final int liil1i1 = 2131951997;
        public static final int liil1ii = 2131952153;
        public static final int liil1il = 2131952043;
        public static final int liil1l1 = 2131951851;
        public static final int liil1li = 2131951933;
        public static final int liil1ll = 2131951854;
        public static final int liili = 2131952268;
        public static final int liili1 = 2131952261;
        public static final int liili11 = 2131952249;
        public static final int liili1i = 2131952263;
        public static final int liili1l = 2131952267;
        public static final int liilii = 2131952276;
        public static final int liilii1 = 2131952275;
        public static final int liiliii = 2131952300;
        public static final int liiliil = 2131952299;
        public static final int liilil = 2131952270;
        public static final int liilil1 = 2131952269;
        public static final int liilill = 2131952272;
        public static final int liill1 = 2131952219;
        public static final int liill1i = 2131952221;
        public static final int liill1l = 2131952220;
        public static final int liilli = 2131952240;
        public static final int liilli1 = 2131952228;
        public static final int liillii = 2131952241;
        public static final int liilll = 2131952223;
        public static final int liilll1 = 2131952222;
        public static final int liillli = 2131952227;
        public static final int liillll = 2131952226;
    }

    public static final class xml {
    }

    public static final class styleable {

        // @styleable/ IDs and index arrays.
        public static final int i11 = 0;
        public static final int i111 = 0;
        public static final int i1111 = 5;
        public static final int i11111 = 38;
        public static final int i111111 = 34;
        public static final int i111111i = 36;
        public static final int i111111l = 35;
        public static final int i11111i1 = 1;
        public static final int i11111ii = 4;
        public static final int i11111il = 3;
        public static final int i11111l = 40;
        public static final int i11111l1 = 39;
        public static final int i11111li = 0;
        public static final int i1111i1i = 0;
        public static final int i1111il1 = 0;
        public static final int i1111ill = 1;
        public static final int i1111l1 = 0;
        public static final int i1111l11 = 6;
        public static final int i1111l1l = 1;
        public static final int i1111li = 0;
        public static final int i1111lii = 2;
        public static final int i1111lil = 1;
        public static final int i111i111 = 20;
        public static final int i111i11i = 1;
        public static final int i111i11l = 0;
        public static final int i111i1i = 5;
        public static final int i111i1i1 = 4;
        public static final int i111i1ii = 7;
        public static final int i111i1il = 6;
        public static final int i111i1l = 1;
        public static final int i111i1li = 3;
        public static final int i111i1ll = 2;
        public static final int i111ii = 3;
        public static final int i111ii1 = 0;
        public static final int i111ii1i = 2;
        public static final int i111ii1l = 1;
        public static final int i111iii = 8;
        public static final int i111iii1 = 7;
        public static final int i111iiil = 9;
        public static final int i111iil = 5;
        public static final int i111iil1 = 4;
        public static final int i111iill = 6;
        public static final int i111ilii = 8;
        public static final int i111ilil = 0;
        public static final int i111l = 2;
        public static final int i111l111 = 1;
        public static final int i111l1ii = 1;
        public static final int i111l1il = 0;
        public static final int i111l1l1 = 0;
        public static final int i111li = 12;
        public static final int i111li11 = 9;
        public static final int i111li1i = 11;
        public static final int i111li1l = 10;
        public static final int i111lii1 = 15;
        public static final int i111liii = 19;
        public static final int i111liil = 16;
        public static final int i111lil = 2;
        public static final int i111lili = 14;
        public static final int i111lill = 13;
        public static final int i111ll11 = 3;
        public static final int i111ll1i = 5;
        public static final int i111lli = 33;
        public static final int i111lli1 = 7;
        public static final int i111llil = 8;
        public static final int i111lll = 6;
        public static final int i11i = 29;
        public static final int i11i1 = 6;
        public static final int i11i111 = 12;
        public static final int i11i1111 = 10;
        public static final int i11i111l = 14;
        public static final int i11i11i = 3;
        public static final int i11i11i1 = 2;
        public static final int i11i11ii = 5;
        public static final int i11i11il = 4;
        public static final int i11i11l1 = 0;
        public static final int i11i11li = 1;
        public static final int i11i1i = 21;
        public static final int i11i1i11 = 18;
        public static final int i11i1i1i = 20;
        public static final int i11i1i1l = 19;
        public static final int i11i1ii = 27;
        public static final int i11i1ii1 = 26;
        public static final int i11i1iii = 28;
        public static final int i11i1il = 23;
        public static final int i11i1il1 = 22;
        public static final int i11i1ili = 25;
        public static final int i11i1ill = 24;
        public static final int i11i1l = 20;
        public static final int i11i1l1 = 8;
        public static final int i11i1l11 = 7;
        public static final int i11i1l1l = 9;
        public static final int i11i1li = 15;
        public static final int i11i1li1 = 14;
        public static final int i11i1lii = 17;
        public static final int i11i1lil = 16;
        public static final int i11i1ll = 11;
        public static final int i11i1ll1 = 10;
        public static final int i11i1lli = 13;
        public static final int i11i1lll = 12;
        public static final int i11ii1 = 58;
        public static final int i11ii111 = 30;
        public static final int i11ii11l = 57;
        public static final int i11ii1i = 1;
        public static final int i11ii1i1 = 0;
        public static final int i11ii1il = 2;
        public static final int i11ii1l = 61;
        public static final int i11ii1l1 = 60;
        public static final int i11ii1ll = 59;
        public static final int i11iii = 21;
        public static final int i11iil = 4;
        public static final int i11iil1 = 1;
        public static final int i11iil11 = 0;
        public static final int i11iil1i = 3;
        public static final int i11iil1l = 2;
        public static final int i11iill = 6;
        public static final int i11iill1 = 5;
        public static final int i11il1 = 35;
        public static final int i11il111 = 31;
        public static final int i11il11i = 33;
        public static final int i11il11l = 32;
        public static final int i11il1i = 23;
        public static final int i11il1l = 24;
        public static final int i11il1l1 = 36;
        public static final int i11ili = 34;
        public static final int i11ili11 = 45;
        public static final int i11ili1i = 48;
        public static final int i11ili1l = 47;
        public static final int i11ilii = 3;
        public static final int i11ilii1 = 55;
        public static final int i11iliii = 56;
        public static final int i11iliil = 46;
        public static final int i11ilil = 50;
        public static final int i11ilil1 = 49;
        public static final int i11ilili = 54;
        public static final int i11ilill = 51;
        public static final int i11ill = 39;
        public static final int i11illi1 = 43;
        public static final int i11illil = 44;
        public static final int i11illl1 = 40;
        public static final int i11illli = 42;
        public static final int i11illll = 41;
        public static final int i11l = 5;
        public static final int i11l1 = 1;
        public static final int i11l11 = 9;
        public static final int i11l111 = 4;
        public static final int i11l1111 = 1;
        public static final int i11l111i = 8;
        public static final int i11l11i = 1;
        public static final int i11l11i1 = 0;
        public static final int i11l11ll = 1;
        public static final int i11l1i1i = 0;
        public static final int i11l1ii = 3;
        public static final int i11l1ii1 = 2;
        public static final int i11l1iii = 4;
        public static final int i11l1ili = 1;
        public static final int i11l1ill = 0;
        public static final int i11l1l = 17;
        public static final int i11l1l1 = 0;
        public static final int i11l1l1l = 1;
        public static final int i11l1ll = 2;
        public static final int i11l1ll1 = 0;
        public static final int i11li = 13;
        public static final int i11li1 = 18;
        public static final int i11li11 = 3;
        public static final int i11li111 = 2;
        public static final int i11li11i = 4;
        public static final int i11li1i = 9;
        public static final int i11li1i1 = 8;
        public static final int i11li1ii = 11;
        public static final int i11li1il = 10;
        public static final int i11li1l = 6;
        public static final int i11li1l1 = 5;
        public static final int i11li1li = 7;
        public static final int i11lii = 19;
        public static final int i11lii1 = 0;
        public static final int i11lii1i = 2;
        public static final int i11lii1l = 1;
        public static final int i11liiii = 9;
        public static final int i11liiil = 8;
        public static final int i11liil = 4;
        public static final int i11liil1 = 3;
        public static final int i11liili = 6;
        public static final int i11liill = 5;
        public static final int i11lil = 17;
        public static final int i11lil1 = 15;
        public static final int i11lil11 = 14;
        public static final int i11lil1i = 16;
        public static final int i11lili = 23;
        public static final int i11lili1 = 22;
        public static final int i11lilii = 24;
        public static final int i11lilil = 1;
        public static final int i11lill = 19;
        public static final int i11lill1 = 18;
        public static final int i11lilli = 21;
        public static final int i11lilll = 20;
        public static final int i11ll = 3;
        public static final int i11ll1 = 9;
        public static final int i11ll111 = 6;
        public static final int i11ll11i = 8;
        public static final int i11ll11l = 7;
        public static final int i11ll1ii = 1;
        public static final int i11ll1il = 0;
        public static final int i11ll1ll = 7;
        public static final int i11llii = 2;
        public static final int i11lliii = 0;
        public static final int i11lll1 = 5;
        public static final int i11lll11 = 4;
        public static final int i11lll1l = 6;
        public static final int i11llli = 0;
        public static final int i11lllil = 1;
        public static final int i1i1li = 7;
        public static final int i1iilil = 27;
        public static final int i1iill = 38;
        public static final int i1iill1 = 25;
        public static final int i1iilli = 26;
        public static final int i1ill = 12;
        public static final int i1illi = 37;
        public static final int i1l11i1 = 7;
        public static final int i1l1iil = 2;
        public static final int i1l1l11 = 32;
        public static final int i1li1ii = 29;
        public static final int i1lil1i = 4;
        public static final int i1lili1 = 15;
        public static final int i1ll11l = 30;
        public static final int i1lll1i = 28;
        public static final int ii111i = 22;
        public static final int ii11i = 0;
        public static final int ii11il = 0;
        public static final int ii1i1l1 = 1;
        public static final int ii1i1li = 31;
        public static final int ii1l = 2;
        public static final int iiii11i = 2;
        public static final int iill = 16;
        public static final int ill11l = 0;
        public static final int liii = 10;
        public static final int liii1 = 3;
        public static final int liii111 = 0;
        public static final int liii11i = 2;
        public static final int liii11l = 1;
        public static final int liii1i = 7;
        public static final int liii1i1 = 6;
        public static final int liii1ii = 9;
        public static final int liii1il = 8;
        public static final int liii1l1 = 4;
        public static final int liii1ll = 5;
        public static final int liiii11 = 6;
        public static final int liiii1i = 7;
        public static final int liiiii = 12;
        public static final int liiiii1 = 11;
        public static final int liiiiii = 14;
        public static final int liiiiil = 13;
        public static final int liiiil1 = 8;
        public static final int liiiili = 10;
        public static final int liiiill = 9;
        public static final int liiil = 3;
        public static final int liiil11 = 11;
        public static final int liiili1 = 3;
        public static final int liiilii = 5;
        public static final int liiilil = 4;
        public static final int liiilli = 2;
        public static final int liiilll = 1;
        public static final int liili = 2;
        public static final int liili1i = 1;
        public static final int liili1l = 0;
        public static final int liilii1 = 6;
        public static final int liilil = 4;
        public static final int liilil1 = 3;
        public static final int liilill = 5;
        public static final int liilll = 0;
        public static final int liillll = 1;
        public static final int[] liil11i = {
            2130968639, 2130968646, 2130968647, 2130968842,
            2130968843, 2130968844, 2130968845, 2130968846,
            2130968847, 2130968891, 2130968907, 2130968908,
            2130968940, 2130969032, 2130969038, 2130969044,
            2130969045, 2130969048, 2130969058, 2130969079,
            2130969193, 2130969253, 2130969299, 2130969309,
            2130969310, 2130969464, 2130969467, 2130969557,
            2130969567
        };
        public static final int[] liil1l1 = {
            16842931
        };
        public static final int[] liil1ll = {
            16843071
        };
        public static final int[] liil1li = {};
        public static final int[] liil1i1 = {
            2130968639, 2130968646, 2130968807, 2130969032, 2130969467, 2130969567
        };
        public static final int[] liil1i = {
            2130968960, 2130969062
        };
        public static final int[] liil1il = {
            16842994, 2130968695, 2130968696, 2130969182, 2130969183, 2130969250, 2130969369, 2130969371
        };
        public static final int[] liil1ii = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        };
        public static final int[] liil = {
            16842960, 16843161
        };
        public static final int[] liill1 = {
            16843161, 16843849, 16843850, 16843851
        };
        public static final int[] liill1l = {
            16842964, 16843919, 16844096, 2130968940,
            2130968961, 2130969173, 2130969174, 2130969457
        };
        public static final int[] liill1i = {
            2130969451, 2130969452, 2130969454, 2130969455
        };
        public static final int[] liilll1 = {
            2130969169, 2130969170
        };
        public static final int[] liillli = {
            16843033, 2130969384, 2130969555, 2130969556
        };
        public static final int[] liilli1 = {
            16843074, 2130969552, 2130969553, 2130969554
        };
        public static final int[] liilli = {
            16842804, 16843117, 16843118, 16843119,
            16843120, 16843666, 16843667
        };
        public static final int[] liillii = {
            16842804, 2130968633, 2130968634, 2130968635,
            2130968636, 2130968637, 2130968916, 2130968919,
            2130968920, 2130968923, 2130968927, 2130968928,
            2130968929, 2130968930, 2130968984, 2130969007,
            2130969015, 2130969102, 2130969176, 2130969509,
            2130969538
        };
        public static final int[] liili11 = {
            16842839, 16842926, 2130968576, 2130968577,
            2130968578, 2130968579, 2130968580, 2130968581,
            2130968582, 2130968583, 2130968584, 2130968585,
            2130968586, 2130968587, 2130968588, 2130968590,
            2130968591, 2130968592, 2130968593, 2130968594,
            2130968595, 2130968596, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968601, 2130968602,
            2130968603, 2130968604, 2130968605, 2130968606,
            2130968614, 2130968616, 2130968617, 2130968618,
            2130968619, 2130968632, 2130968670, 2130968687,
            2130968688, 2130968689, 2130968690, 2130968691,
            2130968697, 2130968698, 2130968769, 2130968776,
            2130968813, 2130968814, 2130968815, 2130968816,
            2130968817, 2130968818, 2130968819, 2130968826,
            2130968827, 2130968833, 2130968855, 2130968904,
            2130968905, 2130968906, 2130968909, 2130968911,
            2130968934, 2130968935, 2130968937, 2130968938,
            2130968939, 2130969044, 2130969057, 2130969178,
            2130969179, 2130969180, 2130969181, 2130969184,
            2130969185, 2130969186, 2130969187, 2130969188,
            2130969189, 2130969190, 2130969191, 2130969192,
            2130969274, 2130969275, 2130969276, 2130969296,
            2130969300, 2130969315, 2130969317, 2130969318,
            2130969319, 2130969349, 2130969350, 2130969351,
            2130969352, 2130969381, 2130969382, 2130969474,
            2130969520, 2130969522, 2130969523, 2130969524,
            2130969526, 2130969527, 2130969528, 2130969529,
            2130969532, 2130969533, 2130969569, 2130969570,
            2130969571, 2130969572, 2130969615, 2130969629,
            2130969630, 2130969631, 2130969632, 2130969633,
            2130969634, 2130969635, 2130969636, 2130969637,
            2130969638
        };
        public static final int[] liili1 = {
            2130968640, 2130968650, 2130968652, 2130969046,
            2130969220, 2130969257, 2130969614
        };
        public static final int[] liilii = {
            2130968648, 2130968940, 2130968971, 2130968972,
            2130968973, 2130968974, 2130968975, 2130969039,
            2130969268, 2130969270, 2130969271
        };
        public static final int[] liiliil = {
            2130968648, 2130968940, 2130969069, 2130969073,
            2130969075, 2130969076, 2130969080, 2130969092,
            2130969093, 2130969094, 2130969101, 2130969229
        };
        public static final int[] liiliii = {
            16843840, 2130968648, 2130968659, 2130968660,
            2130968661, 2130968662, 2130968663, 2130968665,
            2130968666, 2130968667, 2130969021, 2130969359,
            2130969362
        };
        public static final int[] liiil1 = {
            2130968620
        };
        public static final int[] liiil1l = {
            16843071, 16843072, 2130968760, 2130968761,
            2130968762, 2130968764, 2130968765, 2130968766,
            2130968848, 2130968849, 2130968850, 2130968851,
            2130968852
        };
        public static final int[] liiill1 = {
            16842804, 16842904, 16842923, 16843039,
            16843087, 16843237, 2130968772, 2130968773,
            2130968774, 2130968775, 2130968777, 2130968778,
            2130968779, 2130968781, 2130968782, 2130968783,
            2130968784, 2130968785, 2130968786, 2130968787,
            2130968792, 2130968793, 2130968794, 2130968796,
            2130968800, 2130968801, 2130968802, 2130968803,
            2130968804, 2130968805, 2130968806, 2130968952,
            2130969037, 2130969049, 2130969053, 2130969326,
            2130969359, 2130969362, 2130969366, 2130969534,
            2130969539
        };
        public static final int[] i11111ll = {
            2130968771, 2130968788, 2130968789, 2130968790,
            2130969356, 2130969372, 2130969373
        };
        public static final int[] i1111ii = {
            2130968810, 2130968811, 2130968853, 2130968962,
            2130968963, 2130968964, 2130968965, 2130968966,
            2130968967, 2130968968, 2130969223, 2130969344,
            2130969346, 2130969458, 2130969557, 2130969558,
            2130969568
        };
        public static final int[] i1111il = {
            2130969110, 2130969111
        };
        public static final int[] i111ll = {
            16843173, 16843551, 2130968621
        };
        public static final int[] i1111l = {
            16843015, 2130968693, 2130968699, 2130968700
        };
        public static final int[] i1111ll1 = {
            2130969098, 2130969456
        };
        public static final int[] i1111ll = {
            16842931, 2130969107, 2130969108, 2130969109,
            2130969154, 2130969166, 2130969167
        };
        public static final int[] i1111lll = {
            2130968629, 2130968630, 2130968653, 2130968812,
            2130968926, 2130969020, 2130969380, 2130969542
        };
        public static final int[] i1111lli = {
            2130968940, 2130968969, 2130969037, 2130969366,
            2130969370
        };
        public static final int[] i1111li1 = {
            2130968657, 2130968658
        };
        public static final int[] i1111i1 = {
            16842766, 2130968648, 2130968649, 2130968669,
            2130968940, 2130968952, 2130968976, 2130968977,
            2130969037, 2130969047, 2130969222, 2130969306,
            2130969326, 2130969359, 2130969362, 2130969366,
            2130969611
        };
        public static final int[] i1111i1l = {
            2130968657
        };
        public static final int[] i1111i = {
            2130969088, 2130969177
        };
        public static final int[] i1111ili = {
            2130969008, 2130969009, 2130969010, 2130969011,
            2130969012, 2130969013
        };
        public static final int[] i1111ii1 = {
            16844082, 16844083, 16844095, 16844143,
            16844144, 2130969006, 2130969014, 2130969015,
            2130969016, 2130969594
        };
        public static final int[] i1111iil = {
            16843017, 16843264, 2130969017
        };
        public static final int[] i111l1i = {
            16843165, 16843166, 16843169, 16843170,
            16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051
        };
        public static final int[] i111lii = {
            16843173, 16844052
        };
        public static final int[] i111l1l = {
            2130969268, 2130969270, 2130969271
        };
        public static final int[] i111li1 = {
            16842927, 16842948, 16843046, 16843047,
            16843048, 2130968908, 2130968910, 2130969228,
            2130969365
        };
        public static final int[] i111l11 = {
            16842931, 16842996, 16842997, 16843137
        };
        public static final int[] i111l11l = {
            16843436, 16843437
        };
        public static final int[] i111l1 = {
            2130968641, 2130968642, 2130968643, 2130968644
        };
        public static final int[] i111l1li = {
            2130969197, 2130969198, 2130969199, 2130969200,
            2130969201
        };
        public static final int[] i111ll1l = {
            16843296
        };
        public static final int[] i111l1i1 = {
            16842964, 16843191, 16843192, 16843193,
            16843194, 16843237, 2130968648, 2130968649,
            2130968862, 2130968940, 2130969048, 2130969050,
            2130969051, 2130969052, 2130969054, 2130969055,
            2130969326, 2130969359, 2130969362, 2130969459,
            2130969460
        };
        public static final int[] i111i11 = {
            2130968770, 2130969356, 2130969373
        };
        public static final int[] i111i1l1 = {
            16843277, 2130968894, 2130968895, 2130968896,
            2130968897, 2130969316, 2130969639, 2130969640,
            2130969641
        };
        public static final int[] i111ii11 = {
            16843191, 16843192, 16843193, 16843194,
            2130969070, 2130969081, 2130969082, 2130969089,
            2130969090, 2130969094
        };
        public static final int[] i111iiii = {
            16843237, 2130968763, 2130968772, 2130968774,
            2130969326, 2130969359, 2130969362, 2130969453,
            2130969459, 2130969460
        };
        public static final int[] i11l11l = {
            2130968699, 2130969612
        };
        public static final int[] i11l11li = {
            2130968699, 2130969612
        };
        public static final int[] i11l11il = {
            2130969359, 2130969362
        };
        public static final int[] i11l1l11 = {
            16844159, 2130969176
        };
        public static final int[] i11l1l1i = {
            16842804, 16844159, 2130969176
        };
        public static final int[] i11l1lll = {
            16842766, 16842960, 16843156, 16843230,
            16843231, 16843232
        };
        public static final int[] i11l1lli = {
            16842754, 16842766, 16842960, 16843014,
            16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237,
            16843375, 2130968589, 2130968607, 2130968609,
            2130968622, 2130968841, 2130969054, 2130969055,
            2130969258, 2130969364, 2130969574
        };
        public static final int[] i11l1li1 = {
            16842926, 16843052, 16843053, 16843054,
            16843055, 16843056, 16843057, 2130969304,
            2130969462
        };
        public static final int[] ii1ill1 = {
            16842964, 16842973, 16843039, 2130968940,
            2130969031, 2130969069, 2130969072, 2130969074,
            2130969075, 2130969076, 2130969077, 2130969081,
            2130969082, 2130969083, 2130969084, 2130969085,
            2130969086, 2130969087, 2130969091, 2130969094,
            2130969229
        };
        public static final int[] i11l1li = {
            16843126, 16843465, 2130969265
        };
        public static final int[] i11l1lil = {
            2130969450
        };
        public static final int[] i11l1lii = {
            2130969613
        };
        public static final int[] i11l1i11 = {
            2130969267, 2130969273
        };
        public static final int[] i11illi = {
            16842948, 16842987, 16842993, 2130968979,
            2130968980, 2130968981, 2130968982, 2130968983,
            2130969106, 2130969325, 2130969379, 2130969443
        };
        public static final int[] i11l1i1 = {
            2130969063
        };
        public static final int[] i11l1i1l = {
            2130968664
        };
        public static final int[] i11l1i = {
            16842970, 16843039, 16843296, 16843364,
            2130968800, 2130968834, 2130968899, 2130969023,
            2130969056, 2130969103, 2130969313, 2130969314,
            2130969347, 2130969348, 2130969463, 2130969471,
            2130969617
        };
        public static final int[] i11l1il = {
            2130968857, 2130968858, 2130968859, 2130968860,
            2130968861, 2130968863, 2130968864, 2130968865,
            2130968866, 2130968867
        };
        public static final int[] i11ll1l1 = {
            2130969359, 2130969362, 2130969459, 2130969460
        };
        public static final int[] i11ll1l = {
            16842788, 16843078, 16843486, 16843487,
            2130969025, 2130969026, 2130969099, 2130969100,
            2130969543, 2130969544, 2130969545, 2130969549,
            2130969550, 2130969551, 2130969579, 2130969580,
            2130969581, 2130969583
        };
        public static final int[] i11ll1i1 = {
            2130969376, 2130969377, 2130969378
        };
        public static final int[] i11ll1i = {
            16843039, 2130968608, 2130968625, 2130968645,
            2130968648, 2130968649, 2130968940, 2130969218
        };
        public static final int[] i11lll = {
            16842930, 16843126, 16843131, 16843362,
            2130969299
        };
        public static final int[] i11llll1 = {
            16843036, 16843156, 16843157, 16843158,
            16843532, 16843533
        };
        public static final int[] i11llll = {
            16843161
        };
        public static final int[] i11lllli = {
            16843044, 16843045, 16843074, 2130969368,
            2130969383, 2130969472, 2130969473, 2130969475,
            2130969546, 2130969547, 2130969548, 2130969578,
            2130969584, 2130969585
        };
        public static final int[] iliii1i = {
            2130969612
        };
        public static final int[] i11llli1 = {
            16842754, 16842994, 16843087
        };
        public static final int[] i11lliil = {
            2130969479, 2130969480, 2130969481, 2130969482,
            2130969483, 2130969484, 2130969485, 2130969486,
            2130969487, 2130969488, 2130969489, 2130969490,
            2130969491, 2130969492, 2130969493, 2130969494,
            2130969495, 2130969496, 2130969497, 2130969498,
            2130969499, 2130969500, 2130969502, 2130969503,
            2130969504
        };
        public static final int[] i11lii11 = {
            16842901, 16842902, 16842903, 16842904,
            16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165,
            2130969007, 2130969015, 2130969509, 2130969538
        };
        public static final int[] i11i111i = {
            2130969536
        };
        public static final int[] i11i11 = {
            16842766, 16842906, 16843088, 2130968675,
            2130968676, 2130968677, 2130968678, 2130968679,
            2130968680, 2130968681, 2130968682, 2130968683,
            2130968684, 2130968685, 2130968868, 2130968869,
            2130968870, 2130968871, 2130968872, 2130968873,
            2130968944, 2130968945, 2130968946, 2130968947,
            2130968948, 2130968949, 2130968953, 2130968954,
            2130968955, 2130968956, 2130968957, 2130968958,
            2130968959, 2130969033, 2130969034, 2130969035,
            2130969036, 2130969040, 2130969041, 2130969042,
            2130969043, 2130969277, 2130969278, 2130969279,
            2130969280, 2130969281, 2130969290, 2130969291,
            2130969292, 2130969301, 2130969302, 2130969303,
            2130969359, 2130969362, 2130969445, 2130969446,
            2130969447, 2130969448, 2130969449, 2130969468,
            2130969469, 2130969470
        };
        public static final int[] i11ii1li = {
            16842804, 2130968950, 2130968951
        };
        public static final int[] i1l1i = {
            16842927, 16843072, 2130968694, 2130968808,
            2130968809, 2130968842, 2130968843, 2130968844,
            2130968845, 2130968846, 2130968847, 2130969193,
            2130969194, 2130969219, 2130969229, 2130969251,
            2130969252, 2130969299, 2130969464, 2130969465,
            2130969466, 2130969557, 2130969559, 2130969560,
            2130969561, 2130969562, 2130969563, 2130969564,
            2130969565, 2130969566
        };
        public static final int[] i11ii = {
            16842804, 16842965, 16842998, 16843071,
            16843072, 16843087, 2130968648
        };
        public static final int[] i11iilli = {
            16842752, 16842970, 2130969269, 2130969272,
            2130969540
        };
        public static final int[] i11iili1 = {
            16842964, 2130968648, 2130968649
        };
        public static final int[] i11iili = {
            16842948
        };
        public static final int[] i11iilil = {
            16842960, 16842994, 16842995
        };
    }
}
