package com.yy.mobile.livebizwrapper.example;

import android.app.Application;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi;
import com.duowan.mobile.basemedia.api.channel.audience.IAudienceCore;
import com.duowan.mobile.basemedia.api.channel.hiidoStatistic.IHiddoStatisticChannelCore;
import com.duowan.mobile.basemedia.api.channel.ChannelRoleApi;
import com.duowan.mobile.basemedia.api.channel.IChannelJumpDiversity;
import com.duowan.mobile.basemedia.api.video.VideoLayoutApi;
import com.duowan.mobile.livebasebiz.api.LiveBizApiManager;
import com.duowan.mobile.livebasebiz.lianmai.ILianMaiCore;
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore;
import com.duowan.mobile.livebasebiz.publicmessage.ICommonScreenCore;
import com.duowan.mobile.basemedia.api.template.ViewingRoomApi;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.duowan.mobile.basemedia.watchlive.template.IViewScene;
import com.duowan.mobile.main.kinds.KindStorage;
import com.duowan.mobile.main.kinds.Kinds;
import com.yy.datacenter.LiveRoomDataCenter;
import com.yy.mobile.apkmode.ApkModeManager;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.baseapi.chatroom.ChatRoomApi;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.host.HostAudience;
import com.yy.mobile.host.HostChannel;
import com.yy.mobile.host.HostChannelPower;
import com.yy.mobile.host.HostContribution;
import com.yy.mobile.host.HostLogin;
import com.yy.mobile.host.HostMicAudience;
import com.yy.mobile.host.HostNobleSeats;
import com.yy.mobile.host.HostStatistic;
import com.yy.mobile.host.HostUsers;
import com.yy.mobile.livebizwrapper.contribution.IContributionCore;
import com.yy.mobile.livebizwrapper.micaudience.IMicAudienceCore;
import com.yy.mobile.livebizwrapper.nobleseat.core.INobleSeatCore;
import com.yy.mobile.host.HostActiveUser;
import com.yy.mobile.host.HostAdvertisement;
import com.yy.mobile.host.HostChannelTitle;
import com.yy.mobile.host.HostNewUserTask;
import com.yy.mobile.host.HostOfficialChannel;
import com.yy.mobile.host.HostProgramInfo;
import com.yy.mobile.host.HostSubscribe;
import com.yy.mobile.livebasebiz.IMicAudienceDiversity;
import com.yy.mobile.livebizwrapper.BuildConfig;
import com.yy.mobile.livebizwrapper.advertisement.IAdvertisementCore;
import com.yy.mobile.livebizwrapper.officialchannel.IChannelInfoOfficialUICore;
import com.yy.mobile.livebizwrapper.officialchannel.IChannelOfficialInfoCore;
import com.yy.mobile.livebizwrapper.programinfo.core.IProgramInfoCore;
import com.yy.mobile.livebizwrapper.slidefunction.core.IActiveUserCore;
import com.yy.mobile.livebizwrapper.task.INewUserTaskInterceptCore;
import com.yy.mobile.host.HostChatEmotion;
import com.yy.mobile.host.HostChatScreen;
import com.yy.mobile.host.HostChatScreenToast;
import com.yy.mobile.host.HostLiveBizApis;
import com.yy.mobile.host.HostLiveState;
import com.yy.mobile.host.HostPublicMessage;
import com.yy.mobile.livebasebiz.IChatScreenDiversity;
import com.yy.mobile.livebizwrapper.chatscreen.IPublicChatScreenToastCore;
import com.yy.mobile.livebizwrapper.chatscreen.IPublicMessageCore;
import com.yy.mobile.livebizwrapper.chatscreen.IPublicMessageToLivePlugin;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.ent.EntCore;
import com.yymobile.core.subscribe.IHpSubscribeCore;
import com.yymobile.core.businesstranport.IBridgeToMainPluginCore;
import com.yymobile.core.live.livecore.JoinChannelIntent;
import com.yymobile.core.maskedkingbiz.MaskedKingApi;
import com.yymobile.core.media.IMediaCoreForAudience;
import com.yymobile.core.sensitivewords.ISensitiveWordsCore;
import com.yymobile.core.statistic.IBaseHiidoStatisticCore;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.user.IUserCore;

import java.util.Arrays;
import java.util.Collections;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * What the host app sets up before the live room runs: its context, its services (channel,
 * sign-in, viewing room, the cores the header and the audience row use), the A/B tests and the
 * live-room store, afresh for each live room. The host's timers run on the main looper, so a
 * script's "wait" passes their time.
 */
public final class Host {
    public static HostChannel channel;
    public static HostLogin login;
    public static KindStorage abTests;
    public static IViewScene scene;
    public static HostNobleSeats nobleSeats;
    public static HostContribution contribution;
    public static HostAudience audience;
    public static HostMicAudience micAudience;
    public static HostStatistic statistic;
    public static HostSubscribe subscribe;
    public static HostUsers users;
    public static HostOfficialChannel official;
    public static HostProgramInfo programInfo;
    public static HostAdvertisement ads;
    public static HostChannelTitle channelTitle;
    public static HostNewUserTask newUserTask;
    public static HostActiveUser activeUser;
    public static HostChatEmotion chat;
    public static HostChatScreen chatScreen;
    public static HostLiveState liveState;
    public static HostLiveBizApis liveBizApis;
    public static HostPublicMessage publicMessage;

    private Host() {
    }

    public static void init(Application app) {
        BasicConfig.getInstance().setAppContext(app);
        channel = new HostChannel();
        login = new HostLogin();
        abTests = new KindStorage();
        scene = BaseViewScene.ENTERTAINMENT;
        chat = new HostChatEmotion();
        chatScreen = new HostChatScreen();
        liveState = new HostLiveState();
        liveBizApis = new HostLiveBizApis();
        app.registerActivityLifecycleCallbacks(YYActivityManager.INSTANCE);
        RxJavaPlugins.setComputationSchedulerHandler(s -> new LooperClockScheduler());
        ChannelApi.Factory.set(channel);
        ChannelLoginPowerApi.Factory.set(new HostChannelPower());
        ViewingRoomApi.Factory.set(new ViewingRoomApi() {
            @Override
            public IViewScene getCurrentScene() {
                return scene;
            }
        });
        CoreApiManager.getInstance().registerApi(BaseFragmentApi.class, login);
        CoreFactory.registerCore(INobleSeatCore.class, nobleSeats = new HostNobleSeats());
        CoreFactory.registerCore(IContributionCore.class, contribution = new HostContribution());
        CoreFactory.registerCore(IAudienceCore.class, audience = new HostAudience());
        CoreFactory.registerCore(IMicAudienceCore.class, micAudience = new HostMicAudience());
        CoreFactory.registerCore(IBridgeToMainPluginCore.class, login);
        CoreFactory.registerCore(IChatEmotionCore.class, chat);
        CoreFactory.registerCore(IChatScreenDiversity.class, chatScreen);
        CoreFactory.registerCore(ISensitiveWordsCore.class, chatScreen);
        CoreFactory.registerCore(IChannelJumpDiversity.class, chatScreen);
        CoreFactory.registerCore(ICommonScreenCore.class, chatScreen);
        CoreFactory.registerCore(IMobileLiveCore.class, liveState);
        CoreFactory.registerCore(IMediaCoreForAudience.class, liveState);
        CoreFactory.registerCore(ILianMaiCore.class, liveState);
        VideoLayoutApi.setInstance(liveState.videoLayout);
        ChatRoomApi.setInstance(liveState.chatRoom);
        MaskedKingApi.setInstance(liveState.maskedKing);
        ChannelRoleApi.Factory.set(liveState.channelRole);
        LiveBizApiManager.setApis(liveBizApis, liveBizApis);
        CoreFactory.registerCore(IPublicMessageToLivePlugin.class, publicMessage = new HostPublicMessage(login));
        CoreFactory.registerCore(IPublicMessageCore.class, publicMessage);
        CoreFactory.registerCore(IPublicChatScreenToastCore.class, new HostChatScreenToast());
        JoinChannelIntent.setJoiner((context, intent) -> channel.join(intent.getTopSid(), intent.getSubSid(), 0));
        String[] kinds = Arrays.copyOf(BuildConfig.KINDS_INJECT_NAME_ARRAY, BuildConfig.KINDS_INJECT_NAME_ARRAY.length + 1);
        kinds[kinds.length - 1] = "hostabtest";
        Kinds.init(abTests, kinds);
        LiveRoomDataCenter.INSTANCE.init(Collections.emptyList());
        LoginUtil.setLoginState(false, 0);
        ApkModeManager.setMiniMode(false);
        CoreFactory.registerCore(IHiidoStatisticCore.class, statistic = new HostStatistic());
        CoreFactory.registerCore(IHiddoStatisticChannelCore.class, statistic);
        CoreFactory.registerCore(IBaseHiidoStatisticCore.class, statistic);
        CoreFactory.registerCore(ISubscribeCore.class, subscribe = new HostSubscribe());
        CoreFactory.registerCore(IHpSubscribeCore.class, subscribe);
        CoreFactory.registerCore(IUserCore.class, users = new HostUsers());
        CoreFactory.registerCore(IProfileCore.class, users);
        CoreFactory.registerCore(IMicAudienceDiversity.class, () -> true);
        CoreFactory.registerCore(IChannelOfficialInfoCore.class, official = new HostOfficialChannel());
        CoreFactory.registerCore(IChannelInfoOfficialUICore.class, official);
        CoreFactory.registerCore(IProgramInfoCore.class, programInfo = new HostProgramInfo());
        CoreFactory.registerCore(IAdvertisementCore.class, ads = new HostAdvertisement());
        EntCore.setServer(channelTitle = new HostChannelTitle());
        CoreFactory.registerCore(INewUserTaskInterceptCore.class, newUserTask = new HostNewUserTask());
        CoreFactory.registerCore(IActiveUserCore.class, activeUser = new HostActiveUser());
    }
}
