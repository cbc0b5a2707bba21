/*
 * Lifecycle of a chat data model: onCreate hands it a context and its observer, and onDestroy ends
 * it.
 */
package com.yy.mobile.livebizwrapper.chatscreen;

import android.content.Context;

public interface IPublicChatDataModel {
    void onCreate(Context context, IPublicScreenDataObserver publicScreenDataObserver);

    void onDestroy();

}
