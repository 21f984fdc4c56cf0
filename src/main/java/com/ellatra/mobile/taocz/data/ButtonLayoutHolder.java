/*
 * Bundles a LinearLayout, a Button and a TextView in public fields so callers can pass all three
 * as one object.
 */
package com.ellatra.mobile.taocz.data;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ButtonLayoutHolder {
    public LinearLayout buttonLayout;
    public Button button;
    public TextView textView;
}
