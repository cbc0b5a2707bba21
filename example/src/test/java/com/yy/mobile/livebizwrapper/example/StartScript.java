package com.yy.mobile.livebizwrapper.example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/** The start: runs the script that -Dscript names (the demo script by default). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the chat input reads System.currentTimeMillis: instrumenting its package puts it on the script's clock
@Config(qualifiers = "w360dp-h720dp-xhdpi", instrumentedPackages = "com.yy.mobile.livebizwrapper.chatinput")
public class StartScript {
    @Test
    public void run() throws Exception {
        // The root defaults to the parent directory.
        File root = new File(System.getProperty("start.root", ".."));
        // -Dscript may be an absolute path or one relative to start.root. When empty, the demo
        // script is used.
        String path = System.getProperty("script", "");
        File script = path.isEmpty() ? new File(root, "example/demo.script") : new File(path);
        if (!script.isAbsolute()) {
            script = new File(root, path);
        }
        // Here the script's output goes to standard output, unlike in the tests.
        new Script(System.out, root).run(Files.readAllLines(script.toPath()));
    }
}
