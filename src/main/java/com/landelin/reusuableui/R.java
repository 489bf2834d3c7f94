package com.landelin.reusuableui;

public final class R {
  public static final class anim {
  }

  public static final class animator {
  }

  public static final class array {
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

  public static final class font {
  }

  public static final class id {
  }

  public static final class integer {
  }

  public static final class interpolator {
  }

  public static final class layout {
  }

  public static final class menu {
  }

  public static final class navigation {
  }

  public static final class plurals {
  }

  public static final class raw {
  }

  public static final class string {
  }

  public static final class style {
  }

  public static final class styleable {
    public static final int[] attrIdsA = {
2130968653
    };
    public static final int[] attrIdsB = {
2130968971
    };
    public static final int[] attrIdsC = {
2130968615, 2130968616, 2130968976, 2130968977, 2130968990,
2130969044, 2130969180
    };
    public static final int[] attrIdsD = {
16842980, 16843104, 16843110, 16843296, 16843364,
2130968822, 2130969005, 2130969006, 2130969007, 2130969075,
2130969164, 2130969195, 2130969196, 2130969235, 2130969236,
2130969251, 2130969256, 2130969296, 2130969297, 2130969972,
2130970075
    };
    public static final int[] attrIdsE = {
2130969250, 2130969254
    };
    public static final int[] attrIdsF = {
2130969249, 2130969252, 2130969253, 2130969255, 2130969578,
2130969612, 2130970096
    };
    public static final int[] attrIdsG = {
2130969683
    };
    public static final int[] attrIdsH = {
16842766, 2130968742, 2130968743, 2130968747, 2130968991,
2130968994, 2130969046, 2130969049, 2130969074, 2130969646
    };
    public static final int[] attrIdsI = {
16842980, 16843104, 16843296, 16843364, 2130969233,
2130969293
    };
    public static final int[] attrIdsJ = {
16842766, 16842980, 16843104, 16843296, 16843364,
2130969073, 2130969234, 2130969294
    };
    public static final int[] attrIdsK = {
2130970116
    };
    public static final int[] attrIdsL = {
2130969017, 2130969779
    };
    public static final int[] attrIdsM = {
2130968656, 2130969012, 2130969239, 2130969240, 2130969241, 2130969242,
2130969248, 2130969388, 2130969676, 2130969843
    };
    public static final int[] attrIdsN = {
2130969389, 2130969778
    };
  }

  public static final class xml {
  }
}
