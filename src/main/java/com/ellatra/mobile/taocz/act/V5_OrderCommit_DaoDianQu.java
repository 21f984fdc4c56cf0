/*
 * Collects two text fields on a screen with a custom header. When the header's save button is
 * pressed and both fields are non-empty, the values are broadcast as a string pair and the
 * activity closes; otherwise a short toast is shown and the screen stays open.
 */
package com.ellatra.mobile.taocz.act;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.untils.Arith;
import com.ellatra.mobile.taocz.widget.TczV3_HeadLayout;

public class V5_OrderCommit_DaoDianQu extends MActivity {
    TczV3_HeadLayout header;
    /**
     * ed_1 goes first and ed_2 second in the broadcast array, so receivers depend on that order.
     */
    EditText ed_1, ed_2;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.v5_ordercommit_daodianqu);
        header = (TczV3_HeadLayout) findViewById(R.id.header);
        ed_1 = (EditText) findViewById(R.id.ed_1);
        ed_2 = (EditText) findViewById(R.id.ed_2);
        header.setTitle("输入取货人信息");
        header.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the left header button sends nothing.
                finish();
            }
        });
        header.setRightButton3Text("保存");
        header.setRightButton3Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only length is checked, so whitespace-only input passes.
                if (ed_1.getText().toString().length() > 0&&ed_2.getText().toString().length() > 0) {
                    // Hand both entered values to the order confirmation screen
                    Frame.HANDLES.sentAll("TczV3_OrderConfirmationAct", 12, new String[]{ed_1.getText().toString(),ed_2.getText().toString()});
                    Arith.closeBoard(V5_OrderCommit_DaoDianQu.this,ed_2);
                    finish();
                }else{
                    // Either field empty keeps the typed values and the screen.
                    Toast.makeText(V5_OrderCommit_DaoDianQu.this,"请填写完整收货信息~", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
