/*
 * Extends MvpView, so a presenter drives the chat area only through these calls. Message lists are
 * passed as lists of ChannelMessage or its subtypes.
 */
package com.yy.mobile.livebizwrapper.chatscreen.view;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.yy.mobile.livebizwrapper.chatscreen.event.ShowQuickPopupEvent;
import com.yy.mobile.mvp.MvpView;
import com.yymobile.core.channel.ChannelMessage;

import java.util.List;

/**
 * 公聊区的视图：展示消息、复制/举报气泡，并调整公聊区大小。
 */
public interface IPublicScreenView extends MvpView {
    void appendMsg(List<? extends ChannelMessage> data);

    void insertMsg(List<? extends ChannelMessage> data);

    void showBubbleWindow(ShowQuickPopupEvent event);

    void dismissBubbleWindow();

    void notifyDataChange();

    void setPublicScreenSize(int w, int h);

    Activity getChatActivity();

    /**
     * May return null, so callers must check before use.
     */
    @Nullable
    FragmentManager getHostFragmentManager();
}
