package app.canvas;

public final class BuildConfig {

    public static final String APPLICATION_ID = "com.example.drawing";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
    public static final boolean DEBUG = false;
    @Deprecated
    public static final String APPLICATION_ID_ALIAS = "com.example.drawing";
}
