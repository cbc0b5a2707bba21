/*
 * Puts a translucent SurfaceView above the window and forwards hide, reset, scroll and auto-slide
 * requests to a single drawing thread held in a static field. Every instance therefore shares that
 * thread, and the last view whose surface was created is the one set on it. Through ICoverDrawer
 * it gives that thread this view's SwipeCoverDrawer, surface holder, canvas lock and
 * surface-validity flag. The thread is created on the first surfaceCreated, so any request made
 * before that is silently dropped.
 */
package com.yy.mobile.livebizwrapper.touch.swipeloadingview.subthread;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.yy.mobile.util.log.MLog;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nullable;

public class SwipeSurfaceView extends SurfaceView implements ICoverDrawer {

    private static final String TAG = "SwipeSurfaceView";

    public SwipeSurfaceView(Context context) {
        super(context);
        init(context);
    }

    public SwipeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private SwipeCoverDrawer mSwipeCoverDrawer;

    /**
     * Atomic because it is set on the UI callback thread and read through isSurfaceValid,
     * presumably by the drawing thread.
     */
    private final AtomicBoolean mIsSurfaceValid = new AtomicBoolean(false);

    private SurfaceHolder mSurfaceHolder;

    @Nullable
    private static CoverDrawThread mCoverDrawThread;

    public void hideCover() {
        MLog.info(TAG, "hideCover");
        if (mCoverDrawThread != null) {
            mCoverDrawThread.hideCover();
        }
    }

    public void resetCover() {
        MLog.info(TAG, "resetCover:");
        if (mCoverDrawThread != null) {
            mCoverDrawThread.resetCover();
        }
    }

    /**
     * 根据坐标绘制封面
     *
     * @param posInfo 位置信息
     */
    public void scrollSlide(CoverPosInfo posInfo) {
        if (mCoverDrawThread != null) {
            mCoverDrawThread.scrollSlide(posInfo);
        }
    }

    /**
     * 根据速度进行移动
     *
     * @param velocity  滑动速度
     * @param direction 方向
     */
    public void autoSlide(int velocity, int direction) {
        MLog.info(TAG, "autoSlide: velocity:%d, direction:%d", velocity, direction);
        if (mCoverDrawThread != null) {
            mCoverDrawThread.autoSlide(velocity, direction);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped so the drawer never schedules a bitmap decode with an unusable
        // size.
        if (w > 0 && h > 0) {
            mSwipeCoverDrawer.setWidthHeight(w, h);
        }
    }

    private void init(Context context) {
        mSwipeCoverDrawer = new SwipeCoverDrawer(context);

        // Together with the translucent format, this lets the cover composite over the views
        // beneath while the parts left uncleared stay see-through.
        setZOrderOnTop(true);
        mSurfaceHolder = getHolder();
        mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                MLog.info(TAG, "initSurfaceHolder surfaceCreated");
                // This locks the anonymous callback object, not the view, so it only orders this
                // callback's own create and destroy calls.
                synchronized (this) {
                    mIsSurfaceValid.set(true);
                    if (mCoverDrawThread == null) {
                        MLog.info(TAG, "initSurfaceHolder surfaceCreated start CoverDrawThread");
                        mCoverDrawThread = new CoverDrawThread("SwipeSurfaceThread");
                        mCoverDrawThread.start();
                    }
                    // Points the shared thread at this view even if the thread was already started
                    // for another view.
                    mCoverDrawThread.setDrawer(SwipeSurfaceView.this);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                MLog.info(TAG, "initSurfaceHolder surfaceDestroyed");
                synchronized (this) {
                    // The flag is cleared while holding the object that getCanvasLock returns, so
                    // code holding that same lock never sees it change halfway through a locked
                    // section.
                    synchronized (getCanvasLock()) {
                        mIsSurfaceValid.set(false);
                    }
                    if (mCoverDrawThread != null) {
                        MLog.info(TAG, "initSurfaceHolder surfaceDestroyed reset CoverDrawThread");
                        // Detaching the drawer stops the shared thread from drawing into a
                        // destroyed surface while leaving the thread alive; a drawer that another
                        // view has set since stays.
                        mCoverDrawThread.removeDrawer(SwipeSurfaceView.this);
                    }
                }
            }
        });
    }

    @Override
    public SwipeCoverDrawer getDrawer() {
        return mSwipeCoverDrawer;
    }

    @Override
    public SurfaceHolder getSurfaceHolder() {
        return mSurfaceHolder;
    }

    @Override
    public Object getCanvasLock() {
        // The view itself is the lock, which is the same object surfaceDestroyed holds when
        // clearing the validity flag.
        return this;
    }

    @Override
    public boolean isSurfaceValid() {
        return mIsSurfaceValid.get();
    }
}
