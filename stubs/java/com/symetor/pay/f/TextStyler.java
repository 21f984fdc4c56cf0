package com.symetor.pay.f;

// Stand-in for the bank-pay SDK's text styling (com.symetor.pay.f): the title bar's text style.

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

public class TextStyler {
   public static void applyTitleStyle(TextView view) {
      view.setTypeface(Typeface.DEFAULT_BOLD);
      view.setSingleLine(true);
      view.setEllipsize(TextUtils.TruncateAt.END);
   }
}
