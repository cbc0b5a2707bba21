/*
 * Robolectric tests for PluginCenterBuilder, BasePluginViewController and PluginHiidoStatistic.
 * setUp installs two recorders: a dialog factory that records each root it receives, and a
 * SmallProxy action handler that records each intent with its activity and view group. tearDown
 * clears both, along with the plugin and channel registrations, so no test sees another's setup.
 * Builder tests read the DialogFragment's argument bundle, and controller tests read the command
 * sequence from the recorded intents.
 */
package com.yy.mobile.livebizwrapper.plugincenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.api.LiveBizPluginCenterApi;
import com.duowan.mobile.plugin.PluginInfo;
import com.duowan.mobile.plugin.Plugins;
import com.yy.mobile.host.HostChannel;
import com.yy.mobile.livebizwrapper.plugincenter.PluginHiidoStatistic;
import com.yy.mobile.plugin.PluginCenter;
import com.yy.mobile.small.SmallProxy;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PluginCenterTest {
    private final List<IComponentRoot> askedRoots = new ArrayList<>();
    private final List<Intent> sent = new ArrayList<>();
    /**
     * Each entry holds the activity and view group that came with the intent at the same index in
     * sent.
     */
    private final List<Object[]> targets = new ArrayList<>();
    private FragmentActivity activity;

    /**
     * A minimal root that returns the activity's fragment manager, so a shown dialog can be looked
     * up there by tag.
     */
    private final IComponentRoot root = new IComponentRoot() {
        @Override
        public FragmentManager getFragmentManager() {
            return activity.getSupportFragmentManager();
        }

        @Override
        public List<IComponent> getComponents() {
            return Collections.emptyList();
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveBizPluginCenterApi.Factory.set(r -> {
            askedRoots.add(r);
            return new DialogFragment();
        });
        SmallProxy.setActionHandler((intent, act, group) -> {
            sent.add(intent);
            targets.add(new Object[]{act, group});
        });
    }

    @After
    public void tearDown() {
        SmallProxy.setActionHandler(null);
        LiveBizPluginCenterApi.Factory.set(null);
        Plugins.register("42", null);
        ChannelApi.Factory.set(null);
    }

    @Test
    public void showPutsTheDialogWithOwnerAndTemplateOnTheActivity() {
        PluginCenterBuilder.create().setIsOw(true).setTemplateIdString("20070").show(activity, root);
        // Idling runs any pending fragment work before the lookup by the "PluginCenterBuilder"
        // tag.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment shown = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PluginCenterBuilder");
        assertSame(root, askedRoots.get(0));
        assertTrue(shown.getDialog().isShowing());
        assertEquals(true, shown.requireArguments().getBoolean(PluginCenterBuilder.KEY_ISOW));
        assertEquals(20070L, shown.requireArguments().getLong(PluginCenterBuilder.KEY_TEMPLATEID));
    }

    @Test
    public void aBadTemplateStringGivesZeroAndAFinishedActivityGetsNoDialog() {
        // A template string that does not parse overrides the earlier setTemplateId(5) with 0. The
        // owner flag defaults to false.
        DialogFragment built = PluginCenterBuilder.create().setTemplateId(5).setTemplateIdString("tpl-5").build(root);
        assertEquals(0L, built.requireArguments().getLong(PluginCenterBuilder.KEY_TEMPLATEID));
        assertFalse(built.requireArguments().getBoolean(PluginCenterBuilder.KEY_ISOW));

        // The factory is still asked for a dialog, so one root is recorded, but a finished
        // activity gets no fragment.
        activity.finish();
        PluginCenterBuilder.create().show(activity, root);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, askedRoots.size());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PluginCenterBuilder"));
    }

    @Test
    public void theControllerSendsEachLifecycleCommandToThePluginsViewAction() {
        // Plugin "42" maps the view action to "plugin42.view". The controller is built with live
        // state 2, that id and task id 7.
        Plugins.register("42", new PluginInfo(Collections.singletonMap("ACTION_PLUGIN_VIEW", "plugin42.view")));
        BasePluginViewController controller = new BasePluginViewController(2, "42", 7L);
        controller.attach(activity);
        FrameLayout container = new FrameLayout(activity);
        Bundle state = new Bundle();
        state.putString("from", "host");
        controller.init(activity, container, state);

        // The five calls must produce five intents in this order, each with the action, command,
        // plugin id, task id and live state. The first one, onShow, also carries the init bundle's
        // "from" value plus the activity and container; the onResume intent has no activity.
        controller.deliverViewGroupToPlugin();
        controller.onResume();
        controller.orientationChanged(true);
        controller.onPause();
        controller.onDestroy();

        String[] commands = {"onShow", "onResume", "onOrientationChanged", "onPause", "onDestroy"};
        assertEquals(commands.length, sent.size());
        for (int i = 0; i < commands.length; i++) {
            Intent intent = sent.get(i);
            assertEquals("plugin42.view", intent.getAction());
            assertEquals(commands[i], intent.getStringExtra("command"));
            assertEquals("42", intent.getStringExtra("pluginid"));
            assertEquals(7L, intent.getLongExtra("taskid", 0));
            assertEquals(commands[i], 2, intent.getIntExtra("LIVE_STATE_KEY", -1));
        }
        assertEquals("host", sent.get(0).getStringExtra("from"));
        assertSame(activity, targets.get(0)[0]);
        assertSame(container, targets.get(0)[1]);
        assertNull(targets.get(1)[0]);
        // orientationChanged(true) sets ON_ORIENTATION_CHANGED_KEY on the third intent.
        assertEquals(true, sent.get(2).getBooleanExtra("ON_ORIENTATION_CHANGED_KEY", false));
    }

    @Test
    public void anUnknownPluginUsesTheDefaultActionsAndNothingIsShownWithoutAnActivity() {
        // No plugin is registered as "unknown", so the view action comes from the default action
        // map.
        PluginCenter.setDefaultActionMap(Collections.singletonMap("ACTION_PLUGIN_VIEW", "default.view"));
        BasePluginViewController controller = new BasePluginViewController(0, "unknown", 1L);
        // attach(activity) is never called here, so deliverViewGroupToPlugin sends nothing and
        // only the onPause intent is recorded.
        controller.init(activity, new FrameLayout(activity), null);

        controller.deliverViewGroupToPlugin();
        controller.onPause();

        assertEquals(1, sent.size());
        assertEquals("default.view", sent.get(0).getAction());
        assertEquals("onPause", sent.get(0).getStringExtra("command"));
        PluginCenter.setDefaultActionMap(null);
    }

    @Test
    public void theStatisticKeysComeFromTheChannelAndAreZeroWithoutOne() {
        // With no channel, both keys are "0". After join(1001, 2002, 88), key1 takes the first
        // argument and key2 the third, and neither key uses 2002.
        Map<String, String> none = PluginHiidoStatistic.getBaseProperty().getProperties();
        assertEquals("0", none.get("key1"));
        assertEquals("0", none.get("key2"));

        HostChannel channel = new HostChannel();
        ChannelApi.Factory.set(channel);
        channel.join(1001, 2002, 88);
        Map<String, String> in = PluginHiidoStatistic.getBaseProperty().getProperties();
        assertEquals("1001", in.get("key1"));
        assertEquals("88", in.get("key2"));
    }
}
