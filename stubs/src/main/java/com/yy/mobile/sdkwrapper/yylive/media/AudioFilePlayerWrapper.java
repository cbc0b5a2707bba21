// Stand-in for the media SDK's audio-file player (sound effects). No audio is rendered: it
// records what it is told (file, volume, feedback-to-mic mode, publishing, play state), and as
// there is nothing to render a file plays in no time, so the end callback follows play() (or
// resume()) on the player's media thread, unless the player was paused, stopped or reopened first.
package com.yy.mobile.sdkwrapper.yylive.media;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AudioFilePlayerWrapper {
    private static final Executor MEDIA_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "AudioFilePlayer");
        thread.setDaemon(true);
        return thread;
    });

    private enum State { IDLE, OPENED, PLAYING, PAUSED, STOPPED, ENDED }

    private State state = State.IDLE;
    private int generation;
    private String path;
    private long volume = -1;
    private int feedBackToMicMode;
    private boolean publish;
    private PlayerEndNotifyWrapper endHandle;

    public synchronized void open(String path) {
        this.path = path;
        state = State.OPENED;
        generation++;
    }

    public synchronized void setPlayerVolume(long volume) {
        this.volume = volume;
    }

    public synchronized void setFeedBackToMicMode(int mode) {
        feedBackToMicMode = mode;
    }

    public synchronized void enablePublish(boolean enable) {
        publish = enable;
    }

    public synchronized void setPlayerEndHandle(PlayerEndNotifyWrapper handle) {
        endHandle = handle;
    }

    /** Plays the opened file; without an open file nothing happens. */
    public synchronized void play() {
        if (path == null || state == State.IDLE) {
            return;
        }
        state = State.PLAYING;
        endLater();
    }

    public synchronized void pause() {
        if (state == State.PLAYING) {
            state = State.PAUSED;
        }
    }

    public synchronized void resume() {
        if (state == State.PAUSED) {
            state = State.PLAYING;
            endLater();
        }
    }

    public synchronized void stop() {
        if (state != State.IDLE) {
            state = State.STOPPED;
        }
        generation++;
    }

    private void endLater() {
        final int playing = ++generation;
        MEDIA_THREAD.execute(() -> {
            PlayerEndNotifyWrapper handle;
            synchronized (AudioFilePlayerWrapper.this) {
                if (playing != generation || state != State.PLAYING) {
                    return;
                }
                state = State.ENDED;
                handle = endHandle;
            }
            if (handle != null) {
                handle.onPlayerEnd();
            }
        });
    }

    @Override
    public synchronized String toString() {
        return "AudioFilePlayerWrapper{path=" + path + ", state=" + state + ", volume=" + volume
                + ", feedBackToMicMode=" + feedBackToMicMode + ", publish=" + publish + "}";
    }
}
