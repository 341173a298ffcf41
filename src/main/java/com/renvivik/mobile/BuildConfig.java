package com.renvivik.mobile;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renvivik.mobile";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10021;
  public static final String VERSION_NAME = "10.0.21";
  /** The app's server, one setting for every API URL: this machine unless a run or test sets -Dapp.server (or this field). */
  public static String API_HOST = System.getProperty("app.server", "http://127.0.0.1:8421");
  public static final String ICON_HOST = "https://icon.startpage.example";
  public static final String IMG_HOST = "https://img.startpage.example";
  public static final String CORE_API_HOST = "https://core-api.startpage.example";
  /** The same server's socket.io push, which listens on its own port (-Dapp.server.ws). */
  public static String WS_HOST = System.getProperty("app.server.ws", "http://127.0.0.1:8422");
  public static final String WEATHER_API_HOST = "https://weather-api.forecast.example";
}
