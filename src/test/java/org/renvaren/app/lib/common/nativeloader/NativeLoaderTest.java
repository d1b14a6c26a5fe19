package org.renvaren.app.lib.common.nativeloader;

import org.junit.Test;

public class NativeLoaderTest {

    @Test
    public void initializeLoadsTheLibraryAndPassesTheData() {
        // initMobile throws UnsatisfiedLinkError unless fntmangr was loaded.
        NativeLoader.initialize(new byte[] {1, 2, 3}, 7);
        NativeLoader.initialize(new byte[0], 0);
    }
}
