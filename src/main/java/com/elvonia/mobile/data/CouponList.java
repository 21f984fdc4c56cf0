/*
 * A coupon list that can go into an intent or bundle as a Parcelable; each coupon is written and
 * read through Coupon.CREATOR.
 */
package com.elvonia.mobile.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户的优惠券列表
 */
public class CouponList implements UnmixData, Parcelable {
    public List<Coupon> couponList;

    public CouponList() {
    }

    protected CouponList(Parcel in) {
        couponList = in.createTypedArrayList(Coupon.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as an empty one, so a list that is null here comes back empty,
        // not null, after unparceling.
        dest.writeTypedList(couponList == null ? new ArrayList<Coupon>() : couponList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CouponList> CREATOR = new Creator<CouponList>() {
        @Override
        public CouponList createFromParcel(Parcel in) {
            return new CouponList(in);
        }

        @Override
        public CouponList[] newArray(int size) {
            return new CouponList[size];
        }
    };
}
