/*
 * Base for the public chat screen component. A subclass supplies the layout and assigns rootView,
 * listView and listLayout in initView, and the presenter supplies the message adapter. Messages
 * reach the list through appendMsg and insertMsg. showBubbleWindow opens a copy/report bubble, and
 * any scroll of the list closes it. The list's bottom margin and the root's visibility follow
 * keyboard pop events, orientation and the viewing scene, and successful follow or unfollow
 * results redraw matching visible subscribe rows; these bus events arrive only between onEventBind
 * and onEventUnBind.
 */
package com.yy.mobile.livebizwrapper.chatscreen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.template.ViewingRoomApi;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.duowan.mobile.livebasebiz.api.LiveBizApiManager;
import com.duowan.mobile.livebasebiz.event.PublicScreenHeightChangeEventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.chatscreen.event.ShowQuickPopupEvent;
import com.yy.mobile.livebizwrapper.chatscreen.view.IPublicScreenView;
import com.yy.mobile.livebizwrapper.chatscreen.view.PublicScreenListView;
import com.yy.mobile.livebizwrapper.events.ChatInputPopStatusChangeEvent;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.widget.bubblelayout.ArrowDirection;
import com.yy.mobile.ui.widget.bubblelayout.BubbleLayout;
import com.yy.mobile.ui.widget.bubblelayout.BubblePopupWindow;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.LiveAnchorSubscribeMessage;

import java.util.List;

/**
 * 公聊区基类
 */
public abstract class BasicPublicScreenComponent<P extends BasicPublicScreenPresenter<V>, V extends IPublicScreenView> extends Component<P, V> implements IPublicScreenView {
    private static final String TAG = "BasicPublicScreenComponent";
    /**
     * Converted once, when the class is initialised; at density 3 this is 120 px. It is the base
     * bottom margin under the list, and setListLayoutPadding adds it to every padding it is given.
     */
    private static int LAYOUT_BOTTOM_MARGIN = ScreenUtil.getInstance().dip2px(40);
    protected RelativeLayout rootView;
    protected PublicScreenListView listView;
    /**
     * setListLayoutPadding casts this view's layout params to MarginLayoutParams, so its parent
     * must produce margin-capable params.
     */
    protected RelativeLayout listLayout;
    protected ViewGroup revenueLayout;
    /**
     * Only the latest bubble is tracked; dismissBubbleWindow nulls it, so repeated dismiss calls
     * are no-ops.
     */
    private BubblePopupWindow mBubblePopupWindow;
    private EventBinder mEventBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getChatActivity() != null) {
            // With ADJUST_NOTHING the window neither resizes nor pans for the soft keyboard; the
            // list's margin is moved instead by onPublicScreenInputPopChange using the event
            // height.
            getChatActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        MLog.info(TAG, "onCreate: " + this.getClass().getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MLog.debug(TAG, "onCreateView: " + this.getClass().getSimpleName());
        long t1 = System.currentTimeMillis();
        // The throwaway FrameLayout only supplies layout params for the inflated root, since
        // attachToRoot is false; the layout's root element must be a RelativeLayout or this cast
        // fails.
        rootView = (RelativeLayout) inflater.inflate(getLayoutResId(), new FrameLayout(getContext()), false);
        MLog.info(TAG, "inflate view time = " + (System.currentTimeMillis() - t1));
        initView(rootView);
        return rootView;
    }

    protected abstract void initView(ViewGroup root);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on rootView having been set by onCreateView; it hides the root in landscape
        // unless a subclass opts in.
        initVisibleStatus();
        if (listView != null) {
            // listView is optional and is assigned only by the subclass in initView; when it is
            // null, no adapter or scroll listener is installed.
            listView.init(getPresenter().onCreateMsgAdapter());
            // Both callbacks fire on any scroll or scroll-state change, so an open bubble never
            // stays behind after its anchor row has moved.
            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    dismissBubbleWindow();
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    dismissBubbleWindow();
                }
            });
        }
    }


    protected abstract int getLayoutResId();


    @Nullable
    @Override
    public FragmentManager getHostFragmentManager() {
        // Null while the component is detached from an activity.
        return getActivity() != null ? getActivity().getSupportFragmentManager() : null;
    }

    @Override
    public void appendMsg(List<? extends ChannelMessage> data) {
        if (listView != null && data != null) {
            listView.appendMsg(data);
        }
    }

    @Override
    public void showBubbleWindow(final ShowQuickPopupEvent event) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        // A new window is built for every request and replaces the tracked reference.
        mBubblePopupWindow = new BubblePopupWindow(context);
        BubbleLayout bubbleView = (BubbleLayout) LayoutInflater.from(context).inflate(R.layout.public_screen_bubble_content, null);
        View.OnClickListener onBubbleClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int viewId = v.getId();
                final FragmentActivity fragmentActivity = getActivity();
                // Report opens only when the activity is still attached; copy hands the message
                // text to the presenter. The click is counted only when its action ran, and the
                // bubble closes on every click.
                if (viewId == R.id.tv_report && fragmentActivity != null) {
                    LiveBizApiManager.INSTANCE.getLiveReportApi().showReport(fragmentActivity, event.uid);
                    reportClick("2"); //举报点击
                } else if (viewId == R.id.tv_copy) {
                    P presenter = getPresenter();
                    if (null != presenter) {
                        presenter.showLiteChatPopup(event.content);
                        reportClick("1"); //复制点击
                    }
                }
                dismissBubbleWindow();
            }
        };
        TextView report = bubbleView.findViewById(R.id.tv_report);
        TextView copy = bubbleView.findViewById(R.id.tv_copy);
        View split = bubbleView.findViewById(R.id.split);
        //自己的消息
        if (event.uid == LoginUtil.getUid()) {
            // When the message's uid equals the logged-in uid, the report button and its divider
            // are hidden, and only the copy exposure is counted.
            split.setVisibility(View.GONE);
            report.setVisibility(View.GONE);
            reportExposure("1");//复制
            // The arrow offset is half of 60dp here and half of 122dp when both buttons show; at
            // density 2 that is 60 px versus 122 px.
            bubbleView.setArrowPosition(ScreenUtil.getInstance().dip2px(60)/2);
        } else {
            reportExposure("1");//复制
            reportExposure("2");//举报
            split.setVisibility(View.VISIBLE);
            report.setVisibility(View.VISIBLE);
            bubbleView.setArrowPosition(ScreenUtil.getInstance().dip2px(122)/2);
        }
        report.setOnClickListener(onBubbleClick);
        copy.setOnClickListener(onBubbleClick);
        bubbleView.setArrowDirection(ArrowDirection.BOTTOM.getValue());
        bubbleView.setArrowSize(20, 20);
        bubbleView.setBubbleColor(Color.parseColor("#FF404040"));
        bubbleView.setCornersRadius(ScreenUtil.getInstance().dip2px(6));
        mBubblePopupWindow.setBubbleView(bubbleView);
        // Shown above the message's parent view, with the arrow pointing down at it.
        mBubblePopupWindow.show(event.parent, Gravity.TOP);
    }

    @Override
    public void notifyDataChange() {
        if (listView == null) {
            return;
        }
        if (null != listView.getAdapter()) {
            // Redraws the whole list; with no adapter yet, nothing happens.
            listView.getAdapter().notifyDataSetChanged();
        }
    }

    private void reportClick(String entryType) {
        //举报弹窗相关埋点
        Property pro = new Property();
        pro.putString("entry_type", entryType);//1复制，2举报
        // Click and exposure reports differ only in their event code; both are tagged with the
        // current uid.
        HiidoSDK.instance().reportTimesEvent(LoginUtil.getUid(), "51038", "0012", pro);
    }

    private void reportExposure(String entryType) {
        //举报弹窗相关埋点
        Property pro = new Property();
        pro.putString("entry_type", entryType);//1复制，2举报
        HiidoSDK.instance().reportTimesEvent(LoginUtil.getUid(), "51038", "0011", pro);
    }

    @Override
    public void dismissBubbleWindow() {
        if (null != mBubblePopupWindow) {
            mBubblePopupWindow.dismiss();
            // Cleared so that a later dismiss from the scroll listener does nothing.
            mBubblePopupWindow = null;
        }
    }

    @Override
    public void insertMsg(List<? extends ChannelMessage> data) {
        if (listView != null && data != null) {
            listView.insertMsg(data);
        }
    }

    @Override
    public void setPublicScreenSize(int w, int h) {
        if (listLayout == null || listLayout.getLayoutParams() == null) {
            return;
        }
        MLog.info(TAG, "setPublicScreenSize: w = " + w + "h = " + h);
        ViewGroup.LayoutParams param = listLayout.getLayoutParams();
        // Params are rewritten only on a change. If the size is unchanged, the height event below
        // is still posted.
        if (param.width != w || param.height != h) {
            param.width = w;
            if (h > 0) {
                // A non-positive h keeps the current height. When the template id is "0", the
                // given h is replaced by getGeneralHeight, yet the posted event still carries the
                // caller's h.
                param.height = isNewGeneralHit() ? getGeneralHeight() : h;
            }
            listLayout.setLayoutParams(param);
        }
        // Posted on every call that passes the null guard, even when the layout did not change.
        RxBus.getDefault().post(new PublicScreenHeightChangeEventArgs(h));
    }

    private int getGeneralHeight() {
        // Screen height minus 395dp in pixels; on a 2340 px screen at density 3, that is 2340 −
        // 1185 = 1155 px.
        return (int) (ResolutionUtils.getScreenHeight(BasicConfig.getInstance().getAppContext()) - ResolutionUtils.convertDpToPixel(395f, BasicConfig.getInstance().getAppContext()));
    }

    private boolean isNewGeneralHit() {
        String templateId = ChannelApi.Factory.get().getTemplateId();
        // A null template id counts as no match.
        return templateId != null && templateId.equals("0");
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        initVisibleStatus();
    }

    private void initVisibleStatus() {
        // Subclasses that return true from isShowWhenLandScape keep the current visibility and
        // margin untouched.
        if (!isShowWhenLandScape()) {
            rootView.setVisibility(isLandScape() ? View.GONE : View.VISIBLE);
            if (!isLandScape()) {
                // Returning to portrait resets the margin to the base value (plus the party
                // adjustment), dropping any keyboard height applied earlier.
                setListLayoutPadding(0);
            }
        }
    }

    protected boolean isShowWhenLandScape() {
        return false;
    }

    protected boolean isLandScape() {
        // Reports false whenever checkActivityValid fails, so the component is treated as portrait
        // then.
        return checkActivityValid() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBubblePopupWindow = null;
        MLog.info(TAG, "onDestroy: " + this.getClass().getSimpleName());
    }

    @Override
    public Activity getChatActivity() {
        return getActivity();
    }

    /**
     * 公聊区输入框弹出状态变化
     *
     * @param event 事件
     */
    @BusEvent
    public void onPublicScreenInputPopChange(ChatInputPopStatusChangeEvent event) {
        MLog.info(TAG, "onPublicScreenInputPopChange: " + event.show + " " + event.height);
        // The keyboard height becomes extra bottom margin. The margin is set on both show and hide
        // events, so a hide event carrying height 0 brings it back to the base value.
        setListLayoutPadding(event.height);
        if (!event.show && listView != null) {
            // Once the input closes, the list may again auto-scroll to the newest message.
            listView.setCanScrollToBottom(true);
        }
    }

    @BusEvent
    public void onUnFollow(ISubscribeClient_onUnSubscribeResult_EventArgs event) {
        // Only successful results refresh rows; failures leave the list unchanged.
        if (event.getSuccess()) {
            updateSubscribeMessage(event.getAnchorUid());
        }
    }

    @BusEvent
    public void onFollow(ISubscribeClient_onSubscribeResult_EventArgs event) {
        if (event.getSuccess()) {
            updateSubscribeMessage(event.getAnchorUid());
        }
    }

    /**
     * Refreshes only the visible rows whose subscribe message names this anchor, leaving
     * off-screen rows to bind fresh data when they scroll in. It needs an adapter and a
     * LinearLayoutManager to find the visible range.
     */
    private void updateSubscribeMessage(long anchorUid) {
        if (listView == null) {
            MLog.info(TAG, "listView == null");
            return;
        }
        if (listView.getAdapter() == null) {
            MLog.info(TAG, "listView.getAdapter()  == null");
            return;
        }
        RecyclerView.LayoutManager layoutManager = listView.getLayoutManager();
        if (layoutManager == null) {
            MLog.info(TAG, "layoutManager == null");
            return;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            List<ChannelMessage> messages = listView.getMessages();
            int size = messages.size();
            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
            // Both positions are RecyclerView.NO_POSITION (-1) when nothing is laid out, so the
            // loop below logs -1 and returns at once.
            int first = linearLayoutManager.findFirstVisibleItemPosition();
            int end = linearLayoutManager.findLastVisibleItemPosition();
            MLog.info(TAG, "first = " + first + " end = " + end + " size = " + size);
            for (int i = first; i <= end; i++) {
                // The first out-of-range index ends the whole pass, including any in-range rows
                // after it.
                if (i < 0 || i >= size) {
                    MLog.error(TAG, "index = " + i);
                    return;
                }
                ChannelMessage message = messages.get(i);
                if (message instanceof LiveAnchorSubscribeMessage) {
                    long messageUid = ((LiveAnchorSubscribeMessage) message).getAnchorUid();
                    // Only the matching row is rebound; other subscribe rows just log the uid
                    // mismatch.
                    if (messageUid == anchorUid) {
                        MLog.info(TAG, "notifyItemChanged index = " + i);
                        listView.getAdapter().notifyItemChanged(i);
                    } else {
                        MLog.info(TAG, "messageUid = " + messageUid + " anchorUid = " + anchorUid);
                    }
                }
            }
        } else {
            MLog.error(TAG, "layoutManager is not instanceof LinearLayoutManager");
        }
    }

    private void setListLayoutPadding(int padding) {
        if (listLayout != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) listLayout.getLayoutParams();
            // With density 3 and a keyboard height of 600 px, this gives 600 + 120 = 720, and 690
            // in the party scene after the 10dp (30 px) cut.
            padding += LAYOUT_BOTTOM_MARGIN;
            if (BaseViewScene.PARTY == ViewingRoomApi.Factory.get().getCurrentScene()) {
                padding = padding - ScreenUtil.getInstance().dip2px(10);
            }
            layoutParams.setMargins(0, 0, 0, padding);
            MLog.info(TAG, "setListLayoutPadding: " + padding);
            listLayout.setLayoutParams(layoutParams);
            // Re-layout of the root is also requested, so the list's new margin is applied within
            // the root.
            listLayout.requestLayout();
            if (rootView != null) {
                rootView.requestLayout();
            }
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // One binder instance is reused across bind cycles, and its own compare-and-set guard
        // prevents double subscription.
        if (mEventBinder == null) {
            mEventBinder = new BasicPublicScreenComponent$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mEventBinder != null) {
            // Skipped if onEventBind never ran, because no binder exists then.
            mEventBinder.unBindEvent();
        }
    }
}
