/*
 * Every public drawing call posts a task to this thread's own Handler, and each task first stops
 * any running auto slide, so a new request ends a slide still in progress. setDrawer and
 * removeDrawer may run on other threads. The volatile mDrawer is read once per step, so a step
 * keeps one drawer throughout. Auto sliding is one Runnable that draws a frame and reposts itself
 * every FRAME_TIME_MS until the cover is full or out. The thread must be started before any
 * drawing call, since the Handler is built on its looper.
 */
package com.yy.mobile.livebizwrapper.touch.swipeloadingview.subthread;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;

import com.yy.mobile.util.log.MLog;

/**
 * 封面绘制子线程：所有绘制都在这个线程上进行，画到当前设置的 ICoverDrawer 的 Surface 上。
 * 没有 Drawer 或 Surface 无效时不画。
 */
public class CoverDrawThread extends HandlerThread {

    private static final String TAG = "CoverDrawThread";

    /**
     * 自动滑动每帧的间隔
     */
    private static final long FRAME_TIME_MS = 16;

    /**
     * 自动滑动的最小速度（像素/秒），松手速度很小时封面也能滑到底
     */
    private static final int MIN_VELOCITY = 2000;

    private volatile ICoverDrawer mDrawer;

    /**
     * Created lazily by post on first use and bound to this thread's looper.
     */
    private Handler mHandler;

    // 以下只在绘制线程上读写
    private int mLastDirection = SwipeCoverDrawer.DIRECTION_TO_TOP;

    private Runnable mSlideTask;

    public CoverDrawThread(String name) {
        super(name);
    }

    /**
     * 设置绘制目标，null 表示 Surface 已销毁，不再绘制
     */
    public void setDrawer(ICoverDrawer drawer) {
        mDrawer = drawer;
    }

    /**
     * Surface 销毁时调用：只在它仍是绘制目标时清空，另一个 View 后来设置的不动
     */
    public void removeDrawer(ICoverDrawer drawer) {
        if (mDrawer == drawer) {
            mDrawer = null;
        }
    }

    /**
     * 按手指位置绘制封面
     */
    public void scrollSlide(final CoverPosInfo posInfo) {
        post(new Runnable() {
            @Override
            public void run() {
                stopSlide();
                drawPos(posInfo);
            }
        });
    }

    /**
     * 松手后按速度自动滑动：封面向 direction 方向移动，直到铺满整个 Surface（停住），
     * 或者完全退出（隐藏）
     *
     * @param velocity  滑动速度（像素/秒）
     * @param direction 移动方向 SwipeCoverDrawer.DIRECTION_TO_TOP / DIRECTION_TO_BOTTOM
     */
    public void autoSlide(final int velocity, final int direction) {
        post(new Runnable() {
            @Override
            public void run() {
                stopSlide();
                startSlide(velocity, direction);
            }
        });
    }

    /**
     * 隐藏封面
     */
    public void hideCover() {
        post(new Runnable() {
            @Override
            public void run() {
                stopSlide();
                drawPos(null);
            }
        });
    }

    /**
     * 重新把封面铺满整个 Surface（按上次拉动的方向），比如换到新的 Surface 后
     */
    public void resetCover() {
        post(new Runnable() {
            @Override
            public void run() {
                stopSlide();
                ICoverDrawer drawer = mDrawer;
                if (drawer == null) {
                    MLog.info(TAG, "resetCover: no drawer");
                    return;
                }
                // mLastDirection starts as DIRECTION_TO_TOP, so a reset before any drawing fills
                // the cover as pulled up, with its top edge at 0. The height comes from the drawer
                // set at that moment.
                drawPos(new CoverPosInfo(mLastDirection, fullPosition(mLastDirection, drawer.getDrawer().getCoverHeight())));
            }
        });
    }

    private void startSlide(int velocity, final int direction) {
        final ICoverDrawer drawer = mDrawer;
        if (drawer == null) {
            MLog.info(TAG, "autoSlide: no drawer");
            return;
        }
        final int height = drawer.getDrawer().getCoverHeight();
        CoverPosInfo current = drawer.getDrawer().getCurrentPos();
        // 没有正在显示的封面时，从它移动方向的反方向边缘进入
        final CoverPosInfo from = current != null ? current
                : new CoverPosInfo(direction, direction == SwipeCoverDrawer.DIRECTION_TO_TOP ? height : 0);
        // Slow flings are raised to MIN_VELOCITY. Velocity 500 gives 2000 × 16 / 1000 = 32 px per
        // frame, and -3000 gives 48. The sign is ignored because direction sets the way.
        final float step = Math.max(Math.abs(velocity), MIN_VELOCITY) * FRAME_TIME_MS / 1000f;
        mSlideTask = new Runnable() {
            private float positionY = from.positionY;

            @Override
            public void run() {
                positionY += direction == SwipeCoverDrawer.DIRECTION_TO_TOP ? -step : step;
                // Clamping to 0..height lets the position land exactly on full or out, so the
                // equality checks below end the slide.
                positionY = Math.max(0, Math.min(height, positionY));
                float full = fullPosition(from.direction, height);
                float out = height - full;
                // For example, with from.direction TO_TOP (full 0, out height), moving up stops at
                // 0 with the cover shown, and moving down reaches height and hides it. With height
                // 0, full and out are equal, and this check hides the cover.
                if (positionY == out) {
                    mSlideTask = null;
                    drawPos(null);
                    return;
                }
                drawPos(new CoverPosInfo(from.direction, positionY));
                // Reposting stops once the cover is full, leaving the last frame on screen.
                // mSlideTask is cleared so stopSlide has nothing to remove.
                if (positionY == full) {
                    mSlideTask = null;
                } else {
                    mHandler.postDelayed(this, FRAME_TIME_MS);
                }
            }
        };
        // The first frame is drawn at once, inside the posted task, rather than one frame later.
        mSlideTask.run();
    }

    private void stopSlide() {
        if (mSlideTask != null) {
            mHandler.removeCallbacks(mSlideTask);
            mSlideTask = null;
        }
    }

    /**
     * 封面铺满时跟手那条边的位置：上拉的封面上边在 0，下拉的封面下边在底部
     */
    private static float fullPosition(int direction, int height) {
        return direction == SwipeCoverDrawer.DIRECTION_TO_BOTTOM ? height : 0;
    }

    /**
     * 清掉上一帧后画出 posInfo 处的封面；posInfo 为 null 时隐藏封面
     */
    private void drawPos(CoverPosInfo posInfo) {
        if (posInfo != null) {
            // The direction is recorded even when nothing can be drawn, so resetCover can use it
            // later.
            mLastDirection = posInfo.direction;
        }
        ICoverDrawer drawer = mDrawer;
        if (drawer == null) {
            return;
        }
        // The validity check and the canvas lock and post all happen under the drawer's canvas
        // lock, so these steps do not interleave with others holding that lock.
        synchronized (drawer.getCanvasLock()) {
            if (!drawer.isSurfaceValid()) {
                return;
            }
            SurfaceHolder holder = drawer.getSurfaceHolder();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                if (canvas == null) {
                    return;
                }
                if (posInfo == null) {
                    drawer.getDrawer().hideCover(canvas);
                } else {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    drawer.getDrawer().drawCover(canvas, posInfo);
                }
            } catch (Throwable t) {
                MLog.error(TAG, "draw cover fail", t);
            } finally {
                // Unlocking in finally posts the canvas even when drawing throws, so the Surface
                // is not left locked.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    private void post(Runnable task) {
        synchronized (this) {
            if (mHandler == null) {
                mHandler = new Handler(getLooper());
            }
        }
        mHandler.post(task);
    }
}
