// Stand-in for the host's LiveInfoApi: what the live-info header component offers the host (see
// LiveInfoUiApiHolder): swap its anchor area for another view and back, the follow state of the
// first mic (now and as a stream), and a listener for follow clicks.
package com.yy.mobile.ui.liveinfo;

import android.view.View;

import io.reactivex.subjects.BehaviorSubject;

public interface LiveInfoApi {
    void replaceLiveInfoUi(View view);

    void restoreLiveInfoUi();

    boolean hasFollowedFirstMic();

    BehaviorSubject<Boolean> getHasFollowedFirstMicSubject();

    void setClickFollowListener(ClickFollowListener clickFollowListener);
}
