// Stand-in for the live base plug-in's ChatFastSpeech: one quick phrase the chat input offers.
package com.duowan.mobile.livebasebiz.privatechat;

public class ChatFastSpeech {
}
