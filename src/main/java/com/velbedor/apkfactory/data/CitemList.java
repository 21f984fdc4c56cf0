// Protobuf message of a list of items under one business, written by hand in the layout of protoc 2.4 lite output; protobuf-java 2.4.1.
package com.velbedor.apkfactory.data;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * message Msg_CitemList {
 *   optional string businessid = 1;
 *   optional string itemcount = 2;
 *   repeated Msg_Citem citem = 3;
 * }
 */
public final class CitemList {
	private CitemList() {
	}

	/**
	 * A message reaches callers only as the default or from a Builder's buildPartial, which swaps
	 * in a fresh result first, so a returned message's strings, read-only list and cached size are
	 * not changed afterwards.
	 */
	public static final class Msg_CitemList extends GeneratedMessageLite {
		private static final long serialVersionUID = 1L;
		/**
		 * Both strings empty and no items; shared by getDefaultInstance and the
		 * getDefaultInstanceForType methods of this type.
		 */
		private static final Msg_CitemList defaultInstance = new Msg_CitemList();
		private String businessid_ = "";
		private String itemcount_ = "";
		/**
		 * Starts as the shared immutable empty list; addCitem swaps in an ArrayList before the
		 * first add, which the empty list would reject.
		 */
		private List<Citem.Msg_Citem> citem_ = Collections.emptyList();
		private int memoizedSerializedSize = -1;

		private Msg_CitemList() {
		}

		public static Msg_CitemList getDefaultInstance() {
			return defaultInstance;
		}

		public Msg_CitemList getDefaultInstanceForType() {
			return defaultInstance;
		}

		public String getBusinessid() {
			return businessid_;
		}

		public String getItemcount() {
			return itemcount_;
		}

		public List<Citem.Msg_Citem> getCitemList() {
			return citem_;
		}

		public Citem.Msg_Citem getCitem(int index) {
			return citem_.get(index);
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * An empty string counts as unset and is not written, so businessid "" serializes like the
		 * default; items follow under field 3 in list order.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			if (businessid_.length() > 0) {
				output.writeString(1, businessid_);
			}
			if (itemcount_.length() > 0) {
				output.writeString(2, itemcount_);
			}
			for (Citem.Msg_Citem v : citem_) {
				output.writeMessage(3, v);
			}
		}

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) {
				return size;
			}
			// Worked size: businessid "b1" costs tag 1 + length 1 + 2 bytes = 4, and an item of
			// size 4 costs 1 + 1 + 4 = 6, so "b1" with two such items is 16; -1 in the cache means
			// not yet computed.
			size = 0;
			if (businessid_.length() > 0) {
				size += CodedOutputStream.computeStringSize(1, businessid_);
			}
			if (itemcount_.length() > 0) {
				size += CodedOutputStream.computeStringSize(2, itemcount_);
			}
			for (Citem.Msg_Citem v : citem_) {
				size += CodedOutputStream.computeMessageSize(3, v);
			}
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * The inherited mergeFrom(byte[]) reads through the CodedInputStream mergeFrom below and
		 * throws InvalidProtocolBufferException on malformed bytes.
		 */
		public static Msg_CitemList parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data).buildPartial();
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public Builder toBuilder() {
			return newBuilder().mergeFrom(this);
		}

		public static final class Builder extends GeneratedMessageLite.Builder<Msg_CitemList, Builder> {
			private Msg_CitemList result = new Msg_CitemList();

			private Builder() {
			}

			public Builder clear() {
				result = new Msg_CitemList();
				return this;
			}

			public Builder clone() {
				return new Builder().mergeFrom(buildPartial());
			}

			public Msg_CitemList getDefaultInstanceForType() {
				return defaultInstance;
			}

			public boolean isInitialized() {
				return true;
			}

			public Msg_CitemList build() {
				return buildPartial();
			}

			/** The message built so far; the builder goes on with a copy. */
			public Msg_CitemList buildPartial() {
				Msg_CitemList built = result;
				// Copying then wrapping keeps later addCitem calls on this builder out of the
				// returned message.
				built.citem_ = Collections.unmodifiableList(new ArrayList<Citem.Msg_Citem>(built.citem_));
				result = new Msg_CitemList();
				mergeFrom(built);
				return built;
			}

			/**
			 * Non-empty strings of other overwrite and empty ones are ignored, so merging
			 * businessid "" onto "b1" keeps "b1"; items are appended, duplicates included.
			 */
			public Builder mergeFrom(Msg_CitemList other) {
				if (other.businessid_.length() > 0) {
					result.businessid_ = other.businessid_;
				}
				if (other.itemcount_.length() > 0) {
					result.itemcount_ = other.itemcount_;
				}
				for (Citem.Msg_Citem v : other.citem_) {
					addCitem(v);
				}
				result.memoizedSerializedSize = -1;
				return this;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				while (true) {
					// A tag is the field number shifted left 3 plus wire type 2 for
					// length-delimited data: 10 is field 1, 18 field 2, 26 field 3; 0 means end of
					// input.
					int tag = input.readTag();
					switch (tag) {
					case 0:
						result.memoizedSerializedSize = -1;
						return this;
					case 10:
						setBusinessid(input.readString());
						break;
					case 18:
						setItemcount(input.readString());
						break;
					case 26: {
						// Each tag-26 record is one item, parsed into its own builder and appended
						// in arrival order.
						Citem.Msg_Citem.Builder sub = Citem.Msg_Citem.newBuilder();
						input.readMessage(sub, extensionRegistry);
						addCitem(sub.buildPartial());
						break;
					}
					default:
						// Unknown fields are skipped and dropped; a false return, as for an
						// end-group tag, ends this message.
						if (!parseUnknownField(input, extensionRegistry, tag)) {
							result.memoizedSerializedSize = -1;
							return this;
						}
					}
				}
			}

			public String getBusinessid() {
				return result.businessid_;
			}

			public Builder setBusinessid(String value) {
				// Null is refused because writeTo, getSerializedSize and mergeFrom call length()
				// on these strings.
				if (value == null) {
					throw new NullPointerException();
				}
				result.businessid_ = value;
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

			public List<Citem.Msg_Citem> getCitemList() {
				return Collections.unmodifiableList(result.citem_);
			}

			public Citem.Msg_Citem getCitem(int index) {
				return result.citem_.get(index);
			}

			public Builder addCitem(Citem.Msg_Citem value) {
				if (result.citem_.isEmpty()) {
					result.citem_ = new ArrayList<Citem.Msg_Citem>();
				}
				result.citem_.add(value);
				return this;
			}
		}
	}
}
