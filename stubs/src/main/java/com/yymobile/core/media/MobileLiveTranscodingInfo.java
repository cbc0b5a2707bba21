// Stand-in for the host's MobileLiveTranscodingInfo: the transcoding settings of a mobile
// broadcast. The live room only passes it through its events, so it carries nothing here.
package com.yymobile.core.media;

public class MobileLiveTranscodingInfo {
}
