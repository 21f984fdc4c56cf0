package com.velbedor.apkfactory.data;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static members and nested types; the private constructor below rules out instances,
 * and the static block at the end fills in every descriptor field the nested types read.
 */
public final class Attribute {

    /**
     * Reflection table for Msg_Connection, mapping its descriptor's fields to getters and setters
     * on the message and builder classes; like every static descriptor field here it stays null
     * until the static initializer at the end of the class assigns it, and reading it from a
     * nested class triggers that initialization first.
     */
    private static GeneratedMessage.FieldAccessorTable internal_static_com_velbedor_apkfactory_data_Msg_Connection_fieldAccessorTable;

    /**
     * Descriptor of Msg_Connection, taken from message type index 0 of the file descriptor.
     */
    private static Descriptors.Descriptor internal_static_com_velbedor_apkfactory_data_Msg_Connection_descriptor;

    /**
     * Descriptor of Msg_Store, taken from message type index 3, which differs from the order the
     * nested classes are declared in this class.
     */
    private static Descriptors.Descriptor internal_static_com_velbedor_apkfactory_data_Msg_Store_descriptor;

    /**
     * Descriptor of Msg_Attribute, taken from message type index 1.
     */
    private static Descriptors.Descriptor internal_static_com_velbedor_apkfactory_data_Msg_Attribute_descriptor;

    /**
     * Descriptor of Msg_AttributeValue, taken from message type index 2.
     */
    private static Descriptors.Descriptor internal_static_com_velbedor_apkfactory_data_Msg_AttributeValue_descriptor;

    private static GeneratedMessage.FieldAccessorTable internal_static_com_velbedor_apkfactory_data_Msg_Store_fieldAccessorTable;

    private static GeneratedMessage.FieldAccessorTable internal_static_com_velbedor_apkfactory_data_Msg_Attribute_fieldAccessorTable;

    private static GeneratedMessage.FieldAccessorTable internal_static_com_velbedor_apkfactory_data_Msg_AttributeValue_fieldAccessorTable;

    /**
     * Root file descriptor that the four message descriptors above are taken from; the outer
     * getDescriptor returns it.
     */
    private static Descriptors.FileDescriptor descriptor;

    private Attribute() {}

    /**
     * Adds nothing to the registry, so parse methods that take an ExtensionRegistryLite see only
     * the fields these classes know and keep anything else as unknown fields.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
    }

    /**
     * Immutable message with an optional string id (field 1) and a repeated string list vetos
     * (field 2); instances come only from Builder.buildPartial or the static default instance, so
     * field values are set once and afterwards only their internal representation can change.
     */
    public static final class Msg_Connection extends
            GeneratedMessage
            implements Msg_ConnectionOrBuilder {
        /**
         * Used only by Builder.buildPartial, which assigns every field and the presence bits right
         * after this constructor returns; the superclass takes the builder's unknown fields.
         */
        private Msg_Connection(final Builder builder) {
            super(builder);
        }
        /**
         * Used only for the default instance; fields stay null until initFields runs in the static
         * block.
         */
        private Msg_Connection(boolean noInit) {}

        private static final Msg_Connection defaultInstance;
        static {
            // The shared default instance keeps bitField0_ at zero, so hasId is false, and its
            // vetos_ is the shared empty lazy list; Builder.mergeFrom checks for this object by
            // identity to skip merging it.
            defaultInstance = new Msg_Connection(true);
            defaultInstance.initFields();
        }

        public static Msg_Connection getDefaultInstance() {
            return defaultInstance;
        }

        public Msg_Connection getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return internal_static_com_velbedor_apkfactory_data_Msg_Connection_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return internal_static_com_velbedor_apkfactory_data_Msg_Connection_fieldAccessorTable;
        }

        /**
         * Presence bits for optional fields: only 0x1 (id) is used, because the repeated vetos
         * field carries no presence flag in the built message.
         */
        private int bitField0_;

        public static final int ID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or the raw ByteString read from the wire; getId and getIdBytes
         * convert and cache in whichever direction the caller needs.
         */
        private Object id_;

        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Decodes raw bytes to text on first use and keeps the String only when the bytes are
         * valid UTF-8; for invalid bytes the ByteString stays stored, so writeTo still emits the
         * original bytes, and each call decodes them again. Example: bytes 0x68 0x69 give "hi" and
         * replace id_, while a lone 0xFF byte is decoded but not cached.
         */
        public String getId() {
            final Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    id_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a String to UTF-8 and caches the ByteString in id_, so the size pass in
         * getSerializedSize and the following writeTo reuse one encoding; a later getId swaps back
         * to the String when the bytes are valid.
         */
        private ByteString getIdBytes() {
            final Object ref = id_;
            if (ref instanceof String) {
                final ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                id_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int VETOS_FIELD_NUMBER = 2;
        /**
         * Elements may be String or ByteString; in a built message this is the shared empty lazy
         * list, a list the builder wrapped as unmodifiable, or one taken from another message, and
         * it is not changed after build.
         */
        private LazyStringList vetos_;

        /**
         * Returns the internal list itself without copying; the builder only hands over lists
         * wrapped as unmodifiable or the shared empty list, so callers cannot change the message
         * through it.
         */
        public List<String> getVetosList() {
            return vetos_;
        }

        public int getVetosCount() {
            return vetos_.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to count minus one; a ByteString
         * element is turned into text by the lazy list.
         */
        public String getVetos(final int index) {
            return vetos_.get(index);
        }

        /**
         * Sets the defaults used by the default instance: empty id and the shared empty vetos
         * list, with no presence bit touched.
         */
        private void initFields() {
            id_ = "";
            vetos_ = LazyStringArrayList.EMPTY;
        }

        /**
         * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 would mean false.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Caches true on the first call and always returns true, since no field of this message is
         * required; build and buildParsed therefore never throw for this type.
         */
        public final boolean isInitialized() {
            final byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes known fields in field-number order, then the unknown fields kept from parsing, so
         * a parsed message written again keeps fields these classes do not know.
         */
        public void writeTo(final CodedOutputStream output)
                throws IOException {
            // The result is ignored; the call fills memoizedSerializedSize and, through
            // getIdBytes, turns a String id into a cached ByteString that the write below reuses.
            getSerializedSize();
            // Only a set presence bit causes output, so a builder that called setId with an empty
            // string still writes field 1, while the default empty id is skipped.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getIdBytes());
            }
            for (int i = 0; i < vetos_.size(); i++) {
                // getByteString converts a String element to UTF-8 bytes; each element becomes its
                // own field-2 record, keeping list order.
                output.writeBytes(2, vetos_.getByteString(i));
            }
            // Unknown fields go last, after all known ones, whatever order they arrived in.
            getUnknownFields().writeTo(output);
        }

        /**
         * Stays -1 until getSerializedSize runs once; a built message's field values never change,
         * so the first total is kept for later calls.
         */
        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // computeBytesSize counts the tag, the length varint and the data: for id "ab"
                // that is 1 + 1 + 2 = 4 bytes.
                size += CodedOutputStream.computeBytesSize(1, getIdBytes());
            }
            {
                int dataSize = 0;
                for (int i = 0 ; i < vetos_.size(); i++) {
                    // computeBytesSizeNoTag counts only the length prefix and the data; the tags
                    // are added in bulk two lines below.
                    dataSize += CodedOutputStream.computeBytesSizeNoTag(vetos_.getByteString(i));
                }
                size += dataSize;
                // Adds one byte per element because the tag for field 2 with length-delimited wire
                // type is 18, below 128, so it fits a single-byte varint. Example: vetos ["x",
                // "yz"] gives data (1+1) + (1+2) = 5 plus 2 tag bytes, 7 bytes in all.
                size += 1 * getVetosList().size();
            }
            // Unknown fields are counted too, so the cached size matches exactly what writeTo
            // emits.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        /**
         * Java serialization goes through whatever replacement object the superclass provides
         * rather than through these fields directly.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Every parseFrom variant follows one path: a fresh builder merges the input and
         * buildParsed turns a failed initialization check into InvalidProtocolBufferException;
         * malformed bytes surface as that exception from the merge step.
         */
        public static Msg_Connection parseFrom(
                final ByteString data)
                throws InvalidProtocolBufferException {
            // The ByteString is read to its end as one message; bytes of a second message appended
            // to it are merged in as further fields rather than rejected.
            return newBuilder().mergeFrom(data).buildParsed();
        }
        /**
         * The registry only reaches parseUnknownField in the tag loop; since none is registered,
         * unrecognised fields still land in the unknown set.
         */
        public static Msg_Connection parseFrom(
                final ByteString data,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static Msg_Connection parseFrom(final byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static Msg_Connection parseFrom(
                final byte[] data,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        /**
         * Reads the stream until it ends, so the stream must hold exactly one message;
         * parseDelimitedFrom reads several from one stream.
         */
        public static Msg_Connection parseFrom(final InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static Msg_Connection parseFrom(
                final InputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }
        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * follow one another on one stream; returns null instead of throwing when the stream is
         * already at its end before the prefix.
         */
        public static Msg_Connection parseDelimitedFrom(final InputStream input)
                throws IOException {
            final Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static Msg_Connection parseDelimitedFrom(
                final InputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            final Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        /**
         * Reads from the stream's current position until a zero tag, meaning end of input or of
         * the current limit, or an end-group tag.
         */
        public static Msg_Connection parseFrom(final CodedInputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static Msg_Connection parseFrom(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Builders start from field defaults with all presence bits cleared, not from the default
         * instance object.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies the prototype by merging it into a fresh builder; strings and the
         * already-unmodifiable vetos list are shared, not duplicated, until the builder changes
         * them.
         */
        public static Builder newBuilder(final Msg_Connection prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Used when a parent builder manages this type through a field builder; the parent link
         * lets edits here be reported upward through onChanged.
         */
        @Override
        protected Builder newBuilderForType(
                final BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Mutable counterpart of Msg_Connection. Bit 0x1 of bitField0_ marks id as set; bit 0x2 is
         * not a presence flag but records that vetos_ is a private mutable copy this builder may
         * edit in place.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements Msg_ConnectionOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return internal_static_com_velbedor_apkfactory_data_Msg_Connection_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return internal_static_com_velbedor_apkfactory_data_Msg_Connection_fieldAccessorTable;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(final BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Has no effect for this type: with no nested message fields there are no field
             * builders to create, whatever the flag holds.
             */
            private void maybeForceBuilderInitialization() {
                if (Msg_Connection.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Restores defaults and clears both bits; resetting vetos_ to the shared empty list
             * instead of clearing it in place leaves any message built earlier from this builder
             * untouched.
             */
            public Builder clear() {
                super.clear();
                id_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                vetos_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Snapshots through buildPartial, which also freezes this builder's vetos list; the
             * clone and this builder then share that frozen list and each copies it on its next
             * list edit.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return Msg_Connection.getDescriptor();
            }

            public Msg_Connection getDefaultInstanceForType() {
                return Msg_Connection.getDefaultInstance();
            }

            /**
             * build reports an uninitialized result with an unchecked exception, while buildParsed
             * below wraps the same failure as InvalidProtocolBufferException for parse callers;
             * neither path can fail here because isInitialized is always true.
             */
            public Msg_Connection build() {
                final Msg_Connection result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            private Msg_Connection buildParsed()
                    throws InvalidProtocolBufferException {
                final Msg_Connection result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Copies every field into a new message and maps presence bits: builder bit 0x1
             * becomes message bit 0x1, while bit 0x2 is consumed here. An owned vetos list is
             * wrapped as unmodifiable and bit 0x2 cleared, so the message keeps that list and the
             * builder must copy before its next edit. Example: addVetos("a"), buildPartial, then
             * addVetos("b") leaves the first message with ["a"] and the builder with ["a", "b"].
             */
            public Msg_Connection buildPartial() {
                final Msg_Connection result = new Msg_Connection(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                // Only a list this builder owns needs wrapping; the shared empty list or a list
                // adopted in mergeFrom is already unmodifiable.
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    vetos_ = new UnmodifiableLazyStringList(
                            vetos_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.vetos_ = vetos_;
                // Only the translated bits reach the message, so the list-ownership bit never
                // shows up in has-checks.
                result.bitField0_ = to_bitField0_;
                // Library hook run after each build; it lets change tracking for a builder
                // attached to a parent start again from this point.
                onBuilt();
                return result;
            }

            /**
             * Typed messages take the direct path below; any other Message goes to the
             * superclass's reflective field-by-field merge, which expects the same message type.
             */
            public Builder mergeFrom(final Message other) {
                if (other instanceof Msg_Connection) {
                    return mergeFrom((Msg_Connection)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merge rules: a set id in other overwrites this one, vetos from other are appended
             * after the current entries, and unknown fields are combined. The default instance is
             * skipped by identity because it carries nothing. Example: builder vetos ["a"] merged
             * with other vetos ["b", "c"] and id "k" gives ["a", "b", "c"] and id "k".
             */
            public Builder mergeFrom(final Msg_Connection other) {
                if (other == Msg_Connection.getDefaultInstance()) return this;
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (!other.vetos_.isEmpty()) {
                    // When this builder's list is empty it adopts other's list by reference
                    // without copying, clearing bit 0x2 so any later edit copies the shared list
                    // first.
                    if (vetos_.isEmpty()) {
                        vetos_ = other.vetos_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureVetosIsMutable();
                        vetos_.addAll(other.vetos_);
                    }
                    onChanged();
                }
                // Unknown fields of both messages are combined, keeping fields other carries that
                // these classes do not know.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Reads tags until input ends, starting from the builder's existing unknown fields so
             * parsing onto a non-empty builder adds to them rather than replacing them; scalar
             * fields seen twice keep the last value and repeated ones append.
             */
            public Builder mergeFrom(
                    final CodedInputStream input,
                    final ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                final UnknownFieldSet.Builder unknownFields =
                        UnknownFieldSet.newBuilder(
                                this.getUnknownFields());
                while (true) {
                    // readTag returns 0 at end of input or at the limit set by an enclosing
                    // readMessage, which is how a nested parse stops.
                    final int tag = input.readTag();
                    // Label order in a switch does not affect matching, so default only handles
                    // tags absent from the cases, including known field numbers sent with an
                    // unexpected wire type, which are kept as unknown fields.
                    switch (tag) {
                        case 0:
                            this.setUnknownFields(unknownFields.build());
                            onChanged();
                            return this;
                        default: {
                            // parseUnknownField stores the field in unknownFields and returns
                            // false only for an end-group tag, which ends this message.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                this.setUnknownFields(unknownFields.build());
                                onChanged();
                                return this;
                            }
                            break;
                        }
                        // Tag 10 is field 1 shifted left three bits plus wire type 2,
                        // length-delimited; the raw bytes are stored and decoded only when getId
                        // is called.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            id_ = input.readBytes();
                            break;
                        }
                        // Tag 18 is field 2, length-delimited; each record appends one element in
                        // wire order, and a shared list is copied first.
                        case 18: {
                            ensureVetosIsMutable();
                            vetos_.add(input.readBytes());
                            break;
                        }
                    }
                }
            }

            private int bitField0_;

            private Object id_ = "";

            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Unlike the message getter, this always replaces the stored bytes with the decoded
             * String, even when the bytes are not valid UTF-8, so a later build carries the
             * decoded text rather than the original bytes.
             */
            public String getId() {
                final Object ref = id_;
                if (!(ref instanceof String)) {
                    final String s = ((ByteString) ref).toStringUtf8();
                    id_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Rejects null with NullPointerException; an empty string is accepted and still marks
             * id as present.
             */
            public Builder setId(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears presence and restores the default empty id taken from the default instance,
             * so a following build skips field 1.
             */
            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                id_ = getDefaultInstance().getId();
                onChanged();
                return this;
            }

            void setId(final ByteString value) {
                bitField0_ |= 0x00000001;
                id_ = value;
                onChanged();
            }

            /**
             * Starts as the shared empty lazy list; bit 0x2 tells whether this reference is a
             * private copy owned by this builder.
             */
            private LazyStringList vetos_ = LazyStringArrayList.EMPTY;
            /**
             * Copy-on-write guard run before every in-place edit: an unowned list is copied into a
             * new LazyStringArrayList and bit 0x2 set, so lists held by built messages, other
             * builders or the shared empty list are not modified.
             */
            private void ensureVetosIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    vetos_ = new LazyStringArrayList(vetos_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * Wraps the current list in a read-only view; the view follows later in-place edits
             * but not a later swap to a copied list, so callers should fetch it again after
             * changes.
             */
            public List<String> getVetosList() {
                return Collections.unmodifiableList(vetos_);
            }

            public int getVetosCount() {
                return vetos_.size();
            }

            public String getVetos(final int index) {
                return vetos_.get(index);
            }

            /**
             * Rejects null first; an index outside the current size then makes the list throw
             * IndexOutOfBoundsException, after the list has already been copied and owned.
             */
            public Builder setVetos(
                    final int index, final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureVetosIsMutable();
                vetos_.set(index, value);
                onChanged();
                return this;
            }

            public Builder addVetos(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureVetosIsMutable();
                vetos_.add(value);
                onChanged();
                return this;
            }

            /**
             * Makes the list owned before appending, so values from the iterable never reach a
             * shared list.
             */
            public Builder addAllVetos(
                    final Iterable<String> values) {
                ensureVetosIsMutable();
                GeneratedMessage.Builder.addAll(values, vetos_);
                onChanged();
                return this;
            }

            /**
             * Drops the reference instead of emptying the list, since that list may be shared with
             * a built message.
             */
            public Builder clearVetos() {
                vetos_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
                return this;
            }

            void addVetos(final ByteString value) {
                ensureVetosIsMutable();
                vetos_.add(value);
                onChanged();
            }
        }
    }

    /**
     * Read-only view common to the message and its builder, so callers can accept either; getVetos
     * returns decoded text for byte-backed entries.
     */
    public interface Msg_ConnectionOrBuilder
            extends MessageOrBuilder{

        boolean hasId();
        String getId();

        List<String> getVetosList();
        int getVetosCount();
        String getVetos(int index);
    }

    /**
     * Immutable message with a repeated string list ids (field 1), an int32 store (field 2) and
     * seven optional string fields numbered 3 to 9; it is built and parsed the same way as
     * Msg_Connection.
     */
    public static final class Msg_Store extends
            GeneratedMessage
            implements Msg_StoreOrBuilder {
        private Msg_Store(final Builder builder) {
            super(builder);
        }
        private Msg_Store(boolean noInit) {}

        private static final Msg_Store defaultInstance;
        static {
            defaultInstance = new Msg_Store(true);
            defaultInstance.initFields();
        }

        public static Msg_Store getDefaultInstance() {
            return defaultInstance;
        }

        public Msg_Store getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return internal_static_com_velbedor_apkfactory_data_Msg_Store_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return internal_static_com_velbedor_apkfactory_data_Msg_Store_fieldAccessorTable;
        }

        /**
         * Message presence bits: 0x1 store, 0x2 pirce, 0x4 specid, 0x8 oprice, 0x10 promotion,
         * 0x20 first, 0x40 second, 0x80 isOnespec. These sit one position lower than in the
         * builder, where bit 0x1 tracks ownership of the ids list.
         */
        private int bitField0_;

        public static final int IDS_FIELD_NUMBER = 1;
        /**
         * Same lazy string list rules as vetos_ in Msg_Connection: unmodifiable after build, each
         * element written as its own field-1 record.
         */
        private LazyStringList ids_;

        public List<String> getIdsList() {
            return ids_;
        }

        public int getIdsCount() {
            return ids_.size();
        }
        public String getIds(final int index) {
            return ids_.get(index);
        }

        public static final int STORE_FIELD_NUMBER = 2;
        /**
         * Encoded as a varint int32: small non-negative values take one byte after the tag, while
         * any negative value takes ten, so store 5 costs 2 bytes on the wire and store -1 costs
         * 11.
         */
        private int store_;

        public boolean hasStore() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * Returns 0 both when store is unset and when it was set to 0; hasStore tells the two
         * apart.
         */
        public int getStore() {
            return store_;
        }

        public static final int PIRCE_FIELD_NUMBER = 3;
        /**
         * Field 3, presence bit 0x2, written with tag 26; held as String or ByteString like the
         * other text fields.
         */
        private Object pirce_;

        public boolean hasPirce() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public String getPirce() {
            final Object ref = pirce_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    pirce_ = s;
                }
                return s;
            }
        }

        private ByteString getPirceBytes() {
            final Object ref = pirce_;
            if (ref instanceof String) {
                final ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                pirce_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int SPECID_FIELD_NUMBER = 4;
        /**
         * Field 4, presence bit 0x4, written with tag 34.
         */
        private Object specid_;

        public boolean hasSpecid() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public String getSpecid() {
            final Object ref = specid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    specid_ = s;
                }
                return s;
            }
        }

        private ByteString getSpecidBytes() {
            final Object ref = specid_;
            if (ref instanceof String) {
                final ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                specid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int OPRICE_FIELD_NUMBER = 5;
        /**
         * Field 5, presence bit 0x8, written with tag 42.
         */
        private Object oprice_;

        public boolean hasOprice() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public String getOprice() {
            final Object ref = oprice_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    oprice_ = s;
                }
                return s;
            }
        }

        private ByteString getOpriceBytes() {
            final Object ref = oprice_;
            if (ref instanceof String) {
                final ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                oprice_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int PROMOTION_FIELD_NUMBER = 6;
        /**
         * Field 6, presence bit 0x10, written with tag 50.
         */
        private Object promotion_;

        public boolean hasPromotion() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public String getPromotion() {
            final Object ref = promotion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    promotion_ = s;
                }
                return s;
            }
        }

        private ByteString getPromotionBytes() {
            final Object ref = promotion_;
            if (ref instanceof String) {
                final ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                promotion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int FIRST_FIELD_NUMBER = 7;
        /**
         * Field 7, presence bit 0x20, written with tag 58.
         */
        private Object first_;

        public boolean hasFirst() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public String getFirst() {
            final Object ref = first_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    first_ = s;
                }
                return s;
            }
        }

        private ByteString getFirstBytes() {
            final Object ref = first_;
            if (ref instanceof String) {
                final ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                first_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int SECOND_FIELD_NUMBER = 8;
        /**
         * Field 8, presence bit 0x40, written with tag 66.
         */
        private Object second_;

        public boolean hasSecond() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public String getSecond() {
            final Object ref = second_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    second_ = s;
                }
                return s;
            }
        }

        private ByteString getSecondBytes() {
            final Object ref = second_;
            if (ref instanceof String) {
                final ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                second_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int IS_ONESPEC_FIELD_NUMBER = 9;
        /**
         * Field 9, presence bit 0x80, written with tag 74; held as text like the other string
         * fields.
         */
        private Object isOnespec_;

        public boolean hasIsOnespec() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public String getIsOnespec() {
            final Object ref = isOnespec_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    isOnespec_ = s;
                }
                return s;
            }
        }

        private ByteString getIsOnespecBytes() {
            final Object ref = isOnespec_;
            if (ref instanceof String) {
                final ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                isOnespec_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Defaults for the default instance: empty ids list, store 0 and empty strings, with every
         * presence bit cleared.
         */
        private void initFields() {
            ids_ = LazyStringArrayList.EMPTY;
            store_ = 0;
            pirce_ = "";
            specid_ = "";
            oprice_ = "";
            promotion_ = "";
            first_ = "";
            second_ = "";
            isOnespec_ = "";
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            final byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Fields go out in number order, ids first, then each set optional field, then unknown
         * fields; an unset field is skipped even though its getter returns a default.
         */
        public void writeTo(final CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            for (int i = 0; i < ids_.size(); i++) {
                output.writeBytes(1, ids_.getByteString(i));
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // writeInt32 sign-extends a negative value to a ten-byte varint, matching
                // computeInt32Size in the size pass.
                output.writeInt32(2, store_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(3, getPirceBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(4, getSpecidBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(5, getOpriceBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(6, getPromotionBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(7, getFirstBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(8, getSecondBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBytes(9, getIsOnespecBytes());
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        /**
         * Sums each part the same way writeTo emits it. Example: ids ["a"], store 3 and pirce
         * "9.9" give 3 bytes for ids (tag, length, data), 2 for store and 5 for pirce, 10 in all.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0 ; i < ids_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeBytesSizeNoTag(ids_.getByteString(i));
                }
                size += dataSize;
                // Tag 10 for field 1 is a single byte, so each element adds exactly one tag byte.
                size += 1 * getIdsList().size();
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(2, store_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getPirceBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getSpecidBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(5, getOpriceBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBytesSize(6, getPromotionBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeBytesSize(7, getFirstBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeBytesSize(8, getSecondBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeBytesSize(9, getIsOnespecBytes());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parse entry points follow the same builder-then-buildParsed path as Msg_Connection's.
         */
        public static Msg_Store parseFrom(
                final ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static Msg_Store parseFrom(
                final ByteString data,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static Msg_Store parseFrom(final byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static Msg_Store parseFrom(
                final byte[] data,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static Msg_Store parseFrom(final InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static Msg_Store parseFrom(
                final InputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }
        /**
         * Returns null at end of stream, so a loop reading delimited Msg_Store records can stop on
         * null.
         */
        public static Msg_Store parseDelimitedFrom(final InputStream input)
                throws IOException {
            final Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static Msg_Store parseDelimitedFrom(
                final InputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            final Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static Msg_Store parseFrom(final CodedInputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static Msg_Store parseFrom(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(final Msg_Store prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        @Override
        protected Builder newBuilderForType(
                final BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Builder bit layout: 0x1 means ids_ is an owned mutable copy, and 0x2 through 0x100 mark
         * store, pirce, specid, oprice, promotion, first, second and isOnespec as set, in that
         * order.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements Msg_StoreOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return internal_static_com_velbedor_apkfactory_data_Msg_Store_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return internal_static_com_velbedor_apkfactory_data_Msg_Store_fieldAccessorTable;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(final BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (Msg_Store.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Clears all nine bits and puts back every default; ids goes back to the shared empty
             * list instead of being emptied in place.
             */
            public Builder clear() {
                super.clear();
                ids_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000001);
                store_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                pirce_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                specid_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                oprice_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                promotion_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                first_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                second_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                isOnespec_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                return this;
            }

            /**
             * The clone shares the frozen ids list with this builder until either one edits it.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return Msg_Store.getDescriptor();
            }

            public Msg_Store getDefaultInstanceForType() {
                return Msg_Store.getDefaultInstance();
            }

            public Msg_Store build() {
                final Msg_Store result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            private Msg_Store buildParsed()
                    throws InvalidProtocolBufferException {
                final Msg_Store result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Each presence bit moves down one position on the way to the message because builder
             * bit 0x1 is the ids ownership flag. Example: builder bits 0x7 (ids owned, store and
             * pirce set) give message bits 0x3 and an ids list wrapped as unmodifiable.
             */
            public Msg_Store buildPartial() {
                final Msg_Store result = new Msg_Store(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // Wrapping happens only for an owned list; the builder then loses ownership, so
                // its next ids edit copies first.
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    ids_ = new UnmodifiableLazyStringList(
                            ids_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.ids_ = ids_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.store_ = store_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.pirce_ = pirce_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.specid_ = specid_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.oprice_ = oprice_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.promotion_ = promotion_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.first_ = first_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.second_ = second_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.isOnespec_ = isOnespec_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(final Message other) {
                if (other instanceof Msg_Store) {
                    return mergeFrom((Msg_Store)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Every set field of other overwrites this builder's value through the public setters,
             * which also fire onChanged; ids are appended, or adopted by reference when this
             * builder's list is empty.
             */
            public Builder mergeFrom(final Msg_Store other) {
                if (other == Msg_Store.getDefaultInstance()) return this;
                if (!other.ids_.isEmpty()) {
                    if (ids_.isEmpty()) {
                        ids_ = other.ids_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureIdsIsMutable();
                        ids_.addAll(other.ids_);
                    }
                    onChanged();
                }
                // hasStore rather than a non-zero test decides the copy, so an explicit 0 in other
                // replaces a non-zero store here.
                if (other.hasStore()) {
                    setStore(other.getStore());
                }
                if (other.hasPirce()) {
                    setPirce(other.getPirce());
                }
                if (other.hasSpecid()) {
                    setSpecid(other.getSpecid());
                }
                if (other.hasOprice()) {
                    setOprice(other.getOprice());
                }
                if (other.hasPromotion()) {
                    setPromotion(other.getPromotion());
                }
                if (other.hasFirst()) {
                    setFirst(other.getFirst());
                }
                if (other.hasSecond()) {
                    setSecond(other.getSecond());
                }
                if (other.hasIsOnespec()) {
                    setIsOnespec(other.getIsOnespec());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Tag loop for Msg_Store: each case value is the field number times 8 plus the wire
             * type, so 10 is field 1 as bytes, 16 is field 2 as a varint, and 26 to 74 step by 8
             * through text fields 3 to 9.
             */
            public Builder mergeFrom(
                    final CodedInputStream input,
                    final ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                final UnknownFieldSet.Builder unknownFields =
                        UnknownFieldSet.newBuilder(
                                this.getUnknownFields());
                while (true) {
                    final int tag = input.readTag();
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
                            // Each tag-10 record appends one id, copying a shared list first.
                            ensureIdsIsMutable();
                            ids_.add(input.readBytes());
                            break;
                        }
                        // Tag 16 is field 2 with varint wire type; readInt32 reads the varint and
                        // keeps its low 32 bits.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            store_ = input.readInt32();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            pirce_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            specid_ = input.readBytes();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            oprice_ = input.readBytes();
                            break;
                        }
                        case 50: {
                            bitField0_ |= 0x00000020;
                            promotion_ = input.readBytes();
                            break;
                        }
                        case 58: {
                            bitField0_ |= 0x00000040;
                            first_ = input.readBytes();
                            break;
                        }
                        case 66: {
                            bitField0_ |= 0x00000080;
                            second_ = input.readBytes();
                            break;
                        }
                        case 74: {
                            bitField0_ |= 0x00000100;
                            isOnespec_ = input.readBytes();
                            break;
                        }
                    }
                }
            }

            private int bitField0_;

            /**
             * Builder list for ids, shared and empty at first; the guard below copies it before
             * any edit and sets bit 0x1.
             */
            private LazyStringList ids_ = LazyStringArrayList.EMPTY;
            /**
             * Same copy-on-write guard as for vetos in Msg_Connection, keyed on bit 0x1 here.
             */
            private void ensureIdsIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    ids_ = new LazyStringArrayList(ids_);
                    bitField0_ |= 0x00000001;
                }
            }
            public List<String> getIdsList() {
                return Collections.unmodifiableList(ids_);
            }
            public int getIdsCount() {
                return ids_.size();
            }
            public String getIds(final int index) {
                return ids_.get(index);
            }

            /**
             * Replaces one element; null is rejected before the list is touched.
             */
            public Builder setIds(
                    final int index, final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureIdsIsMutable();
                ids_.set(index, value);
                onChanged();
                return this;
            }

            public Builder addIds(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureIdsIsMutable();
                ids_.add(value);
                onChanged();
                return this;
            }

            /**
             * Appends every value after the current ids, copying a shared list first.
             */
            public Builder addAllIds(
                    final Iterable<String> values) {
                ensureIdsIsMutable();
                GeneratedMessage.Builder.addAll(values, ids_);
                onChanged();
                return this;
            }

            public Builder clearIds() {
                ids_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
            }

            void addIds(final ByteString value) {
                ensureIdsIsMutable();
                ids_.add(value);
                onChanged();
            }

            /**
             * Builder copy of store, tracked by presence bit 0x2.
             */
            private int store_ ;

            public boolean hasStore() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public int getStore() {
                return store_;
            }

            /**
             * Any int is accepted; setting 0 still marks the field present, so it is counted and
             * written.
             */
            public Builder setStore(final int value) {
                bitField0_ |= 0x00000002;
                store_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x2 and resets the value to 0, so the next build leaves store unset.
             */
            public Builder clearStore() {
                bitField0_ = (bitField0_ & ~0x00000002);
                store_ = 0;
                onChanged();
                return this;
            }

            /**
             * Builder presence bit 0x4, which buildPartial maps to message bit 0x2.
             */
            private Object pirce_ = "";

            public boolean hasPirce() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public String getPirce() {
                final Object ref = pirce_;
                if (!(ref instanceof String)) {
                    final String s = ((ByteString) ref).toStringUtf8();
                    pirce_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public Builder setPirce(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                pirce_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x4 and restores the default instance's empty value.
             */
            public Builder clearPirce() {
                bitField0_ = (bitField0_ & ~0x00000004);
                pirce_ = getDefaultInstance().getPirce();
                onChanged();
                return this;
            }

            void setPirce(final ByteString value) {
                bitField0_ |= 0x00000004;
                pirce_ = value;
                onChanged();
            }

            /**
             * Builder presence bit 0x8, mapped to message bit 0x4.
             */
            private Object specid_ = "";

            public boolean hasSpecid() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public String getSpecid() {
                final Object ref = specid_;
                if (!(ref instanceof String)) {
                    final String s = ((ByteString) ref).toStringUtf8();
                    specid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public Builder setSpecid(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                specid_ = value;
                onChanged();
                return this;
            }

            public Builder clearSpecid() {
                bitField0_ = (bitField0_ & ~0x00000008);
                specid_ = getDefaultInstance().getSpecid();
                onChanged();
                return this;
            }

            void setSpecid(final ByteString value) {
                bitField0_ |= 0x00000008;
                specid_ = value;
                onChanged();
            }

            /**
             * Builder presence bit 0x10, mapped to message bit 0x8.
             */
            private Object oprice_ = "";

            public boolean hasOprice() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public String getOprice() {
                final Object ref = oprice_;
                if (!(ref instanceof String)) {
                    final String s = ((ByteString) ref).toStringUtf8();
                    oprice_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public Builder setOprice(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                oprice_ = value;
                onChanged();
                return this;
            }

            public Builder clearOprice() {
                bitField0_ = (bitField0_ & ~0x00000010);
                oprice_ = getDefaultInstance().getOprice();
                onChanged();
                return this;
            }

            void setOprice(final ByteString value) {
                bitField0_ |= 0x00000010;
                oprice_ = value;
                onChanged();
            }

            /**
             * Builder presence bit 0x20, mapped to message bit 0x10.
             */
            private Object promotion_ = "";

            public boolean hasPromotion() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            public String getPromotion() {
                final Object ref = promotion_;
                if (!(ref instanceof String)) {
                    final String s = ((ByteString) ref).toStringUtf8();
                    promotion_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public Builder setPromotion(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                promotion_ = value;
                onChanged();
                return this;
            }

            public Builder clearPromotion() {
                bitField0_ = (bitField0_ & ~0x00000020);
                promotion_ = getDefaultInstance().getPromotion();
                onChanged();
                return this;
            }

            void setPromotion(final ByteString value) {
                bitField0_ |= 0x00000020;
                promotion_ = value;
                onChanged();
            }

            /**
             * Builder presence bit 0x40, mapped to message bit 0x20.
             */
            private Object first_ = "";

            public boolean hasFirst() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            public String getFirst() {
                final Object ref = first_;
                if (!(ref instanceof String)) {
                    final String s = ((ByteString) ref).toStringUtf8();
                    first_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public Builder setFirst(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                first_ = value;
                onChanged();
                return this;
            }

            public Builder clearFirst() {
                bitField0_ = (bitField0_ & ~0x00000040);
                first_ = getDefaultInstance().getFirst();
                onChanged();
                return this;
            }

            void setFirst(final ByteString value) {
                bitField0_ |= 0x00000040;
                first_ = value;
                onChanged();
            }

            /**
             * Builder presence bit 0x80, mapped to message bit 0x40.
             */
            private Object second_ = "";

            public boolean hasSecond() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }
            public String getSecond() {
                final Object ref = second_;
                if (!(ref instanceof String)) {
                    final String s = ((ByteString) ref).toStringUtf8();
                    second_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public Builder setSecond(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                second_ = value;
                onChanged();
                return this;
            }

            public Builder clearSecond() {
                bitField0_ = (bitField0_ & ~0x00000080);
                second_ = getDefaultInstance().getSecond();
                onChanged();
                return this;
            }

            void setSecond(final ByteString value) {
                bitField0_ |= 0x00000080;
                second_ = value;
                onChanged();
            }

            /**
             * Builder presence bit 0x100, mapped to message bit 0x80.
             */
            private Object isOnespec_ = "";

            public boolean hasIsOnespec() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }
            public String getIsOnespec() {
                final Object ref = isOnespec_;
                if (!(ref instanceof String)) {
                    final String s = ((ByteString) ref).toStringUtf8();
                    isOnespec_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public Builder setIsOnespec(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                isOnespec_ = value;
                onChanged();
                return this;
            }

            public Builder clearIsOnespec() {
                bitField0_ = (bitField0_ & ~0x00000100);
                isOnespec_ = getDefaultInstance().getIsOnespec();
                onChanged();
                return this;
            }

            void setIsOnespec(final ByteString value) {
                bitField0_ |= 0x00000100;
                isOnespec_ = value;
                onChanged();
            }
        }
    }

    /**
     * Read side shared by Msg_Store and its builder.
     */
    public interface Msg_StoreOrBuilder
            extends MessageOrBuilder {
        List<String> getIdsList();
        int getIdsCount();
        String getIds(int index);

        boolean hasStore();
        int getStore();

        boolean hasPirce();
        String getPirce();

        boolean hasSpecid();
        String getSpecid();

        boolean hasOprice();
        String getOprice();

        boolean hasPromotion();
        String getPromotion();

        boolean hasFirst();
        String getFirst();

        boolean hasSecond();
        String getSecond();

        boolean hasIsOnespec();
        String getIsOnespec();
    }

    /**
     * Immutable message with text fields id, product and name, an int32 price, and two separate
     * repeated lists of Msg_Connection in fields 5 and 6; writing and parsing recurse into each
     * nested Msg_Connection.
     */
    public static final class Msg_Attribute extends
            GeneratedMessage
            implements Msg_AttributeOrBuilder {
        private Msg_Attribute(final Builder builder) {
            super(builder);
        }
        private Msg_Attribute(boolean noInit) {}

        private static final Msg_Attribute defaultInstance;
        static {
            defaultInstance = new Msg_Attribute(true);
            defaultInstance.initFields();
        }

        public static Msg_Attribute getDefaultInstance() {
            return defaultInstance;
        }

        public Msg_Attribute getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return internal_static_com_velbedor_apkfactory_data_Msg_Attribute_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return internal_static_com_velbedor_apkfactory_data_Msg_Attribute_fieldAccessorTable;
        }

        /**
         * Presence bits 0x1 id, 0x2 product, 0x4 price and 0x8 name; the two repeated message
         * fields carry no presence bit, and the builder uses the same low four bits, so
         * buildPartial copies them unchanged.
         */
        private int bitField0_;

        public static final int ID_FIELD_NUMBER = 1;
        private Object id_;

        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public String getId() {
            final Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    id_ = s;
                }
                return s;
            }
        }

        private ByteString getIdBytes() {
            final Object ref = id_;
            if (ref instanceof String) {
                final ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                id_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int PRODUCT_FIELD_NUMBER = 2;
        private Object product_;

        public boolean hasProduct() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public String getProduct() {
            final Object ref = product_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    product_ = s;
                }
                return s;
            }
        }

        private ByteString getProductBytes() {
            final Object ref = product_;
            if (ref instanceof String) {
                final ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                product_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int PRICE_FIELD_NUMBER = 3;
        /**
         * Field 3, an int32 varint: price 7 costs 2 bytes with its tag, a negative price 11.
         */
        private int price_;

        public boolean hasPrice() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public int getPrice() {
            return price_;
        }

        public static final int NAME_FIELD_NUMBER = 4;
        private Object name_;

        public boolean hasName() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public String getName() {
            final Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    name_ = s;
                }
                return s;
            }
        }

        private ByteString getNameBytes() {
            final Object ref = name_;
            if (ref instanceof String) {
                final ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int CONNECTION_FIELD_NUMBER = 5;
        /**
         * Either the shared empty list, a list the builder wrapped as unmodifiable, a list adopted
         * from another message, or the list built by the builder's RepeatedFieldBuilder; the
         * getters below return it directly.
         */
        private List<Msg_Connection> connection_;
        public List<Msg_Connection> getConnectionList() {
            return connection_;
        }
        /**
         * Returns the same list typed as the read-only interface, for code that handles messages
         * and builders alike.
         */
        public List<? extends Msg_ConnectionOrBuilder>
        getConnectionOrBuilderList() {
            return connection_;
        }
        public int getConnectionCount() {
            return connection_.size();
        }
        public Msg_Connection getConnection(final int index) {
            return connection_.get(index);
        }
        public Msg_ConnectionOrBuilder getConnectionOrBuilder(
                final int index) {
            return connection_.get(index);
        }

        public static final int CONNECTION2_FIELD_NUMBER = 6;
        /**
         * Second, independent list of Msg_Connection entries in field 6; it follows the same rules
         * as connection_ but is written and parsed with its own tag.
         */
        private List<Msg_Connection> connection2_;

        public List<Msg_Connection> getConnection2List() {
            return connection2_;
        }
        public List<? extends Msg_ConnectionOrBuilder>
        getConnection2OrBuilderList() {
            return connection2_;
        }
        public int getConnection2Count() {
            return connection2_.size();
        }
        public Msg_Connection getConnection2(final int index) {
            return connection2_.get(index);
        }
        public Msg_ConnectionOrBuilder getConnection2OrBuilder(
                final int index) {
            return connection2_.get(index);
        }

        /**
         * Defaults: empty strings, price 0 and empty immutable lists for both connection fields.
         */
        private void initFields() {
            id_ = "";
            product_ = "";
            price_ = 0;
            name_ = "";
            connection_ = Collections.emptyList();
            connection2_ = Collections.emptyList();
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            final byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields 1 to 4 when set, then every connection entry, then every connection2
         * entry, then unknown fields.
         */
        public void writeTo(final CodedOutputStream output)
                throws IOException {
            // Besides caching this message's size, the pass calls computeMessageSize on each
            // nested entry, which caches the nested sizes that writeMessage then uses for the
            // length prefixes.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getProductBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, price_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getNameBytes());
            }
            for (int i = 0; i < connection_.size(); i++) {
                // Each entry is written as tag 42, the nested message's length as a varint, then
                // its own fields.
                output.writeMessage(5, connection_.get(i));
            }
            for (int i = 0; i < connection2_.size(); i++) {
                output.writeMessage(6, connection2_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getProductBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeInt32Size(3, price_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getNameBytes());
            }
            for (int i = 0; i < connection_.size(); i++) {
                // computeMessageSize counts tag, length varint and nested size. Example: a
                // Msg_Connection holding only id "a" is 3 bytes, so its entry here costs 1 + 1 + 3
                // = 5.
                size += CodedOutputStream
                        .computeMessageSize(5, connection_.get(i));
            }
            for (int i = 0; i < connection2_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(6, connection2_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Msg_Attribute parseFrom(
                final ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static Msg_Attribute parseFrom(
                final ByteString data,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static Msg_Attribute parseFrom(final byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static Msg_Attribute parseFrom(
                final byte[] data,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static Msg_Attribute parseFrom(final InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static Msg_Attribute parseFrom(
                final InputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }
        public static Msg_Attribute parseDelimitedFrom(final InputStream input)
                throws IOException {
            final Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static Msg_Attribute parseDelimitedFrom(
                final InputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            final Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static Msg_Attribute parseFrom(final CodedInputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static Msg_Attribute parseFrom(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(final Msg_Attribute prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * Merges this message into a new builder; nested Msg_Connection lists are adopted by
         * reference, not copied, until the builder edits them.
         */
        public Builder toBuilder() { return newBuilder(this); }

        @Override
        protected Builder newBuilderForType(
                final BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Builder bits: 0x1 to 0x8 mark id, product, price and name as set; 0x10 and 0x20 mean
         * connection_ and connection2_ are owned mutable ArrayLists. Each repeated field lives
         * either in its plain list or, once a nested builder is requested, in a
         * RepeatedFieldBuilder, and every accessor checks which.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements Msg_AttributeOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return internal_static_com_velbedor_apkfactory_data_Msg_Attribute_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return internal_static_com_velbedor_apkfactory_data_Msg_Attribute_fieldAccessorTable;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(final BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When the library's alwaysUseFieldBuilders flag is set, both repeated fields switch
             * to RepeatedFieldBuilder mode at once instead of on the first nested-builder request.
             */
            private void maybeForceBuilderInitialization() {
                if (Msg_Attribute.alwaysUseFieldBuilders) {
                    getConnectionFieldBuilder();
                    getConnection2FieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                id_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                product_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                price_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                // In field-builder mode the RepeatedFieldBuilder owns the entries, so they are
                // cleared through it and the ownership bit is left alone.
                if (connectionBuilder_ == null) {
                    connection_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                } else {
                    connectionBuilder_.clear();
                }
                if (connection2Builder_ == null) {
                    connection2_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000020);
                } else {
                    connection2Builder_.clear();
                }
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return Msg_Attribute.getDescriptor();
            }

            public Msg_Attribute getDefaultInstanceForType() {
                return Msg_Attribute.getDefaultInstance();
            }

            public Msg_Attribute build() {
                final Msg_Attribute result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            private Msg_Attribute buildParsed()
                    throws InvalidProtocolBufferException {
                final Msg_Attribute result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * The first four presence bits pass through unchanged. For each repeated field an
             * owned plain list is wrapped as unmodifiable and ownership dropped, while a
             * RepeatedFieldBuilder builds the list from its current messages and nested builders.
             */
            public Msg_Attribute buildPartial() {
                final Msg_Attribute result = new Msg_Attribute(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.product_ = product_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.price_ = price_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.name_ = name_;
                if (connectionBuilder_ == null) {
                    if (((bitField0_ & 0x00000010) == 0x00000010)) {
                        connection_ = Collections.unmodifiableList(connection_);
                        bitField0_ = (bitField0_ & ~0x00000010);
                    }
                    result.connection_ = connection_;
                } else {
                    // The RepeatedFieldBuilder builds any nested builders it handed out, so edits
                    // made through getConnectionBuilder up to this point are included.
                    result.connection_ = connectionBuilder_.build();
                }
                if (connection2Builder_ == null) {
                    if (((bitField0_ & 0x00000020) == 0x00000020)) {
                        connection2_ = Collections.unmodifiableList(connection2_);
                        bitField0_ = (bitField0_ & ~0x00000020);
                    }
                    result.connection2_ = connection2_;
                } else {
                    result.connection2_ = connection2Builder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(final Message other) {
                if (other instanceof Msg_Attribute) {
                    return mergeFrom((Msg_Attribute)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Scalars set in other overwrite this builder's; entries from other are appended to
             * each of the two lists separately. Example: this builder with two connection entries
             * merged with other holding one connection and one connection2 entry gives three
             * connection entries and one connection2 entry.
             */
            public Builder mergeFrom(final Msg_Attribute other) {
                if (other == Msg_Attribute.getDefaultInstance()) return this;
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasProduct()) {
                    setProduct(other.getProduct());
                }
                if (other.hasPrice()) {
                    setPrice(other.getPrice());
                }
                if (other.hasName()) {
                    setName(other.getName());
                }
                if (connectionBuilder_ == null) {
                    if (!other.connection_.isEmpty()) {
                        if (connection_.isEmpty()) {
                            connection_ = other.connection_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                        } else {
                            ensureConnectionIsMutable();
                            connection_.addAll(other.connection_);
                        }
                        onChanged();
                    }
                } else {
                    // In field-builder mode an empty RepeatedFieldBuilder is disposed and replaced
                    // by other's list by reference, and a new one is made only when the always-use
                    // flag is set; a non-empty one receives other's entries through
                    // addAllMessages.
                    if (!other.connection_.isEmpty()) {
                        if (connectionBuilder_.isEmpty()) {
                            connectionBuilder_.dispose();
                            connectionBuilder_ = null;
                            connection_ = other.connection_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                            connectionBuilder_ =
                                    Msg_Attribute.alwaysUseFieldBuilders ?
                                            getConnectionFieldBuilder() : null;
                        } else {
                            connectionBuilder_.addAllMessages(other.connection_);
                        }
                    }
                }
                // connection2 merges under the same rules, with ownership bit 0x20 and its own
                // field builder.
                if (connection2Builder_ == null) {
                    if (!other.connection2_.isEmpty()) {
                        if (connection2_.isEmpty()) {
                            connection2_ = other.connection2_;
                            bitField0_ = (bitField0_ & ~0x00000020);
                        } else {
                            ensureConnection2IsMutable();
                            connection2_.addAll(other.connection2_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.connection2_.isEmpty()) {
                        if (connection2Builder_.isEmpty()) {
                            connection2Builder_.dispose();
                            connection2Builder_ = null;
                            connection2_ = other.connection2_;
                            bitField0_ = (bitField0_ & ~0x00000020);
                            connection2Builder_ =
                                    Msg_Attribute.alwaysUseFieldBuilders ?
                                            getConnection2FieldBuilder() : null;
                        } else {
                            connection2Builder_.addAllMessages(other.connection2_);
                        }
                    }
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Tag loop for Msg_Attribute: 10, 18 and 34 are the text fields, 24 is price as a
             * varint, and 42 and 50 are nested Msg_Connection records for the two lists.
             */
            public Builder mergeFrom(
                    final CodedInputStream input,
                    final ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                final UnknownFieldSet.Builder unknownFields =
                        UnknownFieldSet.newBuilder(
                                this.getUnknownFields());
                while (true) {
                    final int tag = input.readTag();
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
                            bitField0_ |= 0x00000001;
                            id_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            product_ = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            price_ = input.readInt32();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            name_ = input.readBytes();
                            break;
                        }
                        case 42: {
                            // readMessage reads the length prefix, limits the input to that many
                            // bytes while the fresh sub-builder parses, then lifts the limit; the
                            // nested loop stops at the limit because readTag then returns 0.
                            final Msg_Connection.Builder subBuilder
                                    = Msg_Connection.newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            // buildPartial skips the initialization check for the nested entry,
                            // and addConnection appends it through whichever storage mode this
                            // builder is in.
                            addConnection(subBuilder.buildPartial());
                            break;
                        }
                        case 50: {
                            final Msg_Connection.Builder subBuilder
                                    = Msg_Connection.newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            // Field 6 records go to connection2, never to connection, even though
                            // both hold the same type.
                            addConnection2(subBuilder.buildPartial());
                            break;
                        }
                    }
                }
            }

            private int bitField0_;

            private Object id_ = "";
            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public String getId() {
                final Object ref = id_;
                if (!(ref instanceof String)) {
                    final String s = ((ByteString) ref).toStringUtf8();
                    id_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public Builder setId(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;
                onChanged();
                return this;
            }

            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                id_ = getDefaultInstance().getId();
                onChanged();
                return this;
            }

            void setId(final ByteString value) {
                bitField0_ |= 0x00000001;
                id_ = value;
                onChanged();
            }

            private Object product_ = "";
            public boolean hasProduct() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public String getProduct() {
                final Object ref = product_;
                if (!(ref instanceof String)) {
                    final String s = ((ByteString) ref).toStringUtf8();
                    product_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public Builder setProduct(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                product_ = value;
                onChanged();
                return this;
            }

            public Builder clearProduct() {
                bitField0_ = (bitField0_ & ~0x00000002);
                product_ = getDefaultInstance().getProduct();
                onChanged();
                return this;
            }

            void setProduct(final ByteString value) {
                bitField0_ |= 0x00000002;
                product_ = value;
                onChanged();
            }

            /**
             * Builder price with presence bit 0x4; setPrice(0) still marks it as set.
             */
            private int price_ ;
            public boolean hasPrice() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public int getPrice() {
                return price_;
            }

            public Builder setPrice(final int value) {
                bitField0_ |= 0x00000004;
                price_ = value;
                onChanged();
                return this;
            }

            public Builder clearPrice() {
                bitField0_ = (bitField0_ & ~0x00000004);
                price_ = 0;
                onChanged();
                return this;
            }

            private Object name_ = "";
            public boolean hasName() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public String getName() {
                final Object ref = name_;
                if (!(ref instanceof String)) {
                    final String s = ((ByteString) ref).toStringUtf8();
                    name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public Builder setName(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                name_ = value;
                onChanged();
                return this;
            }

            public Builder clearName() {
                bitField0_ = (bitField0_ & ~0x00000008);
                name_ = getDefaultInstance().getName();
                onChanged();
                return this;
            }

            void setName(final ByteString value) {
                bitField0_ |= 0x00000008;
                name_ = value;
                onChanged();
            }

            /**
             * Plain storage for field 5 while no RepeatedFieldBuilder exists; it becomes null once
             * getConnectionFieldBuilder takes it over.
             */
            private List<Msg_Connection> connection_ =
                    Collections.emptyList();
            /**
             * Copies into a new ArrayList unless bit 0x10 says the list is already owned, so lists
             * held by built messages stay unchanged.
             */
            private void ensureConnectionIsMutable() {
                if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                    connection_ = new ArrayList<Msg_Connection>(connection_);
                    bitField0_ |= 0x00000010;
                }
            }

            /**
             * Created only by getConnectionFieldBuilder; after that every read and write of field
             * 5 goes through it and connection_ is null.
             */
            private RepeatedFieldBuilder<Msg_Connection, Msg_Connection.Builder, Msg_ConnectionOrBuilder> connectionBuilder_;

            /**
             * In plain mode returns a read-only view of the current list; in field-builder mode
             * the list comes from the RepeatedFieldBuilder, which builds nested builders as
             * needed.
             */
            public List<Msg_Connection> getConnectionList() {
                if (connectionBuilder_ == null) {
                    return Collections.unmodifiableList(connection_);
                } else {
                    return connectionBuilder_.getMessageList();
                }
            }
            public int getConnectionCount() {
                if (connectionBuilder_ == null) {
                    return connection_.size();
                } else {
                    return connectionBuilder_.getCount();
                }
            }
            public Msg_Connection getConnection(final int index) {
                if (connectionBuilder_ == null) {
                    return connection_.get(index);
                } else {
                    return connectionBuilder_.getMessage(index);
                }
            }
            /**
             * Replaces the entry at index; the null check covers only plain mode, where an index
             * outside the list throws IndexOutOfBoundsException after the list has been copied.
             */
            public Builder setConnection(
                    final int index, final Msg_Connection value) {
                if (connectionBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureConnectionIsMutable();
                    connection_.set(index, value);
                    onChanged();
                } else {
                    connectionBuilder_.setMessage(index, value);
                }
                return this;
            }
            /**
             * Builds the given builder at call time, so later edits to that builder do not reach
             * this field.
             */
            public Builder setConnection(
                    final int index, final Msg_Connection.Builder builderForValue) {
                if (connectionBuilder_ == null) {
                    ensureConnectionIsMutable();
                    connection_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    connectionBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * Appends at the end; the parser uses this for every tag-42 record.
             */
            public Builder addConnection(final Msg_Connection value) {
                if (connectionBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureConnectionIsMutable();
                    connection_.add(value);
                    onChanged();
                } else {
                    connectionBuilder_.addMessage(value);
                }
                return this;
            }
            /**
             * Inserts at index, shifting later entries up by one; in plain mode index may equal
             * the current count to append.
             */
            public Builder addConnection(
                    final int index, final Msg_Connection value) {
                if (connectionBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureConnectionIsMutable();
                    connection_.add(index, value);
                    onChanged();
                } else {
                    connectionBuilder_.addMessage(index, value);
                }
                return this;
            }
            public Builder addConnection(
                    final Msg_Connection.Builder builderForValue) {
                if (connectionBuilder_ == null) {
                    ensureConnectionIsMutable();
                    connection_.add(builderForValue.build());
                    onChanged();
                } else {
                    connectionBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            public Builder addConnection(
                    final int index, final Msg_Connection.Builder builderForValue) {
                if (connectionBuilder_ == null) {
                    ensureConnectionIsMutable();
                    connection_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    connectionBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * Appends every value in iteration order after the current entries.
             */
            public Builder addAllConnection(
                    final Iterable<? extends Msg_Connection> values) {
                if (connectionBuilder_ == null) {
                    ensureConnectionIsMutable();
                    GeneratedMessage.Builder.addAll(values, connection_);
                    onChanged();
                } else {
                    connectionBuilder_.addAllMessages(values);
                }
                return this;
            }
            /**
             * Plain mode resets to the shared empty list and drops ownership; field-builder mode
             * clears the entries held by the RepeatedFieldBuilder.
             */
            public Builder clearConnection() {
                if (connectionBuilder_ == null) {
                    connection_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                    onChanged();
                } else {
                    connectionBuilder_.clear();
                }
                return this;
            }
            /**
             * Removes the entry at index, shifting later ones down by one.
             */
            public Builder removeConnection(final int index) {
                if (connectionBuilder_ == null) {
                    ensureConnectionIsMutable();
                    connection_.remove(index);
                    onChanged();
                } else {
                    connectionBuilder_.remove(index);
                }
                return this;
            }
            /**
             * Requesting a nested builder switches this field to field-builder mode for the rest
             * of this builder's life; edits to the returned builder appear in the next build.
             */
            public Msg_Connection.Builder getConnectionBuilder(
                    final int index) {
                return getConnectionFieldBuilder().getBuilder(index);
            }
            /**
             * Returns the stored message in plain mode, or in field-builder mode either the
             * message or its live nested builder, whichever the RepeatedFieldBuilder holds for
             * that index.
             */
            public Msg_ConnectionOrBuilder getConnectionOrBuilder(
                    final int index) {
                if (connectionBuilder_ == null) {
                    return connection_.get(index);  } else {
                    return connectionBuilder_.getMessageOrBuilder(index);
                }
            }
            public List<? extends Msg_ConnectionOrBuilder>
            getConnectionOrBuilderList() {
                if (connectionBuilder_ != null) {
                    return connectionBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(connection_);
                }
            }
            /**
             * Appends a new entry seeded from Msg_Connection's default instance and returns its
             * live builder.
             */
            public Msg_Connection.Builder addConnectionBuilder() {
                return getConnectionFieldBuilder().addBuilder(
                        Msg_Connection.getDefaultInstance());
            }
            public Msg_Connection.Builder addConnectionBuilder(
                    final int index) {
                return getConnectionFieldBuilder().addBuilder(
                        index, Msg_Connection.getDefaultInstance());
            }
            /**
             * Live builders for all entries, forcing field-builder mode.
             */
            public List<Msg_Connection.Builder>
            getConnectionBuilderList() {
                return getConnectionFieldBuilder().getBuilderList();
            }
            /**
             * Creates the RepeatedFieldBuilder on first use, passing the current list, whether
             * this builder owns it (so the RepeatedFieldBuilder knows whether it must copy before
             * editing), the parent for change notifications and the clean flag; connection_ is
             * then nulled so no path reads the stale plain list.
             */
            private RepeatedFieldBuilder<Msg_Connection, Msg_Connection.Builder, Msg_ConnectionOrBuilder>
            getConnectionFieldBuilder() {
                if (connectionBuilder_ == null) {
                    connectionBuilder_ = new RepeatedFieldBuilder<Msg_Connection, Msg_Connection.Builder, Msg_ConnectionOrBuilder>(
                            connection_,
                            ((bitField0_ & 0x00000010) == 0x00000010),
                            getParentForChildren(),
                            isClean());
                    connection_ = null;
                }
                return connectionBuilder_;
            }

            /**
             * Plain storage for field 6, owned when bit 0x20 is set; the connection2 methods below
             * mirror the connection ones with their own list, bit and RepeatedFieldBuilder.
             */
            private List<Msg_Connection> connection2_ =
                    Collections.emptyList();
            private void ensureConnection2IsMutable() {
                if (!((bitField0_ & 0x00000020) == 0x00000020)) {
                    connection2_ = new ArrayList<Msg_Connection>(connection2_);
                    bitField0_ |= 0x00000020;
                }
            }

            /**
             * Separate from connectionBuilder_, so switching one field to field-builder mode
             * leaves the other in plain mode.
             */
            private RepeatedFieldBuilder<Msg_Connection, Msg_Connection.Builder, Msg_ConnectionOrBuilder> connection2Builder_;

            public List<Msg_Connection> getConnection2List() {
                if (connection2Builder_ == null) {
                    return Collections.unmodifiableList(connection2_);
                } else {
                    return connection2Builder_.getMessageList();
                }
            }
            public int getConnection2Count() {
                if (connection2Builder_ == null) {
                    return connection2_.size();
                } else {
                    return connection2Builder_.getCount();
                }
            }
            public Msg_Connection getConnection2(final int index) {
                if (connection2Builder_ == null) {
                    return connection2_.get(index);
                } else {
                    return connection2Builder_.getMessage(index);
                }
            }
            public Builder setConnection2(
                    final int index, final Msg_Connection value) {
                if (connection2Builder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureConnection2IsMutable();
                    connection2_.set(index, value);
                    onChanged();
                } else {
                    connection2Builder_.setMessage(index, value);
                }
                return this;
            }
            public Builder setConnection2(
                    final int index, final Msg_Connection.Builder builderForValue) {
                if (connection2Builder_ == null) {
                    ensureConnection2IsMutable();
                    connection2_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    connection2Builder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * Also used by the parser for every tag-50 record.
             */
            public Builder addConnection2(final Msg_Connection value) {
                if (connection2Builder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureConnection2IsMutable();
                    connection2_.add(value);
                    onChanged();
                } else {
                    connection2Builder_.addMessage(value);
                }
                return this;
            }
            public Builder addConnection2(
                    final int index, final Msg_Connection value) {
                if (connection2Builder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureConnection2IsMutable();
                    connection2_.add(index, value);
                    onChanged();
                } else {
                    connection2Builder_.addMessage(index, value);
                }
                return this;
            }
            public Builder addConnection2(
                    final Msg_Connection.Builder builderForValue) {
                if (connection2Builder_ == null) {
                    ensureConnection2IsMutable();
                    connection2_.add(builderForValue.build());
                    onChanged();
                } else {
                    connection2Builder_.addMessage(builderForValue.build());
                }
                return this;
            }
            public Builder addConnection2(
                    final int index, final Msg_Connection.Builder builderForValue) {
                if (connection2Builder_ == null) {
                    ensureConnection2IsMutable();
                    connection2_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    connection2Builder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            public Builder addAllConnection2(
                    final Iterable<? extends Msg_Connection> values) {
                if (connection2Builder_ == null) {
                    ensureConnection2IsMutable();
                    GeneratedMessage.Builder.addAll(values, connection2_);
                    onChanged();
                } else {
                    connection2Builder_.addAllMessages(values);
                }
                return this;
            }
            public Builder clearConnection2() {
                if (connection2Builder_ == null) {
                    connection2_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000020);
                    onChanged();
                } else {
                    connection2Builder_.clear();
                }
                return this;
            }
            public Builder removeConnection2(final int index) {
                if (connection2Builder_ == null) {
                    ensureConnection2IsMutable();
                    connection2_.remove(index);
                    onChanged();
                } else {
                    connection2Builder_.remove(index);
                }
                return this;
            }
            public Msg_Connection.Builder getConnection2Builder(
                    final int index) {
                return getConnection2FieldBuilder().getBuilder(index);
            }
            public Msg_ConnectionOrBuilder getConnection2OrBuilder(
                    final int index) {
                if (connection2Builder_ == null) {
                    return connection2_.get(index);  } else {
                    return connection2Builder_.getMessageOrBuilder(index);
                }
            }
            public List<? extends Msg_ConnectionOrBuilder>
            getConnection2OrBuilderList() {
                if (connection2Builder_ != null) {
                    return connection2Builder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(connection2_);
                }
            }
            public Msg_Connection.Builder addConnection2Builder() {
                return getConnection2FieldBuilder().addBuilder(
                        Msg_Connection.getDefaultInstance());
            }
            public Msg_Connection.Builder addConnection2Builder(
                    final int index) {
                return getConnection2FieldBuilder().addBuilder(
                        index, Msg_Connection.getDefaultInstance());
            }
            public List<Msg_Connection.Builder>
            getConnection2BuilderList() {
                return getConnection2FieldBuilder().getBuilderList();
            }
            /**
             * Hands connection2_ and its ownership bit 0x20 to a new RepeatedFieldBuilder, then
             * nulls the plain list.
             */
            private RepeatedFieldBuilder<Msg_Connection, Msg_Connection.Builder, Msg_ConnectionOrBuilder>
            getConnection2FieldBuilder() {
                if (connection2Builder_ == null) {
                    connection2Builder_ = new RepeatedFieldBuilder<Msg_Connection, Msg_Connection.Builder, Msg_ConnectionOrBuilder>(
                            connection2_,
                            ((bitField0_ & 0x00000020) == 0x00000020),
                            getParentForChildren(),
                            isClean());
                    connection2_ = null;
                }
                return connection2Builder_;
            }
        }
    }

    /**
     * Read side shared by Msg_Attribute and its builder; the OrBuilder accessors can return live
     * nested builders when the builder is in field-builder mode.
     */
    public interface Msg_AttributeOrBuilder
            extends MessageOrBuilder {
        boolean hasId();
        String getId();

        boolean hasProduct();
        String getProduct();

        boolean hasPrice();
        int getPrice();

        boolean hasName();
        String getName();

        List<Msg_Connection>
        getConnectionList();
        Msg_Connection getConnection(int index);
        int getConnectionCount();
        List<? extends Msg_ConnectionOrBuilder>
        getConnectionOrBuilderList();
        Msg_ConnectionOrBuilder getConnectionOrBuilder(
                int index);

        List<Msg_Connection>
        getConnection2List();
        Msg_Connection getConnection2(int index);
        int getConnection2Count();
        List<? extends Msg_ConnectionOrBuilder>
        getConnection2OrBuilderList();
        Msg_ConnectionOrBuilder getConnection2OrBuilder(
                int index);
    }

    /**
     * Immutable message with text id and name and a repeated list of Msg_Attribute in field 3, so
     * one value holds attributes that in turn hold connection lists.
     */
    public static final class Msg_AttributeValue extends
            GeneratedMessage
            implements Msg_AttributeValueOrBuilder {
        private Msg_AttributeValue(final Builder builder) {
            super(builder);
        }
        private Msg_AttributeValue(boolean noInit) {}

        private static final Msg_AttributeValue defaultInstance;
        static {
            defaultInstance = new Msg_AttributeValue(true);
            defaultInstance.initFields();
        }

        public static Msg_AttributeValue getDefaultInstance() {
            return defaultInstance;
        }

        public Msg_AttributeValue getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return internal_static_com_velbedor_apkfactory_data_Msg_AttributeValue_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return internal_static_com_velbedor_apkfactory_data_Msg_AttributeValue_fieldAccessorTable;
        }

        /**
         * Presence bits 0x1 id and 0x2 name; the builder uses the same two bits plus 0x4 for
         * attribute list ownership.
         */
        private int bitField0_;

        public static final int ID_FIELD_NUMBER = 1;
        private Object id_;

        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public String getId() {
            final Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    id_ = s;
                }
                return s;
            }
        }

        private ByteString getIdBytes() {
            final Object ref = id_;
            if (ref instanceof String) {
                final ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                id_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int NAME_FIELD_NUMBER = 2;
        private Object name_;

        public boolean hasName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public String getName() {
            final Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    name_ = s;
                }
                return s;
            }
        }

        private ByteString getNameBytes() {
            final Object ref = name_;
            if (ref instanceof String) {
                final ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int ATTRIBUTE_FIELD_NUMBER = 3;
        /**
         * List of nested attributes with the same storage rules as Msg_Attribute's connection
         * lists.
         */
        private List<Msg_Attribute> attribute_;
        public List<Msg_Attribute> getAttributeList() {
            return attribute_;
        }
        public List<? extends Msg_AttributeOrBuilder>
        getAttributeOrBuilderList() {
            return attribute_;
        }
        public int getAttributeCount() {
            return attribute_.size();
        }
        public Msg_Attribute getAttribute(final int index) {
            return attribute_.get(index);
        }
        public Msg_AttributeOrBuilder getAttributeOrBuilder(
                final int index) {
            return attribute_.get(index);
        }

        private void initFields() {
            id_ = "";
            name_ = "";
            attribute_ = java.util.Collections.emptyList();
        }
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            final byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes id, name, each attribute as tag 26 with its length prefix, then unknown fields;
         * each nested attribute writes its own connection entries in turn.
         */
        public void writeTo(final CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getNameBytes());
            }
            for (int i = 0; i < attribute_.size(); i++) {
                output.writeMessage(3, attribute_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        /**
         * Example: name "n" plus one attribute holding only price 7 gives 3 bytes for name, and
         * the attribute's 2-byte body costs 1 + 1 + 2 = 4, for 7 bytes in all.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getNameBytes());
            }
            // computeMessageSize asks each attribute for its own memoized size, which in turn sums
            // its connection entries, so the first call walks the whole tree once.
            for (int i = 0; i < attribute_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, attribute_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Msg_AttributeValue parseFrom(
                final ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static Msg_AttributeValue parseFrom(
                final ByteString data,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static Msg_AttributeValue parseFrom(final byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static Msg_AttributeValue parseFrom(
                final byte[] data,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static Msg_AttributeValue parseFrom(final InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static Msg_AttributeValue parseFrom(
                final InputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }
        public static Msg_AttributeValue parseDelimitedFrom(final InputStream input)
                throws IOException {
            final Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static Msg_AttributeValue parseDelimitedFrom(
                final InputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            final Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static Msg_AttributeValue parseFrom(final CodedInputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static Msg_AttributeValue parseFrom(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(final Msg_AttributeValue prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        @Override
        protected Builder newBuilderForType(
                final BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Builder bits: 0x1 id, 0x2 name, 0x4 attribute_ is an owned ArrayList; attribute entries
         * live in the plain list or in attributeBuilder_ once nested builders are requested.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements Msg_AttributeValueOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return internal_static_com_velbedor_apkfactory_data_Msg_AttributeValue_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return internal_static_com_velbedor_apkfactory_data_Msg_AttributeValue_fieldAccessorTable;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(final BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * With the library flag set, the attribute field starts in field-builder mode.
             */
            private void maybeForceBuilderInitialization() {
                if (Msg_AttributeValue.alwaysUseFieldBuilders) {
                    getAttributeFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets id and name and empties the attributes through whichever storage is active.
             */
            public Builder clear() {
                super.clear();
                id_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                if (attributeBuilder_ == null) {
                    attribute_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    attributeBuilder_.clear();
                }
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return Msg_AttributeValue.getDescriptor();
            }

            public Msg_AttributeValue getDefaultInstanceForType() {
                return Msg_AttributeValue.getDefaultInstance();
            }

            public Msg_AttributeValue build() {
                final Msg_AttributeValue result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            private Msg_AttributeValue buildParsed()
                    throws InvalidProtocolBufferException {
                final Msg_AttributeValue result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Copies the id and name bits unchanged and hands over the attribute list: an owned
             * plain list is wrapped as unmodifiable, otherwise attributeBuilder_ builds the list.
             */
            public Msg_AttributeValue buildPartial() {
                final Msg_AttributeValue result = new Msg_AttributeValue(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.name_ = name_;
                if (attributeBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                        attribute_ = java.util.Collections.unmodifiableList(attribute_);
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    result.attribute_ = attribute_;
                } else {
                    result.attribute_ = attributeBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(final Message other) {
                if (other instanceof Msg_AttributeValue) {
                    return mergeFrom((Msg_AttributeValue)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * A set id or name in other overwrites this builder's; attributes from other are
             * appended, or adopted by reference when this builder has none.
             */
            public Builder mergeFrom(final Msg_AttributeValue other) {
                if (other == Msg_AttributeValue.getDefaultInstance()) return this;
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasName()) {
                    setName(other.getName());
                }
                if (attributeBuilder_ == null) {
                    if (!other.attribute_.isEmpty()) {
                        if (attribute_.isEmpty()) {
                            attribute_ = other.attribute_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                        } else {
                            ensureAttributeIsMutable();
                            attribute_.addAll(other.attribute_);
                        }
                        onChanged();
                    }
                } else {
                    // An empty field builder is discarded so other's list can be taken by
                    // reference instead of copied entry by entry.
                    if (!other.attribute_.isEmpty()) {
                        if (attributeBuilder_.isEmpty()) {
                            attributeBuilder_.dispose();
                            attributeBuilder_ = null;
                            attribute_ = other.attribute_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                            attributeBuilder_ =
                                    Msg_AttributeValue.alwaysUseFieldBuilders ?
                                            getAttributeFieldBuilder() : null;
                        } else {
                            attributeBuilder_.addAllMessages(other.attribute_);
                        }
                    }
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Tag loop for Msg_AttributeValue: 10 is id, 18 is name and 26 a nested Msg_Attribute,
             * whose own loop recurses into its connection records.
             */
            public Builder mergeFrom(
                    final CodedInputStream input,
                    final ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                final UnknownFieldSet.Builder unknownFields =
                        UnknownFieldSet.newBuilder(
                                this.getUnknownFields());
                while (true) {
                    final int tag = input.readTag();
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
                            bitField0_ |= 0x00000001;
                            id_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            name_ = input.readBytes();
                            break;
                        }
                        case 26: {
                            // Each tag-26 record is parsed into a fresh sub-builder bounded by its
                            // length prefix and appended in wire order.
                            final Msg_Attribute.Builder subBuilder
                                    = Msg_Attribute.newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            addAttribute(subBuilder.buildPartial());
                            break;
                        }
                    }
                }
            }

            private int bitField0_;

            private Object id_ = "";
            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public String getId() {
                final Object ref = id_;
                if (!(ref instanceof String)) {
                    final String s = ((ByteString) ref).toStringUtf8();
                    id_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public Builder setId(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;
                onChanged();
                return this;
            }

            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                id_ = getDefaultInstance().getId();
                onChanged();
                return this;
            }

            void setId(final ByteString value) {
                bitField0_ |= 0x00000001;
                id_ = value;
                onChanged();
            }

            private Object name_ = "";
            public boolean hasName() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public String getName() {
                final Object ref = name_;
                if (!(ref instanceof String)) {
                    final String s = ((ByteString) ref).toStringUtf8();
                    name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public Builder setName(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                name_ = value;
                onChanged();
                return this;
            }

            public Builder clearName() {
                bitField0_ = (bitField0_ & ~0x00000002);
                name_ = getDefaultInstance().getName();
                onChanged();
                return this;
            }

            void setName(final ByteString value) {
                bitField0_ |= 0x00000002;
                name_ = value;
                onChanged();
            }

            /**
             * Plain storage for field 3; null once getAttributeFieldBuilder takes it over.
             */
            private List<Msg_Attribute> attribute_ =
                    java.util.Collections.emptyList();
            /**
             * Copy-on-write guard keyed on bit 0x4.
             */
            private void ensureAttributeIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    attribute_ = new ArrayList<Msg_Attribute>(attribute_);
                    bitField0_ |= 0x00000004;
                }
            }

            private RepeatedFieldBuilder<Msg_Attribute, Msg_Attribute.Builder, Msg_AttributeOrBuilder> attributeBuilder_;

            public List<Msg_Attribute> getAttributeList() {
                if (attributeBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(attribute_);
                } else {
                    return attributeBuilder_.getMessageList();
                }
            }
            public int getAttributeCount() {
                if (attributeBuilder_ == null) {
                    return attribute_.size();
                } else {
                    return attributeBuilder_.getCount();
                }
            }
            public Msg_Attribute getAttribute(final int index) {
                if (attributeBuilder_ == null) {
                    return attribute_.get(index);
                } else {
                    return attributeBuilder_.getMessage(index);
                }
            }
            /**
             * Null is rejected only in plain mode; the entry at index is replaced.
             */
            public Builder setAttribute(
                    final int index, final Msg_Attribute value) {
                if (attributeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAttributeIsMutable();
                    attribute_.set(index, value);
                    onChanged();
                } else {
                    attributeBuilder_.setMessage(index, value);
                }
                return this;
            }
            /**
             * The given builder is built at call time and that snapshot is stored.
             */
            public Builder setAttribute(
                    final int index, final Msg_Attribute.Builder builderForValue) {
                if (attributeBuilder_ == null) {
                    ensureAttributeIsMutable();
                    attribute_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    attributeBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * Appends one attribute; the parser also uses this for each tag-26 record.
             */
            public Builder addAttribute(final Msg_Attribute value) {
                if (attributeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAttributeIsMutable();
                    attribute_.add(value);
                    onChanged();
                } else {
                    attributeBuilder_.addMessage(value);
                }
                return this;
            }
            public Builder addAttribute(
                    final int index, final Msg_Attribute value) {
                if (attributeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAttributeIsMutable();
                    attribute_.add(index, value);
                    onChanged();
                } else {
                    attributeBuilder_.addMessage(index, value);
                }
                return this;
            }
            public Builder addAttribute(
                    final Msg_Attribute.Builder builderForValue) {
                if (attributeBuilder_ == null) {
                    ensureAttributeIsMutable();
                    attribute_.add(builderForValue.build());
                    onChanged();
                } else {
                    attributeBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            public Builder addAttribute(
                    final int index, final Msg_Attribute.Builder builderForValue) {
                if (attributeBuilder_ == null) {
                    ensureAttributeIsMutable();
                    attribute_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    attributeBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * Appends every attribute in iteration order.
             */
            public Builder addAllAttribute(
                    final Iterable<? extends Msg_Attribute> values) {
                if (attributeBuilder_ == null) {
                    ensureAttributeIsMutable();
                    GeneratedMessage.Builder.addAll(values, attribute_);
                    onChanged();
                } else {
                    attributeBuilder_.addAllMessages(values);
                }
                return this;
            }
            /**
             * Plain mode resets to an empty list and drops ownership; field-builder mode clears
             * the RepeatedFieldBuilder's entries.
             */
            public Builder clearAttribute() {
                if (attributeBuilder_ == null) {
                    attribute_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                    onChanged();
                } else {
                    attributeBuilder_.clear();
                }
                return this;
            }
            public Builder removeAttribute(final int index) {
                if (attributeBuilder_ == null) {
                    ensureAttributeIsMutable();
                    attribute_.remove(index);
                    onChanged();
                } else {
                    attributeBuilder_.remove(index);
                }
                return this;
            }
            /**
             * Switches the attribute field to field-builder mode and returns the live builder for
             * the entry at index; its edits, including to its connection lists, appear in the next
             * build.
             */
            public Msg_Attribute.Builder getAttributeBuilder(
                    final int index) {
                return getAttributeFieldBuilder().getBuilder(index);
            }
            public Msg_AttributeOrBuilder getAttributeOrBuilder(
                    final int index) {
                if (attributeBuilder_ == null) {
                    return attribute_.get(index);  } else {
                    return attributeBuilder_.getMessageOrBuilder(index);
                }
            }
            public List<? extends Msg_AttributeOrBuilder>
            getAttributeOrBuilderList() {
                if (attributeBuilder_ != null) {
                    return attributeBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(attribute_);
                }
            }
            /**
             * Appends an entry seeded from Msg_Attribute's default instance and returns its live
             * builder.
             */
            public Msg_Attribute.Builder addAttributeBuilder() {
                return getAttributeFieldBuilder().addBuilder(
                        Msg_Attribute.getDefaultInstance());
            }
            public Msg_Attribute.Builder addAttributeBuilder(
                    final int index) {
                return getAttributeFieldBuilder().addBuilder(
                        index, Msg_Attribute.getDefaultInstance());
            }
            public List<Msg_Attribute.Builder>
            getAttributeBuilderList() {
                return getAttributeFieldBuilder().getBuilderList();
            }
            /**
             * Lazily creates the RepeatedFieldBuilder from attribute_ and its ownership bit 0x4,
             * with this builder as parent, then nulls attribute_.
             */
            private RepeatedFieldBuilder<Msg_Attribute, Msg_Attribute.Builder, Msg_AttributeOrBuilder>
            getAttributeFieldBuilder() {
                if (attributeBuilder_ == null) {
                    attributeBuilder_ = new RepeatedFieldBuilder<Msg_Attribute, Msg_Attribute.Builder, Msg_AttributeOrBuilder>(
                            attribute_,
                            ((bitField0_ & 0x00000004) == 0x00000004),
                            getParentForChildren(),
                            isClean());
                    attribute_ = null;
                }
                return attributeBuilder_;
            }

        }
    }

    /**
     * Read side shared by Msg_AttributeValue and its builder.
     */
    public interface Msg_AttributeValueOrBuilder
            extends MessageOrBuilder {
        boolean hasId();
        String getId();

        boolean hasName();
        String getName();

        List<Msg_Attribute>
        getAttributeList();
        Msg_Attribute getAttribute(int index);
        int getAttributeCount();
        List<? extends Msg_AttributeOrBuilder>
        getAttributeOrBuilderList();
        Msg_AttributeOrBuilder getAttributeOrBuilder(
                int index);
    }
    /**
     * Calling this first initializes the outer class, so the static block below has already
     * assigned the root descriptor.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
    static {
        // Serialized schema consumed by internalBuildGeneratedFileFrom; the field numbers, types
        // and names used for reflection come from it, so it must agree with the field-number
        // constants and tag values used above.
        final String[] descriptorData = {
                "\n\017attribute.proto\022\027com.tcz.apkfactory.da" +
                        "ta\"+\n\016Msg_Connection\022\n\n\002id\030\001 \001(\t\022\r\n\005vet" +
                        "os\030\002 \003(\t\"\304\001\n\rMsg_Attribute\022\n\n\002id\030\001 \001(\t\022" +
                        "\017\n\007product\030\002 \001(\t\022\r\n\005price\030\003 \001(\005\022\014\n\004name" +
                        "\030\004 \001(\t\022;\n\nconnection\030\005 \003(\0132\'.com.velbedor.ap" +
                        "kfactory.data.Msg_Connection\022<\n\013connect" +
                        "ion2\030\006 \003(\0132\'.com.velbedor.apkfactory.data.Ms" +
                        "g_Connection\"i\n\022Msg_AttributeValue\022\n\n\002i" +
                        "d\030\001 \001(\t\022\014\n\004name\030\002 \001(\t\0229\n\tattribute\030\003 \003(" +
                        "\0132&.com.velbedor.apkfactory.data.Msg_Attribut" +
                        "e\"\234\001\n\tMsg_Store\022\013\n\003ids\030\001 \003(\t\022\r\n\005store\030\002" +
                        " \001(\005\022\r\n\005pirce\030\003 \001(\t\022\016\n\006specid\030\004 \001(\t\022\016\n\006o" +
                        "price\030\005 \001(\t\022\021\n\tpromotion\030\006 \001(\t\022\r\n\005first" +
                        "\030\007 \001(\t\022\016\n\006second\030\010 \001(\t\022\022\n\nis_onespec\030\t " +
                        "\001(\tB\013B\tAttribute"
        };

        // Callback the library runs once the file descriptor is built; it fills every static
        // descriptor and accessor-table field, which must happen before getDescriptorForType or
        // reflective field access can work.
        final Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(final Descriptors.FileDescriptor root) {
                        descriptor = root;
                        // Message types are fetched by index in the order they appear in the
                        // schema data: 0 Msg_Connection, 1 Msg_Attribute, 2 Msg_AttributeValue, 3
                        // Msg_Store.
                        internal_static_com_velbedor_apkfactory_data_Msg_Connection_descriptor =
                                getDescriptor().getMessageTypes().get(0);
                        // The camel-case names map each descriptor field, in order, to reflective
                        // accessors such as getId and setId on the message and builder classes.
                        internal_static_com_velbedor_apkfactory_data_Msg_Connection_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_com_velbedor_apkfactory_data_Msg_Connection_descriptor,
                                new String[] { "Id", "Vetos" },
                                Msg_Connection.class,
                                Msg_Connection.Builder.class);
                        internal_static_com_velbedor_apkfactory_data_Msg_Attribute_descriptor =
                                getDescriptor().getMessageTypes().get(1);
                        internal_static_com_velbedor_apkfactory_data_Msg_Attribute_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_com_velbedor_apkfactory_data_Msg_Attribute_descriptor,
                                new String[] { "Id", "Product", "Price", "Name", "Connection", "Connection2" },
                                Msg_Attribute.class,
                                Msg_Attribute.Builder.class);
                        internal_static_com_velbedor_apkfactory_data_Msg_AttributeValue_descriptor =
                                getDescriptor().getMessageTypes().get(2);
                        internal_static_com_velbedor_apkfactory_data_Msg_AttributeValue_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_com_velbedor_apkfactory_data_Msg_AttributeValue_descriptor,
                                new String[] { "Id", "Name", "Attribute" },
                                Msg_AttributeValue.class,
                                Msg_AttributeValue.Builder.class);
                        internal_static_com_velbedor_apkfactory_data_Msg_Store_descriptor =
                                getDescriptor().getMessageTypes().get(3);
                        // The trailing comma in this array is allowed by Java and adds no element,
                        // so Msg_Store gets nine accessor names for its nine fields.
                        internal_static_com_velbedor_apkfactory_data_Msg_Store_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_com_velbedor_apkfactory_data_Msg_Store_descriptor,
                                new String[] { "Ids", "Store", "Pirce", "Specid", "Oprice", "Promotion", "First", "Second", "IsOnespec", },
                                Msg_Store.class,
                                Msg_Store.Builder.class);
                        // Returns null because there are no extensions to register.
                        return null;
                    }
                };
        // Builds the file descriptor with an empty dependency array and hands it to the assigner
        // above.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {
                }, assigner);
    }

}
