/*
 * Empty bus event marking a send-gift button click; ActionFollowGuideHandler reacts to it.
 */
package com.yy.mobile.livebizwrapper.guideview.event;

public class SendGiftBtnClickEventArgs {
}
