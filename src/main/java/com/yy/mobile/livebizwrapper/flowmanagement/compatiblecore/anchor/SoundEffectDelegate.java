/*
 * Plays sound-effect files one at a time from a first-in-first-out list holding at most three
 * paths. addAndPlaySoundEffect appends a path and starts playback if idle. playSoundEffect opens
 * the head path on a lazily created AudioFilePlayerWrapper. The player's end notice is posted to a
 * main-looper handler, which stops the player, announces the end, removes the path, clears the
 * playing flag and plays the next path. The path list, the playing flag and currentPlayer are
 * shared across these steps, and clearSoundEffectList resets all three. Reverb setup and
 * virtual-mic volume are separate pass-through calls.
 */
package com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.anchor;

import android.os.Looper;
import android.text.TextUtils;

import com.duowan.mobile.livebasebiz.event.ILiveClient_onSoundEffectPlayEnd_EventArgs;
import com.google.gson.Gson;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.BaseDelegate;
import com.yy.mobile.sdkwrapper.yylive.media.AudioFilePlayerWrapper;
import com.yy.mobile.sdkwrapper.yylive.media.MediaVideoProtocol;
import com.yy.mobile.sdkwrapper.yylive.media.PlayerEndNotifyWrapper;
import com.yy.mobile.sdkwrapper.yylive.media.SoundEffectModel;
import com.yy.mobile.startlive.api.manager.AudioFilterManager;
import com.yy.mobile.startlive.api.manager.MicManager;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.ArrayList;

/**
 * 音效播放类。<br/>
 * 此类提供的是根据文件的绝对路径播放音效的方法，
 * 并维护了一个先进先出的播放队列，插入播放队列的个数不得大于3，
 * 超过3个将不能继续往播放队列插入音效。
 *
 * 此类依赖了{@link AudioFilePlayerWrapper}，并做了拓展
 */
public class SoundEffectDelegate extends BaseDelegate {

    private static final String TAG = "SoundEffectDelegate";

    /**
     * -1 means no volume has been set; a newly created player receives the volume only when it is
     * >= 0.
     */
    private long volume = -1;
    /**
     * Pending paths in play order; index 0 is the one playing, and it is removed only when its end
     * notice runs.
     */
    private ArrayList<String> soundEffectPathList;

    /**
     * Set after play() and cleared by the end notice or by clearSoundEffectList; while it is true,
     * playSoundEffect starts nothing.
     */
    private boolean isSoundEffectPlaying = false;

    private SafeDispatchHandler safeMediaCoreDispatchHandler;
    private Gson mGson;

    public SoundEffectDelegate() {
        soundEffectPathList = new ArrayList<>();
        safeMediaCoreDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper());
        mGson = new Gson();
    }

    public void setSoundEffectParam(String param) {
        MLog.info(TAG, "#setSoundEffectParam param = %s", param);
        // Audio publishing to the group starts before param is checked, so it happens even when
        // param is empty or unparsable.
        MicManager.getInstance().startPublishAudioToGroup();

        MLog.info(TAG, "#setSoundEffectParam param = %s", param);
        if (mGson == null || TextUtils.isEmpty(param)) {
            return;
        }
        // param is JSON for SoundEffectModel, and only its mReverbId is applied.
        SoundEffectModel model = mGson.fromJson(param, SoundEffectModel.class);
        if (model != null) {
            AudioFilterManager.getInstance().setSoundEffect(model.mReverbId);
        }
    }

    public boolean addAndPlaySoundEffect(String path) {
        int size = soundEffectPathList.size();
        MLog.info(TAG, "addAndPlaySoundEffect: path:%s, path list size:%d", path, size);
        // The count includes the effect currently playing, so with one playing, two more can wait,
        // and a fourth call returns false.
        if (size >= 3) {
            return false;
        }
        soundEffectPathList.add(path);
        // Starts playback only when idle; otherwise the path waits until earlier effects end.
        playSoundEffect();
        return true;
    }

    public void clearSoundEffectList() {
        MLog.info(TAG, "clearSoundEffectList");
        soundEffectPathList.clear();
        isSoundEffectPlaying = false;
        if (currentPlayer != null) {
            currentPlayer.stop();
            // The player reference is dropped after a 200 ms delay instead of at once; a play
            // started within that window reuses the stopped player, which is then kept.
            YYTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (currentPlayer != null && !isSoundEffectPlaying) {
                        currentPlayer = null;
                    }
                }
            }, 200);
        } else {
            MLog.error(TAG, "clearSoundEffectList: null currentPlayer");
        }
    }

    public boolean isSoundEffectPlaying() {
        return isSoundEffectPlaying;
    }

    public void pauseSoundEffect() {
        MLog.info(TAG, "pauseSoundEffect");
        if (currentPlayer != null) {
            currentPlayer.pause();
        } else {
            MLog.error(TAG, "pauseSoundEffect: currentPlayer null");
        }
    }

    /**
     * Created lazily by playSoundEffect and reused for every later effect until a clear drops it.
     */
    private AudioFilePlayerWrapper currentPlayer;

    public void setPlayerVolume(long volume){
      // Stored so that a player created later also gets this volume.
      this.volume = volume;
      if(currentPlayer != null) {
          currentPlayer.setPlayerVolume(volume);
      }
    }

    public void resumeSoundEffect() {
        MLog.info(TAG, "resumeSoundEffect");
        if (currentPlayer != null) {
            currentPlayer.resume();
        } else {
            MLog.error(TAG, "resumeSoundEffect: currentPlayer null");
        }
    }

    public boolean setVirtualMicVolume(int volume) {
        MLog.info(TAG, "setVirtualMicVolume: volume:%d", volume);
        MediaVideoProtocol mediaVideo = MediaVideoProtocol.Factory.get();
        // Returns false when no MediaVideoProtocol instance is available.
        return mediaVideo != null && mediaVideo.setVirtualMicVolume(volume);
    }

    private void playSoundEffect() {
        if (!isSoundEffectPlaying) {
            int size = soundEffectPathList.size();
            MLog.info(TAG, "playSoundEffect inner path list size:%d", size);
            if (size > 0) {
                final String path = soundEffectPathList.get(0);
                if (currentPlayer == null) {
                    currentPlayer = new AudioFilePlayerWrapper();
                    if(volume >= 0) {
                        currentPlayer.setPlayerVolume(volume);
                    }
                    MLog.info(TAG, "AudioFilePlayer = " + currentPlayer);
                }
                // The one shared player is reopened with each new path rather than a new player
                // being created per effect.
                currentPlayer.open(path);
                currentPlayer.setFeedBackToMicMode(2);
                currentPlayer.setPlayerEndHandle(new PlayerEndNotifyWrapper() {
                    @Override
                    public void onPlayerEnd() {
                        MLog.info(TAG, "AudioFilePlayer onPlayEnd");
                        // The end notice is moved onto the main-looper handler before the list and
                        // flag are touched.
                        safeMediaCoreDispatchHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (currentPlayer != null) {
                                    currentPlayer.stop();
                                }
                                RxBus.getDefault().post(new ILiveClient_onSoundEffectPlayEnd_EventArgs(path));
                                // remove(Object) drops the first equal entry, which is the head
                                // just played even if the same path was queued twice; if a clear
                                // ran first, it removes nothing.
                                soundEffectPathList.remove(path);
                                isSoundEffectPlaying = false;
                                // Chains to the next queued path, so one addAndPlaySoundEffect
                                // call can lead to up to three effects playing back to back.
                                playSoundEffect();
                            }
                        });
                    }
                });
                currentPlayer.enablePublish(true);
                currentPlayer.play();
                // Set only after play(), so a later call to playSoundEffect is refused until this
                // effect ends or the list is cleared.
                isSoundEffectPlaying = true;
            }
        } else {
            MLog.error(TAG, "playSoundEffect isSoundEffectPlaying is true");
        }
    }
}
