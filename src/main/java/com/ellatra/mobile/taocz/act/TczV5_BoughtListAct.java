/*
 * Shows the user's purchased goods and lets the user put one of them back in the cart. On create
 * it requests "Purchasedlist" for the current user, and disposeMessage fills the list from the
 * reply. When a type 1 message arrives with a spec id and flag, dataLoad gets a non-null array and
 * sends "V5_ADDCART" for one unit. The reply's error code decides which toast appears.
 */
package com.ellatra.mobile.taocz.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.base.Retn;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.adapter.TczV5_BoughtListAdapter;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_BoughtList;
import com.ellatra.mobile.taocz.untils.cushttp.Updateone2jsonc;
import com.ellatra.mobile.taocz.widget.TczV3_HeadLayout;

public class TczV5_BoughtListAct extends MActivity {
	TczV3_HeadLayout headlayout;
	PageListView lv;
	private TczV5_BoughtListAdapter adp;
	/**
	 * Set only by disposeMsg type 1 and read when the add-to-cart request is built; null until
	 * that message arrives.
	 */
	String flag;
	String specid;
	String type;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.tczv5_boughtlist);
		setId("TczV5_BoughtListAct");
		headlayout = (TczV3_HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("已购清单");
		headlayout.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv = (PageListView) findViewById(R.id.listview);
		
		// A null argument selects the purchased-list request in dataLoad.
		dataLoad(null);
		
	}
	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null && son.mgetmethod.equals("Purchasedlist")) {
			TczV5_Data_BoughtList data = (TczV5_Data_BoughtList)son.build;
			// Each purchased-list reply builds a new adapter that replaces the list contents
			// rather than appending to them.
			adp = new TczV5_BoughtListAdapter(this, data.goods_list);
			lv.setAdapter(adp);
		}
		if (son.build != null && son.mgetmethod.equals("V5_ADDCART")) {
			Retn.Msg_Retn.Builder retn = (Retn.Msg_Retn.Builder) son.build;
			if (retn.getErrorCode() == 0 ) {
				Toast.makeText(TczV5_BoughtListAct.this, "添加成功", Toast.LENGTH_LONG).show();
			}else {
				Toast.makeText(TczV5_BoughtListAct.this, retn.getErrorMsg(), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	@Override
	public void disposeMsg(int type, Object obj) {
		if (type == 1) {
			// The array must hold the spec id at index 0 and the flag at index 1; a shorter array
			// makes the indexing throw.
			String [] arryretun = (String[]) obj;
			specid = arryretun[0];
			flag = arryretun[1];
			dataLoad(new int[]{1});
		}
	}
	@Override
	public void dataLoad(int[] types){
		// Any non-null array sends the add-to-cart request, whatever it contains.
		if (types == null) {
			loadData(new Updateone2jsonc[]{
					new Updateone2jsonc("Purchasedlist", new String[][]{
							{"user_id",F.USER_ID}
                    })
			});
		}
		else {
			loadData(new Updateone[]{
					new Updateone("V5_ADDCART", new String[][]{
							{"spec_id",specid},
							{"user_id",F.USER_ID},
							{"openid",F.deviceId},
							{"flag",flag},
							{"type","1"},
							{"num","1"},
					})
			});
		}
}
}
