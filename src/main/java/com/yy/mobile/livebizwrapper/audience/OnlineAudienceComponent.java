/*
 * Builds the viewer-side top strip of a live room: a slot for the audience list, a slot that other
 * features fill with views, a mic icon with a red dot, and an exit button. Most behaviour goes to
 * an IOnlineAudienceBizHolder that LiveBizComponentLinkProvider supplies after onCreate, either a
 * bound holder or the default one. Exit and mic clicks go to that holder when it exists and is
 * valid, and otherwise fall back to leaving the channel directly. Bus events bound in onEventBind
 * drive the view: they insert the audience list, add or remove other views, toggle the mic dot by
 * channel mode, hide the strip during chat input and show a short-lived tip under the mic icon.
 * Leaving the channel first passes through a chain of exit interceptors and only then runs the
 * normal exit.
 */
package com.yy.mobile.livebizwrapper.audience;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebasebiz.IMicAudienceDiversity;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.bulletscreen.LiveRoomOnlineViewerLoadSampling;
import com.yy.mobile.livebizwrapper.component.LiveBizComponentLinkProvider;
import com.yy.mobile.livebizwrapper.events.UpdateViewEventArgs;
import com.yy.mobile.livebizwrapper.micaudience.IMicAudienceCore;
import com.yy.mobile.livebizwrapper.micaudience.event.IMicAudienceClient_addAudienceListView_EventArgs;
import com.yy.mobile.livebizwrapper.micaudience.event.IMicAudienceClient_onPreLeaveChannel_EventArgs;
import com.yy.mobile.livebizwrapper.officialchannel.IChannelOfficialInfoCore;
import com.yy.mobile.livebizwrapper.officialchannel.OfficialInfo;
import com.yy.mobile.livebizwrapper.slidefunction.core.IActiveUserCore;
import com.yy.mobile.livebizwrapper.slidefunction.events.IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs;
import com.yy.mobile.livebizwrapper.statistic.GameTplStatisticModel;
import com.yy.mobile.livebizwrapper.task.INewUserTaskInterceptCore;
import com.yy.mobile.livebizwrapper.utils.NoRepeatClickListener;
import com.yy.mobile.livebizwrapper.widget.TipsPopupWindow;
import com.yy.mobile.perf.PerfSDK;
import com.yy.mobile.plugin.main.event.IMicClient_notifyAnchorImMediateOPlayer_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelMicStateClient_channelMicStateisColse_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelMicStateClient_channelMicStateisOpen_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityCheckUtils;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.HasVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;
import com.yy.mobile.statistic.StatisticService;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.dialog.DialogLinkManager;
import com.yy.mobile.util.DimenConverter;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The holder field stays null until one of the two holder callbacks below runs, so every use of it
 * checks for null first.
 */
public class OnlineAudienceComponent extends Component
        implements LiveBizComponentLinkProvider.OnHolderCreatedWithDefaultListener<IOnlineAudienceBizHolder> {

    private static final String TAG = "OnlineAudienceComponent";

    private View mRootView = null;

    private ViewGroup mAudienceListView = null;
    private ViewGroup mOtherBizLayout = null;

    private ImageView mMicImg;
    private ImageView mMicDotImg;
    private View mExitViewPortrait = null;

    /**
     * Argument key read in onCreate; when it is absent the dot stays enabled, and onCreateView
     * still forces the dot off if mic audience is disabled.
     */
    public static final String SHOW_MIC_DOT = "enableShowMicDot";

    /**
     * 是否显示麦克风小红点
     */
    private boolean enableShowMicDot = true;
    /**
     * True while the screen is landscape; set in onCreate, kept up to date by
     * onConfigurationChanged, and read by onBackPressed to skip the swipe tip in full screen.
     */
    private boolean isFullScreen;
    /**
     * Created on the first call of getLinkDialogManager and reused after that.
     */
    private DialogLinkManager mDialogLinkManager;

    /**
     * Passed to the holder on exit; starts empty and is replaced in onCreate by the intent's
     * channel_mobile_extend_info extra, which Bundle.get returns as null when the key is missing.
     */
    private Map<String, String> extendInfo = new HashMap<>();
    private IOnlineAudienceBizHolder onlineAudienceBizHolder;
    /**
     * Receives the default holder; unlike onHolderCreated, it does not bind the holder to any
     * lifecycle.
     */
    @Override
    public void onDefaultHolderCreated(@NonNull IOnlineAudienceBizHolder holder) {
        this.onlineAudienceBizHolder = holder;
    }

    /**
     * Keeps the holder and binds it to the host activity and this component's lifecycle; onDestroy
     * undoes this with unBindLifecycle.
     */
    @Override
    public void onHolderCreated(@NotNull IOnlineAudienceBizHolder onlineAudienceBizHolder) {
        this.onlineAudienceBizHolder = onlineAudienceBizHolder;
        onlineAudienceBizHolder.bindLifecycle(getActivity(), getLifecycle());
    }

    @Override
    public Class<IOnlineAudienceBizHolder> getHolderClass() {
        return IOnlineAudienceBizHolder.class;
    }

    /**
     * NoRepeatClickListener filters out repeated taps; a click reaches the holder only when the
     * holder exists and the activity still passes ActivityCheckUtils' check.
     */
    private NoRepeatClickListener mOnlineMicOnClickListener = new NoRepeatClickListener() {

        @Override
        public void onNoRepeatClick(View v) {
            if (null != onlineAudienceBizHolder && ActivityCheckUtils.checkActivityValid(getActivity())) {
                onlineAudienceBizHolder.doOnlineMicClick(getRoot(), getFragmentManager());
            }
        }
    };

    /**
     * Default exit handler: asks for no on-mic dialog, asks for slip params to be reset, and
     * ignores the returned flag.
     */
    private View.OnClickListener mExitOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            MLog.info(TAG, "click exit live room button");
            onLeaveChannel(false, true);
        }
    };

    /**
     * Uses an empty argument bundle, so SHOW_MIC_DOT is absent and the dot starts out enabled.
     */
    public static OnlineAudienceComponent newInstance() {
        Bundle b = new Bundle();
        OnlineAudienceComponent fragment = new OnlineAudienceComponent();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the holder and names DefaultOnlineAudienceBizHolder as the default; onDestroy
        // cancels the request with cancelCreateHolder.
        LiveBizComponentLinkProvider.INSTANCE.callCreateHolder(this, DefaultOnlineAudienceBizHolder.class);

        if (getArguments() != null) {
            enableShowMicDot = getArguments().getBoolean(SHOW_MIC_DOT, true);
        }
        isFullScreen = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (getActivity().getIntent() != null) {
            Bundle extras = getActivity().getIntent().getExtras();
            if (extras != null) {
                // The cast checks only that the extra is a Map; its key and value types are not
                // checked here.
                extendInfo = (Map<String, String>) extras.get("channel_mobile_extend_info");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Starts two load timings, the sampling statistic and the PerfSDK counter;
        // addAudienceListView ends both when the audience list view arrives.
        LiveRoomOnlineViewerLoadSampling liveRoomOnlineViewerLoadSampling = (LiveRoomOnlineViewerLoadSampling) StatisticService.instance().get(LiveRoomOnlineViewerLoadSampling.class);
        liveRoomOnlineViewerLoadSampling.begin();

        PerfSDK.instance().start(50021, "liveroom_online_viewer_load_timecost");
        // Times only the inflate call and logs the result in milliseconds.
        long t1 = System.currentTimeMillis();
        mRootView = inflater.inflate(R.layout.fragment_live_online_audience, container, false);
        MLog.info(TAG, "inflate view time = " + (System.currentTimeMillis() - t1));

        mAudienceListView = mRootView.findViewById(R.id.audience_list_layout);

        mOtherBizLayout = mRootView.findViewById(R.id.other_biz_layout);
        mMicImg = mRootView.findViewById(R.id.audience_icon_more);
        mMicDotImg = mRootView.findViewById(R.id.audience_mic_onlice_dot);
        mExitViewPortrait = mRootView.findViewById(R.id.btn_exit_portrait);
        mExitViewPortrait.setOnClickListener(mExitOnClickListener);
        mMicImg.setOnClickListener(mOnlineMicOnClickListener);

        // When mic audience is disabled, the mic icon and dot are hidden and the dot flag is
        // cleared, so the later mic-state bus events leave the dot alone.
        IMicAudienceDiversity micAudienceDiversity = ICoreManagerBase.getCore(IMicAudienceDiversity.class);
        if (!micAudienceDiversity.isMicAudienceEnable()) {
            enableShowMicDot = false;
            mMicImg.setVisibility(View.GONE);
            mMicDotImg.setVisibility(View.GONE);
        }
        // Sets the first dot state: shown when the channel mic is open and the user is logged in,
        // hidden when the mic is closed and the user is logged in; for a logged-out user the
        // layout's own visibility is kept.
        if (enableShowMicDot) {
            if (ChannelApi.Factory.get().isOpenMic()) {
                if (LoginUtil.isLogined()) {
                    if (mMicDotImg != null)
                        mMicDotImg.setVisibility(View.VISIBLE);
                }
            } else {
                if (LoginUtil.isLogined()) {
                    if (mMicDotImg != null)
                        mMicDotImg.setVisibility(View.GONE);
                }
            }
        }

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Places the strip next to the program component every time the component starts;
        // updateCurrentChannelInfo repeats the same step.
        showProgramInfoComponent();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the resources' configuration rather than newConfig; only landscape and portrait
        // change the flag, and any other orientation value keeps the previous one.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
        }
    }

    /**
     * Runs only inside a channel whose topSid is above zero. It sets layout params on the parent
     * of the root view, so that parent's own container must accept RelativeLayout.LayoutParams.
     * Both branches make the parent full width, 38dp high and right of
     * basic_live_program_component; with program info present and no link mic it gets a 12dp top
     * margin, otherwise no margin.
     */
    private void showProgramInfoComponent() {
        if (ChannelApi.Factory.get() != null && ChannelApi.Factory.get().getChannelState() == ChannelState.In_Channel && ChannelApi.Factory.get().getCurrentChannelInfo() != null && ChannelApi.Factory.get().getCurrentChannelInfo().topSid > 0) {
            //获取节目信息
            IChannelOfficialInfoCore channelOfficialInfoCore = CoreFactory.getCore(IChannelOfficialInfoCore.class);
            OfficialInfo chanelinfo = channelOfficialInfoCore.getOfficialProgramInfo(ChannelApi.Factory.get().getCurrentChannelInfo().topSid);
            if (chanelinfo != null && !isLianMai()) {
                if (mRootView != null) {
                    View tmpRootView = (View) mRootView.getParent();
                    if (tmpRootView != null) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimenConverter.dip2px(getActivity(), 38f));
                        layoutParams.setMargins(DimenConverter.dip2px(getActivity(), 0f), DimenConverter.dip2px(getActivity(), 12f), 0, 0);
                        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.basic_live_program_component);
                        tmpRootView.setLayoutParams(layoutParams);
                    }
                }
            } else {
                if (mRootView != null) {
                    View tmpRootView = (View) mRootView.getParent();
                    if (tmpRootView != null) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimenConverter.dip2px(getActivity(), 38f));
                        layoutParams.setMargins(0, 0, 0, 0);
                        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.basic_live_program_component);
                        tmpRootView.setLayoutParams(layoutParams);
                    }
                }
            }
        }
    }

    /**
     * Reads the link-mic flag from LiveBizTypeHolder; true removes the top margin in
     * showProgramInfoComponent.
     */
    public boolean isLianMai() {
        return LiveBizTypeHolder.getInstance().isLinkMic();
    }

    /**
     * Bus request to leave the channel; the event's mParam decides whether the on-mic dialog may
     * be shown, and slip params are always reset.
     */
    @BusEvent(busType = 1, busName = "Live")
    public void onPreLeaveChannel(IMicAudienceClient_onPreLeaveChannel_EventArgs busEventArgs) {
        MLog.info(TAG, "onLeaveChannel called with: busEventArgs = [" + busEventArgs + "]");
        boolean showOnMicDialog = busEventArgs.mParam;
        onLeaveChannel(showOnMicDialog, true);
    }

    /**
     * 离开频道
     *
     * @param showOnMicDialog                  ：是否显示连麦弹窗
     * @param resetSlipParamsAfterSuccess：防止走动态流暂不离开频道  返回false不进行重置slip参数，true进行重置
     * @return true：表示手动离开，消费这个返回，不进行下面的操作。false：不消费，进行下面的操作，进行下一个关闭操作
     */
    protected boolean onLeaveChannel(boolean showOnMicDialog, boolean resetSlipParamsAfterSuccess) {
        // Interceptors are checked in order. If the new-user task core says it can show its pop,
        // true is returned and nothing more is done here. Next, if the slide-channel guide can
        // show and an H5 pop is allowed, the normal exit runs. Next, an allowed recommend popup is
        // shown if one is created. In every other case the normal exit runs.
        if (isLiveTaskInterceptExit()) {
            return true;
        } else if (isCanShowSlideChannelGuide() && CoreFactory.getCore(IActiveUserCore.class).allowPopH5()) {
            MLog.info(TAG, "cann show slide guide and pop is h5");
            return handleNormalExit(showOnMicDialog, resetSlipParamsAfterSuccess);
        } else if (isInterceptExit()) {
            MLog.info(TAG, "pop active user recommend");
            PopupComponent pop = CoreFactory.getCore(IActiveUserCore.class).createRecommendPopComponent();
            if (pop != null) {
                pop.show(getChildFragmentManager(), pop.getClass().getSimpleName());
                // Marks the pop for this channel so handleNormalExit later leaves at once without
                // other guides; onDestroy clears the mark.
                CoreFactory.getCore(IActiveUserCore.class).updateIsAlreadyPopInCurChannel(true);
                return true;
            }
            // No popup was created, so the exit goes on as a normal one.
            return handleNormalExit(showOnMicDialog, resetSlipParamsAfterSuccess);
        } else {
            return handleNormalExit(showOnMicDialog, resetSlipParamsAfterSuccess);
        }
    }

    /**
     * Once a pop has been shown in this channel, the exit is immediate. Otherwise a valid holder
     * decides and its return value is passed through unchanged; without a valid holder the
     * component leaves directly and reports the exit as consumed.
     */
    private boolean handleNormalExit(boolean showOnMicDialog, boolean resetSlipParamsAfterSuccess) {
        if (CoreFactory.getCore(IActiveUserCore.class).isAlreadyPopInCurChannel()) {
            MLog.info(TAG, "isAlreadyPopInCurChannel Do not show other guides");
            leaveChannelDirect();
            return true;
        }
        if (null != onlineAudienceBizHolder && onlineAudienceBizHolder.isValid()) {
            return onlineAudienceBizHolder.onLeaveChannel(showOnMicDialog, resetSlipParamsAfterSuccess, extendInfo);
        } else {
            leaveChannelDirect();
            return true;
        }
    }

    /**
     * Returns false without a valid holder, so the H5 branch in onLeaveChannel is skipped.
     */
    private boolean isCanShowSlideChannelGuide() {
        if (null != onlineAudienceBizHolder && onlineAudienceBizHolder.isValid()) {
            return onlineAudienceBizHolder.isCanShowSlideChannelGuide();
        }
        return false;
    }

    /**
     * A missing core means the exit is not intercepted.
     */
    private boolean isLiveTaskInterceptExit() {
        if (CoreFactory.getCore(INewUserTaskInterceptCore.class) != null) {
            return CoreFactory.getCore(INewUserTaskInterceptCore.class).canShowNewUserTaskPop();
        }
        return false;
    }

    /**
     * True when the active user core allows its recommend pop; onLeaveChannel then tries to create
     * and show it.
     */
    private boolean isInterceptExit() {
        return CoreFactory.getCore(IActiveUserCore.class).allowPop();
    }

    /**
     * Fallback order without a valid holder: report the component's destruction, finish the
     * activity if it is still valid, then leave the channel through ChannelApi.
     */
    private void leaveChannelDirect() {
        if (null != onlineAudienceBizHolder && onlineAudienceBizHolder.isValid()) {
            onlineAudienceBizHolder.leaveChannelDirect();
        } else {
            GameTplStatisticModel.instance().componentDestroyReport(getContext());
            if (checkActivityValid() && getActivity() != null) {
                getActivity().finish();
            }
            ChannelApi.Factory.get().leaveChannel();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only if the view was created: applies the current orientation and tells the mic
        // audience core that this component was created.
        if (mRootView != null) {
            onOrientationChanged(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            if (CoreFactory.getCore(IMicAudienceCore.class) != null)
                CoreFactory.getCore(IMicAudienceCore.class).setOnlineAudienceCreateSuccessed(true);
        }
    }

    /**
     * Shows the exit button in both orientations; the flag is not used.
     */
    public void onOrientationChanged(boolean isLandscape) {
        mExitViewPortrait.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        // The back press shows the swipe-switch tip instead of closing only when all of these
        // hold: the channel was not closed for a failed audit, the screen is not landscape, the
        // slide-down guide pref is unset, and the business id is not voiceroom. Returning true
        // consumes the press; otherwise the base class decides. A null channel info counts as not
        // audit-failed.
        boolean isAuditFailed = false;
        if (ChannelApi.Factory.get().getCurrentChannelInfo() != null) {
            isAuditFailed = ChannelApi.Factory.get().getCurrentChannelInfo().closeReasonDuetoAuditFailed();
        }
        // Defaults to false, so while the key stays unset every back press that meets the other
        // conditions is consumed.
        boolean isAltHadClicked = CommonPref.instance().getBoolean(SHARE_PREF_SLIDE_DOWN_CLOSE_GUIDE, false);
        if (!isAuditFailed && !isFullScreen && !isAltHadClicked && !TextUtils.equals(ChannelApi.Factory.get().getBusinessId(), "voiceroom")) {
            RxBus.getDefault().post(new IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs());
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown cancels any pending holder request, unbinds the holder, empties both
        // containers, detaches the exit listener, drops the pending hide and the tip, and clears
        // the per-channel pop mark.
        LiveBizComponentLinkProvider.INSTANCE.cancelCreateHolder(this);
        if (null != onlineAudienceBizHolder) {
            onlineAudienceBizHolder.unBindLifecycle(getLifecycle());
        }
        if (mAudienceListView != null) {
            mAudienceListView.removeAllViews();
            mAudienceListView = null;
        }

        if (mExitViewPortrait != null) {
            mExitViewPortrait.setOnClickListener(null);
        }

        if (mOtherBizLayout != null) {
            mOtherBizLayout.removeAllViews();
        }
        // Removing the callback first stops the delayed hide from running after teardown;
        // hideTipsPopWindow does nothing once the activity fails checkActivityValid, so the
        // reference is also cleared on the next line.
        getHandler().removeCallbacks(hideTipsPopWindowRunnable);
        hideTipsPopWindow();
        tipsPopupWindow = null;

        CoreFactory.getCore(IActiveUserCore.class).updateIsAlreadyPopInCurChannel(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @BusEvent(busType = 1, busName = "Live")
    public void addAudienceListView(IMicAudienceClient_addAudienceListView_EventArgs busEventArgs) {
        View view = busEventArgs.mView;
        // Ends the load timings started in onCreateView even when the view or the container is
        // null.
        LiveRoomOnlineViewerLoadSampling liveRoomOnlineViewerLoadSampling = (LiveRoomOnlineViewerLoadSampling) StatisticService.instance().get(LiveRoomOnlineViewerLoadSampling.class);
        liveRoomOnlineViewerLoadSampling.end();

        PerfSDK.instance().end(50021, "liveroom_online_viewer_load_timecost");
        if (view != null && mAudienceListView != null) {
            // A View can have only one parent, so it is detached from any former parent before
            // addView.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Keeps a single audience list child; turning off clipping lets that child draw
            // outside the container's bounds.
            mAudienceListView.removeAllViews();
            mAudienceListView.addView(view);
            mAudienceListView.setVisibility(View.VISIBLE);
            mAudienceListView.setClipChildren(false);
            MLog.info("NobleSeatController", "addAudienceListView success !");
        }

    }

    /**
     * Adds only views that have no parent, so a view that is already attached is skipped, not
     * moved; removal needs no such check. Any type other than ADD_VIEW or DEL_VIEW is ignored.
     */
    @BusEvent(busType = 1, busName = "Live")
    public void updateOtherBiz(UpdateViewEventArgs busEventArgs) {
        if (busEventArgs == null || busEventArgs.contentView == null)
            return;

        View view = busEventArgs.contentView;
        if (busEventArgs.type.equals(UpdateViewEventArgs.ADD_VIEW)) {
            if (view.getParent() == null) {
                MLog.info(TAG, "add view from " + busEventArgs.from + "," + view);
                mOtherBizLayout.addView(view);
            }
        } else if (busEventArgs.type.equals(UpdateViewEventArgs.DEL_VIEW)) {
            MLog.info(TAG, "remove view from " + busEventArgs.from + "," + view);
            mOtherBizLayout.removeView(view);
        }
    }

    /**
     * Shows the dot only for a logged-in user with the dot enabled, and never in free or admin
     * channel mode.
     */
    @BusEvent
    public void channelMicStateisOpen(IChannelMicStateClient_channelMicStateisOpen_EventArgs busEventArgs) {
        ChannelInfo channelInfo = busEventArgs.getInfo();
        if (enableShowMicDot && LoginUtil.isLogined()) {
            if (mMicDotImg != null && channelInfo.channelMode != ChannelInfo.ChannelMode.Free_Mode && channelInfo.channelMode != ChannelInfo.ChannelMode.ADMIN_Mode) {
                mMicDotImg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses the same conditions as the open handler, here to hide the dot.
     */
    @BusEvent
    public void channelMicStateisColse(IChannelMicStateClient_channelMicStateisColse_EventArgs busEventArgs) {
        ChannelInfo channelInfo = busEventArgs.getChannelInfo();
        if (enableShowMicDot && LoginUtil.isLogined() && mMicDotImg != null && channelInfo.channelMode != ChannelInfo.ChannelMode.Free_Mode && channelInfo.channelMode != ChannelInfo.ChannelMode.ADMIN_Mode) {
            if (mMicDotImg != null)
                mMicDotImg.setVisibility(View.GONE);
        }
    }

    /**
     * Free and admin modes hide the dot whether or not the user is logged in; other modes leave it
     * as it is. The strip placement is then refreshed whatever the info holds.
     */
    @BusEvent
    public void updateCurrentChannelInfo(IChannelLinkClient_updateCurrentChannelInfo_EventArgs busEventArgs) {
        ChannelInfo channelInfo = busEventArgs.getChannelInfo();
        if (enableShowMicDot && channelInfo != null) {
            if (channelInfo.channelMode == ChannelInfo.ChannelMode.Free_Mode || channelInfo.channelMode == ChannelInfo.ChannelMode.ADMIN_Mode) {
                if (mMicDotImg != null)
                    mMicDotImg.setVisibility(View.GONE);
            }
        }
        showProgramInfoComponent();
    }

    /**
     * Hides the whole component while chat input is active and shows it again when input ends.
     */
    @BusEvent
    public void onChatInputSwitch(IChatEmotionClient_onChatInputSwitch_EventArgs args) {
        boolean isChatInputing = args.getChatInputSwitch();
        if (isChatInputing) {
            hideSelf();
        } else {
            showSelf();
        }
    }

    /**
     * An anchor message becomes a tip under the mic icon only when it is non-empty and the
     * component is resumed in a valid activity.
     */
    @BusEvent
    public void notifyAnchorImMediateOPlayer(IMicClient_notifyAnchorImMediateOPlayer_EventArgs busEventArgs) {
        String msg = busEventArgs.getMsg();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "notifyAnchorImMediateOPlayer msg =" + msg);
        }
        if (!TextUtils.isEmpty(msg)) {
            boolean isAttached = checkActivityValid() && isResumed();
            if (isAttached) {
                showTipsPopWindow(msg);
            }
        }
    }

    /**
     * Replaces any tip that is showing, anchors the new one under the mic icon and schedules a
     * hide 3000 ms later. The earlier scheduled hide is removed first, so each tip gets its full
     * time: a tip at 0 s followed by another at 2 s hides at 5 s, not at 3 s.
     */
    private void showTipsPopWindow(String tips) {
        if (mMicImg == null || !checkActivityValid()) {
            return;
        }
        if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
            tipsPopupWindow.dismiss();
            tipsPopupWindow = null;
        }
        if (getActivity() == null) {
            return;
        }

        getHandler().removeCallbacks(hideTipsPopWindowRunnable);
        tipsPopupWindow = new TipsPopupWindow(getActivity(), tips);
        tipsPopupWindow.setText(tips);
        tipsPopupWindow.showAsDropDown(mMicImg);
        getHandler().postDelayed(hideTipsPopWindowRunnable, 3000);
    }

    /**
     * Does nothing once the activity is no longer valid; otherwise it dismisses the tip if it is
     * showing and then drops the reference.
     */
    private void hideTipsPopWindow() {
        if (!checkActivityValid()) {
            return;
        }
        if (tipsPopupWindow != null) {
            if (tipsPopupWindow.isShowing()) {
                tipsPopupWindow.dismiss();
            }
            tipsPopupWindow = null;
        }
    }

    /**
     * Posted by showTipsPopWindow and removed both there and in onDestroy.
     */
    private Runnable hideTipsPopWindowRunnable = new Runnable() {
        @Override
        public void run() {
            hideTipsPopWindow();
        }
    };
    /**
     * Current tip, or null when none is held.
     */
    private TipsPopupWindow tipsPopupWindow;
    private static final String SHARE_PREF_SLIDE_DOWN_CLOSE_GUIDE = "SHARE_PREF_SLIDE_DOWN_CLOSE_GUIDE";

    /**
     * Replaces the default exit handler; it has no effect before onCreateView has found the
     * button, and onDestroy clears whatever listener is set.
     */
    public void setExitOnClickListener(View.OnClickListener exitOnClickListener) {
        if (mExitViewPortrait != null) {
            mExitViewPortrait.setOnClickListener(exitOnClickListener);
        }
    }

    private DialogLinkManager getLinkDialogManager() {
        if (mDialogLinkManager == null) {
            mDialogLinkManager = new DialogLinkManager(getContext());
        }
        return mDialogLinkManager;
    }

    @BusEvent
    public void onNoVideoStreamNotify(NoVideoStreamEvent event) {
        // Only logs; the stream state changes nothing in the view.
        MLog.info(TAG, "onNoVideoStreamNotify:");
    }

    @BusEvent
    public void hasVideoStreamNotify(HasVideoStreamEvent event) {
        MLog.info(TAG, "hasVideoStreamNotify called with: event = " + "[" + event + "]");
    }

    /**
     * Created on the first bind and reused for later binds.
     */
    private EventBinder mEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if(mEventBinder == null)
            mEventBinder = new OnlineAudienceComponent$$EventBinder();
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }

}
