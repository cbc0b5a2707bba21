/*
 * Drives PublicScreenListView with synthetic touch events and counts the hide-screen events it
 * posts on the RxBus. Setup turns the up/down slide flag on through Kinds, registers an emotion
 * core and an entertainment viewing scene, then subscribes to
 * IBasicFunctionClient_onHideScreenElementsView_EventArgs. Each swipe goes to a newly built list,
 * so only the flags and the step time differ between cases. The subscription is disposed after
 * each test so events from later tests do not land in an old list.
 */
package com.yy.mobile.livebizwrapper.chatscreen.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

import com.duowan.mobile.basemedia.api.template.ViewingRoomApi;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.duowan.mobile.basemedia.watchlive.template.IViewScene;
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore;
import com.duowan.mobile.main.kinds.KindStorage;
import com.duowan.mobile.main.kinds.Kinds;
import com.yy.mobile.RxBus;
import com.yy.mobile.host.HostChatEmotion;
import com.yy.mobile.livebizwrapper.BuildConfig;
import com.yy.mobile.livebizwrapper.chatscreen.AbstractPublicScreenAdapter;
import com.yy.mobile.livebizwrapper.slidefunction.events.IBasicFunctionClient_onHideScreenElementsView_EventArgs;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.channel.ChannelMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** Swipes on the public chat with the up/down slide test on: a quick sideways swipe clears the screen. */
@RunWith(RobolectricTestRunner.class)
public class PublicScreenListViewTest {
    private final List<IBasicFunctionClient_onHideScreenElementsView_EventArgs> hides = new ArrayList<>();
    private Disposable listening;
    private KindStorage tests;

    @Before
    public void slideUpDownTestOn() {
        tests = new KindStorage();
        // The flag is stored first and Kinds is then initialised from the storage, the same order
        // the first test repeats to add the slide-left flag.
        tests.putTest("yy_android_740_slide_to_updown", 1);
        Kinds.init(tests, BuildConfig.KINDS_INJECT_NAME_ARRAY);
        CoreFactory.registerCore(IChatEmotionCore.class, new HostChatEmotion());
        ViewingRoomApi.Factory.set(new ViewingRoomApi() {
            @Override
            public IViewScene getCurrentScene() {
                // Every scene query answers ENTERTAINMENT, the room type these swipes are tested
                // in.
                return BaseViewScene.ENTERTAINMENT;
            }
        });
        listening = RxBus.getDefault().register(IBasicFunctionClient_onHideScreenElementsView_EventArgs.class).subscribe(hides::add);
    }

    @After
    public void stopListening() {
        listening.dispose();
    }

    @Test
    public void aQuickSwipeClearsTheScreenOnceButNotWhenTheSlideLeftTestTakesTheSwipe() {
        // Steps of 20 ms move the finger 120 px in 100 ms, about 1200 px/s, which the list takes
        // as a quick swipe and answers with one hide event.
        swipe(list(), 20);
        assertEquals(1, hides.size());

        tests.putTest("yy_android_740_slide_to_left", 1);
        // Kinds is initialised again so the storage, now also holding the slide-left flag, takes
        // effect; the same quick swipe then adds no hide event.
        Kinds.init(tests, BuildConfig.KINDS_INJECT_NAME_ARRAY);
        swipe(list(), 20);
        assertEquals(1, hides.size());
    }

    @Test
    public void aSlowSwipeDoesNotClearTheScreen() {
        // Steps of 400 ms spread the same 120 px over 2000 ms, about 60 px/s, and no hide event is
        // posted.
        swipe(list(), 400);
        assertEquals(0, hides.size());
    }

    private static PublicScreenListView list() {
        Application app = RuntimeEnvironment.getApplication();
        PublicScreenListView list = new PublicScreenListView(app);
        // init is given an adapter whose binding does nothing, since no messages are shown in
        // these tests.
        list.init(new AbstractPublicScreenAdapter(app) {
            @Override
            public void setEnlarge(boolean isEnlarge) {
            }

            @Override
            public void onBindView(ChannelMessage message, TextView tvMessage) {
            }
        });
        return list;
    }

    /** A finger drawn 120 px to the right, a move every stepMillis. */
    private static void swipe(PublicScreenListView list, long stepMillis) {
        // All events share the down time of 1000 ms and their event times grow by stepMillis. The
        // finger goes down at x 10, moves 30 px four times and lifts at x 130 one step after the
        // last move.
        long down = 1000;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 100, 0));
        for (int i = 1; i <= 4; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * stepMillis, MotionEvent.ACTION_MOVE, 10 + 30 * i, 100, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 5 * stepMillis, MotionEvent.ACTION_UP, 130, 100, 0));
    }
}
