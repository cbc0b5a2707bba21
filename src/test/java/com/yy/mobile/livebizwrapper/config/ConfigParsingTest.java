/*
 * Checks how the config center (Publess) turns remote key maps into MobileLiveConfigData and
 * PublicScreenConfigData. A map stored with putRemote under its key is only applied when update()
 * runs; until then getData() returns the defaults. One test calls the live config parser directly
 * to see how a bad value is handled.
 */
package com.yy.mobile.livebizwrapper.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.configcenter.Publess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConfigParsingTest {

    @Test
    public void aConfigMapParsesIntoTheLiveConfigData() {
        // Values arrive as strings: numbers, "0"/"1"/"2" flags and JSON text for the list fields.
        Map<String, String> map = new HashMap<>();
        map.put("beautifyLevel", "3");
        map.put("showFeedback", "1");
        map.put("showTinyVideoRecord", "2");
        map.put("trans_channel_lianmai_state", "0");
        map.put("dynamicSticker", "{\"blackModel\":[\"M1\",\"M2\"]}");
        map.put("newEnableGameInfo", "[{\"biz\":\"pk\",\"name\":\"PK\"}]");
        Publess.putRemote("mobyy-liveConfig", map);

        // Before update() the stored map has no effect and beautifyLevel still reads the default
        // 0.
        assertEquals(0, Publess.of(MobileLiveConfigData.class).getData().beautifyLevel);
        Publess.of(MobileLiveConfigData.class).update();
        MobileLiveConfigData data = Publess.of(MobileLiveConfigData.class).getData();

        assertEquals(3, data.beautifyLevel);
        assertTrue(data.showFeedback);
        // "1" gives true for showFeedback while "2" gives false for showTinyVideoRecord, so these
        // flags are not simply non-zero.
        assertFalse(data.showTinyVideoRecord);
        assertFalse(data.transChannelLianmaiState);
        assertEquals(Arrays.asList("M1", "M2"), data.dynamicStickerBlackModel);
        assertEquals("pk", data.enableGameInfo.get(0).biz);
        // psnrConfig has no key in the map and keeps the value of a freshly built object.
        assertEquals(new MobileLiveConfigData().psnrConfig, data.psnrConfig);
    }

    @Test
    public void aBadStickerValueKeepsItsDefault() {
        // Text that is not JSON leaves the sticker model list at its default empty list instead of
        // failing the parse.
        MobileLiveConfigData data = new MobileLiveConfig$Parser()
                .parse(Collections.singletonMap("dynamicSticker", "not json"));
        assertEquals(Collections.emptyList(), data.dynamicStickerBlackModel);
    }

    @Test
    public void thePublicScreenConfigIsRegisteredAndParsed() {
        // Animation is on by default before anything is read from the "mobyy-room" key.
        assertTrue(Publess.of(PublicScreenConfigData.class).getData().getEnableAnimation());
        Publess.putRemote("mobyy-room", Collections.singletonMap("public_screen_config",
                "{\"enable_animation\":false,\"max_animation_size\":2}"));
        Publess.of(PublicScreenConfigData.class).update();

        PublicScreenConfigData data = Publess.of(PublicScreenConfigData.class).getData();
        assertFalse(data.getEnableAnimation());
        assertEquals(2, data.getMaxAnimationSize());
    }
}
