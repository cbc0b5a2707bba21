/*
 * Routes follow-guide lifecycle calls to two handlers: an action handler for
 * SHOW_TYPE_FOLLOW_ACTION (1) and an expand handler for SHOW_TYPE_NEW_USER_FUNCTION (6). init,
 * initFollowGuideCarrier and uninit go to both handlers, and sceneInitDone goes to the expand
 * handler. Stop, shown-state and follow-success calls pick one handler by type code, and codes
 * other than 1 and 6 do nothing. The manager is one lazily created process-wide instance. It also
 * records orientation, which isAbleToShowFollowGuide combines with the current viewing scene.
 */
package com.yy.mobile.livebizwrapper.guideview.followguide;

import com.duowan.mobile.basemedia.api.template.ViewingRoomApi;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.duowan.mobile.basemedia.watchlive.template.IViewScene;
import com.yy.mobile.util.log.MLog;

/**
 * 控制到底关注引导和行为关注引导的业务逻辑
 *
 */

public class LoginFollowGuideManager {

    private static final String TAG = "LoginFollowGuideManager";

    public static final int SHOW_TYPE_FOLLOW_ACTION = 1;
    public static final int SHOW_TYPE_NEW_USER_FUNCTION = 6;
    // 当前没弹到底关注，也没有弹行为关注
    public static final int SHOW_STATE_NONE = 0;
    // 当前正在出现到底关注或者行为关注的过程中
    public static final int SHOW_STATE_TENDING = 1;
    // 当前正在播出到底关注或者行为关注的过程中
    public static final int SHOW_STATE_SHOWING = 2;
    // 当前已经弹出到底关注或者行为关注
    public static final int SHOW_STATE_SHOWN = 3;

    public static boolean isShowing = false;

    private static LoginFollowGuideManager INSTANCE = null;

    /**
     * Defaults to false, so the manager treats the screen as portrait until setIsLandscape is
     * called.
     */
    private boolean mIsLandscape;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static LoginFollowGuideManager instance() {
        if (INSTANCE == null) {
            INSTANCE = new LoginFollowGuideManager();
        }
        return INSTANCE;
    }

    /**
     * Both handlers are built with the manager, so init and uninit only start and release them and
     * never replace them; a call after uninit reaches the released handlers.
     */
    private ActionFollowGuideHandler mActionFollowGuideHandler = new ActionFollowGuideHandler();
    private ExpandFollowGuideHandler mExpandFollowGuideHandler = new ExpandFollowGuideHandler();


    private LoginFollowGuideManager() {
    }

    public void init() {
        mActionFollowGuideHandler.init();
        mExpandFollowGuideHandler.init();
    }

    public void setIsLandscape(boolean isLandscape) {
        MLog.info(TAG, "setIsLandscape: " + isLandscape);
        mIsLandscape = isLandscape;
    }

    public void uninit() {
        mActionFollowGuideHandler.release();
        mExpandFollowGuideHandler.release();
    }

    public void sceneInitDone() {
        mExpandFollowGuideHandler.sceneInitDone();
    }

    /**
     * 停止展示关注引导
     */
    public void stopShowFollowGuide(int mShowType) {
        MLog.info(TAG, "stopShowFollowGuide: mShowType = %s", mShowType);
        // Type 6 stops the expand handler and type 1 stops the action handler; any other code is
        // logged and ignored.
        if (mShowType == SHOW_TYPE_NEW_USER_FUNCTION) {
            mExpandFollowGuideHandler.stopShowFollowGuide();
        } else if (mShowType == SHOW_TYPE_FOLLOW_ACTION) {
            mActionFollowGuideHandler.stopShowFollowGuide();
        }
    }

    /**
     * 标记是否正在展示关注引导
     * @param type 关注引导类型
     */
    public void updateFollowGuideShownState(int type, boolean isShown) {
        switch (type) {
            case SHOW_TYPE_FOLLOW_ACTION:
                mActionFollowGuideHandler.updateFollowGuideShownState(isShown);
                break;
            case SHOW_TYPE_NEW_USER_FUNCTION:
                mExpandFollowGuideHandler.updateFollowGuideShownState(isShown);
                break;
        }
    }

    /**
     * 关注主播成功时被调用
     */
    public void followAnchorSuccess(int type) {
        switch (type) {
            case SHOW_TYPE_FOLLOW_ACTION:
                mActionFollowGuideHandler.followAnchorSuccess();
                break;
            case SHOW_TYPE_NEW_USER_FUNCTION:
                mExpandFollowGuideHandler.followAnchorSuccess();
                break;
        }
    }

    /**
     * 初始化LiveFollowGuideCarrier事件——进入直播间
     */
    public void initFollowGuideCarrier(String fromTag) {
        MLog.debug(TAG, "initFollowGuideCarrier: " + fromTag);
        // Entering a room notifies both handlers, action first; fromTag is only logged.
        mActionFollowGuideHandler.enterLiveRoom();
        mExpandFollowGuideHandler.enterLiveRoom();
    }

    /**
     * 是否能展示关注引导
     */
    public boolean isAbleToShowFollowGuide() {
        // Landscape always blocks the guide; in portrait it is allowed only when the current scene
        // is the ENTERTAINMENT scene object, compared by reference.
        if(!mIsLandscape) {
            IViewScene scene =  ViewingRoomApi.Factory.get().getCurrentScene();
            return scene == BaseViewScene.ENTERTAINMENT; // 只有娱乐分类才展现关注框
        }
        return false;
    }
}
