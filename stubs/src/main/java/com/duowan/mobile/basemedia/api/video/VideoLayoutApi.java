// Stand-in for the host's video layout service: the extra layout flags of the current room
// ("is_vote", "is_topic", ...). The host sets its implementation once with setInstance;
// getInstance answers null before that.
package com.duowan.mobile.basemedia.api.video;

import java.util.Map;

public abstract class VideoLayoutApi {
    private static volatile VideoLayoutApi instance;

    public static VideoLayoutApi getInstance() {
        return instance;
    }

    public static void setInstance(VideoLayoutApi api) {
        instance = api;
    }

    public abstract Map<String, String> getExtend();
}
