package com.tools.parser;

public final class R {
  public static final class anim {
  }

  public static final class attr {
  }

  public static final class bool {
  }

  public static final class color {
  }

  public static final class dimen {
  }

  public static final class drawable {
  }

  public static final class id {
  }

  public static final class integer {
  }

  public static final class interpolator {
  }

  public static final class layout {
  }

  public static final class string {
  }

  public static final class style {
  }

  public static final class styleable {
    public static final int[] attrIds01 = {};
    public static final int[] attrIds02 = {0x010100b3};
    public static final int[] attrIds03 = {0x0101013f};
    public static final int[] attrIds04 = {};
    public static final int[] attrIds05 = {0x7f04003f, 0x7f040046, 0x7f0400e7, 0x7f0401c8, 0x7f04037b, 0x7f0403df};
    public static final int[] attrIds06 = {0x7f040180, 0x7f0401e6};
    public static final int[] attrIds07 = {};
    public static final int[] attrIds08 = {0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d};
    public static final int[] attrIds09 = {0x010100d0, 0x01010199};
    public static final int[] attrIds10 = {0x01010199, 0x01010449, 0x0101044a, 0x0101044b};
    public static final int[] attrIds11 = {0x01010119, 0x7f040328, 0x7f0403d3, 0x7f0403d4};
    public static final int[] attrIds12 = {0x01010142, 0x7f0403d0, 0x7f0403d1, 0x7f0403d2};
    public static final int[] attrIds13 = {0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170, 0x01010392, 0x01010393};
    public static final int[] attrIds14 = {};
    public static final int[] attrIds15 = {};
    public static final int[] attrIds16 = {0x7f04002c};
    public static final int[] attrIds17 = {0x010101a5, 0x0101031f, 0x7f04002d};
    public static final int[] attrIds18 = {0x01010107, 0x7f040075, 0x7f04007b, 0x7f04007c};
    public static final int[] attrIds19 = {};
    public static final int[] attrIds20 = {0x7f0401b0, 0x7f0401b1, 0x7f0401b2, 0x7f0401b3, 0x7f0401b4, 0x7f0401b5};
    public static final int[] attrIds21 = {};
    public static final int[] attrIds22 = {};
    public static final int[] attrIds23 = {0x010101a5, 0x01010514};
    public static final int[] attrIds24 = {};
    public static final int[] attrIds25 = {0x010100b3, 0x010100f4, 0x010100f5, 0x01010181};
    public static final int[] attrIds26 = {0x010102ac, 0x010102ad};
    public static final int[] attrIds27 = {0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0};
    public static final int[] attrIds28 = {};
    public static final int[] attrIds29 = {};
    public static final int[] attrIds30 = {0x01010176, 0x010102c9, 0x7f0402b1};
    public static final int[] attrIds31 = {0x7f04036a};
    public static final int[] attrIds32 = {0x7f0402b3, 0x7f0402b9};
    public static final int[] attrIds33 = {};
    public static final int[] attrIds34 = {0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f0402d3};
    public static final int[] attrIds35 = {0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d};
    public static final int[] attrIds36 = {0x01010199};
    public static final int[] attrIds37 = {};
    public static final int[] attrIds38 = {};
    public static final int[] attrIds39 = {};
    public static final int[] attrIds40 = {0x01010000, 0x010100da, 0x7f0402b5, 0x7f0402b8, 0x7f0403c4};
    public static final int[] attrIds41 = {0x010100d4, 0x7f040048, 0x7f040049};
    public static final int[] attrIds42 = {0x010100d0, 0x010100f2, 0x010100f3};
  }
}
