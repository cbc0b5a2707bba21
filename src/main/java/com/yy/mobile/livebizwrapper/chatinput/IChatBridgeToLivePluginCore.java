/*
 * Declares the calls that the chat input side makes into the live plugin, covering noble shouting,
 * a danmu privilege dialog, week-star status, message sending and enable checks.
 */
package com.yy.mobile.livebizwrapper.chatinput;

import androidx.fragment.app.FragmentManager;

public interface IChatBridgeToLivePluginCore {

    int getNobleShoutingTimes();

    void postNobleEvent();

    void isWordTrigger(String sendData);

    boolean isAllowShout();

    void showDanmuPrivilegeDialog(FragmentManager fm, String tittle, String message);

    void updateWeekStarRichTopStatus(boolean isHost);

    void saveSpForSendMessage();

    void sendNobleMsgAndStatistic(String message);

    boolean checkEnableStatus();

    boolean isNewUserTaskHideChatInputPop();
}
