/*
 * Shows the live room's top info bar: the anchor avatar, name, V badge, online count, follow
 * button, business name and the two true-love layouts. The presenter loads data and pushes it back
 * through the IBaseLiveInfoCompView callbacks here. onViewCreated binds the widgets, asks the
 * presenter for data, then asks LiveBizComponentLinkProvider for an IProgramInfoBizHolder; the
 * holder arrives through one of the two holder callbacks, is bound to the lifecycle, and is
 * unbound in onDestroy. The follow button and the true-love layout share one position, so showing
 * either clears the other. Two bus events can show bubble guides under the follow button, and
 * 5-second Rx timers close them.
 */
package com.yy.mobile.livebizwrapper.programinfo.component;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.event.LiveTaskTipsEventArgs;
import com.duowan.mobile.main.kinds.Kinds;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.abtest.newuserguide.NewUserGuide2ABTest;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.chatscreen.LiveStatistic;
import com.yy.mobile.livebizwrapper.component.LiveBizComponentLinkProvider;
import com.yy.mobile.livebizwrapper.guideview.event.IsFollowGuideEvent;
import com.yy.mobile.livebizwrapper.programinfo.DefaultProgramInfoBizHolder;
import com.yy.mobile.livebizwrapper.programinfo.IProgramInfoBizHolder;
import com.yy.mobile.livebizwrapper.programinfo.presenter.BaseLiveInfoCompPresenter;
import com.yy.mobile.livebizwrapper.programinfo.presenter.CommonLiveInfoPresenter;
import com.yy.mobile.livebizwrapper.programinfo.presenter.OnlineUsersHandle;
import com.yy.mobile.livebizwrapper.programinfo.view.IBaseLiveInfoCompView;
import com.yy.mobile.livebizwrapper.programinfo.widget.ChannelIdView;
import com.yy.mobile.livebizwrapper.utils.NoRepeatClickListener;
import com.yy.mobile.login.LoginEntranceType;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.widget.bubblelayout.ArrowDirection;
import com.yy.mobile.ui.widget.bubblelayout.TextBubblePopupWindow;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.StringUtils;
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

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * P and V are declared, but the superclass is parameterized with BaseLiveInfoCompPresenter<V>, so
 * getPresenter() is typed as that base presenter whatever P is.
 */
@DelegateBind(presenter = CommonLiveInfoPresenter.class)
public class BaseLiveInfoComponent<P extends BaseLiveInfoCompPresenter, V extends IBaseLiveInfoCompView>
    extends Component<BaseLiveInfoCompPresenter<V>, V> implements IBaseLiveInfoCompView,
        LiveBizComponentLinkProvider.OnHolderCreatedWithDefaultListener<IProgramInfoBizHolder>  {
    private final static String TAG = "BaseLiveInfoComponent";

    /**
     * Stays null until a holder callback assigns it; every use below except the getter checks for
     * null first.
     */
    protected IProgramInfoBizHolder programInfoBizHolder;
    /**
     * Handles for the 5-second auto-dismiss timers of the two bubbles. Each is disposed before it
     * is re-armed, in hideFollowIcon and in onDestroy, so at most one timer per bubble is live.
     */
    private Disposable hideGuideDisposable;
    private Disposable hideTaskGuideDisposable;

    protected View mRootView;

    /** 顶图封面 Image */
    protected CircleImageView mAnchorImg;
    /** 关注按钮 */
    protected RecycleImageView mIvAttentionIcon;
    /** 顶图V加认证 */
    protected RecycleImageView mAuthVImg;
    /** 顶图封面title */
    protected TextView mAnchorName;
    /** 当前在线人数 */
    protected TextView tvOnlineCount;
    /** 当前在线人数图标 */
    protected ImageView onlineIcon;
    /** 贵族等级 */
    protected RelativeLayout rlNobleGradeView;
    /** 主播信息区域 */
    protected RelativeLayout rlAnchorInfoLayout;
    /** 真爱关系布局 */
    protected RelativeLayout rlRealLoveLayout;
    protected RelativeLayout rlTrueLoveInviteAnimatorLayout;
    /** 显示频道Id */
    protected ChannelIdView mChannelIdView;
    /**
     * Kept as fields so that the timers and hideFollowIcon can dismiss them later; each guide
     * replaces its instance with a new popup every time it is shown.
     */
    private TextBubblePopupWindow bubblePopupWindow;
    private TextBubblePopupWindow taskPopupWindow;

    /**
     * True between onStart and onStop; isPageStarted reports it.
     */
    private boolean mIsStarted = false;

    private View channelBizLayout;

    private TextView channelBizName;

    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_live_info_component, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The widgets must be bound before the presenter is told the view exists and starts its
        // requests, so that its view callbacks find the fields already set.
        mRootView = view;
        initView(view);
        getPresenter().onViewCreated();
        getPresenter().initReqData();
        getPresenter().queryChannelTitleReq();

        // Neither lookup is null-checked here, so the layout must contain both ids or these calls
        // throw.
        rlAnchorInfoLayout.setOnClickListener(mAnchorInfoClickListener);
        mIvAttentionIcon.setOnClickListener(mFollowBtnClickListener);

        // 业务层自动创建holder
        LiveBizComponentLinkProvider.INSTANCE.callCreateHolder(this, DefaultProgramInfoBizHolder.class);
    }

    private void initView(View rootView) {
        channelBizLayout = rootView.findViewById(R.id.channel_biz_layout);
        channelBizName = rootView.findViewById(R.id.channel_biz_name);

        rlAnchorInfoLayout = rootView.findViewById(R.id.rl_anchor_info_layout);
        mAnchorImg = rootView.findViewById(R.id.img_anchor_head_big);
        mAuthVImg = rootView.findViewById(R.id.img_auth_v_big);
        mIvAttentionIcon = rootView.findViewById(R.id.img_attention_icon);
        // The follow icon gets its drawable here, and like the two fields above it is dereferenced
        // without a check.
        mIvAttentionIcon.setImageResource(R.drawable.bg_live_room_follow);
        mAnchorName = rootView.findViewById(R.id.tv_nick_name);
        tvOnlineCount = rootView.findViewById(R.id.tv_online_count);
        onlineIcon = rootView.findViewById(R.id.online_icon);
        rlRealLoveLayout = rootView.findViewById(R.id.rl_real_love_layout);
        rlTrueLoveInviteAnimatorLayout = rootView.findViewById(R.id.rl_true_love_invite_animator);
        rlNobleGradeView = rootView.findViewById(R.id.rl_noble_grade);
        mChannelIdView = rootView.findViewById(R.id.view_channel_id_layout);

        // needUpdateOnlineIcon is a hook; a subclass returning false keeps whatever icon the
        // layout declares.
        if (needUpdateOnlineIcon() && onlineIcon != null) {
            onlineIcon.setImageResource(OnlineUsersHandle.Companion.instance().getOnlineIconRes());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
    }

    /**
     * The anchor info is opened only while the activity is valid, but the statistic below is sent
     * either way.
     */
    protected NoRepeatClickListener mAnchorInfoClickListener = new NoRepeatClickListener() {
        @Override
        public void onNoRepeatClick(View v) {
            if (checkActivityValid()) {
                getPresenter().onClickAnchorInfo(getChildFragmentManager());
            }
            ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
            // With no current channel an empty ChannelInfo is used, so topSid and channelMode are
            // read with their defaults.
            if (null == channelInfo){
                channelInfo = new ChannelInfo();
            }
            Property property = new Property();
            // Values are turned into strings by concatenating with "", so a numeric 0 becomes "0".
            property.putString("key1", ""+channelInfo.topSid);
            property.putString("key2", ""+getPresenter().getUsingAnchorUid());
            property.putString("key3", ""+channelInfo.channelMode.ordinal());

            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic("51001", "0001", property);
        }
    };

    protected View.OnClickListener mFollowBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no network only a toast is shown and no statistic is sent. Online, a logged-out
            // user is sent to login through the holder with the latest anchor uid (nothing happens
            // if there is no holder yet). A logged-in user follows through the presenter. The
            // statistics below are sent in both online branches.
            if (isNetworkAvailable()) {
                if (!LoginUtil.isLogined()) {
                    if (null != programInfoBizHolder) {
                        programInfoBizHolder.showLogin(LoginEntranceType.LIVE_FOLLOW, getPresenter().getLatestAnchorUid());
                    }
                } else {
                    getPresenter().onClickFollow();
                }
                // As in the anchor-info click, an empty ChannelInfo is used when there is no
                // current channel, so subSid is read with its default value.
                ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
                if (null == channelInfo) {
                    channelInfo = new ChannelInfo();
                }
                // Starts from the shared live-channel property map and adds the sub channel id and
                // the anchor uid in use.
                Map<String, String> property = LiveStatistic.createliveChannelBaseProperty();
                property.put("key4", String.valueOf(channelInfo.subSid));
                property.put("key5", String.valueOf(getPresenter().getUsingAnchorUid()));
                // This overload also takes the current user's uid as its first argument.
                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51001", "0002",
                        property);
                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic("50020", "0018");
            } else {
                toast("网络不给力");
            }
        }
    };

    /**
     * Created on the first onEventBind and reused after that.
     */
    private EventBinder mEventBinder;
    @Override
    public void updateAnchorAvatar(String url, int idx, int defResId) {
        // A defResId of 0 means no fallback was given, so default_portrait is used. For example,
        // updateAnchorAvatar("", 0, 0) loads default_portrait directly.
        if (defResId == 0) {
            defResId = R.drawable.default_portrait;
        }
        // A non-empty url goes through FaceHelperFactory with idx; an empty url skips loading and
        // shows the fallback resource.
        if (!TextUtils.isEmpty(url)) {
            FaceHelperFactory.loadFace(url, idx, FaceHelperFactory.FaceType.FriendFace, mAnchorImg,
                    ImageConfig.defaultImageConfig(), defResId);
        } else {
            ImageLoader.loadImageResource(defResId, mAnchorImg, ImageConfig.defaultImageConfig());
        }
    }

    @Override
    public void updateAnchorName(String name) {
        MLog.info(TAG, "updateAnchorName: name=%s", name);
        if (null != mAnchorName) {
            mAnchorName.setText(name);
        }
    }

    @Override
    public void setBizName(String name) {
        MLog.info(TAG, "setBizName: name=%s", name);
        // A blank name hides the layout and stops there. If channelBizLayout is null, a blank name
        // falls through and is set as the text of channelBizName.
        if (BlankUtil.isBlank(name) && channelBizLayout != null) { // 为空时直接隐藏，不显示
            channelBizLayout.setVisibility(View.GONE);
            return;
        }
        if (channelBizLayout != null) {
            channelBizLayout.setVisibility(View.VISIBLE);
        }
        if (channelBizName != null) {
            channelBizName.setText(name);
        }
    }

    @Override
    public void updateOnlineCount(String count) {
        // The raw count string goes to the label and to OnlineUsersHandle. Any Throwable,
        // including one from updateHeatValue, is logged and swallowed, so it never reaches the
        // caller.
        try {
            if (null != tvOnlineCount) {
                tvOnlineCount.setText(count);
            }
            OnlineUsersHandle.Companion.instance().updateHeatValue(count);
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable);
        }
    }

    /**
     * Read once in initView; overriding it only changes the icon chosen at view creation.
     */
    protected boolean needUpdateOnlineIcon() {
        return true;
    }

    /** 主播关注状态 */
    @Override
    public void updateFollowState(boolean show){
        // The whole body is skipped when the follow icon is null, so in that case show=false does
        // not mark following finished. show=true empties the true-love layout because it shares
        // the icon's place, and it resets the 30dp name padding that addRealLoveView adds.
        MLog.info(TAG, "updateFollowState: show=%s", show);
        if (mIvAttentionIcon != null) {
            if (show) {
                mIvAttentionIcon.setVisibility(View.VISIBLE);
                //新关注位置布局和真爱位置冲突，加以判断
                if (null != rlRealLoveLayout && rlRealLoveLayout.getVisibility() == View.VISIBLE) {
                    rlRealLoveLayout.removeAllViews();
                    rlRealLoveLayout.setVisibility(View.GONE);
                }
                if (mAnchorName != null) {
                    mAnchorName.setPadding(0, 0, 0, 0);
                }
            } else {
                executeFollowedHide();
            }
        }
    }

    @BusEvent
    public void isFollowEvent(IsFollowGuideEvent busEventArgs){
        // Each IsFollowGuideEvent re-runs the guide checks; it shows nothing unless every
        // condition there holds.
        isShowFollowGuide();
    }

    @BusEvent
    public void onShowLiveTaskGuideEventArgs(LiveTaskTipsEventArgs busEventArgs){
        MLog.info(TAG, "onShowLiveTaskGuideEventArgs busEventArgs: %s" + busEventArgs);
        String taskValue = busEventArgs.taskValue;
        // Only taskType 1 shows the task bubble; other task types are ignored here.
        if(busEventArgs.taskType == 1) {
            isShowTaskFollowGuide(taskValue);
        }
    }

    private void isShowTaskFollowGuide(final String tips){
        // Shown only while the follow icon is visible. The popup appears after 500 ms, but the
        // 5-second dismiss timer starts right away, so the bubble stays up for about 4.5 seconds.
        if (mIvAttentionIcon != null && mIvAttentionIcon.getVisibility() == View.VISIBLE) {
            taskPopupWindow = new TextBubblePopupWindow(getContext());
            taskPopupWindow.setText(tips);

            taskPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    MLog.info(TAG, "isShowTaskFollowGuide onDismiss");
                }
            });

            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable reads the field when it runs, so if another event replaced the
                    // popup within the 500 ms, the newer instance is the one shown.
                    taskPopupWindow.showByArrowDirection(mIvAttentionIcon, ScreenUtil.getInstance().dip2px(4), ArrowDirection.TOP);
                    CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic("51028", "0024");

                }
            }, 500);

            // Disposing the previous timer keeps an older timer from closing the bubble early.
            RxUtils.dispose(hideTaskGuideDisposable);
            hideTaskGuideDisposable = Observable.timer(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            if (taskPopupWindow != null) {
                                taskPopupWindow.dismiss();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            MLog.error(TAG, "isShowTaskFollowGuide error=" + throwable);
                        }
                    });
        }
    }

    private void isShowFollowGuide(){
        // The bubble needs all of these: the A/B flag is on, "is_follow_show_sp_key" is still
        // false, "is_follow_sp_key" is true, and the follow icon is visible.
        boolean followGuideAB = Kinds.of(NewUserGuide2ABTest.class).showFollowGuide();
        boolean isShowFollow = CommonPref.instance().getBoolean("is_follow_show_sp_key", false);
        boolean isShowGuide = CommonPref.instance().getBoolean("is_follow_sp_key", false);
        MLog.info(TAG, "isShowFollowGuide followGuideAB: %b, isShowFollow: %b, isShowGuide: %b", followGuideAB, isShowFollow, isShowGuide);
        if (followGuideAB && !isShowFollow && isShowGuide && mIvAttentionIcon != null && mIvAttentionIcon.getVisibility() == View.VISIBLE) {
            bubblePopupWindow = new TextBubblePopupWindow(getContext());
            bubblePopupWindow.setText("立即关注还有好礼");

            bubblePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    MLog.info(TAG, "isShowFollowGuide onDismiss");
                }
            });

            bubblePopupWindow.showByArrowDirection(mIvAttentionIcon, ScreenUtil.getInstance().dip2px(4), ArrowDirection.TOP);
            // Storing true here makes the check above fail on every later event, so this guide
            // shows at most once for as long as the preference stays set.
            CommonPref.instance().putBoolean("is_follow_show_sp_key", true);
            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic("53703", "0012");

            RxUtils.dispose(hideGuideDisposable);
            // Unlike the task bubble, this one is shown at once, so the 5-second timer matches its
            // full time on screen.
            hideGuideDisposable = Observable.timer(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            if (bubblePopupWindow != null) {
                                bubblePopupWindow.dismiss();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            MLog.error(TAG, "hideGuideDisposable error=" + throwable);
                        }
                    });
        }
    }

    /**
     * Both paths end in updateFollowingFinished; the icon and its bubbles are hidden only when the
     * icon exists.
     */
    private void executeFollowedHide() {
        if (mIvAttentionIcon == null) {
            // 没有关注按钮，立即更新关注完成操作
            updateFollowingFinished();
            return;
        }

        hideFollowIcon();
        updateFollowingFinished();
    }

    /**
     * Clears both timers and dismisses both bubbles together with the icon, so no guide stays
     * pointing at a hidden button.
     */
    private void hideFollowIcon() {
        if (mIvAttentionIcon != null) {
            mIvAttentionIcon.setVisibility(View.GONE);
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

    /**
     * 更新关注完成
     */
    private void updateFollowingFinished() {
        // Checked because this can be reached before a presenter is available.
        if (getPresenter() != null) {
            getPresenter().setFollowingFinished();
        }
    }

    @Override
    public void onFollowResult(boolean isSuccess, String errorMsg){
        // The second argument marks the kind of result: true here for follow, false in
        // onUnFollowedResult, which also passes no error message.
        if (null != programInfoBizHolder){
            programInfoBizHolder.onSubscribeResult(getPresenter().getUsingAnchorUid(), true,  isSuccess,  errorMsg);
        }
    }

    @Override
    public void onUnFollowedResult(boolean isSuccess) {
        if (null != programInfoBizHolder){
            programInfoBizHolder.onSubscribeResult(getPresenter().getUsingAnchorUid(), false,  isSuccess, null);
        }
    }

    @Override
    public void setAuthVBackground(Drawable drawable) {
        // mAuthVImg is not null-checked, but the try logs any failure instead of throwing,
        // including a missing view.
        try {
            mAuthVImg.setBackgroundDrawable(drawable);
            if (mAuthVImg.getVisibility() != View.VISIBLE) {
                mAuthVImg.setVisibility(View.VISIBLE);
            }
        } catch (Throwable ex) {
            MLog.error(TAG, "setAuthVBackground: throwable", ex);
        }
    }

    /**
     * 设置V标签是否被隐藏
     *
     * @param isHidden true将v标签隐藏
     */
    @Override
    public void setAuthVImgHidden(boolean isHidden) {
        // Only changes visibility when it differs from the requested state; a null badge view is
        // ignored.
        if (mAuthVImg != null) {
            if (isHidden) {
                if (mAuthVImg.getVisibility() != View.GONE) {
                    mAuthVImg.setVisibility(View.GONE);
                }
            } else {
                if (mAuthVImg.getVisibility() != View.VISIBLE) {
                    mAuthVImg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void clearAuthV() {
        if (mAuthVImg != null) {
            // Clears both the image and the background, because setAuthVBackground draws the badge
            // as a background. Resource 0 removes the background.
            mAuthVImg.setImageDrawable(null);
            mAuthVImg.setBackgroundResource(0);
            mAuthVImg.setVisibility(View.GONE);
        }
    }

    /**
     * 当主播信息因某种原因没有，则使用频道的LOGO来当成主播信息.
     *
     * @param channelLogoUrl
     */
    @Override
    public void setHeadIconAsChannelLogo(String channelLogoUrl) {
        MLog.info(TAG, "setHeadIconAsChannelLogo: " + channelLogoUrl);
        // Does nothing unless the activity is valid. A logo url loads at the avatar's current size
        // with default_portrait as placeholder and error image; an empty url shows the default
        // channel icon instead.
        if (checkActivityValid()) {
            if (!StringUtils.isNullOrEmpty(channelLogoUrl)) {
                ImageLoader.loadImage(channelLogoUrl, mAnchorImg, new ImageConfig(mAnchorImg.getWidth(), mAnchorImg.getHeight()),
                        R.drawable.default_portrait, R.drawable.default_portrait);
            } else {
                ImageLoader.loadImageResource(R.drawable.livebiz_channel_icon_default, mAnchorImg,
                        ImageConfig.defaultImageConfig());
            }
        }
    }

    /**
     * Hook for subclasses that forwards a height to the channel id view; it is ignored when that
     * view is absent.
     */
    protected void updateTopMargin(int height) {
        if (null != mChannelIdView) {
            mChannelIdView.updateTopMargin(height);
        }
    }

    @Override
    public void addRealLoveView(View view) {
        //真爱关系与手动关注按钮位置冲突，手动关注隐藏
        hideFollowIcon();
        updateFollowingFinished();
        if (mAnchorName != null) {
            // The 30dp right padding leaves room for the true-love view next to the name;
            // updateFollowState and removeRealLoveView reset it to 0.
            mAnchorName.setPadding(0, 0, (int) ResolutionUtils.convertDpToPixel(30, getContext()), 0);
        }
        if (null != view && null != rlRealLoveLayout) {
            // A View can have only one parent, and addView throws if it still has one, so it is
            // detached first.
            if ( view.getParent() != null) {
                ((ViewGroup)view.getParent()).removeView(view);
            }
            rlRealLoveLayout.addView(view);
            rlRealLoveLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void removeRealLoveView() {
        // Only the layout and padding are reset; the follow icon comes back only through
        // updateFollowState(true).
        if (null != rlRealLoveLayout) {
            rlRealLoveLayout.removeAllViews();
            rlRealLoveLayout.setVisibility(View.GONE);
        }
        if (mAnchorName != null) {
            mAnchorName.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void addRealLoveInviteView(View view) {
        if (null != view && rlTrueLoveInviteAnimatorLayout != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Existing children are removed first, so this layout holds at most the one invite
            // view.
            rlTrueLoveInviteAnimatorLayout.removeAllViews();
            rlTrueLoveInviteAnimatorLayout.addView(view);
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
        if (null != mRootView) {
            if (show) {
                mRootView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the bar's space, so neighbouring views do not
                // shift.
                mRootView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public boolean isPageStarted() {
        return mIsStarted;
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStarted = false;
        MLog.info(TAG, "onStop：");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending holder request, then releases the holder's lifecycle binding and both
        // timers.
        LiveBizComponentLinkProvider.INSTANCE.cancelCreateHolder(this);
        if (null != programInfoBizHolder){
            programInfoBizHolder.unBindLifecycle(getLifecycle());
        }
        RxUtils.dispose(hideGuideDisposable);
        hideGuideDisposable = null;
        RxUtils.dispose(hideTaskGuideDisposable);
        hideTaskGuideDisposable = null;
    }

    @Override
    public IProgramInfoBizHolder getProgrameInfoHolder() {
        // Returns null until a holder has been delivered.
        return this.programInfoBizHolder;
    }

    @Override
    public void onDefaultHolderCreated(@NonNull IProgramInfoBizHolder holder) {
        // Assigns without unbinding an earlier holder, unlike onHolderCreated, which unbinds the
        // old one first so that only one holder stays bound.
        this.programInfoBizHolder = holder;
        this.programInfoBizHolder.bindLifecycle(getActivity(), getLifecycle());
    }

    @Override
    public void onHolderCreated(@NonNull IProgramInfoBizHolder newProgramInfoBizHolder) {
        if (null != this.programInfoBizHolder) {
            this.programInfoBizHolder.unBindLifecycle(getLifecycle());
        }
        this.programInfoBizHolder = newProgramInfoBizHolder;
        this.programInfoBizHolder.bindLifecycle(getActivity(), getLifecycle());
    }

    @Override
    public Class<IProgramInfoBizHolder> getHolderClass() {
        // Tells the provider which holder interface this listener accepts.
        return IProgramInfoBizHolder.class;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is built once and then binds this instance's @BusEvent handlers each time
        // events are bound.
        if (mEventBinder == null) {
            mEventBinder = new BaseLiveInfoComponent$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinds only if a binder was ever created; it is kept for the next onEventBind.
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }

}
