package com.hw.watch;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.hw.watch";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 202008244;
  public static final String VERSION_NAME = "1.7.3";
}
