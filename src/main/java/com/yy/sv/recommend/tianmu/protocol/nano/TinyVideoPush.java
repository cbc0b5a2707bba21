/*
 * Nano protobuf messages for a tiny-video push exchange: a request with a user id, a source type
 * and an hdid, a response with a result code and an optional nested info message, and that info
 * message describing one video. Every class follows the same cycle: clear resets fields to
 * defaults, writeTo and computeSerializedSize emit only non-default fields in field-number order,
 * and mergeFrom reads tagged fields back. mergeFrom drops any fromType, resCode or videoType value
 * outside the constants declared at the top of the interface.
 */
package com.yy.sv.recommend.tianmu.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.ent.protos.EntMessageNano;

import java.io.IOException;

public interface TinyVideoPush {
    /**
     * Values accepted for TinyVideoPushReq.fromType; mergeFrom ignores any other number.
     */
    final public static int UNKNOWN_FROMTYPE = 0;//未知
    final public static int PUSH_TYPE = 1;//push
    final public static int ABTEST_TYPE = 2;//abtest

    /**
     * Values accepted for TinyVideoPushResp.resCode; a decoded code outside 0 to 3 leaves resCode
     * unchanged.
     */
    final public static int SUCCESS = 0;//获取成功✅
    final public static int SWITCH_CLOSE = 1;//开关关闭
    final public static int LIMIT = 2;//频次限制⚠️
    final public static int FAIL = 3;//获取失败

    /**
     * Values accepted for TinyVideoPushInfo.videoType, checked the same way in its mergeFrom.
     */
    final public static int UNKNOWN_VIDEOTYPE = 0;//未知
    final public static int TIANMU_TYPE = 1;//天幕视频
    final public static int TINY_TYPE = 2;//小视频
    final public static int CARD_TYPE = 3;//小视频卡片

    final public static class TinyVideoPushReq extends EntMessageNano {
        /**
         * min and max hold the same numbers that getMinType and getMaxType return.
         */
        public static final int min = 202;
        public static final int max = 7202;
        public static final int none = 0x00000000;
        /**
         * Shared zero-length array, created on the first emptyArray call. volatile lets the
         * double-checked lock in emptyArray publish the array to other threads.
         */
        private static volatile TinyVideoPush.TinyVideoPushReq[] _emptyArray;
        public int fromType = 0;//0未知、1push、2abtest
        public long uid = 0L;//uid
        public String hdid = "";//hdid

        public TinyVideoPushReq() {
            this.clear();
        }

        public static TinyVideoPush.TinyVideoPushReq[] emptyArray() {
            if(_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    // This second null check inside the lock stops two threads that both saw null
                    // from each creating an array.
                    if(_emptyArray == null) {
                        _emptyArray = new TinyVideoPush.TinyVideoPushReq[0];
                    }
                }
            }

            return _emptyArray;
        }

        /**
         * Restores protobuf defaults and sets cachedSize to -1, so the next size query is
         * recomputed rather than reusing a size from before the reset. The constructor calls this,
         * so a new message writes none of these fields.
         */
        public TinyVideoPush.TinyVideoPushReq clear() {
            this.uid = 0L;
            this.fromType = 0;
            this.hdid = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields equal to their defaults are omitted, so a reader of an absent field gets the same
         * value. For example, uid 0 writes no bytes, while uid 5 writes tag byte 8 and then varint
         * 5.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }

            if(this.fromType != 0) {
                output.writeInt32(2, this.fromType);
            }

            if(!this.hdid.equals("")) {
                output.writeString(3, this.hdid);
            }

            // This runs after the three fields here, so anything the parent class writes comes
            // after them on the wire.
            super.writeTo(output);
        }

        /**
         * Must apply exactly the same default checks as writeTo, or the size reported here would
         * not match the bytes writeTo emits.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }

            if(this.fromType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.fromType);
            }

            if(!this.hdid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.hdid);
            }

            return size;
        }

        /**
         * Reads tags until readTag returns 0 at the end of input. Each tag is the field number
         * times 8 plus the wire type: 8 is field 1 as a varint (uid), 16 is field 2 as a varint
         * (fromType), and 26 is field 3 length-delimited (3*8+2, hdid).
         */
        public TinyVideoPush.TinyVideoPushReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while(true) {
                while(true) {
                    tag = input.readTag();
                    switch(tag) {
                        case 0:
                            return this;
                        case 8:
                            this.uid = input.readInt64();
                            break;
                        case 16:
                            // Only 0, 1 and 2 are stored. The fall-through from case 2 into
                            // default just leaves the switch, so a value such as 7 keeps fromType
                            // at its previous value instead of failing the parse.
                            int value = input.readInt32();
                            switch(value) {
                                case 0:
                                case 1:
                                case 2:
                                    this.fromType = value;
                                default:
                                    break;
                            }
                            break;
                        case 26:
                            this.hdid = input.readString();
                            break;
                        // Skipping unknown tags lets input with extra fields still decode.
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message.
                        default:
                            if(!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                    }
                }
            }
        }

        /**
         * Same number as the max constant, wrapped as a Uint32.
         */
        public Uint32 getMaxType() {
            return Uint32.toUInt(7202);
        }

        public Uint32 getMinType() {
            return Uint32.toUInt(202);
        }

        /**
         * Falls back to the class name when the parent's toString gives null or empty text.
         */
        public String toString() {
            String text = super.toString();
            if(text != null && !text.isEmpty()) {
                return text;
            } else {
                return "TinyVideoPushReq";
            }
        }
    }

    /**
     * tinyVideoPushInfo stays null unless field 2 was present in the input, so readers must
     * null-check it before use.
     */
    final public static class TinyVideoPushResp extends EntMessageNano {
        public static final int min = 203;
        public static final int max = 7202;
        public static final int none = 0x00000000;
        private static volatile TinyVideoPush.TinyVideoPushResp[] _emptyArray;
        public int resCode = 0;//返回码
        public TinyVideoPush.TinyVideoPushInfo tinyVideoPushInfo = null;

        public TinyVideoPushResp() {
            this.clear();
        }

        public static TinyVideoPush.TinyVideoPushResp[] emptyArray() {
            if(_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(_emptyArray == null) {
                        _emptyArray = new TinyVideoPush.TinyVideoPushResp[0];
                    }
                }
            }

            return _emptyArray;
        }

        public TinyVideoPush.TinyVideoPushResp clear() {
            this.resCode = 0;
            this.tinyVideoPushInfo = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.resCode != 0) {
                output.writeInt32(1, this.resCode);
            }

            // A null info writes nothing. A non-null info writes tag 18 and a length even when
            // every inner field is default, which is then a length of 0.
            if(this.tinyVideoPushInfo != null) {
                output.writeMessage(2, this.tinyVideoPushInfo);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.resCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.resCode);
            }

            if(this.tinyVideoPushInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.tinyVideoPushInfo);
            }

            return size;
        }

        public TinyVideoPush.TinyVideoPushResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while(true) {
                while(true) {
                    tag = input.readTag();
                    int value;
                    switch(tag) {
                        case 0:
                            return this;
                        case 8:
                            value = input.readInt32();
                            // Codes outside SUCCESS to FAIL (0 to 3) are ignored, keeping the
                            // current resCode.
                            switch(value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    this.resCode = value;
                                default:
                                    break;
                            }
                            break;
                        // Field 2, length-delimited (2*8+2 = 18). An existing info object is
                        // reused, so a second occurrence of field 2 merges into the first rather
                        // than replacing it.
                        case 18:
                            if(this.tinyVideoPushInfo == null) {
                                this.tinyVideoPushInfo = new TinyVideoPush.TinyVideoPushInfo();
                            }

                            input.readMessage(this.tinyVideoPushInfo);
                            break;
                        default:
                            if(!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                    }
                }
            }
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(7202);
        }

        public Uint32 getMinType() {
            return Uint32.toUInt(203);
        }

        public String toString() {
            String text = super.toString();
            if(text != null && !text.isEmpty()) {
                return text;
            } else {
                return "TinyVideoPushResp";
            }
        }
    }

    /**
     * Field numbers follow writeTo rather than declaration order: resid is 1 and aid is 2, then
     * the texts, count, URLs and type are 3 to 9.
     */
    final public static class TinyVideoPushInfo extends EntMessageNano {
        private static volatile TinyVideoPush.TinyVideoPushInfo[] _emptyArray;
        public long resid = 0L;
        public String showText = "";//第一行文案
        public String expressionText = "";//第二行文案
        public String dpi = "";//分辨率
        public int watchCount = 0;//天幕观看数
        public String snapshotUrl = "";//封面图
        public String url = "";//视频播放地址
        public int videoType = 0;//0未知1天幕视频2小视频3小视频卡片
        public long aid = 0L;//小视频 aid

        public TinyVideoPushInfo() {
            this.clear();
        }

        public static TinyVideoPush.TinyVideoPushInfo[] emptyArray() {
            if(_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(_emptyArray == null) {
                        _emptyArray = new TinyVideoPush.TinyVideoPushInfo[0];
                    }
                }
            }

            return _emptyArray;
        }

        /**
         * Resets every field to its protobuf default and clears the cached size, as the request's
         * clear does.
         */
        public TinyVideoPush.TinyVideoPushInfo clear() {
            this.resid = 0L;
            this.aid = 0L;
            this.showText = "";
            this.expressionText = "";
            this.dpi = "";
            this.watchCount = 0;
            this.snapshotUrl = "";
            this.url = "";
            this.videoType = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * aid is written as field 2 although it is declared last. The numbers here, in
         * computeSerializedSize and in mergeFrom's tags must stay in step.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.resid != 0L) {
                output.writeInt64(1, this.resid);
            }

            if(this.aid != 0L) {
                output.writeInt64(2, this.aid);
            }

            if(!this.showText.equals("")) {
                output.writeString(3, this.showText);
            }

            if(!this.expressionText.equals("")) {
                output.writeString(4, this.expressionText);
            }

            if(!this.dpi.equals("")) {
                output.writeString(5, this.dpi);
            }

            if(this.watchCount != 0) {
                output.writeInt32(6, this.watchCount);
            }

            if(!this.snapshotUrl.equals("")) {
                output.writeString(7, this.snapshotUrl);
            }

            if(!this.url.equals("")) {
                output.writeString(8, this.url);
            }

            if(this.videoType != 0) {
                output.writeInt32(9, this.videoType);
            }

            super.writeTo(output);
        }

        /**
         * Adds one term per non-default field using the same checks as writeTo. For example, a
         * message with only watchCount 3 costs computeInt32Size(6, 3), one tag byte plus one value
         * byte.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.resid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.resid);
            }

            if(this.aid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.aid);
            }

            if(!this.showText.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.showText);
            }

            if(!this.expressionText.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.expressionText);
            }

            if(!this.dpi.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.dpi);
            }

            if(this.watchCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.watchCount);
            }

            if(!this.snapshotUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.snapshotUrl);
            }

            if(!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.url);
            }

            if(this.videoType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.videoType);
            }

            return size;
        }

        /**
         * Tags are the field number times 8 plus the wire type: 48 is field 6 as a varint
         * (watchCount), 66 is field 8 as a string (8*8+2, url), and 72 is field 9 as a varint
         * (videoType).
         */
        public TinyVideoPush.TinyVideoPushInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while(true) {
                while(true) {
                    tag = input.readTag();
                    switch(tag) {
                        case 0:
                            return this;
                        case 8:
                            this.resid = input.readInt64();
                            break;
                        case 16:
                            this.aid = input.readInt64();
                            break;
                        case 26:
                            this.showText = input.readString();
                            break;
                        case 34:
                            this.expressionText = input.readString();
                            break;
                        case 42:
                            this.dpi = input.readString();
                            break;
                        case 48:
                            // watchCount accepts any int, unlike videoType, which is range-checked
                            // below.
                            this.watchCount = input.readInt32();
                            break;
                        case 58:
                            this.snapshotUrl = input.readString();
                            break;
                        case 66:
                            this.url = input.readString();
                            break;
                        case 72:
                            // Only 0 to 3 are stored; any other videoType number is ignored and
                            // the previous value stays.
                            int value = input.readInt32();
                            switch(value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    this.videoType = value;
                                default:
                                    break;
                            }
                            break;
                        default:
                            // Unknown fields are skipped the same way as in the request and
                            // response.
                            if(!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                    }
                }
            }
        }

        /**
         * Same fallback as the other messages: the class name when the parent's text is null or
         * empty.
         */
        public String toString() {
            String text = super.toString();
            if(text != null && !text.isEmpty()) {
                return text;
            } else {
                return "TinyVideoPushInfo";
            }
        }
    }
}
