// Stand-in for the com.mdx.mobile framework's Retn protobuf message (a method's plain reply), protobuf-java 2.4.1 lite runtime, real wire format.
package com.mdx.mobile.base;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * message Msg_Retn {
 *   optional int32 errorCode = 1; // 0: done
 *   optional string errorMsg = 2;
 * }
 */
public final class Retn {
	private Retn() {
	}

	public static final class Msg_Retn extends GeneratedMessageLite {
		private static final long serialVersionUID = 1L;
		private static final Msg_Retn defaultInstance = new Msg_Retn();
		private int errorCode_ = 0;
		private String errorMsg_ = "";
		private int memoizedSerializedSize = -1;

		private Msg_Retn() {
		}

		public static Msg_Retn getDefaultInstance() {
			return defaultInstance;
		}

		public Msg_Retn getDefaultInstanceForType() {
			return defaultInstance;
		}

		public int getErrorCode() {
			return errorCode_;
		}

		public String getErrorMsg() {
			return errorMsg_;
		}

		public final boolean isInitialized() {
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			// Only a nonzero errorCode and a non-empty errorMsg are written, so a field set to 0
			// or "" leaves no bytes in this stub; generated protobuf-java 2.4.1 code keeps a
			// has-bit for each optional field and writes any field that was set, default values
			// included.
			if (errorCode_ != 0) {
				output.writeInt32(1, errorCode_);
			}
			if (errorMsg_.length() > 0) {
				output.writeString(2, errorMsg_);
			}
		}

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) {
				return size;
			}
			size = 0;
			if (errorCode_ != 0) {
				size += CodedOutputStream.computeInt32Size(1, errorCode_);
			}
			if (errorMsg_.length() > 0) {
				size += CodedOutputStream.computeStringSize(2, errorMsg_);
			}
			memoizedSerializedSize = size;
			return size;
		}

		public static Msg_Retn parseFrom(byte[] data) throws InvalidProtocolBufferException {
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

		public static final class Builder extends GeneratedMessageLite.Builder<Msg_Retn, Builder> {
			private Msg_Retn result = new Msg_Retn();

			private Builder() {
			}

			public Builder clear() {
				result = new Msg_Retn();
				return this;
			}

			public Builder clone() {
				return new Builder().mergeFrom(buildPartial());
			}

			public Msg_Retn getDefaultInstanceForType() {
				return defaultInstance;
			}

			public boolean isInitialized() {
				return true;
			}

			public Msg_Retn build() {
				return buildPartial();
			}

			/** The message built so far; the builder goes on with a copy. */
			public Msg_Retn buildPartial() {
				Msg_Retn built = result;
				result = new Msg_Retn();
				mergeFrom(built);
				return built;
			}

			public Builder mergeFrom(Msg_Retn other) {
				// A 0 or "" in other is skipped and keeps this builder's value in this stub;
				// generated 2.4.1 code copies each field whose has-bit is set in other, even a
				// default value.
				if (other.errorCode_ != 0) {
					result.errorCode_ = other.errorCode_;
				}
				if (other.errorMsg_.length() > 0) {
					result.errorMsg_ = other.errorMsg_;
				}
				result.memoizedSerializedSize = -1;
				return this;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				while (true) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						result.memoizedSerializedSize = -1;
						return this;
					case 8:
						setErrorCode(input.readInt32());
						break;
					case 18:
						setErrorMsg(input.readString());
						break;
					default:
						if (!parseUnknownField(input, extensionRegistry, tag)) {
							result.memoizedSerializedSize = -1;
							return this;
						}
					}
				}
			}

			public int getErrorCode() {
				return result.errorCode_;
			}

			public Builder setErrorCode(int value) {
				result.errorCode_ = value;
				return this;
			}

			public String getErrorMsg() {
				return result.errorMsg_;
			}

			public Builder setErrorMsg(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.errorMsg_ = value;
				return this;
			}
		}
	}
}
