/*
 * Robolectric tests, run with native graphics so pixel values are real, that drive
 * SwipeSurfaceView and its drawer. The view draws into a plain bitmap through a proxy
 * SurfaceHolder. view() builds and lays out that view, surface() fires the holder's created or
 * destroyed callbacks, and drawThreadPasses advances the "SwipeSurfaceThread" looper. The cover
 * image is decoded in the background, so the tests poll the bitmap for the COVER colour with short
 * sleeps before asserting.
 */
package com.yy.mobile.livebizwrapper.touch.swipeloadingview.subthread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.yy.mobile.config.BasicConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SwipeCoverTest {
    private static final int W = 200;
    private static final int H = 400;
    /**
     * Pixels at x=2 are compared against this colour to tell cover from transparent.
     */
    private static final int COVER = Color.rgb(0x3A, 0x2E, 0x5C);

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(app);
    }

    /** A laid-out swipe view whose surface is the given bitmap. */
    private SwipeSurfaceView view(Bitmap surface) {
        // The proxy answers lockCanvas with a new Canvas over the bitmap and returns null for
        // every other method. Whatever the view draws therefore lands in the bitmap.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(surface) : null);
        SwipeSurfaceView view = new SwipeSurfaceView(app) {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }
        };
        view.layout(0, 0, W, H);
        return view;
    }

    private static void surface(SwipeSurfaceView view, boolean created) {
        // Callbacks are read from Robolectric's fake holder but called with the proxy holder,
        // which is what the overridden getSurfaceHolder returns.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            if (created) {
                callback.surfaceCreated(view.getSurfaceHolder());
            } else {
                callback.surfaceDestroyed(view.getSurfaceHolder());
            }
        }
    }

    /** Runs what the draw thread has due after the given time. */
    private static void drawThreadPasses(long millis) {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("SwipeSurfaceThread")) {
                shadowOf(looper).idleFor(Duration.ofMillis(millis));
            }
        }
    }

    /** Drags the cover until its image (decoded in the background) shows below y. */
    private static void dragUntilDrawn(SwipeSurfaceView view, Bitmap surface, CoverPosInfo pos, int y) throws InterruptedException {
        // At most 500 rounds of about 10 ms each, so polling stops after roughly 5 s and the next
        // assertion reports the failure.
        for (int i = 0; i < 500 && surface.getPixel(2, y) != COVER; i++) {
            view.scrollSlide(pos);
            drawThreadPasses(0);
            Thread.sleep(10);
        }
    }

    @Test
    public void theCoverFollowsTheFingerSlidesOverTheScreenAndHides() throws InterruptedException {
        Bitmap surface = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        SwipeSurfaceView view = view(surface);
        surface(view, true);

        // Dragging upward from the middle (y=200) puts the cover below the finger: y=300 shows
        // cover and y=100 stays transparent.
        dragUntilDrawn(view, surface, new CoverPosInfo(SwipeCoverDrawer.DIRECTION_TO_TOP, H / 2f), H * 3 / 4);
        assertEquals(COVER, surface.getPixel(2, H * 3 / 4));
        assertEquals(Color.TRANSPARENT, surface.getPixel(2, H / 4));

        // Within 1000 simulated ms of the draw thread, the slide to the top fills the top row and
        // leaves the position at 0.
        view.autoSlide(3000, SwipeCoverDrawer.DIRECTION_TO_TOP);
        drawThreadPasses(1000);
        assertEquals(COVER, surface.getPixel(2, 2));
        assertEquals(0f, view.getDrawer().getCurrentPos().positionY, 0f);

        // hideCover clears the surface and drops the current position.
        view.hideCover();
        drawThreadPasses(0);
        assertEquals(Color.TRANSPARENT, surface.getPixel(2, H * 3 / 4));
        assertNull(view.getDrawer().getCurrentPos());
    }

    @Test
    public void aShortPullSlidesBackOutAndANewSurfaceGetsTheCoverBack() throws InterruptedException {
        Bitmap surface = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        SwipeSurfaceView view = view(surface);
        surface(view, true);

        // Dragging downward from y=200 puts the cover above the finger at y=100, while y=300 stays
        // clear.
        dragUntilDrawn(view, surface, new CoverPosInfo(SwipeCoverDrawer.DIRECTION_TO_BOTTOM, H / 2f), H / 4);
        assertEquals(Color.TRANSPARENT, surface.getPixel(2, H * 3 / 4));

        // autoSlide with 0 toward the top slides the short pull back out: no cover remains and the
        // position is null.
        view.autoSlide(0, SwipeCoverDrawer.DIRECTION_TO_TOP);
        drawThreadPasses(1000);
        assertEquals(Color.TRANSPARENT, surface.getPixel(2, H / 4));
        assertNull(view.getDrawer().getCurrentPos());

        // Once the surface is destroyed, a drag draws nothing, so the red fill stays.
        surface(view, false);
        surface.eraseColor(Color.RED);
        view.scrollSlide(new CoverPosInfo(SwipeCoverDrawer.DIRECTION_TO_BOTTOM, H / 2f));
        drawThreadPasses(0);
        assertEquals(Color.RED, surface.getPixel(2, H / 4));

        Bitmap next = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        SwipeSurfaceView nextView = view(next);
        surface(nextView, true);
        // A new view on a fresh surface gets the cover back from resetCover, filling from the top
        // row to the bottom row. The call is repeated because the image may still be decoding.
        for (int i = 0; i < 500 && next.getPixel(2, H - 2) != COVER; i++) {
            nextView.resetCover();
            drawThreadPasses(0);
            Thread.sleep(10);
        }
        assertEquals(COVER, next.getPixel(2, 2));
        assertEquals(COVER, next.getPixel(2, H - 2));
    }
}
