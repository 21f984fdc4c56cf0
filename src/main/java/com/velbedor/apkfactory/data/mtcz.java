// Protobuf message of the member's wallet (balance, card, coupons), written by hand in the layout of protoc 2.4 lite output; protobuf-java 2.4.1. Serializable (GeneratedMessageLite).
package com.velbedor.apkfactory.data;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * message Msg_Mtcz {
 *   optional string money = 1;
 *   optional string card = 2;
 *   optional string mydiscount = 3;
 * }
 */
public final class mtcz {
	private mtcz() {
	}

	/**
	 * Three optional strings and no list, so unlike the item messages its buildPartial has nothing
	 * to copy; a message is not changed once returned.
	 */
	public static final class Msg_Mtcz extends GeneratedMessageLite {
		private static final long serialVersionUID = 1L;
		/**
		 * All three strings empty; shared by getDefaultInstance and getDefaultInstanceForType.
		 */
		private static final Msg_Mtcz defaultInstance = new Msg_Mtcz();
		/**
		 * "" stands for unset here: writeTo, getSerializedSize and mergeFrom all skip empty
		 * strings.
		 */
		private String money_ = "";
		private String card_ = "";
		private String mydiscount_ = "";
		private int memoizedSerializedSize = -1;

		private Msg_Mtcz() {
		}

		public static Msg_Mtcz getDefaultInstance() {
			return defaultInstance;
		}

		public Msg_Mtcz getDefaultInstanceForType() {
			return defaultInstance;
		}

		public String getMoney() {
			return money_;
		}

		public String getCard() {
			return card_;
		}

		public String getMydiscount() {
			return mydiscount_;
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Fields are written in number order and empty ones skipped, so an all-empty wallet writes
		 * zero bytes.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			if (money_.length() > 0) {
				output.writeString(1, money_);
			}
			if (card_.length() > 0) {
				output.writeString(2, card_);
			}
			if (mydiscount_.length() > 0) {
				output.writeString(3, mydiscount_);
			}
		}

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) {
				return size;
			}
			// Worked size: money "12.5" costs 1 + 1 + 4 = 6, an empty card 0, mydiscount "3" costs
			// 1 + 1 + 1 = 3, total 9, then cached in memoizedSerializedSize.
			size = 0;
			if (money_.length() > 0) {
				size += CodedOutputStream.computeStringSize(1, money_);
			}
			if (card_.length() > 0) {
				size += CodedOutputStream.computeStringSize(2, card_);
			}
			if (mydiscount_.length() > 0) {
				size += CodedOutputStream.computeStringSize(3, mydiscount_);
			}
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Reads via the CodedInputStream mergeFrom below; malformed bytes throw
		 * InvalidProtocolBufferException.
		 */
		public static Msg_Mtcz parseFrom(byte[] data) throws InvalidProtocolBufferException {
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

		public static final class Builder extends GeneratedMessageLite.Builder<Msg_Mtcz, Builder> {
			private Msg_Mtcz result = new Msg_Mtcz();

			private Builder() {
			}

			public Builder clear() {
				result = new Msg_Mtcz();
				return this;
			}

			public Builder clone() {
				return new Builder().mergeFrom(buildPartial());
			}

			public Msg_Mtcz getDefaultInstanceForType() {
				return defaultInstance;
			}

			public boolean isInitialized() {
				return true;
			}

			public Msg_Mtcz build() {
				return buildPartial();
			}

			/** The message built so far; the builder goes on with a copy. */
			public Msg_Mtcz buildPartial() {
				Msg_Mtcz built = result;
				// Strings are immutable, so the fresh result can share them with the returned
				// message, and later setters only replace the builder's references.
				result = new Msg_Mtcz();
				mergeFrom(built);
				return built;
			}

			/**
			 * Only non-empty strings of other are taken, so a merge cannot set a field back to "":
			 * merging card "" onto "A1" keeps "A1".
			 */
			public Builder mergeFrom(Msg_Mtcz other) {
				if (other.money_.length() > 0) {
					result.money_ = other.money_;
				}
				if (other.card_.length() > 0) {
					result.card_ = other.card_;
				}
				if (other.mydiscount_.length() > 0) {
					result.mydiscount_ = other.mydiscount_;
				}
				result.memoizedSerializedSize = -1;
				return this;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				while (true) {
					int tag = input.readTag();
					// Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2; unlike in the
					// item lists, 26 here carries a plain string.
					switch (tag) {
					// 0 from readTag means the input is used up.
					case 0:
						result.memoizedSerializedSize = -1;
						return this;
					case 10:
						setMoney(input.readString());
						break;
					case 18:
						setCard(input.readString());
						break;
					case 26:
						setMydiscount(input.readString());
						break;
					default:
						// Unknown fields are skipped and not kept; false, as for an end-group tag,
						// stops parsing.
						if (!parseUnknownField(input, extensionRegistry, tag)) {
							result.memoizedSerializedSize = -1;
							return this;
						}
					}
				}
			}

			public String getMoney() {
				return result.money_;
			}

			public Builder setMoney(String value) {
				// Null is refused since the length() checks on these fields would fail on it
				// later.
				if (value == null) {
					throw new NullPointerException();
				}
				result.money_ = value;
				return this;
			}

			public String getCard() {
				return result.card_;
			}

			public Builder setCard(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.card_ = value;
				return this;
			}

			public String getMydiscount() {
				return result.mydiscount_;
			}

			public Builder setMydiscount(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.mydiscount_ = value;
				return this;
			}
		}
	}
}
