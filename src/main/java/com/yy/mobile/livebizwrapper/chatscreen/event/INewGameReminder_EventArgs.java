/*
 * Pairs a NewGameReminderInfo with a ClickableSpan; both fields are public and non-final, set from
 * the constructor arguments as given.
 */
package com.yy.mobile.livebizwrapper.chatscreen.event;

import android.text.style.ClickableSpan;

import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.NewGameReminderInfo;

/**
 * Description :公屏游戏提醒
 */

public class INewGameReminder_EventArgs {
    public NewGameReminderInfo mNewGameReminderInfo;

    public ClickableSpan mClickableSpan;

    public INewGameReminder_EventArgs(NewGameReminderInfo newGameReminderInfo, ClickableSpan clickableSpan) {
        mNewGameReminderInfo = newGameReminderInfo;
        mClickableSpan = clickableSpan;
    }
}
