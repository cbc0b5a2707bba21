// Stand-in for the sound effect parameters read from JSON (Gson): the reverb effect id.
package com.yy.mobile.sdkwrapper.yylive.media;

public class SoundEffectModel {
    public int mReverbId;
}
