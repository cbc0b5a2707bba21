/*
 * Declares six nano protobuf message classes that all share max 7125 and differ in min, from 1001
 * to 1006, exposed as Uint32 through getMaxType() and getMinType(). Each class follows one cycle:
 * the constructor calls clear() to set defaults and mark the cached size stale. writeTo() and
 * computeSerializedSize() walk the fields in number order and skip defaults. mergeFrom() reads
 * tags until the input ends, overwriting scalars and skipping unknown tags. The last class also
 * carries a string-to-string map, which is written as repeated entry messages and merged entry by
 * entry as they arrive.
 */
package com.yy.ent.mobile.memeda.domain.mobile.pb.nano;

import com.yy.mobile.yyprotocol.core.Uint32;

public interface PersonalInfoCardPro {
	/**
	 * Request with int32 wanType in field 1, int64 targetUid in field 2 and string targetNick in
	 * field 3.
	 */
	public final static class WanAgainReq extends
			com.yymobile.core.ent.protos.EntMessageNano {

		// uint32 max_type = 7125;
		// uint32 min_type = 1001;
		
		public final static int none = 0;
		/**
		 * max and min are what getMaxType() and getMinType() return; every class in this file
		 * keeps max 7125 and takes its own min, so min alone tells the six apart.
		 */
		public final static int max = 7125;
		public final static int min = 1001;
		
		/**
		 * Zero-length array built lazily and shared by all callers of emptyArray(); volatile makes
		 * the finished array visible to any thread that reads it as non-null.
		 */
		private static volatile WanAgainReq[] _emptyArray;

		public static WanAgainReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				// Re-checks under the lock shared with the nano library, so two threads racing
				// past the first check still create only one array.
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new WanAgainReq[0];
					}
				}
			}
			return _emptyArray;
		}

		public int wanType;

		public long targetUid;

		public String targetNick;

		public WanAgainReq() {
			clear();
		}

		public WanAgainReq clear() {
			wanType = 0;
			targetUid = 0;
			targetNick = "";
			// Setting cachedSize to -1 makes the next size request recount, since the fields have
			// just changed.
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(
				com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// 0 is skipped as the default. A negative wanType is still written, and as an int32
			// varint it is sign-extended to 10 bytes on the wire.
			if (wanType != 0) {
				output.writeInt32(1, wanType);
			}
			if (targetUid != 0) {
				output.writeInt64(2, targetUid);
			}
			// targetNick must be non-null here because equals is called on it; clear() leaves it
			// as "". An empty nickname is omitted and reads back as "".
			if (!targetNick.equals("")) {
				output.writeString(3, targetNick);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			// Each check mirrors writeTo(), so the total equals the bytes written. Example:
			// wanType = 1, targetUid = 0 and targetNick = "ab" give 2 + 0 + (1 tag + 1 length + 2
			// bytes) = 6.
			if (wanType != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(1, wanType);
			}
			if (targetUid != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt64Size(2, targetUid);
			}
			if (!targetNick.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(3, targetNick);
			}
			return size;
		}

		@Override
		public WanAgainReq mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				// A tag of 0 means the input is exhausted, so case 0 returns the merged message.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					// Fields this class does not know are skipped, so input with extra fields
					// still parses; parsing stops early only when the library returns false, as it
					// does for an end-group tag.
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				// tag number 1, type 0.
				case 8: {
					// Tag 8 is 1 << 3 | 0. Fields absent from the input keep whatever value they
					// held before mergeFrom(), so call clear() first when reusing an instance.
					wanType = input.readInt32();
					break;
				}
				// tag number 2, type 0.
				case 16: {
					targetUid = input.readInt64();
					break;
				}
				// tag number 3, type 2.
				case 26: {
					// Tag 26 is 3 << 3 | 2, where wire type 2 means length-prefixed; readString()
					// decodes the UTF-8 bytes that follow the length.
					targetNick = input.readString();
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
			// When the base toString() returns null or "", the class name is returned instead, so
			// this method never yields an empty string.
			String str = super.toString();
			if (str == null || str.isEmpty())
				return "WanAgainReq";
			return str;
		}
	}

	/**
	 * Response with int32 result in field 1 and the strings msg and url in fields 2 and 3; it has
	 * the same layout as OpenMicRsp but min 1002.
	 */
	public final static class WanAgainRsp extends
			com.yymobile.core.ent.protos.EntMessageNano {

		// uint32 max_type = 7125;
		// uint32 min_type = 1002;
		
		public final static int none = 0;
		public final static int max = 7125;
		public final static int min = 1002;
		
		private static volatile WanAgainRsp[] _emptyArray;

		public static WanAgainRsp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new WanAgainRsp[0];
					}
				}
			}
			return _emptyArray;
		}

		public int result;

		public String msg;

		public String url;

		public WanAgainRsp() {
			clear();
		}

		public WanAgainRsp clear() {
			result = 0;
			msg = "";
			url = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(
				com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// A result of 0 is not sent, so a reader cannot tell an explicit 0 from a missing
			// field; both decode as 0.
			if (result != 0) {
				output.writeInt32(1, result);
			}
			if (!msg.equals("")) {
				output.writeString(2, msg);
			}
			if (!url.equals("")) {
				output.writeString(3, url);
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
			// Example: msg = "ok" adds 1 tag byte, 1 length byte and 2 UTF-8 bytes, 4 in all. A
			// 200-byte url adds 1 + 2 + 200 = 203, because the length 200 needs two varint bytes.
			if (!msg.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(2, msg);
			}
			if (!url.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(3, url);
			}
			return size;
		}

		@Override
		public WanAgainRsp mergeFrom(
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
					url = input.readString();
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
				return "WanAgainRsp";
			return str;
		}
	}

	/**
	 * Message with min 1003 carrying wanType, msg, url and aid in fields 1 to 4, with the int64
	 * aid last.
	 */
	public final static class WanAgainUnicast extends
			com.yymobile.core.ent.protos.EntMessageNano {

		// uint32 max_type = 7125;
		// uint32 min_type = 1003;
		
		public final static int none = 0;
		public final static int max = 7125;
		public final static int min = 1003;
		
		private static volatile WanAgainUnicast[] _emptyArray;

		public static WanAgainUnicast[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new WanAgainUnicast[0];
					}
				}
			}
			return _emptyArray;
		}

		public int wanType;

		public String msg;

		public String url;

		public long aid;

		public WanAgainUnicast() {
			clear();
		}

		public WanAgainUnicast clear() {
			wanType = 0;
			msg = "";
			url = "";
			aid = 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(
				com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (wanType != 0) {
				output.writeInt32(1, wanType);
			}
			if (!msg.equals("")) {
				output.writeString(2, msg);
			}
			if (!url.equals("")) {
				output.writeString(3, url);
			}
			// Fields are emitted in number order, so aid goes last as field 4; mergeFrom() matches
			// it with tag 32 = 4 << 3 | 0.
			if (aid != 0) {
				output.writeInt64(4, aid);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (wanType != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(1, wanType);
			}
			if (!msg.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(2, msg);
			}
			if (!url.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(3, url);
			}
			if (aid != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt64Size(4, aid);
			}
			return size;
		}

		@Override
		public WanAgainUnicast mergeFrom(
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
					wanType = input.readInt32();
					break;
				}
				// tag number 2, type 2.
				case 18: {
					msg = input.readString();
					break;
				}
				// tag number 3, type 2.
				case 26: {
					url = input.readString();
					break;
				}
				// tag number 4, type 0.
				case 32: {
					aid = input.readInt64();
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
				return "WanAgainUnicast";
			return str;
		}
	}

	/**
	 * Request with only two fields. targetUid is field 1 here, unlike WanAgainReq where it is
	 * field 2, so in this class tag 8 carries an int64.
	 */
	public final static class OpenMicReq extends
			com.yymobile.core.ent.protos.EntMessageNano {

		// uint32 max_type = 7125;
		// uint32 min_type = 1004;
		
		public final static int none = 0;
		public final static int max = 7125;
		public final static int min = 1004;
		
		private static volatile OpenMicReq[] _emptyArray;

		public static OpenMicReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new OpenMicReq[0];
					}
				}
			}
			return _emptyArray;
		}

		public long targetUid;

		public String targetNick;

		public OpenMicReq() {
			clear();
		}

		public OpenMicReq clear() {
			targetUid = 0;
			targetNick = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(
				com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// A targetUid of 0 is dropped from the output and reads back as the 0 set by clear().
			if (targetUid != 0) {
				output.writeInt64(1, targetUid);
			}
			if (!targetNick.equals("")) {
				output.writeString(2, targetNick);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (targetUid != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt64Size(1, targetUid);
			}
			if (!targetNick.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(2, targetNick);
			}
			return size;
		}

		@Override
		public OpenMicReq mergeFrom(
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
					targetUid = input.readInt64();
					break;
				}
				// tag number 2, type 2.
				case 18: {
					targetNick = input.readString();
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
				return "OpenMicReq";
			return str;
		}
	}

	/**
	 * Response with the same fields and field numbers as WanAgainRsp; only min 1005 tells the two
	 * apart.
	 */
	public final static class OpenMicRsp extends
			com.yymobile.core.ent.protos.EntMessageNano {

		// uint32 max_type = 7125;
		// uint32 min_type = 1005;
		
		public final static int none = 0;
		public final static int max = 7125;
		public final static int min = 1005;
		
		private static volatile OpenMicRsp[] _emptyArray;

		public static OpenMicRsp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new OpenMicRsp[0];
					}
				}
			}
			return _emptyArray;
		}

		public int result;

		public String msg;

		public String url;

		public OpenMicRsp() {
			clear();
		}

		public OpenMicRsp clear() {
			result = 0;
			msg = "";
			url = "";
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
			if (!url.equals("")) {
				output.writeString(3, url);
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
			if (!url.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(3, url);
			}
			return size;
		}

		@Override
		public OpenMicRsp mergeFrom(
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
					url = input.readString();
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
				return "OpenMicRsp";
			return str;
		}
	}

	/**
	 * Message with three int64 ids in fields 1 to 3, the strings nick and type in fields 4 and 5,
	 * and a string-to-string map in field 6.
	 */
	public final static class ChannelPubMsgBroadcast extends
			com.yymobile.core.ent.protos.EntMessageNano {

		// uint32 max_type = 7125;
		// uint32 min_type = 1006;
		
		public final static int none = 0;
		public final static int max = 7125;
		public final static int min = 1006;
		
		private static volatile ChannelPubMsgBroadcast[] _emptyArray;

		public static ChannelPubMsgBroadcast[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ChannelPubMsgBroadcast[0];
					}
				}
			}
			return _emptyArray;
		}

		public long sid;

		public long ssid;

		public long uid;

		public String nick;

		public String type;

		/**
		 * Stays null until a map entry is read or a caller assigns a map; while it is null,
		 * nothing is written for field 6.
		 */
		public java.util.Map<String, String> extInfo;

		public ChannelPubMsgBroadcast() {
			clear();
		}

		public ChannelPubMsgBroadcast clear() {
			sid = 0;
			ssid = 0;
			uid = 0;
			nick = "";
			type = "";
			// clear() drops the map reference rather than emptying the map, so a map obtained from
			// this field earlier keeps its entries.
			extInfo = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(
				com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (sid != 0) {
				output.writeInt64(1, sid);
			}
			if (ssid != 0) {
				output.writeInt64(2, ssid);
			}
			if (uid != 0) {
				output.writeInt64(3, uid);
			}
			if (!nick.equals("")) {
				output.writeString(4, nick);
			}
			if (!type.equals("")) {
				output.writeString(5, type);
			}
			// Each map entry is written as its own field-6 message; the two 9s give the key type
			// and the value type as string.
			if (extInfo != null) {
				com.google.protobuf.nano.InternalNano.serializeMapField(
						output, this.extInfo, 6, 9, 9);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (sid != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt64Size(1, sid);
			}
			if (ssid != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt64Size(2, ssid);
			}
			if (uid != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt64Size(3, uid);
			}
			if (!nick.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(4, nick);
			}
			if (!type.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(5, type);
			}
			// Counts the size of every map entry under field 6, using the same string key and
			// value types as writeTo().
			if (this.extInfo != null) {
				size += com.google.protobuf.nano.InternalNano
						.computeMapFieldSize(this.extInfo, 6, 9, 9);
			}
			return size;
		}

		@Override
		public ChannelPubMsgBroadcast mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			// The factory is fetched once per call and passed to mergeMapEntry, which uses it to
			// obtain the map that the entries go into.
			com.google.protobuf.nano.MapFactories.MapFactory mapFactory = com.google.protobuf.nano.MapFactories
					.getMapFactory();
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
					sid = input.readInt64();
					break;
				}
				// tag number 2, type 0.
				case 16: {
					ssid = input.readInt64();
					break;
				}
				// tag number 3, type 0.
				case 24: {
					uid = input.readInt64();
					break;
				}
				// tag number 4, type 2.
				case 34: {
					nick = input.readString();
					break;
				}
				// tag number 5, type 2.
				case 42: {
					type = input.readString();
					break;
				}
				// tag number 6, type 2.
				case 50: {
					// Each tag-50 record is one entry, with the key read under tag 10 (field 1,
					// wire type 2) and the value under tag 18 (field 2, wire type 2), both
					// strings; the null argument means the value is not a message. The returned
					// map is stored back, so entries accumulate across records and a repeated key
					// takes the later value.
					this.extInfo = com.google.protobuf.nano.InternalNano
							.mergeMapEntry(input, this.extInfo, mapFactory,
									9, 9, null, 10, 18);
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
				return "ChannelPubMsgBroadcast";
			return str;
		}
	}

}
