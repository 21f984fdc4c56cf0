/*
 * Cart row for a promotional activity. It inflates its layout and forwards add and delete button
 * clicks to an optional ChangeCountListener. bindActivity fills the title, the price, and either a
 * quantity or an error tip from an Activities.Activity. Callbacks pass the item itself, so one
 * listener can serve many rows.
 */
package com.elvonia.mobile.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvonia.hash.ClickTracker;
import com.elvonia.mobile.data.Activities;
import com.ellatra.mobile.taocz.R;

public class CartActivityItem extends FrameLayout {

    /**
     * Receives the plus and minus clicks. The item never changes its own count; the listener
     * decides what a click does, and the new value shows up on the next bind.
     */
    public interface ChangeCountListener {
        void onAddClick(CartActivityItem item);

        void onDeleteClick(CartActivityItem item);
    }

    private TextView titleView;
    private TextView priceDescView;
    private TextView priceView;
    private TextView tipView;
    private TextView countView;

    private View errorView;
    private View countLayout;
    private View addGoodsButton;
    private View deleteGoodsButton;

    private ChangeCountListener changeCountListener;

    public CartActivityItem(Context context) {
        this(context, null);

    }

    public CartActivityItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartActivityItem(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.cart_activity_item, this,
                true);

        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        priceDescView = (TextView) findViewById(R.id.text_price_desc);
        priceView = (TextView) findViewById(R.id.text_price);
        errorView = findViewById(R.id.cont_error);
        tipView = (TextView) findViewById(R.id.text_tip);

        countLayout = findViewById(R.id.cont_count);
        addGoodsButton = findViewById(R.id.img_add_goods);
        deleteGoodsButton = findViewById(R.id.img_delete_goods);
        countView = (TextView) findViewById(R.id.txt_goods_count);

        addGoodsButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks that arrive before a listener is set are ignored.
                if (changeCountListener != null) {
                    changeCountListener.onAddClick(CartActivityItem.this);
                }
            }
        });

        deleteGoodsButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (changeCountListener != null) {
                    changeCountListener.onDeleteClick(CartActivityItem.this);
                }
            }
        });
    }

    public void bindActivity(Activities.Activity act) {
        // The title is only replaced when non-empty; with an empty title the view keeps its layout
        // text or the text from an earlier bind.
        if (!TextUtils.isEmpty(act.title)) {
            titleView.setText(act.title);
        }
        priceDescView.setText(act.priceDesc);
        priceView.setText("\uffe5" + ClickTracker.formatPrice(act.price));

        // An error message replaces the count controls with the tip; otherwise the count controls
        // show act.amount. Both branches set both visibilities, so a reused row always shows the
        // state of its current data.
        if (!TextUtils.isEmpty(act.errorMsg)) {
            errorView.setVisibility(VISIBLE);
            countLayout.setVisibility(GONE);
            tipView.setText(act.errorMsg);
        } else {
            errorView.setVisibility(GONE);
            countLayout.setVisibility(VISIBLE);
            countView.setText(String.valueOf(act.amount));
        }
    }

    public void setChangeCountListener(ChangeCountListener changeCountListener) {
        this.changeCountListener = changeCountListener;
    }
}
