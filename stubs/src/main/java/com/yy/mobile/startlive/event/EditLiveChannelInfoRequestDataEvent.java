// Stand-in for the start-live SDK's result event: the answer to an edit of the live channel info.
package com.yy.mobile.startlive.event;

public class EditLiveChannelInfoRequestDataEvent {
}
