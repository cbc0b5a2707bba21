/*
 * Joins channel 1001/2002 through the script, then posts channel-link events straight onto RxBus
 * and settles. Each test then checks the toasts, chat lines and Host.chat.notices. The tests
 * differ in whose ban it is and which channel the event names, which shows which events reach the
 * screen.
 */
package com.yy.mobile.livebizwrapper.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onDisableText_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onForbiddenUserText_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yymobile.core.channel.ChannelInfo;

import org.junit.Test;

/** Ban and channel-setting notices through PublicScreenBannedCtrl. */
public class BannedNoticeTest extends ChatScreenTestBase {

    @Test
    public void theUsersOwnBanShowsAToastAndANoticeLine() throws Exception {
        run("join 1001 2002 80001", "login 70001 小明");
        // 1001, 2002 and 70001 repeat the joined channel and the logged-in uid, which the test
        // treats as the user's own ban.
        RxBus.getDefault().post(new IChannelLinkClient_onDisableText_EventArgs(1001, 2002, 70001, true));
        // settle runs the main looper, so the event's handlers and the toast have run before
        // screen() is read.
        script.settle();

        String screen = screen();
        assertTrue(screen, screen.contains("[toast] 你已被管理员禁言"));
        assertTrue(screen, screen.contains("通知：你已被管理员禁止在本频道发言"));
    }

    @Test
    public void aBanInAnotherChannelIsNotShown() throws Exception {
        run("join 1001 2002 80001", "login 70001 小明");
        // 2999 differs from the joined sub channel 2002, so no ban text of any kind may appear.
        RxBus.getDefault().post(new IChannelLinkClient_onDisableText_EventArgs(1001, 2999, 70001, true));
        script.settle();

        assertFalse(screen(), screen().contains("禁言"));
    }

    @Test
    public void anotherUsersBanIsAnnouncedOnceTheirProfileArrives() throws Exception {
        // The profile of 80009 is put in before the event so that the notice can carry the user's
        // name.
        Host.users.putUser(80009, "小黑");
        run("join 1001 2002 80001", "login 70001 小明");
        RxBus.getDefault().post(new IChannelLinkClient_onForbiddenUserText_EventArgs(1001, 2002, 80009, true, 1, 80001));
        script.settle();

        assertTrue(screen(), screen().contains("通知：小黑 被管理员禁言"));
        // The exact string match means this is the only notice recorded, not one among others.
        assertEquals("[通知：小黑 被管理员禁言]", Host.chat.notices.toString());
    }

    @Test
    public void channelSettingChangesAreAnnouncedInTheGeneralTemplateButNotTheFirstFill() throws Exception {
        // Set before the join so the channel is in the general template from the start.
        Host.channel.setTemplateId("0");
        run("join 1001 2002 80001");
        ChannelInfo old = new ChannelInfo();
        old.channelType = ChannelInfo.ChannelType.Ent_Type;
        ChannelInfo now = new ChannelInfo();
        now.channelType = ChannelInfo.ChannelType.Ent_Type;
        now.channelMode = ChannelInfo.ChannelMode.ADMIN_Mode;
        // The new info differs from the old only in channelMode, so exactly one change notice is
        // expected. The exact match below also shows that joining, the first fill, added none.
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelInfo_EventArgs(now, old));
        script.settle();

        assertEquals("[管理员把当前频道模式设置为主席模式，只有管理员可发言。]", Host.chat.notices.toString());
        assertTrue(screen(), screen().contains("管理员把当前频道模式设置为主席模式"));
    }
}
