/*
 * Cart row for one goods item. bind stores the Goods, fills the image, price and name, and then
 * picks one of four display states. Add and delete clicks are forwarded with the item to a
 * ChangeCountListener, so the owner can call getData and update the cart. The edit flag chooses
 * between a plain "xN" count and the plus/minus controls, and the empty flag chooses the
 * background.
 */
package com.elvonia.mobile.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.mobile.data.Goods;
import com.ellatra.mobile.taocz.R;

public class CartGoodSItem extends FrameLayout {

    /**
     * Both callbacks receive the row itself; the row does not change the goods amount on its own.
     */
    public interface ChangeCountListener {
        void onAddClick(CartGoodSItem item);

        void onDeleteClick(CartGoodSItem item);
    }

    private TextView priceView;
    private TextView goodsNameView;
    private TextView amountView;
    private TextView tipView;
    private TextView countView;

    private LKNetworkImageView imageView;
    private ImageView addButton;
    private ImageView deleteButton;
    private View errorView;
    private View countLayout;

    private ChangeCountListener changeCountListener;

    public CartGoodSItem(Context context) {
        this(context, null);

    }

    public CartGoodSItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartGoodSItem(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.cart_goods_item, this,
                true);

        initViews();
    }

    private boolean editMode;

    private View contentView;

    private Goods goods;

    /**
     * The item is stored first, so getData returns it when a button is clicked later.
     */
    public void bind(Goods item, boolean edit, boolean empty) {
        this.goods = item;
        this.editMode = edit;

        imageView.setUrl(item.goodsImage);
        priceView.setText("\uffe5" + item.price);
        goodsNameView.setText(item.goodsName);
        amountView.setText(item.amount);
        // The count is shown as text with an "x" prefix, so an amount of 3 becomes "x3".
        countView.setText("x" + item.amount);

        // States are checked in order and the first match wins: a server error message, then stock
        // of zero or less shown as out of stock, then overdue equal to 1 shown as expired, then
        // the normal count display. So an out-of-stock item that also has an error message shows
        // the error message.
        if (!TextUtils.isEmpty(item.errorMsg)) {
            countLayout.setVisibility(GONE);
            countView.setVisibility(GONE);
            errorView.setVisibility(VISIBLE);
            tipView.setText(item.errorMsg);
        } else if (item.stock <= 0) {
            countLayout.setVisibility(GONE);
            countView.setVisibility(GONE);
            errorView.setVisibility(VISIBLE);
            tipView.setText("缺货中");
        } else if (item.overdue == 1) {
            countLayout.setVisibility(GONE);
            countView.setVisibility(GONE);
            errorView.setVisibility(VISIBLE);
            tipView.setText("已过期");
        } else {
            errorView.setVisibility(GONE);
            // In edit mode the plain "xN" count is shown and the plus/minus controls are hidden;
            // outside edit mode it is the other way round.
            if (edit) {
                countView.setVisibility(VISIBLE);
                countLayout.setVisibility(GONE);
            } else {
                countLayout.setVisibility(VISIBLE);
                countView.setVisibility(GONE);
            }
        }

        // empty gives a plain white background; otherwise the row uses the shared center-item
        // drawable.
        if (empty) {
            setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            setBackgroundResource(R.drawable.common_center_item_bg);
        }
    }

    /**
     * Returns the Goods from the most recent bind, or null if bind has not been called yet.
     */
    public Goods getData() {
        return this.goods;
    }

    public void setChangeCountLisener(
            ChangeCountListener changeCountLisener) {
        this.changeCountListener = changeCountLisener;
    }

    private void initViews() {
        amountView = (TextView) findViewById(R.id.txt_goods_count);
        goodsNameView = (TextView) findViewById(R.id.txt_goods_name);
        priceView = (TextView) findViewById(R.id.txt_goods_price);

        imageView = (LKNetworkImageView) findViewById(R.id.net_img_goods_icon);

        addButton = (ImageView) findViewById(R.id.img_add_goods);
        deleteButton = (ImageView) findViewById(R.id.img_delete_goods);
        countLayout = findViewById(R.id.cont_count);
        tipView = (TextView) findViewById(R.id.text_tip);
        errorView = findViewById(R.id.cont_error);
        countView = (TextView) findViewById(R.id.text_count);

        addButton.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Both buttons are wired once in initViews; while no listener is set, their clicks
                // do nothing.
                if (changeCountListener != null) {
                    changeCountListener.onAddClick(CartGoodSItem.this);
                }
            }
        });
        
        deleteButton.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (changeCountListener != null) {
                    changeCountListener.onDeleteClick(CartGoodSItem.this);
                }
            }
        });
    }
}
