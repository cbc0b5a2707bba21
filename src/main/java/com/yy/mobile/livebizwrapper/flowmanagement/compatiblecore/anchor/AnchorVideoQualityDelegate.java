/*
 * Caches the anchor's video quality gear. The gear is chosen lazily from StartLiveManager's
 * quality list, and changes are pushed back through switchQuality. reset clears the cache so that
 * the next read chooses again.
 */
package com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.anchor;

import com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.BaseDelegate;
import com.yy.mobile.startlive.api.manager.StartLiveManager;
import com.yy.mobile.util.log.MLog;

import java.util.List;

import tv.athena.live.api.entity.VideoQuality;

public class AnchorVideoQualityDelegate extends BaseDelegate {

    private static final String TAG = "AnchorVideoQualityDelegate";

    /**
     * A value of -1 means no gear has been cached yet.
     */
    private int mLastLevel = -1;

    public AnchorVideoQualityDelegate() {
        onEventBind();
    }

    /**
     * 获取当前视频的质量档位，
     * 若可选档位中有档位2则取2，否则取第一个档位
     */
    public int getLiveVideoQuality() {
        if (mLastLevel != -1) {
            return mLastLevel;
        }

        List<VideoQuality> videoQualities = StartLiveManager.getInstance().getQualities();
        MLog.info(TAG, "getLiveVideoQuality called, videoQualities = " + videoQualities);
        if (videoQualities != null) {
            if (videoQualities.size() > 0) {
                // For example, gears [1, 3, 2] yield 2, while [3, 1] yield 3, the first entry.
                int videoHeight = videoQualities.get(0).getGear();

                for (VideoQuality videoQuality : videoQualities) {
                    if (videoQuality.getGear() == 2) {
                        videoHeight = 2;
                        break;
                    }
                }
                mLastLevel = videoHeight;
            }
        }
        // Returns -1 when the list is null or empty; since nothing is cached in that case, later
        // calls query the manager again.
        return mLastLevel;
    }

    public void changeCurrentLiveVideoQuality(int level) {
        mLastLevel = level;
        // mLastLevel was assigned just above, so the logged current level always equals the target
        // level.
        MLog.info(TAG, "changeCurrentLiveVideoQuality: target level:%d, current level:%d",
            level, getLiveVideoQuality());
        StartLiveManager.getInstance().switchQuality(level);
    }

    public void reset() {
        MLog.info(TAG, "reset called");
        mLastLevel = -1;
    }
}
