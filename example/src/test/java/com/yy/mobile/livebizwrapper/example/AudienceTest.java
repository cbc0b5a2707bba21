/*
 * Robolectric tests that drive a room through text commands on a Script and then check the screen
 * text, the host channel, the activity and the latest toast. Each test gets a fresh Script in
 * open() and releases it in close(). The exit tests check that the first exit shows a due pop-up
 * and keeps the channel, while the next exit leaves it.
 */
package com.yy.mobile.livebizwrapper.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.host.HostActiveUser;
import com.yy.mobile.host.HostNewUserTask;
import com.yy.mobile.livebizwrapper.slidefunction.core.IActiveUserCore;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yymobile.core.CoreFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The audience row and the leave button from the start: the mic button, the exit and its pop-ups. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AudienceTest {
    /**
     * Set in open() before each test and handed back to Rooms.close afterwards, so no test reuses
     * another's script.
     */
    private Script s;

    @Before
    public void open() {
        s = Rooms.open();
    }

    @After
    public void close() {
        Rooms.close(s);
    }

    @Test
    public void theExitButtonWithNoPopupDueLeavesTheChannelAndFinishesTheActivity() throws Exception {
        s.run("join 1001 2002 80001");
        assertTrue(s.screen().contains("退出"));
        // No exitpop command ran first, so nothing is due and this single click both leaves the
        // channel and finishes the activity.
        s.run("click btn_exit_portrait");
        assertTrue(Host.channel.hasLeft());
        assertTrue(s.activity().isFinishing());
        assertTrue(s.screen().contains("[channel] left"));
        assertTrue(s.screen().contains("[activity] finished"));
    }

    @Test
    public void theMicButtonGoesToTheHolder() throws Exception {
        s.run("join 1001 2002 80001");
        s.run("click audience_icon_more");
        // The mic button gives only this toast, so the test checks its exact text.
        assertEquals("业务加载中，请稍后", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDueNewUserTaskPopupKeepsTheUserInOnce() throws Exception {
        // The exit pop-up is chosen before join, the same order every exit test here uses.
        s.run("exitpop task");
        s.run("join 1001 2002 80001");
        s.run("click btn_exit_portrait");
        assertTrue(s.screen().contains(HostNewUserTask.TEXT));
        // The first exit shows the task text and leaves the channel open, and the second exit then
        // goes through.
        assertFalse(Host.channel.hasLeft());
        s.run("click btn_exit_portrait");
        assertTrue(Host.channel.hasLeft());
    }

    @Test
    public void theRecommendationPopsAtTheFirstExitAndTheNextExitLeaves() throws Exception {
        // In the party scene the exit is the channel_leave view rather than btn_exit_portrait.
        s.run("scene party");
        s.run("exitpop recommend");
        s.run("join 1001 2002 80001");
        s.run("click channel_leave");
        assertTrue(s.screen().contains(HostActiveUser.TEXT));
        assertFalse(Host.channel.hasLeft());
        s.run("click channel_leave");
        assertTrue(Host.channel.hasLeft());
        assertTrue(s.activity().isFinishing());
    }

    @Test
    public void aDueRecommendationThatMakesNoPopupLetsTheExitLeave() throws Exception {
        // The core is registered before join, as exitpop is in the other tests.
        dueRecommendationWithNoPopup();
        s.run("join 1001 2002 80001");
        s.run("click btn_exit_portrait");
        assertTrue(Host.channel.hasLeft());
        assertTrue(s.activity().isFinishing());
    }

    @Test
    public void aDueRecommendationThatMakesNoPopupLetsThePartyExitLeave() throws Exception {
        dueRecommendationWithNoPopup();
        s.run("scene party");
        s.run("join 1001 2002 80001");
        s.run("click channel_leave");
        assertTrue(Host.channel.hasLeft());
        assertTrue(s.activity().isFinishing());
    }

    /** The host has a recommendation due at the exit, but its factory makes no pop-up. */
    private static void dueRecommendationWithNoPopup() {
        // Only the factory is overridden, so the recommendation is still due but has no pop-up to
        // show.
        HostActiveUser noPopup = new HostActiveUser() {
            @Override
            public BasePopupComponent<?> createRecommendPopComponent() {
                return null;
            }
        };
        noPopup.setRecommendDue(true);
        // Registered under IActiveUserCore, so CoreFactory hands out this instance for that
        // interface.
        CoreFactory.registerCore(IActiveUserCore.class, noPopup);
    }
}
