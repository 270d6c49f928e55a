package ua.fenrivia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ua.fenrivia";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1185;
  public static final String VERSION_NAME = "1.1.75";
  public static final String API_VERSION = "mobile/v1/";
  public static final String BASE_URL = "https://shop.example/";
}
