/*
 * Declares two nano protobuf message classes: a request carrying three int64 ids and a response
 * carrying a result code, three strings and a flag. In each class the constructor calls clear().
 * writeTo() and computeSerializedSize() then emit or count only the non-default fields, in
 * field-number order. mergeFrom() reads tags until the input ends. The two classes share max 7160
 * and differ in min, 1001 versus 1002, and getMaxType() and getMinType() expose these as Uint32.
 */
package com.yy.ent.mobile.live.base.common.pb.nano;

import com.yy.mobile.yyprotocol.core.Uint32;

public interface LiveBase {

	/**
	 * Request whose long fields aid, sid and ssid map to protobuf fields 1 to 3, each sent as an
	 * int64 varint.
	 */
	public final static class QueryChannelTitleReq extends
			com.yymobile.core.ent.protos.EntMessageNano {

		// uint32 max_type = 7160;
		// uint32 min_type = 1001;
		
		public final static int none = 0;
		public final static int max = 7160;
		public final static int min = 1001;
		
		/**
		 * Zero-length array built on the first call to emptyArray() and shared after that;
		 * volatile means a thread that reads it as non-null also sees the finished array.
		 */
		private static volatile QueryChannelTitleReq[] _emptyArray;

		public static QueryChannelTitleReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				// The second null check under the lock shared with the nano library keeps two
				// threads that both passed the first check from each building an array.
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new QueryChannelTitleReq[0];
					}
				}
			}
			return _emptyArray;
		}

		public long aid;

		public long sid;

		public long ssid;

		public QueryChannelTitleReq() {
			clear();
		}

		public QueryChannelTitleReq clear() {
			aid = 0;
			sid = 0;
			ssid = 0;
			// -1 marks the serialized size as not yet computed, so the next size request recounts
			// it after the reset.
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(
				com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// Zero is the default and is left off the wire; a reader that never sees field 1 keeps
			// the 0 set by clear(), so both ends still agree.
			if (aid != 0) {
				output.writeInt64(1, aid);
			}
			if (sid != 0) {
				output.writeInt64(2, sid);
			}
			if (ssid != 0) {
				output.writeInt64(3, ssid);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			// Each condition must match writeTo() exactly, or the counted size will differ from
			// the bytes written. Example: aid = 300 adds 1 tag byte plus 2 varint bytes, 3 in all;
			// a negative id costs 1 + 10.
			if (aid != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt64Size(1, aid);
			}
			if (sid != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt64Size(2, sid);
			}
			if (ssid != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt64Size(3, ssid);
			}
			return size;
		}

		@Override
		public QueryChannelTitleReq mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					// Tags this class does not know are skipped, so input with extra fields still
					// parses; a false result, as for an end-group tag, stops parsing and keeps
					// what was already read.
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				// tag number 1, type 0.
				case 8: {
					// Tag 8 is 1 << 3 | 0. If field 1 appears twice, the later value overwrites
					// the earlier one, and fields missing from the input keep their current
					// values.
					aid = input.readInt64();
					break;
				}
				// tag number 2, type 0.
				case 16: {
					sid = input.readInt64();
					break;
				}
				// tag number 3, type 0.
				case 24: {
					ssid = input.readInt64();
					break;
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
			String str = super.toString();
			if (str == null || str.isEmpty())
				return "QueryChannelTitleReq";
			return str;
		}
	}

	/**
	 * Response with an int32 result in field 1, the strings msg, title and bizName in fields 2 to
	 * 4, and a bool showBizName in field 5.
	 */
	public final static class QueryChannelTitleRsp extends
			com.yymobile.core.ent.protos.EntMessageNano {

		// uint32 max_type = 7160;
		// uint32 min_type = 1002;
		
		public final static int none = 0;
		public final static int max = 7160;
		public final static int min = 1002;
		
		private static volatile QueryChannelTitleRsp[] _emptyArray;

		public static QueryChannelTitleRsp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new QueryChannelTitleRsp[0];
					}
				}
			}
			return _emptyArray;
		}

		public int result;

		public String msg;

		public String title;

		public String bizName;
		public boolean showBizName;

		public QueryChannelTitleRsp() {
			clear();
		}

		public QueryChannelTitleRsp clear() {
			result = 0;
			// The strings reset to "" rather than null because writeTo() and
			// computeSerializedSize() call equals on them, so they must stay non-null.
			msg = "";
			title = "";
			bizName = "";
			showBizName = false;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(
				com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (result != 0) {
				output.writeInt32(1, result);
			}
			if (!msg.equals("")) {
				output.writeString(2, msg);
			}
			if (!title.equals("")) {
				output.writeString(3, title);
			}
			if (!bizName.equals("")) {
				output.writeString(4, bizName);
			}
			// Only true is written; false is the default and is represented by the field being
			// absent. On read it matches tag 40 = 5 << 3 | 0.
			if (showBizName) {
				output.writeBool(5, showBizName);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (result != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(1, result);
			}
			if (!msg.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(2, msg);
			}
			if (!title.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(3, title);
			}
			if (!bizName.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(4, bizName);
			}
			if (showBizName) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBoolSize(5, showBizName);
			}
			return size;
		}

		@Override
		public QueryChannelTitleRsp mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				// tag number 1, type 0.
				case 8: {
					result = input.readInt32();
					break;
				}
				// tag number 2, type 2.
				case 18: {
					msg = input.readString();
					break;
				}
				// tag number 3, type 2.
				case 26: {
					title = input.readString();
					break;
				}
				// tag number 4, type 2.
				case 34: {
					bizName = input.readString();
					break;
				}
				// tag number 5, type 0
				case 40: {
					showBizName = input.readBool();
					break;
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
			String str = super.toString();
			if (str == null || str.isEmpty())
				return "QueryChannelTitleRsp";
			return str;
		}
	}
}
