// Stand-in shell: to be filled from its callers.
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class AudioSpeakerInfoEventArgs {
}
