// Protobuf message of item lists grouped by business (the cart), written by hand in the layout of protoc 2.4 lite output; protobuf-java 2.4.1.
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
 * message Msg_CitemList2 {
 *   repeated Msg_CitemList citemlist = 1;
 * }
 */
public final class CitemList2 {
	private CitemList2() {
	}

	/**
	 * Holds the per-business lists as one repeated nested field; like its item type, a message
	 * leaves the builder through buildPartial and is not changed after that.
	 */
	public static final class Msg_CitemList2 extends GeneratedMessageLite {
		private static final long serialVersionUID = 1L;
		private static final Msg_CitemList2 defaultInstance = new Msg_CitemList2();
		/**
		 * Shared empty list until addCitemlist replaces it with an ArrayList on the first add.
		 */
		private List<CitemList.Msg_CitemList> citemlist_ = Collections.emptyList();
		private int memoizedSerializedSize = -1;

		private Msg_CitemList2() {
		}

		public static Msg_CitemList2 getDefaultInstance() {
			return defaultInstance;
		}

		public Msg_CitemList2 getDefaultInstanceForType() {
			return defaultInstance;
		}

		public List<CitemList.Msg_CitemList> getCitemlistList() {
			return citemlist_;
		}

		public CitemList.Msg_CitemList getCitemlist(int index) {
			return citemlist_.get(index);
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Each list goes out as a nested message under field 1; an empty cart writes zero bytes.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			for (CitemList.Msg_CitemList v : citemlist_) {
				output.writeMessage(1, v);
			}
		}

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) {
				return size;
			}
			// Worked size: nested lists of 16 and 4 bytes cost (1 + 1 + 16) + (1 + 1 + 4) = 24,
			// one tag byte and one length byte each.
			size = 0;
			for (CitemList.Msg_CitemList v : citemlist_) {
				size += CodedOutputStream.computeMessageSize(1, v);
			}
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Goes through the CodedInputStream mergeFrom below; malformed bytes throw
		 * InvalidProtocolBufferException.
		 */
		public static Msg_CitemList2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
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

		public static final class Builder extends GeneratedMessageLite.Builder<Msg_CitemList2, Builder> {
			private Msg_CitemList2 result = new Msg_CitemList2();

			private Builder() {
			}

			public Builder clear() {
				result = new Msg_CitemList2();
				return this;
			}

			public Builder clone() {
				return new Builder().mergeFrom(buildPartial());
			}

			public Msg_CitemList2 getDefaultInstanceForType() {
				return defaultInstance;
			}

			public boolean isInitialized() {
				return true;
			}

			public Msg_CitemList2 build() {
				return buildPartial();
			}

			/** The message built so far; the builder goes on with a copy. */
			public Msg_CitemList2 buildPartial() {
				Msg_CitemList2 built = result;
				// The returned message gets its own read-only copy, so this builder's later adds
				// stay out of it.
				built.citemlist_ = Collections.unmodifiableList(new ArrayList<CitemList.Msg_CitemList>(built.citemlist_));
				result = new Msg_CitemList2();
				mergeFrom(built);
				return built;
			}

			/**
			 * Appends, never replaces: merging a two-list message into a builder holding one list
			 * leaves three.
			 */
			public Builder mergeFrom(Msg_CitemList2 other) {
				for (CitemList.Msg_CitemList v : other.citemlist_) {
					addCitemlist(v);
				}
				result.memoizedSerializedSize = -1;
				return this;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				while (true) {
					// readTag returns 0 once the input is exhausted, which ends the loop through
					// case 0.
					int tag = input.readTag();
					switch (tag) {
					case 0:
						result.memoizedSerializedSize = -1;
						return this;
					// Tag 10 is field 1 with wire type 2; here the payload is a nested
					// Msg_CitemList, parsed by its own builder.
					case 10: {
						CitemList.Msg_CitemList.Builder sub = CitemList.Msg_CitemList.newBuilder();
						input.readMessage(sub, extensionRegistry);
						addCitemlist(sub.buildPartial());
						break;
					}
					default:
						// Skips fields this message does not know; false, as for an end-group tag,
						// ends parsing.
						if (!parseUnknownField(input, extensionRegistry, tag)) {
							result.memoizedSerializedSize = -1;
							return this;
						}
					}
				}
			}

			public List<CitemList.Msg_CitemList> getCitemlistList() {
				// Read-only view, so callers add through addCitemlist.
				return Collections.unmodifiableList(result.citemlist_);
			}

			public CitemList.Msg_CitemList getCitemlist(int index) {
				return result.citemlist_.get(index);
			}

			public Builder addCitemlist(CitemList.Msg_CitemList value) {
				if (result.citemlist_.isEmpty()) {
					result.citemlist_ = new ArrayList<CitemList.Msg_CitemList>();
				}
				result.citemlist_.add(value);
				return this;
			}
		}
	}
}
