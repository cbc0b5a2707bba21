// Stand-in for the live base plug-in's ChatMsgInfo: one chat message on its way out, as the chat
// core builds and checks it.
package com.duowan.mobile.livebasebiz.privatechat;

public class ChatMsgInfo {
    /** The text as the user typed it. */
    public String originMsg;
    /** The text to send. */
    public String msgToSend;
    public int msgLength;
    /** False when someone else (another holder) sends the message. */
    public boolean shouldSend;
    /** True when the chat input must keep its text although the message is not sent here. */
    public boolean shouldKeepMsg;
}
