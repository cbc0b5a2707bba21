/*
 * Hosts one of two child fragments showing the room's top info, the official-channel version or
 * the general one, and picks which by asking IChannelOfficialInfoCore about the current top sid.
 * The check runs when the view is created and again on join-progress and join-success bus events,
 * which the generated EventBinder delivers. mLoadedCompType remembers which kind is mounted, so a
 * fragment replace happens only when the kind changes. Subclasses supply the general fragment; the
 * official one has a default.
 */
package com.yy.mobile.livebizwrapper.programinfo.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.officialchannel.IChannelOfficialInfoCore;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelProgress_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;

/**
 * <p> 直播间顶部信息组件，按是否官方频道切换加载
 */
public abstract class AbsLiveInfoTransitionComponent extends Component {

    public static final String TAG = "AbsLiveInfoTransitionComponent";

    /**
     * Tag given to the mounted child fragment by the replace in loadLiveInfoComponent.
     */
    public static final String LOADED_LIVEINFO_COMP_TAG = "LOADED_LIVEINFO_COMP_TAG";

    private View mRootView;

    private EventBinder mEventBinder;

    private enum LoadedCompType {
        INIT, //初始化
        GENERAL, //非官方频道
        OFFOCIAL //官方频道
    }

    /**
     * INIT means nothing is mounted yet, so the next load always creates a child.
     */
    private LoadedCompType mLoadedCompType = LoadedCompType.INIT;

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Measures only the inflate call and logs its duration in milliseconds.
        long start = System.currentTimeMillis();
        mRootView = inflater.inflate(R.layout.fragment_live_info_transition_component, container, false);
        MLog.info(TAG, "inflate view time = " + (System.currentTimeMillis() - start));
        return mRootView;
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        loadLiveInfoComponent();
    }

    /**
     * Example: the first load in an official channel mounts the official fragment and sets
     * OFFOCIAL. A later event in a non-official channel mounts the general fragment and sets
     * GENERAL. A further non-official event leaves pendingLoadComp null, so nothing is committed.
     */
    private void loadLiveInfoComponent() {
        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        boolean isOfficialChannel = isOfficialChannel();
        MLog.info(TAG, "loadLiveInfoComponent: isOfficial=%s, mLoadedCompType=%s", isOfficialChannel, mLoadedCompType);
        try {
            Fragment pendingLoadComp = null;
            if (mLoadedCompType == LoadedCompType.INIT) {
                // The type is recorded when the fragment is created, before the replace is
                // committed.
                pendingLoadComp = isOfficialChannel ? createTemplateOfficialLiveInfoComponent() : createTemplateLiveInfoComponent();
                mLoadedCompType = isOfficialChannel ? LoadedCompType.OFFOCIAL : LoadedCompType.GENERAL;
            } else {
                // Neither branch matches when the kind is unchanged, so the current child stays in
                // place.
                if (isOfficialChannel && mLoadedCompType != LoadedCompType.OFFOCIAL) {
                    pendingLoadComp = createTemplateOfficialLiveInfoComponent();
                    mLoadedCompType = LoadedCompType.OFFOCIAL;
                } else if (!isOfficialChannel && mLoadedCompType != LoadedCompType.GENERAL) {
                    pendingLoadComp = createTemplateLiveInfoComponent();
                    mLoadedCompType = LoadedCompType.GENERAL;
                }
            }

            MLog.info(TAG, "loadLiveInfoComponent: pendingLoadComp=" + pendingLoadComp + "， fragmentManager=" + fragmentManager);
            if (pendingLoadComp != null) {
                MLog.warn(TAG, "loadLiveInfoComponent: pending load new LiveInfoComponent, mLoadedCompType=%s", mLoadedCompType);
                // Replacing within the same container and tag keeps one child mounted.
                // commitAllowingStateLoss commits even after the host's state has been saved,
                // where commit would throw, and bus events can arrive at that point.
                fragmentTransaction.replace(R.id.ll_live_info_component_container, pendingLoadComp, LOADED_LIVEINFO_COMP_TAG)
                        .commitAllowingStateLoss();
            }
        } catch (Throwable throwable) {
            // Any failure, including one from the subclass factory, is logged and swallowed, so
            // the event handlers and onViewCreated never throw from here.
            MLog.error(TAG, "loadLiveInfoComponent: error=" + throwable);
        }
    }

    protected abstract Fragment createTemplateLiveInfoComponent();

    protected Fragment createTemplateOfficialLiveInfoComponent() {
        return OfficialLiveInfoComponent.newInstance();
    }

    /**
     * Reloads only when checkActivityValid() passes, so events arriving after the host activity is
     * gone change no fragments.
     */
    @BusEvent(sync = true)
    public void onJoinChannelProgress(IChannelLinkClient_onJoinChannelProgress_EventArgs eventArgs) {
        MLog.info(TAG, "onJoinChannelProgress: topSid=%s, subSid=%s, templateId=%s", eventArgs.getTopSid(), eventArgs.getSubSid(), eventArgs.getTemplatesId());
        if (checkActivityValid()) {
            loadLiveInfoComponent();
        }
    }

    @BusEvent
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs eventArgs) {
        MLog.info(TAG, "onJoinChannelSuccess:");
        if (checkActivityValid()) {
            loadLiveInfoComponent();
        }
    }

    private boolean isOfficialChannel() {
        long topSid = ChannelApi.Factory.get().getCurrentChannelInfo().topSid;
        long joiningTopSid = ChannelApi.Factory.get().getJoiningTopSid();
        MLog.info(TAG, "isOfficialChannel: topSid=%s, joiningSid=%s", topSid, joiningTopSid);
        // While the current channel info still reports 0, for example during a join, the sid being
        // joined is used instead: current 0 and joining 123 gives a check on 123.
        if (topSid == 0) {
            topSid = joiningTopSid;
        }
        boolean isOfficial = CoreFactory.getCore(IChannelOfficialInfoCore.class).isOfficialProgram(topSid);
        MLog.info(TAG, "isOfficialChannel: isOfficial=%s", isOfficial);
        return isOfficial;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Resetting to INIT makes the next load after reattachment create a fresh child whatever
        // kind was shown before.
        mLoadedCompType = LoadedCompType.INIT;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused; its own compareAndSet keeps a repeated bind from
        // registering twice.
        if (mEventBinder == null) {
            mEventBinder = new AbsLiveInfoTransitionComponent$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check covers an unbind that arrives before any bind has created the binder.
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
