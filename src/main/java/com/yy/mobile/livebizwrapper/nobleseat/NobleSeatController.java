/*
 * Shows a horizontal strip of seats in a live room, built from three sources in a fixed priority:
 * the contribution rank list, noble seat entries, and online audience members (with virtual users
 * as extra padding). Bus events fill the shared collections from worker threads, and each change
 * asks the main-thread dataHandler for a delayed MESSAGE_UPDATE_UI. Pending update messages are
 * merged into one, so a burst of events causes a single rebuild. updateNobleSeatUI sorts and
 * merges the collections off the main thread, caps the result at SHOW_LIMIT_COUNT, and posts it to
 * the adapter. init must run before any message has an effect, and onDispose resets that gate.
 */
package com.yy.mobile.livebizwrapper.nobleseat;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.audience.AudienceInfo;
import com.duowan.mobile.basemedia.api.channel.audience.IAudienceCore;
import com.duowan.mobile.basemedia.api.event.IAudienceClient_onGetAudienceList_EventArgs;
import com.duowan.mobile.livebasebiz.publicmessage.CustomChatMessage;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EmptyEventCompat;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.component.LiveBizComponentLinkProvider;
import com.yy.mobile.livebizwrapper.contribution.ContributionBean;
import com.yy.mobile.livebizwrapper.contribution.ContributionListRspEvent;
import com.yy.mobile.livebizwrapper.contribution.IContributionCore;
import com.yy.mobile.livebizwrapper.events.IMicAudienceClient_onOnlineAudienceSuccessedNotify_EventArgs;
import com.yy.mobile.livebizwrapper.events.INobleSeatClient_onNobleSeatInfoRemoveRsp_EventArgs;
import com.yy.mobile.livebizwrapper.events.INobleSeatClient_onNobleSeatInfoRsp_EventArgs;
import com.yy.mobile.livebizwrapper.micaudience.IMicAudienceCore;
import com.yy.mobile.livebizwrapper.nobleseat.core.INobleSeatCore;
import com.yy.mobile.livebizwrapper.nobleseat.core.NobleSeatProtocol;
import com.yy.mobile.livebizwrapper.nobleseat.core.SendGiftTipsEvent;
import com.yy.mobile.livebizwrapper.nobleseat.core.SpannableStringUtils;
import com.yy.mobile.livebizwrapper.nobleseat.ui.NobleSeatLayoutManager;
import com.yy.mobile.livebizwrapper.nobleseat.ui.NobleSeatV2Adapter;
import com.yy.mobile.plugin.main.event.IAnchorInfoCardClient_onShowAnchorCardWithTLove_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestBasicUserInfo_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityCheckUtils;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Acts as the adapter's identity-icon source and as the receiver of the biz holder created through
 * LiveBizComponentLinkProvider. Marquee, personal card and icon lookups go to that holder, and
 * each of them does nothing while the holder is null.
 */
public class NobleSeatController extends EmptyEventCompat
        implements NobleSeatV2Adapter.LoadIdentityIconResIdListener,
        LiveBizComponentLinkProvider.OnHolderCreatedWithDefaultListener<INobleSeatBizHolder> {
    private static final String TAG = "NobleSeatController";

    /**
     * Period of the self-rescheduling audience-list poll, in milliseconds (30 s).
     */
    private static final long REQUEST_ONLINE_LIST_INTERVAL = 30000L;
    /**
     * Normal delay before a queued UI rebuild. Events that arrive within this window share one
     * rebuild.
     */
    private static final long DEFAULT_UPDATE_UI_INTERVAL = 2500;
    /**
     * Shorter rebuild delay for the first noble response and for contribution rank responses, so
     * early data appears quickly.
     */
    private static final long MIN_UPDATE_UI_INTERVAL = 800;
    /**
     * Two minutes (2 * 60 * 1000 = 120000 ms) after init or rejoin, the one-time send-gift tip is
     * considered.
     */
    private static final long SHOW_TIPS_TIME_DELAY = (2 * 60 * 1000);
    /**
     * The MESSAGE_* values are dataHandler "what" codes. They must stay distinct, because
     * hasMessages and removeMessages match on them.
     */
    private static final int MESSAGE_UPDATE_UI = 1;
    private static final int MESSAGE_SHOW_SENDGIFT_TIPS = 2;
    private static final int MESSAGE_SHOW_NOBODY_SEAT = 3;
    private static final int MESSAGE_HIDE_NOBODY_SEAT = 4;
    private static final int MESSAGE_MARQUEE_SHOW_FINISHED = 5;
    private static final int MESSAGE_REVERT_LISTVIEW = 6;
    private static final int MESSAGE_PLAY_ANIMATION = 7;
    /**
     * Maximum number of items shown in the strip. It also caps the contribution slice and decides
     * when audience padding and polling stop.
     */
    private static final int SHOW_LIMIT_COUNT = 20;
    /**
     * Number of entries kept in mNobleSeatList after each sort. Entries beyond this rank are
     * dropped from the map.
     */
    private static final int NOBLELIST_SIZE_LIMIT = 88;

    private Activity mContext;
    private RecyclerView mRecyclerView;
    private NobleSeatV2Adapter mAdapter;
    private FragmentManager fragmentManager;

    /**
     * Set from outside through onOrientationChanges and passed on in the anchor-card event.
     */
    private boolean isLandscapeState = false;
    /**
     * hasClickItem, curUid and curIconUrl hold one pending click while its profile request is in
     * flight. onRequestProfile reads them and clears the flag.
     */
    private boolean hasClickItem = false;
    private long curUid = 0;
    private String curIconUrl = "";

    /**
     * Uids waiting to be removed from mNobleSeatList. removeNobleSeatData drains this list.
     */
    private Vector<Uint32> mNobleSeatRemoveList = new Vector<>();

    /**
     * Contribution rank entries converted to MobileNobleInfo. They always come first in the
     * displayed list and are trimmed to 20.
     */
    private Vector<NobleSeatProtocol.MobileNobleInfo> mContributionList = new Vector<>();

    /**
     * Noble entries keyed by uid. The map is synchronized, and LinkedHashMap order matters:
     * sortNobleSeatList2 re-inserts entries in sorted order so that later iteration follows the
     * ranking. Iteration must hold the map's lock.
     */
    private Map<Long, NobleSeatProtocol.MobileNobleInfo> mNobleSeatList = Collections
            .synchronizedMap(new LinkedHashMap<Long, NobleSeatProtocol.MobileNobleInfo>());
    /**
     * Remembers audience portrait URLs by uid, so a later build without cached user info can still
     * show a face. Cleared on dispose.
     */
    private Map<Long, String> mPortraitUrlCacheMap = new HashMap<>();

    /**
     * True until the first noble response is handled. That first response gets the short refresh
     * delay, and onResume only restarts polling once it is false.
     */
    private volatile boolean isFirst = true;
    /**
     * Lets onNobleSeatInfoRemoveRsp ignore one initial remove packet that contains only the
     * logged-in user.
     */
    private volatile boolean isFirstRemove = true;
    // 界面是否初始化过
    private boolean isInit = false;
    // 是否可以刷新数据
    private boolean canFlushData = true;
    private boolean isShowedSendGiftTips = false;
    private boolean isCanShowAnimation = true;
    /**
     * The first rank response after init or rejoin always uses the short refresh delay, even on
     * the slow-device path.
     */
    private boolean isFirstContributionUser = true;
    /**
     * Marquee message waiting to be shown. It is kept until the holder accepts it, then set to
     * null.
     */
    private ChannelMessage marqueeMsg;
    private INobleSeatBizHolder nobleSeatBizHolder;
    /**
     * Count of contribution plus noble items in the last built list. Once it reaches
     * SHOW_LIMIT_COUNT, audience fetching and padding stop.
     */
    private volatile int localContributionAndNobleCount = 0;
    /**
     * topSid and subSid identify the current channel. onGetAudienceList uses them to drop
     * responses that belong to another channel.
     */
    private long topSid;
    private long subSid;

    private RecyclerView.OnScrollListener listScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Values 1 and 2 are RecyclerView's dragging and settling states, and 0 is idle. While
            // the user scrolls, rebuilds are skipped so the list does not jump under the finger.
            if (newState == 1 || newState == 2) {
                canFlushData = false;
            } else {
                if (newState == 0) {
                    canFlushData = true;
                }
            }
        }
    };

    /**
     * For the current top-mic user with no cached profile, the card is deferred until the profile
     * arrives. Every other click opens the personal card right away. A statistic event is sent in
     * both cases.
     */
    private NobleSeatV2Adapter.OnItemClickListener onItemClickListener = new NobleSeatV2Adapter.OnItemClickListener() {
        @Override
        public void onItemClick(int pos, View item, NobleSeatProtocol.MobileNobleInfo itemdata) {

            // A null item falls through with uid 0 and an empty icon URL.
            long uid = 0;
            String iconUrl = "";
            if (itemdata != null) {
                uid = itemdata.uid.longValue();
                iconUrl = itemdata.extend.get("icon");
            }
            long topMicId = ChannelApi.Factory.get().getCurrentTopMicId();
            // Only the top-mic user needs the profile check, because onRequestProfile may route
            // that user to the anchor card instead of the personal card.
            if (topMicId == uid) {
                EntUserInfo userinfo = CoreFactory.getCore(IProfileCore.class).getCachedProfileInfo(uid);
                // Without a cached profile, the click is recorded and a profile is requested. The
                // card is opened later in onRequestProfile, once the uid matches.
                if (userinfo == null) {
                    hasClickItem = true;
                    curUid = uid;
                    curIconUrl = iconUrl;
                    CoreFactory.getCore(IProfileCore.class).requestProfile(curUid);
                } else if (null != nobleSeatBizHolder) {
                    nobleSeatBizHolder.showPersonalCardComponent(uid, iconUrl);
                }
            } else if (null != nobleSeatBizHolder) {
                nobleSeatBizHolder.showPersonalCardComponent(uid, iconUrl);
            }

            // The shared static property carries key1 = topSid, set in init and
            // onJoinChannelSuccess.
            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51001", "0020",
                    HIIDO_CHANNEL_PROPERTY);

        }

    };
    /**
     * Audience and virtual-user entries that pad the strip after contributions and nobles.
     * Iteration and replacement happen inside synchronized(userList).
     */
    private Vector<NobleSeatProtocol.MobileNobleInfo> userList = new Vector<>();

    /**
     * Runs on the main looper, so every adapter and RecyclerView call it makes is on the UI
     * thread. Every message is ignored until init has set isInit.
     */
    private SafeDispatchHandler dataHandler = new SafeDispatchHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            if (!isInit) {
                MLog.info(TAG, "handleMessage not init");
                return;
            }

            if (msg.what == MESSAGE_UPDATE_UI) {
                // An update that arrives while canFlushData is false is dropped, not deferred. The
                // next data event queues a new one.
                if (canFlushData) {
                    updateNobleSeatUI();
                }
                // Removes any other queued update so that the hasMessages checks elsewhere see no
                // pending rebuild, and the next event can schedule one again.
                removeMessages(MESSAGE_UPDATE_UI);
            } else if (msg.what == MESSAGE_SHOW_SENDGIFT_TIPS) {
                // The tip is shown once per channel join and is blocked by several conditions.
                if (isShowedSendGiftTips) {
                    return;
                }
                // Channel templates listed in isCanShowTipsTemplate never get the tip.
                if (isCanShowTipsTemplate()) {
                    return;
                }

                // The tip is skipped when the logged-in user is the one broadcasting.
                if (CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
                    return;
                }

                // The tip only appears when nobody has contributed yet.
                if (mContributionList.size() > 0) {
                    return;
                }

                isShowedSendGiftTips = true;
                SendGiftTipsEvent event = new SendGiftTipsEvent();
                SpannableStringBuilder ss = SpannableStringUtils.getBuilder("成为第一个给主播送礼物的人").setForegroundColor(
                        Color.parseColor("#FBFFFFFF")).create();
                event.showText = new SpannableString(ss);
                // How long the tip is displayed, in milliseconds (5 s), carried in the event.
                event.delayTime = 5000;

                LiveRoomRxBus.getInstance().post(event);
            } else if (msg.what == MESSAGE_SHOW_NOBODY_SEAT) {
                showNobodyContributionCeatView();
            } else if (msg.what == MESSAGE_HIDE_NOBODY_SEAT) {
                hideNobodyContributionCeatView();
            } else if (msg.what == MESSAGE_MARQUEE_SHOW_FINISHED) {
                // The end of the 4 s marquee window retries any message that arrived during the
                // window. On success the pending message is cleared, and no new window is started
                // here.
                if (marqueeMsg == null) {
                    return;
                }
                if (null != nobleSeatBizHolder) {
                    if (nobleSeatBizHolder.showContributorMarquee(marqueeMsg)) {
                        marqueeMsg = null;
                    }
                }

            } else if (msg.what == MESSAGE_REVERT_LISTVIEW) {
                if (mRecyclerView != null) {
                    // Sent after a scroll-to-rank animation to bring the strip back to its first
                    // item.
                    mRecyclerView.smoothScrollToPosition(0);
                }
            } else if (msg.what == MESSAGE_PLAY_ANIMATION) {
                if (mRecyclerView == null) {
                    return;
                }
                // arg1 carries the logged-in user's index in the contribution part of the list.
                playAnimation(msg.arg1);
            }
        }
    };

    /**
     * Sets up the view and data flow. The isInit check makes repeated calls only refresh the
     * noble-mall flag. Bus events are bound only when a non-null Activity is passed.
     */
    public void init(Activity context, FragmentManager manager) {

        // Marks the noble mall as initialised in the core whenever the core reports it is not yet
        // initialised. onDispose resets this flag.
        if (!CoreFactory.getCore(INobleSeatCore.class).getNobleInit()) {
            CoreFactory.getCore(INobleSeatCore.class).setNobleMallInit(true);
        }

        // 这里做初始化界面，增加消息处理工作
        if (!isInit) {
            isInit = true;

            // mContext and fragmentManager are stored before initView, which builds the views with
            // mContext and later hands both to the holder.
            if (context != null) {
                onEventBind();
                mContext = context;
                fragmentManager = manager;
            }

            // The channel ids are stored for filtering audience responses, and topSid is put into
            // the shared statistic property as key1.
            ChannelApi channelApi = ChannelApi.Factory.get();
            topSid = channelApi.getCurrentChannelInfo().topSid;
            subSid = channelApi.getCurrentChannelInfo().subSid;
            HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(topSid));
            initView();

            //初始化，重新请求数据前的处理
            if (CoreFactory.getCore(INobleSeatCore.class).needLoadNobleListData()) {
                // The core flag is cleared before replaying, so cached noble data is fed through
                // onNobleSeatInfoRsp at most once per load request.
                CoreFactory.getCore(INobleSeatCore.class).setLoadNobleListDataState(false);

                Vector<NobleSeatProtocol.MobileNobleInfo> nobleList = CoreFactory.getCore(INobleSeatCore.class).getMobileNobleInfos();
                if (nobleList.size() > 0) {
                    onNobleSeatInfoRsp(new INobleSeatClient_onNobleSeatInfoRsp_EventArgs(nobleList));
                }
            }
        }
    }

    /**
     * 加载 ListView
     */
    private void initView() {
        // Builds the horizontal RecyclerView and adapter, asks for the biz holder, starts the
        // first queries and the audience poll, and schedules the gift tip. Any Throwable thrown
        // during setup is logged and swallowed, so a partial setup is possible.
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("abc", "NobleSeatController initView>>>>");
        }
        try {
            // The adapter resolves identity icons through this controller's loadIdentityIconResId,
            // which in turn asks the holder.
            mAdapter = new NobleSeatV2Adapter(mContext);
            mAdapter.setOnLoadIdentityIconResIdListener(this);
            mRecyclerView = new RecyclerView(mContext);
            mRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mRecyclerView.setLayoutParams(layoutParams);
            NobleSeatLayoutManager nobleSeatLayoutManager = new NobleSeatLayoutManager(mContext);
            // The layout is horizontal, and playAnimation's per-item offsets assume this
            // orientation.
            nobleSeatLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mRecyclerView.setLayoutManager(nobleSeatLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            //取消掉parentsView的clip
            disableClipOnParents(mRecyclerView);
            // The empty-contribution header is shown by default. setContributionIconVisibility
            // hides it again for templates that suppress it, and a non-empty rank response hides
            // it later.
            showNobodyContributionCeatView();
            setContributionIconVisibility();
            mAdapter.setOnItemClickListener(onItemClickListener);
            mRecyclerView.addOnScrollListener(listScrollListener);

            // The holder arrives asynchronously through onHolderCreated or onDefaultHolderCreated.
            // Until then, holder-dependent calls do nothing.
            LiveBizComponentLinkProvider.INSTANCE.callCreateHolder(this, DefaultNobleSeatBizHolder.class);

            // When already in a channel, first-time flags are reset and the noble and contribution
            // queries run on a worker thread. Outside a channel, onJoinChannelSuccess does the
            // same work later.
            if (ChannelApi.Factory.get().getChannelState() == ChannelState.In_Channel) {
                isShowedSendGiftTips = false;
                isFirst = true;
                isFirstRemove = true;
                YYTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        CoreFactory.getCore(INobleSeatCore.class).queryNobleSeatInfo(0);
                        CoreFactory.getCore(IContributionCore.class).queryContributionList();
                    }
                });
            }

            // If the audience component was created before this controller, the strip is attached
            // now, because the success event has already been missed.
            if (CoreFactory.getCore(IMicAudienceCore.class).isOnlineAudienceCreateSuccessed()) {
                onOnlineAudienceSuccessedNotify();
            }
            // 坐席请求的时间稍微延后一些
            startRunOnlineListRunnable(100L);

            // Starts the two-minute countdown for the send-gift tip.
            dataHandler.sendEmptyMessageDelayed(MESSAGE_SHOW_SENDGIFT_TIPS, SHOW_TIPS_TIME_DELAY);

        } catch (Throwable throwable) {
            MLog.error(TAG, "initListView error! " + throwable);
        }
    }

    /**
     * Hides the empty-contribution header for the templates listed in isCanShowTipsTemplate.
     * Otherwise it leaves the header as it is.
     */
    private void setContributionIconVisibility() {
        if (isCanShowTipsTemplate()) {
            hideNobodyContributionCeatView();
        }

        return;
    }

    /**
     * Bus entry point that forwards to the no-argument overload, which initView also calls
     * directly.
     */
    @BusEvent(busType = 1, busName = "Live")
    public void onOnlineAudienceSuccessedNotify(IMicAudienceClient_onOnlineAudienceSuccessedNotify_EventArgs busEventArgs) {
        onOnlineAudienceSuccessedNotify();
    }


    public void onOnlineAudienceSuccessedNotify() {
        // The parent check keeps the same RecyclerView from being added twice: it is attached only
        // while it has no parent.
        if (mRecyclerView != null && mRecyclerView.getParent() == null) {
            MLog.info(TAG, "onOnlineAudienceSuccessedNotify addAudienceListView");
            CoreFactory.getCore(IMicAudienceCore.class).addAudienceListView(mRecyclerView);
        }
    }


    /**
     * Completes a deferred click from onItemClick. Only a profile for the stored uid, while the
     * click flag is set, is acted on.
     */
    @BusEvent
    public void onRequestProfile(IProfileClient_onRequestProfile_EventArgs busEventArgs) {
        EntUserInfo info = busEventArgs.getInfo();
        if (info == null) {
            return;
        }

        if (info.uid == curUid && hasClickItem) {
            hasClickItem = false;
            // userType 1 leads to the anchor-card event with the orientation flag. Any other type
            // opens the personal card through the holder, if one exists.
            if (info.userType == 1) {
                RxBus.getDefault().post(new IAnchorInfoCardClient_onShowAnchorCardWithTLove_EventArgs(curUid, isLandscapeState, curIconUrl));
            } else {
                if (null != nobleSeatBizHolder) {
                    nobleSeatBizHolder.showPersonalCardComponent(curUid, curIconUrl);
                    return;
                }
            }

        }
    }

    /**
     * 传入设备横竖屏状态
     */
    public void onOrientationChanges(boolean isLandscape) {
        // Stored only. It is read when posting the anchor-card event.
        this.isLandscapeState = isLandscape;
    }

    public void onResume() {
        // Polling restarts on resume only after the first noble response has arrived. The first
        // delay is the full 30 s interval.
        if (!isFirst) {
            startRunOnlineListRunnable(REQUEST_ONLINE_LIST_INTERVAL);
        }
    }

    public void onPause() {

    }

    /**
     * Tears down in order: cancel holder creation, release the holder, clear core noble data,
     * unbind bus events, stop the poll, and drop queued messages. Setting isInit to false makes
     * any in-flight rebuild or message return early.
     */
    public void onDispose() {
        // Cancelling first stops a late holder callback from setting a holder that would never be
        // released.
        LiveBizComponentLinkProvider.INSTANCE.cancelCreateHolder(this);
        if (null != nobleSeatBizHolder) {
            nobleSeatBizHolder.unInit();
            nobleSeatBizHolder = null;
        }

        // Core-side noble data is cleared, so the next init starts without stale cached entries.
        CoreFactory.getCore(INobleSeatCore.class).setNobleMallInit(false);

        CoreFactory.getCore(INobleSeatCore.class).clearMobileNobleInfos();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onDispose");

        }
        // Unbinding before the state is cleared stops new bus callbacks from filling collections
        // that are about to be reset.
        onEventUnBind();
        if (mAdapter != null) {
            mAdapter.removeCacheDrawables();
        }
        stopRunOnlineListRunnable();

        // removeCallbacksAndMessages(null) removes every pending message, including update, tip
        // and animation messages.
        if (null != dataHandler) {
            dataHandler.removeCallbacksAndMessages(null);
        }
        // Only the noble map, remove list and portrait cache are cleared here. Views and context
        // are released so the Activity is not held.
        isInit = false;
        mNobleSeatList.clear();
        mNobleSeatRemoveList.clear();
        mPortraitUrlCacheMap.clear();
        mContext = null;
        fragmentManager = null;

        mRecyclerView = null;
        mAdapter = null;
    }

    /**
     * On a successful join, all per-channel state is reset and data is fetched again for the new
     * channel.
     */
    @BusEvent
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
        ChannelInfo channelInfo = busEventArgs.getInfo();
        MLog.info(TAG, "onJoinChannelSuccess >>>>");
        ChannelApi channelApi = ChannelApi.Factory.get();
        // The reset only happens when the channel state really reports In_Channel.
        if (channelApi.getChannelState() == ChannelState.In_Channel) {
            marqueeMsg = null;
            mNobleSeatList.clear();
            mContributionList.clear();
            mNobleSeatRemoveList.clear();
            userList.clear();
            localContributionAndNobleCount = 0;
            if (mAdapter != null) {
                mAdapter.removeCacheDrawables();
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            // Restoring the first-time flags brings back the short first refresh, the one-time
            // self-remove skip and the animation for the new channel.
            isFirst = true;
            isFirstContributionUser = true;
            // The poll is stopped and then restarted 100 ms later, after the queries have been
            // sent.
            stopRunOnlineListRunnable();

            isFirstRemove = true;
            isShowedSendGiftTips = false;
            isCanShowAnimation = true;

            // The queries are sent directly on the thread that delivered the event, unlike the
            // worker-thread queries in initView.
            CoreFactory.getCore(INobleSeatCore.class).queryNobleSeatInfo(0);
            CoreFactory.getCore(IContributionCore.class).queryContributionList();
            startRunOnlineListRunnable(100L);
            HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(channelInfo.topSid));

            // The two-minute tip countdown restarts only if it was still pending. A tip already
            // handled is not scheduled again.
            if (null != dataHandler && dataHandler.hasMessages(MESSAGE_SHOW_SENDGIFT_TIPS)) {
                dataHandler.removeMessages(MESSAGE_SHOW_SENDGIFT_TIPS);
                dataHandler.sendEmptyMessageDelayed(MESSAGE_SHOW_SENDGIFT_TIPS, SHOW_TIPS_TIME_DELAY);
            }

            // Drops a queued hide-header message left over from the previous channel.
            if (null != dataHandler && dataHandler.hasMessages(MESSAGE_HIDE_NOBODY_SEAT)) {
                dataHandler.removeMessages(MESSAGE_HIDE_NOBODY_SEAT);
            }
        }
    }

    /**
     * Sorts a snapshot of mNobleSeatList with a four-key comparator, then rebuilds the map in that
     * order, keeping at most NOBLELIST_SIZE_LIMIT entries. The caller must hold the map's lock so
     * no put happens between the clear and the re-insert.
     */
    private void sortNobleSeatList2() {
        List<NobleSeatProtocol.MobileNobleInfo> list = new ArrayList<>(mNobleSeatList.values());

        // Each key is only checked when the earlier keys tie, and an exception in one key leaves
        // retFlag unchanged. Example: A with hasSeat "1" and B without is decided as -1, so A
        // sorts first and later keys are not checked.
        Collections.sort(list, (lhs, rhs) -> {
            int retFlag = 0;
            // 1.hasSeat判断
            try {
                String lhsHasSeat = lhs.extend.get("hasSeat");
                String rhsHasSeat = rhs.extend.get("hasSeat");

                // Any value other than exactly "1", including null, counts as having no seat.
                if ("1".equals(lhsHasSeat) && !"1".equals(rhsHasSeat)) {
                    //如果当前的对象lhs有坐席，而待比较的对象rhs没有坐席，就认为lhs的顺序要先于rhs
                    // -1 表示lhs的顺序要先于rhs
                    retFlag = -1;
                } else if (!"1".equals(lhsHasSeat) && "1".equals(rhsHasSeat)) {
                    retFlag = 1;
                }
            } catch (Exception e) {
                MLog.warn(TAG, "compare seat exception",e);
            }

            // 2.等级判断
            if (retFlag == 0) {
                // The grade key sorts ascending: grade 3 sorts before grade 5, because a larger
                // lhs grade returns 1.
                try {
                    int lhsGrade = lhs.grade.intValue();
                    int rhsGrade = rhs.grade.intValue();
                    if (lhsGrade > rhsGrade) {
                        retFlag = 1;
                    } else if (lhsGrade < rhsGrade) {
                        retFlag = -1;
                    } else {
                        retFlag = 0;
                    }
                } catch (Exception e) {
                    MLog.warn(TAG, "compare grade exception",e);
                }
            }

            // 3.累计扣除值判断
            if (retFlag == 0) {
                // productTotalValues sorts descending: 500 sorts before 200. The values are parsed
                // with StringUtils.safeParseInt from the extend strings.
                try {
                    int lhsTotalValue = StringUtils.safeParseInt(lhs.extend.get("productTotalValues"));
                    int rhsTotalValue = StringUtils.safeParseInt(rhs.extend.get("productTotalValues"));
                    if (lhsTotalValue > rhsTotalValue) {
                        retFlag = -1;
                    } else if (lhsTotalValue < rhsTotalValue) {
                        retFlag = 1;
                    } else {
                        retFlag = 0;
                    }
                } catch (Exception e) {
                    MLog.warn(TAG, "compare productTotalValues exception",e);
                }
            }

            // 4.荣誉值判断
            if (retFlag == 0) {
                // The last tie-break is curHonour, in descending order. Entries that tie on all
                // four keys compare as equal.
                try {
                    int lhsHonour = lhs.curHonour.intValue();
                    int rhsHonour = rhs.curHonour.intValue();
                    if (lhsHonour > rhsHonour) {
                        retFlag = -1;
                    } else if (lhsHonour < rhsHonour) {
                        retFlag = 1;
                    } else {
                        retFlag = 0;
                    }
                } catch (Exception e) {
                    MLog.warn(TAG, "compare honour exception",e);
                }
            }

            return retFlag;
        });

        // Re-inserting into the cleared LinkedHashMap makes its iteration order match the sorted
        // list. Null entries are skipped.
        mNobleSeatList.clear();
        // Example: 100 sorted entries keep ranks 0 to 87. 30 entries are all kept.
        int size = Math.min(list.size(), NOBLELIST_SIZE_LIMIT);
        for (int i = 0; i < size; i++) {
            NobleSeatProtocol.MobileNobleInfo info = list.get(i);
            if (info != null) {
                mNobleSeatList.put(info.uid.longValue(), info);
            }
        }
    }

    /**
     * Builds the display list on a worker thread in three tiers: up to 20 contribution entries,
     * then sorted noble entries not already present, then audience entries not already present,
     * stopping once 20 items are reached. It skips the UI step when the result matches the
     * adapter's data.
     */
    private void updateNobleSeatUI() {

        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {

                // 排序
                synchronized (mNobleSeatList) {
                    // Sorting under the map's lock keeps puts from bus threads out of the clear
                    // and re-insert window.
                    sortNobleSeatList2();
                }

                // 先把列表放在list里
                final Vector<NobleSeatProtocol.MobileNobleInfo> list = new Vector<>();
                // 如果打赏列表大于20就切成20个直接显示
                boolean isMyselfInRank = false;
                int currentIndex = 0;
                int myRank = 0;
                // With 20 or more entries, both the display list and mContributionList itself are
                // trimmed to the first 20.
                if (mContributionList.size() >= 20) {
                    list.addAll(mContributionList.subList(0, 20));
                    mContributionList.clear();
                    mContributionList.addAll(list);
                }
                // 如果小于20，还没打赏榜单的数据先直接加入
                else {
                    list.addAll(mContributionList);
                }

                // The self-rank index is taken only within the contribution tier, because no
                // nobles or audience are in the list yet. Example: the user at index 4 gives
                // myRank 4.
                for (NobleSeatProtocol.MobileNobleInfo info : list) {
                    if (info.uid.longValue() == LoginUtil.getUid()) {
                        isMyselfInRank = true;
                        myRank = currentIndex;
                        break;
                    }
                    currentIndex++;
                }
                // Noble entries are added in sorted map order. A noble already present as a
                // contributor is skipped, so each uid appears once.
                if (list.size() < SHOW_LIMIT_COUNT && !FP.empty(mNobleSeatList)) {
                    synchronized (mNobleSeatList) {
                        // Iterating a synchronizedMap view must hold the map's lock, or a
                        // concurrent put could throw ConcurrentModificationException.
                        for (Map.Entry<Long, NobleSeatProtocol.MobileNobleInfo> entry :
                                mNobleSeatList.entrySet()) {
                            // 将坐席中的数据加入到已经存在的数据当中
                            NobleSeatProtocol.MobileNobleInfo nobleInfo = entry.getValue();
                            boolean isNew = true;
                            for (NobleSeatProtocol.MobileNobleInfo contributionInfo : list) {
                                if (contributionInfo.uid.longValue() == nobleInfo.uid.longValue()) {
                                    isNew = false;
                                    break;
                                }
                            }
                            //没有重复的说明是新添加的
                            if(isNew) {
                                list.add(nobleInfo);
                            }
                            //如果列表部满20，继续添加，满20就停止添加
                            if (list.size() >= SHOW_LIMIT_COUNT) {
                                break;
                            }
                        }
                    }
                }
                // The count is recorded before audience padding, so it shows how full the strip is
                // from contributions and nobles alone. The audience poll and handler read it to
                // stop fetching at 20.
                localContributionAndNobleCount = list.size();
                // Example: 12 contributions plus 5 new nobles gives 17 and a count of 17. Up to 3
                // audience users not already shown then fill the list to 20.
                if (list.size() < SHOW_LIMIT_COUNT && !FP.empty(userList)) {
                    synchronized (userList) {
                        for (NobleSeatProtocol.MobileNobleInfo userInfo : userList) {
                            boolean isNew = true;
                            for (NobleSeatProtocol.MobileNobleInfo contributionAndNobleInfo : list) {
                                if (contributionAndNobleInfo.uid.longValue() == userInfo.uid.longValue()) {
                                    isNew = false;
                                    break;
                                }
                            }
                            //没有重复的说明是新添加的
                            if(isNew) {
                                list.add(userInfo);
                            }
                            //如果列表部满20，继续添加，满20就停止添加
                            if (list.size() >= SHOW_LIMIT_COUNT) {
                                break;
                            }
                        }
                    }
                }

                // The field is read once into a local, because onDispose can set it to null on
                // another thread.
                NobleSeatV2Adapter adapter = mAdapter;
                if (adapter == null) {
                    return;
                }
                // Compared element by element with isSameList. An unchanged list skips the
                // main-thread post, so no rebind or animation runs.
                if (isSameList(adapter.getData(), list)) {
                    MLog.info(TAG, "isSameList, ignore");
                    return;
                }

                // Effectively-final copies are made so the main-thread runnable can capture the
                // values.
                boolean finalIsMyselfInRank = isMyselfInRank;
                int finalMyRank = myRank;
                YYTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The Activity may be gone, or the controller disposed, by the time this
                        // runs. Either case drops the update.
                        if (!ActivityCheckUtils.checkActivityValid(mContext)) {
                            MLog.info(TAG, "updateUi checkActivity inValid ");
                            return;
                        }
                        if (!isInit) {
                            MLog.info(TAG, "updateUi post to main error");
                            return;
                        }
                        // The adapter receives the new Vector built on the worker thread.
                        mAdapter.setData(list);
                        if (finalIsMyselfInRank) {
                            // The animation plays once per entry into the rank: isCanShowAnimation
                            // is cleared here and set again only when the user drops out of the
                            // contribution tier.
                            if (isCanShowAnimation) {
                                Message message = new Message();
                                message.what = MESSAGE_PLAY_ANIMATION;
                                message.arg1 = finalMyRank;
                                dataHandler.sendMessageDelayed(message, 1000);
                                isCanShowAnimation = false;
                            }
                        } else {
                            // Re-arms the animation so that the next time the user enters the rank
                            // it plays again.
                            isCanShowAnimation = true;
                        }
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "update UI, Current cache mContributionList:" + mContributionList.size()
                                    + " mNobleSeatList:" + mNobleSeatList.size() + " userList:" + userList.size());

                        }
                    }
                });
            }
        });
    }

    /**
     * Two null lists count as equal, and one null list as different. Otherwise the lists must have
     * the same size and each pair at the same index must pass isNobleSeatNotChange, so a reorder
     * counts as a change.
     */
    private boolean isSameList(Vector<NobleSeatProtocol.MobileNobleInfo> oldList, Vector<NobleSeatProtocol.MobileNobleInfo> newList) {
        if (oldList == null && newList == null) {
            return true;
        }
        if (oldList == null || newList == null) {
            return false;
        }
        if (oldList.size() != newList.size()) {
            return false;
        }
        Iterator<NobleSeatProtocol.MobileNobleInfo> iteratorOld = oldList.iterator();
        Iterator<NobleSeatProtocol.MobileNobleInfo> iteratorNew = newList.iterator();

        while (iteratorOld.hasNext() && iteratorNew.hasNext()) {
            NobleSeatProtocol.MobileNobleInfo info = iteratorOld.next();
            NobleSeatProtocol.MobileNobleInfo info2 = iteratorNew.next();
            if (!info.isNobleSeatNotChange(info2)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Merges a noble response into mNobleSeatList by uid, where a later entry with the same uid
     * replaces the earlier one. It then schedules a rebuild unless one is already queued. init
     * also calls it to replay cached core data.
     */
    @BusEvent(busType = 1, busName = "Live", scheduler = 3)
    public void onNobleSeatInfoRsp(INobleSeatClient_onNobleSeatInfoRsp_EventArgs busEventArgs) {

        Vector<NobleSeatProtocol.MobileNobleInfo> nobleList = busEventArgs.mNobleList;

        MLog.info(TAG, "onNobleSeatInfoRsp:nobleList.size:" + nobleList.size());
        // FP.empty covers the empty list. Note that nobleList.size() is called in the log line
        // above before this check.
        if (FP.empty(nobleList)) {
            return;
        }

        for (int i = 0; i < nobleList.size(); i++) {
            NobleSeatProtocol.MobileNobleInfo info = nobleList.get(i);
            mNobleSeatList.put(info.uid.longValue(), info);
        }

        // The first response after init or join refreshes after 800 ms, later ones after 2500 ms.
        long updateUITime = DEFAULT_UPDATE_UI_INTERVAL;
        if (isFirst) {
            isFirst = false;
            updateUITime = MIN_UPDATE_UI_INTERVAL;
        }
        // An already queued update keeps its own delay, so a later event never shortens or extends
        // it.
        if (!dataHandler.hasMessages(MESSAGE_UPDATE_UI)) {
            dataHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_UI, updateUITime);
        }
    }

    /**
     * Removes noble entries by uid on a worker thread, then schedules a rebuild.
     */
    @BusEvent(busType = 1, busName = "Live")
    public void onNobleSeatInfoRemoveRsp(INobleSeatClient_onNobleSeatInfoRemoveRsp_EventArgs busEventArgs) {

        final Vector<Uint32> nobleList = busEventArgs.mList;
        if (FP.empty(nobleList)) {
            return;
        }

        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (nobleList != null && nobleList.size() > 0) {
                    // One initial packet that removes only the logged-in user is skipped. The flag
                    // is cleared only in that case, so an earlier multi-uid packet leaves the skip
                    // armed.
                    MLog.info(TAG, "onNobleSeatInfoRemoveRsp:nobleList.size:" + nobleList.size());

                    // 首次收到只移除自己的包时忽略
                    if (isFirstRemove && nobleList.size() == 1 && nobleList.get(0).longValue() == LoginUtil.getUid()) {
                        isFirstRemove = false;
                        return;
                    }
                    // Uids are queued into mNobleSeatRemoveList and applied right away by
                    // removeNobleSeatData.
                    mNobleSeatRemoveList.addAll(nobleList);
                } else {
                    return;
                }
                removeNobleSeatData();
                // Removal uses the normal 2500 ms delay, and an already queued update is reused.
                if (!dataHandler.hasMessages(MESSAGE_UPDATE_UI)) {
                    dataHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_UI, DEFAULT_UPDATE_UI_INTERVAL);
                }
            }
        });
    }


    /**
     * 移除坐席数据
     */
    private void removeNobleSeatData() {
        // 这里处理移除
        if (null != mAdapter) {
            // Runs only while the adapter exists. Each queued uid is removed from the noble map if
            // present, and the queue is cleared so every removal is applied once.
            Uint32 removeUid;
            for (Iterator<Uint32> iterator = mNobleSeatRemoveList.iterator(); iterator.hasNext(); ) {
                removeUid = iterator.next();
                if (mNobleSeatList.containsKey(removeUid.longValue())) {
                    mNobleSeatList.remove(Long.valueOf(removeUid.longValue()));
                }
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "remove before size :" + mNobleSeatList.size());

            }
            // mNobleSeatRemoveList is a final-initialised field and is never reassigned in the
            // code shown.
            if (null != mNobleSeatRemoveList) {
                mNobleSeatRemoveList.clear();
            }
        }
    }


    /**
     * Turns an audience list into padding entries and replaces userList with them. Users without
     * cached info are requested in one batch, and their icons are filled in later by
     * onRequestBasicUserInfo.
     */
    private void addUserListInfo(List<AudienceInfo> onlineList) {
        // When contributions and nobles already fill the strip, padding is cleared and nothing is
        // built.
        if (localContributionAndNobleCount >= SHOW_LIMIT_COUNT) {
            userList.clear();
            return;
        }
        List<NobleSeatProtocol.MobileNobleInfo> newUserList = new ArrayList<>();
        // 展示数量不足20时，用在线观众补充到userList中
        int nowSize = mNobleSeatList.size();
        // Candidate uids in order: online audience first, then virtual users.
        Vector<Long> userUid = new Vector<>();
        int countSize = 0;
        //先遍历拿到本场所有的观众
        for (int idx = 0; idx < onlineList.size(); idx++) {
            // Portraits are cached before the top-mic check, so even skipped users keep their
            // portrait URL.
            AudienceInfo audienceInfo = onlineList.get(idx);
            Long uid = audienceInfo.uid;
            if (audienceInfo.portraitUrl != null && !audienceInfo.portraitUrl.isEmpty()) {
                mPortraitUrlCacheMap.put(uid, audienceInfo.portraitUrl);
            }
            // The current top-mic user is never added as padding.
            if (uid == ChannelApi.Factory.get().getCurrentTopMicId()) {
                continue;
            }
            // countSize is measured before the add, so the loop only breaks once the count has
            // passed 20. Example: with 18 nobles, uids are added at counts 18, 19 and 20, and the
            // loop breaks at 21 after 3 adds.
            countSize = userUid.size() + nowSize;

            //超过显示上限直接跳出循环
            if (countSize > SHOW_LIMIT_COUNT) {
                break;
            }
            userUid.add(uid);
        }
        //如果小于坐席的数量，就将机器人的uid加入
        if (countSize < SHOW_LIMIT_COUNT) {
            // Virtual users are added only when the last measured count is below 20. With an empty
            // audience list, countSize stays 0, so this always runs. Virtual uids already in the
            // noble map are skipped.
            List<Long> virtualList = CoreFactory.getCore(IMobileLiveCore.class).getVirtualUserList();
            for (Long uid : virtualList) {
                if (!mNobleSeatList.containsKey(uid)) {
                    countSize = userUid.size() + nowSize;
                    if (countSize > SHOW_LIMIT_COUNT) { // 超过显示上限直接跳出循环
                        break;
                    }
                    userUid.add(uid);
                }
            }
        }

        UserInfo userinfo;
        // Uids with no cached user info, collected for one batch request.
        List<Long> needRequestUserSet = new ArrayList<Long>();
        //根据uid从缓存取用户信息，缺失的加入待请求basicInfo的列表
        for (Long uid : userUid) {
            // Each candidate becomes a fresh MobileNobleInfo with its own extend map, holding only
            // "icon" and "iconIndex".
            userinfo = CoreFactory.getCore(IUserCore.class).getCacheUserInfoByUid(uid);
            NobleSeatProtocol.MobileNobleInfo info = new NobleSeatProtocol.MobileNobleInfo();
            Uint32 uuid = new Uint32(uid);
            info.uid = uuid;
            Map<String, String> extend = new HashMap<>();

            // With no cached info, the portrait URL from the audience response is used if there is
            // one, and iconIndex is "0".
            if (userinfo == null) {//没有这个用户信息
                needRequestUserSet.add(uid);
                String portraitUrl = mPortraitUrlCacheMap.get(uid);
                if (portraitUrl != null && !portraitUrl.isEmpty()) {
                    extend.put("icon", portraitUrl);
                    extend.put("iconIndex", "0");
                } else {
                    extend.put("icon", "");
                    extend.put("iconIndex", "0");
                }

            } else {//查到这个用户信息
                // A missing or placeholder URL ("" or the string "null") leaves the icon empty and
                // falls back to the cached iconIndex. A real URL is used as it is, with no
                // iconIndex entry.
                if (userinfo.iconUrl == null) { // 空对象(没有头像字段)
                    extend.put("icon", "");
                    extend.put("iconIndex", String.valueOf(userinfo.iconIndex));

                } else {
                    boolean needIconIndex = userinfo.iconUrl.equals("") ||
                            userinfo.iconUrl.equals("null");  // 空头像时这个字段可能为 "null" 字符串
                    if (needIconIndex) {
                        extend.put("icon", "");
                        extend.put("iconIndex", String.valueOf(userinfo.iconIndex));
                    } else {
                        extend.put("icon", userinfo.iconUrl);
                    }
                }
            }
            info.extend = extend;
            newUserList.add(info);
        }
        // Replaced under the same lock that updateNobleSeatUI holds while reading, so a rebuild
        // never sees a half-filled list.
        synchronized (userList) {
            userList.clear();
            userList.addAll(newUserList);
        }

        // The response arrives as onRequestBasicUserInfo, which patches these entries.
        if (needRequestUserSet.size() > 0) {
            CoreFactory.getCore(IUserCore.class).requestBasicUserInfo(needRequestUserSet, false);
        }
        MLog.info(TAG, "addUserListInfo result add userList.size:" + userList.size());
        userUid.clear();
    }


    /**
     * 收到当前频道的在线观众列表后，用其补充坐席展示
     */
    @BusEvent
    public void onGetAudienceList(IAudienceClient_onGetAudienceList_EventArgs busEventArgs) {

        // Runs on a worker thread. Responses are dropped when they are for another channel, when
        // they are empty, or when the strip is already full.
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                long topSid = busEventArgs.getTopSid();
                long subSid = busEventArgs.getSubSid();
                List<AudienceInfo> list = busEventArgs.getList();
                MLog.info(TAG, "[onGetAudienceList] topSid = " + topSid + ", subSid = " + subSid
                        + " System.currentTimeMillis() = " + System.currentTimeMillis());

                // The ids are compared with the ones the poll last stored, so a late response from
                // a previous channel is ignored.
                if (topSid != NobleSeatController.this.topSid || subSid != NobleSeatController.this.subSid) {
                    return;
                }

                if (list == null || list.isEmpty()) {
                    return;
                }
                MLog.info(TAG, "[onGetAudienceList], NobleSeatController list.size() = " + list.size() + " list:\n" + list);

                if (localContributionAndNobleCount >= SHOW_LIMIT_COUNT) {
                    return;
                }
                // A rebuild is scheduled after the padding is rebuilt, reusing any update already
                // queued.
                addUserListInfo(list);
                if (!dataHandler.hasMessages(MESSAGE_UPDATE_UI)) {
                    dataHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_UI, DEFAULT_UPDATE_UI_INTERVAL);
                }
            }
        });
    }


    /**
     * Patches padding entries with fetched user info. An update is queued only if at least one
     * entry matched.
     */
    @BusEvent
    public void onRequestBasicUserInfo(IUserClient_onRequestBasicUserInfo_EventArgs busEventArgs) {
        final List<UserInfo> userInfoList = busEventArgs.getUserInfoList();
        if (FP.empty(userInfoList)) {
            return;
        }
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Scanning happens under the userList lock, so the extend maps are not changed
                // while a rebuild copies them.
                boolean flush = false;
                synchronized (userList) {
                    for (NobleSeatProtocol.MobileNobleInfo nobleInfo : userList) {
                        if (nobleInfo == null) {
                            continue;
                        }
                        for (UserInfo userInfo : userInfoList) {
                            if (userInfo == null) {
                                continue;
                            }
                            if (nobleInfo.uid.longValue() == userInfo.userId) {
                                // Icon preference is iconUrl, then the 100x100 URL, then the
                                // 144x144 URL. When all three are empty, the earlier icon value
                                // stays.
                                if (!StringUtils.isEmpty(userInfo.iconUrl)) {
                                    nobleInfo.extend.put("icon", userInfo.iconUrl);
                                } else if (!StringUtils.isEmpty(userInfo.iconUrl_100_100)) {
                                    nobleInfo.extend.put("icon", userInfo.iconUrl_100_100);
                                } else if (!StringUtils.isEmpty(userInfo.iconUrl_144_144)) {
                                    nobleInfo.extend.put("icon", userInfo.iconUrl_144_144);
                                }
                                // iconIndex is overwritten for every matched user, whether or not
                                // an icon URL was found.
                                nobleInfo.extend.put("iconIndex", userInfo.iconIndex + "");
                                flush = true;
                                break;
                            }
                        }

                    }
                }
                if (flush) {
                    if (!dataHandler.hasMessages(MESSAGE_UPDATE_UI)) {
                        dataHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_UI, DEFAULT_UPDATE_UI_INTERVAL);
                    }
                }
            }
        });
    }


    /**
     * 在线观众组件是否正在展示
     */
    private boolean isOnlineCopmonentShowState() {
        // Returns false when the core is not available.
        if (CoreFactory.getCore(IMicAudienceCore.class) != null) {
            return CoreFactory.getCore(IMicAudienceCore.class).isOnlineAudienComponentShowing();
        }
        return false;
    }

    /**
     * Removes the pending poll task so no further audience requests are sent until the poll is
     * started again.
     */
    public void stopRunOnlineListRunnable() {
        if (requestOnlineListTimerRunner != null) {
            YYTaskExecutor.removeTask(requestOnlineListTimerRunner);
        }
    }

    /**
     * Removing before re-posting keeps at most one pending poll task. Calling this again pushes
     * the next run back to the new delay.
     */
    public void startRunOnlineListRunnable(long time) {
        if (requestOnlineListTimerRunner != null) {
            YYTaskExecutor.removeTask(requestOnlineListTimerRunner);
            YYTaskExecutor.execute(requestOnlineListTimerRunner, time);
        }
    }

    /**
     * Self-rescheduling poll: every run posts the next run 30 s later, even when it skipped the
     * request. Only stopRunOnlineListRunnable or a restart breaks the chain.
     */
    private Runnable requestOnlineListTimerRunner = new Runnable() {
        @Override
        public void run() {
            MLog.info(TAG, "[audienceComponentHide] onGetAudienceList isOnlineCopmonentShowState " +
                    isOnlineCopmonentShowState());
            // Audience is fetched only while the audience component is hidden and the strip still
            // has room.
            if (!isOnlineCopmonentShowState() && localContributionAndNobleCount < SHOW_LIMIT_COUNT) {
                // Channel ids are refreshed on each run, and onGetAudienceList filters responses
                // against them.
                topSid = ChannelApi.Factory.get().getCurrentChannelInfo().topSid;
                subSid = ChannelApi.Factory.get().getCurrentChannelInfo().subSid;

                // A topSid of 0 sends no request, but the poll keeps running.
                if (topSid == 0) {
                    // ignore
                } else {
                    // SHOW_LIMIT_COUNT + 1 = 21 audience entries are requested, one more than the
                    // strip holds.
                    CoreFactory.getCore(IAudienceCore.class).getAudienceList(topSid, subSid, 1, SHOW_LIMIT_COUNT + 1, 0);
                }
            }
            startRunOnlineListRunnable(REQUEST_ONLINE_LIST_INTERVAL);
        }
    };


    /**
     * 展示贡献者跑马灯
     */
    public void showContributorMarquee(String nickName, int nobleLevel) {
        // A new marquee replaces any message still pending, so only the latest top contributor is
        // shown.
        marqueeMsg = new CustomChatMessage();
        marqueeMsg.nickname = getSafeNickName(nickName);
        marqueeMsg.nobleLevel = nobleLevel;
        showContributorMarquee();
    }

    /**
     * Nicknames of 9 or more characters are cut to 8 and get "...": "abcdefghij" becomes
     * "abcdefgh...", while an 8-character name is kept. A null or empty name gives "".
     */
    String getSafeNickName(String nickName) {
        if (StringUtils.isEmpty(nickName)) {
            return "";
        }
        if (nickName.length() >= 9) {
            return nickName.substring(0, 8) + "...";
        }
        return nickName;
    }

    /**
     * Shows the pending marquee through the holder unless a 4 s display window is still running. A
     * message that is shown starts a new window, and a blocked one is retried when the window
     * ends.
     */
    private void showContributorMarquee() {
        if (marqueeMsg == null) {
            MLog.info(TAG, "showContributorMarquee but message is null");
            return;
        }
        if (null == nobleSeatBizHolder) {
            MLog.info(TAG, "showContributorMarquee but holder is null");
            return;
        }
        // If the holder refuses the message, it stays pending for the next attempt, such as
        // onHolderCreated or the end-of-window message.
        if (!dataHandler.hasMessages(MESSAGE_MARQUEE_SHOW_FINISHED) &&
                nobleSeatBizHolder.showContributorMarquee(marqueeMsg)) {
            marqueeMsg = null;
            dataHandler.sendEmptyMessageDelayed(MESSAGE_MARQUEE_SHOW_FINISHED, 4000);
        }
    }

    /**
     * Handles a rank response: toggles the empty header, replaces the contribution tier, offers
     * the top-1 marquee, and queues a rebuild.
     */
    @BusEvent(busType = 1, busName = "Live")
    public void onRecieveContributionRankList(ContributionListRspEvent event) {
        MLog.debug(TAG, "onRecieveContributionRankList:" + event.toString());
        // A non-empty rank hides the empty header. An empty rank shows it unless the template
        // suppresses it.
        if (event.rankData != null && event.rankData.size() > 0) {
            dataHandler.sendEmptyMessage(MESSAGE_HIDE_NOBODY_SEAT);
        } else if (!isCanShowTipsTemplate()) {
            dataHandler.sendEmptyMessage(MESSAGE_SHOW_NOBODY_SEAT);
        }

        // Null or empty rank data clears the contribution tier.
        addContributionList(event.rankData);

        if (event.top1 != null) {
            showContributorMarquee(event.top1.nick, event.top1.nobleLevel);
        }

        // Like the other event paths, a rebuild that is already queued is left alone.
        if (!dataHandler.hasMessages(MESSAGE_UPDATE_UI)) {
            long updateTime = MIN_UPDATE_UI_INTERVAL;
            // On API 21 to 23, rebuilds after the first rank response wait 30 s instead of 800 ms.
            if (adapterLowPhone() && !isFirstContributionUser) {
                updateTime = 30 * 1000;
            }
            if (isFirstContributionUser) {
                isFirstContributionUser = false;
            }
            dataHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_UI, updateTime);
        }


    }

    /**
     * Replaces mContributionList with up to 20 entries converted from the beans, keeping their
     * rank order.
     */
    private void addContributionList(List<ContributionBean> beans) {
        // The list is cleared first, so a null list leaves the tier empty.
        mContributionList.clear();
        if (beans == null) {
            return;
        }
        // 如果没有20人把全部放进去，如果超过20人切成20人
        List<ContributionBean> beansAfterCut = new ArrayList<>();
        // Example: 35 beans keep the first 20, and 7 beans are all kept.
        if (beans.size() >= 20) {
            beansAfterCut.addAll(beans.subList(0, 20));
        } else {
            beansAfterCut.addAll(beans);
        }
        NobleSeatProtocol.MobileNobleInfo nobleInfoNew;
        for (ContributionBean bean : beansAfterCut) {
            nobleInfoNew = new NobleSeatProtocol.MobileNobleInfo();
            nobleInfoNew.nickName = bean.nick;
            nobleInfoNew.uid = new Uint32(bean.uid);
            // "contributionValue" and "ctbValue" hold the same value and are written into the
            // extend map of the new entry.
            nobleInfoNew.extend.put("contributionValue", String.valueOf(bean.contributionValue));
            nobleInfoNew.extend.put("icon", bean.headUrl);
            nobleInfoNew.extend.put("ctbValue", String.valueOf(bean.contributionValue));
            mContributionList.add(nobleInfoNew);
        }

    }

    /**
     * @desc 展示无人贡献
     */
    private void showNobodyContributionCeatView() {
        // Does nothing once the adapter is released.
        if (mAdapter == null) {
            return;
        }
        //显示header缺省图
        mAdapter.showHeaderView();
    }

    /**
     * @desc 隐藏无人贡献
     */
    private void hideNobodyContributionCeatView() {
        // Same null guard as the show path, because handler messages can arrive before initView or
        // after dispose.
        if (mAdapter == null) {
            return;
        }
        mAdapter.hideHeaderView();
    }

    /**
     * Positions 0 to 2 only scroll to the start and animate in place. Later positions scroll
     * toward the item, animate it, and schedule a scroll back.
     */
    private void playAnimation(int myPosition) {
        if (mRecyclerView == null || mAdapter == null) {
            return;
        }
        if (myPosition < 3) {
            mRecyclerView.smoothScrollToPosition(0);
            mAdapter.playAnimation(myPosition);
        } else {
            mRecyclerView.smoothScrollToPosition(0);
            // Assumes each item is 40 dp wide. Example: position 5 scrolls 5 × 40 dp over (5 + 1)
            // × 200 = 1200 ms, and the scroll back comes 1200 + 2500 = 3700 ms later.
            int distance = myPosition * (int) ResolutionUtils.convertDpToPixel(40, mContext);
            int duringTime = (myPosition + 1) * 200;
            mRecyclerView.smoothScrollBy(distance, duringTime);
            mAdapter.playAnimation(myPosition);
            //动画播放完之后恢复到第一个位置
            dataHandler.sendEmptyMessageDelayed(MESSAGE_REVERT_LISTVIEW, duringTime + 2500);
        }
    }

    /**
     * Walks up from v and turns off child clipping on each ViewGroup that still has a parent. It
     * stops at the first view without a parent, which is left unchanged, so a view that is not
     * attached is not changed at all.
     */
    public void disableClipOnParents(View v) {
        if (v == null) {
            return;
        }

        if (v.getParent() == null) {
            return;
        }

        // The cast is safe because it is guarded by instanceof. Non-group views are passed through
        // so the walk can continue upward.
        if (v instanceof ViewGroup) {
            ((ViewGroup) v).setClipChildren(false);
        }

        if (v.getParent() instanceof View) {
            disableClipOnParents((View) v.getParent());
        }
    }

    /**
     * Returns true for the three listed business ids. For these, the send-gift tip and the
     * empty-contribution header are suppressed.
     */
    private boolean isCanShowTipsTemplate() {
        boolean result = false;
        ChannelApi channelApi = ChannelApi.Factory.get();
        if ("social".equals(channelApi.getBusinessId())
                || "onepiece".equals(channelApi.getBusinessId())
                || "voiceroom".equals(channelApi.getBusinessId())) {
            MLog.info(TAG, "current template can not show tips and seat");
            result = true;
        }

        return result;
    }

    /**
     * True only on API 21, 22 and 23. The rank-response path uses it to slow rebuilds to 30 s.
     */
    private boolean adapterLowPhone() {
        boolean isRet = false;

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            isRet = true;
        }
        return isRet;
    }

    /**
     * Returns 0 until a holder is attached. Otherwise the holder maps the noble level to a
     * resource id.
     */
    @Override
    public int loadIdentityIconResId(int level) {
        if (null == nobleSeatBizHolder) {
            return 0;
        }
        return nobleSeatBizHolder.getNobleIdentityIconResId(level);
    }

    /**
     * Stores the default holder only. Unlike onHolderCreated, it does not init the holder, replay
     * the marquee or attach it to the adapter.
     */
    @Override
    public void onDefaultHolderCreated(@NonNull INobleSeatBizHolder holder) {
        nobleSeatBizHolder = holder;
    }

    /**
     * Attaches a created holder: initialises it with the stored Activity and FragmentManager,
     * shows any pending marquee after init, and gives it to the adapter with a full rebind.
     */
    @Override
    public void onHolderCreated(@NonNull INobleSeatBizHolder holder) {
        nobleSeatBizHolder = holder;
        // Runs even after dispose, in which case the context and manager passed in are null.
        // onDispose cancels creation first to avoid that.
        holder.onInit(mContext, fragmentManager);
        // The marquee is replayed only after init, because before init no rank data can have set
        // one.
        if (isInit) {
            showContributorMarquee();
        }
        if (null != mAdapter) {
            mAdapter.setNobleSeatBizHolder(nobleSeatBizHolder);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Class<INobleSeatBizHolder> getHolderClass() {
        return INobleSeatBizHolder.class;
    }

    /**
     * Same key as the "contributionValue" literal that addContributionList writes into extend.
     */
    public static final String KEY_CONTRIBUTION_VALUE = "contributionValue";


    /**
     * Created once on the first bind and reused. Unbind keeps the instance for a later rebind.
     */
    private EventBinder mEventBinder;
    @Override
    public void onEventBind() {
        // The superclass binding runs first, then this instance's bus handlers are registered.
        super.onEventBind();
        if (mEventBinder == null) {
            mEventBinder = new NobleSeatController$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    /**
     * Unbinding removes the BusEvent handlers, so no more data arrives after onDispose.
     */
    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
    /**
     * 埋点
     */
    public static final Property HIIDO_CHANNEL_PROPERTY = new Property();

}
