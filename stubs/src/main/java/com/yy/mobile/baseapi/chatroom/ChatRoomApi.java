// Stand-in shell: to be filled from its callers.
package com.yy.mobile.baseapi.chatroom;

public class ChatRoomApi {
}
