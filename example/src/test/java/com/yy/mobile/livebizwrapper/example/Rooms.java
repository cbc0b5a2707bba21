package com.yy.mobile.livebizwrapper.example;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;

/** Opens the start for a test, and closes its live room again so that no component outlives it. */
final class Rooms {
    private Rooms() {
    }

    static Script open() {
        // Output is thrown away. The root comes from -Dstart.root and defaults to the parent
        // directory.
        return new Script(new PrintStream(OutputStream.nullOutputStream()), new File(System.getProperty("start.root", "..")));
    }

    static void close(Script script) {
        LiveRoomActivity activity = script.activity();
        // State loss is allowed so the removal still goes through after the activity has saved its
        // state.
        activity.getSupportFragmentManager().beginTransaction().remove(activity.getTemplate()).commitNowAllowingStateLoss();
    }
}
