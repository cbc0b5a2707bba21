/*
 * Defines the request and response messages for checking whether a live broadcast is currently
 * running, plus terminal type codes and three static flags. PVideoCheckOnLivingReq packs a
 * terminal code and a string map. PVideoCheckOnLivingRsp unpacks a terminal code, a result code
 * and a string map. Both carry the same max type and differ only by min type, which pairs them as
 * request and reply.
 */
package com.yy.mobile.livebizwrapper.mobilelive;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yymobile.core.ent.protos.EntProtocolAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 查询当前是否正在直播的协议
 */
public class MobileLiveCheckingOnLivingProtocol {

    /**
     * Codes for the terminal field, sent as plain integers. The mobile device subtypes 0x28 to
     * 0x2b sit apart from the 0x0 to 0x9 range, and the last three are decimal 100-series values.
     */
    public static final class TerminalType {
        public static final int TYPE_UNKOWN = 0x0;
        public static final int TYPE_PC = 0x1;
        public static final int TYPE_CLOUD_DIRECTOR = 0x2;//导播台
        public static final int TYPE_LIVING_MACHINE = 0x3;
        public static final int TYPE_MOBILE = 0x4;
        public static final int TYPE_MOBILE_ANDROID = 0x28;
        public static final int TYPE_MOBILE_iPHONE = 0x29;
        public static final int TYPE_MOBILE_iPAD = 0x2a;
        public static final int TYPE_MOBILE_WP = 0x2b;
        public static final int TYPE_WEB = 0x5;
        public static final int TYPE_SHOWU = 0x6;
        public static final int TYPE_YY_VIDEO_APP = 0x7;//YY视频APP
        public static final int TYPE_THIRD_PARTY_SOURCE = 0x9;//第三方来源

        public static final int V_LIVE_TERM_ANCHORLIVETOOL_APP = 100; //免yy主播端
        public static final int V_LIVE_TERM_MPLIANMAI_H5 = 101; //H5连麦

        public static final int TYPE_RTMP = 102; //RTMP推流
    }

    // 请求cmd范围
    public static final class MsgMaxType {
        public static final Uint32 MSG_MAX_VIDEO_CHECK_ON_LIVING = new Uint32(1012);
    }

    /**
     * The max type is shared, so the min type tells the two apart: 135 for the request and 136 for
     * the reply.
     */
    public static final class MsgMinType {
        public static final Uint32 MSG_MIN_VIDEO_CHECK_ON_LIVING_REQ = new Uint32(135);// 查询是否已开播
        public static final Uint32 MSG_MIN_VIDEO_CHECK_ON_LIVING_RSP = new Uint32(136);
    }

    public static class PVideoCheckOnLivingReq extends EntProtocolAdapter {
        public Uint32 terminal = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public PVideoCheckOnLivingReq() {
            super(MsgMaxType.MSG_MAX_VIDEO_CHECK_ON_LIVING, MsgMinType.MSG_MIN_VIDEO_CHECK_ON_LIVING_REQ);
        }

        @Override
        public void toString(ByteString bs) {
            // The byte layout is the terminal Uint32 followed by the marshalled map, in that
            // order.
            Pack pack = new Pack();
            pack.push(terminal);
            // A null extendInfo is sent as an empty map rather than passed to the marshaller.
            Map<String, String> extInfo = extendInfo != null ? extendInfo : Collections.<String, String>emptyMap();
            MarshalContainer.marshalMapStringString(pack, extInfo);
            bs.setBytes(pack.toBytes());
        }

        @Override
        public String toString() {
            return "PVideoCheckOnLivingReq{" +
                    ", terminal=" + terminal +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    public static class PVideoCheckOnLivingRsp extends EntProtocolAdapter {

        public Uint32 terminal = new Uint32(0);
        public Uint32 result = new Uint32(0);

        /**
         * Package-private with no getter, so only code in this package reads it.
         */
        Map<String, String> extendInfo = new HashMap<String, String>();

        public PVideoCheckOnLivingRsp() {
            super(MsgMaxType.MSG_MAX_VIDEO_CHECK_ON_LIVING, MsgMinType.MSG_MIN_VIDEO_CHECK_ON_LIVING_RSP);
        }

        @Override
        public void unString(ByteString bs) {
            // Pops terminal, result, then the map, the same order the bytes are laid out;
            // reordering these pops would misassign the values.
            Unpack unpack = new Unpack(bs.getBytes());

            terminal = unpack.popUint32();

            result = unpack.popUint32();

            UnmarshalContainer.unmarshalMapStringString(unpack, extendInfo);
        }

        /**
         * result返回100时，表示不在直播
         */
        public static final int RESULT_CODE_NOT_LIVING = 100;

        @Override
        public String toString() {
            return "PVideoCheckOnLivingRsp{" +
                    ", terminal=" + terminal +
                    ", result=" + result +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Process-wide mutable flags that start false. Nothing in this class reads or writes them, so
     * their values come from other code.
     */
    public static boolean isRtmpLiving = false;
    public static boolean isRtmpConfirmShow = false;
    public static boolean isRequestRtmpTimeOut = false;
}
