// Stand-in for the host's built-in live-room scenes (the templates a room can show).
package com.duowan.mobile.basemedia.watchlive.template;

public enum BaseViewScene implements IViewScene {
    GENERAL,
    ENTERTAINMENT,
    ONEPIECE,
    PARTY,
    VOICEROOM,
    SOCIAL
}
