package dp.android.NightsOfArabian;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "dp.android.NightsOfArabian";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "9";
  public static final int VERSION_CODE = 19;
}
