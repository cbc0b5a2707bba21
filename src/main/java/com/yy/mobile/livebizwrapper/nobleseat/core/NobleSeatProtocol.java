/*
 * Defines the binary messages for noble seat queries and their replies, plus the records they
 * carry. The two request classes encode their public fields into a ByteString in
 * toString(ByteString); the two reply classes and the remove notice decode, via unString, into
 * containers the constructor has already created. All five share max type 3116, differ by min
 * type, and registerProtocols hands them to ProtosMapper. MobileNobleInfo, MobileNobleMedalInfo
 * and MobileValidTime are the nested Marshallable records, and each one's marshall and unmarshall
 * order defines its byte layout.
 */
package com.yy.mobile.livebizwrapper.nobleseat.core;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yymobile.core.ent.ProtosMapper;
import com.yymobile.core.ent.protos.EntProtocolAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * descriptor 座驾功能
 */
public class NobleSeatProtocol {

    /**
     * Passes all five message classes to ProtosMapper in one array; a message class left out of
     * this array is not registered by this call.
     */
    public static void registerProtocols() {
        ProtosMapper.add(new Class[]{PMobileNobelVipStandReq.class, PMobileNobelVipStandRsp.class,
                PMobileNobelVipStandRemove.class, PMobileNobleTopMallReq.class, PMobileNobleTopMallRsp.class});
    }

    public static final class MsgMaxType {
        /**
         * Shared max type of every message in this class; only the min type differs between them.
         */
        public static final Uint32 MOBENT_MAX = new Uint32(3116);
    }

    /**
     * Request and reply min types are consecutive pairs, 515 to 516 and 523 to 524; 517 is the
     * remove notice, which has only a decoder here.
     */
    public static class MsgMinType {
        public static final Uint32 MIN_TYPE_NOBLE_SEAT_REQ = new Uint32(515);
        public static final Uint32 MIN_TYPE_NOBLE_SEAT_RSP = new Uint32(516);
        public static final Uint32 MIN_TYPE_MOBILE_NOBLE_SEAT_REMOVE = new Uint32(517);
        public static final Uint32 MIN_TYPE_NOBLE_TOP_MALL_REQ = new Uint32(523);
        public static final Uint32 MIN_TYPE_NOBLE_TOP_MALL_RSP = new Uint32(524);
    }

    /**
     * descriptor 查询贵族信息
     */
    public static class PMobileNobelVipStandReq extends EntProtocolAdapter {

        /**
         * Starts with uid 0 and an empty, non-null extend map, so toString can marshal it even
         * when the caller sets nothing.
         */
        public PMobileNobelVipStandReq() {
            super(MsgMaxType.MOBENT_MAX, MsgMinType.MIN_TYPE_NOBLE_SEAT_REQ);
            uid = new Uint32(0);
            extend = new HashMap<String, String>();
        }

        /**
         * 用户ID
         */
        public Uint32 uid;
        /**
         * 扩展字段
         */
        public Map<String, String> extend;

        @Override
        public void toString(ByteString to) {
            // Layout is uid as a uint32 followed by the extend map; this toString(ByteString) is
            // the encoder, not an Object.toString override.
            Pack out = new Pack();
            out.push(this.uid);
            MarshalContainer.marshalMapStringString(out, this.extend);
            to.setBytes(out.toBytes());
        }
    }


    /**
     * descriptor 查询贵族信息应答
     */
    public static class PMobileNobelVipStandRsp extends EntProtocolAdapter {

        public Vector<MobileNobleInfo> nobleList;//贵族信息列表
        /**
         * 扩展字段
         */
        public Map<String, String> extendInfo;

        /**
         * Both containers are created empty here because unString fills them in place rather than
         * assigning new ones.
         */
        public PMobileNobelVipStandRsp() {
            super(MsgMaxType.MOBENT_MAX, MsgMinType.MIN_TYPE_NOBLE_SEAT_RSP);
            this.nobleList = new Vector<MobileNobleInfo>();
            this.extendInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(ByteString from) {
            Unpack out = new Unpack(from.getBytes());
            // nobleList is read before extendInfo because the read order is the byte order; each
            // element is decoded by MobileNobleInfo.unmarshall.
            UnmarshalContainer.unmarshalColMarshallable(out, this.nobleList, MobileNobleInfo.class);
            UnmarshalContainer.unmarshalMapStringString(out, this.extendInfo);
        }
    }

    /**
     * descriptor 查询贵族最高级boss
     */
    public static class PMobileNobleTopMallReq extends EntProtocolAdapter {

        public PMobileNobleTopMallReq() {
            super(MsgMaxType.MOBENT_MAX, MsgMinType.MIN_TYPE_NOBLE_TOP_MALL_REQ);
            this.extend = new HashMap<String, String>();
        }

        /**
         * 扩展字段
         */
        public Map<String, String> extend;

        @Override
        public void toString(ByteString to) {
            // The body holds only the extend map, so with no entries added it encodes just an
            // empty map.
            Pack out = new Pack();
            MarshalContainer.marshalMapStringString(out, this.extend);
            to.setBytes(out.toBytes());
        }
    }

    /**
     * descriptor 查询贵族最高级boss应答
     */
    public static class PMobileNobleTopMallRsp extends EntProtocolAdapter {

        /**
         * Decoded with the same layout as PMobileNobelVipStandRsp; only the min type tells the two
         * replies apart.
         */
        public Vector<MobileNobleInfo> nobleList;
        /**
         * 扩展字段
         */
        public Map<String, String> extendInfo;

        public PMobileNobleTopMallRsp() {
            super(MsgMaxType.MOBENT_MAX, MsgMinType.MIN_TYPE_NOBLE_TOP_MALL_RSP);
            this.nobleList = new Vector<MobileNobleInfo>();
            this.extendInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(ByteString from) {
            Unpack out = new Unpack(from.getBytes());
            UnmarshalContainer.unmarshalColMarshallable(out, this.nobleList, MobileNobleInfo.class);
            UnmarshalContainer.unmarshalMapStringString(out, this.extendInfo);
        }
    }

    /**
     * descriptor 贵族座驾移除通知
     */
    public static class PMobileNobelVipStandRemove extends EntProtocolAdapter {

        public PMobileNobelVipStandRemove() {
            super(MsgMaxType.MOBENT_MAX, MsgMinType.MIN_TYPE_MOBILE_NOBLE_SEAT_REMOVE);
            // Unlike the two replies, this list holds bare noble IDs as Uint32 values, not full
            // MobileNobleInfo records.
            this.nobleList = new Vector<Uint32>();
            this.extendInfo = new HashMap<String, String>();
        }

        /**
         * 贵族ID列表
         */
        public Vector<Uint32> nobleList;
        /**
         * 扩展字段
         */
        public Map<String, String> extendInfo;

        @Override
        public void unString(ByteString from) {
            Unpack out = new Unpack(from.getBytes());
            // The ID list is read first and the extend map after it, the same order the replies
            // use.
            UnmarshalContainer.unmarshalColUint32(out, this.nobleList);
            UnmarshalContainer.unmarshalMapStringString(out, this.extendInfo);
        }
    }

    /**
     * 贵族
     */
    public static class MobileNobleInfo implements Marshallable {

        public static final String EXTEND_KEY_STRING_VALUE = "hasSeat2";

        /**
         * 用户ID
         */
        public Uint32 uid;
        /**
         * 贵族等级
         */
        public Uint32 grade;
        /**
         * 贵族头衔
         */
        public Uint32 curHonour;
        public Uint32 honourLevel;
        public Uint32 uXingxiang;
        public Uint32 uProperty;
        public Uint32 vipType;
        /**
         * 昵称
         */
        public String nickName;
        /**
         * 勋章信息
         */
        public Vector<MobileNobleMedalInfo> medals;
        /**
         * 扩展字段
         */
        public Map<String, String> extend;

        /**
         * Every field starts non-null (zeros, empty string, empty containers), so an unfilled
         * record can still be marshalled; unmarshall replaces the scalar fields and fills medals
         * and extend in place.
         */
        public MobileNobleInfo() {
            uid = new Uint32(0);
            grade = new Uint32(0);
            curHonour = new Uint32(0);
            honourLevel = new Uint32(0);
            uXingxiang = new Uint32(0);
            uProperty = new Uint32(0);
            vipType = new Uint32(0);
            nickName = "";
            this.medals = new Vector<MobileNobleMedalInfo>();
            this.extend = new HashMap<String, String>();
        }

        @Override
        public boolean equals(Object obj) {
            // Equality uses uid alone, so a record with the same uid but a different grade or
            // nickname counts as equal, and Vector.contains or indexOf matches a noble by uid.
            if (null != obj && obj instanceof MobileNobleInfo) {
                return null != ((MobileNobleInfo) obj).uid && ((MobileNobleInfo) obj).uid.equals(this.uid);
            }
            return false;
        }

        /**
         * 比较 uid、头像、hasSeat、productTotalValues、ctbValue、等级与头衔是否都未变化
         */
        public boolean isNobleSeatNotChange(MobileNobleInfo old) {
            // A null argument always counts as changed, so the method returns false.
            if (old == null) {
                return false;
            }
            // Names starting with old are read from this record and names starting with new from
            // the argument; every comparison below is symmetric, so the order does not affect the
            // result.
            String oldSeat = extend.get("hasSeat");
            String oldPTV = extend.get("productTotalValues");
            String oldCtb = extend.get("ctbValue");

            String newSeat = old.extend.get("hasSeat");
            String newPTV = old.extend.get("productTotalValues");
            String newCtb = old.extend.get("ctbValue");
            String oldIcon = extend.get("icon");
            String newIcon = old.extend.get("icon");

            // Each flag is true when both values are missing or both are equal strings; for
            // example hasSeat "1" here and absent in old makes isSeatChange false, so the whole
            // method returns false.
            boolean isSeatChange = (oldSeat == null && newSeat == null) || (oldSeat != null && oldSeat.equals(newSeat));
            boolean isPTVChange = (oldPTV == null && newPTV == null) || (oldPTV != null && oldPTV.equals(newPTV));
            boolean isCtbChange = (oldCtb == null && newCtb == null) || (oldCtb != null && oldCtb.equals(newCtb));
            boolean isIconChange = (oldIcon == null && newIcon == null) || (oldIcon != null && oldIcon.equals(newIcon));

            // True only if uid, the four extend values, grade and curHonour match; honourLevel and
            // the other fields are ignored.
            boolean isGradeChange = uid.equals(old.uid) && isIconChange && isCtbChange && isSeatChange && isPTVChange && grade.intValue() == old.grade.intValue() && curHonour.intValue() == old.curHonour.intValue();

            return isGradeChange;

        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }

        @Override
        public void marshall(Pack out) {
            // Push order is the wire layout: seven uint32 values, the nickname string, the medal
            // list, then extend; unmarshall must read in exactly this order.
            out.push(this.uid);
            out.push(this.grade);
            out.push(this.curHonour);
            out.push(this.honourLevel);
            out.push(this.uXingxiang);
            out.push(this.uProperty);
            out.push(this.vipType);
            out.push(this.nickName);
            MarshalContainer.marshalColMarshallable(out, this.medals);
            MarshalContainer.marshalMapStringString(out, this.extend);
        }

        @Override
        public void unmarshall(Unpack in) {
            // Reads in the same order marshall writes; one field out of place would shift every
            // field after it.
            this.uid = in.popUint32();
            this.grade = in.popUint32();
            this.curHonour = in.popUint32();
            this.honourLevel = in.popUint32();
            this.uXingxiang = in.popUint32();
            this.uProperty = in.popUint32();
            this.vipType = in.popUint32();
            this.nickName = in.popString();
            // Each medal is decoded by MobileNobleMedalInfo.unmarshall into the medals vector made
            // by the constructor.
            UnmarshalContainer.unmarshalColMarshallable(in, this.medals, MobileNobleMedalInfo.class);
            UnmarshalContainer.unmarshalMapStringString(in, this.extend);
        }

        @Override
        public String toString() {
            return String.format("MobileNobleInfo [uid=%s, grade=%s, curHonour=%s, honourLevel=%s, uXingxiang=%s, uProperty=%s, vipType=%s, nickName=%s",
                    uid, grade, curHonour, honourLevel, uXingxiang, uProperty, vipType, nickName);
        }
    }


    /**
     * 贵族勋章
     */
    public static class MobileNobleMedalInfo implements Marshallable {
        /**
         * 勋章ID
         */
        Uint32 medalID;
        /**
         * 有效期
         */
        MobileValidTime validTime;
        /**
         * 扩展字段
         */
        Map<String, String> extend;

        /**
         * validTime and extend are created here because marshall and unmarshall both dereference
         * them without null checks.
         */
        public MobileNobleMedalInfo() {
            medalID = new Uint32(0);
            validTime = new MobileValidTime();
            extend = new HashMap<String, String>();
        }

        @Override
        public void marshall(Pack out) {
            out.push(this.medalID);
            // The two validTime values are pushed inline, in the same order
            // MobileValidTime.marshall uses, so the bytes match that layout.
            out.push(this.validTime.toValidTime);
            out.push(this.validTime.toUnValidTime);
            MarshalContainer.marshalMapStringString(out, this.extend);
        }

        @Override
        public void unmarshall(Unpack in) {
            this.medalID = in.popUint32();
            // validTime and extend are filled in place; the constructor sets both.
            this.validTime.toValidTime = in.popUint32();
            this.validTime.toUnValidTime = in.popUint32();
            UnmarshalContainer.unmarshalMapStringString(in, this.extend);
        }

        @Override
        public String toString() {
            return String.format("MobileNobleMedalInfo [medalID=%s]",
                    medalID);
        }
    }

    /**
     * Holds a medal's two validity values; MobileNobleMedalInfo reads and writes these fields
     * directly rather than through this class's marshall or unmarshall.
     */
    static class MobileValidTime implements Marshallable {
        Uint32 toValidTime;
        Uint32 toUnValidTime;

        MobileValidTime() {
            toValidTime = new Uint32(0);
            toUnValidTime = new Uint32(0);
        }

        @Override
        public void marshall(Pack out) {
            out.push(this.toValidTime);
            out.push(this.toUnValidTime);
        }

        @Override
        public void unmarshall(Unpack in) {
            this.toValidTime = in.popUint32();
            this.toUnValidTime = in.popUint32();
        }

        @Override
        public String toString() {
            return String.format("MobileValidTime [toValidTime=%s,toUnValidTime=%s]",
                    toValidTime, toUnValidTime);
        }
    }

}
