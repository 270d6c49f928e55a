package com.facebook;

public final class R {
  public static final class id {
    public static int scrollView = 0x7f090340;
  }
}
