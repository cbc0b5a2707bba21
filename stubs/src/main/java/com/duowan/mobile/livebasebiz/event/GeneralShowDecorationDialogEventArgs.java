// Stand-in for the live base plug-in's event asking to show the decoration (mount) dialog: the
// live room posts it on the default bus when an entering user's car card is tapped, with the uid
// (0 for oneself), the type (0 own, 1 someone else) and the car id.
package com.duowan.mobile.livebasebiz.event;

public final class GeneralShowDecorationDialogEventArgs {
    private final long mUid;
    private final int mType;
    private final long mCarId;

    public GeneralShowDecorationDialogEventArgs(long uid, int type, long carId) {
        mUid = uid;
        mType = type;
        mCarId = carId;
    }

    public long getUid() {
        return mUid;
    }

    public int getType() {
        return mType;
    }

    public long getCarId() {
        return mCarId;
    }
}
