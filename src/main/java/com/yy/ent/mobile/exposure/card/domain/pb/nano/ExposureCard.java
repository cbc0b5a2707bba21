/*
 * Defines twelve protobuf-nano message classes, each a final nested class that extends
 * EntMessageNano and encodes only its own numbered fields. Every class's constructor calls clear()
 * to set defaults. Classes with fields override computeSerializedSize() and writeTo(), and both
 * emit only non-default fields, in ascending field order, next to the base-class output. Every
 * mergeFrom() reads tags until the end of input and skips tags it does not recognise. ExposureData
 * is the one element type; it is reused as the repeated events list of ExposureReportMessage and
 * the repeated anchors list of QueryExposureCardAnchorsRsp. Six classes also carry min and max
 * constants, which getMinType() and getMaxType() return as Uint32 values.
 */
package com.yy.ent.mobile.exposure.card.domain.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.io.IOException;

/**
 * 主播曝光卡
 */
public interface ExposureCard {

    /**
     * Has no fields of its own, so it inherits computeSerializedSize() and writeTo() from
     * EntMessageNano unchanged. What it adds beyond the base class is the min and max pair
     * returned by getMinType() and getMaxType(). Being nested in an interface makes it implicitly
     * public and static.
     */
    final class QueryWhiteListReq extends com.yymobile.core.ent.protos.EntMessageNano {
        /**
         * The value differs per class (3001 here, 3002 for QueryWhiteListRsp, up to 3008 for
         * VisitorNotice), while max is 4323 in all six classes that declare the pair.
         */
        public static final int min = 3001;
        public static final int max = 4323;
        public static final int none = 0;

        /**
         * volatile so that the double-checked initialization in emptyArray() publishes a fully
         * constructed array to other threads; it stays null until the first call.
         */
        private static volatile QueryWhiteListReq[] _emptyArray;
        /**
         * Returns one shared zero-length array, created on first use. The unlocked null check
         * avoids taking the lock once the array exists, and the second check under
         * InternalNano.LAZY_INIT_LOCK stops two racing threads from each creating one. With length
         * zero, sharing it exposes no state between callers.
         */
        public static QueryWhiteListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryWhiteListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts from the defaults set by clear(), so a new instance carries no field values of
         * its own.
         */
        public QueryWhiteListReq() {
            clear();
        }


        /**
         * There are no fields to reset. Setting cachedSize to -1 marks any previously computed
         * serialized size as stale. Returns this so that the call can be chained.
         */
        public QueryWhiteListReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public QueryWhiteListReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Loops until readTag() returns 0, which the nano reader reports at the end of input.
            // Because no fields are defined here, every other tag goes to parseUnknownField. That
            // call skips the field's bytes and returns true, returns false for an end-group tag
            // (which ends parsing with this returned as it stands), and throws for an invalid wire
            // type.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        /**
         * Wraps 4323 through Uint32.toUInt; every class here that declares max gives it this same
         * value.
         */
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        /**
         * Pairs with getMaxType(); of the two, only this value differs between the six classes
         * that declare them.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            // Uses the superclass string when it is non-empty and falls back to the bare class
            // name when it is null or empty, so the result is never null or empty.
            String result = super.toString();
            if (result == null || result.isEmpty()) {
                result = "QueryWhiteListReq";
            }

            return result;
        }
    }

    /**
     * Holds six optional fields numbered 1 to 6: int32 code, the strings message, newUserGuideTips
     * and continuationTips, and the bools isWhiteList and exposing. A field at its default (0,
     * false or "") is neither counted nor written. mergeFrom() leaves absent fields at their
     * clear() defaults, so a round trip restores the defaults unchanged.
     */
    final class QueryWhiteListRsp extends com.yymobile.core.ent.protos.EntMessageNano {
        public static final int min = 3002;
        public static final int max = 4323;
        public static final int none = 0;

        /**
         * Each class keeps its own cached array, separate from QueryWhiteListReq's, because the
         * element type of the array differs.
         */
        private static volatile QueryWhiteListRsp[] _emptyArray;
        public static QueryWhiteListRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryWhiteListRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryWhiteListRsp() {
            clear();
        }


        /**
         * Encoded as int32 field 1. A negative value takes a full 10-byte sign-extended varint
         * plus one tag byte, so -1 costs 11 bytes while 1 costs 2.
         */
        public int code;
        /**
         * Must not be null when serializing, because computeSerializedSize() and writeTo() call
         * message.equals("") on it; the same holds for the other String fields in every class
         * here.
         */
        public String message;
        public boolean isWhiteList;
        public boolean exposing;
        public String newUserGuideTips;
        public String continuationTips;

        /**
         * Resets every field to the value the serializers treat as absent. Strings go to "" rather
         * than null because the serializers call equals on them.
         */
        public QueryWhiteListRsp clear() {
            code = 0;
            message = "";
            isWhiteList = false;
            exposing = false;
            newUserGuideTips = "";
            continuationTips = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base-class size and adds each non-default field under exactly the
            // conditions writeTo() uses; if the two drift apart, the computed size no longer
            // matches the bytes written. Example: code=1, message="ok" and isWhiteList=true give 2
            // + 4 + 2 = 8 bytes over the base size (tag plus varint, tag plus length plus 2 chars,
            // tag plus bool).
            int size = super.computeSerializedSize();
            if (code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, code);
            }
            if (!message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, message);
            }
            // isWhiteList and exposing count only when true, each costing 2 bytes (tag 24 or 32
            // plus a 1-byte bool).
            if (isWhiteList != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, isWhiteList);
            }
            if (exposing != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, exposing);
            }
            if (!newUserGuideTips.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, newUserGuideTips);
            }
            if (!continuationTips.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, continuationTips);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)throws IOException {
            // Writes fields in ascending field number, 1 to 6, and only then calls
            // super.writeTo(), so this class's fields always come before whatever the base class
            // writes.
            if (code != 0) {
                output.writeInt32(1, code);
            }
            if (!message.equals("")) {
                output.writeString(2, message);
            }
            if (isWhiteList != false) {
                output.writeBool(3, isWhiteList);
            }
            if (exposing != false) {
                output.writeBool(4, exposing);
            }
            if (!newUserGuideTips.equals("")) {
                output.writeString(5, newUserGuideTips);
            }
            if (!continuationTips.equals("")) {
                output.writeString(6, continuationTips);
            }
            super.writeTo(output);
        }

        @Override
        public QueryWhiteListRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Each case label is a wire tag, the field number shifted left by 3 and ORed with the
            // wire type. Here 8 is field 1 as varint, 18 is field 2 length-delimited, 24 and 32
            // are fields 3 and 4 as varint, and 42 and 50 are fields 5 and 6 length-delimited. A
            // field that appears twice keeps the last value read.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        code = input.readInt32();
                        break;
                    }
                    case 18: {
                        message = input.readString();
                        break;
                    }
                    case 24: {
                        isWhiteList = input.readBool();
                        break;
                    }
                    case 32: {
                        exposing = input.readBool();
                        break;
                    }

                    case 42: {
                        newUserGuideTips = input.readString();
                        break;
                    }

                    case 50: {
                        continuationTips = input.readString();
                        break;
                    }
                    // Tags with no case are skipped by parseUnknownField, and this includes a
                    // known field number arriving with another wire type: field 1 as fixed32 is
                    // tag 13, for example. A false result, which comes from an end-group tag, ends
                    // parsing.
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result == null || result.isEmpty()) {
                result = "QueryWhiteListRsp";
            }

            return result;
        }
    }

    /**
     * Holds one bool, anonymous, as field 1 with tag 8. When it is false nothing of its own is
     * written, so a default request adds zero bytes to the base size and a true one adds 2.
     */
    final class VisitorEntranceReq extends com.yymobile.core.ent.protos.EntMessageNano {
        public static final int min = 3005;
        public static final int max = 4323;
        public static final int none = 0;

        private static volatile VisitorEntranceReq[] _emptyArray;
        public static VisitorEntranceReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VisitorEntranceReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VisitorEntranceReq() {
            clear();
        }


        public boolean anonymous;

        public VisitorEntranceReq clear() {
            anonymous = false;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (anonymous != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, anonymous);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)throws IOException {
            if (anonymous != false) {
                output.writeBool(1, anonymous);
            }
            super.writeTo(output);
        }

        /**
         * Only tag 8 is recognised; anonymous arriving with any other wire type is skipped and
         * stays false.
         */
        @Override
        public VisitorEntranceReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        anonymous = input.readBool();
                        break;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result == null || result.isEmpty()) {
                result = "VisitorEntranceReq";
            }

            return result;
        }
    }

    /**
     * Carries the same code (field 1, tag 8) and message (field 2, tag 18) pair as the other
     * response classes here, with no further fields.
     */
    final class VisitorEntranceRsp extends com.yymobile.core.ent.protos.EntMessageNano {
        public static final int min = 3006;
        public static final int max = 4323;
        public static final int none = 0;

        private static volatile VisitorEntranceRsp[] _emptyArray;
        public static VisitorEntranceRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VisitorEntranceRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VisitorEntranceRsp() {
            clear();
        }


        public int code;
        public String message;

        public VisitorEntranceRsp clear() {
            code = 0;
            message = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, code);
            }
            if (!message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, message);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)throws IOException {
            if (code != 0) {
                output.writeInt32(1, code);
            }
            if (!message.equals("")) {
                output.writeString(2, message);
            }
            super.writeTo(output);
        }

        @Override
        public VisitorEntranceRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        code = input.readInt32();
                        break;
                    }
                    case 18: {
                        message = input.readString();
                        break;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result == null || result.isEmpty()) {
                result = "VisitorEntranceRsp";
            }

            return result;
        }
    }

    /**
     * Has three fields: int32 status (field 1), int64 ts (field 2) and string alertMsg (field 3).
     * ts is encoded as a plain signed varint, so small positive values are short and any negative
     * value takes 10 bytes.
     */
    final class CardStatusChangeNotice extends com.yymobile.core.ent.protos.EntMessageNano {
        public static final int min = 3007;
        public static final int max = 4323;
        public static final int none = 0;

        private static volatile CardStatusChangeNotice[] _emptyArray;
        public static CardStatusChangeNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CardStatusChangeNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CardStatusChangeNotice() {
            clear();
        }


        public int status;
        public long ts;
        public String alertMsg;

        public CardStatusChangeNotice clear() {
            status = 0;
            ts = 0L;
            alertMsg = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // status is treated as absent at 0, so a notice with status 0 decodes exactly like one
            // that never set it.
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            // Compared with 0L, so a zero ts is omitted and a receiver still reads 0 from its
            // clear() default.
            if (ts != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, ts);
            }
            if (!alertMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, alertMsg);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (ts != 0L) {
                output.writeInt64(2, ts);
            }
            if (!alertMsg.equals("")) {
                output.writeString(3, alertMsg);
            }
            super.writeTo(output);
        }

        @Override
        public CardStatusChangeNotice mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    // Tag 16 is field 2 as varint, while 8 and 26 are fields 1 and 3.
                    case 16: {
                        ts = input.readInt64();
                        break;
                    }
                    case 26: {
                        alertMsg = input.readString();
                        break;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result == null || result.isEmpty()) {
                result = "CardStatusChangeNotice";
            }

            return result;
        }
    }

    /**
     * Holds a single string, nick, as field 1 with tag 10 (field 1, length-delimited). An empty
     * nick is not written and decodes as "" again.
     */
    final class VisitorNotice extends com.yymobile.core.ent.protos.EntMessageNano {
        public static final int min = 3008;
        public static final int max = 4323;
        public static final int none = 0;

        private static volatile VisitorNotice[] _emptyArray;
        public static VisitorNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VisitorNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VisitorNotice() {
            clear();
        }


        public String nick;

        public VisitorNotice clear() {
            nick = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!nick.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, nick);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)throws IOException {
            if (!nick.equals("")) {
                output.writeString(1, nick);
            }
            super.writeTo(output);
        }

        @Override
        public VisitorNotice mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        nick = input.readString();
                        break;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result == null || result.isEmpty()) {
                result = "VisitorNotice";
            }

            return result;
        }
    }

    /**
     * Pairs an int64 ts (field 1) with a repeated ExposureData list, events (field 2), where each
     * element is written as its own length-delimited entry. Unlike the six classes above, it
     * declares no min or max constants and no getMinType() or getMaxType().
     */
    final class ExposureReportMessage extends com.yymobile.core.ent.protos.EntMessageNano {
        private static volatile ExposureReportMessage[] _emptyArray;
        public static ExposureReportMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExposureReportMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExposureReportMessage() {
            clear();
        }


        public long ts;
        /**
         * clear() sets this to the shared ExposureData.emptyArray(), so it is non-null after
         * construction. The serializers still check for null, and mergeFrom() treats null as an
         * empty list.
         */
        public ExposureData[] events;

        public ExposureReportMessage clear() {
            ts = 0L;
            events = ExposureData.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (ts != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, ts);
            }
            // Each non-null element adds its tag, length prefix and body through
            // computeMessageSize. Null entries are skipped here and in writeTo(), so an array {a,
            // null, b} serializes as two entries and decodes back without the gap.
            if (events != null && events.length > 0) {
                for (int i = 0; i < events.length; i++) {
                    ExposureData element = events[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)throws IOException {
            if (ts != 0L) {
                output.writeInt64(1, ts);
            }
            // Emits one field-2 entry per non-null element in array order, which is the order
            // mergeFrom() restores.
            if (events != null && events.length > 0) {
                for (int i = 0; i < events.length; i++) {
                    ExposureData element = events[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public ExposureReportMessage mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        ts = input.readInt64();
                        break;
                    }
                    // Reads a run of consecutive field-2 entries in one pass.
                    // getRepeatedFieldArrayLength counts how many tag-18 entries follow back to
                    // back, the current one included, and then rewinds the input, so the count is
                    // at least 1.
                    case 18: {
                        int repeatedFieldArrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        // New entries are appended after any already present, so merging twice
                        // accumulates rather than replaces. For example, 2 existing events plus a
                        // run of 3 yields a 5-element array with the old ones at indices 0 and 1.
                        int i = events == null ? 0 : events.length;
                        ExposureData[] newArray = new ExposureData[i + repeatedFieldArrayLength];
                        if (i != 0) {
                            System.arraycopy(events, 0, newArray, 0, i);
                        }
                        // Every entry but the last is followed by readTag(), which consumes the
                        // next tag 18 that the count showed is there. In the 5-element example
                        // this loop fills indices 2 and 3.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ExposureData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new ExposureData();
                        // The final entry, index 4 in the example, is read without a following
                        // readTag(), so the tag after the run is left for the outer loop to
                        // dispatch.
                        input.readMessage(newArray[i]);
                        // The field is replaced only after all entries are read; if readMessage
                        // throws midway, events still holds the previous array.
                        events = newArray;
                        break;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result == null || result.isEmpty()) {
                result = "ExposureReportMessage";
            }

            return result;
        }
    }

    /**
     * Element type shared by ExposureReportMessage.events and QueryExposureCardAnchorsRsp.anchors.
     * It holds int32 pos (field 1), int64 uid (field 2), bool ifExpoCard (field 3) and int32
     * redirect (field 4). It declares no min or max pair, and it is serialized nested inside a
     * parent, whose computeMessageSize adds the length prefix.
     */
    final class ExposureData extends com.yymobile.core.ent.protos.EntMessageNano {
        private static volatile ExposureData[] _emptyArray;
        /**
         * This shared zero-length array is what both parent classes install in clear(). Its length
         * must stay 0, and merges always allocate a new array rather than writing into it.
         */
        public static ExposureData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExposureData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExposureData() {
            clear();
        }


        public int pos;
        public long uid;
        public boolean ifExpoCard;
        public int redirect;

        /**
         * With all four fields at their defaults none of them is written, so as a nested element
         * its body holds only what the base class writes.
         */
        public ExposureData clear() {
            pos = 0;
            uid = 0L;
            ifExpoCard = false;
            redirect = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // pos and redirect are int32 and uid is int64. All three are omitted at 0, so a
            // position or uid of 0 cannot be told apart from an absent field after decoding.
            if (pos != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, pos);
            }
            if (uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, uid);
            }
            if (ifExpoCard != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, ifExpoCard);
            }
            if (redirect != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, redirect);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)throws IOException {
            if (pos != 0) {
                output.writeInt32(1, pos);
            }
            if (uid != 0L) {
                output.writeInt64(2, uid);
            }
            if (ifExpoCard != false) {
                output.writeBool(3, ifExpoCard);
            }
            if (redirect != 0) {
                output.writeInt32(4, redirect);
            }
            super.writeTo(output);
        }

        @Override
        public ExposureData mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Tags 8, 16, 24 and 32 are fields 1 to 4, all varint. When nested, the reader limits
            // input to the element's length, so readTag() returns 0 at the element's end and
            // control goes back to the parent's loop.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        pos = input.readInt32();
                        break;
                    }
                    case 16: {
                        uid = input.readInt64();
                        break;
                    }
                    case 24: {
                        ifExpoCard = input.readBool();
                        break;
                    }
                    case 32: {
                        redirect = input.readInt32();
                        break;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result == null || result.isEmpty()) {
                result = "ExposureData";
            }

            return result;
        }
    }

    /**
     * Like QueryWhiteListReq, it has no fields and no size or write overrides, but it also lacks
     * the min and max pair. Its mergeFrom() skips everything it is given.
     */
    final class QueryExposureCardAnchorsReq extends com.yymobile.core.ent.protos.EntMessageNano {
        private static volatile QueryExposureCardAnchorsReq[] _emptyArray;
        public static QueryExposureCardAnchorsReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryExposureCardAnchorsReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryExposureCardAnchorsReq() {
            clear();
        }


        public QueryExposureCardAnchorsReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public QueryExposureCardAnchorsReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result == null || result.isEmpty()) {
                result = "QueryExposureCardAnchorsReq";
            }

            return result;
        }
    }

    /**
     * Holds code (field 1) and message (field 2), followed by a repeated ExposureData list,
     * anchors, as field 3 with tag 26. The repeated field is parsed and written the same way as
     * ExposureReportMessage.events, only under a different field number.
     */
    final class QueryExposureCardAnchorsRsp extends com.yymobile.core.ent.protos.EntMessageNano {
        private static volatile QueryExposureCardAnchorsRsp[] _emptyArray;
        public static QueryExposureCardAnchorsRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryExposureCardAnchorsRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryExposureCardAnchorsRsp() {
            clear();
        }


        public int code;
        public String message;
        public ExposureData[] anchors;

        public QueryExposureCardAnchorsRsp clear() {
            code = 0;
            message = "";
            anchors = ExposureData.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, code);
            }
            if (!message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, message);
            }
            // Each non-null anchor costs its tag byte, a varint length and its body. For example,
            // a body of 2 bytes from uid=5 alone (tag 16, value 5) makes 1 + 1 + 2 = 4 bytes.
            if (anchors != null && anchors.length > 0) {
                for (int i = 0; i < anchors.length; i++) {
                    ExposureData element = anchors[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)throws IOException {
            if (code != 0) {
                output.writeInt32(1, code);
            }
            if (!message.equals("")) {
                output.writeString(2, message);
            }
            if (anchors != null && anchors.length > 0) {
                for (int i = 0; i < anchors.length; i++) {
                    ExposureData element = anchors[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public QueryExposureCardAnchorsRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        code = input.readInt32();
                        break;
                    }
                    case 18: {
                        message = input.readString();
                        break;
                    }
                    // getRepeatedFieldArrayLength is given 26, so it counts only consecutive
                    // anchors entries. A code or message tag in between ends the run, and the next
                    // run is appended by a later pass through this case.
                    case 26: {
                        int repeatedFieldArrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        // Appends to existing anchors rather than replacing them. Calling clear()
                        // first resets them to the shared empty array, so only the new entries
                        // remain.
                        int i = anchors == null ? 0 : anchors.length;
                        ExposureData[] newArray = new ExposureData[i + repeatedFieldArrayLength];
                        if (i != 0) {
                            System.arraycopy(anchors, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ExposureData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new ExposureData();
                        input.readMessage(newArray[i]);
                        anchors = newArray;
                        break;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result == null || result.isEmpty()) {
                result = "QueryExposureCardAnchorsRsp";
            }

            return result;
        }
    }

    /**
     * Sends a single int64 uid as field 1 with tag 8. A uid of 0 is not written, so only the base
     * output is produced and a reader gets uid 0 back from its clear() default.
     */
    final class QueryWhiteListByAnchorCenterReq extends com.yymobile.core.ent.protos.EntMessageNano {
        private static volatile QueryWhiteListByAnchorCenterReq[] _emptyArray;
        public static QueryWhiteListByAnchorCenterReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryWhiteListByAnchorCenterReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryWhiteListByAnchorCenterReq() {
            clear();
        }


        /**
         * Goes through writeInt64, so a negative uid takes a 10-byte varint. Positive ids use only
         * as many 7-bit groups as they need: 300 takes 2 bytes.
         */
        public long uid;

        public QueryWhiteListByAnchorCenterReq clear() {
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, uid);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)throws IOException {
            if (uid != 0L) {
                output.writeInt64(1, uid);
            }
            super.writeTo(output);
        }

        @Override
        public QueryWhiteListByAnchorCenterReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    case 8: {
                        uid = input.readInt64();
                        break;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result == null || result.isEmpty()) {
                result = "QueryWhiteListByAnchorCenterReq";
            }

            return result;
        }
    }

    /**
     * Carries code, message and isWhiteList with the same field numbers and tags (8, 18, 24) as
     * the first three fields of QueryWhiteListRsp, but without the min and max pair or the three
     * later fields.
     */
    final class QueryWhiteListByAnchorCenterRsp extends com.yymobile.core.ent.protos.EntMessageNano {
        private static volatile QueryWhiteListByAnchorCenterRsp[] _emptyArray;
        public static QueryWhiteListByAnchorCenterRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryWhiteListByAnchorCenterRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryWhiteListByAnchorCenterRsp() {
            clear();
        }


        public int code;
        public String message;
        public boolean isWhiteList;

        public QueryWhiteListByAnchorCenterRsp clear() {
            code = 0;
            message = "";
            isWhiteList = false;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, code);
            }
            if (!message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, message);
            }
            if (isWhiteList != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, isWhiteList);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)throws IOException {
            if (code != 0) {
                output.writeInt32(1, code);
            }
            if (!message.equals("")) {
                output.writeString(2, message);
            }
            if (isWhiteList != false) {
                output.writeBool(3, isWhiteList);
            }
            super.writeTo(output);
        }

        @Override
        public QueryWhiteListByAnchorCenterRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // A QueryWhiteListRsp payload parsed here keeps fields 1 to 3. Fields 4 to 6 are
            // skipped through parseUnknownField, since their tags 32, 42 and 50 fall to the
            // default case.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        code = input.readInt32();
                        break;
                    }
                    case 18: {
                        message = input.readString();
                        break;
                    }
                    case 24: {
                        isWhiteList = input.readBool();
                        break;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result == null || result.isEmpty()) {
                result = "QueryWhiteListByAnchorCenterRsp";
            }

            return result;
        }
    }
}
