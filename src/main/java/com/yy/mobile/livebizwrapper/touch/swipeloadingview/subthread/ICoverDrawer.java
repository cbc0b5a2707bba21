package com.yy.mobile.livebizwrapper.touch.swipeloadingview.subthread;

import android.view.SurfaceHolder;

/**
 * 封面绘制目标：CoverDrawThread 通过它拿到画封面的 Drawer 和要画的 Surface
 */
public interface ICoverDrawer {

    SwipeCoverDrawer getDrawer();

    /**
     * CoverDrawThread locks and posts this holder's canvas only while isSurfaceValid is true.
     */
    SurfaceHolder getSurfaceHolder();

    /**
     * 绘制线程锁定画布期间持有的锁
     */
    Object getCanvasLock();

    /**
     * Surface 已创建且未销毁时才可绘制
     */
    boolean isSurfaceValid();
}
