/*
 * Defines wire messages for two live-over queries, a hint and an achievement summary, and for an
 * anchor HQ-sound query. Each message is an EntProtocolAdapter subclass whose constructor passes a
 * (max type, min type) pair taken from the nested MsgMaxType and MsgMinType tables. Requests
 * marshal only their string map into a Pack and store the bytes in the supplied ByteString.
 * Responses pop their fields from an Unpack in a fixed wire order and read the string map last.
 * registerProtocols hands the four hint and achievement classes to ProtosMapper.add.
 */
package com.yy.mobile.livebizwrapper.mobilelive;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yymobile.core.ent.ProtosMapper;
import com.yymobile.core.ent.protos.EntProtocolAdapter;

import java.util.HashMap;
import java.util.Map;

public class MobileLiveExtProtocol {
    /**
     * Passes both live-over request/response pairs to ProtosMapper.add, with each request listed
     * before its response.
     */
    public static void registerProtocols() {
        ProtosMapper.add(
                PQueryLiveOverHintReq.class,
                PQueryLiveOverHintRsp.class,
                PQueryLiveAchievementReq.class,
                PQueryLiveAchievementRsp.class);
    }

    public static class PQueryLiveOverHintReq extends EntProtocolAdapter {

        /**
         * Extension key-value pairs; this map is the entire request body, so every parameter has
         * to be put here before serialization.
         */
        public Map<String, String> extend = new HashMap<String, String>();

        public PQueryLiveOverHintReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_LIVEOVERHINT, MsgMinType.MSG_MIN_LIVEOVER_HINT_REQ);
        }

        /**
         * Marshals only the extend map into a fresh Pack and writes the resulting bytes into
         * byteString.
         */
        @Override
        public void toString(ByteString byteString) {
            final Pack pack = new Pack();
            MarshalContainer.marshalMapStringString(pack, extend);
            byteString.setBytes(pack.toBytes());
        }

        @Override
        public String toString() {
            return "PQueryLiveOverHintReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    public static class PQueryLiveOverHintRsp extends EntProtocolAdapter {
        /**
         * Both fields are filled by unString; hintText stays null until then.
         */
        public Map<String, String> extend = new HashMap<String, String>();
        public String hintText;

        public PQueryLiveOverHintRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_LIVEOVERHINT, MsgMinType.MSG_MIN_LIVEOVER_HINT_RSP);
        }

        @Override
        public String toString() {
            return "PQueryLiveOverHintRsp{" +
                    "extraInfo=" + extend +
                    ", hintText=" + hintText +
                    '}';
        }

        /**
         * Pops hintText before the map, so the server must send the string first; reversing the
         * two pops would misparse the body.
         */
        @Override
        public void unString(ByteString byteString) {
            final Unpack unpack = new Unpack(byteString.getBytes());
            hintText = unpack.popString();
            UnmarshalContainer.unmarshalMapStringString(unpack, extend);
        }

    }


    public static class PQueryLiveAchievementReq extends EntProtocolAdapter {

        public Map<String, String> extend = new HashMap<String, String>();

        /**
         * Shares the hint messages' max type and uses min type 3; its response uses 4.
         */
        public PQueryLiveAchievementReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_LIVEOVERHINT, MsgMinType.MSG_MIN_LIVEOVER_ACHIEVEMENT_REQ);
        }

        @Override
        public void toString(ByteString byteString) {
            final Pack pack = new Pack();
            MarshalContainer.marshalMapStringString(pack, extend);
            byteString.setBytes(pack.toBytes());
        }

        @Override
        public String toString() {
            return "PQueryLiveAchievementReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * Decoded achievement figures; the Uint32 and String fields stay null and the ints stay zero
     * until unString runs.
     */
    public static class PQueryLiveAchievementRsp extends EntProtocolAdapter {

        public Uint32 liveTotalTime;
        public Uint32 liveTotalWatcher;
        public int liveIncreaseFans;
        public int liveBlueDiamond;
        public Uint32 liveCount;
        public String formatLine1;
        public String formatLine2;
        public String sharedId;
        public Map<String, String> extend = new HashMap<String, String>();

        public PQueryLiveAchievementRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_LIVEOVERHINT, MsgMinType.MSG_MIN_LIVEOVER_ACHIEVEMENT_RSP);
        }

        /**
         * Prints extend.get("ErrorMsg") as errorMsg, so an error text the server puts in the map
         * under that key shows in logs; it prints null when the key is absent.
         */
        @Override
        public String toString() {
            return "PQueryLiveAchievementRsp{" +
                    "extend=" + extend +
                    ", liveTotalTime=" + liveTotalTime +
                    ", liveTotalWathcer=" + liveTotalWatcher +
                    ",liveIncreaseFans" + liveIncreaseFans +
                    ",liveBlueDiamond" + liveBlueDiamond +
                    ",liveCount" + liveCount +
                    ",formatLine1" + formatLine1 +
                    ",formatLine2" + formatLine2 +
                    ",sharedId" + sharedId +
                    ",errorMsg" + extend.get("ErrorMsg") +
                    '}';
        }

        /**
         * Pops strictly in wire order: total time and total watchers, then fans and diamonds as
         * signed ints, then live count, the two format lines and shared id, and the extend map
         * last; a new field must be popped at its exact wire position.
         */
        @Override
        public void unString(ByteString byteString) {
            final Unpack unpack = new Unpack(byteString.getBytes());
            liveTotalTime = unpack.popUint32();
            liveTotalWatcher = unpack.popUint32();
            liveIncreaseFans = unpack.popInt();
            liveBlueDiamond = unpack.popInt();
            liveCount = unpack.popUint32();
            formatLine1 = unpack.popString();
            formatLine2 = unpack.popString();
            sharedId = unpack.popString();
            UnmarshalContainer.unmarshalMapStringString(unpack, extend);
        }

    }

    /**
     * Max types group messages: the live-over hint and achievement messages share 9533, while the
     * HQ-sound messages use 1012.
     */
    public static final class MsgMaxType {
        public static final Uint32 MSG_MAX_TYPE_VIDEOAPP = new Uint32(1012);

        public static final Uint32 MSG_MAX_MOBILE_LIVEOVERHINT = new Uint32(9533);

    }

    /**
     * Min types tell messages apart within one max type; each request and its response take
     * consecutive values, such as 1 and 2 for the hint pair.
     */
    public static class MsgMinType {
        /**
         * 131
         **/
        public static final Uint32 VIDEO_HQ_SOUND_REQ = new Uint32(131);
        /**
         * 132
         **/
        public static final Uint32 VIDEO_HQ_SOUND_RSP = new Uint32(132);

        public static final Uint32 MSG_MIN_LIVEOVER_HINT_REQ = new Uint32(1);
        public static final Uint32 MSG_MIN_LIVEOVER_HINT_RSP = new Uint32(2);

        public static final Uint32 MSG_MIN_LIVEOVER_ACHIEVEMENT_REQ = new Uint32(3);
        public static final Uint32 MSG_MIN_LIVEOVER_ACHIEVEMENT_RSP = new Uint32(4);
    }


    public static class PQueryAnchorHQSoundReq extends EntProtocolAdapter {
        public Map<String, String> extraInfo = new HashMap<String, String>();

        public PQueryAnchorHQSoundReq() {
            super(MsgMaxType.MSG_MAX_TYPE_VIDEOAPP, MsgMinType.VIDEO_HQ_SOUND_REQ);
        }

        @Override
        public void toString(ByteString byteString) {
            final Pack pack = new Pack();
            MarshalContainer.marshalMapStringString(pack, extraInfo);
            byteString.setBytes(pack.toBytes());
        }

        @Override
        public String toString() {
            return "PQueryAnchorHQSoundReq{" +
                    "extraInfo=" + extraInfo +
                    '}';
        }

    }

    public static class PQueryAnchorHQSoundRsp extends EntProtocolAdapter {
        /**
         * The defaults 0 and 1 hold only until unString overwrites both from the wire.
         */
        public Uint32 result = new Uint32(0);
        public Uint32 isHQSound = new Uint32(1);
        public Map<String, String> extraInfo = new HashMap<String, String>();

        public PQueryAnchorHQSoundRsp() {
            super(MsgMaxType.MSG_MAX_TYPE_VIDEOAPP, MsgMinType.VIDEO_HQ_SOUND_RSP);
        }

        /**
         * Reads result, then isHQSound, then the extraInfo map, in that fixed order.
         */
        @Override
        public void unString(ByteString byteString) {
            final Unpack unpack = new Unpack(byteString.getBytes());
            result = unpack.popUint32();
            isHQSound = unpack.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpack, extraInfo);
        }

        @Override
        public String toString() {
            return "PQueryAnchorHQSoundRsp{" +
                    "extraInfo=" + extraInfo +
                    ", result=" + result +
                    ", isHQSound=" + isHQSound +
                    '}';
        }

    }

}
