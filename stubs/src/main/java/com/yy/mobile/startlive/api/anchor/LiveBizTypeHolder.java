// Stand-in for the start-live SDK's holder of the current live business type. The start-live side
// (or the host) records it with setLiveBizType; none is held until then.
package com.yy.mobile.startlive.api.anchor;

public final class LiveBizTypeHolder {
    private static final LiveBizTypeHolder INSTANCE = new LiveBizTypeHolder();

    private volatile LiveBizType liveBizType;

    private LiveBizTypeHolder() {
    }

    public static LiveBizTypeHolder getInstance() {
        return INSTANCE;
    }

    public void setLiveBizType(LiveBizType type) {
        liveBizType = type;
    }

    public boolean isLinkMic() {
        return liveBizType == LiveBizType.LINK_MIC;
    }
}
