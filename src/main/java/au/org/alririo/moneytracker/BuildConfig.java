package au.org.alririo.moneytracker;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "au.org.alririo.moneytracker";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String DEF_LANG = "en";
    public static final String FLAVOR = "en";
    public static final int VERSION_CODE = 123;
    public static final String VERSION_NAME = "4.2.0_en";
}
