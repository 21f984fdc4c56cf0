// Protobuf message of one item (goods, income line, promo code), written by hand in the layout of protoc 2.4 lite output; protobuf-java 2.4.1.
package com.velbedor.apkfactory.data;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * message Msg_Citem {
 *   optional string itemid = 1; optional string itemtitle = 2; optional string itemimageurl = 3;
 *   optional string itemprice = 4; optional string itemdiscount = 5; optional string itembusinessname = 6;
 *   optional string itemsold = 7; optional string itemcount = 8; optional string itemtype = 9;
 *   optional string itemremtime = 10; optional string itemdetails = 11; optional string other1 = 12;
 *   optional string other2 = 13;
 * }
 */
public final class Citem {
	/**
	 * Holder only; the message type is the nested Msg_Citem with thirteen string fields.
	 */
	private Citem() {
	}

	public static final class Msg_Citem extends GeneratedMessageLite {
		private static final long serialVersionUID = 1L;
		/**
		 * Shared all-empty instance returned by both default-instance getters; parsing an empty
		 * byte array yields a message with the same content.
		 */
		private static final Msg_Citem defaultInstance = new Msg_Citem();
		/**
		 * Every field defaults to the empty string, which doubles as unset: writeTo,
		 * getSerializedSize and mergeFrom all skip empty values.
		 */
		private String itemid_ = "";
		private String itemtitle_ = "";
		private String itemimageurl_ = "";
		private String itemprice_ = "";
		private String itemdiscount_ = "";
		private String itembusinessname_ = "";
		private String itemsold_ = "";
		private String itemcount_ = "";
		private String itemtype_ = "";
		private String itemremtime_ = "";
		private String itemdetails_ = "";
		private String other1_ = "";
		private String other2_ = "";
		/**
		 * Stays -1 until getSerializedSize first runs; both mergeFrom overloads reset it on the
		 * builder's result.
		 */
		private int memoizedSerializedSize = -1;

		private Msg_Citem() {
		}

		/**
		 * Returns the static final shared instance, so it is never null.
		 */
		public static Msg_Citem getDefaultInstance() {
			return defaultInstance;
		}

		public Msg_Citem getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Getters never return null: fields start empty and the builder setters refuse null.
		 */
		public String getItemid() {
			return itemid_;
		}

		public String getItemtitle() {
			return itemtitle_;
		}

		public String getItemimageurl() {
			return itemimageurl_;
		}

		/**
		 * Price, discount, sold and count are carried as text; this class does no number parsing
		 * or checks.
		 */
		public String getItemprice() {
			return itemprice_;
		}

		public String getItemdiscount() {
			return itemdiscount_;
		}

		public String getItembusinessname() {
			return itembusinessname_;
		}

		public String getItemsold() {
			return itemsold_;
		}

		public String getItemcount() {
			return itemcount_;
		}

		/**
		 * itemtype is plain text here; this class gives it no set of allowed values.
		 */
		public String getItemtype() {
			return itemtype_;
		}

		/**
		 * Returned as the string the sender wrote; no time format is applied here.
		 */
		public String getItemremtime() {
			return itemremtime_;
		}

		public String getItemdetails() {
			return itemdetails_;
		}

		/**
		 * other1 and other2 are free strings at fields 12 and 13, handled like every other field.
		 */
		public String getOther1() {
			return other1_;
		}

		public String getOther2() {
			return other2_;
		}

		/**
		 * With no required fields, any instance counts as fully initialized.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes fields 1 to 13 in order, each as a length-delimited string; an empty field costs
		 * no bytes.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			if (itemid_.length() > 0) {
				output.writeString(1, itemid_);
			}
			if (itemtitle_.length() > 0) {
				output.writeString(2, itemtitle_);
			}
			if (itemimageurl_.length() > 0) {
				output.writeString(3, itemimageurl_);
			}
			if (itemprice_.length() > 0) {
				output.writeString(4, itemprice_);
			}
			if (itemdiscount_.length() > 0) {
				output.writeString(5, itemdiscount_);
			}
			if (itembusinessname_.length() > 0) {
				output.writeString(6, itembusinessname_);
			}
			if (itemsold_.length() > 0) {
				output.writeString(7, itemsold_);
			}
			if (itemcount_.length() > 0) {
				output.writeString(8, itemcount_);
			}
			if (itemtype_.length() > 0) {
				output.writeString(9, itemtype_);
			}
			// Field 10 is the first two-digit field number; its tag 82 still fits in one byte.
			if (itemremtime_.length() > 0) {
				output.writeString(10, itemremtime_);
			}
			if (itemdetails_.length() > 0) {
				output.writeString(11, itemdetails_);
			}
			if (other1_.length() > 0) {
				output.writeString(12, other1_);
			}
			if (other2_.length() > 0) {
				output.writeString(13, other2_);
			}
		}

		public int getSerializedSize() {
			// Computed once and cached in memoizedSerializedSize; later calls return the cached
			// value.
			int size = memoizedSerializedSize;
			if (size != -1) {
				return size;
			}
			size = 0;
			if (itemid_.length() > 0) {
				// computeStringSize counts the tag, the length prefix and the UTF-8 bytes; for
				// example, field 1 holding "ab" takes 1 + 1 + 2 = 4 bytes.
				size += CodedOutputStream.computeStringSize(1, itemid_);
			}
			if (itemtitle_.length() > 0) {
				size += CodedOutputStream.computeStringSize(2, itemtitle_);
			}
			if (itemimageurl_.length() > 0) {
				size += CodedOutputStream.computeStringSize(3, itemimageurl_);
			}
			if (itemprice_.length() > 0) {
				size += CodedOutputStream.computeStringSize(4, itemprice_);
			}
			if (itemdiscount_.length() > 0) {
				size += CodedOutputStream.computeStringSize(5, itemdiscount_);
			}
			if (itembusinessname_.length() > 0) {
				size += CodedOutputStream.computeStringSize(6, itembusinessname_);
			}
			if (itemsold_.length() > 0) {
				size += CodedOutputStream.computeStringSize(7, itemsold_);
			}
			if (itemcount_.length() > 0) {
				size += CodedOutputStream.computeStringSize(8, itemcount_);
			}
			if (itemtype_.length() > 0) {
				size += CodedOutputStream.computeStringSize(9, itemtype_);
			}
			if (itemremtime_.length() > 0) {
				size += CodedOutputStream.computeStringSize(10, itemremtime_);
			}
			if (itemdetails_.length() > 0) {
				size += CodedOutputStream.computeStringSize(11, itemdetails_);
			}
			if (other1_.length() > 0) {
				size += CodedOutputStream.computeStringSize(12, other1_);
			}
			if (other2_.length() > 0) {
				// Field 13's tag 106 still fits in one varint byte, as does every tag up to field
				// 15.
				size += CodedOutputStream.computeStringSize(13, other2_);
			}
			memoizedSerializedSize = size;
			return size;
		}

		public static Msg_Citem parseFrom(byte[] data) throws InvalidProtocolBufferException {
			// Reads through the inherited byte-array mergeFrom, which drives the stream overload
			// below; malformed bytes raise InvalidProtocolBufferException.
			return newBuilder().mergeFrom(data).buildPartial();
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		/**
		 * Ignores this message's contents; the returned builder starts empty.
		 */
		public Builder newBuilderForType() {
			return newBuilder();
		}

		public Builder toBuilder() {
			// A new builder holding a copy of this message's non-empty fields; this message itself
			// stays unchanged.
			return newBuilder().mergeFrom(this);
		}

		public static final class Builder extends GeneratedMessageLite.Builder<Msg_Citem, Builder> {
			/**
			 * The message under construction; buildPartial hands it out and replaces it.
			 */
			private Msg_Citem result = new Msg_Citem();

			private Builder() {
			}

			public Builder clear() {
				// Drops all fields set so far by starting a fresh empty message.
				result = new Msg_Citem();
				return this;
			}

			public Builder clone() {
				// Calls buildPartial, so this builder also moves on to a fresh copy; the clone
				// gets its own copy of the same fields.
				return new Builder().mergeFrom(buildPartial());
			}

			public Msg_Citem getDefaultInstanceForType() {
				return defaultInstance;
			}

			/**
			 * Always true, matching the message, since no field is required.
			 */
			public boolean isInitialized() {
				return true;
			}

			public Msg_Citem build() {
				// With no required fields, build never fails and returns the same as buildPartial.
				return buildPartial();
			}

			/** The message built so far; the builder goes on with a copy. */
			public Msg_Citem buildPartial() {
				Msg_Citem built = result;
				result = new Msg_Citem();
				// Refills the fresh result from built, so further setter calls cannot change the
				// message already returned.
				mergeFrom(built);
				return built;
			}

			public Builder mergeFrom(Msg_Citem other) {
				// Only non-empty fields of other overwrite: merging itemprice "" over "9" keeps
				// "9".
				if (other.itemid_.length() > 0) {
					result.itemid_ = other.itemid_;
				}
				if (other.itemtitle_.length() > 0) {
					result.itemtitle_ = other.itemtitle_;
				}
				if (other.itemimageurl_.length() > 0) {
					result.itemimageurl_ = other.itemimageurl_;
				}
				if (other.itemprice_.length() > 0) {
					result.itemprice_ = other.itemprice_;
				}
				if (other.itemdiscount_.length() > 0) {
					result.itemdiscount_ = other.itemdiscount_;
				}
				if (other.itembusinessname_.length() > 0) {
					result.itembusinessname_ = other.itembusinessname_;
				}
				if (other.itemsold_.length() > 0) {
					result.itemsold_ = other.itemsold_;
				}
				if (other.itemcount_.length() > 0) {
					// Each field is handled on its own, so a partly filled other fills only its
					// non-empty fields.
					result.itemcount_ = other.itemcount_;
				}
				if (other.itemtype_.length() > 0) {
					result.itemtype_ = other.itemtype_;
				}
				if (other.itemremtime_.length() > 0) {
					result.itemremtime_ = other.itemremtime_;
				}
				if (other.itemdetails_.length() > 0) {
					result.itemdetails_ = other.itemdetails_;
				}
				if (other.other1_.length() > 0) {
					result.other1_ = other.other1_;
				}
				if (other.other2_.length() > 0) {
					result.other2_ = other.other2_;
				}
				// The result's contents changed, so any cached size is dropped.
				result.memoizedSerializedSize = -1;
				return this;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				while (true) {
					// Tags are fieldNumber << 3 | 2 for these string fields; 0 means the input
					// ended.
					int tag = input.readTag();
					switch (tag) {
					case 0:
						result.memoizedSerializedSize = -1;
						return this;
					// Field 1: 1 << 3 | 2 = 10. A field that repeats keeps its last value.
					case 10:
						setItemid(input.readString());
						break;
					case 18:
						setItemtitle(input.readString());
						break;
					case 26:
						setItemimageurl(input.readString());
						break;
					case 34:
						setItemprice(input.readString());
						break;
					// Field 5: 5 << 3 | 2 = 42.
					case 42:
						setItemdiscount(input.readString());
						break;
					case 50:
						setItembusinessname(input.readString());
						break;
					// Field 7: 7 << 3 | 2 = 58.
					case 58:
						setItemsold(input.readString());
						break;
					case 66:
						setItemcount(input.readString());
						break;
					case 74:
						setItemtype(input.readString());
						break;
					// Field 10: 10 << 3 | 2 = 82.
					case 82:
						setItemremtime(input.readString());
						break;
					case 90:
						setItemdetails(input.readString());
						break;
					case 98:
						setOther1(input.readString());
						break;
					// Field 13: 13 << 3 | 2 = 106.
					case 106:
						setOther2(input.readString());
						break;
					default:
						// Unknown fields, and known numbers sent with another wire type (such as
						// varint tag 8 for field 1), are skipped; an end-group tag makes
						// parseUnknownField return false and ends the read.
						if (!parseUnknownField(input, extensionRegistry, tag)) {
							result.memoizedSerializedSize = -1;
							return this;
						}
					}
				}
			}

			public String getItemid() {
				return result.itemid_;
			}

			public Builder setItemid(String value) {
				// Null is refused with NullPointerException; the empty string is accepted and
				// reads as unset.
				if (value == null) {
					throw new NullPointerException();
				}
				result.itemid_ = value;
				return this;
			}

			/**
			 * Reads the builder's current value, which is empty if it was never set.
			 */
			public String getItemtitle() {
				return result.itemtitle_;
			}

			public Builder setItemtitle(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.itemtitle_ = value;
				return this;
			}

			public String getItemimageurl() {
				return result.itemimageurl_;
			}

			public Builder setItemimageurl(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.itemimageurl_ = value;
				return this;
			}

			public String getItemprice() {
				return result.itemprice_;
			}

			/**
			 * Stored as given; nothing checks that the text is a number.
			 */
			public Builder setItemprice(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.itemprice_ = value;
				return this;
			}

			public String getItemdiscount() {
				return result.itemdiscount_;
			}

			public Builder setItemdiscount(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.itemdiscount_ = value;
				return this;
			}

			public String getItembusinessname() {
				return result.itembusinessname_;
			}

			public Builder setItembusinessname(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.itembusinessname_ = value;
				return this;
			}

			public String getItemsold() {
				return result.itemsold_;
			}

			public Builder setItemsold(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.itemsold_ = value;
				return this;
			}

			public String getItemcount() {
				return result.itemcount_;
			}

			public Builder setItemcount(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.itemcount_ = value;
				return this;
			}

			public String getItemtype() {
				return result.itemtype_;
			}

			/**
			 * Replaces any earlier value, including one read by mergeFrom.
			 */
			public Builder setItemtype(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.itemtype_ = value;
				return this;
			}

			public String getItemremtime() {
				return result.itemremtime_;
			}

			public Builder setItemremtime(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.itemremtime_ = value;
				return this;
			}

			public String getItemdetails() {
				return result.itemdetails_;
			}

			public Builder setItemdetails(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.itemdetails_ = value;
				return this;
			}

			public String getOther1() {
				return result.other1_;
			}

			public Builder setOther1(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.other1_ = value;
				return this;
			}

			public String getOther2() {
				return result.other2_;
			}

			/**
			 * Like the other setters it returns this, so calls can be chained.
			 */
			public Builder setOther2(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.other2_ = value;
				return this;
			}
		}
	}
}
