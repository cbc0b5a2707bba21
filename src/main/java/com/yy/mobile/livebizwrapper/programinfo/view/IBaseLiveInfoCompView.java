/*
 * Declares the MVP view operations that a live-info header component offers its presenter. Through
 * it the presenter pushes anchor, follow, online-count and badge updates, and attaches or detaches
 * extra views. Implementations also hand back their program-info holder.
 */
package com.yy.mobile.livebizwrapper.programinfo.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.yy.mobile.livebizwrapper.programinfo.IProgramInfoBizHolder;
import com.yy.mobile.mvp.MvpView;

public interface IBaseLiveInfoCompView extends MvpView {
    boolean isPageStarted();

    void updateAnchorAvatar(String nickName, int badgeUserImgRadius, int defaultId);

    void updateAnchorName(String nickName);

    void setBizName(String bizName);

    void updateOnlineCount(String text);

    void updateFollowState(boolean isFollow);

    void setAuthVBackground(Drawable drawable);

    void setAuthVImgHidden(boolean isHideAuthVImgBg);

    void clearAuthV();

    /**
     * A follow result carries an error message alongside the flag, while the unfollow result below
     * carries only the flag.
     */
    void onFollowResult(boolean isSuccess, String errorMsg);

    /**
     * 取消关注的结果回调
     */
    void onUnFollowedResult(boolean isSuccess);

    /**
     * 设置真爱团模块
     */
    void addRealLoveView(View realLoveView);
    /**
     * Undoes addRealLoveView. The invite view has its own separate add and remove pair.
     */
    void removeRealLoveView();

    void addRealLoveInviteView(View realLoveView);

    void removeRealLoveInviteView();

    /**
     * Gives the presenter the holder object; which instance comes back is up to the implementing
     * view.
     */
    IProgramInfoBizHolder getProgrameInfoHolder();

    void updateComponentState(boolean isEnabled);

    void setHeadIconAsChannelLogo(String logoUrl);
}
