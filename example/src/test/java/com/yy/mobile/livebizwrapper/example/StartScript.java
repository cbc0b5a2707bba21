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
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartScript {
    @Test
    public void run() throws Exception {
        File root = new File(System.getProperty("start.root", ".."));
        String path = System.getProperty("script", "");
        File script = path.isEmpty() ? new File(root, "example/demo.script") : new File(path);
        if (!script.isAbsolute()) {
            script = new File(root, path);
        }
        new Script(System.out, root).run(Files.readAllLines(script.toPath()));
    }
}
