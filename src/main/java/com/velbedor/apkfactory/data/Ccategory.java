// Protobuf message of a category, also the log-in reply (name, user id, bound flag, uid), written by hand in the layout of protoc 2.4 lite output; protobuf-java 2.4.1.
package com.velbedor.apkfactory.data;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * message Msg_Ccategory {
 *   optional string categoryid = 1;
 *   optional string categoryname = 2;
 *   optional string categoryno = 3;
 *   optional string remark = 4;
 * }
 */
public final class Ccategory {
	/**
	 * Holder only; the message is the nested Msg_Ccategory.
	 */
	private Ccategory() {
	}

	public static final class Msg_Ccategory extends GeneratedMessageLite {
		private static final long serialVersionUID = 1L;
		/**
		 * Shared instance with every field empty, returned by both default-instance getters.
		 */
		private static final Msg_Ccategory defaultInstance = new Msg_Ccategory();
		/**
		 * Each field starts as the empty string, which also means unset: writeTo and mergeFrom
		 * skip empty values, so a field set to empty is never sent.
		 */
		private String categoryid_ = "";
		private String categoryname_ = "";
		private String categoryno_ = "";
		private String remark_ = "";
		/**
		 * Cached byte size; -1 means not yet computed, and each mergeFrom resets it.
		 */
		private int memoizedSerializedSize = -1;

		private Msg_Ccategory() {
		}

		public static Msg_Ccategory getDefaultInstance() {
			return defaultInstance;
		}

		public Msg_Ccategory getDefaultInstanceForType() {
			return defaultInstance;
		}

		public String getCategoryid() {
			return categoryid_;
		}

		public String getCategoryname() {
			return categoryname_;
		}

		public String getCategoryno() {
			return categoryno_;
		}

		public String getRemark() {
			return remark_;
		}

		/**
		 * No field is required, so every message, even the default one, is complete.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Fields are written in ascending field-number order, each as a length-delimited string.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			if (categoryid_.length() > 0) {
				output.writeString(1, categoryid_);
			}
			if (categoryname_.length() > 0) {
				output.writeString(2, categoryname_);
			}
			if (categoryno_.length() > 0) {
				output.writeString(3, categoryno_);
			}
			if (remark_.length() > 0) {
				output.writeString(4, remark_);
			}
		}

		public int getSerializedSize() {
			// Only the first call adds up the sizes; later calls return the cached value.
			int size = memoizedSerializedSize;
			if (size != -1) {
				return size;
			}
			size = 0;
			if (categoryid_.length() > 0) {
				size += CodedOutputStream.computeStringSize(1, categoryid_);
			}
			if (categoryname_.length() > 0) {
				size += CodedOutputStream.computeStringSize(2, categoryname_);
			}
			if (categoryno_.length() > 0) {
				size += CodedOutputStream.computeStringSize(3, categoryno_);
			}
			if (remark_.length() > 0) {
				size += CodedOutputStream.computeStringSize(4, remark_);
			}
			memoizedSerializedSize = size;
			return size;
		}

		public static Msg_Ccategory parseFrom(byte[] data) throws InvalidProtocolBufferException {
			// The inherited byte-array mergeFrom reads through the stream overload below and
			// raises InvalidProtocolBufferException on malformed input.
			return newBuilder().mergeFrom(data).buildPartial();
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public Builder toBuilder() {
			// Copies only non-empty fields, which is every set field, since empty means unset.
			return newBuilder().mergeFrom(this);
		}

		public static final class Builder extends GeneratedMessageLite.Builder<Msg_Ccategory, Builder> {
			private Msg_Ccategory result = new Msg_Ccategory();

			private Builder() {
			}

			public Builder clear() {
				result = new Msg_Ccategory();
				return this;
			}

			public Builder clone() {
				// buildPartial also gives this builder a fresh result, so afterwards both builders
				// hold equal but separate messages.
				return new Builder().mergeFrom(buildPartial());
			}

			public Msg_Ccategory getDefaultInstanceForType() {
				return defaultInstance;
			}

			public boolean isInitialized() {
				return true;
			}

			public Msg_Ccategory build() {
				// Same as buildPartial, as there is nothing required to check.
				return buildPartial();
			}

			/** The message built so far; the builder goes on with a copy. */
			public Msg_Ccategory buildPartial() {
				Msg_Ccategory built = result;
				result = new Msg_Ccategory();
				// The new result starts all empty, so merging copies every non-empty field of
				// built, and later setters no longer touch the returned message.
				mergeFrom(built);
				return built;
			}

			public Builder mergeFrom(Msg_Ccategory other) {
				// An empty field in other leaves the current value: merging remark "" over "a"
				// keeps "a".
				if (other.categoryid_.length() > 0) {
					result.categoryid_ = other.categoryid_;
				}
				if (other.categoryname_.length() > 0) {
					result.categoryname_ = other.categoryname_;
				}
				if (other.categoryno_.length() > 0) {
					result.categoryno_ = other.categoryno_;
				}
				if (other.remark_.length() > 0) {
					result.remark_ = other.remark_;
				}
				result.memoizedSerializedSize = -1;
				return this;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				while (true) {
					// readTag returns 0 at the end of input; otherwise the tag is fieldNumber << 3
					// | wireType, with wire type 2 for strings.
					int tag = input.readTag();
					switch (tag) {
					case 0:
						result.memoizedSerializedSize = -1;
						return this;
					// 1 << 3 | 2 = 10. A field seen twice keeps the last value, since the setter
					// overwrites.
					case 10:
						setCategoryid(input.readString());
						break;
					case 18:
						setCategoryname(input.readString());
						break;
					// 3 << 3 | 2 = 26; the 34 below is 4 << 3 | 2.
					case 26:
						setCategoryno(input.readString());
						break;
					case 34:
						setRemark(input.readString());
						break;
					default:
						// Unknown fields, and known numbers sent with another wire type, are
						// skipped; parseUnknownField returns false on an end-group tag, which
						// stops the read.
						if (!parseUnknownField(input, extensionRegistry, tag)) {
							result.memoizedSerializedSize = -1;
							return this;
						}
					}
				}
			}

			public String getCategoryid() {
				return result.categoryid_;
			}

			public Builder setCategoryid(String value) {
				// Null is rejected; to unset a field, set it to the empty string.
				if (value == null) {
					throw new NullPointerException();
				}
				result.categoryid_ = value;
				return this;
			}

			public String getCategoryname() {
				return result.categoryname_;
			}

			public Builder setCategoryname(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.categoryname_ = value;
				return this;
			}

			public String getCategoryno() {
				return result.categoryno_;
			}

			public Builder setCategoryno(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.categoryno_ = value;
				return this;
			}

			public String getRemark() {
				return result.remark_;
			}

			public Builder setRemark(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.remark_ = value;
				return this;
			}
		}
	}
}
