/*
 * Checks when ChannelChatFilter.filter and ChannelMsgRecvFilter.filter report a public chat line
 * as dropped (true) or kept (false). Each test starts from one entertainment channel with guest
 * limits on, uid 80001 on the admin list and nobody logged in. It then switches a rule on through
 * the ChannelChatConfig singleton or the channel info fields and sends lines from several uids.
 * The receive filter remembers who spoke, so the order of calls matters; JUnit builds a new test
 * object per test, which gives every test a fresh recvFilter. The config keys are reset after each
 * test because the singleton outlives it.
 */
package com.yy.mobile.livebizwrapper.chatscreen.filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.ChannelRoleApi;
import com.duowan.mobile.basemedia.api.channel.config.ChannelChatConfig;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.host.HostChannel;
import com.yy.mobile.host.HostLiveState;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.ChannelMsgRecvFilter;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.GiftChannelMessage;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.NoticeMessage;
import com.yymobile.core.channel.PublicChatMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The public chat's receive rules: air tickets and long ticket lines from guests, and the speak gap. */
@RunWith(RobolectricTestRunner.class)
public class ChannelChatFilterTest {
    /**
     * An air ticket that the ticket rules react to; the tests put it alone or inside longer text.
     */
    private static final String TICKET = "yymobile://channel/3003/4004";
    private ChannelInfo channel;
    private HostLiveState roles;
    private final ChannelMsgRecvFilter recvFilter = new ChannelMsgRecvFilter();

    @Before
    public void guestLimitedChannel() {
        HostChannel host = new HostChannel();
        host.channelType = ChannelInfo.ChannelType.Ent_Type;
        ChannelApi.Factory.set(host);
        host.join(1001, 2002, 80001);
        // The tests change the rules by writing fields on this channel info after setup, so the
        // filter sees this same object through the host set on ChannelApi.Factory.
        channel = host.getCurrentChannelInfo();
        channel.isGuestLimited = true;
        roles = new HostLiveState();
        // The admin list is marked as loaded and holds 80001, the one uid the tests treat as
        // admin; 80002 and 80003 stand as guests.
        roles.adminList.isReqSuccess = true;
        roles.adminList.channelAdminList.add(80001L);
        ChannelRoleApi.Factory.set(roles.channelRole);
        LoginUtil.setLoginState(false, 0);
    }

    @After
    public void rulesOff() {
        // Restores both keys on the shared config singleton so a rule switched on in one test does
        // not leak into the next.
        ChannelChatConfig.getInstance().channelChatTicketKey = false;
        ChannelChatConfig.getInstance().channelChatTextKey = false;
    }

    @Test
    public void aGuestsAirTicketIsDroppedWhereTicketsAreForbiddenButAnAdminsOrAGiftIsNot() {
        ChannelChatConfig.getInstance().channelChatTicketKey = true;
        channel.forbidGuestSendUrl = true;

        // With the ticket key and forbidGuestSendUrl both on, a guest line holding the ticket is
        // dropped. A plain guest line, the admin's ticket line and a gift whose text is only the
        // ticket all pass.
        assertTrue(ChannelChatFilter.filter(chat(80002, "来玩 " + TICKET), recvFilter));
        assertFalse(ChannelChatFilter.filter(chat(80002, "大家好"), recvFilter));
        assertFalse(ChannelChatFilter.filter(chat(80001, "来玩 " + TICKET), recvFilter));
        GiftChannelMessage gift = new GiftChannelMessage();
        gift.uid = 80002;
        gift.text = TICKET;
        assertFalse(ChannelChatFilter.filter(gift, recvFilter));
        // Turning forbidGuestSendUrl off while the key stays on lets the same guest ticket line
        // through, so both switches are needed.
        channel.forbidGuestSendUrl = false;
        assertFalse(ChannelChatFilter.filter(chat(80002, "来玩 " + TICKET), recvFilter));
    }

    @Test
    public void aGuestsTicketLineLongerThanTheLimitIsDroppedWithTheTicketCountedAsOneCharacter() {
        ChannelChatConfig.getInstance().channelChatTextKey = true;
        channel.guestMaxLength = 5;

        // The ticket counts as one character: ticket, space and two characters make 4, within the
        // limit of 5, while ticket, space and five characters make 7 and are dropped. A
        // twelve-character line without a ticket passes, so here the length limit only bites on
        // ticket lines.
        assertFalse(ChannelChatFilter.filter(chat(80002, TICKET + " 来啊"), recvFilter));
        assertTrue(ChannelChatFilter.filter(chat(80002, TICKET + " 快来一起玩"), recvFilter));
        assertFalse(ChannelChatFilter.filter(chat(80002, "没有飞机票的长长的一句话"), recvFilter));
    }

    @Test
    public void inATextLimitedChannelAGuestSpeakingAgainTooSoonIsDroppedButNotAnAdminOrTheUser() {
        channel.isTxtLimit = true;
        channel.txtLimitTime = 60;

        // With a 60-second text limit, 80002's second line right after its first is dropped, while
        // 80003's first line still passes, so the gap is kept per uid.
        assertFalse(ChannelChatFilter.filter(chat(80002, "第一句"), recvFilter));
        assertTrue(ChannelChatFilter.filter(chat(80002, "第二句"), recvFilter));
        assertFalse(ChannelChatFilter.filter(chat(80003, "别人的第一句"), recvFilter));
        // Lines from the admin 80001 pass each time, and once 80002 is the logged-in user its own
        // line passes even though it just spoke.
        assertFalse(ChannelChatFilter.filter(chat(80001, "管理员"), recvFilter));
        assertFalse(ChannelChatFilter.filter(chat(80001, "管理员又说"), recvFilter));
        LoginUtil.setLoginState(true, 80002);
        assertFalse(ChannelChatFilter.filter(chat(80002, "我自己"), recvFilter));
    }

    @Test
    public void theSpeakGapGrowsWithEachLineTooSoonAndNoticesAreNeverHeldBack() {
        ChannelMsgRecvFilter filter = new ChannelMsgRecvFilter();

        assertFalse(filter.filter(chat(80002, "1"), 1));
        assertTrue(filter.filter(chat(80002, "2"), 1));
        assertTrue(filter.filter(chat(80002, "3"), 1));
        assertFalse(filter.filter(chat(80002, "4"), 0));
        NoticeMessage notice = new NoticeMessage();
        notice.uid = 80002;
        assertFalse(filter.filter(notice, 1));
        filter.clear();
        assertFalse(filter.filter(chat(80002, "5"), 1));
    }

    /**
     * Builds a public chat line from uid and text; every test line except the gift and the notice
     * comes from here.
     */
    private static ChannelMessage chat(long uid, String text) {
        PublicChatMessage message = new PublicChatMessage();
        message.uid = uid;
        message.text = text;
        return message;
    }
}
