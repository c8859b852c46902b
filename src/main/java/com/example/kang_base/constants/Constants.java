package com.example.kang_base.constants;

/**
 * Hosts of the backend and its H5 pages. They come from the settings calvovan.host (release) and
 * calvovan.daily.host (test), system properties that point the app at a backend.
 */
public class Constants {
    private static final String DEFAULT_HOST = "http://127.0.0.1:8080/";

    public static String HOST;
    public static String H5HOST;
    public static String IMGHOST;
    public static String QUCODEHOST;

    public static final String KEY_DOWNLOAD_ID = "download_id";
    public static final String OPENAPIAPPID = System.getProperty("calvovan.wb.appid", "");
    public static final String KEYLICENCE = System.getProperty("calvovan.wb.licence", "");

    public static boolean isH5Back;

    static {
        setEnvirment(false);
    }

    /**
     * The test environment's host (setting calvovan.daily.host), or null when none is set.
     */
    public static String dailyHost() {
        return System.getProperty("calvovan.daily.host");
    }

    public static void setEnvirment(boolean test) {
        String release = System.getProperty("calvovan.host", DEFAULT_HOST);
        HOST = test && dailyHost() != null ? dailyHost() : release;
        H5HOST = HOST + "h5/";
        IMGHOST = HOST;
        QUCODEHOST = HOST + "h5/invite?code=";
    }
}
