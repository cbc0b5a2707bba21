// Stand-in for the media SDK's helpers about the device's H.264 decoding: whether the device has
// a hardware H.264 decoder, whether the decoder crashed before (a crash recorded with
// H264DecRenderWrapper), and the conversion of the SDK's crash time stamps (seconds) to
// milliseconds.
package com.yy.mobile.sdkwrapper.yylive.utils;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import com.yy.mobile.sdkwrapper.yylive.media.H264DecRenderWrapper;

public final class LiveUtils {
    private LiveUtils() {
    }

    public static ConstantsWrapper.SupportWrapper getH264DecoderSupport() {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder() || !isHardware(info)) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if ("video/avc".equalsIgnoreCase(type)) {
                    return ConstantsWrapper.SupportWrapper.SUPPORTED;
                }
            }
        }
        return ConstantsWrapper.SupportWrapper.UNSUPPORTED;
    }

    public static boolean isPrevH264DecoderCrashed() {
        return H264DecRenderWrapper.getCrashTsFirst() > 0;
    }

    /** A time stamp of the SDK (epoch seconds) in epoch milliseconds; 0 (none) stays 0. */
    public static long getRunTimeStamp(long sdkTimeStamp) {
        return sdkTimeStamp <= 0 ? 0 : sdkTimeStamp * 1000L;
    }

    private static boolean isHardware(MediaCodecInfo info) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return info.isHardwareAccelerated();
        }
        String name = info.getName();
        return !name.startsWith("OMX.google.") && !name.startsWith("c2.android.");
    }
}
