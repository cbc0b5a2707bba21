// Stand-in for the start-live SDK's result event: the data to prepare a live with.
package com.yy.mobile.startlive.event;

public class StartLivePrepareLiveRequestDataEvent {
}
