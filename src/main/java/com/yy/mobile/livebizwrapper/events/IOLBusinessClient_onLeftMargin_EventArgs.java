/*
 * Immutable event carrying a single int left margin, stored as given.
 */
package com.yy.mobile.livebizwrapper.events;

public final class IOLBusinessClient_onLeftMargin_EventArgs {

    public final int mMarginLeft;

    public IOLBusinessClient_onLeftMargin_EventArgs(int marginLeft) {
        mMarginLeft = marginLeft;
    }
}
