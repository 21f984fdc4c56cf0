/*
 * Compound view that inflates an address row layout into itself and shows a person name, an
 * address and a phone number, with optional location and detail marks. Flags read from XML
 * attributes during construction set the marks' starting visibility in initViews. After that, the
 * setters keep the flags and the mark views in step. The text getters read back whatever the
 * TextViews currently show.
 */
package com.elvonia.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;

public class AddressItem extends LinearLayout {

    private boolean highlighted;
    private boolean locationMarkEnabled;
    private boolean detailMarkEnabled;

    private TextView personNameView;
    private ImageView locationMarkView;
    private TextView addressView;
    private TextView phoneNumberView;
    private ImageView detailMarkView;

    public AddressItem(Context context) {
        this(context, null);
    }

    public AddressItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(getContext()).inflate(R.layout.address_item, this, true);

        // Attributes are read by index from the AddressItem styleable: index 0 is the highlighted
        // flag, 1 the location mark and 2 the detail mark, and each is false when absent.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.AddressItem, 0, 0);
        try {
            detailMarkEnabled = ta.getBoolean(2, false);
            locationMarkEnabled = ta.getBoolean(1, false);
            highlighted = ta.getBoolean(0, false);
        } finally {
            // The TypedArray is recycled in finally, so it is released even if one of the reads
            // throws.
            ta.recycle();
        }
        // initViews must run after the flags are read, because it applies them to the visibility
        // of the marks.
        initViews();
    }

    private void initViews() {
        detailMarkView = (ImageView) findViewById(R.id.img_next_mark);
        detailMarkView.setVisibility(detailMarkEnabled ? VISIBLE : GONE);

        locationMarkView = (ImageView) findViewById(R.id.img_location_mark);
        locationMarkView.setVisibility(locationMarkEnabled ? VISIBLE : GONE);

        addressView = (TextView) findViewById(R.id.txt_address);
        personNameView = (TextView) findViewById(R.id.txt_person_name);
        phoneNumberView = (TextView) findViewById(R.id.txt_phone_number);
    }

    /**
     * There is no setter for this flag; it only reflects the XML attribute given at construction.
     */
    public boolean isHighlighted() {
        return this.highlighted;
    }

    public boolean isShowLocationMark() {
        return this.locationMarkEnabled;
    }

    /**
     * The flag and the view are updated together, so isShowLocationMark keeps matching what is on
     * screen.
     */
    public void setShowLocationMark(boolean enabled) {
        this.locationMarkEnabled = enabled;
        this.locationMarkView.setVisibility(this.locationMarkEnabled ? VISIBLE : GONE);
    }

    public boolean isShowDetailMark() {
        return this.detailMarkEnabled;
    }

    public void setShowDetailMark(boolean enabled) {
        this.detailMarkEnabled = enabled;
        this.detailMarkView.setVisibility(this.detailMarkEnabled ? VISIBLE : GONE);
    }

    public String getPersonName() {
        return personNameView.getText().toString();
    }

    public void setPersonName(String personName) {
        this.personNameView.setText(personName);
    }

    public String getAddress() {
        return addressView.getText().toString();
    }

    public void setAddress(String address) {
        this.addressView.setText(address);
    }

    /**
     * GONE is used instead of INVISIBLE, so the space the number took is removed from the row.
     */
    public void hidePhoneNumber() {
        this.phoneNumberView.setVisibility(GONE);
    }

    public void showPhoneNumber() {
        this.phoneNumberView.setVisibility(VISIBLE);
    }

    public String getPhoneNumber() {
        return phoneNumberView.getText().toString();
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumberView.setText(phoneNumber);
    }
}
