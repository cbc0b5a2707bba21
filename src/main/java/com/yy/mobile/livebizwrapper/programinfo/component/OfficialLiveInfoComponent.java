/*
 * Runs the information bar for an official live channel. It inflates the layout and wires up
 * clicks. It passes data requests and follow actions to OfficialLiveInfoPresenter, which sends
 * results back through the IOfficialLiveInfoView callbacks such as updateOnlineCount,
 * setContributionData and updateFollowState. Between onViewCreated and onDestroyView it is
 * registered in LiveInfoUiApiHolder as the LiveInfoApi, so other code can swap out the anchor info
 * area and watch the follow state through a BehaviorSubject. An IProgramInfoBizHolder, delivered
 * later by LiveBizComponentLinkProvider, handles login prompts, the channel info page and follow
 * results, and is bound to this component's lifecycle. Bus events raise two timed guide bubbles
 * over the follow button, and each bubble is dismissed after five seconds or as soon as the button
 * is hidden.
 */
package com.yy.mobile.livebizwrapper.programinfo.component;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.event.LiveTaskTipsEventArgs;
import com.duowan.mobile.main.kinds.Kinds;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.abtest.newuserguide.NewUserGuide2ABTest;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.advertisement.Advertisement;
import com.yy.mobile.livebizwrapper.advertisement.IAdvertisementCore;
import com.yy.mobile.livebizwrapper.chatscreen.LiveStatistic;
import com.yy.mobile.livebizwrapper.component.LiveBizComponentLinkProvider;
import com.yy.mobile.livebizwrapper.guideview.event.IsFollowGuideEvent;
import com.yy.mobile.livebizwrapper.officialchannel.IChannelInfoOfficialUICore;
import com.yy.mobile.livebizwrapper.programinfo.DefaultProgramInfoBizHolder;
import com.yy.mobile.livebizwrapper.programinfo.IProgramInfoBizHolder;
import com.yy.mobile.livebizwrapper.programinfo.core.IProgramInfoCore;
import com.yy.mobile.livebizwrapper.programinfo.presenter.OfficialLiveInfoPresenter;
import com.yy.mobile.livebizwrapper.programinfo.presenter.OnlineUsersHandle;
import com.yy.mobile.livebizwrapper.programinfo.util.ChannelInfoMobuleUtil;
import com.yy.mobile.livebizwrapper.programinfo.view.IOfficialLiveInfoView;
import com.yy.mobile.livebizwrapper.programinfo.widget.ChannelIdView;
import com.yy.mobile.livebizwrapper.utils.NoRepeatClickListener;
import com.yy.mobile.login.LoginEntranceType;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.liveinfo.ChangeOfficialLiveRoomPositionArg;
import com.yy.mobile.ui.liveinfo.ClickFollowListener;
import com.yy.mobile.ui.liveinfo.LiveInfoApi;
import com.yy.mobile.ui.liveinfo.LiveInfoUiApiHolder;
import com.yy.mobile.ui.widget.bubblelayout.ArrowDirection;
import com.yy.mobile.ui.widget.bubblelayout.TextBubblePopupWindow;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.valid.BlankUtil;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * The presenter is bound through DelegateBind, and getPresenter() is cast to
 * OfficialLiveInfoPresenter wherever it is used. Besides the view contract, the class has four
 * other roles: click listener for the info container and the entrance text, the LiveInfoApi
 * published to LiveInfoUiApiHolder, and receiver of holder callbacks from
 * LiveBizComponentLinkProvider.
 */
@DelegateBind(presenter = OfficialLiveInfoPresenter.class)
public class OfficialLiveInfoComponent extends Component<OfficialLiveInfoPresenter, IOfficialLiveInfoView> implements IOfficialLiveInfoView, View.OnClickListener,LiveInfoApi, LiveBizComponentLinkProvider.OnHolderCreatedWithDefaultListener<IProgramInfoBizHolder>{
    private static final String TAG = "OfficialLiveInfoComponent";
    protected View mRootView;

    protected RelativeLayout rlLiveOfficialInfoLayout;
    protected RecycleImageView imgAdImage;
    protected TextView tvOnlineCount;
    protected ImageView onlineIcon;
    protected TextView tvContribution;
    protected TextView tvLiveInfoEntrance;//官频去除了头像，该进入频道主页入口实际作为一个按钮使用，效果类似于多频道入口中的频道logo
    protected RelativeLayout rlTrueLoveInviteAnimatorLayout;//真爱邀请新动画布局

    protected TextView tvNickName;
    protected RecycleImageView imgAttentionIcon;
    protected RelativeLayout rlRealLoveLayout; //真爱容器
    protected FrameLayout flAnchorInfoLayout;
    /**
     * 官频id视图
     */
    private ChannelIdView mChannelIdView;
    /**
     * 是否替换了Live info ui
     */
    private boolean hasReplaceLiveInfoLayout;
    /**
     * Holds a view supplied from outside while hasReplaceLiveInfoLayout is true. It is shown in
     * place of flAnchorInfoLayout, and replaceLiveInfoUi and restoreLiveInfoUi switch the two so
     * only one of them is visible.
     */
    private FrameLayout flAnchorInfoReplacement;

    /**
     * True between onStart and onStop, and reported by isPageStarted.
     */
    protected boolean isStarted;

    /**
     * Stays null until the first setHasFollowed call, so that the first value is always emitted,
     * even when it is false. hasFollowedFirstMic treats null as not followed.
     */
    private Boolean hasFollowed = null;
    private ClickFollowListener clickFollowListener;
    /**
     * Replays the latest follow state to each new subscriber. It gets a value only when
     * setHasFollowed sees a change, so equal values in a row are not emitted again.
     */
    private BehaviorSubject<Boolean> hasFollowedSubject = BehaviorSubject.create();

    /**
     * Plain factory; no arguments bundle is attached.
     */
    public static OfficialLiveInfoComponent newInstance() {
        OfficialLiveInfoComponent component = new OfficialLiveInfoComponent();
        return component;
    }

    /**
     * Null until LiveBizComponentLinkProvider delivers a holder through onDefaultHolderCreated or
     * onHolderCreated. Every use is null-checked, so login prompts, the channel info page and
     * follow results do nothing before a holder arrives.
     */
    private IProgramInfoBizHolder programInfoBizHolder;
    /**
     * The two timers that close the follow guide bubble and the task guide bubble after five
     * seconds. Each is disposed before a new timer starts, and again in hideFollowIcon and
     * onDestroy, so an old timer cannot fire later.
     */
    private Disposable hideGuideDisposable;
    private TextBubblePopupWindow bubblePopupWindow;
    private Disposable hideTaskGuideDisposable;
    private TextBubblePopupWindow taskPopupWindow;
    private View channelBizLayout;
    private TextView channelBizName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the view is returned and the container attaches it.
        mRootView = inflater.inflate(R.layout.fragment_official_live_info_component, container, false);
        rlLiveOfficialInfoLayout = mRootView.findViewById(R.id.live_offical_info_container);
        flAnchorInfoReplacement = mRootView.findViewById(R.id.fl_anchor_info_replacement);
        imgAdImage = mRootView.findViewById(R.id.img_ad_image);
        tvOnlineCount = mRootView.findViewById(R.id.online_count);
        onlineIcon = mRootView.findViewById(R.id.online_icon);
        tvContribution = mRootView.findViewById(R.id.contribution);
        tvLiveInfoEntrance = mRootView.findViewById(R.id.tv_live_info_entrance);
        // Both the container and the entrance text lead to onClick, which opens the channel info
        // page.
        rlLiveOfficialInfoLayout.setOnClickListener(this);
        tvLiveInfoEntrance.setOnClickListener(this);
        channelBizLayout = mRootView.findViewById(R.id.channel_biz_layout);
        channelBizName = mRootView.findViewById(R.id.channel_biz_name);
        mChannelIdView = mRootView.findViewById(R.id.view_official_channel_id_layout);
        flAnchorInfoLayout = mRootView.findViewById(R.id.rl_anchor_info_layout);
        tvNickName = mRootView.findViewById(R.id.tv_nick_name);
        imgAttentionIcon = mRootView.findViewById(R.id.img_attention_icon);
        // Starts with the follow drawable. Visibility is managed later by updateFollowState,
        // hideFollowIcon and addRealLoveView.
        imgAttentionIcon.setImageResource(R.drawable.bg_live_room_follow);
        rlRealLoveLayout = mRootView.findViewById(R.id.rl_real_love_layout);

        rlTrueLoveInviteAnimatorLayout = mRootView.findViewById(R.id.rl_true_love_invite_animator);
        // An ad the advertisement core already holds is applied right away. loadAdvertisementPic
        // still drops it unless the presenter reports an official channel.
        if(CoreFactory.getCore(IAdvertisementCore.class).getCurrentAd() != null){
            loadAdvertisementPic(CoreFactory.getCore(IAdvertisementCore.class).getCurrentAd());
        }
        // Replaces the layout's online icon with the one from OnlineUsersHandle while
        // needUpdateOnlineIcon allows it.
        if (needUpdateOnlineIcon()&&onlineIcon != null) {
            onlineIcon.setImageResource(OnlineUsersHandle.Companion.instance().getOnlineIconRes());
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MLog.debug(TAG, "onViewCreated:");
        // The channel-specific background is set first. The presenter is then started and asked
        // for its initial data and the channel title, and the answers arrive through the view
        // callbacks below.
        initSetBgDrwable();

        ((OfficialLiveInfoPresenter) getPresenter()).onViewCreated();
        ((OfficialLiveInfoPresenter) getPresenter()).initReqData();

        ((OfficialLiveInfoPresenter) getPresenter()).queryChannelTitleReq();

        // These listeners are fields because both call the presenter and send statistics.
        flAnchorInfoLayout.setOnClickListener(mAnchorInfoClickListener);
        imgAttentionIcon.setOnClickListener(mFollowBtnClickListener);
        ((OfficialLiveInfoPresenter) getPresenter()).initContributionListen();

        // Publishes this component as the shared LiveInfoApi. It is cleared in onDestroyView.
        LiveInfoUiApiHolder.INSTANCE.setApi(this);

        // Asks for a holder, with DefaultProgramInfoBizHolder as the default. The answer arrives
        // through onDefaultHolderCreated or onHolderCreated, and the request is cancelled in
        // onDestroy.
        LiveBizComponentLinkProvider.INSTANCE.callCreateHolder(this, DefaultProgramInfoBizHolder.class);
    }

    @BusEvent
    public void isFollowEvent(IsFollowGuideEvent busEventArgs) {
        // The bubble appears only if every condition checked in isShowFollowGuide holds.
        isShowFollowGuide();
    }

    @BusEvent
    public void onShowLiveTaskGuideEventArgs(LiveTaskTipsEventArgs busEventArgs) {
        MLog.info(TAG,"onShowLiveTaskGuideEventArgs busEventArgs: %s" + busEventArgs);
        String taskValue = busEventArgs.taskValue;
        // Only task type 1 shows a bubble; every other task type is ignored.
        if(busEventArgs.taskType ==1 ){
            isShowTaskFollowGuide(taskValue);
        }
    }

    /**
     * Does nothing unless the follow button exists and is visible. The bubble text is the task
     * value. The bubble appears 500 ms later, anchored below the follow button with its arrow
     * pointing up and a 4 dp offset. The five-second hide timer starts now, not when the bubble
     * appears, so the bubble stays up about 4.5 seconds.
     */
    private void isShowTaskFollowGuide(String tips){
        if(imgAttentionIcon == null ){
            return;
        }
        if(imgAttentionIcon.getVisibility() == View.VISIBLE){
            taskPopupWindow = new TextBubblePopupWindow(getContext());
            taskPopupWindow.setText(tips);

            taskPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    MLog.info(TAG, "isShowTaskFollowGuide onDismiss");
                }
            });
            // Shows the bubble on the component's handler after the delay. The statistic event is
            // sent together with the display, not when the event arrives.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    taskPopupWindow.showByArrowDirection(imgAttentionIcon, ScreenUtil.getInstance().dip2px(4), ArrowDirection.TOP);
                    CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic("51028", "0024");
                }
            }, 500);

            // Cancels any earlier hide timer so that only the newest one dismisses the bubble.
            RxUtils.dispose(hideTaskGuideDisposable);
            // Observable.timer emits once, after five seconds, on RxJava's computation scheduler.
            // observeOn moves the dismiss onto the main thread, where PopupWindow has to be used.
            hideTaskGuideDisposable = Observable.timer(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (taskPopupWindow != null) {
                                taskPopupWindow.dismiss();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MLog.error(TAG, "isShowTaskFollowGuide error=" + throwable);
                        }
                    });
        }
    }

    /**
     * Shows the follow guide only when all of these hold: the A/B switch is on,
     * is_follow_show_sp_key is still false, is_follow_sp_key is true, and the follow button is
     * visible. After it is shown, is_follow_show_sp_key is set to true, so later events skip the
     * bubble for as long as that stored flag stays true.
     */
    private void isShowFollowGuide() {
        boolean followGuideAB = ((NewUserGuide2ABTest) Kinds.of(NewUserGuide2ABTest.class)).showFollowGuide();
        boolean isShowFollow = CommonPref.instance().getBoolean("is_follow_show_sp_key", false);
        boolean isShowGuide = CommonPref.instance().getBoolean("is_follow_sp_key", false);
        MLog.info(TAG, "isShowFollowGuide followGuideAB: %b, isShowFollow: %b, isShowGuide: %b", followGuideAB, isShowFollow, isShowGuide);
        if(followGuideAB && !isShowFollow && isShowGuide && imgAttentionIcon != null && imgAttentionIcon.getVisibility() == View.VISIBLE){
            bubblePopupWindow = new TextBubblePopupWindow(getContext());
            bubblePopupWindow.setText("立即关注还有好礼");
            bubblePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    MLog.info(TAG, "isShowFollowGuide onDismiss");
                }
            });
            // Unlike the task bubble, this one appears at once, with the same anchor, arrow and 4
            // dp offset.
            bubblePopupWindow.showByArrowDirection(imgAttentionIcon, ScreenUtil.getInstance().dip2px(4), ArrowDirection.TOP);
            //记录显示一次气泡
            CommonPref.instance().putBoolean("is_follow_show_sp_key", true);

            //新手引导引导展示统计
            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic("53703", "0012");


            // Replaces any pending hide timer. The bubble closes after five seconds unless
            // hideFollowIcon closes it first.
            RxUtils.dispose(hideGuideDisposable);
            hideGuideDisposable = Observable.timer(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (bubblePopupWindow != null) {
                                bubblePopupWindow.dismiss();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MLog.error(TAG, "hideGuideDisposable error=" + throwable);
                        }
                    });
        }
    }

    /**
     * 修改直播间官频logo的位置
     *
     * @param event
     */
    @BusEvent
    public void changeLiveRoomPosition(ChangeOfficialLiveRoomPositionArg event) {
        MLog.info(TAG, "event = " + event);
        // Hiding the channel id view also hides the business-name row, by passing a blank name,
        // which setBizName treats as a request to hide.
        if (event.show) {
            mChannelIdView.setVisibility(View.VISIBLE);
        } else {
            mChannelIdView.setVisibility(View.GONE);
            setBizName("");
        }
    }

    /**
     * Builds a two-state background: the pressed drawable when the view is pressed and enabled,
     * otherwise the normal drawable that ChannelInfoMobuleUtil picks for the channel. The pressed
     * entry is added first because StateListDrawable uses the first entry that matches. In the
     * other order, the enabled-only entry would also match a pressed view and the press effect
     * would never show.
     */
    private void initSetBgDrwable() {

        long topSid = ChannelApi.Factory.get().getCurrentChannelInfo().topSid;
        // When the current channel info has no topSid yet (0), the top sid of the channel being
        // joined is used instead.
        if (topSid == 0) {
            topSid = ChannelApi.Factory.get().getJoiningTopSid();
        }

        int chnResId = ChannelInfoMobuleUtil.getSidToModuleResource(topSid);
        StateListDrawable bg = new StateListDrawable();
        Drawable normal = getResources().getDrawable(chnResId);
        Drawable pressed = getResources().getDrawable(R.drawable.official_liveroom_logobg_press);
        bg.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressed);
        bg.addState(new int[] { android.R.attr.state_enabled }, normal);
        if (rlLiveOfficialInfoLayout != null) {
            rlLiveOfficialInfoLayout.setBackgroundDrawable(bg);
        }
    }

    /**
     * Uses the same pressed-over-normal layering as initSetBgDrwable, but with a fixed normal
     * drawable. resetLayoutData calls it. It returns early when the activity is not valid, because
     * getResources needs the fragment to be attached.
     */
    private void setDefaultLayoutDrawable() {
        if (!checkActivityValid()) {
            return;
        }
        if (null != rlLiveOfficialInfoLayout) {
            StateListDrawable bg = new StateListDrawable();
            Drawable normal = getResources().getDrawable(R.drawable.channel_info_bg_2);
            Drawable pressed = getResources().getDrawable(R.drawable.official_liveroom_logobg_press);
            bg.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressed);
            bg.addState(new int[] { android.R.attr.state_enabled }, normal);
            rlLiveOfficialInfoLayout.setBackgroundDrawable(bg);
        }
    }

    /**
     * Opens anchor info through the presenter only while the activity is valid, but sends the
     * click statistic in every case.
     */
    protected NoRepeatClickListener mAnchorInfoClickListener = new NoRepeatClickListener() {
        @Override
        public void onNoRepeatClick(View view) {
            MLog.info(TAG, "AnchorInfoClick:");
            if (checkActivityValid()) {
                ((OfficialLiveInfoPresenter) getPresenter()).onClickAnchorInfo(getChildFragmentManager());
            }

            ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
            // Falls back to an empty ChannelInfo so the statistic can still be built.
            if (null == channelInfo) {
                channelInfo = new ChannelInfo();
            }
            Property property = new Property();
            property.putString("key1", channelInfo.topSid + "");
            property.putString("key2", ((OfficialLiveInfoPresenter) getPresenter()).getUsingAnchorUid() + "");
            property.putString("key3", channelInfo.channelMode.ordinal() + "");
            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic("51001", "0001", property);
        }
    };

    protected View.OnClickListener mFollowBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a network, only a toast is shown: there is no presenter call and no
            // statistic.
            if(isNetworkAvailable()){
                MLog.info(TAG, "FollowBtnClick:");

                // A logged-out user is sent to login with the latest anchor uid, but only if a
                // holder exists. A logged-in user follows through the presenter, and then the
                // optional external listener is told that the follow request has started.
                if (!LoginUtil.isLogined()) {
                    if (null != programInfoBizHolder) {
                        programInfoBizHolder.showLogin(LoginEntranceType.LIVE_FOLLOW, ((OfficialLiveInfoPresenter) getPresenter()).getLatestAnchorUid());
                    }
                } else {
                    ((OfficialLiveInfoPresenter) getPresenter()).onClickFollow();

                    if (clickFollowListener != null) {
                        MLog.info(TAG, "FollowBtnClick: click and req");
                        clickFollowListener.onClickFollowAndReq();
                    }
                }

                // This statistic is sent for logged-in and logged-out clicks alike.
                ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
                Map<String, String> property = LiveStatistic.createliveChannelBaseProperty();
                property.put("key4", String.valueOf(channelInfo.subSid));
                property.put("key5", String.valueOf(((OfficialLiveInfoPresenter) getPresenter()).getUsingAnchorUid()));
                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51001", "0002", property);
            }else{
                toast("网络不给力");
            }
        }
    };

    @Override
    public void loadAdvertisementPic(Advertisement ad) {
        // Rejects a null ad and any channel the presenter does not report as official.
        if(ad == null || !((OfficialLiveInfoPresenter) getPresenter()).isOfficialChannel()){
            MLog.error(TAG,"loadAdvertisementPic: invalid data, ad==null ? " + (ad == null));
            return;
        }
        MLog.info(TAG,"loadAdvertisementPic: " + ad);
        if(imgAdImage != null && checkActivityValid()){
            // Glide tied to the activity follows that activity's lifecycle. The default logo shows
            // while loading and on error, and the image is center-cropped to fill the view.
            Glide.with(getActivity())
                    .load(ad.adIcon)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .error(R.drawable.lr_official_live_room_default_logo)
                            .placeholder(R.drawable.lr_official_live_room_default_logo))
                    .into(imgAdImage);
        }
    }

    @Override
    public void setContributionData(String data) {
        if (tvContribution != null) {
            tvContribution.setText(data);
        }
    }

    @Override
    public void resetLayoutData() {
        MLog.info(TAG, "resetLayoutData:");
        if (tvContribution != null) {
            tvContribution.setText("");
        }
        if (rlRealLoveLayout != null) {
            rlRealLoveLayout.removeAllViews();
        }
        if (imgAdImage != null) {
            imgAdImage.setImageResource(R.drawable.lr_official_live_room_default_logo);
        }
        if (tvOnlineCount != null) {
            tvOnlineCount.setText("...");
        }
        setDefaultLayoutDrawable();
        CoreFactory.getCore(IChannelInfoOfficialUICore.class).setOfficialProgramLogo(null);
    }

    @Override
    public void updateAnchorAvatar(String avatarUrl, int defaultIcon, int officialDefIcon) {
        //官频没有主播头像
    }

    @Override
    public void updateAnchorName(String anchorName) {
        MLog.info(TAG, "updateAnchorName: name=%s", anchorName);
        // A name that FP.empty rejects leaves the previous text in place.
        if (tvNickName != null && !FP.empty(anchorName)) {
            tvNickName.setText(anchorName);
        }
    }

    @Override
    public void setBizName(String name) {
        MLog.info(TAG, "setBizName: name=%s", name);
        // A blank name hides the whole business row and leaves its text unchanged. Any other name
        // shows the row and sets the text. If the row view is missing, a blank name falls through
        // and is written to the text view.
        if(BlankUtil.isBlank(name) && channelBizLayout !=null){
            channelBizLayout.setVisibility(View.GONE);
            return;
        }

        if(channelBizLayout !=null){
            channelBizLayout.setVisibility(View.VISIBLE);
        }

        if (channelBizName != null) {
            channelBizName.setText(name);
        }
    }

    @Override
    public void updateOnlineCount(String count) {
        // The count string is also passed to OnlineUsersHandle as the heat value, even when the
        // text view is absent.
        if (tvOnlineCount != null) {
            tvOnlineCount.setText(count);
        }
        //更新热度值
        OnlineUsersHandle.Companion.instance().updateHeatValue(count);
    }

    @Override
    public void onClick(View v) {
        // Both ids lead to the same action.
        if (v.getId() == R.id.live_offical_info_container) {
            startChannelInfoComponent();
        } else if(v.getId() == R.id.tv_live_info_entrance) {
            startChannelInfoComponent();
        }
    }

    public void startChannelInfoComponent() {
        MLog.info(TAG, "startChannelInfoComponent:");
        // Does nothing until a holder has been delivered.
        if (null != programInfoBizHolder) {
            programInfoBizHolder.showChannelInfoComponent();
        }
    }

    /**
     * Hook for subclasses: returning false keeps the layout's own online icon instead of the one
     * from OnlineUsersHandle.
     */
    protected boolean needUpdateOnlineIcon() {
        return true;
    }

    @Override
    public void updateFollowState(boolean show) {
        // When show is true, the follow button appears and any visible real-love view is removed,
        // because both use the same spot. When show is false, the button and its bubbles are
        // hidden and the presenter is told that the follow update is finished. Nothing happens if
        // the button view is absent.
        MLog.info(TAG, "updateFollowState: show=" + show);
        if (imgAttentionIcon != null) {
            if (show) {
                imgAttentionIcon.setVisibility(View.VISIBLE);
                if (rlRealLoveLayout != null && rlRealLoveLayout.getVisibility() == View.VISIBLE) {
                    rlRealLoveLayout.removeAllViews();
                    rlRealLoveLayout.setVisibility(View.GONE);
                }
                if (imgAttentionIcon != null) {
                    imgAttentionIcon.setPadding(0, 0, 0, 0);
                }

            } else {
                hideFollowIcon();
                updateFollowingFinished();
            }
        }
    }

    /**
     * Hides the follow button and cancels both guide timers and both bubbles, so no bubble is left
     * pointing at a hidden button.
     */
    private void hideFollowIcon() {
        if (imgAttentionIcon != null) {
            imgAttentionIcon.setVisibility(View.GONE);
        }
        RxUtils.dispose(hideGuideDisposable);
        hideGuideDisposable = null;
        if (bubblePopupWindow != null) {
            bubblePopupWindow.dismiss();
        }

        RxUtils.dispose(hideTaskGuideDisposable);
        hideTaskGuideDisposable = null;
        if (taskPopupWindow != null) {
            taskPopupWindow.dismiss();
        }
    }

    private void clearFollowBtnAnim() {
        if (imgAttentionIcon != null) {
            imgAttentionIcon.clearAnimation();
        }
    }

    /**
     * Tells the presenter that the follow-state update is complete. It is called from the hide
     * path of updateFollowState and from addRealLoveView.
     */
    private void updateFollowingFinished() {
        if (getPresenter() != null) {
            ((OfficialLiveInfoPresenter) getPresenter()).setFollowingFinished();
        }

    }

    /**
     * The verification-badge methods of the view contract have no effect in this component.
     */
    @Override
    public void setAuthVBackground(Drawable drawable) {
    }

    @Override
    public void setAuthVImgHidden(boolean shouldHidden) {
    }

    @Override
    public void clearAuthV() {
    }

    @Override
    public void setHasFollowed(boolean hasFollow) {
        MLog.info(TAG, "setHasFollowed: hasFollow:%b, hasFollowed:%b", hasFollow, hasFollowed);
        // Stores and emits only on the first call or when the value changes. For example, calls
        // with true, true, false emit true and then false.
        if (hasFollowed == null || hasFollowed != hasFollow) {
            hasFollowed = hasFollow;
            hasFollowedSubject.onNext(hasFollow);
        }
    }

    @Override
    public void setHeadIconAsChannelLogo(String channelLogoUrl) {
        //没有主播头像
    }

    @Override
    public void onFollowResult(boolean success, String msg) {
        if (null != programInfoBizHolder) {
            programInfoBizHolder.onSubscribeResult(((OfficialLiveInfoPresenter) getPresenter()).getUsingAnchorUid(), true, success, msg);
        }
    }

    @Override
    public void onUnFollowedResult(boolean success) {
        if (null != programInfoBizHolder) {
            programInfoBizHolder.onSubscribeResult(((OfficialLiveInfoPresenter) getPresenter()).getUsingAnchorUid(), false, success, null);
        }
    }

    @Override
    public void addRealLoveView(View realLoveView) {
        hideFollowIcon();
        clearFollowBtnAnim();//去掉关注动画
        updateFollowingFinished();//输出关注状态更新完成结果
        if (realLoveView != null && rlRealLoveLayout != null) {
            if (realLoveView.getParent() != null) {
                ((ViewGroup) realLoveView.getParent()).removeView(realLoveView);
            }
            rlRealLoveLayout.addView(realLoveView);
            rlRealLoveLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void removeRealLoveView() {
        // Also resets the nickname padding to zero.
        if (rlRealLoveLayout != null) {
            rlRealLoveLayout.removeAllViews();
            rlRealLoveLayout.setVisibility(View.GONE);
        }
        if(tvNickName != null){
            tvNickName.setPadding(0,0,0,0);
        }
    }

    @Override
    public void addRealLoveInviteView(View realLoveInviteView) {
        // Unlike addRealLoveView, this clears the container first, so only one invite view is
        // shown at a time.
        if (realLoveInviteView != null && rlTrueLoveInviteAnimatorLayout != null) {
            if (realLoveInviteView.getParent() != null) {
                ((ViewGroup) realLoveInviteView.getParent()).removeView(realLoveInviteView);
            }
            rlTrueLoveInviteAnimatorLayout.removeAllViews();
            rlTrueLoveInviteAnimatorLayout.addView(realLoveInviteView);
            rlTrueLoveInviteAnimatorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void removeRealLoveInviteView() {
        if (rlTrueLoveInviteAnimatorLayout != null) {
            rlTrueLoveInviteAnimatorLayout.removeAllViews();
            rlTrueLoveInviteAnimatorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateComponentState(boolean show) {
        MLog.info(TAG, "updateComponentState: show=%s", show);
        if (mRootView != null) {
            // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
            if (show) {
                mRootView.setVisibility(View.VISIBLE);
            } else {
                mRootView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public IProgramInfoBizHolder getProgrameInfoHolder() {
        return programInfoBizHolder;
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted=true;
    }

    @Override
    public boolean isPageStarted() {
        return isStarted;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted=false;
        MLog.info(TAG, "onStop：");
    }

    @Override
    public void onDestroyView() {
        // Clears the shared API before the views are torn down, so callers stop reaching the views
        // that replaceLiveInfoUi and restoreLiveInfoUi change.
        LiveInfoUiApiHolder.INSTANCE.setApi(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending holder request and unbinds the current holder from this lifecycle.
        // It then clears the official info in IProgramInfoCore and disposes both guide timers so
        // they cannot fire after destruction.
        LiveBizComponentLinkProvider.INSTANCE.cancelCreateHolder(this);
        if (null != programInfoBizHolder) {
            programInfoBizHolder.unBindLifecycle(getLifecycle());
        }

        mChannelIdView = null;
        clearFollowBtnAnim();
        CoreFactory.getCore(IProgramInfoCore.class).clearOfficialInfo();

        RxUtils.dispose(hideGuideDisposable);
        hideGuideDisposable = null;

        RxUtils.dispose(hideTaskGuideDisposable);
        hideTaskGuideDisposable = null;
    }

    @Override
    public void replaceLiveInfoUi(@NotNull View view) {
        MLog.info(TAG, "replaceLiveInfoUi, hasReplaceLiveInfoLayout:%b, this:%s", hasReplaceLiveInfoLayout, this);
        if (!hasReplaceLiveInfoLayout) {
            hasReplaceLiveInfoLayout = true;
            flAnchorInfoLayout.setVisibility(View.GONE);
            flAnchorInfoReplacement.setVisibility(View.VISIBLE);
            flAnchorInfoReplacement.removeAllViews();
            flAnchorInfoReplacement.addView(view);
        }
    }

    @Override
    public void restoreLiveInfoUi() {
        MLog.info(TAG, "restoreLiveInfoUi, hasReplaceLiveInfoLayout:%b, this:%s", hasReplaceLiveInfoLayout, this);
        if (hasReplaceLiveInfoLayout) {
            hasReplaceLiveInfoLayout = false;
            flAnchorInfoReplacement.removeAllViews();
            flAnchorInfoReplacement.setVisibility(View.GONE);
            flAnchorInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean hasFollowedFirstMic() {
        // A value that was never set counts as not followed.
        return hasFollowed != null && hasFollowed;
    }

    @NotNull
    @Override
    public BehaviorSubject<Boolean> getHasFollowedFirstMicSubject() {
        return hasFollowedSubject;
    }

    @Override
    public void setClickFollowListener(@Nullable ClickFollowListener clickFollowListener) {
        MLog.info(TAG, "setClickFollowListener: listener:%s", clickFollowListener);
        this.clickFollowListener = clickFollowListener;
    }

    @Override
    public void onDefaultHolderCreated(@NonNull IProgramInfoBizHolder holder) {
        programInfoBizHolder = holder;
        holder.bindLifecycle(getActivity(), getLifecycle());
    }

    @Override
    public void onHolderCreated(@NonNull IProgramInfoBizHolder holder) {
        if (null != programInfoBizHolder) {
            programInfoBizHolder.unBindLifecycle(getLifecycle());
        }
        programInfoBizHolder = holder;
        programInfoBizHolder.bindLifecycle(getActivity(), getLifecycle());
    }

    @Override
    public Class<IProgramInfoBizHolder> getHolderClass() {
        return IProgramInfoBizHolder.class;
    }

    private EventBinder mEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mEventBinder == null) {
            mEventBinder = new OfficialLiveInfoComponent$$EventBinder();
        }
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
