package com.yy.mobile.livebizwrapper.guideview.event;

/**
 * Posted when the follow guide may show: the header shows its "follow for a gift" bubble over the
 * follow button once, if the guide is on.
 */
public class IsFollowGuideEvent {
}
