// Stand-in for the live plug-in's side of the chat input (IChatBridgeToLivePluginCore), with the
// host's noble shout and danmu services behind it. Shouting is allowed, with the shouts left, as
// the host sets (setShout); postNobleEvent tells the shouts left on the bus
// (INNobleClient_onNobleShoutingTimesChange). A shout goes to the shout server, which takes it
// down (shouts), counts one off and tells the shouts left the same way. Sending danmu is enabled
// as set; the hot-word triggers and the saves after a send are counted; the live plug-in's
// other parts (privilege dialog, week-star status) do nothing here.
package com.yy.mobile.host;

import androidx.fragment.app.FragmentManager;

import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.chatinput.IChatBridgeToLivePluginCore;
import com.yy.mobile.livebizwrapper.chatinput.event.INNobleClient_onNobleShoutingTimesChange_EventArgs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HostChatBridge implements IChatBridgeToLivePluginCore {
    /** The shouts sent, in order. */
    public final List<String> shouts = new CopyOnWriteArrayList<>();
    /** The hot words sent from the hot-word list, in order. */
    public final List<String> wordTriggers = new CopyOnWriteArrayList<>();
    public volatile int saves;
    public volatile boolean danmuEnabled;
    public volatile boolean hideChatInputOnLiteChat;
    private volatile boolean allowShout;
    private volatile int shoutTimes;

    public void setShout(boolean allowed, int times) {
        allowShout = allowed;
        shoutTimes = times;
    }

    @Override
    public int getNobleShoutingTimes() {
        return shoutTimes;
    }

    @Override
    public void postNobleEvent() {
        RxBus.getDefault().post(new INNobleClient_onNobleShoutingTimesChange_EventArgs(shoutTimes, 0, ""));
    }

    @Override
    public void isWordTrigger(String sendData) {
        wordTriggers.add(sendData);
    }

    @Override
    public boolean isAllowShout() {
        return allowShout;
    }

    @Override
    public void showDanmuPrivilegeDialog(FragmentManager fm, String tittle, String message) {
    }

    @Override
    public void updateWeekStarRichTopStatus(boolean isHost) {
    }

    @Override
    public void saveSpForSendMessage() {
        saves++;
    }

    @Override
    public void sendNobleMsgAndStatistic(String message) {
        shouts.add(message);
        shoutTimes = Math.max(0, shoutTimes - 1);
        postNobleEvent();
    }

    @Override
    public boolean checkEnableStatus() {
        return danmuEnabled;
    }

    @Override
    public boolean isNewUserTaskHideChatInputPop() {
        return hideChatInputOnLiteChat;
    }
}
