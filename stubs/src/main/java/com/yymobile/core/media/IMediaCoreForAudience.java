// Stand-in for the host's audience media core: the video streams now playing.
package com.yymobile.core.media;

import com.yymobile.core.IBaseCore;

public interface IMediaCoreForAudience extends IBaseCore {
    int getStreamListSize();

    long getVideoStreamUid();
}
