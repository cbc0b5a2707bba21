/*
 * Bus event asking to show or hide a guide flow, tagged with where the request came from.
 */
package com.yy.mobile.livebizwrapper.guideview.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShowGuideFlowEventArgs {

    public static final int FROM_UNKNOWN = 0;

    //结束直播后的引导流程
    public static final int FROM_END_LIVE = 1 << 1;

    public boolean isShow;
    /**
    * @see GuideFlowFromType
    */
    public int from;

    /**
     * from is meant to be one of the FROM_ constants; the annotation has no members and SOURCE
     * retention, so nothing checks the value at runtime.
     */
    public ShowGuideFlowEventArgs(@GuideFlowFromType int from, boolean isShow) {
        this.from = from;
        this.isShow = isShow;
    }

    @Override
    public String toString() {
        // Prints only isShow; the from field is not included.
        return "ShowGuideFlowEventArgs{" +
                "isShow=" + isShow +
                '}';
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GuideFlowFromType {
    }
}
