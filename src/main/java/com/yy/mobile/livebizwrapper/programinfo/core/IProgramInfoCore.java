/*
 * Declares the core contract for the live room's program and anchor info area. It covers
 * visibility flags, the authentication mark and its background drawable, and add and remove slots
 * for noble-grade, real-love and real-love-invite views. It also covers profile data set per
 * anchor uid, whose contribution values are handed out through an OnContributionListener.
 */
package com.yy.mobile.livebizwrapper.programinfo.core;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.yy.mobile.livebizwrapper.programinfo.data.ProfileInfo;
import com.yymobile.core.IBaseCore;

public interface IProgramInfoCore extends IBaseCore {

    /**
     * 贡献值回调
     */
    public interface OnContributionListener {

        /**
         * Receives a score, a contribution count and an icon URL in a single call.
         */
        public void setContributionNms(long score, long contributionNum, String iconUrl);
    }

    public boolean isCanAnchorPopularityEntry();

    public void setOfficialInfoShow(boolean isOfficialInfoShow);

    public void setCanAnchorPopularityEntry(boolean isCanAnchorPopularityEntry);

    /**
     * 是否显示主播节目内容
     */
    @Deprecated
    public boolean isProgramInfoShow();

    /**
     * 设置节目信息是否显示
     *
     * @param isProgramInfoShow
     */
    @Deprecated
    public void setProgramInfoShow(boolean isProgramInfoShow);

    /**
     * 设置是否隐藏认证标志
     */
    public void setAuthVImgHidden(boolean isHidden);

    public Drawable getAuthVBackground();

    public void setAuthVBackground(Drawable background);

    /**
     * Only a getter is part of this contract; no setter for the join-channel error state is
     * declared here.
     */
    public boolean getJoinChannelError();

    public void addNobleGradeView(View view);

    /**
     * Takes no view argument, unlike addNobleGradeView, so callers need not keep the view they
     * added.
     */
    public void removeNobleGradeView();

    public void addRealLoveView(View view);

    public void removeRealLoveView();

    public void addRealLoveInviteView(View view);

    public void removeRealLoveInviteView();

    /**
     * 外部通过这个方法去更新贡献值
     */
    public void setProfileInfo(long uid, boolean ifNeedShow, boolean forceUpdate);

    /**
     * 获取ProfileInfo
     */
    public ProfileInfo getProfileInfo();

    /**
     * 本模块用来传出去贡献值的一个回调
     */
    public OnContributionListener getOnContributionListener();

    /**
     * 设置贡献值回调
     */
    public void setOnContributionListener(OnContributionListener onContributionListener);

    public void clearOfficialInfo();
}
