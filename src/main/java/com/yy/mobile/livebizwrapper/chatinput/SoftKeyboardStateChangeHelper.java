/*
 * Detects the soft keyboard opening, closing and changing height by comparing the root view's
 * visible window frame against a screen dimension captured once at construction. Registered as a
 * global-layout listener, it restarts a 150 ms timer on each layout pass while at least one
 * listener is registered. When the timer fires on the main thread, it computes a height
 * difference, subtracts the navigation bar height when one is detected, and compares the result
 * with a threshold. The outcome updates isSoftKeyboardOpened and notifies listeners. The
 * navigation bar check depends on context, which only the FragmentActivity constructor sets.
 */
package com.yy.mobile.livebizwrapper.chatinput;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebizwrapper.utils.CommonUtils;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 软键盘监听
 */
public class SoftKeyboardStateChangeHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = "SoftKeyboardStateHelper";

    /**
     * View whose visible display frame and measured height feed every keyboard-height calculation.
     */
    private final View rootView;
    /**
     * Listeners are notified in insertion order, and null entries are skipped. While the list is
     * empty, layout passes schedule no work.
     */
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();

    /**
     * Believed keyboard state, seeded by the constructor and afterwards changed only inside the
     * timer callback.
     */
    private boolean isSoftKeyboardOpened;

    /**
     * 键盘高度处理阈值
     */
    private int diff = 100;
    /**
     * Baseline for heightDiff, stored once by init and never refreshed afterwards.
     */
    private int windowInitialBottom = 0;// 给出初始bottom
    /**
     * Pending debounced evaluation. It is disposed before each new timer starts and whenever a
     * listener is removed.
     */
    private Disposable taskDsp;
    /**
     * Stays null unless the host is a LiveTemplateActivity. In that case isShowNavBar fails its
     * cast, returns false, and no navigation bar height is subtracted.
     */
    private Context context;

    public SoftKeyboardStateChangeHelper(View rootView, FragmentActivity hostActivity) {
        this(rootView, false);
        if (hostActivity instanceof LiveTemplateActivity) {
            context = ((LiveTemplateActivity) hostActivity).getContext();
        }
    }

    /**
     * 创建helper
     *
     * @param rootView             the root view
     * @param isSoftKeyboardOpened initial keyboard state
     */
    public SoftKeyboardStateChangeHelper(View rootView, boolean isSoftKeyboardOpened) {
        this.rootView = rootView;
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
        // Captures the baseline before the layout listener is registered, so every later
        // evaluation has a value to compare against.
        init();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Reads the visible frame only for its top value in the log. The baseline comes from
     * ScreenUtil, and any Throwable falls back to the window height.
     */
    private void init() {
        int top = 0;
        if (rootView != null && rootView.getRootView() != null) {
            Rect r = new Rect();
            try {
                rootView.getWindowVisibleDisplayFrame(r);
                // In full-screen mode the window width is used as the baseline instead of the
                // height.
                if (ScreenUtil.isFullScreen()){
                    windowInitialBottom = ScreenUtil.getInstance().getWindowWidthPixels(); // 给出初始bottom
                }else {
                    windowInitialBottom = ScreenUtil.getInstance().getWindowHeightPixels(); // 给出初始bottom
                }
                top = r.top;
            } catch (Throwable throwable) {
                MLog.error(TAG, throwable);
                windowInitialBottom = ScreenUtil.getInstance().getWindowHeightPixels();
            }
        }
        MLog.info(TAG, "diff=%d, top=%d, windowBottom=%d, rootHeight=%d", diff, top, windowInitialBottom,
                rootView.getMeasuredHeight());
    }

    @Override
    public void onGlobalLayout() {
        // No listeners means no timer is scheduled, so layout passes cost nothing.
        if (listeners.isEmpty()) {
            return;
        }

        Rect r = new Rect();
        // r will be populated with the coordinates of your view that area still visible.
        rootView.getWindowVisibleDisplayFrame(r);

        // Each pass restarts the timer, so a burst of layout passes within 150 ms produces only
        // one evaluation.
        startHandleTask();
    }

    /**
     * 延迟一段时间处理键盘高度，避免重复出现计算多次
     */
    private void startHandleTask() {
        RxUtils.dispose(taskDsp);
        // The timer emits off the main thread. observeOn moves the view reads and listener
        // callbacks onto the main thread.
        taskDsp = Observable.timer(150, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // 判断键盘设置是否需要做出响应
                        Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);
                        // Example with baseline 2000 and top 60. With the keyboard open, bottom
                        // 1200 and measured height 1140 give 2060 - 1260 = 800. With it closed,
                        // bottom 2000 and measured height 1940 give 2060 - 2060 = 0.
                        int heightDiff = windowInitialBottom + r.top - (r.bottom + (r.bottom - rootView.getMeasuredHeight()));
                        // if navbar exist,heightDiff contain navHeight forever.
                        heightDiff -= getNavBarHeight();

                        MLog.info(TAG, "heightDiff=%d,  windowInitialBottom=%d，bottom=%d, top=%d, rootHeight=%d， isOpened=%s， NavBar=%d",
                                heightDiff, windowInitialBottom, r.bottom, r.top, rootView.getMeasuredHeight(), isSoftKeyboardOpened, getNavBarHeight());
                        // Threshold is diff (100). Closed and above the threshold opens; open and
                        // below it closes; open and above it reports a height change. A value of
                        // exactly 100 matches none of these branches.
                        if (!isSoftKeyboardOpened && heightDiff > diff) {
                            // Keyboard open
                            isSoftKeyboardOpened = true;
                            notifyOnSoftKeyboardOpened(heightDiff);
                            MLog.info(TAG, "notifyOnSoftKeyboardOpened");
                        } else if (isSoftKeyboardOpened && heightDiff < diff) {
                            // Keyboard close
                            isSoftKeyboardOpened = false;
                            notifyOnSoftKeyboardClosed();
                            MLog.info(TAG, "notifyOnSoftKeyboardClosed");
                        } else if (isSoftKeyboardOpened && heightDiff > diff) {
                            // While open, every evaluation above the threshold re-sends the
                            // height, even when it is unchanged.
                            notifySoftKeyboardHeightChange(heightDiff);
                            MLog.info(TAG, "notifySoftKeyboardHeightChange");
                        } else {
                            MLog.info(TAG, "not handle");
                            // 键盘关闭
                            if (isSoftKeyboardOpened) {
                                // Reached when the keyboard is closed at or below the threshold,
                                // where nothing is sent. It is also reached when open at exactly
                                // the threshold, which sends a close callback while
                                // isSoftKeyboardOpened stays true.
                                notifyOnSoftKeyboardClosed();
                            }
                        }
                    }
                });
    }

    /**
     * No duplicate check, so a listener added twice is called twice per event.
     */
    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes one occurrence and cancels any pending evaluation, even when other listeners remain.
     */
    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
        RxUtils.dispose(taskDsp);
    }

    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }

    private void notifyOnSoftKeyboardClosed() {
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    private void notifySoftKeyboardHeightChange(final int height) {
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardHeightChange(height);
            }
        }
    }

    /**
     * Heights passed here are heightDiff after the navigation bar adjustment.
     * onSoftKeyboardHeightChange fires only while the keyboard is considered open.
     */
    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();

        /**
         * 虚拟键盘变化，在键盘弹出的情况下
         * @param height 键盘高度
         */
        void onSoftKeyboardHeightChange(int height);
    }

    /**
     * Returns 0 in full-screen mode or when no navigation bar is detected. Otherwise the height
     * comes from CommonUtils using the application context.
     */
    private int getNavBarHeight() {
        if (isShowNavBar() && !ScreenUtil.isFullScreen()) {
            return CommonUtils.getNavigationBarHeight(BasicConfig.getInstance().getAppContext());
        }
        return 0;
    }

    // 判断虚拟导航键是否显示
    public  boolean isShowNavBar() {
        //  window可见区域
        Rect outRect1 = new Rect();
        try {
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
        } catch (Throwable e) {
            e.printStackTrace();
            // A null or non-Activity context lands here.
            return false; // unknown.
        }

        int activityHeight = outRect1.height();
        int statuBarHeight = ScreenUtil.getStatusBarHeight();
        // 减去StatusBar后的高度
        int remainHeight = getRealHeight() - statuBarHeight;
        // Any mismatch counts as a visible navigation bar. For example, real height 2340 minus
        // status bar 80 gives 2260, and a visible frame of 2134 differs from it, so the result is
        // true.
        return activityHeight != remainHeight;
    }

    /**
     * 获取手机屏幕高度（包含NavBar & StatusBar）
     */
    public static int getRealHeight() {
        // On API 17 and later, getRealSize includes the system bars; earlier versions fall back to
        // getSize. Only the y value is returned.
        WindowManager wm = (WindowManager) BasicConfig.getInstance().getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);// 包含NavBar & StatusBar
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }
}
