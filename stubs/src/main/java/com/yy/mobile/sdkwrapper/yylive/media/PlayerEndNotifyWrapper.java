// Stand-in for the media SDK's audio-file player end callback; it may be called on a media thread.
package com.yy.mobile.sdkwrapper.yylive.media;

public interface PlayerEndNotifyWrapper {
    void onPlayerEnd();
}
