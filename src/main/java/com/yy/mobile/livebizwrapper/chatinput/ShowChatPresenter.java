/*
 * Opens the live-room chat input popup and the hot-word popup, and retries a send after a login
 * started from chat. showChatInputComponent picks the ChatInputPopComponent for ENTERTAINMENT and
 * PARTY scenes and the base popup for every other scene. A single popup field is reused when no
 * opening text is given and replaced when text is given. onCreate binds the event binder so that
 * onLoginSucceed receives login results. onDestroy cancels the pending retry, drops the popup and
 * unbinds.
 */
package com.yy.mobile.livebizwrapper.chatinput;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.template.ViewingRoomApi;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.event.OnLoginSucceedForRequestCode_EventArgs;
import com.yy.mobile.livebizwrapper.chatinput.hotwords.HotwordPopupWindow;
import com.yy.mobile.login.LoginEntranceType;
import com.yy.mobile.ui.widget.labelView.Label;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 展示输入框，及输入框弹窗控制类
 */
public class ShowChatPresenter implements EventCompat {
    private static final String TAG = "ShowChatPresenter";
    /**
     * The last popup shown, which may be either popup type or null; the show paths and the login
     * retry both read and write it.
     */
    private BaseChatInputPopComponent publicScreenInputPop;
    /**
     * Handle to the pending send retry after login; it is disposed before a new one starts and in
     * onDestroy.
     */
    private Disposable sendDelayDsp;

    /**
     * Call this before login events are expected, and pair it with onDestroy.
     */
    public void onCreate() {
        //此处绑定事件
        onEventBind();
    }

    public void showChatInputComponent(Fragment fragment, String openMessage, boolean isHidePopWhenSend) {
        if (ViewingRoomApi.Factory.get().getCurrentScene() == BaseViewScene.ENTERTAINMENT || ViewingRoomApi.Factory.get().getCurrentScene() == BaseViewScene.PARTY) {
            MLog.info(TAG, "游戏模板和娱乐模板，显示的输入弹窗包含营收功能");
            showChatInput(fragment, openMessage, isHidePopWhenSend);
        } else {
            //其他模板都是基础弹窗输入框
            MLog.info(TAG, "非游戏模板和娱乐模板");
            showChatInputForNormal(fragment, openMessage, isHidePopWhenSend);
        }
    }

    private void showChatInput(Fragment fragment, String openMessage, boolean isHidePopWhenSend) {
        try {
            // The popup is reused only when it is already a ChatInputPopComponent and no opening
            // text is given. Otherwise a new popup carrying openMessage replaces it. Exceptions
            // are logged and swallowed, so a failed show does not crash the caller.
            if ((publicScreenInputPop instanceof ChatInputPopComponent) && TextUtils.isEmpty(openMessage)) {
                ChatInputPopComponent inputPop = (ChatInputPopComponent) publicScreenInputPop;
                inputPop.setHideFlag(isHidePopWhenSend);
                // Skips showing a popup that is already attached, so the same popup is not added
                // twice.
                if (!inputPop.isAdded()) {
                    inputPop.show(fragment.getFragmentManager(), "ChatInputPopComponent");
                } else {
                    MLog.error(TAG, "show inputcomponent when already add");
                }
            } else {
                publicScreenInputPop = ChatInputPopComponent.Companion.show(fragment.getFragmentManager(), openMessage, isHidePopWhenSend);
            }
        } catch (Exception e) {
            MLog.error(TAG, "show chat input component error: " + e.getMessage());
        }
    }

    @BusEvent
    public void onLoginSucceed(OnLoginSucceedForRequestCode_EventArgs arg) {
        MLog.info(TAG, "onLoginSucceed respondCode: " + arg.getmRequestCode());
        // Only login requests whose code contains the chat-button marker trigger a retry, and only
        // while a popup exists. Any earlier timer is disposed first, so several logins give a
        // single retry five seconds later on the main thread.
        if (!TextUtils.isEmpty(arg.getmRequestCode()) && arg.getmRequestCode().contains("login_request_code_chat_btn_") && publicScreenInputPop != null) {
            //登录成功后延迟重新触发发送
            RxUtils.dispose(sendDelayDsp);
            sendDelayDsp = Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    // Checked again because onDestroy may have cleared the field during the delay.
                    if (publicScreenInputPop != null) {
                        publicScreenInputPop.triggerSendMsg();
                        // A pop closed for the login page would restore the sent text from its
                        // saved views, so the next open builds a fresh one.
                        if (!publicScreenInputPop.isAdded()) {
                            publicScreenInputPop = null;
                        }
                    }
                }
            });
        }
    }

    private void showChatInputForNormal(Fragment fragment, String openMessage, boolean isHidePopWhenSend) {
        try {
            // The field's declared type makes this instanceof true for any non-null popup, so a
            // ChatInputPopComponent left by the other path is also reused here.
            if (publicScreenInputPop instanceof BaseChatInputPopComponent && TextUtils.isEmpty(openMessage)) {
                publicScreenInputPop.setHideFlag(isHidePopWhenSend);
                if (!publicScreenInputPop.isAdded()) {
                    publicScreenInputPop.show(fragment.getFragmentManager(), "BaseChatInputPopComponent");
                } else {
                    MLog.error(TAG, "show inputcomponent when already add");
                }
            } else {
                publicScreenInputPop = BaseChatInputPopComponent.Companion.show(fragment.getFragmentManager(), openMessage, isHidePopWhenSend);
            }
        } catch (Exception e) {
            MLog.error(TAG, "show base chat input component error: " + e.getMessage());
        }
    }

    @Nullable
    public HotwordPopupWindow showHotWordComponentWithLogin(@NotNull Activity activity, @NotNull View root,
                                                            boolean isLandScape, List<Label> contentList) {
        HotwordPopupWindow hotwordPopupWindow = null;
        // A logged-in user gets the popup; otherwise a login dialog is shown when BaseFragmentApi
        // is available, and the method returns null.
        if (LoginUtil.isLogined()) {
            hotwordPopupWindow = createHotWordComponent(activity, root, isLandScape, contentList);
        } else {
            if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialogWithEntrance(activity, LoginEntranceType.LIVE_CHAT);
            }
        }
        return hotwordPopupWindow;
    }

    private HotwordPopupWindow createHotWordComponent(@NotNull Activity activity, @NotNull View root, boolean isLandscape, List<Label> contentList) {
        HotwordPopupWindow pop = null;
        // The list size sizes the popup at construction, before the list itself is set on it.
        int hotDataListSize = FP.size(contentList);
        pop = showHotWordComponent(activity, root, isLandscape, hotDataListSize);
        pop.setHotWordsListView(contentList);
        Property prop = new Property();
        // Reports a statistics event with the current channel top id and top mic id each time the
        // popup is built.
        prop.putString("key1", String.valueOf(ChannelApi.Factory.get().getCurrentChannelInfo().topSid));
        prop.putString("key3", String.valueOf(ChannelApi.Factory.get().getCurrentTopMicId()));
        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51012", "0003", prop);
        return pop;
    }

    private HotwordPopupWindow showHotWordComponent(@NotNull Activity activity, @NotNull View root, boolean isLandscape, int dataSize) {
        HotwordPopupWindow pop = new HotwordPopupWindow(activity, dataSize);
        pop.show(root, isLandscape);
        return pop;
    }

    /**
     * Cancelling the timer first stops a delayed retry from running against a destroyed screen.
     */
    public void onDestroy() {
        MLog.info(TAG, "onDestroy");
        RxUtils.dispose(sendDelayDsp);
        publicScreenInputPop = null;
        onEventUnBind();
    }

    @Override
    public void onEventBind() {
        // The binder is created once and kept; repeat binds are also ignored inside bindEvent.
        if (mEventBinder == null) {
            mEventBinder = new ShowChatPresenter$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }

    /**
     * Created lazily in onEventBind; it stays null if onCreate was never called, and unbinding
     * then does nothing.
     */
    private EventBinder mEventBinder;
}
