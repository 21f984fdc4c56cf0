package com.elvonia.hash;

import android.view.View;

import com.elvonia.log.Logger;

import java.math.BigDecimal;

/**
 * Click logging and price text of the widgets.
 */
public class ClickTracker {

    /** Logs a tap on view, by its id name. */
    public static void trackClick(View view) {
        String name = String.valueOf(view.getId());
        try {
            name = view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // a view without an id name
        }
        Logger.log("click " + name);
    }

    /** A price with two decimals, e.g. "12.5" gives "12.50"; text that is no number stays. */
    public static String formatPrice(String price) {
        try {
            return new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return price;
        }
    }
}
