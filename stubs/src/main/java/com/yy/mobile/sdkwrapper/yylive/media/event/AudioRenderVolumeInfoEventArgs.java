// Stand-in for the media SDK's event: the volumes of the audio being played, posted on the
// default RxBus; the live room forwards it to its own bus.
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class AudioRenderVolumeInfoEventArgs {
}
