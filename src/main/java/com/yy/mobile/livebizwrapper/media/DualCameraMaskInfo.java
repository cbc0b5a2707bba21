/*
 * Computes the size and bottom offsets of a dual-camera mask from the display metrics of the first
 * context passed in, then returns that cached result on every later call. Height and width come
 * from the long and short screen edges, so the result does not depend on the orientation at the
 * time of the first call.
 */
package com.yy.mobile.livebizwrapper.media;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.yy.mobile.util.DimenConverter;
import com.yy.mobile.util.log.MLog;

public class DualCameraMaskInfo {

    private static DualCameraMaskInfo mMaskInfo;

    public static final float SCALE_RATIO = 0.66f;

    public float bottomRatio1;
    public float bottomRatio2;
    public int widthPx;
    public int heightPx;

    public static DualCameraMaskInfo getMaskInfo(Context context) {
        if (mMaskInfo == null) {
            mMaskInfo = new DualCameraMaskInfo();
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            float longScreenEdge;
            float shortScreenEdge;
            if (dm.widthPixels < dm.heightPixels) {
                longScreenEdge = dm.heightPixels;
                shortScreenEdge = dm.widthPixels;
            } else {
                longScreenEdge = dm.widthPixels;
                shortScreenEdge = dm.heightPixels;
            }
            // Each mask side is a third of its screen edge. For example, a 1080x1920 display gives
            // heightPx = (int)(1920*0.66/2) = 633 and widthPx = (int)(1080*0.66/2) = 356.
            mMaskInfo.heightPx = (int)(longScreenEdge * SCALE_RATIO / 2f);
            mMaskInfo.widthPx = (int)(shortScreenEdge * SCALE_RATIO / 2f);
            // Each bottom ratio is 60dp as a share of half an edge, rounded to two decimals. For
            // example, if 60dp converts to 180px on a 1080x1920 display, 180/1920*2 = 0.1875 gives
            // 0.19 and 180/1080*2 ≈ 0.333 gives 0.33.
            float bottomRatio = DimenConverter.dip2px(context, 60) / longScreenEdge * 2;
            mMaskInfo.bottomRatio1 = Math.round(bottomRatio * 100) / 100f;
            bottomRatio = DimenConverter.dip2px(context, 60) / shortScreenEdge * 2;
            mMaskInfo.bottomRatio2 = Math.round(bottomRatio * 100) / 100f;
            MLog.info("DualMaskInfo", mMaskInfo.toString());
        }
        return mMaskInfo;
    }

    @Override
    public String toString() {
        return "DualCameraMaskInfo{" +
                "bottomRatio1=" + bottomRatio1 +
                ", bottomRatio2=" + bottomRatio2 +
                ", widthPx=" + widthPx +
                ", heightPx=" + heightPx +
                '}';
    }
}
