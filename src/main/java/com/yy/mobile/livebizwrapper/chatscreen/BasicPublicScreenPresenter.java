/*
 * Base presenter for a public chat screen. On creation it binds its bus handlers, then builds a
 * data model supplied by the subclass; the model pushes message lists back through onNotify to the
 * view's appendMsg. The model is also published on a BehaviorSubject, so later subscribers get the
 * latest one. The bus handlers show a quick chat bubble, subscribe to an anchor after a login
 * check, and turn send-message feedback into toasts and chat-input state changes through
 * IChatEmotionCore. onDestroy destroys the model and removes the init task from the main-thread
 * queue.
 */
package com.yy.mobile.livebizwrapper.chatscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.duowan.mobile.basemedia.api.channel.basechannel.TextChatSvcResult;
import com.duowan.mobile.basemedia.api.event.IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs;
import com.duowan.mobile.livebasebiz.api.LiveBizApiManager;
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.bizmodel.login.LoginUtilHomeApi;
import com.yy.mobile.livebizwrapper.chatinput.helper.FeedbackTipHelper;
import com.yy.mobile.livebizwrapper.chatscreen.event.OnLiveAnchorSubscribeMessageClickEvent;
import com.yy.mobile.livebizwrapper.chatscreen.event.ShowQuickPopupEvent;
import com.yy.mobile.livebizwrapper.chatscreen.view.IPublicScreenView;
import com.yy.mobile.mvplifecycle2.RxMvpPresenter;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.util.valid.BlankUtil;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.businesstranport.IBridgeToMainPluginCore;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.subscribe.ISubscribeCore;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import org.json.JSONObject;

import tv.athena.util.common.SizeUtils;
import tv.athena.util.toast.ToastUtil;

public abstract class BasicPublicScreenPresenter<V extends IPublicScreenView> extends RxMvpPresenter<V> implements IPublicScreenDataObserver {

    private static final String TAG = "BasicPublicScreenPresenter";

    /**
     * Stays null if mInitDataModelTask returned early for lack of a view or activity.
     */
    private IPublicChatDataModel mDataModel;

    /**
     * Created in init before the task runs, so onNext always has a subject; it replays the latest
     * model to new subscribers.
     */
    protected @NonNull
    BehaviorSubject<IPublicChatDataModel> mDataModelSubject;

    private PopupComponent mQuickChatPopupComponent;

    /**
     * When true, the next onResume posts a show-chat-input broadcast and clears the flag.
     */
    private boolean isLoginSuccess;

    /**
     * init runs this task directly. With no view or activity it returns before creating a model,
     * leaving mDataModel null and the subject without a value.
     */
    private Runnable mInitDataModelTask = () -> {
        V view = getView();
        if (view == null) {
            return;
        }
        Activity context = view.getChatActivity();
        if (context == null) {
            return;
        }
        mDataModel = onCreateDataModel();
        // The presenter passes itself as observer, so the model's data reaches onNotify.
        mDataModel.onCreate(context, this);
        mDataModelSubject.onNext(mDataModel);
        MLog.info(TAG, "create PublicChatDataModel in mainThread runnable");
    };

    private EventBinder evtbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLog.info(TAG, "PublicScreenPresenter onCreate: " + this.getClass().getSimpleName());
        // Handlers are bound before init, so bus events can arrive before the data model exists;
        // none of the handlers use the model.
        onEventBind();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One-shot: the flag is cleared after posting so later resumes do not repeat the
        // broadcast.
        if (isLoginSuccess) {
            MLog.info(TAG, "isLoginSuccess");
            RxBus.getDefault().post(new IChatEmotionClient_onShowChatInputBroadcast_EventArgs(true, true));
            isLoginSuccess = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MLog.info(TAG, "PublicScreenPresenter onDestroy: " + this.getClass().getSimpleName());
        isLoginSuccess = false;
        release();
    }

    @NonNull
    protected abstract IPublicChatDataModel onCreateDataModel();

    @NonNull
    protected abstract AbstractPublicScreenAdapter onCreateMsgAdapter();

    @SuppressLint("CheckResult")
    private void init() {
        // A new subject is made on each init, before the task can call onNext on it.
        mDataModelSubject = BehaviorSubject.create();
        mInitDataModelTask.run();
    }

    private void release() {
        // The null guard covers the case where the init task returned without creating a model.
        if (mDataModel != null) {
            mDataModel.onDestroy();
        }
        YYTaskExecutor.removeRunnableFromMainThread(mInitDataModelTask);
    }

    @Override
    public void onNotify(List<? extends ChannelMessage> data) {
        MLog.info(TAG, "flushChatData data size = " + (data != null ? data.size() : "0"));
        V view = getView();
        if (view == null) {
            return;
        }
        // A non-null empty list is still passed to appendMsg; a null list is only logged.
        if (data != null) {
            view.appendMsg(data);
        }
    }

    @BusEvent
    public void onShowLiteChatPop(ShowQuickPopupEvent args) {
        // isCanShowLiteChatPopup returns true here; subclasses override it to suppress the bubble.
        if (isCanShowLiteChatPopup() && getView() != null) {
            // getView() is null-checked here, as in onNotify.
            getView().showBubbleWindow(args);
        }
    }

    @BusEvent
    public void onLiveAnchorSubscribeMessageClick(@NonNull OnLiveAnchorSubscribeMessageClickEvent event) {
        // When not logged in, isShowLogin opens the login dialog and no subscribe request is made.
        if (isShowLogin()) {
            return;
        }
        ISubscribeCore subscribeCore = CoreFactory.getCore(ISubscribeCore.class);
        // observeOn moves onComplete to the main thread before it touches the view, and
        // bindToLifecycle ties the request to this presenter's lifecycle.
        subscribeCore.subscribeObservable(event.getUid())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        getView().notifyDataChange();
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Errors are only logged; the view is not refreshed.
                        MLog.info(TAG, "onLiveAnchorSubscribeMessageClick error= " + e);
                    }
                });
    }

    private boolean isShowLogin() {
        // With no view this returns false, so the caller goes ahead with the subscribe request
        // without any login check.
        if (getView() == null) return false;
        if (!LoginUtilHomeApi.isLogined()) {
            IBridgeToMainPluginCore bridgeToMainPluginCore = CoreFactory.getCore(IBridgeToMainPluginCore.class);
            bridgeToMainPluginCore.showLoginDialog(getView().getChatActivity());
            return true;
        }
        return false;
    }

    protected boolean isCanShowLiteChatPopup() {
        return true;
    }

    public void showLiteChatPopup(String inputContent) {
        try {
            // Any visible popup held in this field is dismissed before a new one is created.
            if (mQuickChatPopupComponent != null && mQuickChatPopupComponent.isVisible()) {
                mQuickChatPopupComponent.dismiss();
            }
            PopupComponent component = LiveBizApiManager.INSTANCE.getBizComponentApi().createLiteChatPopupComponent(inputContent);
            // The new component is stored even when it is not shown for lack of a view or fragment
            // manager.
            this.mQuickChatPopupComponent = component;
            if (getView() != null && getView().getHostFragmentManager() != null) {
                component.show(getView().getHostFragmentManager(), "精简版输入框");
            }
        } catch (Throwable ignore) {
            // Any failure while creating or showing the popup is logged, not rethrown.
            MLog.error(TAG, "show LiteChatPopupComponent fail: ", ignore);
        }
    }

    @BusEvent
    public void onSendMessageResultListener(IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs busEventArgs) {
        TextChatSvcResult result = busEventArgs.getEt();
        if (result == null) {
            MLog.info(TAG, "send message result is null");
            return;
        }
        // Reason 0 means success. For any other reason, reason 12 with non-blank props takes the
        // props path below; every other case, including 12 with blank props, goes to handleResult.
        if (result.reason !=0){
            MLog.info(TAG,"send message failed: reasonCode = "+result.reason);
            if (!BlankUtil.isBlank(result.props)&&12 == result.reason){
                // Props entries 5 and 4 are turned into Strings as the rescode and the reason
                // text.
                String rescode = new String(result.props.get(5));
                String reason = new String(result.props.get(4));
                String lastSendMsgCache = CoreFactory.getCore(IChatEmotionCore.class).getLastSendMsgCache();
                MLog.info(TAG,"send message failed: rescode = %s , reason = %s , lastSendMsgCache = %s",rescode,reason,lastSendMsgCache);
                // rescode "102" only shows the reason toast and returns without resending the
                // cached message.
                if ("102".equals(rescode)) {
                    if (!TextUtils.isEmpty(reason)){
                        ToastUtil.showToast(reason, Gravity.BOTTOM, 0, SizeUtils.dp2px(60));
                    }
                    return;
                }
                // For any other rescode the cached last message is resent. For example, rescode
                // "5" with cache "hi" resends "hi", then toasts the reason because both are
                // non-empty.
                if (!BlankUtil.isBlank(lastSendMsgCache)){
                    CoreFactory.getCore(IChatEmotionCore.class).sendOwnMessage(lastSendMsgCache,null,null);
                }
                if (!BlankUtil.isBlank(rescode)&&!TextUtils.isEmpty(reason)) {
                    ToastUtil.showToast(reason, Gravity.BOTTOM, 0, SizeUtils.dp2px(60));
                }
            } else {
                // handleResult maps the reason to text, which IPublicChatScreenToastCore shows
                // when non-empty.
                String reason = handleResult(result);
                if (!TextUtils.isEmpty(reason)) {
                    ICoreManagerBase.getCore(IPublicChatScreenToastCore.class)
                            .showToast(reason, Gravity.BOTTOM, 0, SizeUtils.dp2px(60));
                }
            }
        } else {
            MLog.info(TAG, "send message success");
        }
    }

    /**
     * Maps a failed send result to toast text and updates the input cache and send state. Cases 12
     * and 23 return early. Case 24, case 34 and unlisted reasons fall through to the generic tip
     * lookup, and they end with send state 0.
     */
    private String handleResult(TextChatSvcResult result) {
        String errorMsg = "";
        IChatEmotionCore chatScreenCore = CoreFactory.getCore(IChatEmotionCore.class);
        int reason = result.reason;
        switch (reason) {
            // Reaches here only when props are blank. The send state is set to 1 and never reset
            // to 0, because this case returns early. The sensitive-word toast goes only to a
            // logged-in user whose uid equals result.uid, and the empty return means the caller
            // shows nothing more.
            case 12:
                chatScreenCore.setInputMsgCache(null);
                chatScreenCore.setMsgSendState(1);
                if (LoginUtil.isLogined() && result.uid == LoginUtil.getUid()) {
                    ToastUtil.showToast("抱歉，包含敏感词汇，请修改后再试！");
                }
                return "";
            // Returns "" at once, skipping the generic tip lookup, so no toast follows.
            case 23:
                chatScreenCore.setInputMsgCache(null);
                chatScreenCore.setMsgSendState(0);
                return errorMsg;
            // Props entry 4 becomes the message. If props are null, errorMsg stays empty and the
            // generic tip for reason 24 is used.
            case 24: {
                String silencedTime = "";
                if (result.props != null) {
                    silencedTime = new String(result.props.get(4));
                }
                errorMsg = silencedTime;
                chatScreenCore.setInputMsgCache(null);
                chatScreenCore.setMsgSendState(0);
                break;
            }
            // Props entry 4 is parsed as JSON. optString gives "" for missing keys. A parse
            // failure returns "" without the generic tip lookup. A non-empty tip with resCode "0"
            // also returns "", so no toast is shown. An empty tip leaves errorMsg empty, so the
            // lookup below runs.
            case 34: {
                String response = "";
                if (result.props != null) {
                    response = new String(result.props.get(4));
                }
                if (!StringUtils.isEmpty(response) && getView() != null) {
                    String disableSeconds;
                    String resCode;
                    try {
                        JSONObject json = new JSONObject(response);
                        disableSeconds = json.optString("disableSeconds");
                        resCode = json.optString("resCode");
                    } catch (Throwable t) {
                        MLog.error(TAG, "parse RENPIN_UNIFY_RES json error: $response");
                        return errorMsg;
                    }
                    String msg = FeedbackTipHelper.chatResCodeTips(getView().getChatActivity(),
                            resCode, disableSeconds);
                    if (!TextUtils.isEmpty(msg)) {
                        if ("0".equals(resCode)) {
                            return errorMsg;
                        }
                        errorMsg = msg;
                        chatScreenCore.setInputMsgCache(null);
                        chatScreenCore.setMsgSendState(0);
                    }
                }
                break;
            }
        }

        // For example, reason 24 with null props leaves errorMsg empty, and
        // chatSendMessageFeedbackTips(activity, 24) supplies the text if a view exists.
        if (errorMsg.isEmpty() && getView() != null) {
            errorMsg = FeedbackTipHelper.chatSendMessageFeedbackTips(getView().getChatActivity(), reason);
        }

        // Every path that reaches this line ends with send state 0.
        chatScreenCore.setMsgSendState(0);
        return errorMsg;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, so its compareAndSet blocks duplicate
        // registration on repeated binds.
        if (evtbinder == null) {
            evtbinder = new BasicPublicScreenPresenter$$EventBinder();
        }
        evtbinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check lets unbind run safely even if onEventBind never ran.
        if (evtbinder != null) {
            evtbinder.unBindEvent();
        }
    }
}
