/*
 * Decides whether hardware H.264 decoding should be used, and switches it off after repeated
 * decoder failures. initHardwareDecodeState may re-check the codec, then fetches a switch config
 * from a URL. On success or failure it reports device capability, the current choice and whether
 * the last hardware run crashed, then runs the illegal-state check. State shared across calls is
 * the parsed config plus preference keys for the manual switch, last handled crash time, failure
 * count and program-disable time.
 */
package com.yy.mobile.livebizwrapper.media;

import android.os.Build;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.sdkwrapper.yylive.media.H264DecRenderWrapper;
import com.yy.mobile.sdkwrapper.yylive.utils.ConstantsWrapper;
import com.yy.mobile.sdkwrapper.yylive.utils.LiveUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.media.MediaDecodeConstant;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaDecodeUtils {

    private static final String TAG = "MediaDecodeUtils";

    /**
     * Null until a non-empty response parses; read by isUidDefaultEnable.
     */
    private static MediaDecodeConstant.DecodeSwitchInfo mDecodeSwitchInfo = null;

    public static void initHardwareDecodeState(String url) {
        MLog.info(TAG, "initHardwareDecodeState");
        // Only when the decoder is reported unavailable does it re-check codecs while ignoring the
        // white list, storing whether the codec is outside that list.
        if (!H264DecRenderWrapper.isAvailable()) {
            MediaDecodeConstant.isCodecOutOfWhiteList = H264DecRenderWrapper.upDateCodecIgnoreCodecWhiteList();
        }
        queryMediaDecodeConfig(url);
    }

    public static void handleReportAndIllegalState(boolean switchInfoOk) {
        MLog.info(TAG, "handleReportAndIllegalState " + switchInfoOk);
        IHiidoStatisticCore statisticCore = CoreFactory.getCore(IHiidoStatisticCore.class);
        // Arguments are: the device can hardware-decode, hardware decode is chosen this time, and
        // the previous crash counted only if its time is newer than the stored one.
        statisticCore.sendHardwareDecodePrevCrashed(
                capableHardwareDecode() /*是否是具有硬解能力的设备*/,
                shouldUseHardwareDecode() /*这次是否开启了硬解*/,
                LiveUtils.isPrevH264DecoderCrashed() && isNewHardwareDecode()/*上次是否是硬解奔溃*/);
        // Runs after the report so that isNewHardwareDecode in the report still compares against
        // the old stored time, which this check then overwrites.
        checkHardwareDecodeIllegalState(true);
    }

    public static boolean capableHardwareDecode() {
        MLog.info(TAG, "capableHardwareDecode HwCodecConfig.getH264DecoderSupport() = " + LiveUtils.getH264DecoderSupport()
                + ", SDK_INT:" + Build.VERSION.SDK_INT
                + ", H264DecRender.IsAvailable:" + H264DecRenderWrapper.isAvailable()
                + ", codecName:" + H264DecRenderWrapper.getCodecName());
        // All three must hold: API 16 or later, decoder support not UNSUPPORTED, and the decode
        // renderer available.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && (LiveUtils.getH264DecoderSupport() != ConstantsWrapper.SupportWrapper.UNSUPPORTED)
                && (H264DecRenderWrapper.isAvailable());
    }

    public static boolean shouldUseHardwareDecode() {
        MLog.info(TAG, "shouldUseHardwareDecode IsPrevCrashed = " + LiveUtils.isPrevH264DecoderCrashed() + ", SDK_INT:" + Build.VERSION.SDK_INT);
        if (!capableHardwareDecode()) {
            return false;
        }

        boolean isManualConfig = false;
        boolean isManualEnable = false;
        // A stored manual switch wins whether true or false, and checkHardwareDecodeIllegalState
        // writes false to this key after repeated failures. With no stored value, the default
        // comes from isLoginUserDefaultEnableHardwareDecode.
        if (CommonPref.instance().contain("PREF_SETTING_MEDIA_HARDWARE_DECODE_V4")) {
            isManualConfig = true;
            isManualEnable = CommonPref.instance().getBoolean("PREF_SETTING_MEDIA_HARDWARE_DECODE_V4", false);
        }

        return isManualConfig ? isManualEnable : isLoginUserDefaultEnableHardwareDecode();
    }

    public static boolean isLoginUserDefaultEnableHardwareDecode() {
        MLog.info(TAG, "isLoginUserCanSwitchDecode uid:" + LoginUtil.getUid() +
                ", H264DecRender.IsAvailable:" + H264DecRenderWrapper.isAvailable() +
                ", HwCodecConfig.getH264DecoderSupport():" + LiveUtils.getH264DecoderSupport() +
                ", mDecodeSwitchInfo:" + mDecodeSwitchInfo);
        // The result depends only on decoder support: false for UNSUPPORTED and true otherwise.
        // The uid and switch config are only logged.
        if (LiveUtils.getH264DecoderSupport() == ConstantsWrapper.SupportWrapper.UNSUPPORTED) {
            MLog.info(TAG, "isLoginUserCanSwitchDecode false!");
            return false;
        }

        MLog.info(TAG, "isLoginUserCanSwitchDecode true!");
        return true;
    }

    /**
     * Allows when there is no config. Denies when the OS level is below osVersion, or when the
     * local app version is unknown, unparsable or older than yyVersion. A guest or uid 0 gets
     * guestEnable.
     */
    private static boolean isUidDefaultEnable() {
        MLog.info(TAG, "isUidDefaultEnable");
        if (mDecodeSwitchInfo == null) {
            return true;
        }
        if (Build.VERSION.SDK_INT < mDecodeSwitchInfo.osVersion) {
            return false;
        }
        VersionUtil.Ver localVer = VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext());
        VersionUtil.Ver ver = VersionUtil.getVerFromStr(mDecodeSwitchInfo.yyVersion);
        if (localVer == null || ver == null || localVer.smallThan(ver)) {
            return false;
        }
        long uid = LoginUtil.getUid();
        if (uid == 0 || !LoginUtil.isLogined()) {
            return mDecodeSwitchInfo.guestEnable;
        }
        // 从个位开始，uid的每一位都要在对应的列表中
        for (List<Integer> list : mDecodeSwitchInfo.uidList) {
            int temp = (int) uid % 10;
            if (!list.contains((int) (temp))) {
                return false;
            }
            uid /= 10;
        }
        MLog.info(TAG, "isUidDefaultEnable true!");
        return true;
    }

    public static void queryMediaDecodeConfig(String url) {
        MLog.info(TAG, "queryMediaDecodeConfig");
        // The request is asynchronous, so parsing and reporting happen only when the response or
        // error arrives. An error still reports, leaving the config as it was.
        RequestManager.instance().submitStringQueryRequest(url, null,
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parseHardwareDecodeJson(response);
                        handleReportAndIllegalState(true);
                    }
                },
                new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        MLog.error(TAG, "queryMediaDecodeConfig error!" + error);
                        handleReportAndIllegalState(false);
                    }
                });
    }

    private static void parseHardwareDecodeJson(String response) {
        MLog.info(TAG, "parseHardwareDecodeJson response:" + response);
        // A null or empty response keeps any earlier config.
        if (response == null || response.length() == 0) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The new config replaces the old one before its fields are read, so a parse error
            // leaves it partly filled. A missing uidEnable array ends in the catch block with no
            // uid lists added, and non-numeric entries become 0 through optInt.
            mDecodeSwitchInfo = new MediaDecodeConstant.DecodeSwitchInfo();
            mDecodeSwitchInfo.osVersion = StringUtils.safeParseInt(jsonObject.optString("osVersion"));
            mDecodeSwitchInfo.yyVersion = jsonObject.optString("yyVersion");
            mDecodeSwitchInfo.guestEnable = jsonObject.optBoolean("guestEnable");
            JSONArray jsonArray = jsonObject.optJSONArray("uidEnable");
            for (int i = 0; i < jsonArray.length(); i++) {
                List<Integer> list = new ArrayList<>();
                for (int j = 0; j < jsonArray.getJSONArray(i).length(); j++) {
                    list.add(jsonArray.getJSONArray(i).optInt(j));
                }
                mDecodeSwitchInfo.uidList.add(list);
            }
        } catch (Throwable e) {
            MLog.error(TAG, "parseHardwareDecodeJson error!" + e);
        }
    }

    /**
     * A crash time counts as new only if it is positive and later than the stored time, which
     * defaults to -1. For example, a crash time of 500 against a stored 500 is false, so each
     * crash is handled once after checkHardwareDecodeIllegalState stores it.
     */
    public static boolean isNewHardwareDecode() {
        long lastHwDecodeTime = getLastHardwareDecodeTime();
        long prefLastHwDecodeTime = CommonPref.instance().getLong("PREF_LAST_HARDWARE_DECODE_TIME_V3", -1);
        MLog.info(TAG, "isNewHardwareDecode lastHwDecodeTime:" + lastHwDecodeTime + ", prefLastHwDecodeTime:" + prefLastHwDecodeTime);
        return (lastHwDecodeTime > 0) && (lastHwDecodeTime > prefLastHwDecodeTime);
    }

    public static long getLastHardwareDecodeTime() {
        long time = 0;
        try {
            // Any exception yields 0, which isNewHardwareDecode treats as no crash.
            time = LiveUtils.getRunTimeStamp(H264DecRenderWrapper.getCrashTsFirst());
        } catch (Throwable e) {
            MLog.error(TAG, "getLastHardwareDecodeTime error! " + e);
        }
        return time;
    }

    public static void checkHardwareDecodeIllegalState(boolean isInit) {
        long lastTime = getLastHardwareDecodeTime();
        boolean isNewHardwareDecode = isNewHardwareDecode();
        int noFrameCount = 0;
        boolean showReset;
        MLog.info(TAG, "checkHardwareDecodeIllegalState isInit:" + isInit
                + ", IsPrevCrashed:" + LiveUtils.isPrevH264DecoderCrashed() + ", getNoFrameCnt:" + noFrameCount
                + ", lastHardwareDecodeTime:" + lastTime + ", isNewHardwareDecode:" + isNewHardwareDecode);
        // Returns before touching preferences when there is no new crash time.
        if (!isNewHardwareDecode) {
            return;
        }

        // Stored before counting, so later calls see this crash time as already handled.
        CommonPref.instance().putLong("PREF_LAST_HARDWARE_DECODE_TIME_V3", lastTime);
        // noFrameCount stays 0 unless a debuggable build has a positive stored test value.
        if (BasicConfig.getInstance().isDebuggable()
                && CommonPref.instance().getInt("PREF_HARDWARE_DECODE_NO_FRAME_COUNT", 0) > 0) {
            noFrameCount = CommonPref.instance().getInt("PREF_HARDWARE_DECODE_NO_FRAME_COUNT", 0);
            MLog.info(TAG, "checkHardwareDecodeIllegalState testNoFrameCount:" + noFrameCount);
        }
        // At init the previous-crash flag decides; otherwise more than 30 frameless counts does.
        showReset = isInit ? LiveUtils.isPrevH264DecoderCrashed() : noFrameCount > 30;
        // Skips counting when hardware decoding was already disabled for this same crash time.
        if (CommonPref.instance().getLong("PREF_PROGRAM_DISABLE_HARDWARE_TIME_V3", 0) != lastTime) {
            if (showReset) {
                int illegalStateCount = CommonPref.instance().getInt("PREF_ILLEGAL_STATE_COUNT_V3", 0) + 1;
                MLog.info(TAG, "checkHardwareDecodeIllegalState illegalStateCount:" + illegalStateCount);
                CommonPref.instance().putInt("PREF_ILLEGAL_STATE_COUNT_V3", illegalStateCount);
                // 连续多次异常后关闭硬解
                if (illegalStateCount >= 3) {
                    CommonPref.instance().putBoolean("PREF_SETTING_MEDIA_HARDWARE_DECODE_V4", false);
                    CommonPref.instance().putLong("PREF_PROGRAM_DISABLE_HARDWARE_TIME_V3", lastTime);
                    CommonPref.instance().putInt("PREF_ILLEGAL_STATE_COUNT_V3", 0);
                }
            }
        }
    }
}
