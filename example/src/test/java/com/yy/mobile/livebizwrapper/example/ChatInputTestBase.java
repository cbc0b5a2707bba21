package com.yy.mobile.livebizwrapper.example;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.yy.mobile.livebizwrapper.chatinput.BaseChatInputPopComponent;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The start with its public chat and the chat input pop-up. The pop-up reads
 * System.currentTimeMillis (the spacing between sends): instrumenting its package puts that clock
 * on the looper's, which the script's wait passes.
 */
@Config(instrumentedPackages = "com.yy.mobile.livebizwrapper.chatinput")
public abstract class ChatInputTestBase extends ChatScreenTestBase {

    /** The chat input pop-up that is added now, or null. */
    protected BaseChatInputPopComponent popup() {
        // Only an added fragment counts, so a pop-up that has been removed reads as closed.
        for (Fragment fragment : script.activity().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseChatInputPopComponent && fragment.isAdded()) {
                return (BaseChatInputPopComponent) fragment;
            }
        }
        // Null is what the tests check to see that the pop-up has closed.
        return null;
    }

    protected EditText input() {
        return (EditText) script.view("input_box");
    }

    /** The text of the last toast shown. */
    protected String toast() {
        // Only the latest toast's text is read, so a check sees the last toast shown, not every
        // one.
        return ShadowToast.getTextOfLatestToast();
    }

    protected void assertShows(String text) {
        String screen = screen();
        // The failure message carries the whole screen dump, so a miss shows what was there
        // instead.
        assertTrue(text + " not in\n" + screen, screen.contains(text));
    }

    protected void assertNotShown(String text) {
        String screen = screen();
        assertFalse(text + " in\n" + screen, screen.contains(text));
    }
}
