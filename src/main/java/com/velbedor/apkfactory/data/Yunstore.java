/*
 * Holds an immutable protocol buffer message with sixteen optional fields (ten strings and six
 * int32 values), the Builder that creates it, and the descriptor metadata both rely on for
 * reflection. Data enters through the Builder setters or through
 * Builder.mergeFrom(CodedInputStream), which reads tagged wire fields. buildPartial then copies
 * the values and presence bits into a new message, and getSerializedSize and writeTo turn them
 * back into bytes. Each field's presence is one bit in bitField0_: field n uses bit 1 << (n - 1).
 * The outer class's static block must run first, since it fills the descriptor and field accessor
 * table that getDescriptor and internalGetFieldAccessorTable return.
 */
package com.velbedor.apkfactory.data;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

/**
 * Holds only static members: the nested message, its read-only interface and the descriptor state.
 * The private constructor below keeps it from being instantiated.
 */
public final class Yunstore {
	private Yunstore() {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	/**
	 * Protobuf type {@code com.velbedor.apkfactory.data.Msg_Yunstore}
	 */
	public static final class Msg_Yunstore extends GeneratedMessage implements
			Msg_YunstoreOrBuilder {
		// Use Msg_Yunstore.newBuilder() to construct.
		private Msg_Yunstore(Builder builder) {
			// Called only from Builder.buildPartial, which then assigns every field and the
			// presence bits directly on the new object. The base constructor takes the builder's
			// unknown fields.
			super(builder);
		}

		/**
		 * Builds the shared default instance without touching the fields. The static block at the
		 * end of the message then calls initFields, so every string is empty, every int is zero,
		 * and no presence bit is set.
		 */
		private Msg_Yunstore(boolean noInit) {
		}

		/**
		 * Shared empty message, assigned once in the static block. mergeFrom compares against it
		 * by identity to skip work, and the Builder's string clear methods read their defaults
		 * from it.
		 */
		private static final Msg_Yunstore defaultInstance;

		public static Msg_Yunstore getDefaultInstance() {
			return defaultInstance;
		}

		public Msg_Yunstore getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Reads a static field of the outer class that the descriptor assigner fills during the
		 * outer class's static initialisation.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return Yunstore.internal_static_com_velbedor_apkfactory_data_Msg_Yunstore_descriptor;
		}

		/**
		 * Reflection-based library calls such as getField and setField go through this table to
		 * reach the typed accessors; its entries follow the name list given in the static block.
		 */
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return Yunstore.internal_static_com_velbedor_apkfactory_data_Msg_Yunstore_fieldAccessorTable;
		}

		/**
		 * Presence bits for the sixteen fields, from 0x1 for field 1 to 0x8000 for field 16. Only
		 * buildPartial sets them on a message. A clear bit means the getter returns the default
		 * and writeTo skips the field.
		 */
		private int bitField0_;
		// optional string storename = 1;
		public static final int STORENAME_FIELD_NUMBER = 1;
		/**
		 * Holds either a String or a ByteString. A parsed message starts with the raw bytes, and
		 * the getter pair below swaps in whichever form was last needed.
		 */
		private Object storename_;

		public boolean hasStorename() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * On first call after parsing, the field still holds a ByteString and is decoded here. The
		 * String is cached only when the bytes are valid UTF-8. Otherwise the ByteString stays, so
		 * writeTo emits the original bytes unchanged, and every later call decodes again.
		 */
		public String getStorename() {
			Object ref = storename_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (com.google.protobuf.Internal.isValidUtf8(bs)) {
					storename_ = s;
				}
				return s;
			}
		}

		/**
		 * Works the other way from getStorename: it encodes a cached String to UTF-8 once and
		 * keeps the ByteString, so repeated getSerializedSize and writeTo calls reuse it. Only
		 * serialization needs this form, which is why it is private.
		 */
		private ByteString getStorenameBytes() {
			Object ref = storename_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				storename_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional string storeimg = 2;
		public static final int STOREIMG_FIELD_NUMBER = 2;
		/**
		 * Same String-or-ByteString holder as storename_, with presence bit 0x2.
		 */
		private Object storeimg_;

		public boolean hasStoreimg() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/**
		 * Same decode-and-cache rule as getStorename: a String replaces the bytes only when they
		 * are valid UTF-8.
		 */
		public String getStoreimg() {
			Object ref = storeimg_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (com.google.protobuf.Internal.isValidUtf8(bs)) {
					storeimg_ = s;
				}
				return s;
			}
		}

		private ByteString getStoreimgBytes() {
			Object ref = storeimg_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				storeimg_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional int32 initialordernum = 3;
		public static final int INITIALORDERNUM_FIELD_NUMBER = 3;
		/**
		 * The int32 fields 3 to 8 are stored directly with no caching; their presence bits run
		 * from 0x4 to 0x80.
		 */
		private int initialordernum_;

		public boolean hasInitialordernum() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		/**
		 * Returns 0 both when the field was never set and when it was set to 0; only
		 * hasInitialordernum tells the two apart.
		 */
		public int getInitialordernum() {
			return initialordernum_;
		}

		// optional int32 readyordernum = 4;
		public static final int READYORDERNUM_FIELD_NUMBER = 4;
		private int readyordernum_;

		public boolean hasReadyordernum() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		/**
		 * Like the other int32 getters, this returns the default 0 when bit 0x8 is clear.
		 */
		public int getReadyordernum() {
			return readyordernum_;
		}

		// optional int32 todayordernum = 5;
		public static final int TODAYORDERNUM_FIELD_NUMBER = 5;
		private int todayordernum_;

		public boolean hasTodayordernum() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		public int getTodayordernum() {
			return todayordernum_;
		}

		// optional int32 returnordernum = 6;
		public static final int RETURNORDERNUM_FIELD_NUMBER = 6;
		/**
		 * Field 6, presence bit 0x20.
		 */
		private int returnordernum_;

		public boolean hasReturnordernum() {
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}

		public int getReturnordernum() {
			return returnordernum_;
		}

		// optional int32 evaluationnum = 7;
		public static final int EVALUATIONNUM_FIELD_NUMBER = 7;
		private int evaluationnum_;

		public boolean hasEvaluationnum() {
			return ((bitField0_ & 0x00000040) == 0x00000040);
		}

		public int getEvaluationnum() {
			return evaluationnum_;
		}

		// optional int32 todayturnover = 8;
		public static final int TODAYTURNOVER_FIELD_NUMBER = 8;
		/**
		 * Last int32 field, presence bit 0x80.
		 */
		private int todayturnover_;

		public boolean hasTodayturnover() {
			return ((bitField0_ & 0x00000080) == 0x00000080);
		}

		public int getTodayturnover() {
			return todayturnover_;
		}

		// optional string allturnover = 9;
		public static final int ALLTURNOVER_FIELD_NUMBER = 9;
		/**
		 * From field 9 onward all fields are strings again, with presence bits 0x100 through
		 * 0x8000.
		 */
		private Object allturnover_;

		public boolean hasAllturnover() {
			return ((bitField0_ & 0x00000100) == 0x00000100);
		}

		public String getAllturnover() {
			Object ref = allturnover_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (com.google.protobuf.Internal.isValidUtf8(bs)) {
					allturnover_ = s;
				}
				return s;
			}
		}

		private ByteString getAllturnoverBytes() {
			Object ref = allturnover_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				allturnover_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional string storecount = 10;
		public static final int STORECOUNT_FIELD_NUMBER = 10;
		private Object storecount_;

		public boolean hasStorecount() {
			return ((bitField0_ & 0x00000200) == 0x00000200);
		}

		/**
		 * Although the value is a count by name, it is stored and returned as text and is never
		 * parsed as a number here.
		 */
		public String getStorecount() {
			Object ref = storecount_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (com.google.protobuf.Internal.isValidUtf8(bs)) {
					storecount_ = s;
				}
				return s;
			}
		}

		private ByteString getStorecountBytes() {
			Object ref = storecount_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				storecount_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional string allowwithdraw = 11;
		public static final int ALLOWWITHDRAW_FIELD_NUMBER = 11;
		private Object allowwithdraw_;

		public boolean hasAllowwithdraw() {
			return ((bitField0_ & 0x00000400) == 0x00000400);
		}

		public String getAllowwithdraw() {
			Object ref = allowwithdraw_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (com.google.protobuf.Internal.isValidUtf8(bs)) {
					allowwithdraw_ = s;
				}
				return s;
			}
		}

		private ByteString getAllowwithdrawBytes() {
			Object ref = allowwithdraw_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				allowwithdraw_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional string ad_id = 12;
		public static final int AD_ID_FIELD_NUMBER = 12;
		/**
		 * The schema name ad_id becomes adId_ in Java; the field number stays 12 and the presence
		 * bit is 0x800.
		 */
		private Object adId_;

		public boolean hasAdId() {
			return ((bitField0_ & 0x00000800) == 0x00000800);
		}

		public String getAdId() {
			Object ref = adId_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (com.google.protobuf.Internal.isValidUtf8(bs)) {
					adId_ = s;
				}
				return s;
			}
		}

		private ByteString getAdIdBytes() {
			Object ref = adId_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				adId_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional string freight_free = 13;
		public static final int FREIGHT_FREE_FIELD_NUMBER = 13;
		/**
		 * Schema name freight_free, field 13, presence bit 0x1000.
		 */
		private Object freightFree_;

		public boolean hasFreightFree() {
			return ((bitField0_ & 0x00001000) == 0x00001000);
		}

		public String getFreightFree() {
			Object ref = freightFree_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (com.google.protobuf.Internal.isValidUtf8(bs)) {
					freightFree_ = s;
				}
				return s;
			}
		}

		private ByteString getFreightFreeBytes() {
			Object ref = freightFree_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				freightFree_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional string add_time = 14;
		public static final int ADD_TIME_FIELD_NUMBER = 14;
		/**
		 * Schema name add_time, field 14, bit 0x2000. The value is held as plain text; nothing
		 * here parses it as a time.
		 */
		private Object addTime_;

		public boolean hasAddTime() {
			return ((bitField0_ & 0x00002000) == 0x00002000);
		}

		public String getAddTime() {
			Object ref = addTime_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (com.google.protobuf.Internal.isValidUtf8(bs)) {
					addTime_ = s;
				}
				return s;
			}
		}

		private ByteString getAddTimeBytes() {
			Object ref = addTime_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				addTime_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional string distance = 15;
		public static final int DISTANCE_FIELD_NUMBER = 15;
		/**
		 * Field 15, bit 0x4000. The value is held as a string, not as a number.
		 */
		private Object distance_;

		public boolean hasDistance() {
			return ((bitField0_ & 0x00004000) == 0x00004000);
		}

		public String getDistance() {
			Object ref = distance_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (com.google.protobuf.Internal.isValidUtf8(bs)) {
					distance_ = s;
				}
				return s;
			}
		}

		private ByteString getDistanceBytes() {
			Object ref = distance_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				distance_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional string storeid = 16;
		public static final int STOREID_FIELD_NUMBER = 16;
		/**
		 * Field 16 takes the highest presence bit used, 0x8000.
		 */
		private Object storeid_;

		public boolean hasStoreid() {
			return ((bitField0_ & 0x00008000) == 0x00008000);
		}

		public String getStoreid() {
			Object ref = storeid_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (com.google.protobuf.Internal.isValidUtf8(bs)) {
					storeid_ = s;
				}
				return s;
			}
		}

		private ByteString getStoreidBytes() {
			Object ref = storeid_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				storeid_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * Runs only for the default instance; built messages get every field from buildPartial
		 * instead. bitField0_ stays zero, so no field counts as present.
		 */
		private void initFields() {
			storename_ = "";
			storeimg_ = "";
			initialordernum_ = 0;
			readyordernum_ = 0;
			todayordernum_ = 0;
			returnordernum_ = 0;
			evaluationnum_ = 0;
			todayturnover_ = 0;
			allturnover_ = "";
			storecount_ = "";
			allowwithdraw_ = "";
			adId_ = "";
			freightFree_ = "";
			addTime_ = "";
			distance_ = "";
			storeid_ = "";
		}

		/**
		 * -1 means not yet computed, 1 means true and 0 means false.
		 */
		private byte memoizedIsInitialized = -1;

		/**
		 * This message has no required fields and nothing else is checked, so the first call
		 * stores 1 and every call returns true.
		 */
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(com.google.protobuf.CodedOutputStream output)
				throws java.io.IOException {
			// Fills the size memo before writing; the writes below do not read the result. Fields
			// go out in ascending field number, and only when their bit is set, so a field
			// explicitly set to "" or 0 is still written.
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// Strings are written as length-delimited bytes through getStorenameBytes, which
				// also caches the UTF-8 form for later calls.
				output.writeBytes(1, getStorenameBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeBytes(2, getStoreimgBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				// writeInt32 uses varint encoding, so a negative value takes ten bytes on the
				// wire, while small non-negative values take one.
				output.writeInt32(3, initialordernum_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeInt32(4, readyordernum_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeInt32(5, todayordernum_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				output.writeInt32(6, returnordernum_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				output.writeInt32(7, evaluationnum_);
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				output.writeInt32(8, todayturnover_);
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				output.writeBytes(9, getAllturnoverBytes());
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				output.writeBytes(10, getStorecountBytes());
			}
			if (((bitField0_ & 0x00000400) == 0x00000400)) {
				output.writeBytes(11, getAllowwithdrawBytes());
			}
			if (((bitField0_ & 0x00000800) == 0x00000800)) {
				output.writeBytes(12, getAdIdBytes());
			}
			if (((bitField0_ & 0x00001000) == 0x00001000)) {
				output.writeBytes(13, getFreightFreeBytes());
			}
			if (((bitField0_ & 0x00002000) == 0x00002000)) {
				output.writeBytes(14, getAddTimeBytes());
			}
			if (((bitField0_ & 0x00004000) == 0x00004000)) {
				output.writeBytes(15, getDistanceBytes());
			}
			if (((bitField0_ & 0x00008000) == 0x00008000)) {
				// Field 16's tag, (16 << 3) | 2 = 130, is written as two varint bytes, unlike
				// fields 1 to 15.
				output.writeBytes(16, getStoreidBytes());
			}
			// Fields the parser did not recognise are written after the known ones, so they
			// survive a parse and re-serialize round trip.
			getUnknownFields().writeTo(output);
		}

		/**
		 * -1 marks the size as not computed. Caching holds because no code here changes a built
		 * message's values after buildPartial.
		 */
		private int memoizedSerializedSize = -1;

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			// Each set field adds its tag, its length prefix if any, and its payload. For example,
			// storename "ab" alone gives 1 tag byte + 1 length byte + 2 data bytes = 4.
			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(1, getStorenameBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(2, getStoreimgBytes());
			}
			// computeInt32Size matches writeInt32: 1 tag byte plus 1 to 5 varint bytes for
			// non-negative values, or 10 for negatives. So initialordernum 300 costs 1 + 2 = 3.
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += com.google.protobuf.CodedOutputStream
						.computeInt32Size(3, initialordernum_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += com.google.protobuf.CodedOutputStream
						.computeInt32Size(4, readyordernum_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += com.google.protobuf.CodedOutputStream
						.computeInt32Size(5, todayordernum_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += com.google.protobuf.CodedOutputStream
						.computeInt32Size(6, returnordernum_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				size += com.google.protobuf.CodedOutputStream
						.computeInt32Size(7, evaluationnum_);
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				size += com.google.protobuf.CodedOutputStream
						.computeInt32Size(8, todayturnover_);
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(9, getAllturnoverBytes());
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(10, getStorecountBytes());
			}
			if (((bitField0_ & 0x00000400) == 0x00000400)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(11, getAllowwithdrawBytes());
			}
			if (((bitField0_ & 0x00000800) == 0x00000800)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(12, getAdIdBytes());
			}
			if (((bitField0_ & 0x00001000) == 0x00001000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(13, getFreightFreeBytes());
			}
			if (((bitField0_ & 0x00002000) == 0x00002000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(14, getAddTimeBytes());
			}
			if (((bitField0_ & 0x00004000) == 0x00004000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(15, getDistanceBytes());
			}
			// With storeid "x", the size adds 2 tag bytes for tag 130, 1 length byte and 1 data
			// byte, for 4 in total.
			if (((bitField0_ & 0x00008000) == 0x00008000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(16, getStoreidBytes());
			}
			// The unknown fields are counted here, so the cached size matches exactly what writeTo
			// emits.
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		protected Object writeReplace()
				throws java.io.ObjectStreamException {
			// Hands Java serialization over to the library's replacement object instead of writing
			// these fields directly.
			return super.writeReplace();
		}

		public static Msg_Yunstore parseFrom(ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			// Every parseFrom variant runs a fresh builder through mergeFrom and then buildParsed.
			// Absent fields never cause failure, but malformed wire data throws
			// InvalidProtocolBufferException.
			return newBuilder().mergeFrom(data).buildParsed();
		}

		public static Msg_Yunstore parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			// The registry is handed to the parser for extension lookup during mergeFrom.
			return newBuilder().mergeFrom(data, extensionRegistry)
					.buildParsed();
		}

		public static Msg_Yunstore parseFrom(byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data).buildParsed();
		}

		public static Msg_Yunstore parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data, extensionRegistry)
					.buildParsed();
		}

		public static Msg_Yunstore parseFrom(java.io.InputStream input)
				throws java.io.IOException {
			// Reads the stream until it ends, treating all remaining bytes as one message.
			return newBuilder().mergeFrom(input).buildParsed();
		}

		public static Msg_Yunstore parseFrom(java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		public static Msg_Yunstore parseDelimitedFrom(
				java.io.InputStream input)
				throws java.io.IOException {
			// Reads a varint length prefix and then exactly that many bytes, so several messages
			// can follow one another on one stream.
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) {
				return builder.buildParsed();
			} else {
				// A null return, rather than an exception, signals that the stream held no further
				// message; reading loops should stop on it.
				return null;
			}
		}

		public static Msg_Yunstore parseDelimitedFrom(
				java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static Msg_Yunstore parseFrom(
				CodedInputStream input) throws java.io.IOException {
			// Reads tags from the coded stream until a zero tag or an end-group tag stops the loop
			// in Builder.mergeFrom.
			return newBuilder().mergeFrom(input).buildParsed();
		}

		public static Msg_Yunstore parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(Msg_Yunstore prototype) {
			// Copies only the prototype's set fields and unknown fields; fields whose bits are
			// clear stay at the builder's defaults.
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			// Changes made to the returned builder never alter this message, because buildPartial
			// makes a new one.
			return newBuilder(this);
		}

		@Override
		protected Builder newBuilderForType(
				GeneratedMessage.BuilderParent parent) {
			// Used by the library when this message is nested inside a parent builder, so that
			// onChanged calls can reach the parent.
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Protobuf type {@code com.velbedor.apkfactory.data.Msg_Yunstore}
		 */
		public static final class Builder extends GeneratedMessage.Builder<Builder>
				implements Msg_YunstoreOrBuilder {
			public static final Descriptors.Descriptor getDescriptor() {
				// Same outer static field as the message's getDescriptor, so the message and the
				// builder share one descriptor.
				return Yunstore.internal_static_com_velbedor_apkfactory_data_Msg_Yunstore_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return Yunstore.internal_static_com_velbedor_apkfactory_data_Msg_Yunstore_fieldAccessorTable;
			}

			// Construct using Msg_Yunstore.newBuilder()
			private Builder() {
				// The Builder keeps its own copies of every field and its own presence bits.
				// buildPartial snapshots them into a new message, so the builder can keep being
				// changed afterwards.
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
				}
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * super.clear() also drops the unknown fields. Each field is then reset to "" or 0 and
			 * its bit cleared, so the next build writes nothing but any fields set after this
			 * call.
			 */
			public Builder clear() {
				super.clear();
				storename_ = "";
				bitField0_ = (bitField0_ & ~0x00000001);
				storeimg_ = "";
				bitField0_ = (bitField0_ & ~0x00000002);
				initialordernum_ = 0;
				bitField0_ = (bitField0_ & ~0x00000004);
				readyordernum_ = 0;
				bitField0_ = (bitField0_ & ~0x00000008);
				todayordernum_ = 0;
				bitField0_ = (bitField0_ & ~0x00000010);
				returnordernum_ = 0;
				bitField0_ = (bitField0_ & ~0x00000020);
				evaluationnum_ = 0;
				bitField0_ = (bitField0_ & ~0x00000040);
				todayturnover_ = 0;
				bitField0_ = (bitField0_ & ~0x00000080);
				allturnover_ = "";
				bitField0_ = (bitField0_ & ~0x00000100);
				storecount_ = "";
				bitField0_ = (bitField0_ & ~0x00000200);
				allowwithdraw_ = "";
				bitField0_ = (bitField0_ & ~0x00000400);
				adId_ = "";
				bitField0_ = (bitField0_ & ~0x00000800);
				freightFree_ = "";
				bitField0_ = (bitField0_ & ~0x00001000);
				addTime_ = "";
				bitField0_ = (bitField0_ & ~0x00002000);
				distance_ = "";
				bitField0_ = (bitField0_ & ~0x00004000);
				storeid_ = "";
				bitField0_ = (bitField0_ & ~0x00008000);
				return this;
			}

			public Builder clone() {
				// Builds a partial message and merges it into a fresh builder, so only set fields
				// and unknown fields carry over.
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return Msg_Yunstore.getDescriptor();
			}

			public Msg_Yunstore getDefaultInstanceForType() {
				return Msg_Yunstore.getDefaultInstance();
			}

			public Msg_Yunstore build() {
				// With no required fields, the isInitialized check always passes, so build never
				// throws here.
				Msg_Yunstore result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			private Msg_Yunstore buildParsed()
					throws com.google.protobuf.InvalidProtocolBufferException {
				// Same as build, but an uninitialised result would surface as
				// InvalidProtocolBufferException, the type the parseFrom methods declare.
				Msg_Yunstore result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result)
							.asInvalidProtocolBufferException();
				}
				return result;
			}

			public Msg_Yunstore buildPartial() {
				Msg_Yunstore result = new Msg_Yunstore(this);
				// Every value is copied whether or not its bit is set, because clear and the field
				// initialisers keep unset fields at defaults. Only bits 0x1 to 0x8000 are carried
				// into the result.
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				// The String or ByteString object is shared rather than re-encoded. Both types are
				// immutable, so later builder changes cannot reach the built message.
				result.storename_ = storename_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.storeimg_ = storeimg_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.initialordernum_ = initialordernum_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.readyordernum_ = readyordernum_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				result.todayordernum_ = todayordernum_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000020;
				}
				result.returnordernum_ = returnordernum_;
				if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
					to_bitField0_ |= 0x00000040;
				}
				result.evaluationnum_ = evaluationnum_;
				if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
					to_bitField0_ |= 0x00000080;
				}
				result.todayturnover_ = todayturnover_;
				if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
					to_bitField0_ |= 0x00000100;
				}
				result.allturnover_ = allturnover_;
				if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
					to_bitField0_ |= 0x00000200;
				}
				result.storecount_ = storecount_;
				if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
					to_bitField0_ |= 0x00000400;
				}
				result.allowwithdraw_ = allowwithdraw_;
				if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
					to_bitField0_ |= 0x00000800;
				}
				result.adId_ = adId_;
				if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
					to_bitField0_ |= 0x00001000;
				}
				result.freightFree_ = freightFree_;
				if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
					to_bitField0_ |= 0x00002000;
				}
				result.addTime_ = addTime_;
				if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
					to_bitField0_ |= 0x00004000;
				}
				result.distance_ = distance_;
				if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
					to_bitField0_ |= 0x00008000;
				}
				result.storeid_ = storeid_;
				result.bitField0_ = to_bitField0_;
				// Lets the builder base record that a message was produced from this builder.
				onBuilt();
				return result;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				// A Msg_Yunstore takes the typed path below; any other Message goes through the
				// base class's descriptor-driven merge.
				if (other instanceof Msg_Yunstore) {
					return mergeFrom((Msg_Yunstore) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(Msg_Yunstore other) {
				// The identity check quickly skips the shared empty message, which has no set
				// fields anyway. Each field set in other overwrites the builder's value, unset
				// ones leave it unchanged, and unknown fields are merged rather than replaced.
				if (other == Msg_Yunstore.getDefaultInstance())
					return this;
				if (other.hasStorename()) {
					// getStorename on other decodes any raw bytes to a String, so string values
					// always reach the builder through the String setters.
					setStorename(other.getStorename());
				}
				if (other.hasStoreimg()) {
					setStoreimg(other.getStoreimg());
				}
				if (other.hasInitialordernum()) {
					setInitialordernum(other.getInitialordernum());
				}
				if (other.hasReadyordernum()) {
					setReadyordernum(other.getReadyordernum());
				}
				if (other.hasTodayordernum()) {
					setTodayordernum(other.getTodayordernum());
				}
				if (other.hasReturnordernum()) {
					setReturnordernum(other.getReturnordernum());
				}
				if (other.hasEvaluationnum()) {
					setEvaluationnum(other.getEvaluationnum());
				}
				if (other.hasTodayturnover()) {
					setTodayturnover(other.getTodayturnover());
				}
				if (other.hasAllturnover()) {
					setAllturnover(other.getAllturnover());
				}
				if (other.hasStorecount()) {
					setStorecount(other.getStorecount());
				}
				if (other.hasAllowwithdraw()) {
					setAllowwithdraw(other.getAllowwithdraw());
				}
				if (other.hasAdId()) {
					setAdId(other.getAdId());
				}
				if (other.hasFreightFree()) {
					setFreightFree(other.getFreightFree());
				}
				if (other.hasAddTime()) {
					setAddTime(other.getAddTime());
				}
				if (other.hasDistance()) {
					setDistance(other.getDistance());
				}
				if (other.hasStoreid()) {
					setStoreid(other.getStoreid());
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				// Always true because no field is required, so build and buildParsed never reject
				// a builder.
				return true;
			}

			public Builder mergeFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				// Starts from the builder's current unknown fields, so repeated merges add to them
				// instead of replacing them.
				com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet
						.newBuilder(this.getUnknownFields());
				while (true) {
					// readTag returns 0 at end of input. Any other tag is the field number shifted
					// left by three plus the wire type, so case 10 is field 1 with type 2
					// (length-delimited) and case 24 is field 3 with type 0 (varint).
					int tag = input.readTag();
					switch (tag) {
					case 0:
						this.setUnknownFields(unknownFields.build());
						onChanged();
						return this;
					default: {
						// Tags not matched below, including a known field number sent with an
						// unexpected wire type, go into the unknown-field set. parseUnknownField
						// returns false on an end-group tag, which also ends this message.
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							this.setUnknownFields(unknownFields.build());
							onChanged();
							return this;
						}
						break;
					}
					case 10: {
						// If the same field appears twice, the later value overwrites the earlier
						// one, and the bit stays set.
						bitField0_ |= 0x00000001;
						// Stored as a raw ByteString with no UTF-8 check; decoding waits until a
						// getter asks for the String.
						storename_ = input.readBytes();
						break;
					}
					case 18: {
						bitField0_ |= 0x00000002;
						storeimg_ = input.readBytes();
						break;
					}
					case 24: {
						bitField0_ |= 0x00000004;
						// readInt32 reads a varint, so a value sent as a ten-byte negative number
						// is truncated back to its 32-bit form.
						initialordernum_ = input.readInt32();
						break;
					}
					case 32: {
						bitField0_ |= 0x00000008;
						readyordernum_ = input.readInt32();
						break;
					}
					case 40: {
						bitField0_ |= 0x00000010;
						todayordernum_ = input.readInt32();
						break;
					}
					case 48: {
						bitField0_ |= 0x00000020;
						returnordernum_ = input.readInt32();
						break;
					}
					case 56: {
						bitField0_ |= 0x00000040;
						evaluationnum_ = input.readInt32();
						break;
					}
					case 64: {
						bitField0_ |= 0x00000080;
						todayturnover_ = input.readInt32();
						break;
					}
					case 74: {
						bitField0_ |= 0x00000100;
						allturnover_ = input.readBytes();
						break;
					}
					case 82: {
						bitField0_ |= 0x00000200;
						storecount_ = input.readBytes();
						break;
					}
					case 90: {
						bitField0_ |= 0x00000400;
						allowwithdraw_ = input.readBytes();
						break;
					}
					case 98: {
						bitField0_ |= 0x00000800;
						adId_ = input.readBytes();
						break;
					}
					case 106: {
						bitField0_ |= 0x00001000;
						freightFree_ = input.readBytes();
						break;
					}
					case 114: {
						bitField0_ |= 0x00002000;
						addTime_ = input.readBytes();
						break;
					}
					case 122: {
						bitField0_ |= 0x00004000;
						distance_ = input.readBytes();
						break;
					}
					case 130: {
						// Field 16 arrives as tag (16 << 3) | 2 = 130, the only tag in this
						// message that needs two varint bytes.
						bitField0_ |= 0x00008000;
						storeid_ = input.readBytes();
						break;
					}
					}
				}
			}

			/**
			 * The builder's own presence bits, using the same masks as the message's bitField0_.
			 * buildPartial copies them across.
			 */
			private int bitField0_;

			// optional string storename = 1;
			private Object storename_ = "";

			public boolean hasStorename() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * Unlike the message getter, this stores the decoded String without checking UTF-8
			 * validity, so later builds carry the decoded text.
			 */
			public String getStorename() {
				Object ref = storename_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					storename_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public Builder setStorename(String value) {
				// Null is rejected with NullPointerException. An empty string is accepted and
				// still sets the presence bit, so it will be serialized.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				storename_ = value;
				onChanged();
				return this;
			}

			public Builder clearStorename() {
				bitField0_ = (bitField0_ & ~0x00000001);
				// Takes the default from the shared default instance, which initFields set to "".
				storename_ = getDefaultInstance().getStorename();
				onChanged();
				return this;
			}

			/**
			 * Stores the bytes as given with no UTF-8 check; a later getStorename on the builder
			 * decodes and caches them.
			 */
			void setStorename(ByteString value) {
				bitField0_ |= 0x00000001;
				storename_ = value;
				onChanged();
			}

			// optional string storeimg = 2;
			private Object storeimg_ = "";

			public boolean hasStoreimg() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			public String getStoreimg() {
				Object ref = storeimg_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					storeimg_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public Builder setStoreimg(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				storeimg_ = value;
				onChanged();
				return this;
			}

			public Builder clearStoreimg() {
				bitField0_ = (bitField0_ & ~0x00000002);
				storeimg_ = getDefaultInstance().getStoreimg();
				onChanged();
				return this;
			}

			void setStoreimg(ByteString value) {
				bitField0_ |= 0x00000002;
				storeimg_ = value;
				onChanged();
			}

			// optional int32 initialordernum = 3;
			private int initialordernum_;

			public boolean hasInitialordernum() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			public int getInitialordernum() {
				return initialordernum_;
			}

			/**
			 * Any int value is accepted, including negatives, which cost ten bytes when written.
			 */
			public Builder setInitialordernum(int value) {
				bitField0_ |= 0x00000004;
				initialordernum_ = value;
				onChanged();
				return this;
			}

			public Builder clearInitialordernum() {
				// Clears the bit and restores 0, so hasInitialordernum turns false and the field
				// is not serialized.
				bitField0_ = (bitField0_ & ~0x00000004);
				initialordernum_ = 0;
				onChanged();
				return this;
			}

			// optional int32 readyordernum = 4;
			private int readyordernum_;

			public boolean hasReadyordernum() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			public int getReadyordernum() {
				return readyordernum_;
			}

			public Builder setReadyordernum(int value) {
				bitField0_ |= 0x00000008;
				readyordernum_ = value;
				onChanged();
				return this;
			}

			public Builder clearReadyordernum() {
				bitField0_ = (bitField0_ & ~0x00000008);
				readyordernum_ = 0;
				onChanged();
				return this;
			}

			// optional int32 todayordernum = 5;
			private int todayordernum_;

			public boolean hasTodayordernum() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}

			public int getTodayordernum() {
				return todayordernum_;
			}

			public Builder setTodayordernum(int value) {
				bitField0_ |= 0x00000010;
				todayordernum_ = value;
				onChanged();
				return this;
			}

			public Builder clearTodayordernum() {
				bitField0_ = (bitField0_ & ~0x00000010);
				todayordernum_ = 0;
				onChanged();
				return this;
			}

			// optional int32 returnordernum = 6;
			private int returnordernum_;

			public boolean hasReturnordernum() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}

			public int getReturnordernum() {
				return returnordernum_;
			}

			/**
			 * Same pattern as the other int setters: the bit is set even for 0, so an explicit 0
			 * is written.
			 */
			public Builder setReturnordernum(int value) {
				bitField0_ |= 0x00000020;
				returnordernum_ = value;
				onChanged();
				return this;
			}

			public Builder clearReturnordernum() {
				bitField0_ = (bitField0_ & ~0x00000020);
				returnordernum_ = 0;
				onChanged();
				return this;
			}

			// optional int32 evaluationnum = 7;
			private int evaluationnum_;

			public boolean hasEvaluationnum() {
				return ((bitField0_ & 0x00000040) == 0x00000040);
			}

			public int getEvaluationnum() {
				return evaluationnum_;
			}

			public Builder setEvaluationnum(int value) {
				bitField0_ |= 0x00000040;
				evaluationnum_ = value;
				onChanged();
				return this;
			}

			public Builder clearEvaluationnum() {
				bitField0_ = (bitField0_ & ~0x00000040);
				evaluationnum_ = 0;
				onChanged();
				return this;
			}

			// optional int32 todayturnover = 8;
			private int todayturnover_;

			public boolean hasTodayturnover() {
				return ((bitField0_ & 0x00000080) == 0x00000080);
			}

			public int getTodayturnover() {
				return todayturnover_;
			}

			public Builder setTodayturnover(int value) {
				bitField0_ |= 0x00000080;
				todayturnover_ = value;
				onChanged();
				return this;
			}

			public Builder clearTodayturnover() {
				bitField0_ = (bitField0_ & ~0x00000080);
				todayturnover_ = 0;
				onChanged();
				return this;
			}

			// optional string allturnover = 9;
			private Object allturnover_ = "";

			public boolean hasAllturnover() {
				return ((bitField0_ & 0x00000100) == 0x00000100);
			}

			public String getAllturnover() {
				Object ref = allturnover_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					allturnover_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * Same null rule as setStorename; the value is stored as text and no number check is
			 * made.
			 */
			public Builder setAllturnover(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000100;
				allturnover_ = value;
				onChanged();
				return this;
			}

			public Builder clearAllturnover() {
				bitField0_ = (bitField0_ & ~0x00000100);
				allturnover_ = getDefaultInstance().getAllturnover();
				onChanged();
				return this;
			}

			void setAllturnover(ByteString value) {
				bitField0_ |= 0x00000100;
				allturnover_ = value;
				onChanged();
			}

			// optional string storecount = 10;
			private Object storecount_ = "";

			public boolean hasStorecount() {
				return ((bitField0_ & 0x00000200) == 0x00000200);
			}

			public String getStorecount() {
				Object ref = storecount_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					storecount_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public Builder setStorecount(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000200;
				storecount_ = value;
				onChanged();
				return this;
			}

			public Builder clearStorecount() {
				bitField0_ = (bitField0_ & ~0x00000200);
				storecount_ = getDefaultInstance().getStorecount();
				onChanged();
				return this;
			}

			void setStorecount(ByteString value) {
				bitField0_ |= 0x00000200;
				storecount_ = value;
				onChanged();
			}

			// optional string allowwithdraw = 11;
			private Object allowwithdraw_ = "";

			public boolean hasAllowwithdraw() {
				return ((bitField0_ & 0x00000400) == 0x00000400);
			}

			public String getAllowwithdraw() {
				Object ref = allowwithdraw_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					allowwithdraw_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * Null throws; any other string, empty or not, sets bit 0x400.
			 */
			public Builder setAllowwithdraw(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000400;
				allowwithdraw_ = value;
				onChanged();
				return this;
			}

			public Builder clearAllowwithdraw() {
				bitField0_ = (bitField0_ & ~0x00000400);
				allowwithdraw_ = getDefaultInstance().getAllowwithdraw();
				onChanged();
				return this;
			}

			void setAllowwithdraw(ByteString value) {
				bitField0_ |= 0x00000400;
				allowwithdraw_ = value;
				onChanged();
			}

			// optional string ad_id = 12;
			private Object adId_ = "";

			public boolean hasAdId() {
				return ((bitField0_ & 0x00000800) == 0x00000800);
			}

			public String getAdId() {
				Object ref = adId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					adId_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * Stored under Java name adId_ but serialized as field 12.
			 */
			public Builder setAdId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000800;
				adId_ = value;
				onChanged();
				return this;
			}

			public Builder clearAdId() {
				bitField0_ = (bitField0_ & ~0x00000800);
				adId_ = getDefaultInstance().getAdId();
				onChanged();
				return this;
			}

			void setAdId(ByteString value) {
				bitField0_ |= 0x00000800;
				adId_ = value;
				onChanged();
			}

			// optional string freight_free = 13;
			private Object freightFree_ = "";

			public boolean hasFreightFree() {
				return ((bitField0_ & 0x00001000) == 0x00001000);
			}

			public String getFreightFree() {
				Object ref = freightFree_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					freightFree_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public Builder setFreightFree(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00001000;
				freightFree_ = value;
				onChanged();
				return this;
			}

			public Builder clearFreightFree() {
				bitField0_ = (bitField0_ & ~0x00001000);
				freightFree_ = getDefaultInstance().getFreightFree();
				onChanged();
				return this;
			}

			void setFreightFree(ByteString value) {
				bitField0_ |= 0x00001000;
				freightFree_ = value;
				onChanged();
			}

			// optional string add_time = 14;
			private Object addTime_ = "";

			public boolean hasAddTime() {
				return ((bitField0_ & 0x00002000) == 0x00002000);
			}

			public String getAddTime() {
				Object ref = addTime_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					addTime_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * The value is stored as given; no date or time format is checked.
			 */
			public Builder setAddTime(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00002000;
				addTime_ = value;
				onChanged();
				return this;
			}

			public Builder clearAddTime() {
				bitField0_ = (bitField0_ & ~0x00002000);
				addTime_ = getDefaultInstance().getAddTime();
				onChanged();
				return this;
			}

			void setAddTime(ByteString value) {
				bitField0_ |= 0x00002000;
				addTime_ = value;
				onChanged();
			}

			// optional string distance = 15;
			private Object distance_ = "";

			public boolean hasDistance() {
				return ((bitField0_ & 0x00004000) == 0x00004000);
			}

			public String getDistance() {
				Object ref = distance_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					distance_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public Builder setDistance(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00004000;
				distance_ = value;
				onChanged();
				return this;
			}

			public Builder clearDistance() {
				bitField0_ = (bitField0_ & ~0x00004000);
				distance_ = getDefaultInstance().getDistance();
				onChanged();
				return this;
			}

			void setDistance(ByteString value) {
				bitField0_ |= 0x00004000;
				distance_ = value;
				onChanged();
			}

			// optional string storeid = 16;
			private Object storeid_ = "";

			public boolean hasStoreid() {
				return ((bitField0_ & 0x00008000) == 0x00008000);
			}

			public String getStoreid() {
				Object ref = storeid_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					storeid_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * Null throws; otherwise bit 0x8000 is set, and on the wire the field takes the
			 * two-byte tag 130.
			 */
			public Builder setStoreid(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00008000;
				storeid_ = value;
				onChanged();
				return this;
			}

			public Builder clearStoreid() {
				// Restores "" from the default instance and clears bit 0x8000.
				bitField0_ = (bitField0_ & ~0x00008000);
				storeid_ = getDefaultInstance().getStoreid();
				onChanged();
				return this;
			}

			/**
			 * Raw-byte counterpart of setStoreid; like the others it skips UTF-8 validation.
			 */
			void setStoreid(ByteString value) {
				bitField0_ |= 0x00008000;
				storeid_ = value;
				onChanged();
			}
		}

		static {
			// Runs when the message class loads. The shared default instance is built without
			// field setup and then given empty strings and zeros with no presence bits.
			defaultInstance = new Msg_Yunstore(true);
			defaultInstance.initFields();
		}
	}

	/**
	 * Read-only view shared by the message and its Builder, so code can accept either one and call
	 * the has and get methods without building first.
	 */
	public interface Msg_YunstoreOrBuilder extends
			com.google.protobuf.MessageOrBuilder {

		// optional string storename = 1;
		boolean hasStorename();

		String getStorename();

		// optional string storeimg = 2;
		boolean hasStoreimg();

		String getStoreimg();

		// optional int32 initialordernum = 3;
		boolean hasInitialordernum();

		int getInitialordernum();

		// optional int32 readyordernum = 4;
		boolean hasReadyordernum();

		int getReadyordernum();

		// optional int32 todayordernum = 5;
		boolean hasTodayordernum();

		int getTodayordernum();

		// optional int32 returnordernum = 6;
		boolean hasReturnordernum();

		int getReturnordernum();

		// optional int32 evaluationnum = 7;
		boolean hasEvaluationnum();

		int getEvaluationnum();

		// optional int32 todayturnover = 8;
		boolean hasTodayturnover();

		int getTodayturnover();

		// optional string allturnover = 9;
		boolean hasAllturnover();

		String getAllturnover();

		// optional string storecount = 10;
		boolean hasStorecount();

		String getStorecount();

		// optional string allowwithdraw = 11;
		boolean hasAllowwithdraw();

		String getAllowwithdraw();

		// optional string ad_id = 12;
		boolean hasAdId();

		String getAdId();

		// optional string freight_free = 13;
		boolean hasFreightFree();

		String getFreightFree();

		// optional string add_time = 14;
		boolean hasAddTime();

		String getAddTime();

		// optional string distance = 15;
		boolean hasDistance();

		String getDistance();

		// optional string storeid = 16;
		boolean hasStoreid();

		String getStoreid();
	}

	/**
	 * Both are assigned by the descriptor assigner in the static block below and stay null until
	 * it has run.
	 */
	private static Descriptors.Descriptor internal_static_com_velbedor_apkfactory_data_Msg_Yunstore_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_velbedor_apkfactory_data_Msg_Yunstore_fieldAccessorTable;

	/**
	 * Returns the file-level descriptor, which holds this file's message types.
	 */
	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	private static Descriptors.FileDescriptor descriptor;
	static {
		// Serialized form of the schema, split across string literals; the library parses these
		// bytes, not this class.
		String[] descriptorData = {
				"\n\016yunstore.proto\022\027com.tcz.apkfactory.data\""
						+ "\332\002\n\014Msg_Yunstore\022\021\n\tstorename\030\001 \001(\t\022\020\n"
						+ "\010storeimg\030\002 \001(\t\022\027\n\017initialordernum\030\003 \001("
						+ "\005\022\025\n\rreadyordernum\030\004 \001(\005\022\025\n\rtodayordernu"
						+ "m\030\005 \001(\005\022\026\n\016returnordernum\030\006 \001(\005\022\025\n\revalu"
						+ "ationnum\030\007 \001(\005\022\025\n\rtodayturnover\030\010 \001(\005\022\023\n"
						+ "\013allturnover\030\t \001(\t\022\022\n\nstorecount\030\n \001(\t\022\025"
						+ "\n\rallowwithdraw\030\013 \001(\t\022\r\n\005ad_id\030\014 \001(\t\022\024\n\ffr"
						+ "eight_free\030\r \001(\t\022\020\n\010add_time\030\016 \001(\t\022\020\n\010dis"
						+ "tance\030\017 \001(\t\022\017\n\007storeid\030\020 \001(\tB\nB\010Yunstore" };
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(
					Descriptors.FileDescriptor root) {
				// Assigned first so that the getDescriptor call on the next line can return it.
				descriptor = root;
				// Takes the first message type in the file descriptor as this message's
				// descriptor.
				internal_static_com_velbedor_apkfactory_data_Msg_Yunstore_descriptor = getDescriptor()
						.getMessageTypes().get(0);
				// The names must follow field order; the table derives accessor names such as
				// getStorename and hasStorename from each entry to support reflection on the
				// message and the Builder.
				internal_static_com_velbedor_apkfactory_data_Msg_Yunstore_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_com_velbedor_apkfactory_data_Msg_Yunstore_descriptor,
						new String[] { "Storename", "Storeimg",
								"Initialordernum", "Readyordernum",
								"Todayordernum", "Returnordernum",
								"Evaluationnum", "Todayturnover",
								"Allturnover", "Storecount", "Allowwithdraw",
								"AdId", "FreightFree", "AddTime", "Distance",
								"Storeid", },
						Msg_Yunstore.class, Msg_Yunstore.Builder.class);
				// Returning null tells the library there are no extensions to register.
				return null;
			}
		};
		// Parses descriptorData with no dependency files and then calls the assigner. Descriptor
		// or reflective access works only once this finishes.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
				descriptorData,
				new Descriptors.FileDescriptor[] {}, assigner);
	}
}
