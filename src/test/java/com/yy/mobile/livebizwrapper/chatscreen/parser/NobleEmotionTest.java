/*
 * Feeds NobleEmotionParser a local emotion config whose one face, shortcut "#01", points at a
 * freshly drawn PNG file, then checks the lookups and text handling built on it. RequestManager
 * serves the config URL from a temp file, and checkNobleChatEmotionConfig fetches and parses it.
 * The test waits until the PNG is in the bitmap cache before asserting. The face found there
 * drives the shortcut search, the gif lookup, RichTextUtil.filterEmotion and the image spans laid
 * by NobleEmotionFilter, while "#99" is never in the config and stays plain text throughout.
 */
package com.yy.mobile.livebizwrapper.chatscreen.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.livebizwrapper.utils.RichTextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The noble emotion config is downloaded and parsed, and "#dd" shortcuts become images. */
@RunWith(RobolectricTestRunner.class)
public class NobleEmotionTest {
    private static final String CONFIG_URL = "https://config.example/noble/faces.xml";

    @Test
    public void theConfigIsParsedAndKnownShortcutsBecomeImages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        File png = File.createTempFile("face01", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 8 bitmap is enough to give a decodable image; its file URI is what the
            // config lists as the face's PNG.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String pngUrl = png.toURI().toString();
        File config = File.createTempFile("faces", ".xml");
        Files.write(config.toPath(), ("<config><faces>"
                + "<face><id>1</id><name>笑</name><shortcut>#01</shortcut><url_png_mob>" + pngUrl
                + "</url_png_mob><url_gif_mob>https://config.example/noble/01.gif</url_gif_mob></face>"
                + "</faces></config>").getBytes(StandardCharsets.UTF_8));
        RequestManager.setLocalFile(CONFIG_URL, config.getPath());

        NobleEmotionParser parser = NobleEmotionParser.getInstance();
        parser.checkNobleChatEmotionConfig(CONFIG_URL);
        // Finding the PNG URL in the cache shows that the config was parsed and its image loaded,
        // and the checks below rely on both.
        await(() -> parser.getNobleBitmapFromCache(pngUrl) != null);

        // Only the known shortcut is returned from a line holding both "#99" and "#01".
        assertEquals("#01", parser.getNobleEmotionStr("大家好#99#01"));
        assertEquals("https://config.example/noble/01.gif", parser.getChatEmotionUri("#01"));
        // filterEmotion moves the known shortcut to the front and leaves "#99" where it was.
        assertEquals("#01大家好#99", RichTextUtil.filterEmotion("大家好#99#01"));
        SpannableStringBuilder text = new SpannableStringBuilder("看#01和#99");
        new NobleEmotionFilter().parseSpannable(app, text, 0);
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, images.length);
        // The one span covers "#01" at characters 1 to 4 of "看#01和#99", after the single leading
        // character; "#99" gets no span.
        assertEquals(1, text.getSpanStart(images[0]));
        assertEquals(4, text.getSpanEnd(images[0]));
        assertNotNull(images[0].getDrawable());
    }

    /** Lets the main looper and the download and image threads work until done (at most 10 s). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // Checked once more after the loop so success in the last round still counts before
        // failing.
        if (!done.getAsBoolean()) {
            throw new AssertionError("not done in time");
        }
    }
}
