package com.elvonia.mobile.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's coupons as the member centre loads them; handed on unchanged to the coupon list.
 */
public class CouponList implements UnmixData, Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<CouponList> CREATOR = new Creator<CouponList>() {
        @Override
        public CouponList createFromParcel(Parcel source) {
            return new CouponList();
        }

        @Override
        public CouponList[] newArray(int size) {
            return new CouponList[size];
        }
    };
}
