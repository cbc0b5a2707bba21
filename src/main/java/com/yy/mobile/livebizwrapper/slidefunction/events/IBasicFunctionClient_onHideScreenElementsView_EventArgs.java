/*
 * Immutable: the class and its one flag are final, so a posted instance cannot change. True means
 * hide.
 */
package com.yy.mobile.livebizwrapper.slidefunction.events;

/**
 * 隐藏（或恢复）直播间屏幕上的元素，即清屏。
 */
public final class IBasicFunctionClient_onHideScreenElementsView_EventArgs {
    private final boolean isHide;

    public IBasicFunctionClient_onHideScreenElementsView_EventArgs(boolean isHide) {
        this.isHide = isHide;
    }

    public boolean isHide() {
        return isHide;
    }
}
