package com.renvivik.mobile;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renvivik.mobile";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10021;
  public static final String VERSION_NAME = "10.0.21";
  public static final String API_HOST = "https://api.startpage.example";
  public static final String ICON_HOST = "https://icon.startpage.example";
  public static final String IMG_HOST = "https://img.startpage.example";
  public static final String CORE_API_HOST = "https://core-api.startpage.example";
  public static final String WS_HOST = "https://ws.startpage.example";
  public static final String WEATHER_API_HOST = "https://weather-api.forecast.example";
}
