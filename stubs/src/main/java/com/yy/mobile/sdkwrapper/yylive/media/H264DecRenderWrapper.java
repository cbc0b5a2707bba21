// Stand-in for the media SDK's H.264 hardware decode renderer. It renders nothing; it picks the
// decoder it would use from the device's codec list: at first only hardware-accelerated H.264
// decoders count (its white list), and upDateCodecIgnoreCodecWhiteList takes any H.264 decoder.
// Decoder crashes are told to it with recordCrash (epoch seconds); the first one is kept.
package com.yy.mobile.sdkwrapper.yylive.media;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

public final class H264DecRenderWrapper {
    private static final String AVC = "video/avc";

    private static String codecName;
    private static boolean scanned;
    private static long crashTsFirst;

    private H264DecRenderWrapper() {
    }

    /** Whether a decoder is chosen (a white-listed one unless the white list was ignored). */
    public static synchronized boolean isAvailable() {
        if (!scanned) {
            codecName = findAvcDecoder(true);
            scanned = true;
        }
        return codecName != null;
    }

    /** Name of the chosen decoder, "" when none. */
    public static synchronized String getCodecName() {
        isAvailable();
        return codecName == null ? "" : codecName;
    }

    /**
     * Chooses again, taking any H.264 decoder; answers whether the chosen decoder is outside the
     * white list (not hardware-accelerated).
     */
    public static synchronized boolean upDateCodecIgnoreCodecWhiteList() {
        String whiteListed = findAvcDecoder(true);
        codecName = whiteListed != null ? whiteListed : findAvcDecoder(false);
        scanned = true;
        return codecName != null && whiteListed == null;
    }

    /** Epoch seconds of the first decoder crash recorded, 0 when none. */
    public static synchronized long getCrashTsFirst() {
        return crashTsFirst;
    }

    public static synchronized void recordCrash(long epochSeconds) {
        if (crashTsFirst == 0) {
            crashTsFirst = epochSeconds;
        }
    }

    private static String findAvcDecoder(boolean hardwareOnly) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder() || (hardwareOnly && !isHardware(info))) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (AVC.equalsIgnoreCase(type)) {
                    return info.getName();
                }
            }
        }
        return null;
    }

    private static boolean isHardware(MediaCodecInfo info) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return info.isHardwareAccelerated();
        }
        String name = info.getName();
        return !name.startsWith("OMX.google.") && !name.startsWith("c2.android.");
    }
}
