package com.ralrirex.app_advertise;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ralrirex.app_advertise";
  public static final String BUILD_TYPE = "release";
  public static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
  public static final String HOST = "app.sample-backend.example";
  public static final String BASE = "https://app.sample-backend.example/data/";
  public static final String VIEW_PHP = "back.php";
  public static final String PRIVACY = "https://app.sample-backend.example/data/policy.json";
  public static final String APPMETRICA = "YOUR_APPMETRICA_API_KEY";
  public static final String API_BASE_URL = "https://app.sample-backend.example/data/front.php?app_id=3";
}
