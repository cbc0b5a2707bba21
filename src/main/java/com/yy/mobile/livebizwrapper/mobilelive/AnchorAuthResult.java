/*
 * Value object for an anchor permission check result. Each of its three constructors fills a
 * different subset of fields; the getters only read, and toString leaves out both maps.
 */
package com.yy.mobile.livebizwrapper.mobilelive;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.HashMap;
import java.util.Map;

public class AnchorAuthResult {
    /**
     * 主播权限码
     */
    public int authResultCode;

    /**
     * 主播原先关联cid 在无权限时有值
     */
    private long authCid;

    /**
     * 无权限提示文案
     */
    private String authMsg;

    /**
     * 无权限跳转文案
     */
    private String authProgramId;

    /**
     * 无权限跳转channel类型
     */
    private int authChannelType;

    /**
     * room status - uri2Reason map
     */
    private Map<Uint32, String> room2reason = new HashMap<>();

    /**
     * extend info map
     */
    private Map<String, String> extendInfo = new HashMap<>();

    /**
     * Gives the string fields empty-string defaults and keeps the empty maps from the field
     * initializers.
     */
    public AnchorAuthResult(int authResultCode) {
        this.authResultCode = authResultCode;
        authCid = 0;
        authMsg = "";
        authProgramId = "";
        authChannelType = 0;
    }

    /**
     * Replaces both maps with the given references, which may be null. authMsg and authProgramId
     * stay null here, not empty.
     */
    public AnchorAuthResult(int authResultCode, Map<Uint32, String> room2reason,
                            Map<String, String> extendinfo) {
        this.authResultCode = authResultCode;
        this.room2reason = room2reason;
        this.extendInfo = extendinfo;
    }

    /**
     * Both maps stay as the empty initializer maps.
     */
    public AnchorAuthResult(int authResultCode, long authCid, String authMsg, String authProgramId,
                            int authChannelType) {
        this.authResultCode = authResultCode;
        this.authCid = authCid;
        this.authMsg = authMsg;
        this.authProgramId = authProgramId;
        this.authChannelType = authChannelType;
    }

    public int getAuthResultCode() {
        return authResultCode;
    }

    public long getAuthCid() {
        return authCid;
    }

    public String getAuthMsg() {
        return authMsg;
    }

    public String getAuthProgramId() {
        return authProgramId;
    }

    public int getAuthChannelType() {
        return authChannelType;
    }

    /**
     * Returns the stored map itself, so a caller's changes alter this result.
     */
    public Map<Uint32, String> getRoom2reason() {
        return room2reason;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    /**
     * Neither map is printed, so room2reason and extendInfo never show in logs.
     */
    @Override
    public String toString() {
        return "AnchorAuthResult{" +
                "authResultCode=" + authResultCode +
                ", authCid=" + authCid +
                ", authMsg='" + authMsg + '\'' +
                ", authProgramId='" + authProgramId + '\'' +
                ", authChannelType=" + authChannelType +
                '}';
    }
}
