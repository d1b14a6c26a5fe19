package org.renvaren.app.lib.common.nativeloader;

import org.renvaren.app.lib.common.util.TextUtils;

public class NativeLoader {

    private static boolean loaded;
    private static String libraryPath;

    /**
     * Loads the native library if needed and passes the data to it.
     *
     * @param data
     * @param type
     */

    public static void initialize(byte[] data, int type) {
        // initMobile cannot link until the library is loaded.
        ensureLoaded();
        initMobile(data, type);
    }

    private static void ensureLoaded() {
        if (loaded == false) {
            if (TextUtils.isNotEmpty(libraryPath)) {
                System.load(libraryPath);
            } else {
                System.loadLibrary("fntmangr");
            }
            // Set only after loading returns; a thrown error leaves it false, so the next call
            // retries.
            loaded = true;
        }
    }

    public static native void initMobile(byte[] data, int type);

}
