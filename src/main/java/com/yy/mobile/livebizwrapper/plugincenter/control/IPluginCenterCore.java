/*
 * Declares the plugin-center service for a live channel: loading plugin lists for a user, top
 * channel and sub channel, optionally with a ts value, plus channel-owner lookups, new-plugin and
 * red-dot flags, the currently activated plugin, extra plugins and banner data. Results come back
 * either directly, as a Flowable or Single stream, or through getters such as getPluginInfo and
 * getUserInfos.
 */
package com.yy.mobile.livebizwrapper.plugincenter.control;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.duowan.mobile.livebasebiz.plugincenter.data.ExSinglePluginInfo;
import com.duowan.mobile.livebasebiz.plugincenter.data.SinglePluginInfo;
import com.duowan.mobile.plugin.Plugins;
import com.yy.mobile.annotation.ImplementationInfo;
import com.yy.mobile.livebizwrapper.plugincenter.data.PluginCenterBannerInfo;
import com.yy.mobile.livebizwrapper.plugincenter.data.PluginInfo;
import com.yymobile.core.IBaseCore;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

/**
 * The annotation names the plugin and the class that implement this interface, so callers reach it
 * through the interface type.
 */
@ImplementationInfo(pluginName = "livebasebiz", implClassName = "PluginCenterCoreImpl")
public interface IPluginCenterCore extends IBaseCore {

    void clearData();

    HashMap<Long, PluginInfo.AuthorityInfo> getUserInfos();

    List<Long> getOwUserIds();

    PluginInfo getPluginInfo();

    void clearPluginInfo();

    Flowable<PluginInfo> getPlugins(final long uid, final long topid, final long subid);

    /**
     * Same query as the three-argument overload with an extra ts value; PluginInfo carries a ts
     * field of the same name.
     */
    Flowable<PluginInfo> getPlugins(final long uid, final long topid, final long subid, final long ts);

    /**
     * Returns nothing, so any result is only visible through later calls such as getOwUserIds or
     * getUserInfos.
     */
    void getOwUsers(final long uid, final long topid, final long subid);

    void setOwUsers(long uid, final long topid, final long subid, final List<Long> ownerUidList);

    boolean isNewPluginClick(String pluginId);

    void setNewPluginClick(String pluginId);

    boolean hasNewPlugin();

    /**
     * May return null, and null is also an accepted value for setCurrentActivatedPlugin.
     */
    @Nullable SinglePluginInfo getCurrentActivatedPlugin();

    void setCurrentActivatedPlugin(@Nullable SinglePluginInfo pg);

    void addExPlugin(ExSinglePluginInfo eg);

    void removeExPlugin(ExSinglePluginInfo eg);

    void requestSyncPluginState(final long uid, final long topid, final long subid);

    boolean isNotSupportPlugin(long pluginId);

    List<Plugins> getActivePluginsWhenDownload();

    boolean isPluginContainerShow();

    SinglePluginInfo.PlayableInfo getPluginPlayableInfo(long pluginId);

    SinglePluginInfo getPlugin(long pluginId);

    /**
     * Emits a Boolean result once rather than a stream of values.
     */
    Single<Boolean> checkAndStartPlugin(long id, Bundle bundle);

    void isValidBarragePlugin();

    Flowable<PluginCenterBannerInfo> requestBannerInfo();

    boolean isShowBizRedDot(long pluginID);

    void setBizRedDot(long pluginID, boolean show);
}
