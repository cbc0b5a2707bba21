/*
 * Shows a leave button in a live room and decides how a leave request ends, whether it comes from
 * a click or from a pre-leave event on the Live bus. onLeaveChannel runs its checks in order: a
 * pending new-user task popup, an active-user recommendation popup, a popup already shown in this
 * channel, and then the online audience holder or a direct leave. The holder is supplied through
 * LiveBizComponentLinkProvider callbacks after onCreate requests it, so each use checks it for
 * null and validity. onEventBind and onEventUnBind attach and detach the bus binder.
 */
package com.yy.mobile.livebizwrapper.newgeneral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.audience.DefaultOnlineAudienceBizHolder;
import com.yy.mobile.livebizwrapper.audience.IOnlineAudienceBizHolder;
import com.yy.mobile.livebizwrapper.component.LiveBizComponentLinkProvider;
import com.yy.mobile.livebizwrapper.micaudience.event.IMicAudienceClient_onPreLeaveChannel_EventArgs;
import com.yy.mobile.livebizwrapper.slidefunction.core.IActiveUserCore;
import com.yy.mobile.livebizwrapper.statistic.GameTplStatisticModel;
import com.yy.mobile.livebizwrapper.task.INewUserTaskInterceptCore;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 退出频道通用
 */
public class GeneralLeaveChannelComponent extends Component implements View.OnClickListener,
        LiveBizComponentLinkProvider.OnHolderCreatedWithDefaultListener<IOnlineAudienceBizHolder> {
    private static final String TAG = "GeneralLeaveChannelComponent";
    private ImageView mLeaveBtn;

    private IOnlineAudienceBizHolder onlineAudienceBizHolder;

    private Map<String, String> extendInfo = new HashMap<>();

    private View mRootView = null;

    private EventBinder mEventBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the holder; onHolderCreated or onDefaultHolderCreated later sets
        // onlineAudienceBizHolder. onDestroy cancels the request.
        LiveBizComponentLinkProvider.INSTANCE.callCreateHolder(this, DefaultOnlineAudienceBizHolder.class);
        if (getActivity().getIntent() != null) {
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                // The raw cast replaces the empty default map. If the extra is absent, the field
                // becomes null, and that null is what the holder receives.
                extendInfo = (Map) bundle.get("channel_mobile_extend_info");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutResId(), container, false);
        // Subclasses inflate their own layout through getLayoutResId, so each of those layouts
        // needs an ImageView with the id channel_leave.
        mLeaveBtn = (ImageView) mRootView.findViewById(R.id.channel_leave);
        mLeaveBtn.setOnClickListener(this);
        return mRootView;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.channel_leave) {
            MLog.info(TAG, "click exit live room button");
            // A button press never asks for the on-mic dialog, unlike the bus event, which passes
            // its own flag.
            onLeaveChannel(false, true);

        }

    }

    @BusEvent(busType = 1, busName = "Live")
    public void onPreLeaveChannel(IMicAudienceClient_onPreLeaveChannel_EventArgs busEventArgs) {
        MLog.info(TAG, "onLeaveChannel called with: busEventArgs = [" + busEventArgs + "]");
        // mParam decides whether the holder should show the on-mic dialog.
        boolean showOnMicDialog = busEventArgs.mParam;
        onLeaveChannel(showOnMicDialog, true);
    }

    /**
     * Returns true when a popup or this component handled the exit; otherwise it returns the
     * holder's own result. resetSlipParamsAfterSuccess is only forwarded to the holder.
     */
    protected boolean onLeaveChannel(boolean showOnMicDialog, boolean resetSlipParamsAfterSuccess) {
        // When the new-user task popup can show, the exit is blocked and reported as handled; this
        // method does not show that popup itself.
        if (isLiveTaskInterceptExit()) {
            return true;
        }
        if (isInterceptExit()) {
            MLog.info(TAG, "pop active user recommend");
            PopupComponent pop = CoreFactory.getCore(IActiveUserCore.class)
                    .createRecommendPopComponent();
            if (pop != null) {
                // Recording the popup lets the isAlreadyPopInCurChannel check below send a later
                // attempt in this channel straight to leaveChannelDirect, unless an earlier check
                // stops it first.
                pop.show(getChildFragmentManager(), pop.getClass().getSimpleName());
                CoreFactory.getCore(IActiveUserCore.class)
                        .updateIsAlreadyPopInCurChannel(true);
                return true;
            }
            // No popup was made: the exit goes on to the checks below.
        }

        if (CoreFactory.getCore(IActiveUserCore.class).isAlreadyPopInCurChannel()) {
            MLog.info(TAG, "isAlreadyPopInCurChannel Do not show other guides");
            leaveChannelDirect(); //当前频道弹窗后常规退频道不弹窗
            return true;
        }

        // Without a valid holder no holder dialogs can run, so the exit leaves directly and
        // reports that it was handled.
        if (null != onlineAudienceBizHolder && onlineAudienceBizHolder.isValid()) {
            return onlineAudienceBizHolder.onLeaveChannel(showOnMicDialog, resetSlipParamsAfterSuccess, extendInfo);
        } else {
            leaveChannelDirect();
            return true;
        }
    }


    private boolean isLiveTaskInterceptExit() {
        if (CoreFactory.getCore(INewUserTaskInterceptCore.class) != null) {
            // The core is looked up twice. A null core means no interception.
            return CoreFactory.getCore(INewUserTaskInterceptCore.class).canShowNewUserTaskPop();
        }
        return false;
    }


    private boolean isInterceptExit() {
        return CoreFactory.getCore(IActiveUserCore.class).allowPop();
    }

    private void leaveChannelDirect() {
        if (null != onlineAudienceBizHolder && onlineAudienceBizHolder.isValid()) {
            onlineAudienceBizHolder.leaveChannelDirect();
        } else {
            // Fallback when there is no valid holder: report the component's destruction, finish
            // the activity if it is still valid, then leave the channel through ChannelApi.
            GameTplStatisticModel.instance().componentDestroyReport(getContext());
            if (checkActivityValid() && getActivity() != null) {
                getActivity().finish();
            }
            ChannelApi.Factory.get().leaveChannel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveBizComponentLinkProvider.INSTANCE.cancelCreateHolder(this);
        if (null != onlineAudienceBizHolder) {
            // Unbinds whichever holder is set, including a default one that onDefaultHolderCreated
            // stored without binding.
            onlineAudienceBizHolder.unBindLifecycle(getLifecycle());
        }
    }

    @Override
    public void onDefaultHolderCreated(@NonNull IOnlineAudienceBizHolder holder) {
        // A default holder is stored without being bound to the activity lifecycle.
        onlineAudienceBizHolder = holder;
    }

    @Override
    public void onHolderCreated(@NotNull IOnlineAudienceBizHolder holder) {
        onlineAudienceBizHolder = holder;
        // Ties the holder to this component's lifecycle; onDestroy undoes the binding.
        holder.bindLifecycle(getActivity(), getLifecycle());
    }

    @Override
    public Class<IOnlineAudienceBizHolder> getHolderClass() {
        return IOnlineAudienceBizHolder.class;
    }

    protected int getLayoutResId() {
        // Subclasses override this to inflate another layout that keeps the same view ids.
        return R.layout.fragment_general_leave_channnel;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across bind and unbind cycles.
        if (mEventBinder == null) {
            mEventBinder = new GeneralLeaveChannelComponent$$EventBinder();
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
