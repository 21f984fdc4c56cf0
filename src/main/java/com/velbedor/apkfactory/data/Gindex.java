/*
 * Holds a protocol buffer message with two repeated lists of CpicList.Msg_CpicList entries
 * (cpicList as field 1, businessList as field 2) and an optional Gcategorylist.Msg_Gcategorylist
 * (field 3), together with binary parsing, size computation and writing for it. Msg_Gindex
 * instances are immutable and come only from Msg_Gindex.Builder, which gathers values through
 * setters, merges or the wire parser and then hands its lists to the message in buildPartial. Both
 * classes keep a private bitField0_: in the message it records whether field 3 is present, and in
 * the builder it also records which lists the builder owns and may change in place. A static block
 * builds the file descriptor from serialized descriptor data plus the CpicList and Gcategorylist
 * descriptors, and getDescriptor and the reflective accessor table read the values that block
 * stores.
 */
package com.velbedor.apkfactory.data;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder: nests the read interface, the message, its builder, and the static descriptor
 * state they both read.
 */
public final class Gindex {
	
	/**
	 * Read-only view implemented by both Msg_Gindex and its Builder, so callers can read fields
	 * from either one without building first.
	 */
	public interface Msg_GindexOrBuilder extends MessageOrBuilder {

		List<CpicList.Msg_CpicList> getCpicListList();
		CpicList.Msg_CpicList getCpicList(int index);
		int getCpicListCount();
		List<? extends CpicList.Msg_CpicListOrBuilder> getCpicListOrBuilderList();
		CpicList.Msg_CpicListOrBuilder getCpicListOrBuilder(int index);

		List<CpicList.Msg_CpicList> getBusinessListList();
		CpicList.Msg_CpicList getBusinessList(int index);
		int getBusinessListCount();
		List<? extends CpicList.Msg_CpicListOrBuilder> getBusinessListOrBuilderList();
		CpicList.Msg_CpicListOrBuilder getBusinessListOrBuilder(int index);

		boolean hasGcategorylist();
		Gcategorylist.Msg_Gcategorylist getGcategorylist();
		Gcategorylist.Msg_GcategorylistOrBuilder getGcategorylistOrBuilder();
	}

	/**
	 * Immutable message: its fields are set only by Builder.buildPartial or by the static default
	 * initializer, and no method here changes them afterward, which is what lets the initialized
	 * flag and the serialized size be cached.
	 */
	public static final class Msg_Gindex extends GeneratedMessage
			implements Msg_GindexOrBuilder {
		private static final long serialVersionUID = 0L;

		/**
		 * Used only by buildPartial, which fills every field and bitField0_ right after this call,
		 * so initFields is not run here.
		 */
		private Msg_Gindex(Msg_Gindex.Builder builder) {
			super(builder);
		}

		/**
		 * Used only for the shared default instance, whose fields are filled by initFields in the
		 * static block at the end of this class.
		 */
		private Msg_Gindex(boolean noInit) {
		}

		/**
		 * Shared empty message: both lists empty, gcategorylist the Gcategorylist default, and
		 * bitField0_ zero so hasGcategorylist is false. Builder.mergeFrom compares against it by
		 * identity to skip merging entirely.
		 */
		private static final Msg_Gindex defaultInstance;

		public static Msg_Gindex getDefaultInstance() {
			return defaultInstance;
		}

		public Msg_Gindex getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Returns a static field of the outer class that is assigned only when the file-descriptor
		 * static block at the end of Gindex runs.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return Gindex.internal_static_com_velbedor_apkfactory_data_Msg_Gindex_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return Gindex.internal_static_com_velbedor_apkfactory_data_Msg_Gindex_fieldAccessorTable;
		}

		// repeated .com.velbedor.apkfactory.data.Msg_CpicList cpicList = 1;
		public static final int CPICLIST_FIELD_NUMBER = 1;
		/**
		 * The getters hand this list out directly; the message class has no method that changes
		 * it, and buildPartial wraps builder-owned lists as unmodifiable before storing them here.
		 */
		private List<CpicList.Msg_CpicList> cpicList_;
		public List<CpicList.Msg_CpicList> getCpicListList() {
			return cpicList_;
		}
		public List<? extends CpicList.Msg_CpicListOrBuilder> getCpicListOrBuilderList() {
			return cpicList_;
		}
		public int getCpicListCount() {
			return cpicList_.size();
		}
		public CpicList.Msg_CpicList getCpicList(int index) {
			return cpicList_.get(index);
		}
		public CpicList.Msg_CpicListOrBuilder getCpicListOrBuilder(int index) {
			return cpicList_.get(index);
		}

		// repeated .com.velbedor.apkfactory.data.Msg_CpicList businessList = 2;
		public static final int BUSINESSLIST_FIELD_NUMBER = 2;
		private List<CpicList.Msg_CpicList> businessList_;
		public  List<CpicList.Msg_CpicList> getBusinessListList() {
			return businessList_;
		}
		public List<? extends CpicList.Msg_CpicListOrBuilder> getBusinessListOrBuilderList() {
			return businessList_;
		}
		public int getBusinessListCount() {
			return businessList_.size();
		}
		public CpicList.Msg_CpicList getBusinessList(int index) {
			return businessList_.get(index);
		}
		public CpicList.Msg_CpicListOrBuilder getBusinessListOrBuilder(int index) {
			return businessList_.get(index);
		}

		// optional .com.velbedor.apkfactory.data.Msg_Gcategorylist gcategorylist = 3;
		public static final int GCATEGORYLIST_FIELD_NUMBER = 3;
		private Gcategorylist.Msg_Gcategorylist gcategorylist_;
		/**
		 * In the message, bit 0x1 marks field 3 as present; buildPartial moves it there from the
		 * builder's bit 0x4. getGcategorylist still returns a value when the bit is clear, so
		 * callers must test this first to tell unset from set.
		 */
		public boolean hasGcategorylist() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		public Gcategorylist.Msg_Gcategorylist getGcategorylist() {
			return gcategorylist_;
		}
		public Gcategorylist.Msg_GcategorylistOrBuilder getGcategorylistOrBuilder() {
			return gcategorylist_;
		}

		private int bitField0_;

		/**
		 * Gives the default instance shared empty lists and the Gcategorylist default, so its list
		 * getters and size loops work without null checks.
		 */
		private void initFields() {
			cpicList_ = Collections.emptyList();
			businessList_ = Collections.emptyList();
			gcategorylist_ = Gcategorylist.Msg_Gcategorylist.getDefaultInstance();
		}
		/**
		 * -1 means not yet computed. With no required fields, the first call stores 1 and every
		 * call returns true, so build and buildParsed never throw on this check.
		 */
		private byte memoizedIsInitialized = -1;
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output)
				throws java.io.IOException {
			// Computes and caches this message's size before any bytes go out; each writeMessage
			// call then writes a nested message's tag, a length prefix taken from that message's
			// size, and its bytes.
			getSerializedSize();
			// Fields go out in field-number order: every cpicList entry, every businessList entry,
			// then gcategorylist only when its presence bit is set.
			for (int i=0; i<cpicList_.size(); i++) {
				output.writeMessage(1, cpicList_.get(i));
			}
			for (int i=0; i<businessList_.size(); i++) {
				output.writeMessage(2, businessList_.get(i));
			}
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeMessage(3, gcategorylist_);
			}
			// Unknown fields kept from parsing are written last, so bytes for fields this message
			// doesn't declare survive a parse and re-write.
			getUnknownFields().writeTo(output);
		}

		/**
		 * Caching is valid because the message never changes after it is built; -1 means not
		 * computed yet.
		 */
		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			// computeMessageSize counts the tag, the length varint and the nested bytes; e.g. a
			// cpicList entry of 5 bytes costs 1 tag byte + 1 length byte + 5 = 7 bytes.
			size = 0;
			for (int i=0; i<cpicList_.size(); i++) {
				size += com.google.protobuf.CodedOutputStream
						.computeMessageSize(1, cpicList_.get(i));
			}
			for (int i=0; i<businessList_.size(); i++) {
				size += com.google.protobuf.CodedOutputStream
						.computeMessageSize(2, businessList_.get(i));
			}
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += com.google.protobuf.CodedOutputStream
						.computeMessageSize(3, gcategorylist_);
			}
			// Unknown fields count toward the size because writeTo emits them too; the two methods
			// must stay in step or the length prefixes written by a parent would be wrong.
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Keeps the inherited Java-serialization replacement from GeneratedMessage rather than
		 * serializing the fields directly.
		 */
		@Override
		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		/**
		 * Every parseFrom overload follows one path: a fresh builder, mergeFrom on the input, then
		 * buildParsed. Malformed input surfaces as InvalidProtocolBufferException or IOException
		 * from mergeFrom.
		 */
		public static Msg_Gindex parseFrom(
				com.google.protobuf.ByteString data)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data).buildParsed();
		}    
		
		public static Msg_Gindex parseFrom(
				com.google.protobuf.ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data, extensionRegistry)
					.buildParsed();
		}
		
		public static Msg_Gindex parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data).buildParsed();
		}
		
		public static Msg_Gindex parseFrom(
				byte[] data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data, extensionRegistry)
					.buildParsed();
		}
		
		public static Msg_Gindex parseFrom(java.io.InputStream input)
				throws java.io.IOException {
			return newBuilder().mergeFrom(input).buildParsed();
		}
		
		public static Msg_Gindex parseFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}
		
		/**
		 * mergeDelimitedFrom reads a varint length and then that many bytes; it returns false when
		 * the stream is already at its end, and this method then returns null instead of a
		 * message, so callers reading a sequence must check for null.
		 */
		public static Msg_Gindex parseDelimitedFrom(java.io.InputStream input)
				throws java.io.IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}
		
		public static Msg_Gindex parseDelimitedFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}
		
		public static Msg_Gindex parseFrom(
				com.google.protobuf.CodedInputStream input)
				throws java.io.IOException {
			return newBuilder().mergeFrom(input).buildParsed();
		}

		public static Msg_Gindex parseFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		/**
		 * Every builder starts from field initializers: empty shared lists, the Gcategorylist
		 * default and no bits set.
		 */
		public static Builder newBuilder() {
			return Builder.create();
		}
		public Builder newBuilderForType() {
			return newBuilder();
		}
		/**
		 * Copies the prototype's fields into a fresh builder through mergeFrom; non-empty lists
		 * are adopted by reference and copied only when the builder first changes them.
		 */
		public static Builder newBuilder(Msg_Gindex prototype) {
			return newBuilder().mergeFrom(prototype);
		}
		/**
		 * The returned builder is independent: edits to it never reach this message.
		 */
		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Called by the library when this message is nested inside a parent builder; the parent is
		 * told about later edits through that link.
		 */
		@Override
		protected Builder newBuilderForType(
				BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}
		/**
		 * Mutable counterpart of Msg_Gindex. Each repeated field lives either in a plain list
		 * (cpicList_, businessList_) or, once its field builder is requested, in a
		 * RepeatedFieldBuilder with the plain list set to null; every accessor tests the builder
		 * field first to choose the path. In bitField0_, 0x1 means cpicList_ is an ArrayList this
		 * builder owns and may change, 0x2 means the same for businessList_, and 0x4 means
		 * gcategorylist is set.
		 */
		public static final class Builder extends
				GeneratedMessage.Builder<Builder>
				implements Msg_GindexOrBuilder {
			public static final Descriptors.Descriptor getDescriptor() {
				return Gindex.internal_static_com_velbedor_apkfactory_data_Msg_Gindex_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return Gindex.internal_static_com_velbedor_apkfactory_data_Msg_Gindex_fieldAccessorTable;
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}
			/**
			 * alwaysUseFieldBuilders is a library flag; when it is on, all three field builders
			 * are created up front so only the builder-backed paths run.
			 */
			private void maybeForceBuilderInitialization() {
				if (alwaysUseFieldBuilders) {
					getCpicListFieldBuilder();
					getBusinessListFieldBuilder();
					getGcategorylistFieldBuilder();
				}
			}
			private static Builder create() {
				return new Builder();
			}

			/**
			 * Drops the ownership bits along with the lists, so the next add copies into a new
			 * list instead of writing into the shared empty one; the gcategorylist presence bit is
			 * cleared after either path.
			 */
			public Builder clear() {
				super.clear();
				if (cpicListBuilder_ == null) {
					cpicList_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000001);
				} else {
					cpicListBuilder_.clear();
				}
				if (businessListBuilder_ == null) {
					businessList_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000002);
				} else {
					businessListBuilder_.clear();
				}
				if (gcategorylistBuilder_ == null) {
					gcategorylist_ = Gcategorylist.Msg_Gcategorylist.getDefaultInstance();
				} else {
					gcategorylistBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000004);
				return this;
			}

			/**
			 * buildPartial clears this builder's ownership bits as it hands the lists over, so
			 * afterwards both this builder and the clone copy a list before their next change to
			 * it.
			 */
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor
			getDescriptorForType() {
				return Msg_Gindex.getDescriptor();
			}

			public Msg_Gindex getDefaultInstanceForType() {
				return Msg_Gindex.getDefaultInstance();
			}

			/**
			 * Throws when the result reports it isn't initialized; since Msg_Gindex.isInitialized
			 * always returns true, this returns the buildPartial result.
			 */
			public Msg_Gindex build() {
				Msg_Gindex result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Same check as build, but reported as InvalidProtocolBufferException, which is the
			 * type the parse methods declare.
			 */
			private Msg_Gindex buildParsed()
					throws InvalidProtocolBufferException {
				Msg_Gindex result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result)
							.asInvalidProtocolBufferException();
				}
				return result;
			}

			/**
			 * The presence bit moves from builder bit 0x4 to message bit 0x1. Example: builder
			 * bits 0x5 (owns cpicList, gcategorylist set) leave the builder with 0x4 and give the
			 * message 0x1, with cpicList wrapped as unmodifiable.
			 */
			public Msg_Gindex buildPartial() {
				Msg_Gindex result = new Msg_Gindex(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (cpicListBuilder_ == null) {
					// After wrapping, the message and this builder share one list object with the
					// ownership bit clear; the next builder change calls ensureCpicListIsMutable,
					// which copies instead of altering the message's list.
					if (((bitField0_ & 0x00000001) == 0x00000001)) {
						cpicList_ = Collections.unmodifiableList(cpicList_);
						bitField0_ = (bitField0_ & ~0x00000001);
					}
					result.cpicList_ = cpicList_;
				} else {
					result.cpicList_ = cpicListBuilder_.build();
				}
				if (businessListBuilder_ == null) {
					if (((bitField0_ & 0x00000002) == 0x00000002)) {
						businessList_ = Collections.unmodifiableList(businessList_);
						bitField0_ = (bitField0_ & ~0x00000002);
					}
					result.businessList_ = businessList_;
				} else {
					result.businessList_ = businessListBuilder_.build();
				}
				// Reads the snapshot taken before the list branches, so the list-bit clearing
				// above can't affect this test.
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000001;
				}
				if (gcategorylistBuilder_ == null) {
					result.gcategorylist_ = gcategorylist_;
				} else {
					result.gcategorylist_ = gcategorylistBuilder_.build();
				}
				result.bitField0_ = to_bitField0_;
				// Lets the builder library update its change tracking for this builder now that a
				// message has been produced from it.
				onBuilt();
				return result;
			}

			/**
			 * A Msg_Gindex takes the field-by-field path below; any other Message goes through the
			 * inherited reflective merge.
			 */
			public Builder mergeFrom(Message other) {
				if (other instanceof Msg_Gindex) {
					return mergeFrom((Msg_Gindex)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Merging the default instance is a no-op found by identity. Repeated fields
			 * concatenate, with other's entries placed after this builder's.
			 */
			public Builder mergeFrom(Msg_Gindex other) {
				if (other == Msg_Gindex.getDefaultInstance()) return this;
				if (cpicListBuilder_ == null) {
					if (!other.cpicList_.isEmpty()) {
						// An empty list here adopts other's list object without copying and
						// without the ownership bit, so the copy happens only on the next change.
						// Example: an empty builder merging a message with 3 entries holds that
						// same list; adding a 4th first copies the 3 into a new ArrayList.
						if (cpicList_.isEmpty()) {
							cpicList_ = other.cpicList_;
							bitField0_ = (bitField0_ & ~0x00000001);
						} else {
							ensureCpicListIsMutable();
							cpicList_.addAll(other.cpicList_);
						}
						onChanged();
					}
				} else {
					if (!other.cpicList_.isEmpty()) {
						// An empty field builder is disposed so other's list can be adopted by
						// reference the same way; the field builder is recreated at once only when
						// alwaysUseFieldBuilders is set.
						if (cpicListBuilder_.isEmpty()) {
							cpicListBuilder_.dispose();
							cpicListBuilder_ = null;
							cpicList_ = other.cpicList_;
							bitField0_ = (bitField0_ & ~0x00000001);
							cpicListBuilder_ = 
									alwaysUseFieldBuilders ? getCpicListFieldBuilder() : null;
						} else {
							// The field builder is already in use with entries, so other's entries
							// are appended through it.
							cpicListBuilder_.addAllMessages(other.cpicList_);
						}
					}
				}
				if (businessListBuilder_ == null) {
					if (!other.businessList_.isEmpty()) {
						if (businessList_.isEmpty()) {
							businessList_ = other.businessList_;
							bitField0_ = (bitField0_ & ~0x00000002);
						} else {
							ensureBusinessListIsMutable();
							businessList_.addAll(other.businessList_);
						}
						onChanged();
					}
				} else {
					if (!other.businessList_.isEmpty()) {
						// Same adopt-or-append choice as for cpicList, using bit 0x2 and
						// businessListBuilder_.
						if (businessListBuilder_.isEmpty()) {
							businessListBuilder_.dispose();
							businessListBuilder_ = null;
							businessList_ = other.businessList_;
							bitField0_ = (bitField0_ & ~0x00000002);
							businessListBuilder_ = 
									alwaysUseFieldBuilders ? getBusinessListFieldBuilder() : null;
						} else {
							businessListBuilder_.addAllMessages(other.businessList_);
						}
					}
				}
				// The optional message field merges into any value already set instead of
				// replacing it.
				if (other.hasGcategorylist()) {
					mergeGcategorylist(other.getGcategorylist());
				}
				// Unknown fields from other are merged with those already kept here.
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Reads tags until readTag returns 0 at end of input. A tag is field number * 8 + wire
			 * type, and these fields use type 2 (length-delimited): 1*8+2 = 10, 2*8+2 = 18, 3*8+2
			 * = 26. Any other tag goes to unknownFields; parseUnknownField returns false on an
			 * end-group tag, which also ends this message.
			 */
			public Builder mergeFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				// Starts from the unknown fields this builder already holds, so parsing into a
				// non-empty builder keeps them.
				com.google.protobuf.UnknownFieldSet.Builder unknownFields =
						com.google.protobuf.UnknownFieldSet.newBuilder(
								this.getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						this.setUnknownFields(unknownFields.build());
						onChanged();
						return this;
					default: {
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							this.setUnknownFields(unknownFields.build());
							onChanged();
							return this;
						}
						break;
					}
					case 10: {
						// Each occurrence of tag 10 appends one entry; buildPartial on the nested
						// builder skips its initialization check.
						CpicList.Msg_CpicList.Builder subBuilder = CpicList.Msg_CpicList.newBuilder();
						input.readMessage(subBuilder, extensionRegistry);
						addCpicList(subBuilder.buildPartial());
						break;
					}
					case 18: {
						CpicList.Msg_CpicList.Builder subBuilder = CpicList.Msg_CpicList.newBuilder();
						input.readMessage(subBuilder, extensionRegistry);
						// Same as the cpicList case; tag 18 entries go to businessList in stream
						// order.
						addBusinessList(subBuilder.buildPartial());
						break;
					}
					case 26: {
						Gcategorylist.Msg_Gcategorylist.Builder subBuilder = Gcategorylist.Msg_Gcategorylist.newBuilder();
						// A repeated occurrence of field 3 merges into the earlier value, so a
						// value split across the stream parses the same as one written whole.
						if (hasGcategorylist()) {
							subBuilder.mergeFrom(getGcategorylist());
						}
						input.readMessage(subBuilder, extensionRegistry);
						setGcategorylist(subBuilder.buildPartial());
						break;
					}
					}
				}
			}

			private int bitField0_;

			// repeated .com.velbedor.apkfactory.data.Msg_CpicList cpicList = 1;
			private List<CpicList.Msg_CpicList> cpicList_ = Collections.emptyList();
			/**
			 * Copy-on-write: copies into a new ArrayList only when this builder doesn't own the
			 * current list, such as the shared empty list, a list adopted in mergeFrom, or one
			 * already handed to a built message.
			 */
			private void ensureCpicListIsMutable() {
				if (!((bitField0_ & 0x00000001) == 0x00000001)) {
					cpicList_ = new ArrayList<CpicList.Msg_CpicList>(cpicList_);
					bitField0_ |= 0x00000001;
				}
			}

			/**
			 * Once created, replaces cpicList_ (which becomes null) for every read and write of
			 * field 1.
			 */
			private RepeatedFieldBuilder<CpicList.Msg_CpicList, CpicList.Msg_CpicList.Builder, CpicList.Msg_CpicListOrBuilder> cpicListBuilder_;

			public List<CpicList.Msg_CpicList> getCpicListList() {
				if (cpicListBuilder_ == null) {
					return Collections.unmodifiableList(cpicList_);
				} else {
					return cpicListBuilder_.getMessageList();
				}
			}
			public int getCpicListCount() {
				if (cpicListBuilder_ == null) {
					return cpicList_.size();
				} else {
					return cpicListBuilder_.getCount();
				}
			}
			public CpicList.Msg_CpicList getCpicList(int index) {
				if (cpicListBuilder_ == null) {
					return cpicList_.get(index);
				} else {
					return cpicListBuilder_.getMessage(index);
				}
			}
			public Builder setCpicList(int index, CpicList.Msg_CpicList value) {
				if (cpicListBuilder_ == null) {
					// The null check covers only the plain-list path; on the field-builder path
					// the value goes straight to RepeatedFieldBuilder.
					if (value == null) {
						throw new NullPointerException();
					}
					ensureCpicListIsMutable();
					cpicList_.set(index, value);
					onChanged();
				} else {
					cpicListBuilder_.setMessage(index, value);
				}
				return this;
			}
			/**
			 * builderForValue.build() runs immediately, so later edits to that builder don't reach
			 * this list, and build throws if the nested message isn't initialized.
			 */
			public Builder setCpicList(int index, CpicList.Msg_CpicList.Builder builderForValue) {
				if (cpicListBuilder_ == null) {
					ensureCpicListIsMutable();
					cpicList_.set(index, builderForValue.build());
					onChanged();
				} else {
					cpicListBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}
			public Builder addCpicList(CpicList.Msg_CpicList value) {
				if (cpicListBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureCpicListIsMutable();
					cpicList_.add(value);
					onChanged();
				} else {
					cpicListBuilder_.addMessage(value);
				}
				return this;
			}
			public Builder addCpicList(int index, CpicList.Msg_CpicList value) {
				if (cpicListBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureCpicListIsMutable();
					cpicList_.add(index, value);
					onChanged();
				} else {
					cpicListBuilder_.addMessage(index, value);
				}
				return this;
			}
			public Builder addCpicList(
					CpicList.Msg_CpicList.Builder builderForValue) {
				if (cpicListBuilder_ == null) {
					ensureCpicListIsMutable();
					cpicList_.add(builderForValue.build());
					onChanged();
				} else {
					cpicListBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}
			public Builder addCpicList(
					int index, CpicList.Msg_CpicList.Builder builderForValue) {
				if (cpicListBuilder_ == null) {
					ensureCpicListIsMutable();
					cpicList_.add(index, builderForValue.build());
					onChanged();
				} else {
					cpicListBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}
			/**
			 * Takes ownership of the list first, then appends every element through the inherited
			 * addAll helper.
			 */
			public Builder addAllCpicList(
					Iterable<? extends CpicList.Msg_CpicList> values) {
				if (cpicListBuilder_ == null) {
					ensureCpicListIsMutable();
					super.addAll(values, cpicList_);
					onChanged();
				} else {
					cpicListBuilder_.addAllMessages(values);
				}
				return this;
			}
			/**
			 * Puts back the shared empty list and drops ownership, so nothing is copied until the
			 * next add.
			 */
			public Builder clearCpicList() {
				if (cpicListBuilder_ == null) {
					cpicList_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000001);
					onChanged();
				} else {
					cpicListBuilder_.clear();
				}
				return this;
			}
			public Builder removeCpicList(int index) {
				if (cpicListBuilder_ == null) {
					ensureCpicListIsMutable();
					cpicList_.remove(index);
					onChanged();
				} else {
					cpicListBuilder_.remove(index);
				}
				return this;
			}
			/**
			 * Always switches field 1 into field-builder mode; from then on cpicList_ is null and
			 * only cpicListBuilder_ holds the entries.
			 */
			public CpicList.Msg_CpicList.Builder getCpicListBuilder(
					int index) {
				return getCpicListFieldBuilder().getBuilder(index);
			}
			public CpicList.Msg_CpicListOrBuilder getCpicListOrBuilder(
					int index) {
				if (cpicListBuilder_ == null) {
					return cpicList_.get(index);
				} else {
					return cpicListBuilder_.getMessageOrBuilder(index);
				}
			}
			public  List<? extends CpicList.Msg_CpicListOrBuilder> getCpicListOrBuilderList() {
				if (cpicListBuilder_ != null) {
					return cpicListBuilder_.getMessageOrBuilderList();
				} else {
					return Collections.unmodifiableList(cpicList_);
				}
			}
			/**
			 * Appends a default entry and returns its builder; edits made through it show up in
			 * later build calls.
			 */
			public CpicList.Msg_CpicList.Builder addCpicListBuilder() {
				return getCpicListFieldBuilder().addBuilder(
						CpicList.Msg_CpicList.getDefaultInstance());
			}
			public CpicList.Msg_CpicList.Builder addCpicListBuilder(
					int index) {
				return getCpicListFieldBuilder().addBuilder(
						index, CpicList.Msg_CpicList.getDefaultInstance());
			}
			public  List<CpicList.Msg_CpicList.Builder> getCpicListBuilderList() {
				return getCpicListFieldBuilder().getBuilderList();
			}
			private RepeatedFieldBuilder<CpicList.Msg_CpicList, CpicList.Msg_CpicList.Builder, CpicList.Msg_CpicListOrBuilder>
			getCpicListFieldBuilder() {
				if (cpicListBuilder_ == null) {
					// Passing the ownership bit tells RepeatedFieldBuilder whether it may change
					// the list in place or must copy it first; isClean passes this builder's
					// current change-tracking state.
					cpicListBuilder_ = new RepeatedFieldBuilder<CpicList.Msg_CpicList, CpicList.Msg_CpicList.Builder, CpicList.Msg_CpicListOrBuilder>(
							cpicList_,
							((bitField0_ & 0x00000001) == 0x00000001),
							getParentForChildren(),
							isClean());
					cpicList_ = null;
				}
				return cpicListBuilder_;
			}

			// repeated .com.velbedor.apkfactory.data.Msg_CpicList businessList = 2;
			private List<CpicList.Msg_CpicList> businessList_ = Collections.emptyList();
			/**
			 * Same copy-on-write rule as ensureCpicListIsMutable, using bit 0x2 for businessList_.
			 */
			private void ensureBusinessListIsMutable() {
				if (!((bitField0_ & 0x00000002) == 0x00000002)) {
					businessList_ = new ArrayList<CpicList.Msg_CpicList>(businessList_);
					bitField0_ |= 0x00000002;
				}
			}

			/**
			 * Once created, replaces businessList_ (which becomes null) for every read and write
			 * of field 2.
			 */
			private RepeatedFieldBuilder<CpicList.Msg_CpicList, CpicList.Msg_CpicList.Builder, CpicList.Msg_CpicListOrBuilder> businessListBuilder_;

			public List<CpicList.Msg_CpicList> getBusinessListList() {
				if (businessListBuilder_ == null) {
					return Collections.unmodifiableList(businessList_);
				} else {
					return businessListBuilder_.getMessageList();
				}
			}
			public int getBusinessListCount() {
				if (businessListBuilder_ == null) {
					return businessList_.size();
				} else {
					return businessListBuilder_.getCount();
				}
			}
			public CpicList.Msg_CpicList getBusinessList(int index) {
				if (businessListBuilder_ == null) {
					return businessList_.get(index);
				} else {
					return businessListBuilder_.getMessage(index);
				}
			}
			public Builder setBusinessList(
					int index, CpicList.Msg_CpicList value) {
				if (businessListBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureBusinessListIsMutable();
					businessList_.set(index, value);
					onChanged();
				} else {
					businessListBuilder_.setMessage(index, value);
				}
				return this;
			}
			/**
			 * As with cpicList, the nested builder is built at once, so it throws if that message
			 * isn't initialized and later edits don't carry over.
			 */
			public Builder setBusinessList(int index, CpicList.Msg_CpicList.Builder builderForValue) {
				if (businessListBuilder_ == null) {
					ensureBusinessListIsMutable();
					businessList_.set(index, builderForValue.build());
					onChanged();
				} else {
					businessListBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}
			public Builder addBusinessList(CpicList.Msg_CpicList value) {
				if (businessListBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureBusinessListIsMutable();
					businessList_.add(value);
					onChanged();
				} else {
					businessListBuilder_.addMessage(value);
				}
				return this;
			}
			public Builder addBusinessList(
					int index, CpicList.Msg_CpicList value) {
				if (businessListBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureBusinessListIsMutable();
					businessList_.add(index, value);
					onChanged();
				} else {
					businessListBuilder_.addMessage(index, value);
				}
				return this;
			}
			public Builder addBusinessList(CpicList.Msg_CpicList.Builder builderForValue) {
				if (businessListBuilder_ == null) {
					ensureBusinessListIsMutable();
					businessList_.add(builderForValue.build());
					onChanged();
				} else {
					businessListBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}
			public Builder addBusinessList(int index, CpicList.Msg_CpicList.Builder builderForValue) {
				if (businessListBuilder_ == null) {
					ensureBusinessListIsMutable();
					businessList_.add(index, builderForValue.build());
					onChanged();
				} else {
					businessListBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}
			public Builder addAllBusinessList(
					Iterable<? extends CpicList.Msg_CpicList> values) {
				if (businessListBuilder_ == null) {
					ensureBusinessListIsMutable();
					super.addAll(values, businessList_);
					onChanged();
				} else {
					businessListBuilder_.addAllMessages(values);
				}
				return this;
			}
			/**
			 * Puts back the shared empty list and drops bit 0x2 without copying.
			 */
			public Builder clearBusinessList() {
				if (businessListBuilder_ == null) {
					businessList_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000002);
					onChanged();
				} else {
					businessListBuilder_.clear();
				}
				return this;
			}
			public Builder removeBusinessList(int index) {
				if (businessListBuilder_ == null) {
					ensureBusinessListIsMutable();
					businessList_.remove(index);
					onChanged();
				} else {
					businessListBuilder_.remove(index);
				}
				return this;
			}
			/**
			 * Forces field 2 into field-builder mode; businessList_ is null afterwards.
			 */
			public CpicList.Msg_CpicList.Builder getBusinessListBuilder(int index) {
				return getBusinessListFieldBuilder().getBuilder(index);
			}
			public CpicList.Msg_CpicListOrBuilder getBusinessListOrBuilder(int index) {
				if (businessListBuilder_ == null) {
					return businessList_.get(index);
				} else {
					return businessListBuilder_.getMessageOrBuilder(index);
				}
			}
			public List<? extends CpicList.Msg_CpicListOrBuilder> getBusinessListOrBuilderList() {
				if (businessListBuilder_ != null) {
					return businessListBuilder_.getMessageOrBuilderList();
				} else {
					return Collections.unmodifiableList(businessList_);
				}
			}
			public CpicList.Msg_CpicList.Builder addBusinessListBuilder() {
				return getBusinessListFieldBuilder().addBuilder(
						CpicList.Msg_CpicList.getDefaultInstance());
			}
			public CpicList.Msg_CpicList.Builder addBusinessListBuilder(int index) {
				return getBusinessListFieldBuilder().addBuilder(
						index, CpicList.Msg_CpicList.getDefaultInstance());
			}
			public List<CpicList.Msg_CpicList.Builder> getBusinessListBuilderList() {
				return getBusinessListFieldBuilder().getBuilderList();
			}
			private RepeatedFieldBuilder<CpicList.Msg_CpicList, CpicList.Msg_CpicList.Builder, CpicList.Msg_CpicListOrBuilder>
			getBusinessListFieldBuilder() {
				if (businessListBuilder_ == null) {
					// Hands over the list and whether this builder owns it, then nulls
					// businessList_ so only the field builder holds field 2.
					businessListBuilder_ = new RepeatedFieldBuilder<CpicList.Msg_CpicList, CpicList.Msg_CpicList.Builder, CpicList.Msg_CpicListOrBuilder>(
							businessList_,
							((bitField0_ & 0x00000002) == 0x00000002),
							getParentForChildren(),
							isClean());
					businessList_ = null;
				}
				return businessListBuilder_;
			}

			// optional .com.velbedor.apkfactory.data.Msg_Gcategorylist gcategorylist = 3;
			private Gcategorylist.Msg_Gcategorylist gcategorylist_ = Gcategorylist.Msg_Gcategorylist.getDefaultInstance();
			private SingleFieldBuilder<Gcategorylist.Msg_Gcategorylist, Gcategorylist.Msg_Gcategorylist.Builder, Gcategorylist.Msg_GcategorylistOrBuilder> gcategorylistBuilder_;
			/**
			 * Builder presence lives in bit 0x4, set by either setter, by mergeGcategorylist and
			 * by getGcategorylistBuilder, and cleared by clear and clearGcategorylist.
			 */
			public boolean hasGcategorylist() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}
			public Gcategorylist.Msg_Gcategorylist getGcategorylist() {
				if (gcategorylistBuilder_ == null) {
					return gcategorylist_;
				} else {
					return gcategorylistBuilder_.getMessage();
				}
			}
			public Builder setGcategorylist(Gcategorylist.Msg_Gcategorylist value) {
				if (gcategorylistBuilder_ == null) {
					// Null is rejected only on the plain path; the bit below is set after either
					// path.
					if (value == null) {
						throw new NullPointerException();
					}
					gcategorylist_ = value;
					onChanged();
				} else {
					gcategorylistBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000004;
				return this;
			}
			public Builder setGcategorylist(Gcategorylist.Msg_Gcategorylist.Builder builderForValue) {
				if (gcategorylistBuilder_ == null) {
					gcategorylist_ = builderForValue.build();
					onChanged();
				} else {
					gcategorylistBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000004;
				return this;
			}
			/**
			 * Merges only when a value is set and it isn't the Gcategorylist default instance;
			 * otherwise value replaces the field outright. Example: merging into an unset field
			 * leaves the builder holding that same value object.
			 */
			public Builder mergeGcategorylist(Gcategorylist.Msg_Gcategorylist value) {
				if (gcategorylistBuilder_ == null) {
					if (((bitField0_ & 0x00000004) == 0x00000004) &&
							gcategorylist_ != Gcategorylist.Msg_Gcategorylist.getDefaultInstance()) {
						gcategorylist_ =
								Gcategorylist.Msg_Gcategorylist.newBuilder(gcategorylist_).mergeFrom(value).buildPartial();
					} else {
						gcategorylist_ = value;
					}
					onChanged();
				} else {
					gcategorylistBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000004;
				return this;
			}
			/**
			 * Clears the presence bit after either path, so hasGcategorylist is false and the
			 * built message skips field 3.
			 */
			public Builder clearGcategorylist() {
				if (gcategorylistBuilder_ == null) {
					gcategorylist_ = Gcategorylist.Msg_Gcategorylist.getDefaultInstance();
					onChanged();
				} else {
					gcategorylistBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000004);
				return this;
			}
			/**
			 * Marks field 3 present even if the caller never edits the returned builder, so the
			 * next built message writes it.
			 */
			public Gcategorylist.Msg_Gcategorylist.Builder getGcategorylistBuilder() {
				bitField0_ |= 0x00000004;
				onChanged();
				return getGcategorylistFieldBuilder().getBuilder();
			}
			public Gcategorylist.Msg_GcategorylistOrBuilder getGcategorylistOrBuilder() {
				if (gcategorylistBuilder_ != null) {
					return gcategorylistBuilder_.getMessageOrBuilder();
				} else {
					return gcategorylist_;
				}
			}
			/**
			 * Hands the current value to SingleFieldBuilder and nulls gcategorylist_; afterwards
			 * getGcategorylist and buildPartial read through the field builder.
			 */
			private SingleFieldBuilder<Gcategorylist.Msg_Gcategorylist, Gcategorylist.Msg_Gcategorylist.Builder, Gcategorylist.Msg_GcategorylistOrBuilder>
			getGcategorylistFieldBuilder() {
				if (gcategorylistBuilder_ == null) {
					gcategorylistBuilder_ = new SingleFieldBuilder<Gcategorylist.Msg_Gcategorylist, Gcategorylist.Msg_Gcategorylist.Builder, Gcategorylist.Msg_GcategorylistOrBuilder>(
							gcategorylist_,
							getParentForChildren(),
							isClean());
					gcategorylist_ = null;
				}
				return gcategorylistBuilder_;
			}
		}

		static {
			// Builds the shared default instance once, when the class initializes, through the
			// constructor that skips the builder path.
			defaultInstance = new Msg_Gindex(true);
			defaultInstance.initFields();
		}
	}

	public static void registerAllExtensions(
			ExtensionRegistry registry) {
	}

	/**
	 * Assigned only inside assignDescriptors below; null until the file-descriptor static block
	 * has run.
	 */
	private static Descriptors.Descriptor internal_static_com_velbedor_apkfactory_data_Msg_Gindex_descriptor;
	private static
	GeneratedMessage.FieldAccessorTable internal_static_com_velbedor_apkfactory_data_Msg_Gindex_fieldAccessorTable;

	public static Descriptors.FileDescriptor
	getDescriptor() {
		return descriptor;
	}
	private static Descriptors.FileDescriptor descriptor;
	static {
		// descriptorData holds the serialized file descriptor in string chunks; the accessor table
		// below looks up fields by the names it declares, so these bytes and the field code must
		// describe the same fields.
		String[] descriptorData = {
				"\n\014gindex.proto\022\027com.tcz.apkfactory.data\032\023" +
						"gcategorylist.proto\032\016cpiclist.proto\"\305\001\n\n" +
						"Msg_Gindex\0227\n\010cpicList\030\001 \003(\0132%.com.velbedor.a" +
						"pkfactory.data.Msg_CpicList\022;\n\014business" +
						"List\030\002 \003(\0132%.com.velbedor.apkfactory.data.Msg" +
						"_CpicList\022A\n\rgcategorylist\030\003 \001(\0132*.com." +
						"tcz.apkfactory.data.Msg_GcategorylistB\010B" +
						"\006Gindex"
		};
		// Callback run by internalBuildGeneratedFileFrom once the descriptor is built: it stores
		// the root, takes the first message type as the Msg_Gindex descriptor, and builds the
		// reflective accessor table, which finds the get and set methods on the message and
		// builder from the names CpicList, BusinessList and Gcategorylist. Returning null means no
		// extensions are added.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
				new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(
					Descriptors.FileDescriptor root) {
				descriptor = root;
				internal_static_com_velbedor_apkfactory_data_Msg_Gindex_descriptor =
						getDescriptor().getMessageTypes().get(0);
				internal_static_com_velbedor_apkfactory_data_Msg_Gindex_fieldAccessorTable = new
						GeneratedMessage.FieldAccessorTable(
								internal_static_com_velbedor_apkfactory_data_Msg_Gindex_descriptor,
								new String[] { "CpicList", "BusinessList", "Gcategorylist", },
								Msg_Gindex.class,
								Msg_Gindex.Builder.class);
				return null;
			}
		};
		// The CpicList and Gcategorylist file descriptors are passed as dependencies so the nested
		// field types resolve; calling their getDescriptor runs those classes' static setup first.
		Descriptors.FileDescriptor
				.internalBuildGeneratedFileFrom(descriptorData,
						new Descriptors.FileDescriptor[] {
					Gcategorylist.getDescriptor(),
					CpicList.getDescriptor(),
						}, assigner);
	}
}
