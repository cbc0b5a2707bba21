/*
 * Public chat screen component that adds a chat input popup, guide and task tip views, and
 * cross-channel jumps to the base screen. onCreate sets up the layout helper, passes the screen
 * type to IChatEmotionCore, creates the ShowChatPresenter and asks ChatInputBizProvider for a
 * holder, which arrives through onHolderCreated. onDestroy cancels that request and releases each
 * part in turn. Bus events bound in onEventBind open the input popup, adjust the guide view's
 * bottom margin, and lead to a channel join, with a confirmation dialog unless the mobile-live
 * check passes.
 */
package com.yy.mobile.livebizwrapper.chatscreen.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.api.channel.IChannelJumpDiversity;
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.chatinput.ChatInputBizProvider;
import com.yy.mobile.livebizwrapper.chatinput.IPublicMessageBizHolder;
import com.yy.mobile.livebizwrapper.chatinput.ShowChatPresenter;
import com.yy.mobile.livebizwrapper.chatscreen.AirTicketDelayReport;
import com.yy.mobile.livebizwrapper.chatscreen.BasicPublicScreenComponent;
import com.yy.mobile.livebizwrapper.chatscreen.BasicPublicScreenPresenter;
import com.yy.mobile.livebizwrapper.chatscreen.PublicMessageHelper;
import com.yy.mobile.livebizwrapper.chatscreen.event.AirTicketClickEvent;
import com.yy.mobile.livebizwrapper.chatscreen.event.ShowChatInputPopEvent;
import com.yy.mobile.livebizwrapper.events.ChatInputPopStatusChangeEvent;
import com.yy.mobile.livebizwrapper.guideview.GuideLiveTaskContainer;
import com.yy.mobile.livebizwrapper.guideview.GuideViewContainer;
import com.yy.mobile.livebizwrapper.guideview.followguide.LoginFollowGuideManager;
import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkCancelDialog;
import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.ui.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.labelView.Label;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.live.livecore.JoinChannelIntent;
import com.yymobile.core.mobilelive.IMobileLiveCore;

import java.util.List;

/**
 * Implements OnHolderCreatedListener so that ChatInputBizProvider can hand this component its
 * IPublicMessageBizHolder.
 */
public class PopCarPublicScreenComponent<P extends BasicPublicScreenPresenter<V>, V extends IPublicScreenView> extends BasicPublicScreenComponent<P, V> implements ChatInputBizProvider.OnHolderCreatedListener {

    private static final String TAG = "PopCarPublicScreenComponent";

    /**
     * Created on the first air ticket click that passes the jump check, then reused; any open
     * dialog is dismissed in onDestroy.
     */
    private DialogLinkManager dialogFactory;

    protected PublicScreenLayoutHelper layoutHelper = new PublicScreenLayoutHelper();
    protected GuideViewContainer mGuideContainter;
    protected GuideLiveTaskContainer mLiveTaskContainer;

    protected IPublicMessageBizHolder mPublicMessageBizHolder;

    private EventBinder mEventBinder;


    /**
     * Stays null until onCreate, so the bus handlers check it and do nothing before then.
     */
    private ShowChatPresenter showChatInputPresenter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutHelper.onCreate(this, getActivity());
        CoreFactory.getCore(IChatEmotionCore.class).setPublicScreenType(getScreenType());
        showChatInputPresenter = new ShowChatPresenter();
        showChatInputPresenter.onCreate();
        ChatInputBizProvider.INSTANCE.createChatInputBizHolder(this); // 创建 BizHolder, 需要在回收的时候调用 cancel

    }

    @Override
    public void onHolderCreated(IPublicMessageBizHolder holder) {
        MLog.info(TAG, "IChatInputBizHolder created ");
        // The holder is tied to this component's lifecycle; onDestroy later unbinds it from the
        // same lifecycle object.
        holder.bindLifecycle(this, getLifecycle());

        mPublicMessageBizHolder = holder;
        holder.initAssist(getScreenType());
    }

    /**
     * Defaults to 0; the value goes both to IChatEmotionCore in onCreate and to the holder's
     * initAssist.
     */
    protected int getScreenType() {
        return 0;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_public_screen;
    }

    @Override
    protected void initView(ViewGroup rootView) {
        // listView, listLayout and revenueLayout are inherited fields. The two guide containers
        // are null-checked wherever they are used, since findViewById returns null when the id is
        // absent.
        listView = rootView.findViewById(R.id.basic_live_plugin_chat_screen);
        listLayout = (RelativeLayout) rootView.findViewById(R.id.chatlist_layout);
        revenueLayout = rootView.findViewById(R.id.public_chat_revenue);
        mGuideContainter = rootView.findViewById(R.id.live_biz_guide_view);
        mLiveTaskContainer = rootView.findViewById(R.id.live_biz_task_tips_view);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relayout runs only after super.onViewCreated, once the views found in initView exist.
        layoutHelper.relayout();
        LoginFollowGuideManager.instance().initFollowGuideCarrier(TAG);

        if (mGuideContainter != null) {
            mGuideContainter.onCreate();
        }

        if (mLiveTaskContainer != null) {
            mLiveTaskContainer.onCreate();
        }
    }

    @Override
    public void onOrientationChanged(boolean landscape) {
        super.onOrientationChanged(landscape);
        layoutHelper.onOrientationChanged(landscape);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatInputBizProvider.INSTANCE.cancelCreateChatinputHolder(this); // 停止创建 BizHolder
        if (showChatInputPresenter != null) {
            showChatInputPresenter.onDestroy();
        }
        if (null != mPublicMessageBizHolder) {
            // The field is set only in onHolderCreated, so if the holder never arrived there is
            // nothing to unbind.
            mPublicMessageBizHolder.unBindLifecycle(getLifecycle());
        }
        if (dialogFactory != null) dialogFactory.dismissDialog();
        layoutHelper.onDestroy();
        if (mGuideContainter != null) {
            mGuideContainter.onDestroy();
        }
        if (mLiveTaskContainer != null) {
            mLiveTaskContainer.onDestroy();
        }
    }

    @BusEvent
    public void onShowChatInputBroadcast(IChatEmotionClient_onShowChatInputBroadcast_EventArgs busEventArgs) {
        // Only a true flag opens the popup; a false broadcast does nothing here and does not hide
        // it.
        boolean showChatInput = busEventArgs.getShowChatInput();
        if (showChatInput && showChatInputPresenter != null) {
            // The last argument comes from isHideInputPopWhenSuccess, which by default equals the
            // landscape state.
            showChatInputPresenter.showChatInputComponent(getParentFragment(), "", isHideInputPopWhenSuccess());
        }
    }

    @BusEvent
    public void onShowChatInput(ShowChatInputPopEvent args) {
        if (showChatInputPresenter != null) {
            showChatInputPresenter.showChatInputComponent(getParentFragment(), args.getContent(), isHideInputPopWhenSuccess());
        }
    }

    @BusEvent
    public void onChanLeftBubbleHeight(final ChatInputPopStatusChangeEvent event) {
        MLog.info(TAG, "onChanLeftBubbleHeight show:%s", event.show);
        // The hot word list is read once when the event arrives, and the posted runnable uses that
        // snapshot.
        List<Label> hotWordList = CoreFactory.getCore(IChatEmotionCore.class).fetchHotWord();
        if (mGuideContainter != null) {
            // Posting to the view's queue applies the margin change on the UI thread after the
            // current work there.
            mGuideContainter.post(new Runnable() {
                @Override
                public void run() {
                    // For example, show true with three hot words gives an 18dp bottom margin;
                    // show false, or a null or empty list, gives 10dp.
                    if (event.show && hotWordList != null && hotWordList.size() > 0) {
                        setMargins(mGuideContainter, 0, 0, 0, (int) ResolutionUtils.convertDpToPixel(18, getContext()));
                    } else {
                        setMargins(mGuideContainter, 0, 0, 0, (int) ResolutionUtils.convertDpToPixel(10, getContext()));
                    }
                }
            });
        }
    }

    /**
     * Views whose layout params are not MarginLayoutParams are left unchanged; requestLayout is
     * needed for the new margins to take effect.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams)
                    v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Subclasses can override this to change when the popup hides after a successful send.
     */
    protected boolean isHideInputPopWhenSuccess() {
        return isLandScape();
    }

    protected boolean isReplay() {
        return false;
    }

    @BusEvent
    public void onAirTicketClick(AirTicketClickEvent event) {
        MLog.info(TAG, "onAirTicketClick event = " + event);
        // When jumping is disabled the method returns before any dialog is touched.
        boolean enable = ICoreManagerBase.getCore(IChannelJumpDiversity.class).isJumpChannelEnable();
        if (!enable) {
            MLog.info(TAG, "jumpChannel enable = false");
            return;
        }
        // Any dialog still showing is dismissed first, so repeated clicks do not stack dialogs.
        if (dialogFactory != null) dialogFactory.dismissDialog();
        if (dialogFactory == null)
            dialogFactory = new DialogLinkManager(getContext());

        // If the mobile-live check passes, the join happens at once; otherwise, including when the
        // core is null, the user must confirm first.
        if (null != CoreFactory.getCore(IMobileLiveCore.class) && CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
            toChannel(event);
        } else {
            // The dialog asks whether to leave this live room; only OK joins, and Cancel does
            // nothing.
            dialogFactory.showDialog(new OkCancelDialog("您确定要离开此直播间吗？", "确定", "取消", true, true, new OkCancelDialogListener() {
                @Override
                public void onOk() {
                    toChannel(event);
                }

                @Override
                public void onCancel() {
                }
            }));
        }
    }

    private void toChannel(AirTicketClickEvent event) {
        // A null event or a topSid of 0 or below does nothing.
        if (event != null && event.getTopSid() > 0) {
            // The slip parameter is set before the join is requested, and the click is reported
            // with the topSid afterwards.
            PublicMessageHelper.setSlipParam(4, null);
            JoinChannelIntent.instance(event.getTopSid(), event.getSubSid()).src(90001).build().joinChannel(getContext());
            AirTicketDelayReport.getInstance().clickToChannel(event.getTopSid());
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // One binder is created and reused across rebinds; its own flag stops duplicate
        // subscriptions.
        if (mEventBinder == null) {
            mEventBinder = new PopCarPublicScreenComponent$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding only happens if onEventBind ever created the binder.
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }


}
