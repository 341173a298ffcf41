package com.renvivik.umemg;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renvivik.umemg";
  public static final String BUILD_TYPE = "release";
}
