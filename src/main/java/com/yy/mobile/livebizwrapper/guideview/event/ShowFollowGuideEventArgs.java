/*
 * Bus event telling listeners to show or hide a follow guide; ActionFollowGuideHandler posts it
 * with type 1, with true to show and false to hide.
 */
package com.yy.mobile.livebizwrapper.guideview.event;

/**
 * <pre>
 *   展示 or 隐藏 关注引导
 * </pre>
 */
public class ShowFollowGuideEventArgs {
    /**
     * Guide kind, matching the sending handler's getType value.
     */
    public int mType;
    public boolean mIsShow;

    public ShowFollowGuideEventArgs(int type, boolean isShow) {
        mType = type;
        mIsShow = isShow;
    }

    @Override
    public String toString() {
        return "ShowFollowGuideEventArgs{" +
                "mType=" + mType +
                ", mIsShow=" + mIsShow +
                '}';
    }
}
