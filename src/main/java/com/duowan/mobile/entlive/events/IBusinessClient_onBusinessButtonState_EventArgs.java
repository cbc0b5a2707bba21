/*
 * Immutable event payload that carries one boolean, fixed when the event is constructed.
 */
package com.duowan.mobile.entlive.events;

public final class IBusinessClient_onBusinessButtonState_EventArgs {

    public final boolean mIsShopIcon;

    public IBusinessClient_onBusinessButtonState_EventArgs(boolean isShopIcon) {
        mIsShopIcon = isShopIcon;
    }
}
