/*
 * Sizes the public chat screen view for portrait use and pushes the result through
 * IPublicScreenView.setPublicScreenSize. The width is always three quarters of the screen width
 * minus 50 px. The height comes from business-supplied vertical layout params when they are
 * positive, otherwise from the space left below the first video, with a fixed 170 dp used in some
 * single-video cases. onCreate stores the context and view, binds bus events and lays out once;
 * onDestroy unbinds. Play-status, PK, video-site and decode-size events each trigger a full
 * relayout, while two chat events set a size directly. screenWidth and screenHeight are refreshed
 * at the start of each relayout and read by the size helpers.
 */
package com.yy.mobile.livebizwrapper.chatscreen.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.template.ViewingRoomApi;
import com.duowan.mobile.basemedia.api.video.VideoLayoutApi;
import com.duowan.mobile.basemedia.watchlive.MediaVideoViewSiteCompat;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.duowan.mobile.basemedia.watchlive.template.IViewScene;
import com.duowan.mobile.livebasebiz.events.IMediaVideoBasicClient_onMediaVideoBasicStopFlagSwitch_EventArgs;
import com.duowan.mobile.livebasebiz.events.IPKClient_onPKStart_EventArgs;
import com.duowan.mobile.livebasebiz.events.IPKClient_onPKStop_EventArgs;
import com.duowan.mobile.livebasebiz.publicmessage.ICommonScreenCore;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EmptyEventCompat;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.event.video.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.livebizwrapper.chatscreen.event.IPublicCha_onUpdatePublicScreenHeight_EventArgs;
import com.yy.mobile.livebizwrapper.chatscreen.event.IPublicChatBroadcastClient_onUpdateChatLayoutParams_EventArgs;
import com.yy.mobile.livebizwrapper.utils.CommonUtils;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.metadata.AudienceMetadataManager;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.playstatus.AudienceVideoPlayStatusEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.videosize.VideoDecodeSizeChangeEvent;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.media.IMediaCoreForAudience;

public class PublicScreenLayoutHelper extends EmptyEventCompat {

    private static String TAG = "PublicScreenLayoutHelper";
    /**
     * Expected to be an Activity in practice: the decor-view and nav-bar code casts it and falls
     * back when the cast fails.
     */
    private Context context;
    /**
     * Stays 0 until a relayout runs with a context, so getDefaultLayoutWidth returns -50 before
     * then.
     */
    private int screenWidth;
    private int screenHeight;

    private IPublicScreenView publicScreenView;
    private EventBinder mEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, and its own guard makes repeat bindEvent calls
        // no-ops.
        if (mEventBinder == null) {
            mEventBinder = new PublicScreenLayoutHelper$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }

    /**
     * context and view are set before binding and relayout. Without a context,
     * initScreenWidthAndHeight would return early and layout would use zero screen sizes.
     */
    public void onCreate(IPublicScreenView publicScreenView, Context context) {
        this.context = context;
        this.publicScreenView = publicScreenView;
        onEventBind();
        MLog.info(TAG, "onCreate");
        relayout();
    }

    /**
     * Only a switch to portrait re-lays out; landscape is left to other code.
     */
    public void onOrientationChanged(boolean landscape) {
        if (!landscape) {
            MLog.info(TAG, "onOrientationChanged: " + landscape);
            relayout();
        }
    }

    public void onDestroy() {
        onEventUnBind();
    }

    /**
     * Relayout is skipped entirely while any of the is_listener_guess, is_vote or is_topic extend
     * flags equals "true". Two or more streams take the multi-video path; zero or one take the
     * single-video path.
     */
    public void relayout() {
        if ("true".equals(VideoLayoutApi.getInstance().getExtend().get("is_listener_guess"))
                || "true".equals(VideoLayoutApi.getInstance().getExtend().get("is_vote"))
                || "true".equals(VideoLayoutApi.getInstance().getExtend().get("is_topic"))) {
            MLog.info(TAG, "[xyj][relayout][聊天室玩法中不需要重新变公屏高度]");
            return;
        }
        initScreenWidthAndHeight();
        MLog.info(TAG, "relayout publicScreen");
        if (isMultiVideo()) {
            layoutForMultiVideo();
        } else {
            layoutForSingleVideo();
        }

    }

    /**
     * Same gating and dispatch as relayout, but the single-video case goes through
     * layoutForSingleVideoV2, which shortens the height by 95 dp.
     */
    public void relayoutV2(){
        if ("true".equals(VideoLayoutApi.getInstance().getExtend().get("is_listener_guess"))
                || "true".equals(VideoLayoutApi.getInstance().getExtend().get("is_vote"))
                || "true".equals(VideoLayoutApi.getInstance().getExtend().get("is_topic"))) {
            MLog.info(TAG, "[xyj][relayout][聊天室玩法中不需要重新变公屏高度]");
            return;
        }
        initScreenWidthAndHeight();
        MLog.info(TAG, "relayout publicScreen");
        if (isMultiVideo()) {
            layoutForMultiVideo();
        } else {
            layoutForSingleVideoV2();
        }

    }

    /**
     * The social check returns the same business height that getLayoutHeightParams already gives.
     * Its effect is to stop the 170 dp override from replacing that height. Otherwise a portrait
     * mobile stream or zero streams get a fixed 170 dp (510 px at density 3).
     */
    public void layoutForSingleVideo() {
        MLog.debug(TAG, "layout For Single Video");
        int width = getDefaultLayoutWidth();
        int height = getLayoutHeightParams();
        if (isSocialTmpAndHasHeight()) {
            height = getHeightForOtherSet();
            MLog.debug(TAG, "social tmp has set " + height);
        } else if (isFullStyle() || isNoVideoStream()) {
            MLog.debug(TAG, "layout full style");
            height = ScreenUtil.getInstance().dip2px(170);
        }

        if (publicScreenView != null) {
            publicScreenView.setPublicScreenSize(width, height);
        }
    }

    public void layoutForSingleVideoV2() {
        MLog.debug(TAG, "layout For Single Video");
        int width = getDefaultLayoutWidth();
        int height = getLayoutHeightParams();
        if (isSocialTmpAndHasHeight()) {
            height = getHeightForOtherSet();
            MLog.debug(TAG, "social tmp has set " + height);
        } else if (isFullStyle() || isNoVideoStream()) {
            MLog.debug(TAG, "layout full style");
            height = ScreenUtil.getInstance().dip2px(170);
        }

        if (publicScreenView != null) {
            // The height is not clamped, and at density 3 it drops by 285 px. For example, a 170
            // dp full-style height of 510 px becomes 225 px.
            height -= ScreenUtil.getInstance().dip2px(95);
            publicScreenView.setPublicScreenSize(width, height);
        }
    }

    private boolean isSocialTmpAndHasHeight() {
        IViewScene sceneId = ViewingRoomApi.Factory.get().getCurrentScene();
        // The scene is compared by reference with BaseViewScene.SOCIAL, and this call runs the
        // business-params lookup and its logging again.
        return sceneId == BaseViewScene.SOCIAL && getHeightForOtherSet() > 0;
    }

    private boolean isNoVideoStream() {
        return CoreFactory.getCore(IMediaCoreForAudience.class).getStreamListSize() == 0;
    }

    /**
     * With several streams, neither the social check nor the 170 dp full-style override applies.
     */
    private void layoutForMultiVideo() {
        MLog.debug(TAG, "layout For Multi Video");
        int width = getDefaultLayoutWidth();
        int h = getLayoutHeightParams();
        if (publicScreenView != null) {
            publicScreenView.setPublicScreenSize(width, h);
        }
    }


    /**
     * A business height wins only when it is positive. MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0
     * all fall back to the computed height.
     */
    protected int getLayoutHeightParams() {
        int height = getHeightForOtherSet();
        if (height > 0) {
            return height;
        }
        return calculateHeight();
    }

    /**
     * Returns 0 when there is no business id or the core has no vertical params for it, which
     * callers read as "no override".
     */
    protected int getHeightForOtherSet() {
        int height = 0;
        String businessId = ChannelApi.Factory.get().getBusinessId();
        MLog.info(TAG, "getLayoutHeightDefaultParams called, businessId = " + businessId);
        if (businessId != null) {
            RelativeLayout.LayoutParams params = CoreFactory.getCore(ICommonScreenCore.class)
                    .getVerticalParams(businessId);
            if (params != null) {
                MLog.info(TAG, " getLayoutHeightDefaultParams : height = " + params.height + " width = " + params.width);
                height = params.height;
            }
        }
        return height;
    }

    public int getDefaultLayoutWidth() {
        // Multiplying before dividing keeps integer precision: a 1080 px width gives 810 - 50 =
        // 760.
        return screenWidth * 3 / 4 - 50;
    }

    public int getDefaultLayoutHeight() {
        // Assumes a 4:3 video across the full width. At density 3 with a 1080x2340 screen: 2340 -
        // 420 - 810 = 1110.
        int height = screenHeight - ScreenUtil.getInstance().dip2px(140) - screenWidth * 3 / 4; // 一般而言视频高度
        return height;
    }

    public int calculateHeight() {
        int height = getDefaultLayoutHeight();
        MediaVideoViewSite videoSite = MediaVideoViewSiteCompat.getInstance().getFirstVideoViewFrame();
        // Used only when a first video frame exists with a positive height. Example at density 3:
        // 2340 - viewY 200 - video 810 - 165 - status bar 80 - nav bar 130 = 955. The result is
        // not clamped and can come out negative.
        if (videoSite != null && videoSite.mVideoHeight > 0) {
            height = screenHeight - videoSite.getViewY() - videoSite.mVideoHeight - ScreenUtil.getInstance().dip2px(55) - ScreenUtil.getStatusBarHeight() - getNavBarHeight();
            MLog.info(TAG, "on calculateHeight: " + height + " VideoY:" + videoSite.getViewY() + " VideoHeight:" + videoSite.mVideoHeight + " hasNavBar:" + isShowNavBar(context) + " getNavBarHeight()：" + getNavBarHeight());
        } else {
            MLog.info(TAG, "calculateHeight: default height:%d", height);
        }
        return height;
    }
    // 得到虚拟导航栏高度
    private int getNavBarHeight() {
        // From API 30 the nav bar height is always subtracted. Below that it is subtracted only
        // when isShowNavBar detects a gap.
        if (isAndroidQ()) {
            return CommonUtils.getNavigationBarHeight(context);
        }else {
            if (isShowNavBar(context)) {
                return CommonUtils.getNavigationBarHeight(context);
            }else {
                return 0;
            }
        }
    }
    // API 30 及以上总是扣除导航栏高度
    private boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * A null context leaves the previous sizes, zero at first. The width comes from the default
     * display's application area, and the height from the real full display. A measured decor view
     * taller than that replaces it, while an unmeasured one (0) does not.
     */
    private void initScreenWidthAndHeight() {
        if (context == null) {
            return;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = getRealHeight();
        try {
            int decorHeight = ((Activity) context).getWindow().getDecorView().getMeasuredHeight();
            MLog.info(TAG, "initScreenWidthAndHeight decorHeight = " + decorHeight);
            if (decorHeight > screenHeight) {
                screenHeight = decorHeight;
            }
        } catch (Exception e) {
            MLog.error(TAG, e.getMessage());
        }

        MLog.info(TAG, "initScreenWidthAndHeight getScreenWidth = " + screenWidth + " screenHeight = " + screenHeight);
    }

    @BusEvent
    public void onVideoPlayStatusChanged(AudienceVideoPlayStatusEvent event) {
        MLog.info(TAG, "onVideoPlayStatusChanged called with: event = [" + event + "]");
        // Both PLAYING and STOP re-lay out, and every other status is ignored.
        switch (event.playStatus) {
            case PLAYING:
                relayout();
                break;
            case STOP:
                relayout();
                break;

            default:
                break;
        }
    }

    @BusEvent
    public void onMediaVideoBasicStopFlagSwitch(IMediaVideoBasicClient_onMediaVideoBasicStopFlagSwitch_EventArgs busEventArgs) {
        // Only logs; the stop flag does not affect layout.
        boolean stopFlag = busEventArgs.getStopFlag();
        MLog.info(TAG, "[onMediaVideoBasicStopFlagSwitch] stopFlag = " + stopFlag);
    }

    @BusEvent
    public void onUpdateChatLayoutParams(IPublicChatBroadcastClient_onUpdateChatLayoutParams_EventArgs busEventArgs) {
        RelativeLayout.LayoutParams params = busEventArgs.getParams();
        MLog.info(TAG, "onUpdateChatLayoutParams params height = :" + ((params != null) ? params.height : null));
        // Applies the given height directly with the current default width. It bypasses the
        // play-mode flags and ignores null params.
        if (publicScreenView != null && params != null) {
            publicScreenView.setPublicScreenSize(getDefaultLayoutWidth(), params.height);
        }
    }

    @BusEvent
    public void onUpdatePublicScreenHeight(IPublicCha_onUpdatePublicScreenHeight_EventArgs args) {
        int height = args.getHeight();
        MLog.info(TAG, "onUpdatePublicScreenHeight height = :" + height);
        // A height of zero or less means recompute through relayout; a positive height is applied
        // as is.
        if (height <= 0) {
            relayout();
        } else {
            publicScreenView.setPublicScreenSize(getDefaultLayoutWidth(), height);
        }
    }

    @BusEvent
    public void onMediaVideoViewSiteChange(MediaVideoViewSiteChangeEvent event) {
        // isLandScape reads the field context, so this handler needs onCreate to have run.
        if (!isLandScape()) {
            MLog.info(TAG, "onMediaVideoViewSiteChange");
            relayout();
        }
    }

    @BusEvent
    public void onPKStart(IPKClient_onPKStart_EventArgs busEventArgs) {
        MLog.info(TAG, "on PK Start");
        relayout();
    }

    @BusEvent
    public void onPKStop(IPKClient_onPKStop_EventArgs busEventArgs) {
        MLog.info(TAG, "on PK Stop");
        relayout();
    }

    private boolean isMultiVideo() {
        // Exactly one stream counts as single video. Zero streams also count as single, where
        // isNoVideoStream then selects 170 dp.
        return CoreFactory.getCore(IMediaCoreForAudience.class).getStreamListSize() >= 2;
    }

    /**
     * Arrives through the FlowRxBus plugin subscription, which exists only if that bus was an
     * RxBus at bind time.
     */
    @BusEvent(busType = 1, busName = "FlowRxBus")
    public void onVideoDecodeSizeChange(VideoDecodeSizeChangeEvent event) {
        if (!isLandScape()) {
            MLog.info(TAG, "onVideoDecodeSizeChange: " + event.getVideoSizeInfo().toString());
            relayout();
        }
    }

    private boolean isFullStyle() {
        // A null metadata answer is treated as not mobile live. A frame of 720x1280 (taller than
        // wide) counts as full style; 1280x720 does not.
        Boolean isMobileLive = AudienceMetadataManager.getInstance().isFirstMicMobileLiveStreaming();
        if (isMobileLive != null && isMobileLive) {
            MediaVideoViewSite videoSite = MediaVideoViewSiteCompat.getInstance().getFirstVideoViewFrame();
            if (videoSite != null) {
                MLog.debug(TAG, "viewSite info: " + videoSite.toString());
                return videoSite.getVideoHeight() > videoSite.getVideoWidth();
            }
            return false;
        } else {
            return false;
        }
    }

    private boolean isLandScape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }



    /**
     * Uses the context passed in rather than the field. Any difference between the visible frame
     * height and real height minus status bar counts as a shown nav bar. For example, with real
     * 2340 and status 80, the expected height is 2260, so a 2130 visible height returns true.
     */
    public boolean isShowNavBar(Context context) {
        if (null == context) {
            return false;
        }

        Rect outRect1 = new Rect();
        try {
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
        } catch (ClassCastException e) {
            e.printStackTrace();
            return false;
        }

        int activityHeight = outRect1.height();
        int statuBarHeight = ScreenUtil.getStatusBarHeight();
        int remainHeight = getRealHeight() - statuBarHeight;


        return activityHeight != remainHeight;
    }

    public int getRealHeight() {
        // Uses the application context's WindowManager, so it works without an Activity. On API 17
        // and later getRealSize includes system bars; the older getSize path excludes them.
        WindowManager wm = (WindowManager) BasicConfig.getInstance().getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= 17) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }
}
