/*
 * Checks that Kinds, initialised from a KindStorage and the build's inject-name array, decides
 * isHit from the test numbers stored under each key. Each test fills its own storage and calls
 * init before any lookup.
 */
package com.duowan.mobile.kinds;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.duowan.mobile.main.kinds.KindStorage;
import com.duowan.mobile.main.kinds.Kinds;
import com.yy.mobile.livebizwrapper.BuildConfig;
import com.yy.mobile.livebizwrapper.abtest.SlideToLeftAbTest;
import com.yy.mobile.livebizwrapper.abtest.SlideToRightAbTest;
import com.yy.mobile.livebizwrapper.abtest.SlideToUpDownAbTest;
import com.yy.mobile.livebizwrapper.newgeneral.abtest.GeneralShowDecorationAbTest;

import org.junit.Test;

public class KindsRegistrationTest {

    @Test
    public void theStoredTestNumberPicksTheVariant() {
        KindStorage storage = new KindStorage();
        storage.putTest("yy_android_740_slide_to_left", 1);
        storage.putTest("yy_android_740_slide_to_updown", 2);
        storage.putTest("yy_android_742_jctq", 1);
        Kinds.init(storage, BuildConfig.KINDS_INJECT_NAME_ARRAY);

        // With 1 stored under the left key and 2 under the up-down key, only the left test of the
        // two is expected to hit; the decoration test is expected to hit as well.
        assertTrue(Kinds.of(SlideToLeftAbTest.class).isHit());
        assertFalse(Kinds.of(SlideToUpDownAbTest.class).isHit());
        assertTrue(Kinds.of(GeneralShowDecorationAbTest.class).isHit());
    }

    @Test
    public void withoutAStoredNumberTheDefaultTestIsTheControlGroup() {
        KindStorage storage = new KindStorage();
        storage.putTest("yy_android_740_slide_to_right", 7);
        Kinds.init(storage, BuildConfig.KINDS_INJECT_NAME_ARRAY);

        // Only the right key has a number, 7, and neither the left test (no number stored) nor the
        // right test is expected to hit.
        assertFalse(Kinds.of(SlideToLeftAbTest.class).isHit());
        assertFalse(Kinds.of(SlideToRightAbTest.class).isHit());
    }
}
