/*
 * Plain holder for a text-ban record: top and sub channel ids, a user id, a disabled flag and a
 * type code. The constructor sets all of them, and they stay public, mutable fields. toString
 * formats them for logging.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model;

/**
 * 吐槽禁言信息
 */
public class ForbbiddenTextInfo {

    public ForbbiddenTextInfo(long topSid , long subSid , long uid , boolean disabled , int forbbidenType){
        mTopSid = topSid;
        mSubSid = subSid;
        mUid = uid;
        mDisable = disabled;
        mType = forbbidenType;
    }

    public long mTopSid;

    public long mSubSid;

    public long mUid;

    public boolean mDisable;

    public int mType;

    @Override
    public String toString() {
        return "[ForbbiddenTextInfo]={" +
                "mTopSid=" + mTopSid +
                ", mSubSid=" + mSubSid +
                ", mUid=" + mUid +
                ", mDisable=" + mDisable +
                ", mType" + mType +
                "+}";
    }
}
