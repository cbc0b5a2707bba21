/*
 * Exercises four live-room helpers under Robolectric, so that Bundle, View and the application
 * context work on the JVM. The pop-up test builds a component root from small recording fakes and
 * checks which component PopupComponentShowUtils reaches and how often. The other tests check a
 * click debounce against real elapsed time, the removal of common medal placeholders from a chat
 * line, and a game entrance's lookup of JSON extend values.
 */
package com.yy.mobile.livebizwrapper.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebizwrapper.preview.PreviewGameEntrance;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;
import com.yy.mobile.ui.basicchanneltemplate.component.IPopupComponent;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChatMedalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /** A pop-up the template holds: records what it was shown with. */
    static class Popup implements IPopupComponent {
        /**
         * Each show call appends its Bundle in call order, so a test can count the shows and check
         * by identity which Bundle arrived.
         */
        final List<Bundle> shownWith = new ArrayList<>();
        boolean showing;

        @Override
        public boolean isShowing() {
            return showing;
        }

        @Override
        public void show(FragmentManager fragmentManager, Bundle data) {
            shownWith.add(data);
            // After the first show this stays true, which is what makes a later plain show skip
            // this pop-up.
            showing = true;
        }

        @Override
        public boolean onBackPressed() {
            return false;
        }
    }

    static class GiftPopup extends Popup {
    }

    /**
     * The fragment manager is null, which is harmless because Popup.show ignores it; Arrays.asList
     * keeps null entries, so a root can hold a null component.
     */
    private static IComponentRoot root(IComponent... components) {
        return new IComponentRoot() {
            @Override
            public FragmentManager getFragmentManager() {
                return null;
            }

            @Override
            public List<IComponent> getComponents() {
                return Arrays.asList(components);
            }
        };
    }

    @Test
    public void aPopupIsShownOnceUntilForcedAndFoundByItsExactClass() {
        GiftPopup gift = new GiftPopup();
        Popup popup = new Popup();
        // The null entry checks that an empty slot is passed over, and the GiftPopup subclass
        // checks that a lookup for Popup.class does not match it.
        IComponentRoot root = root(null, gift, popup);
        Bundle data = new Bundle();

        PopupComponentShowUtils.show(root, Popup.class, data);
        // This second call finds the pop-up already showing, so the count stays at 1 and the first
        // Bundle is the only one recorded.
        PopupComponentShowUtils.show(root, Popup.class);
        assertEquals(1, popup.shownWith.size());
        assertSame(data, popup.shownWith.get(0));
        assertEquals(0, gift.shownWith.size());

        // forceShow ignores isShowing, so the count rises to 2 even though the pop-up is still
        // showing.
        PopupComponentShowUtils.forceShow(root, Popup.class, null);
        assertEquals(2, popup.shownWith.size());

        // A null root, a class the root does not hold, and a null class must each show nothing, so
        // the count stays at 2.
        PopupComponentShowUtils.show(null, Popup.class);
        PopupComponentShowUtils.show(root(popup), GiftPopup.class);
        PopupComponentShowUtils.forceShow(root, null, data);
        assertEquals(2, popup.shownWith.size());
    }

    @Test
    public void aSecondClickWithinASecondIsDropped() throws InterruptedException {
        List<View> clicked = new ArrayList<>();
        NoRepeatClickListener listener = new NoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                clicked.add(view);
            }
        };
        View button = new View(RuntimeEnvironment.getApplication());

        listener.onClick(button);
        listener.onClick(button);
        assertEquals(1, clicked.size());
        assertSame(button, clicked.get(0));

        // The extra 50 ms puts the third click clearly past the debounce window, so it must be
        // delivered.
        Thread.sleep(NoRepeatClickListener.MIN_CLICK_DELAY_TIME + 50);
        listener.onClick(button);
        assertEquals(2, clicked.size());
    }

    @Test
    public void hiddenCommonMedalsAreEachCutFromTheLine() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        ChannelMessage line = new ChannelMessage();
        line.commonMedals = new ArrayList<>();
        for (String key : new String[] {"v3", "star"}) {
            line.commonMedals.add(new ChatMedalInfo(Collections.singletonMap("imgKey", key)));
        }
        line.medals.append("[v3][star]");
        line.text = "[v3][star]阿杰 大家好";

        // With the flag false, both placeholders "[v3]" and "[star]" (10 characters) are expected
        // gone from the shown text, the medals builder and line.text, leaving "阿杰 大家好".
        SpannableStringBuilder shown = RichTextUtil.parseCommonMedal(line, new SpannableStringBuilder(line.text), false);
        assertEquals("阿杰 大家好", shown.toString());
        assertEquals("", line.medals.toString());
        assertEquals("阿杰 大家好", line.text);
    }

    @Test
    public void aGameEntranceReadsItsExtendValuesFromJsonAndEmptyOtherwise() {
        PreviewGameEntrance entrance = new PreviewGameEntrance();
        assertEquals("", entrance.getExtendValue("gameId"));
        entrance.setExtendInfo("{\"gameId\":\"g7\"}");
        assertEquals("g7", entrance.getExtendValue("gameId"));
        assertEquals("", entrance.getExtendValue("other"));
        // Extend info that is not JSON yields an empty string, even though the key appears in it.
        entrance.setExtendInfo("gameId=g7");
        assertEquals("", entrance.getExtendValue("gameId"));
    }
}
