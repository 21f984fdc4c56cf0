/*
 * A coupon with its id, name and amount (as a string) that can pass between screens as a
 * Parcelable; CREATOR rebuilds it on the receiving side.
 */
package com.elvonia.mobile.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券
 */
public class Coupon implements Parcelable {
    public int couponId;
    public String couponName;
    public String money;

    public Coupon() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: one int, then two strings. Changing
     * one side without the other corrupts every field after the mismatch.
     */
    protected Coupon(Parcel in) {
        couponId = in.readInt();
        couponName = in.readString();
        money = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(couponId);
        dest.writeString(couponName);
        dest.writeString(money);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
