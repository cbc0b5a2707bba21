/*
 * Holds eight protocol-buffer message classes nested in one interface, each with public fields and
 * the same life cycle. clear() resets every field to its wire default. writeTo and
 * computeSerializedSize walk the fields in ascending field number and skip default values, so the
 * two must always agree. mergeFrom reads tags back into fields, overwriting scalars and appending
 * to the two repeated arrays. RecomTips and RecomCancelTips also expose their max and min
 * constants as Uint32 through getMaxType and getMinType.
 */
package com.yy.ent.mobile.anchor.recom.tips.domain.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.ent.protos.EntMessageNano;

import java.io.IOException;

/**
 * Serves only as a namespace: it declares no methods, and callers reach the messages as
 * AnchorBroadcastTips.RecomTips and so on.
 */
public interface AnchorBroadcastTips {
	/**
	 * Carries twelve numbered fields, one of them repeated (bgColor). Each tag is the field number
	 * shifted left three bits OR the wire type; e.g. content is field 2, length-delimited (type
	 * 2), so its tag is (2 << 3) | 2 = 18.
	 */
	public final static class RecomTips extends EntMessageNano {
		public static final int none = 0;
		/**
		 * max and min are returned, wrapped as Uint32, by getMaxType and getMinType;
		 * RecomCancelTips shares max but uses min 1002 instead of 1001.
		 */
		public static final int max = 7181;
		public static final int min = 1001;

		/**
		 * Shared zero-length array, created at most once; volatile so the double-checked lock in
		 * emptyArray publishes it fully to other threads.
		 */
		private static volatile RecomTips[] _emptyArray;

		/**
		 * The unlocked null test keeps later calls lock-free, and the second test inside
		 * InternalNano.LAZY_INIT_LOCK stops two racing threads from each creating an array, so
		 * every caller gets the same instance.
		 */
		public static RecomTips[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new RecomTips[0];
					}
				}
			}
			return _emptyArray;
		}

		public int code;
		public java.lang.String content;
		public java.lang.String contentColor;
		public java.lang.String icon;
		/**
		 * Repeated field 5: each non-null entry goes out as its own tag-42 record, and mergeFrom
		 * appends incoming entries rather than replacing the array.
		 */
		public java.lang.String[] bgColor;
		public int transRate;
		public java.lang.String tipsImg;
		public int tipsSecond;
		public java.lang.String description;
		public int type;
		public int descHeight;
		public int descWidth;

		/**
		 * Calling clear() puts every string at "" rather than null, which writeTo and
		 * computeSerializedSize rely on when they call equals on those fields.
		 */
		public RecomTips() {
			clear();
		}

		public RecomTips clear() {
			code = 0;
			content = "";
			contentColor = "";
			icon = "";
			// Uses the shared empty array from WireFormatNano instead of null, so an untouched
			// message writes and sizes zero bgColor records.
			bgColor = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
			transRate = 0;
			tipsImg = "";
			tipsSecond = 0;
			description = "";
			type = 0;
			descHeight = 0;
			descWidth = 0;
			// -1 marks the cached serialized size as not yet computed, so a value from before the
			// reset is not reused.
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (code != 0) {
				output.writeInt32(1, code);
			}
			if (!content.equals("")) {
				output.writeString(2, content);
			}
			if (!contentColor.equals("")) {
				output.writeString(3, contentColor);
			}
			if (!icon.equals("")) {
				output.writeString(4, icon);
			}
			// Null entries are skipped here and in the size loop alike; if only one of the loops
			// skipped them, the byte count would be wrong.
			if (bgColor != null && bgColor.length > 0) {
				for (int i = 0; i < bgColor.length; i++) {
					java.lang.String element = bgColor[i];
					if (element != null) {
						output.writeString(5, element);
					}
				}
			}
			if (transRate != 0) {
				output.writeInt32(6, transRate);
			}
			if (!tipsImg.equals("")) {
				output.writeString(7, tipsImg);
			}
			if (tipsSecond != 0) {
				output.writeInt32(8, tipsSecond);
			}
			if (!description.equals("")) {
				output.writeString(9, description);
			}
			if (type != 0) {
				output.writeInt32(10, type);
			}
			if (descHeight != 0) {
				output.writeInt32(11, descHeight);
			}
			if (descWidth != 0) {
				output.writeInt32(12, descWidth);
			}
			// The base-class output is written after the numbered fields, and
			// computeSerializedSize starts from the base-class size so both totals include it.
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (code != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, code);
			}
			if (!content.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, content);
			}
			if (!contentColor.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, contentColor);
			}
			if (!icon.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(4, icon);
			}
			if (bgColor != null && bgColor.length > 0) {
				int dataCount = 0;
				int dataSize = 0;
				for (int i = 0; i < bgColor.length; i++) {
					java.lang.String element = bgColor[i];
					if (element != null) {
						dataCount++;
						dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
					}
				}
				size += dataSize;
				// Each bgColor element costs one tag byte because tag 42 is below 128 and fits in
				// a single varint byte. E.g. entries "a" and "bc" give (1+1) + (1+2) data bytes
				// plus 2 tag bytes, 7 in all.
				size += 1 * dataCount;
			}
			if (transRate != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(6, transRate);
			}
			if (!tipsImg.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(7, tipsImg);
			}
			if (tipsSecond != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(8, tipsSecond);
			}
			if (!description.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(9, description);
			}
			if (type != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(10, type);
			}
			if (descHeight != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(11, descHeight);
			}
			if (descWidth != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(12, descWidth);
			}
			return size;
		}

		@Override
		public RecomTips mergeFrom(CodedInputByteBufferNano input) throws IOException {
			// Loops until readTag returns 0 at end of input, or until parseUnknownField returns
			// false on an end-group tag. Scalars overwrite, so the later value wins when merging;
			// call clear() first before parsing into a reused instance, or old bgColor entries
			// stay in front.
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					// Although the default label comes before the cases, Java only takes it when
					// no case matches; unknown fields are skipped and reading goes on.
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 8: {
						code = input.readInt32();
						break;
					}
					case 18: {
						content = input.readString();
						break;
					}
					case 26: {
						contentColor = input.readString();
						break;
					}
					case 34: {
						icon = input.readString();
						break;
					}
					case 42: {
						// Counts how many tag-42 records run back to back from the current one,
						// without consuming them, so the array grows only once. E.g. with 2
						// existing entries and 3 records, newArray has 5 slots; slots 0 and 1 are
						// copied, the loop fills 2 and 3, and slot 4 is read after the loop.
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
						int i = bgColor == null ? 0 : bgColor.length;
						java.lang.String[] newArray = new java.lang.String[i + arrayLength];
						if (i != 0) {
							System.arraycopy(bgColor, 0, newArray, 0, i);
						}
						// After each element the next tag is read and discarded, since the count
						// already showed it is another 42. The last element is read outside the
						// loop, so the tag after it is left for the outer readTag.
						for (; i < newArray.length - 1; i++) {
							newArray[i] = input.readString();
							tag = input.readTag();
						}
						newArray[i] = input.readString();
						bgColor = newArray;
						break;
					}
					case 48: {
						transRate = input.readInt32();
						break;
					}
					case 58: {
						tipsImg = input.readString();
						break;
					}
					case 64: {
						tipsSecond = input.readInt32();
						break;
					}
					case 74: {
						description = input.readString();
						break;
					}
					case 80: {
						type = input.readInt32();
						break;
					}
					case 88: {
						descHeight = input.readInt32();
						break;
					}
					case 96: {
						descWidth = input.readInt32();
						break;
					}
				}
			}
		}

		/**
		 * Wraps the max constant through Uint32.toUInt; getMinType does the same with min.
		 */
		public Uint32 getMaxType() {
			return Uint32.toUInt(max);
		}

		public Uint32 getMinType() {
			return Uint32.toUInt(min);
		}

		@Override
		public String toString() {
			String superString = super.toString();
			if (superString == null || superString.isEmpty()) {
				superString = "RecomTips";
			}
			return superString;
		}
	}

	/**
	 * Holds a single int32 field, code (field 1, tag 8 = (1 << 3) | 0); shares max 7181 with
	 * RecomTips but has min 1002.
	 */
	public final static class RecomCancelTips extends EntMessageNano {
		public static final int none = 0;
		public static final int max = 7181;
		public static final int min = 1002;

		private static volatile RecomCancelTips[] _emptyArray;

		public static RecomCancelTips[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new RecomCancelTips[0];
					}
				}
			}
			return _emptyArray;
		}

		public int code;

		public RecomCancelTips() {
			clear();
		}

		public RecomCancelTips clear() {
			code = 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// A code of 0 adds no bytes of its own, so such an instance writes only the base-class
			// output.
			if (code != 0) {
				output.writeInt32(1, code);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (code != 0) {
				// computeInt32Size counts one tag byte plus the varint. A negative value is
				// sign-extended to 64 bits and takes 10 bytes, so code = -1 adds 11 bytes while
				// code = 5 adds 2.
				size += CodedOutputByteBufferNano.computeInt32Size(1, code);
			}
			return size;
		}

		@Override
		public RecomCancelTips mergeFrom(CodedInputByteBufferNano input) throws IOException {
			// Same loop as RecomTips.mergeFrom; any tag other than 8 is skipped as unknown.
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 8: {
						code = input.readInt32();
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
			String superString = super.toString();
			if (superString == null || superString.isEmpty()) {
				superString = "RecomCancelTips";
			}
			return superString;
		}
	}

	/**
	 * Two fields: appName (field 1, tag 10 = (1 << 3) | 2) and uid as int64 (field 2, tag 16 = (2
	 * << 3) | 0).
	 */
	public final static class TestCancelReq extends EntMessageNano {
		private static volatile TestCancelReq[] _emptyArray;

		public static TestCancelReq[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new TestCancelReq[0];
					}
				}
			}
			return _emptyArray;
		}

		public java.lang.String appName;
		public long uid;

		public TestCancelReq() {
			clear();
		}

		public TestCancelReq clear() {
			appName = "";
			uid = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (!appName.equals("")) {
				output.writeString(1, appName);
			}
			if (uid != 0L) {
				// uid is written as a plain int64 varint, not zigzag, so a negative uid costs 10
				// bytes plus the tag.
				output.writeInt64(2, uid);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!appName.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, appName);
			}
			if (uid != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, uid);
			}
			return size;
		}

		@Override
		public TestCancelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						appName = input.readString();
						break;
					}
					case 16: {
						uid = input.readInt64();
						break;
					}
				}
			}
		}

		@Override
		public String toString() {
			String superString = super.toString();
			if (superString == null || superString.isEmpty()) {
				superString = "TestCancelReq";
			}
			return superString;
		}
	}

	/**
	 * Has the TestCancelReq fields with the same tags, plus castType (field 3, tag 24) and two
	 * booleans (fields 4 and 5).
	 */
	public final static class TestBroadcastReq extends EntMessageNano {
		private static volatile TestBroadcastReq[] _emptyArray;

		public static TestBroadcastReq[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new TestBroadcastReq[0];
					}
				}
			}
			return _emptyArray;
		}

		public java.lang.String appName;
		public long uid;
		public int castType;
		public boolean onlyContent;
		public boolean onlyIcon;

		public TestBroadcastReq() {
			clear();
		}

		public TestBroadcastReq clear() {
			appName = "";
			uid = 0L;
			castType = 0;
			onlyContent = false;
			onlyIcon = false;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (!appName.equals("")) {
				output.writeString(1, appName);
			}
			if (uid != 0L) {
				output.writeInt64(2, uid);
			}
			if (castType != 0) {
				output.writeInt32(3, castType);
			}
			// Booleans are written only when true, so false and absent both read back as false.
			if (onlyContent) {
				output.writeBool(4, onlyContent);
			}
			if (onlyIcon) {
				output.writeBool(5, onlyIcon);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!appName.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, appName);
			}
			if (uid != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, uid);
			}
			if (castType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(3, castType);
			}
			if (onlyContent) {
				// A true bool costs 2 bytes: one tag byte and one value byte.
				size += CodedOutputByteBufferNano.computeBoolSize(4, onlyContent);
			}
			if (onlyIcon) {
				size += CodedOutputByteBufferNano.computeBoolSize(5, onlyIcon);
			}
			return size;
		}

		@Override
		public TestBroadcastReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						appName = input.readString();
						break;
					}
					case 16: {
						uid = input.readInt64();
						break;
					}
					case 24: {
						castType = input.readInt32();
						break;
					}
					// Tags 32 and 40 are fields 4 and 5 with wire type 0: 4 << 3 = 32 and 5 << 3 =
					// 40.
					case 32: {
						onlyContent = input.readBool();
						break;
					}
					case 40: {
						onlyIcon = input.readBool();
						break;
					}
				}
			}
		}

		@Override
		public String toString() {
			String superString = super.toString();
			if (superString == null || superString.isEmpty()) {
				superString = "TestBroadcastReq";
			}
			return superString;
		}
	}

	/**
	 * Here uid is a repeated int64 (field 2), unlike the single uid in the other request classes.
	 */
	public final static class TipsAddReq extends EntMessageNano {
		private static volatile TipsAddReq[] _emptyArray;

		public static TipsAddReq[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new TipsAddReq[0];
					}
				}
			}
			return _emptyArray;
		}

		public java.lang.String appName;
		public long[] uid;
		public int castType;

		public TipsAddReq() {
			clear();
		}

		public TipsAddReq clear() {
			appName = "";
			uid = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
			castType = 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (!appName.equals("")) {
				output.writeString(1, appName);
			}
			// Each uid is written unpacked as its own tag-16 record; zero elements are still
			// written, since only the whole empty array is skipped.
			if (uid != null && uid.length > 0) {
				for (int i = 0; i < uid.length; i++) {
					output.writeInt64(2, uid[i]);
				}
			}
			if (castType != 0) {
				output.writeInt32(3, castType);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!appName.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, appName);
			}
			if (uid != null && uid.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < uid.length; i++) {
					long element = uid[i];
					dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
				}
				size += dataSize;
				// One tag byte per element, as tag 16 fits in one varint byte. E.g. uid = {1, 300}
				// gives 1 + 2 data bytes plus 2 tag bytes, 5 in all.
				size += 1 * uid.length;
			}
			if (castType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(3, castType);
			}
			return size;
		}

		@Override
		public TipsAddReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						appName = input.readString();
						break;
					}
					// Unpacked form: the same grow-once, read-next-tag scheme as bgColor in
					// RecomTips, keyed on tag 16.
					case 16: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
						int i = uid == null ? 0 : uid.length;
						long[] newArray = new long[i + arrayLength];
						if (i != 0) {
							System.arraycopy(uid, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++) {
							newArray[i] = input.readInt64();
							tag = input.readTag();
						}
						newArray[i] = input.readInt64();
						uid = newArray;
						break;
					}
					// Packed form of field 2 (wire type 2, tag 18): a length prefix, then varints
					// with no tags between them. writeTo only produces the unpacked form, but this
					// case lets either encoding be parsed.
					case 18: {
						int length = input.readRawVarint32();
						// pushLimit makes the input report its end after length bytes and returns
						// the previous limit. That limit must be restored with popLimit
						// afterwards, or the fields that follow would be cut off.
						int limit = input.pushLimit(length);
						int arrayLength = 0;
						int startPos = input.getPosition();
						// The first pass only counts varints up to the limit, then rewinds to
						// startPos so the second pass fills an array sized once. E.g. length 3
						// holding 1 and 300 counts 2 elements.
						while (input.getBytesUntilLimit() > 0) {
							input.readInt64();
							arrayLength++;
						}
						input.rewindToPosition(startPos);
						int i = uid == null ? 0 : uid.length;
						long[] newArray = new long[i + arrayLength];
						if (i != 0) {
							System.arraycopy(uid, 0, newArray, 0, i);
						}
						// Unlike the unpacked case, every element is read inside the loop, since
						// no tags sit between packed values.
						for (; i < newArray.length; i++) {
							newArray[i] = input.readInt64();
						}
						uid = newArray;
						input.popLimit(limit);
						break;
					}
					case 24: {
						castType = input.readInt32();
						break;
					}
				}
			}
		}

		@Override
		public String toString() {
			String superString = super.toString();
			if (superString == null || superString.isEmpty()) {
				superString = "TipsAddReq";
			}
			return superString;
		}
	}

	/**
	 * A two-field reply: result (field 1, tag 8) and message (field 2, tag 18), laid out exactly
	 * as in TipsCancelResp.
	 */
	public final static class TipsAddResp extends EntMessageNano {
		private static volatile TipsAddResp[] _emptyArray;

		public static TipsAddResp[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new TipsAddResp[0];
					}
				}
			}
			return _emptyArray;
		}

		public int result;
		public java.lang.String message;

		public TipsAddResp() {
			clear();
		}

		public TipsAddResp clear() {
			result = 0;
			message = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// A result of 0 is not written, so a receiver reads 0 both when 0 was sent and when
			// the field is missing.
			if (result != 0) {
				output.writeInt32(1, result);
			}
			if (!message.equals("")) {
				output.writeString(2, message);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (result != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, result);
			}
			if (!message.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, message);
			}
			return size;
		}

		@Override
		public TipsAddResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 8: {
						result = input.readInt32();
						break;
					}
					case 18: {
						message = input.readString();
						break;
					}
				}
			}
		}

		@Override
		public String toString() {
			String superString = super.toString();
			if (superString == null || superString.isEmpty()) {
				superString = "TipsAddResp";
			}
			return superString;
		}
	}

	/**
	 * Same fields and tags as TipsAddReq, except that uid is a single int64.
	 */
	public final static class TipsCancelReq extends EntMessageNano {
		private static volatile TipsCancelReq[] _emptyArray;

		public static TipsCancelReq[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new TipsCancelReq[0];
					}
				}
			}
			return _emptyArray;
		}

		public java.lang.String appName;
		public long uid;
		public int castType;

		public TipsCancelReq() {
			clear();
		}

		public TipsCancelReq clear() {
			appName = "";
			uid = 0L;
			castType = 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (!appName.equals("")) {
				output.writeString(1, appName);
			}
			if (uid != 0L) {
				output.writeInt64(2, uid);
			}
			if (castType != 0) {
				output.writeInt32(3, castType);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!appName.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, appName);
			}
			if (uid != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, uid);
			}
			if (castType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(3, castType);
			}
			return size;
		}

		@Override
		public TipsCancelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						appName = input.readString();
						break;
					}
					// If several tag-16 records arrive, each overwrites uid, so the last one wins;
					// a packed uid under tag 18 matches no case and is skipped as unknown.
					case 16: {
						uid = input.readInt64();
						break;
					}
					case 24: {
						castType = input.readInt32();
						break;
					}
				}
			}
		}

		@Override
		public String toString() {
			String superString = super.toString();
			if (superString == null || superString.isEmpty()) {
				superString = "TipsCancelReq";
			}
			return superString;
		}
	}

	/**
	 * Mirrors TipsAddResp field for field, so the same bytes parse into either class.
	 */
	public final static class TipsCancelResp extends EntMessageNano {
		private static volatile TipsCancelResp[] _emptyArray;

		public static TipsCancelResp[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new TipsCancelResp[0];
					}
				}
			}
			return _emptyArray;
		}

		public int result;
		public java.lang.String message;

		public TipsCancelResp() {
			clear();
		}

		public TipsCancelResp clear() {
			result = 0;
			message = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (result != 0) {
				output.writeInt32(1, result);
			}
			if (!message.equals("")) {
				output.writeString(2, message);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (result != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, result);
			}
			if (!message.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, message);
			}
			return size;
		}

		@Override
		public TipsCancelResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
			// Tag 8 fills result and tag 18 fills message; a repeated message record replaces the
			// earlier string.
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 8: {
						result = input.readInt32();
						break;
					}
					case 18: {
						message = input.readString();
						break;
					}
				}
			}
		}

		@Override
		public String toString() {
			String superString = super.toString();
			if (superString == null || superString.isEmpty()) {
				superString = "TipsCancelResp";
			}
			return superString;
		}
	}

}
