/*
 * Fills one order row from an Order and forwards its action buttons to an OrderActionListener.
 * bindOrder() writes the sn, the state, the goods lines and the paid amount into child views found
 * by id, and shows or hides the cancel, shipping and share buttons. Those views must already be
 * inflated when bindOrder() runs. A click later acts on the order that was bound last.
 */
package com.elvonia.mobile.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.mobile.data.Order;
import com.elvonia.mobile.data.Share;
import com.ellatra.mobile.taocz.R;

import java.text.DecimalFormat;

/**
 * One row of the order list (item_order_layout): sn, state, goods and amount, with the actions the
 * order allows: cancel while unpaid, its shipping once it has a record, share when it has one.
 */
public class OrderItem extends LinearLayout implements View.OnClickListener {

    public interface OrderActionListener {
        void confirmCancel(String orderTitle, String orderSn);

        void openShippingFromCallback(String callbackUrl, String orderSn);

        void shareOrder(Share share);
    }

    private OrderActionListener listener;
    private Order order;

    public OrderItem(Context context) {
        super(context);
    }

    public OrderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrderActionListener(OrderActionListener listener) {
        this.listener = listener;
    }

    public void bindOrder(Order order) {
        this.order = order;
        StringBuilder goods = new StringBuilder();
        int count = 0;
        // Each goods adds a line "name xqty", and count sums the quantities, so 2 of one goods and
        // 3 of another give 5 items.
        for (int i = 0; order.goodsList != null && i < order.goodsList.size(); i++) {
            Order.Goods g = order.goodsList.get(i);
            goods.append(i == 0 ? "" : "\n").append(g.goodsName).append(" x").append(g.quantity);
            count += g.quantity;
        }
        text(R.id.order_item_sn, "订单号：" + order.base.orderSnMain);
        text(R.id.order_item_state, order.base.state);
        text(R.id.order_item_goods, goods.toString());
        // The paid amount is the total price minus the discount, floored at 0 and shown with up to
        // two decimals: 25.5 minus 5 shows 20.5.
        double total = Double.valueOf(order.base.totalPrice) - order.base.discount;
        text(R.id.order_item_total, "共" + count + "件商品 实付：￥" + new DecimalFormat("0.##").format(Math.max(0, total)));
        action(R.id.order_item_cancel, "未付款".equals(order.base.state));
        action(R.id.order_item_shipping, order.shippingmsg != null && !TextUtils.isEmpty(order.shippingmsg.description));
        action(R.id.order_item_share, order.share != null);
    }

    private void text(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private void action(int id, boolean shown) {
        View view = findViewById(id);
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        // The click listener is attached even to hidden buttons; onClick tells the buttons apart
        // by their id.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener == null || order == null) {
            return;
        }
        if (v.getId() == R.id.order_item_cancel) {
            // The first goods name serves as the order title, or an empty string when the order
            // has no goods.
            String title = order.goodsList == null || order.goodsList.isEmpty() ? "" : order.goodsList.get(0).goodsName;
            listener.confirmCancel(title, order.base.orderSnMain);
        } else if (v.getId() == R.id.order_item_shipping) {
            listener.openShippingFromCallback(null, order.base.taoOrderSn);
        } else if (v.getId() == R.id.order_item_share) {
            listener.shareOrder(order.share);
        }
    }
}
