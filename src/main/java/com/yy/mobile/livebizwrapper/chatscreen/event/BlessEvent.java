/*
 * Carries one blessing text; the constructor replaces the empty default, even with null.
 */
package com.yy.mobile.livebizwrapper.chatscreen.event;

/**
 * 祝福语事件
 */
public class BlessEvent {
    public String content = "";

    public BlessEvent(String content) {
        this.content = content;
    }
}
