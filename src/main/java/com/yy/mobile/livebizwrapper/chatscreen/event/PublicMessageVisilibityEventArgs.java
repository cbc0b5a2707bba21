/*
 * Holds two public flags, plus mode and landscape, set from the constructor in that order.
 */
package com.yy.mobile.livebizwrapper.chatscreen.event;

public class PublicMessageVisilibityEventArgs {

    public boolean isPlusMode;
    public boolean isLandScape;

    public PublicMessageVisilibityEventArgs(boolean isPlusMode, boolean isLandScape) {
        this.isPlusMode = isPlusMode;
        this.isLandScape = isLandScape;
    }
}
