/*
 * Carries a list of ChatFastSpeech entries as an event payload. The constructor keeps the given
 * reference, so getSpeechList returns that same list, or null.
 */
package com.yy.mobile.livebizwrapper.chatinput.event;

import com.duowan.mobile.livebasebiz.privatechat.ChatFastSpeech;

import java.util.List;

/**
 * 快捷短语列表回调
 */
public final class IChatEmotionClient_onGetSpeechList_EventArgs {
    final private List<ChatFastSpeech> mSpeechList;

    public IChatEmotionClient_onGetSpeechList_EventArgs(List<ChatFastSpeech> speechList) {
        this.mSpeechList = speechList;
    }

    public List<ChatFastSpeech> getSpeechList() {
        return mSpeechList;
    }

}
