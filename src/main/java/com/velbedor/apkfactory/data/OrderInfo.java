/*
 * Holds an order record for protocol buffers: a list of item sub-messages plus eleven optional
 * text fields (number, total, fee, three time stamps, state, note, consignee, phone and address).
 * Incoming bytes go through a parseFrom method into a Builder, whose mergeFrom loop reads tags and
 * fills fields. buildPartial then copies the builder state into an immutable Msg_Orderinfo. Output
 * runs the other way: getSerializedSize measures and caches the byte count, and writeTo emits each
 * present field by number. The message and the Builder both track presence with bitfields, but the
 * Builder's bits sit one place higher because its lowest bit marks ownership of the item list.
 */
package com.velbedor.apkfactory.data;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Holder class that is never instantiated; it owns the file-level descriptor, the message class,
 * its Builder and the shared read-only interface.
 */
public final class OrderInfo {
  private OrderInfo() {}
  /**
   * This schema declares no extensions, so the registry passed in is left unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Immutable order message. Each string field is stored as an Object holding either a String or a
   * ByteString, converted lazily and cached in the form last asked for. The repeated item field is
   * a list that the Builder hands over read-only.
   */
  public static final class Msg_Orderinfo extends
      GeneratedMessage
      implements Msg_OrderinfoOrBuilder {
    // Use Msg_Orderinfo.newBuilder() to construct.
    private Msg_Orderinfo(Builder builder) {
      // Field values are filled in by Builder.buildPartial after this returns; the superclass
      // takes the builder's unknown fields.
      super(builder);
    }
    /**
     * Used only for the default instance: it skips all setup, so initFields must run before the
     * instance is read.
     */
    private Msg_Orderinfo(boolean noInit) {}
    
    /**
     * Shared instance with an empty item list and every string empty; Builder.mergeFrom compares
     * against it by identity to skip merging nothing.
     */
    private static final Msg_Orderinfo defaultInstance;
    public static Msg_Orderinfo getDefaultInstance() {
      return defaultInstance;
    }
    
    /**
     * Same shared instance as getDefaultInstance, reachable from any instance for code that only
     * holds an object.
     */
    public Msg_Orderinfo getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Filled by the static initializer at the end of the outer class, so it is null if read
      // before that block has run.
      return com.velbedor.apkfactory.data.OrderInfo.internal_static_com_velbedor_apkfactory_data_Msg_Orderinfo_descriptor;
    }
    
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Maps field names to accessor methods for reflection-based access; it is built in the same
      // static block as the descriptor.
      return com.velbedor.apkfactory.data.OrderInfo.internal_static_com_velbedor_apkfactory_data_Msg_Orderinfo_fieldAccessorTable;
    }
    
    /**
     * Presence bits for the eleven optional strings, in field order: 0x1 for orderno up to 0x400
     * for address. The repeated item field has no bit; its presence is simply a non-empty list.
     */
    private int bitField0_;
    // repeated .com.velbedor.apkfactory.data.Msg_Morder_Item item = 1;
    public static final int ITEM_FIELD_NUMBER = 1;
    /**
     * Either Collections.emptyList or a list the Builder handed over as read-only, so callers of
     * getItemList cannot change a built message.
     */
    private java.util.List<com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item> item_;
    /**
     * Returns the stored list itself; it is read-only because buildPartial wrapped it or it is the
     * shared empty list.
     */
    public java.util.List<com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item> getItemList() {
      return item_;
    }
    /**
     * The same list seen through the OrBuilder interface, which lets callers treat built items and
     * builders alike.
     */
    public java.util.List<? extends com.velbedor.apkfactory.data.MorderItem.Msg_Morder_ItemOrBuilder> 
        getItemOrBuilderList() {
      return item_;
    }
    public int getItemCount() { return item_.size(); }
    /**
     * List.get semantics apply: an index outside 0 to getItemCount()-1 throws
     * IndexOutOfBoundsException.
     */
    public com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item getItem(int index) {
      return item_.get(index);
    }
    public com.velbedor.apkfactory.data.MorderItem.Msg_Morder_ItemOrBuilder getItemOrBuilder(
        int index) {
      return item_.get(index);
    }
    
    // optional string orderno = 2;
    public static final int ORDERNO_FIELD_NUMBER = 2;
    /**
     * Holds a String after a setter or a ByteString after parsing; the getter and getOrdernoBytes
     * swap it between the two forms.
     */
    private java.lang.Object orderno_;
    /**
     * True only when bit 0x1 was set by parsing or a setter; a field explicitly set to the empty
     * string still counts as present.
     */
    public boolean hasOrderno() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes stored bytes on first call. The decoded String replaces the bytes only when they are
     * valid UTF-8, so invalid input is decoded again on each call and its original bytes remain
     * for writing back out unchanged.
     */
    public String getOrderno() {
      java.lang.Object ref = orderno_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          orderno_ = s;
        }
        return s;
      }
    }
    /**
     * Inverse of getOrderno: a stored String is encoded as UTF-8 once and the ByteString kept, so
     * getSerializedSize and the following writeTo reuse the same bytes.
     */
    private com.google.protobuf.ByteString getOrdernoBytes() {
      java.lang.Object ref = orderno_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        orderno_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional string ordertotal = 3;
    public static final int ORDERTOTAL_FIELD_NUMBER = 3;
    /**
     * Same String-or-ByteString storage as orderno_, with presence bit 0x2.
     */
    private java.lang.Object ordertotal_;
    public boolean hasOrdertotal() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Same caching rule as getOrderno: the bytes are replaced by the decoded String only when they
     * are valid UTF-8.
     */
    public String getOrdertotal() {
      java.lang.Object ref = ordertotal_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          ordertotal_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes and keeps the UTF-8 bytes for sizing and writing field 3.
     */
    private com.google.protobuf.ByteString getOrdertotalBytes() {
      java.lang.Object ref = ordertotal_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        ordertotal_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional string shippingfee = 4;
    public static final int SHIPPINGFEE_FIELD_NUMBER = 4;
    /**
     * String-or-ByteString storage for field 4, presence bit 0x4.
     */
    private java.lang.Object shippingfee_;
    public boolean hasShippingfee() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Decodes field 4 lazily, caching the String only for valid UTF-8.
     */
    public String getShippingfee() {
      java.lang.Object ref = shippingfee_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          shippingfee_ = s;
        }
        return s;
      }
    }
    /**
     * Caches the encoded bytes so size computation and writing do not encode twice.
     */
    private com.google.protobuf.ByteString getShippingfeeBytes() {
      java.lang.Object ref = shippingfee_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        shippingfee_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional string orderaddtime = 5;
    public static final int ORDERADDTIME_FIELD_NUMBER = 5;
    /**
     * String-or-ByteString storage for field 5, presence bit 0x8.
     */
    private java.lang.Object orderaddtime_;
    public boolean hasOrderaddtime() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * Decodes field 5 lazily under the same UTF-8 validity rule as the other getters.
     */
    public String getOrderaddtime() {
      java.lang.Object ref = orderaddtime_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          orderaddtime_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes field 5 once for output and keeps the bytes.
     */
    private com.google.protobuf.ByteString getOrderaddtimeBytes() {
      java.lang.Object ref = orderaddtime_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        orderaddtime_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional string orderfinishedtime = 6;
    public static final int ORDERFINISHEDTIME_FIELD_NUMBER = 6;
    /**
     * String-or-ByteString storage for field 6, presence bit 0x10.
     */
    private java.lang.Object orderfinishedtime_;
    public boolean hasOrderfinishedtime() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * Decodes field 6 lazily; invalid UTF-8 keeps the raw bytes in place.
     */
    public String getOrderfinishedtime() {
      java.lang.Object ref = orderfinishedtime_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          orderfinishedtime_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes field 6 once and keeps the bytes for writeTo.
     */
    private com.google.protobuf.ByteString getOrderfinishedtimeBytes() {
      java.lang.Object ref = orderfinishedtime_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        orderfinishedtime_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional string orderpaytime = 7;
    public static final int ORDERPAYTIME_FIELD_NUMBER = 7;
    /**
     * String-or-ByteString storage for field 7, presence bit 0x20.
     */
    private java.lang.Object orderpaytime_;
    public boolean hasOrderpaytime() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * Decodes field 7 lazily, caching only a valid UTF-8 result.
     */
    public String getOrderpaytime() {
      java.lang.Object ref = orderpaytime_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          orderpaytime_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes field 7 once and keeps the bytes.
     */
    private com.google.protobuf.ByteString getOrderpaytimeBytes() {
      java.lang.Object ref = orderpaytime_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        orderpaytime_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional string orderstate = 8;
    public static final int ORDERSTATE_FIELD_NUMBER = 8;
    /**
     * String-or-ByteString storage for field 8, presence bit 0x40.
     */
    private java.lang.Object orderstate_;
    public boolean hasOrderstate() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * Decodes field 8 lazily under the same caching rule.
     */
    public String getOrderstate() {
      java.lang.Object ref = orderstate_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          orderstate_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes field 8 once for sizing and writing.
     */
    private com.google.protobuf.ByteString getOrderstateBytes() {
      java.lang.Object ref = orderstate_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        orderstate_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional string postscript = 9;
    public static final int POSTSCRIPT_FIELD_NUMBER = 9;
    /**
     * String-or-ByteString storage for field 9, presence bit 0x80.
     */
    private java.lang.Object postscript_;
    public boolean hasPostscript() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * Decodes field 9 lazily, caching the String only for valid UTF-8.
     */
    public String getPostscript() {
      java.lang.Object ref = postscript_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          postscript_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes field 9 once and keeps the bytes.
     */
    private com.google.protobuf.ByteString getPostscriptBytes() {
      java.lang.Object ref = postscript_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        postscript_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional string consignee = 10;
    public static final int CONSIGNEE_FIELD_NUMBER = 10;
    /**
     * String-or-ByteString storage for field 10, presence bit 0x100.
     */
    private java.lang.Object consignee_;
    public boolean hasConsignee() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * Decodes field 10 lazily; bytes stay stored when they are not valid UTF-8.
     */
    public String getConsignee() {
      java.lang.Object ref = consignee_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          consignee_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes field 10 once and keeps the bytes.
     */
    private com.google.protobuf.ByteString getConsigneeBytes() {
      java.lang.Object ref = consignee_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        consignee_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional string phone_mob = 11;
    public static final int PHONE_MOB_FIELD_NUMBER = 11;
    /**
     * String-or-ByteString storage for field 11; the Java name drops the underscore of phone_mob.
     * Presence bit 0x200.
     */
    private java.lang.Object phoneMob_;
    public boolean hasPhoneMob() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * Decodes field 11 lazily under the same UTF-8 rule.
     */
    public String getPhoneMob() {
      java.lang.Object ref = phoneMob_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          phoneMob_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes field 11 once and keeps the bytes.
     */
    private com.google.protobuf.ByteString getPhoneMobBytes() {
      java.lang.Object ref = phoneMob_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        phoneMob_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional string address = 12;
    public static final int ADDRESS_FIELD_NUMBER = 12;
    /**
     * String-or-ByteString storage for field 12, presence bit 0x400, the highest bit the message
     * uses.
     */
    private java.lang.Object address_;
    public boolean hasAddress() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * Decodes field 12 lazily, caching only valid UTF-8.
     */
    public String getAddress() {
      java.lang.Object ref = address_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          address_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes field 12 once and keeps the bytes for writeTo.
     */
    private com.google.protobuf.ByteString getAddressBytes() {
      java.lang.Object ref = address_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        address_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    /**
     * Sets every field to its empty value. It is called only for the default instance; messages
     * from buildPartial get all their fields copied from the builder instead.
     */
    private void initFields() {
      item_ = java.util.Collections.emptyList();
      orderno_ = "";
      ordertotal_ = "";
      shippingfee_ = "";
      orderaddtime_ = "";
      orderfinishedtime_ = "";
      orderpaytime_ = "";
      orderstate_ = "";
      postscript_ = "";
      consignee_ = "";
      phoneMob_ = "";
      address_ = "";
    }
    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * There are no required fields, so the result is always true; the memo only skips the repeated
     * bookkeeping.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes fields in ascending number: each item as a length-delimited sub-message under field
     * 1, then each present string under fields 2 to 12, then any unknown fields kept from parsing.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fills memoizedSerializedSize here and, through computeMessageSize, in every item, so the
      // length prefixes that writeMessage needs come from cached sizes.
      getSerializedSize();
      for (int i = 0; i < item_.size(); i++) {
        output.writeMessage(1, item_.get(i));
      }
      // Only fields whose presence bit is set are written; a field set to the empty string still
      // produces a tag and a zero length.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(2, getOrdernoBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(3, getOrdertotalBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(4, getShippingfeeBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(5, getOrderaddtimeBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(6, getOrderfinishedtimeBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(7, getOrderpaytimeBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(8, getOrderstateBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(9, getPostscriptBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(10, getConsigneeBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(11, getPhoneMobBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(12, getAddressBytes());
      }
      // Unknown fields go last, so tags this class does not recognise survive a parse-and-write
      // round trip.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 means not yet computed; the message is immutable, so once computed the value stays valid.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Sums tag, length prefix and payload for each field under the same conditions writeTo uses.
     * Example: orderno set to "A12" adds 1 tag byte, 1 length byte and 3 data bytes, so 5.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      // Each item counts its own size plus tag and length prefix; an item of 20 bytes adds 1 + 1 +
      // 20 = 22.
      for (int i = 0; i < item_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, item_.get(i));
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getOrdernoBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getOrdertotalBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, getShippingfeeBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, getOrderaddtimeBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(6, getOrderfinishedtimeBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(7, getOrderpaytimeBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(8, getOrderstateBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(9, getPostscriptBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(10, getConsigneeBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(11, getPhoneMobBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(12, getAddressBytes());
      }
      // Unknown fields are counted too, matching what writeTo emits after the known ones.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Fixed identifier for Java serialization of this class.
     */
    private static final long serialVersionUID = 0L;
    /**
     * Java serialization is delegated to the superclass's replacement object rather than writing
     * these fields directly.
     */
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Each parseFrom starts a fresh Builder, merges the whole input and finishes with buildParsed;
     * a failure surfaces as an exception, and no partly filled message is returned.
     */
    public static com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    /**
     * Same as above, with the registry passed through mergeFrom and on to each nested item read.
     */
    public static com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    /**
     * Byte-array input is parsed in one pass with no length prefix.
     */
    public static com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads the stream to its end, so the stream must hold exactly one message; parseDelimitedFrom
     * handles several in a row.
     */
    public static com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    /**
     * Stream variant that also passes the extension registry through to mergeFrom.
     */
    public static com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads a varint length prefix and then that many bytes, so several messages can follow one
     * another in one stream. Returns null when the stream is already at its end before any prefix.
     */
    public static com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    /**
     * Delimited read with a registry; null again signals a clean end of stream.
     */
    public static com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo parseDelimitedFrom(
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
    /**
     * Reads from a CodedInputStream until tag 0 or an end-group tag; the stream's own limits
     * decide where input stops.
     */
    public static com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    /**
     * A fresh builder starts with an empty item list and every string empty and unset.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from an empty builder and merges prototype, so only its present strings and its items
     * are carried over.
     */
    public static Builder newBuilder(com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Round trip from a message back to an editable builder carrying the same fields.
     */
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder attached to a parent builder, so changes made here are reported upward through
     * onChanged.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart that collects fields and produces messages. Its bit 0x1 marks that item_
     * is a private ArrayList it may change; bits 0x2 to 0x800 mark the eleven strings, and
     * buildPartial shifts them down one place. The item list lives either in item_ or, once
     * getItemFieldBuilder has run, in itemBuilder_, and every item method checks which is active.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.velbedor.apkfactory.data.OrderInfo.Msg_OrderinfoOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.velbedor.apkfactory.data.OrderInfo.internal_static_com_velbedor_apkfactory_data_Msg_Orderinfo_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.velbedor.apkfactory.data.OrderInfo.internal_static_com_velbedor_apkfactory_data_Msg_Orderinfo_fieldAccessorTable;
      }
      
      // Construct using com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo.newBuilder()
      private Builder() {
        // May switch the item list into field-builder mode straight away.
        maybeForceBuilderInitialization();
      }
      
      /**
       * Constructor for nested use; the parent is notified of changes through the superclass.
       */
      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library's alwaysUseFieldBuilders flag is on, field-builder mode for items starts
       * immediately instead of on first need.
       */
      private void maybeForceBuilderInitialization() {
        if (com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo.alwaysUseFieldBuilders) {
          getItemFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets every field to empty and clears every presence bit. In list mode the item list
       * becomes the shared empty list and the ownership bit is dropped; in field-builder mode the
       * field builder is emptied in place.
       */
      public Builder clear() {
        super.clear();
        if (itemBuilder_ == null) {
          item_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          itemBuilder_.clear();
        }
        orderno_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        ordertotal_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        shippingfee_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        orderaddtime_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        orderfinishedtime_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        orderpaytime_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        orderstate_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        postscript_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        consignee_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        phoneMob_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        address_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
      }
      
      /**
       * Copies by building a partial message and merging it into a new builder. In list mode both
       * then share one read-only item list, and whichever side edits first copies it through
       * ensureItemIsMutable.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo.getDescriptor();
      }
      
      public com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo getDefaultInstanceForType() {
        return com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo.getDefaultInstance();
      }
      
      /**
       * buildPartial plus the required-field check, which does not throw here because
       * isInitialized always returns true.
       */
      public com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo build() {
        com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Used by the parse methods: the same check as build, but reported as
       * InvalidProtocolBufferException so parsing callers see one exception type.
       */
      private com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Copies the builder state into a new message. The item list is handed over rather than
       * copied: if the builder owns a mutable list, it is wrapped read-only and the ownership bit
       * cleared, so the next builder edit copies it and the built message never sees later
       * changes.
       */
      public com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo buildPartial() {
        com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo result = new com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo(this);
        // Bit shift example: a builder with orderno and address set holds 0x2 | 0x800 = 0x802, and
        // the checks below give the message 0x1 | 0x400 = 0x401.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (itemBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            item_ = java.util.Collections.unmodifiableList(item_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.item_ = item_;
        } else {
          // In field-builder mode, the field builder produces the list of built items.
          result.item_ = itemBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000001;
        }
        // Values are copied whether or not their bit is set; an unset field holds the empty
        // string, because the field initializers and the clear methods put it there.
        result.orderno_ = orderno_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000002;
        }
        result.ordertotal_ = ordertotal_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000004;
        }
        result.shippingfee_ = shippingfee_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000008;
        }
        result.orderaddtime_ = orderaddtime_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000010;
        }
        result.orderfinishedtime_ = orderfinishedtime_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000020;
        }
        result.orderpaytime_ = orderpaytime_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000040;
        }
        result.orderstate_ = orderstate_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000080;
        }
        result.postscript_ = postscript_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000100;
        }
        result.consignee_ = consignee_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000200;
        }
        result.phoneMob_ = phoneMob_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000400;
        }
        result.address_ = address_;
        // Only the shifted string bits reach the message; the builder's ownership bit has no
        // counterpart there.
        result.bitField0_ = to_bitField0_;
        // Marks the builder clean, so a later change is reported to a parent builder again.
        onBuilt();
        return result;
      }
      
      /**
       * Dispatches to the typed merge when other is this message type; any other Message is merged
       * by the superclass through its descriptor.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo) {
          return mergeFrom((com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Items from other are appended after the existing ones; each string present in other
       * overwrites this one, while strings absent in other leave this one alone. Unknown fields
       * are combined.
       */
      public Builder mergeFrom(com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo other) {
        // The identity check against the shared empty instance skips all work; an equal but
        // separate empty message goes through the steps below with the same result.
        if (other == com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo.getDefaultInstance()) return this;
        if (itemBuilder_ == null) {
          if (!other.item_.isEmpty()) {
            // With no items of its own, the builder borrows other's read-only list and clears its
            // ownership bit instead of copying; a later addItem then copies it through
            // ensureItemIsMutable.
            if (item_.isEmpty()) {
              item_ = other.item_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureItemIsMutable();
              item_.addAll(other.item_);
            }
            onChanged();
          }
        } else {
          if (!other.item_.isEmpty()) {
            // In field-builder mode with nothing held, the field builder is dropped and the list
            // borrowed the same way; a new field builder is made only if the flag forces it.
            if (itemBuilder_.isEmpty()) {
              itemBuilder_.dispose();
              itemBuilder_ = null;
              item_ = other.item_;
              bitField0_ = (bitField0_ & ~0x00000001);
              itemBuilder_ = 
                com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo.alwaysUseFieldBuilders ?
                   getItemFieldBuilder() : null;
            } else {
              // Otherwise every incoming item is appended to the field builder.
              itemBuilder_.addAllMessages(other.item_);
            }
          }
        }
        // Goes through the public setters, so each copied string sets its presence bit and fires
        // onChanged.
        if (other.hasOrderno()) {
          setOrderno(other.getOrderno());
        }
        if (other.hasOrdertotal()) {
          setOrdertotal(other.getOrdertotal());
        }
        if (other.hasShippingfee()) {
          setShippingfee(other.getShippingfee());
        }
        if (other.hasOrderaddtime()) {
          setOrderaddtime(other.getOrderaddtime());
        }
        if (other.hasOrderfinishedtime()) {
          setOrderfinishedtime(other.getOrderfinishedtime());
        }
        if (other.hasOrderpaytime()) {
          setOrderpaytime(other.getOrderpaytime());
        }
        if (other.hasOrderstate()) {
          setOrderstate(other.getOrderstate());
        }
        if (other.hasPostscript()) {
          setPostscript(other.getPostscript());
        }
        if (other.hasConsignee()) {
          setConsignee(other.getConsignee());
        }
        if (other.hasPhoneMob()) {
          setPhoneMob(other.getPhoneMob());
        }
        if (other.hasAddress()) {
          setAddress(other.getAddress());
        }
        // Unknown fields from other are added to those already held.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * No field is required, so a builder is always ready to build.
       */
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Reads tags until end of input. A tag is the field number shifted left by three bits, or-ed
       * with wire type 2 for strings and sub-messages: field 1 gives 10, field 2 gives 18, field
       * 12 gives 98. A repeated string tag overwrites, so the last value wins; repeated item tags
       * append.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Starts from the unknown fields already held, so merging keeps earlier unknowns and adds
        // new ones.
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 means the input has ended; the collected unknowns are stored before returning.
            case 0:
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            // Unrecognised tags, including a known field number with another wire type, are kept
            // as unknown fields. parseUnknownField returns false on an end-group tag, which also
            // ends this message.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              }
              break;
            }
            // Each item is read into a fresh sub-builder and added with buildPartial, which skips
            // the item's own initialization check.
            case 10: {
              com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item.Builder subBuilder = com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addItem(subBuilder.buildPartial());
              break;
            }
            // Stores raw bytes without decoding; the getters decode later. Bit 0x2 is the
            // builder's orderno bit, one place above the message's.
            case 18: {
              bitField0_ |= 0x00000002;
              orderno_ = input.readBytes();
              break;
            }
            // Bit 0x4 is the builder's ordertotal bit.
            case 26: {
              bitField0_ |= 0x00000004;
              ordertotal_ = input.readBytes();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              shippingfee_ = input.readBytes();
              break;
            }
            case 42: {
              bitField0_ |= 0x00000010;
              orderaddtime_ = input.readBytes();
              break;
            }
            case 50: {
              bitField0_ |= 0x00000020;
              orderfinishedtime_ = input.readBytes();
              break;
            }
            case 58: {
              bitField0_ |= 0x00000040;
              orderpaytime_ = input.readBytes();
              break;
            }
            case 66: {
              bitField0_ |= 0x00000080;
              orderstate_ = input.readBytes();
              break;
            }
            case 74: {
              bitField0_ |= 0x00000100;
              postscript_ = input.readBytes();
              break;
            }
            case 82: {
              bitField0_ |= 0x00000200;
              consignee_ = input.readBytes();
              break;
            }
            // Field 11 sets the builder bit 0x400.
            case 90: {
              bitField0_ |= 0x00000400;
              phoneMob_ = input.readBytes();
              break;
            }
            // Field 12 uses builder bit 0x800, the highest bit in use.
            case 98: {
              bitField0_ |= 0x00000800;
              address_ = input.readBytes();
              break;
            }
          }
        }
      }
      
      /**
       * Builder presence and ownership bits, laid out as described on the class.
       */
      private int bitField0_;
      // repeated .com.velbedor.apkfactory.data.Msg_Morder_Item item = 1;
      private java.util.List<com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item> item_ =
        java.util.Collections.emptyList();
      /**
       * The first change after sharing or building copies item_ into a new ArrayList and sets bit
       * 0x1, so later edits reuse that copy and never touch a list a message may hold.
       */
      private void ensureItemIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          item_ = new java.util.ArrayList<com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item>(item_);
          bitField0_ |= 0x00000001;
         }
      }
      
      /**
       * Null while items are kept in item_; once set, it owns the items and item_ is null.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item, com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item.Builder, com.velbedor.apkfactory.data.MorderItem.Msg_Morder_ItemOrBuilder> itemBuilder_;
      
      /**
       * Read-only view in list mode; in field-builder mode, the field builder's list of messages.
       */
      public java.util.List<com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item> getItemList() {
        if (itemBuilder_ == null) {
          return java.util.Collections.unmodifiableList(item_);
        } else {
          return itemBuilder_.getMessageList();
        }
      }
      /**
       * Counts from whichever store is active.
       */
      public int getItemCount() {
        if (itemBuilder_ == null) {
          return item_.size();
        } else {
          return itemBuilder_.getCount();
        }
      }
      public com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item getItem(int index) {
        if (itemBuilder_ == null) {
          return item_.get(index);
        } else {
          return itemBuilder_.getMessage(index);
        }
      }
      /**
       * Replaces the item at index; in list mode a null value is refused before anything changes.
       * An index outside the list throws IndexOutOfBoundsException.
       */
      public Builder setItem(
          int index, com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item value) {
        if (itemBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureItemIsMutable();
          item_.set(index, value);
          onChanged();
        } else {
          itemBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * Builds builderForValue at once, so later edits to that builder do not reach this list.
       */
      public Builder setItem(
          int index, com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item.Builder builderForValue) {
        if (itemBuilder_ == null) {
          ensureItemIsMutable();
          item_.set(index, builderForValue.build());
          onChanged();
        } else {
          itemBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends to the end; in list mode null is refused before the list is copied or changed.
       */
      public Builder addItem(com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item value) {
        if (itemBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureItemIsMutable();
          item_.add(value);
          onChanged();
        } else {
          itemBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * Inserts at index and shifts later items right; index may equal the current size to append.
       */
      public Builder addItem(
          int index, com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item value) {
        if (itemBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureItemIsMutable();
          item_.add(index, value);
          onChanged();
        } else {
          itemBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * Appends a snapshot built from builderForValue.
       */
      public Builder addItem(
          com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item.Builder builderForValue) {
        if (itemBuilder_ == null) {
          ensureItemIsMutable();
          item_.add(builderForValue.build());
          onChanged();
        } else {
          itemBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * Inserts a snapshot built from builderForValue at index.
       */
      public Builder addItem(
          int index, com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item.Builder builderForValue) {
        if (itemBuilder_ == null) {
          ensureItemIsMutable();
          item_.add(index, builderForValue.build());
          onChanged();
        } else {
          itemBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends every value in iteration order through the superclass helper after making the list
       * private.
       */
      public Builder addAllItem(
          java.lang.Iterable<? extends com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item> values) {
        if (itemBuilder_ == null) {
          ensureItemIsMutable();
          super.addAll(values, item_);
          onChanged();
        } else {
          itemBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * Swaps in the shared empty list rather than clearing the old one, because that list may be
       * shared with a built message.
       */
      public Builder clearItem() {
        if (itemBuilder_ == null) {
          item_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          itemBuilder_.clear();
        }
        return this;
      }
      /**
       * Removes the item at index and shifts later ones left; copies the list first in list mode.
       */
      public Builder removeItem(int index) {
        if (itemBuilder_ == null) {
          ensureItemIsMutable();
          item_.remove(index);
          onChanged();
        } else {
          itemBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Switches to field-builder mode if needed and returns a live builder for the item at index;
       * its edits show up when this builder next builds.
       */
      public com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item.Builder getItemBuilder(
          int index) {
        return getItemFieldBuilder().getBuilder(index);
      }
      public com.velbedor.apkfactory.data.MorderItem.Msg_Morder_ItemOrBuilder getItemOrBuilder(
          int index) {
        // Returns the stored item in list mode, or a builder-or-message view in field-builder
        // mode.
        if (itemBuilder_ == null) {
          return item_.get(index);  } else {
          return itemBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends com.velbedor.apkfactory.data.MorderItem.Msg_Morder_ItemOrBuilder> 
           getItemOrBuilderList() {
        // In field-builder mode the view reflects items still being edited.
        if (itemBuilder_ != null) {
          return itemBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(item_);
        }
      }
      /**
       * Appends an empty item and returns its builder for filling in place.
       */
      public com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item.Builder addItemBuilder() {
        return getItemFieldBuilder().addBuilder(
            com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item.getDefaultInstance());
      }
      /**
       * Inserts an empty item at index and returns its builder.
       */
      public com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item.Builder addItemBuilder(
          int index) {
        return getItemFieldBuilder().addBuilder(
            index, com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item.getDefaultInstance());
      }
      /**
       * Forces field-builder mode and returns builders for every item.
       */
      public java.util.List<com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item.Builder> 
           getItemBuilderList() {
        return getItemFieldBuilder().getBuilderList();
      }
      /**
       * Creates the field builder on first use, passing the current list, whether this builder
       * owns it (bit 0x1), the parent hook and the clean state. item_ is then set to null so
       * nothing keeps using the old list; the mode is left again only in the empty-merge case of
       * mergeFrom.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item, com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item.Builder, com.velbedor.apkfactory.data.MorderItem.Msg_Morder_ItemOrBuilder> 
          getItemFieldBuilder() {
        if (itemBuilder_ == null) {
          itemBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item, com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item.Builder, com.velbedor.apkfactory.data.MorderItem.Msg_Morder_ItemOrBuilder>(
                  item_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          item_ = null;
        }
        return itemBuilder_;
      }
      
      // optional string orderno = 2;
      private java.lang.Object orderno_ = "";
      /**
       * Builder bit 0x2, one place above the message's bit for the same field.
       */
      public boolean hasOrderno() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Decodes stored bytes and keeps the String in their place; unlike the message getter, there
       * is no UTF-8 validity check before caching.
       */
      public String getOrderno() {
        java.lang.Object ref = orderno_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          orderno_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null; an empty string is accepted and marks the field present, so it is written on
       * output.
       */
      public Builder setOrderno(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        orderno_ = value;
        onChanged();
        return this;
      }
      /**
       * Drops the presence bit and restores the default instance's value, the empty string.
       */
      public Builder clearOrderno() {
        bitField0_ = (bitField0_ & ~0x00000002);
        orderno_ = getDefaultInstance().getOrderno();
        onChanged();
        return this;
      }
      /**
       * Package-level setter that stores raw bytes; the next getOrderno decodes them.
       */
      void setOrderno(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000002;
        orderno_ = value;
        onChanged();
      }
      
      // optional string ordertotal = 3;
      private java.lang.Object ordertotal_ = "";
      /**
       * Builder bit 0x4 for field 3.
       */
      public boolean hasOrdertotal() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * Decodes and caches the String without a validity check, as for orderno.
       */
      public String getOrdertotal() {
        java.lang.Object ref = ordertotal_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          ordertotal_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null; empty still counts as set.
       */
      public Builder setOrdertotal(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        ordertotal_ = value;
        onChanged();
        return this;
      }
      /**
       * Back to unset and the empty string.
       */
      public Builder clearOrdertotal() {
        bitField0_ = (bitField0_ & ~0x00000004);
        ordertotal_ = getDefaultInstance().getOrdertotal();
        onChanged();
        return this;
      }
      /**
       * Stores raw bytes for later decoding.
       */
      void setOrdertotal(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000004;
        ordertotal_ = value;
        onChanged();
      }
      
      // optional string shippingfee = 4;
      private java.lang.Object shippingfee_ = "";
      /**
       * Builder bit 0x8 for field 4.
       */
      public boolean hasShippingfee() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * Lazy decode with unconditional caching.
       */
      public String getShippingfee() {
        java.lang.Object ref = shippingfee_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          shippingfee_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null and marks field 4 present.
       */
      public Builder setShippingfee(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        shippingfee_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x8 and restores the empty string.
       */
      public Builder clearShippingfee() {
        bitField0_ = (bitField0_ & ~0x00000008);
        shippingfee_ = getDefaultInstance().getShippingfee();
        onChanged();
        return this;
      }
      /**
       * Stores raw bytes and marks field 4 present.
       */
      void setShippingfee(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000008;
        shippingfee_ = value;
        onChanged();
      }
      
      // optional string orderaddtime = 5;
      private java.lang.Object orderaddtime_ = "";
      /**
       * Builder bit 0x10 for field 5.
       */
      public boolean hasOrderaddtime() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * Lazy decode with unconditional caching.
       */
      public String getOrderaddtime() {
        java.lang.Object ref = orderaddtime_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          orderaddtime_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null and marks field 5 present.
       */
      public Builder setOrderaddtime(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        orderaddtime_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x10 and restores the empty string.
       */
      public Builder clearOrderaddtime() {
        bitField0_ = (bitField0_ & ~0x00000010);
        orderaddtime_ = getDefaultInstance().getOrderaddtime();
        onChanged();
        return this;
      }
      /**
       * Stores raw bytes for field 5.
       */
      void setOrderaddtime(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000010;
        orderaddtime_ = value;
        onChanged();
      }
      
      // optional string orderfinishedtime = 6;
      private java.lang.Object orderfinishedtime_ = "";
      /**
       * Builder bit 0x20 for field 6.
       */
      public boolean hasOrderfinishedtime() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * Lazy decode with unconditional caching.
       */
      public String getOrderfinishedtime() {
        java.lang.Object ref = orderfinishedtime_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          orderfinishedtime_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null and marks field 6 present.
       */
      public Builder setOrderfinishedtime(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        orderfinishedtime_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x20 and restores the empty string.
       */
      public Builder clearOrderfinishedtime() {
        bitField0_ = (bitField0_ & ~0x00000020);
        orderfinishedtime_ = getDefaultInstance().getOrderfinishedtime();
        onChanged();
        return this;
      }
      /**
       * Stores raw bytes for field 6.
       */
      void setOrderfinishedtime(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000020;
        orderfinishedtime_ = value;
        onChanged();
      }
      
      // optional string orderpaytime = 7;
      private java.lang.Object orderpaytime_ = "";
      /**
       * Builder bit 0x40 for field 7.
       */
      public boolean hasOrderpaytime() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * Lazy decode with unconditional caching.
       */
      public String getOrderpaytime() {
        java.lang.Object ref = orderpaytime_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          orderpaytime_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null and marks field 7 present.
       */
      public Builder setOrderpaytime(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        orderpaytime_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x40 and restores the empty string.
       */
      public Builder clearOrderpaytime() {
        bitField0_ = (bitField0_ & ~0x00000040);
        orderpaytime_ = getDefaultInstance().getOrderpaytime();
        onChanged();
        return this;
      }
      /**
       * Stores raw bytes for field 7.
       */
      void setOrderpaytime(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000040;
        orderpaytime_ = value;
        onChanged();
      }
      
      // optional string orderstate = 8;
      private java.lang.Object orderstate_ = "";
      /**
       * Builder bit 0x80 for field 8.
       */
      public boolean hasOrderstate() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * Lazy decode with unconditional caching.
       */
      public String getOrderstate() {
        java.lang.Object ref = orderstate_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          orderstate_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null and marks field 8 present.
       */
      public Builder setOrderstate(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        orderstate_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x80 and restores the empty string.
       */
      public Builder clearOrderstate() {
        bitField0_ = (bitField0_ & ~0x00000080);
        orderstate_ = getDefaultInstance().getOrderstate();
        onChanged();
        return this;
      }
      /**
       * Stores raw bytes for field 8.
       */
      void setOrderstate(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000080;
        orderstate_ = value;
        onChanged();
      }
      
      // optional string postscript = 9;
      private java.lang.Object postscript_ = "";
      /**
       * Builder bit 0x100 for field 9.
       */
      public boolean hasPostscript() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * Lazy decode with unconditional caching.
       */
      public String getPostscript() {
        java.lang.Object ref = postscript_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          postscript_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null and marks field 9 present.
       */
      public Builder setPostscript(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        postscript_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x100 and restores the empty string.
       */
      public Builder clearPostscript() {
        bitField0_ = (bitField0_ & ~0x00000100);
        postscript_ = getDefaultInstance().getPostscript();
        onChanged();
        return this;
      }
      /**
       * Stores raw bytes for field 9.
       */
      void setPostscript(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000100;
        postscript_ = value;
        onChanged();
      }
      
      // optional string consignee = 10;
      private java.lang.Object consignee_ = "";
      /**
       * Builder bit 0x200 for field 10.
       */
      public boolean hasConsignee() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * Lazy decode with unconditional caching.
       */
      public String getConsignee() {
        java.lang.Object ref = consignee_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          consignee_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null and marks field 10 present.
       */
      public Builder setConsignee(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        consignee_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x200 and restores the empty string.
       */
      public Builder clearConsignee() {
        bitField0_ = (bitField0_ & ~0x00000200);
        consignee_ = getDefaultInstance().getConsignee();
        onChanged();
        return this;
      }
      /**
       * Stores raw bytes for field 10.
       */
      void setConsignee(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000200;
        consignee_ = value;
        onChanged();
      }
      
      // optional string phone_mob = 11;
      private java.lang.Object phoneMob_ = "";
      /**
       * Builder bit 0x400 for field 11; in the message this field uses 0x200.
       */
      public boolean hasPhoneMob() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * Lazy decode with unconditional caching.
       */
      public String getPhoneMob() {
        java.lang.Object ref = phoneMob_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          phoneMob_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null and marks field 11 present.
       */
      public Builder setPhoneMob(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        phoneMob_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x400 and restores the empty string.
       */
      public Builder clearPhoneMob() {
        bitField0_ = (bitField0_ & ~0x00000400);
        phoneMob_ = getDefaultInstance().getPhoneMob();
        onChanged();
        return this;
      }
      /**
       * Stores raw bytes for field 11.
       */
      void setPhoneMob(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000400;
        phoneMob_ = value;
        onChanged();
      }
      
      // optional string address = 12;
      private java.lang.Object address_ = "";
      /**
       * Builder bit 0x800 for field 12; in the message this field uses 0x400.
       */
      public boolean hasAddress() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       * Lazy decode with unconditional caching.
       */
      public String getAddress() {
        java.lang.Object ref = address_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          address_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null and marks field 12 present.
       */
      public Builder setAddress(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        address_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x800 and restores the empty string.
       */
      public Builder clearAddress() {
        bitField0_ = (bitField0_ & ~0x00000800);
        address_ = getDefaultInstance().getAddress();
        onChanged();
        return this;
      }
      /**
       * Stores raw bytes for field 12.
       */
      void setAddress(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000800;
        address_ = value;
        onChanged();
      }
      
      // @@protoc_insertion_point(builder_scope:com.velbedor.apkfactory.data.Msg_Orderinfo)
    }
    
    static {
      // Built without a builder and filled by initFields, giving empty strings and an empty list.
      defaultInstance = new Msg_Orderinfo(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:com.velbedor.apkfactory.data.Msg_Orderinfo)
  }
  
  /**
   * Read-only view that both the message and its Builder implement, so code can read either one
   * without building first.
   */
  public interface Msg_OrderinfoOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    // repeated .com.velbedor.apkfactory.data.Msg_Morder_Item item = 1;
    java.util.List<com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item> 
        getItemList();
    com.velbedor.apkfactory.data.MorderItem.Msg_Morder_Item getItem(int index);
    int getItemCount();
    java.util.List<? extends com.velbedor.apkfactory.data.MorderItem.Msg_Morder_ItemOrBuilder> 
        getItemOrBuilderList();
    com.velbedor.apkfactory.data.MorderItem.Msg_Morder_ItemOrBuilder getItemOrBuilder(
        int index);
    
    // optional string orderno = 2;
    boolean hasOrderno();
    /**
     * Both implementations return the empty string when the field is unset; hasOrderno is what
     * tells unset apart from set-to-empty.
     */
    String getOrderno();
    
    // optional string ordertotal = 3;
    boolean hasOrdertotal();
    String getOrdertotal();
    
    // optional string shippingfee = 4;
    boolean hasShippingfee();
    String getShippingfee();
    
    // optional string orderaddtime = 5;
    boolean hasOrderaddtime();
    String getOrderaddtime();
    
    // optional string orderfinishedtime = 6;
    boolean hasOrderfinishedtime();
    String getOrderfinishedtime();
    
    // optional string orderpaytime = 7;
    boolean hasOrderpaytime();
    String getOrderpaytime();
    
    // optional string orderstate = 8;
    boolean hasOrderstate();
    String getOrderstate();
    
    // optional string postscript = 9;
    boolean hasPostscript();
    String getPostscript();
    
    // optional string consignee = 10;
    boolean hasConsignee();
    String getConsignee();
    
    // optional string phone_mob = 11;
    boolean hasPhoneMob();
    String getPhoneMob();
    
    // optional string address = 12;
    boolean hasAddress();
    String getAddress();
  }
  
  /**
   * Set by the assigner below and returned by both getDescriptor methods of the message and
   * Builder.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_velbedor_apkfactory_data_Msg_Orderinfo_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_velbedor_apkfactory_data_Msg_Orderinfo_fieldAccessorTable;
  
  /**
   * File-level descriptor, valid only after the static block below has run.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema description handed to the library; it must stay consistent with the field
    // numbers and tags this class reads and writes.
    java.lang.String[] descriptorData = {
      "\n\017orderinfo.proto\022\027com.tcz.apkfactory.dat" +
      "a\032\020morderitem.proto\"\247\002\n\rMsg_Orderinfo\0226\n" +
      "\004item\030\001 \003(\0132(.com.velbedor.apkfactory.data.Ms" +
      "g_Morder_Item\022\017\n\007orderno\030\002 \001(\t\022\022\n\nordert" +
      "otal\030\003 \001(\t\022\023\n\013shippingfee\030\004 \001(\t\022\024\n\forder" +
      "addtime\030\005 \001(\t\022\031\n\021orderfinishedtime\030\006 \001(\t" +
      "\022\024\n\forderpaytime\030\007 \001(\t\022\022\n\norderstate\030\010 \001" +
      "(\t\022\022\n\npostscript\030\t \001(\t\022\021\n\tconsignee\030\n \001(" +
      "\t\022\021\n\tphone_mob\030\013 \001(\t\022\017\n\007address\030\014 \001(\tB\013B" +
      "\tOrderInfo"
    };
    // Callback run once the library has built the file descriptor: it stores the root, takes its
    // first message type as this message's descriptor and builds the accessor table.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_com_velbedor_apkfactory_data_Msg_Orderinfo_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // Field names in field-number order, in the form the reflection table joins with get,
          // set, has and clear; "PhoneMob" matches getPhoneMob.
          internal_static_com_velbedor_apkfactory_data_Msg_Orderinfo_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_velbedor_apkfactory_data_Msg_Orderinfo_descriptor,
              new java.lang.String[] { "Item", "Orderno", "Ordertotal", "Shippingfee", "Orderaddtime", "Orderfinishedtime", "Orderpaytime", "Orderstate", "Postscript", "Consignee", "PhoneMob", "Address", },
              com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo.class,
              com.velbedor.apkfactory.data.OrderInfo.Msg_Orderinfo.Builder.class);
          // Returns null because there are no extensions to register.
          return null;
        }
      };
    // Builds the descriptor with MorderItem's file descriptor as its only dependency, so that
    // class is initialized first.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.velbedor.apkfactory.data.MorderItem.getDescriptor(),
        }, assigner);
  }
  
  // @@protoc_insertion_point(outer_class_scope)
}
