/*
 * Event object holding one quick-phrase string in a public, mutable field that the constructor
 * sets.
 */
package com.yy.mobile.livebizwrapper.chatinput.event;

/**
 * 用于聊天输入相关的view和presenter中的通信
 */
public class ShowQuickPopupEvent {
    /**
     * 快捷短语内容
     */
    public String content;

    public ShowQuickPopupEvent (String content) {
        this.content = content;
    }


}
