/*
 * Wraps a plugin view in a host view controller and forwards the host's lifecycle to the plugin.
 * Each event (show, pause, resume, orientation change, destroy) builds an Intent for the action
 * found under ACTION_PLUGIN_VIEW. It adds a "command" extra, the type under LIVE_STATE_KEY and the
 * plugin and task ids, then passes it to SmallProxy.startAction. init must run before
 * deliverViewGroupToPlugin, because that call sends the rootView and bundle which init stores.
 */
package com.yy.mobile.livebizwrapper.plugincenter.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.livebasebiz.utils.AbstractViewController;
import com.duowan.mobile.plugin.PluginInfo;
import com.duowan.mobile.plugin.Plugins;
import com.yy.mobile.plugin.PluginCenter;
import com.yy.mobile.small.SmallProxy;
import com.yy.mobile.util.log.MLog;

import java.util.Map;

import javax.annotation.Nonnull;

public class BasePluginViewController extends AbstractViewController {
    private static final String TAG = "BasePluginViewController";

    private String mPluginId;
    private long mTaskId;
    private ViewGroup rootView;
    private PluginInfo mPlugin;
    /**
     * Sent under LIVE_STATE_KEY with every command; the helper methods call this parameter
     * orientation.
     */
    private int mType = 0;
    Bundle bundle;

    public BasePluginViewController(int type,final String pluginId,final long taskId) {
        mType = type;
        // May be null when the id is unknown; getPluginCenterActionMap then uses the PluginCenter
        // default map.
        mPlugin = Plugins.fromPluginId(pluginId);
        mPluginId = pluginId;
        mTaskId = taskId;
    }

    public void init(Activity activity, final ViewGroup view, final Bundle bundle) {
        rootView = view;
        this.bundle = bundle;
    }

    @Nonnull
    private Map<String, String> getPluginCenterActionMap() {
        return mPlugin != null ? mPlugin.pluginCenterActionMap() : PluginCenter.defaultActionMap();
    }

    /**
     * This is the only event that passes the activity and the view group to the plugin; the others
     * pass null.
     */
    public void deliverViewGroupToPlugin() {
        MLog.info(TAG,"deliverViewGroupToPlugin");
        final Map<String, String> actionMaps = getPluginCenterActionMap();
        final String viewAction = actionMaps.get("ACTION_PLUGIN_VIEW");
        smallStart(viewAction, getActivity(), bundle, rootView,mType);
    }

    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the bundle given to init, so a later deliverViewGroupToPlugin sends the saved
        // state instead.
        this.bundle = savedInstanceState;
        return rootView;
    }

    @Override
    protected void onPause() {
        super.onPause();
        final Map<String, String> actionMaps = getPluginCenterActionMap();
        final String viewAction = actionMaps.get("ACTION_PLUGIN_VIEW");
        smallOnPuse(viewAction,mType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        final Map<String, String> actionMaps = getPluginCenterActionMap();
        final String viewAction = actionMaps.get("ACTION_PLUGIN_VIEW");
        smallOnResume(viewAction,mType);
    }

    public void orientationChanged(boolean newOrientation) {
        super.onOrientationChanged(newOrientation);
        final Map<String, String> actionMaps = getPluginCenterActionMap();
        final String viewAction = actionMaps.get("ACTION_PLUGIN_VIEW");
        smallOnOrientationChanged(viewAction,newOrientation,mType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        final Map<String, String> actionMaps = getPluginCenterActionMap();
        final String viewAction = actionMaps.get("ACTION_PLUGIN_VIEW");
        smallOnDestroy(viewAction,mType);
    }

    private void smallStart(String action, Activity activity, Bundle bundle, ViewGroup viewGroup,int orientation) {
        // Without an activity no onShow command is sent at all.
        if (activity == null) {
            return;
        }

        final Intent intent = new Intent(action);
        // The caller's extras go in first, so "command", LIVE_STATE_KEY, pluginid and taskid put
        // afterwards override any keys of the same name in the bundle.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        final String command = "onShow";
        intent.putExtra("command", command);
        intent.putExtra("LIVE_STATE_KEY",orientation);
        putBaseInfo(intent);

        SmallProxy.startAction(intent, activity, viewGroup);
    }

    private void smallOnDestroy(String action,int orientation) {

        final Intent intent = new Intent(action);
        final String command = "onDestroy";
        intent.putExtra("command", command);
        // LIVE_STATE_KEY is added through a Bundle here, but it ends up in the same Intent extras
        // as the direct putExtra used for onShow.
        Bundle bundle = new Bundle();
        bundle.putInt("LIVE_STATE_KEY",orientation);
        intent.putExtras(bundle);
        putBaseInfo(intent);

        SmallProxy.startAction(intent, null);
    }

    private void smallOnOrientationChanged(String action, boolean newOri,int orientaion) {

        final Intent intent = new Intent(action);
        final String command = "onOrientationChanged";
        intent.putExtra("command", command);
        // Carries the new orientation flag beside the unchanged type value in LIVE_STATE_KEY.
        intent.putExtra("ON_ORIENTATION_CHANGED_KEY",newOri);
        intent.putExtra("LIVE_STATE_KEY",orientaion);
        putBaseInfo(intent);

        SmallProxy.startAction(intent, null);
    }

    private void smallOnResume(String action,int orientation) {
        final Intent intent = new Intent(action);
        final String command = "onResume";
        intent.putExtra("command", command);
        Bundle bundle = new Bundle();
        bundle.putInt("LIVE_STATE_KEY",orientation);
        intent.putExtras(bundle);
        putBaseInfo(intent);
        SmallProxy.startAction(intent, null);
    }

    private void smallOnPuse(final String action,int orientation) {
        final Intent intent = new Intent(action);
        final String command = "onPause";
        intent.putExtra("command", command);
        Bundle bundle = new Bundle();
        bundle.putInt("LIVE_STATE_KEY",orientation);
        intent.putExtras(bundle);
        putBaseInfo(intent);
        SmallProxy.startAction(intent, null);
    }

    /**
     * Callers ignore the returned Intent and rely on the extras being added in place.
     */
    private Intent putBaseInfo(final Intent intent) {
        intent.putExtra("pluginid", mPluginId);
        intent.putExtra("taskid", mTaskId);
        return intent;
    }

    public String getPluginId() {
        return mPluginId;
    }

    public long getTaskId() {
        return mTaskId;
    }
}
