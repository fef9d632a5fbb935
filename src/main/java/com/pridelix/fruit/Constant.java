package com.pridelix.fruit;

/**
 * The app's own folders, as paths relative to the external storage root
 * (Environment.getExternalStorageDirectory()). The settings screen counts and clears them as
 * cache.
 */
public class Constant {

    /** Root folder of the app's files on external storage. */
    private static final String APP_FOLDER = "fruit";

    /** Downloaded and cached images. */
    public static final String IMAG_CACHE_PATH = APP_FOLDER + "/imagecache";

    /** Downloaded update packages. */
    public static final String FILE_APKS = APP_FOLDER + "/apks";

    /** Temporary files. */
    public static final String FILE_TEMP = APP_FOLDER + "/temp";
}
