/*
 * Defines the wire messages of a call-up feature as nano protobuf classes nested in one interface:
 * paired request and response types, two broadcast types, and a shared Result status that every
 * response carries as field 1. Each message writes itself through writeTo, which skips any field
 * still at its default, and computes its size through computeSerializedSize, which must use the
 * same skip tests so that an embedded message's length prefix matches its bytes. mergeFrom reads
 * tags until readTag returns 0, dispatches on the combined field-number-and-wire-type tag, and
 * skips unknown fields. Every message except Result also has min and max type constants, exposed
 * as Uint32 through getMinType and getMaxType; max is 3722 for all of them, while min differs per
 * message.
 */
package com.yy.ent.mobile.callup.domain.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.ent.protos.EntMessageNano;

import java.io.IOException;

public interface CallUp {

    ////////////////////////////////////////// Protocol

    public static final class StartCallUpReq extends EntMessageNano {
        /**
         * StartCallUpReq has no payload fields, so it keeps the base class serialization unchanged
         * and its mergeFrom only skips fields. The constants none, min and max appear by name in
         * every message type here; min for this request is 1.
         */
        public static final int none = 0;
        public static final int min = 1;
        public static final int max = 3722;

        /**
         * Shared zero-length array, created on first request and then reused; the field is
         * volatile so a thread that sees it non-null also sees the fully built array.
         */
        private static volatile StartCallUpReq[] _emptyArray;
        public static StartCallUpReq[] emptyArray() {
            if (_emptyArray == null) {
                // Double-checked lazy init: the second null test, made while holding the shared
                // nano lock, keeps two racing threads from each creating an array.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StartCallUpReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StartCallUpReq() {
            // The constructor goes through clear, so a new instance and a cleared one start in the
            // same state.
            clear();
        }

        public StartCallUpReq clear() {
            // -1 marks the cached serialized size as unknown, so the size is recomputed on the
            // next request instead of reusing a stale value.
            cachedSize = -1;
            return this;
        }

        @Override
        public StartCallUpReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            // readTag returns 0 at end of input, which ends the loop; this message has no known
            // fields, so every tag goes to the default branch.
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    default:
                        // parseUnknownField skips the field's bytes and reports false only for a
                        // tag that ends the current group; parsing then stops and returns the
                        // message as filled so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public String toString() {
            String content = super.toString();
            // Falls back to the class name when the base toString returns null or an empty string.
            return content != null && !content.isEmpty() ? content : "StartCallUpReq";
        }

        /**
         * Wraps max as an unsigned 32-bit value, which is 3722 here; getMinType does the same with
         * min, giving 1 for this request.
         */
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }
    }

    /**
     * Reply to StartCallUpReq (min 2), holding a Result status, two int64 ids and two int64
     * durations under field numbers 1, 2, 3, 6 and 7. Numbers 4 and 5 are not read here, so their
     * tags go to the skip path. Fields 6 and 7 have the same numbers and names as in
     * GetCallUpStatusResp.
     */
    public static final class StartCallUpResp extends EntMessageNano {
        public static final int none = 0;
        public static final int min = 2;
        public static final int max = 3722;

        private static volatile StartCallUpResp[] _emptyArray;
        public static StartCallUpResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StartCallUpResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Null until it is set or parsed; while it is null, field 1 is left out on write.
         */
        public Result result;

        public long sid;
        public long ssid;

        public long coolingTotalMillis;
        /**
         * Both durations are written only when non-zero, as int64 varints at fields 6 and 7.
         */
        public long callUpTotalMillis;

        public StartCallUpResp() {
            clear();
        }

        public StartCallUpResp clear() {
            // Resets every field to its proto default, which is also the value writeTo treats as
            // absent.
            result = null;

            sid = 0;
            ssid = 0;

            coolingTotalMillis = 0;
            callUpTotalMillis = 0;

            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in ascending field-number order and only when non-default. A zero
            // long or a null message produces no bytes, so a receiver cannot tell an explicit 0
            // from a field that was never set.
            if (result != null) {
                output.writeMessage(1, result);
            }

            if (sid != 0) {
                // Emits tag byte 16 and then the varint; a negative value always takes 10 varint
                // bytes.
                output.writeInt64(2, sid);
            }
            if (ssid != 0) {
                output.writeInt64(3, ssid);
            }

            if (coolingTotalMillis != 0) {
                output.writeInt64(6, coolingTotalMillis);
            }
            if (callUpTotalMillis != 0) {
                output.writeInt64(7, callUpTotalMillis);
            }

            // Whatever the base class writes comes after this message's own fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class's count so the total matches what super.writeTo emits.
            // Each test below must match writeTo exactly, or an enclosing message records a wrong
            // length prefix. Example: sid = 300 costs 1 tag byte plus 2 varint bytes, 3 in all.
            int size = super.computeSerializedSize();
            if (result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, result);
            }

            if (sid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, sid);
            }
            if (ssid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, ssid);
            }

            if (coolingTotalMillis != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, coolingTotalMillis);
            }
            if (callUpTotalMillis != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, callUpTotalMillis);
            }
            return size;
        }

        @Override
        public StartCallUpResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited embedded
                    // message.
                    case 10: {
                        // An existing Result is merged into rather than replaced, so repeated
                        // occurrences of field 1 combine, and later scalar values win.
                        if (result == null) {
                            result = new Result();
                        }
                        input.readMessage(result);
                        break;
                    }

                    // Tag 16 is field 2 << 3 with varint wire type 0; tag 24 encodes field 3 the
                    // same way.
                    case 16: {
                        // Scalar fields are overwritten, so the last occurrence in the input wins.
                        // Fields missing from the input keep what the instance held before, so
                        // call clear first when reusing an object.
                        sid = input.readInt64();
                        break;
                    }
                    case 24: {
                        ssid = input.readInt64();
                        break;
                    }

                    // Tags 48 and 56 are fields 6 and 7 as varints (6 << 3 and 7 << 3).
                    case 48: {
                        coolingTotalMillis = input.readInt64();
                        break;
                    }
                    case 56: {
                        callUpTotalMillis = input.readInt64();
                        break;
                    }
                    default:
                        // Unrecognised tags, including 32 and 40 for fields 4 and 5, are skipped
                        // here.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public String toString() {
            String content = super.toString();
            return content != null && !content.isEmpty() ? content : "StartCallUpResp";
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }
    }

    /**
     * Payload-free request (min 3); like StartCallUpReq, it keeps the base serialization and skips
     * every incoming field.
     */
    public static final class CloseCallUpReq extends EntMessageNano {
        public static final int none = 0;
        public static final int min = 3;
        public static final int max = 3722;

        private static volatile CloseCallUpReq[] _emptyArray;
        public static CloseCallUpReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CloseCallUpReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CloseCallUpReq() {
            clear();
        }

        public CloseCallUpReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public CloseCallUpReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public String toString() {
            String content = super.toString();
            return content != null && !content.isEmpty() ? content : "CloseCallUpReq";
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }
    }

    /**
     * Reply carrying only the Result status as field 1 (min 4).
     */
    public static final class CloseCallUpResp extends EntMessageNano {
        public static final int none = 0;
        public static final int min = 4;
        public static final int max = 3722;

        private static volatile CloseCallUpResp[] _emptyArray;
        public static CloseCallUpResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CloseCallUpResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Result result;

        public CloseCallUpResp() {
            clear();
        }

        public CloseCallUpResp clear() {
            result = null;

            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Left out when null, so an empty reply serializes to only what the base class adds.
            if (result != null) {
                output.writeMessage(1, result);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Uses the same null test as writeTo; computeMessageSize counts the tag, the length
            // prefix and the nested Result's own size.
            if (result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, result);
            }
            return size;
        }

        @Override
        public CloseCallUpResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    // Same tag-10 handling as in StartCallUpResp: an existing Result is merged
                    // into, not replaced.
                    case 10: {
                        if (result == null) {
                            result = new Result();
                        }
                        input.readMessage(result);
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public String toString() {
            String content = super.toString();
            return content != null && !content.isEmpty() ? content : "CloseCallUpResp";
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }
    }

    /**
     * Payload-free status query (min 5), answered by GetCallUpStatusResp.
     */
    public static final class GetCallUpStatusReq extends EntMessageNano {
        public static final int none = 0;
        public static final int min = 5;
        public static final int max = 3722;

        private static volatile GetCallUpStatusReq[] _emptyArray;
        public static GetCallUpStatusReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCallUpStatusReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCallUpStatusReq() {
            clear();
        }

        public GetCallUpStatusReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public GetCallUpStatusReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public String toString() {
            String content = super.toString();
            return content != null && !content.isEmpty() ? content : "GetCallUpStatusReq";
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }
    }

    /**
     * Status reply (min 6) holding the Result, two ids and five int64 values under field numbers 1
     * to 8. Fields 6 and 7 have the same numbers and names as in StartCallUpResp, so both replies
     * decode those values the same way.
     */
    public static final class GetCallUpStatusResp extends EntMessageNano {
        public static final int none = 0;
        public static final int min = 6;
        public static final int max = 3722;

        private static volatile GetCallUpStatusResp[] _emptyArray;
        public static GetCallUpStatusResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCallUpStatusResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Result result;

        /**
         * sid and ssid are fields 2 and 3, sent as int64 varints, the same numbers as in
         * StartCallUpResp.
         */
        public long sid;
        public long ssid;

        /**
         * Declaration order differs from wire numbering: coolingRemainMillis is field 4,
         * enterUserCount field 5 and coolingTotalMillis field 6.
         */
        public long coolingRemainMillis;
        public long coolingTotalMillis;
        public long enterUserCount;
        public long callUpTotalMillis;
        public long callUpRemainMillis;

        public GetCallUpStatusResp() {
            clear();
        }

        public GetCallUpStatusResp clear() {
            result = null;

            sid = 0;
            ssid = 0;

            coolingRemainMillis = 0;
            coolingTotalMillis = 0;
            enterUserCount = 0;
            callUpTotalMillis = 0;
            callUpRemainMillis = 0;

            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (result != null) {
                output.writeMessage(1, result);
            }

            if (sid != 0) {
                output.writeInt64(2, sid);
            }
            if (ssid != 0) {
                output.writeInt64(3, ssid);
            }

            // Written in field-number order 4, 5, 6, 7, 8, which puts enterUserCount before
            // coolingTotalMillis whatever the declaration order.
            if (coolingRemainMillis != 0) {
                output.writeInt64(4, coolingRemainMillis);
            }
            if (enterUserCount != 0) {
                output.writeInt64(5, enterUserCount);
            }
            if (coolingTotalMillis != 0) {
                output.writeInt64(6, coolingTotalMillis);
            }
            if (callUpTotalMillis != 0) {
                output.writeInt64(7, callUpTotalMillis);
            }
            if (callUpRemainMillis != 0) {
                output.writeInt64(8, callUpRemainMillis);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each term below must use the same field number and non-zero test as writeTo. For
            // example, coolingRemainMillis = 1 adds 2 bytes: one for tag 32 and one for the
            // varint.
            int size = super.computeSerializedSize();
            if (result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, result);
            }

            if (sid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, sid);
            }
            if (ssid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, ssid);
            }

            if (coolingRemainMillis != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, coolingRemainMillis);
            }
            if (enterUserCount != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, enterUserCount);
            }
            if (coolingTotalMillis != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, coolingTotalMillis);
            }
            if (callUpTotalMillis != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, callUpTotalMillis);
            }
            if (callUpRemainMillis != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, callUpRemainMillis);
            }
            return size;
        }

        @Override
        public GetCallUpStatusResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 10: {
                        if (result == null) {
                            result = new Result();
                        }
                        input.readMessage(result);
                        break;
                    }

                    case 16: {
                        sid = input.readInt64();
                        break;
                    }
                    case 24: {
                        ssid = input.readInt64();
                        break;
                    }

                    // Tags 32, 40 and 64 are fields 4, 5 and 8 with wire type 0 (4 << 3, 5 << 3, 8
                    // << 3).
                    case 32: {
                        coolingRemainMillis = input.readInt64();
                        break;
                    }
                    case 40: {
                        enterUserCount = input.readInt64();
                        break;
                    }
                    case 48: {
                        coolingTotalMillis = input.readInt64();
                        break;
                    }
                    case 56: {
                        callUpTotalMillis = input.readInt64();
                        break;
                    }
                    case 64: {
                        callUpRemainMillis = input.readInt64();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public String toString() {
            String content = super.toString();
            return content != null && !content.isEmpty() ? content : "GetCallUpStatusResp";
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }
    }

    /**
     * Payload-free query (min 7), answered by GetRedDotResp.
     */
    public static final class GetRedDotReq extends EntMessageNano {
        public static final int none = 0;
        public static final int min = 7;
        public static final int max = 3722;

        private static volatile GetRedDotReq[] _emptyArray;
        public static GetRedDotReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRedDotReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetRedDotReq() {
            clear();
        }

        public GetRedDotReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public GetRedDotReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public String toString() {
            String content = super.toString();
            return content != null && !content.isEmpty() ? content : "GetRedDotReq";
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }
    }

    /**
     * Reply (min 8) holding the Result as field 1 and an embedded RedDotBroadcast as field 2, so
     * that type is used both nested here and as a standalone broadcast.
     */
    public static final class GetRedDotResp extends EntMessageNano {
        public static final int none = 0;
        public static final int min = 8;
        public static final int max = 3722;

        private static volatile GetRedDotResp[] _emptyArray;
        public static GetRedDotResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRedDotResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Result result;

        /**
         * Null when absent. The nested message is written through writeMessage, so its own min and
         * max constants play no part in its encoding as field 2.
         */
        public RedDotBroadcast redDot;

        public GetRedDotResp() {
            clear();
        }

        public GetRedDotResp clear() {
            result = null;

            redDot = null;

            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (result != null) {
                output.writeMessage(1, result);
            }

            // Written after the Result, as tag 18 followed by a length prefix and the nested
            // bytes.
            if (redDot != null) {
                output.writeMessage(2, redDot);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, result);
            }

            if (redDot != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, redDot);
            }
            return size;
        }

        @Override
        public GetRedDotResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 10: {
                        if (result == null) {
                            result = new Result();
                        }
                        input.readMessage(result);
                        break;
                    }

                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2); an existing redDot is
                    // merged into rather than replaced.
                    case 18: {
                        if (redDot == null) {
                            redDot = new RedDotBroadcast();
                        }
                        input.readMessage(redDot);
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public String toString() {
            String content = super.toString();
            return content != null && !content.isEmpty() ? content : "GetRedDotResp";
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }
    }

    ////////////////////////////////////////// Broadcast

    public static final class RedDotBroadcast extends EntMessageNano {
        /**
         * Broadcast type with min 1001, outside the 1 to 8 range used by the request and response
         * types; its only field is an int64 timestamp at field number 1.
         */
        public static final int none = 0;
        public static final int min = 1001;
        public static final int max = 3722;

        private static volatile RedDotBroadcast[] _emptyArray;
        public static RedDotBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RedDotBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Its default of 0 also means absent on the wire.
         */
        public long timestamp;

        public RedDotBroadcast() {
            clear();
        }

        public RedDotBroadcast clear() {
            timestamp = 0;

            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero timestamp is not written, so a broadcast with timestamp 0 carries no field
            // bytes of its own.
            if (timestamp != 0) {
                output.writeInt64(1, timestamp);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (timestamp != 0) {
                // Example: timestamp = 1 adds 2 bytes, tag 8 plus a one-byte varint.
                size += CodedOutputByteBufferNano.computeInt64Size(1, timestamp);
            }
            return size;
        }

        @Override
        public RedDotBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    // Tag 8 is field 1 << 3 with varint wire type 0.
                    case 8: {
                        timestamp = input.readInt64();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public String toString() {
            String content = super.toString();
            return content != null && !content.isEmpty() ? content : "RedDotBroadcast";
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }
    }

    /**
     * Broadcast (min 1002) carrying one int64 count as field 1, encoded and parsed the same way as
     * RedDotBroadcast.
     */
    public static final class UserCountBroadcast extends EntMessageNano {
        public static final int none = 0;
        public static final int min = 1002;
        public static final int max = 3722;

        private static volatile UserCountBroadcast[] _emptyArray;
        public static UserCountBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserCountBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long count;

        public UserCountBroadcast() {
            clear();
        }

        public UserCountBroadcast clear() {
            count = 0;

            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A count of 0 is left out, so receivers see no field and read 0 after clear.
            if (count != 0) {
                output.writeInt64(1, count);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (count != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, count);
            }
            return size;
        }

        @Override
        public UserCountBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    // Tag 8 is field 1 as a varint; a repeated occurrence overwrites the earlier
                    // count.
                    case 8: {
                        count = input.readInt64();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public String toString() {
            String content = super.toString();
            return content != null && !content.isEmpty() ? content : "UserCountBroadcast";
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }
    }

    ////////////////////////////////////////// General

    public static final class Result extends EntMessageNano {
        /**
         * Status message embedded as field 1 in every response. Unlike the other types, it has no
         * min or max constants and no type getters. code is an int32 at field 1 and message a
         * string at field 2.
         */
        private static volatile Result[] _emptyArray;
        public static Result[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Result[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int code;
        /**
         * Must not be null when serializing, because writeTo and computeSerializedSize call equals
         * on it; clear sets it to the empty string.
         */
        public String message;

        public Result() {
            clear();
        }

        public Result clear() {
            code = 0;
            // The empty string is the string default that writeTo treats as absent.
            message = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (code != 0) {
                // A negative code is sign-extended to a 10-byte varint, which computeInt32Size
                // also counts.
                output.writeInt32(1, code);
            }
            // An empty message is skipped, in line with the default that clear assigns.
            if (!message.equals("")) {
                output.writeString(2, message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, code);
            }
            if (!message.equals("")) {
                // computeStringSize counts the tag, a length prefix and the UTF-8 bytes; for the
                // message "ok" that is 1 + 1 + 2 = 4 bytes.
                size += CodedOutputByteBufferNano.computeStringSize(2, message);
            }
            return size;
        }

        @Override
        public Result mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    // Tag 8 is field 1 with varint wire type 0.
                    case 8: {
                        code = input.readInt32();
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2; readString decodes the length-prefixed
                    // UTF-8 bytes into a new String.
                    case 18: {
                        message = input.readString();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public String toString() {
            String content = super.toString();
            // Falls back to "Result" when the base toString gives null or an empty string.
            return content != null && !content.isEmpty() ? content : "Result";
        }
    }

}
