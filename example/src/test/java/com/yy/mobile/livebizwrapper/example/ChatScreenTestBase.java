/*
 * Base for Robolectric tests of the live room start screen, driven by script lines. Before each
 * test it sets a logged-out state and builds a fresh Script whose output goes to a throwaway
 * in-memory stream. After each test it closes that Script. In between, subclasses run lines and
 * read the screen dump and the public chat's rows. The fixed qualifiers give every subclass the
 * same screen size and density.
 */
package com.yy.mobile.livebizwrapper.example;

import android.text.Spanned;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/** The start with its public chat, driven by script lines; closed after each test. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public abstract class ChatScreenTestBase {
    protected Script script;

    @Before
    public void openLiveRoom() {
        // Sets the login state to false with 0 before the script is built, so each test starts
        // logged out unless it runs a login line.
        LoginUtil.setLoginState(false, 0);
        script = new Script(new PrintStream(new ByteArrayOutputStream()), new File("."));
    }

    @After
    public void closeLiveRoom() throws InterruptedException {
        script.close();
    }

    /**
     * Runs the lines in order; the first line that throws stops the rest and fails the test.
     */
    protected void run(String... lines) throws Exception {
        for (String line : lines) {
            script.run(line);
        }
    }

    protected String screen() {
        return script.screen();
    }

    /** The texts of the public chat's rows on screen, top down. */
    protected List<CharSequence> rows() {
        List<CharSequence> rows = new ArrayList<>();
        androidx.recyclerview.widget.RecyclerView list =
                (androidx.recyclerview.widget.RecyclerView) script.view("basic_live_plugin_chat_screen");
        // Only the RecyclerView's laid-out children are read, so rows scrolled off the screen are
        // missed; a child without tv_chat_content is skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(com.yy.mobile.livebizwrapper.R.id.tv_chat_content);
            if (text != null) {
                rows.add(text.getText());
            }
        }
        return rows;
    }

    /** The shown row whose text contains part. */
    protected Spanned row(String part) {
        for (CharSequence row : rows()) {
            if (row.toString().contains(part)) {
                // The first matching row wins when several rows contain part; a row whose text is
                // not a Spanned makes the cast throw.
                return (Spanned) row;
            }
        }
        // No match fails the test and lists the rows that were seen.
        throw new AssertionError("no row with " + part + " in " + rows());
    }
}
