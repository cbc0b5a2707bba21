/*
 * Throttles video PTS reports per anchor before broadcasting them on RxBus as VideoPtsEventArgs.
 * postPtsEvent is the entry point. A negative pts removes the anchor's record and posts a final
 * pts of -1. Otherwise getVideoPtsEventArgs finds or creates the record and stores the new pts,
 * and a per-record counter decides whether this call posts. The single enum instance binds to the
 * bus in its constructor, and a leave-channel event clears every record.
 */
package com.yy.mobile.livebizwrapper.media;

import androidx.annotation.Nullable;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.media.event.VideoPtsEventArgs;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public enum PostVideoPtsController implements EventCompat {
    INSTANCE;

    private static final String TAG = "PostVideoPtsController";
    private static final int PTS_FREQUENCY_LIMIT = 3;//最多3次
    private static final int PTS_TIME_LIMIT = 100;//最多100ms

    /**
     * Holds one record per anchorUid; the list is shared by all calls and emptied on channel
     * leave.
     */
    private final List<PostPtsEvent> mVideoPtsEventArgsList = new ArrayList<>(PTS_FREQUENCY_LIMIT);

    private EventBinder mEventBinder;

    /**
     * Binding here means the leave-channel subscription exists as soon as INSTANCE is first used.
     */
    PostVideoPtsController() {
        onEventBind();
    }

    @BusEvent
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        MLog.info(TAG, "leaveCurrentChannel clear mVideoPtsEventArgsList");
        // Records are dropped without posting a -1 pts for each anchor.
        mVideoPtsEventArgsList.clear();
    }

    /**
     * The count starts at PTS_FREQUENCY_LIMIT, so the first report for a new anchor posts at once.
     */
    private class PostPtsEvent {
        //距上次广播后的上报次数
        volatile int count = PTS_FREQUENCY_LIMIT;
        //上报上一次的pts的记录
        VideoPtsEventArgs eventArgs;

        PostPtsEvent(@NonNull VideoPtsEventArgs eventArgs) {
            this.eventArgs = eventArgs;
        }

        @Override
        public String toString() {
            return "PostPtsEvent{" +
                    "count=" + count +
                    ", anchorUid=" + eventArgs.getAnchorUid() +
                    ", pts=" + eventArgs.getPts() +
                    '}';
        }
    }

    @NonNull
    private PostPtsEvent getVideoPtsEventArgs(long anchorUid, long pts) {
        PostPtsEvent postPtsEvent = null;
        // If several records share the anchorUid, the loop keeps the last match.
        for (PostPtsEvent e : mVideoPtsEventArgsList) {
            if (e != null && e.eventArgs != null && anchorUid == e.eventArgs.getAnchorUid()) {
                postPtsEvent = e;
            }
        }
        if (postPtsEvent == null) {
            //第一次创建
            postPtsEvent = new PostPtsEvent(new VideoPtsEventArgs(anchorUid, pts));
            mVideoPtsEventArgsList.add(postPtsEvent);
            MLog.info(TAG, "getVideoPtsEventArgs create a new PostPtsEvent, mVideoPtsEventArgsList.size: %d, postPtsEvent: %s", mVideoPtsEventArgsList.size(), postPtsEvent);
        } else {
            long lastPts = postPtsEvent.eventArgs.getPts();
            // Only a forward jump of more than 100 forces a post. For example, last 1000 and new
            // 1150 sets count to 3, while new 900 does not.
            if ((pts - lastPts) > PTS_TIME_LIMIT) {
                //pts变化，立刻广播给外部
                postPtsEvent.count = 3;
            }
            postPtsEvent.eventArgs.setPts(pts);
        }
        return postPtsEvent;
    }

    @Nullable
    private void removeVideoPtsEventArgs(long anchorUid) {
        PostPtsEvent postPtsEvent = null;
        for (PostPtsEvent e : mVideoPtsEventArgsList) {
            if (e != null && e.eventArgs != null && anchorUid == e.eventArgs.getAnchorUid()) {
                postPtsEvent = e;
            }
        }
        // Nothing is posted when the anchor has no record.
        if (postPtsEvent != null) {
            // The record's own args are posted with pts -1, then the record is removed.
            postPtsEvent.eventArgs.setPts(-1);
            RxBus.getDefault().post(postPtsEvent.eventArgs);
            mVideoPtsEventArgsList.remove(postPtsEvent);
            MLog.info(TAG, "removeVideoPtsEventArgs success, mVideoPtsEventArgsList.size: %d,  postPtsEvent: %s", mVideoPtsEventArgsList.size(), postPtsEvent);
        }
    }

    /**
     * 如果pts小于0，则移除记录并广播pts为-1
     * 否则上报次数达到3次时广播一次，然后计数恢复到0
     * 如果pts变化超过100ms，则立刻广播
     */
    public void postPtsEvent(long anchorUid, long pts) {
        if (pts < 0) {
            removeVideoPtsEventArgs(anchorUid);
            return;
        }
        PostPtsEvent postPtsEvent = getVideoPtsEventArgs(anchorUid, pts);
        // With no pts jumps, calls 1 to 5 see count 3, 0, 1, 2, 3. Calls 1 and 5 post and calls 2
        // to 4 only increment, so there is one post every four calls.
        if (postPtsEvent.count < PTS_FREQUENCY_LIMIT) {
            postPtsEvent.count++;
        } else {
            if (postPtsEvent.eventArgs != null) {
                RxBus.getDefault().post(postPtsEvent.eventArgs);
                postPtsEvent.count = 0;
            } else {
                postPtsEvent.count++;
            }
        }
    }

    @Override
    public void onEventBind() {
        // Reuses one binder; bindEvent itself ignores a second bind while bound.
        if (mEventBinder == null) {
            mEventBinder = new PostVideoPtsController$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
