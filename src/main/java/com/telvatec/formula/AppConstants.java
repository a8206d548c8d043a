package com.telvatec.formula;

import android.os.Environment;

/**
 * Application settings.
 */
public class AppConstants {

     /**
      * Fixed id for the photo view; it must not collide with other ids it is compared against.
      */
     public static final int PHOTO_VIEW_ID = 1000;

    /**
     * Config class defines application settings.
     */
    public static class Config {

        //Turn developer mode on/off
        public static final boolean DEVELOPER_MODE = false;
    }

    /**
     * Extra defines variables that can be delivered to new activities
     */
    public static class Extra {

        /**
         * Keys are plain strings, so sender and receiver must use these exact constants to match.
         */
        public static final String IMAGES = "com.example.demowall.universalimageloader.IMAGES";
        public static final String IMAGE_POSITION = "com.example.demowall.universalimageloader.IMAGE_POSITION";

    }

    /**
     * The two paths differ in case ("framiya" vs "Framiya"), so on a case-sensitive filesystem
     * they name different folders.
     */
    public static final String STORE_IMAGES_IN_CACHE = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/Photo framiya/Cache";
    public static final String GT_FOLDER_PATH = Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/Photo Framiya/";
}
