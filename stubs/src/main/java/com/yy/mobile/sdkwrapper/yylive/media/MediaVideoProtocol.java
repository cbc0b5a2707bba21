// Stand-in for the media SDK's video/audio protocol entry. No real media: it records the virtual
// mic volume it is told. The host sets the instance once with Factory.set (a plain
// `new MediaVideoProtocol()` will do); Factory.get answers null before that, as when the media
// SDK is not started.
package com.yy.mobile.sdkwrapper.yylive.media;

public class MediaVideoProtocol {
    private volatile int virtualMicVolume = -1;

    /** Records the volume; a negative volume is refused. */
    public boolean setVirtualMicVolume(int volume) {
        if (volume < 0) {
            return false;
        }
        virtualMicVolume = volume;
        return true;
    }

    public static final class Factory {
        private static volatile MediaVideoProtocol instance;

        private Factory() {
        }

        public static MediaVideoProtocol get() {
            return instance;
        }

        public static void set(MediaVideoProtocol protocol) {
            instance = protocol;
        }
    }
}
