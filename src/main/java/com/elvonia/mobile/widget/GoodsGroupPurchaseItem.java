/*
 * A clickable row for a combination activity. setValue shows the activity's title, price and price
 * description along with images of its goods, and a tap opens the activity's screen through
 * IntentFactory.combination. The number of goods decides the layout: three show the image row,
 * more than three also show the more text, two set the first two images with the row hidden, and
 * fewer hide the whole item.
 */
package com.elvonia.mobile.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.mobile.data.Activities;
import com.elvonia.mobile.data.Goods;
import com.elvonia.mobile.intent.IntentFactory;
import com.ellatra.mobile.taocz.R;

import java.util.List;

public class GoodsGroupPurchaseItem extends LinearLayout {
    private TextView activityLabel;
    private TextView goodsLabelPrice;
    private TextView goodsLabelPriceName;
    private LKNetworkImageView groupImage1;
    private LKNetworkImageView groupImage2;
    private LKNetworkImageView groupImage3;
    private TextView moreText;
    private LinearLayout imageRow;
    private List<Goods> goodsList;
    /**
     * Kept from the constructor and used to start the activity on click.
     */
    private Context context;

    public GoodsGroupPurchaseItem(Context context) {
        this(context, null);
        this.context = context;
    }

    public GoodsGroupPurchaseItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsGroupPurchaseItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.group_purchase_item, this, true);
        bindViews();
    }

    private void bindViews() {
        activityLabel = (TextView)findViewById(R.id.activity_label);
        goodsLabelPrice = (TextView)findViewById(R.id.goods_labelprice);
        goodsLabelPriceName = (TextView)findViewById(R.id.goods_labelprice_name);
        moreText = (TextView) findViewById(R.id.text_more);
        imageRow =(LinearLayout) findViewById(R.id.linear_image3);
        groupImage1 = (LKNetworkImageView) findViewById(R.id.goods_group_image1);
        groupImage2 = (LKNetworkImageView) findViewById(R.id.goods_group_image2);
        groupImage3 = (LKNetworkImageView) findViewById(R.id.goods_group_image3);
    }

    public void setValue(final Activities activities) {
        if (activities == null){
           // A null argument hides the item and leaves all its views unchanged.
           setVisibility(View.GONE);
        }else{
            setVisibility(View.VISIBLE);
            // Without an activity the texts keep whatever they showed before, and the click
            // listener below returns early.
            if (activities.activity != null){
                activityLabel.setText(activities.activity.title);
                goodsLabelPrice.setText("￥" + activities.activity.price);
                goodsLabelPriceName.setText(activities.activity.priceDesc);
            }
            goodsList = activities.goodsList;
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked at click time against the same activities object that setValue
                    // received.
                    if (activities.activity == null) {
                        return;
                    }
                    Intent intent = IntentFactory.combination(activities.activity.aId).toIntent();
                    // NEW_TASK is required when an activity is started from a context that is not
                    // an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            // Each goods contributes its goodsImage url; at most the first three are shown,
            // whatever the list size.
            if (goodsList.size() == 3){
                imageRow.setVisibility(View.VISIBLE);
                groupImage1.setUrl(goodsList.get(0).goodsImage);
                groupImage2.setUrl(goodsList.get(1).goodsImage);
                groupImage3.setUrl(goodsList.get(2).goodsImage);
                moreText.setVisibility(View.GONE);
            }else if (goodsList.size() > 3){
                imageRow.setVisibility(View.VISIBLE);
                groupImage1.setUrl(goodsList.get(0).goodsImage);
                groupImage2.setUrl(goodsList.get(1).goodsImage);
                groupImage3.setUrl(goodsList.get(2).goodsImage);
                moreText.setVisibility(View.VISIBLE);
            }else if (goodsList.size() ==2){
                groupImage1.setUrl(goodsList.get(0).goodsImage);
                groupImage2.setUrl(goodsList.get(1).goodsImage);
                imageRow.setVisibility(View.GONE);
                moreText.setVisibility(View.GONE);
            }else{
                // Zero or one goods hide the item, even though the texts and click listener were
                // already set.
                setVisibility(View.GONE);
            }
        }
    }
}
