package com.pelveno.push;

public final class R {
  private R() {}

  public static final class anim {
    public static final int slide_in_right = 0x7f010027;
    public static final int slide_out_left = 0x7f010028;
    private anim() {}
  }

  public static final class drawable {
    public static final int pelveno_default_push_icon = 0x7f0701a6;
    private drawable() {}
  }

  public static final class id {
    public static final int imageView = 0x7f0901dc;
    public static final int viewFlipper = 0x7f09048c;
    private id() {}
  }

  public static final class layout {
    public static final int image_carousel = 0x7f0c0077;
    public static final int image_carousel_item = 0x7f0c0078;
    private layout() {}
  }

  public static final class raw {
    public static final int default_channel = 0x7f100015;
    private raw() {}
  }

  public static final class string {
    public static final int notification_icon = 0x7f11015f;
    public static final int notification_icon_color = 0x7f110160;
    private string() {}
  }
}
