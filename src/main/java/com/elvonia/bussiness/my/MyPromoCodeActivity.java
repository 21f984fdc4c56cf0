/*
 * Shows the user's invitation code with a QR image and offers sharing it. create sets up the
 * header and code text from F.USER_ID, then calls dataLoad, which requests "V3_QR_CODE" for that
 * user. disposeMessage takes the reply, stores the share link, text and image, draws the QR code
 * from one field and shows the tip text. The header's right button registers the social handlers
 * with shareurl and opens the share panel. Until a reply has arrived, shareurl, sharecontent and
 * mUMImgBitmap are still null.
 */
package com.elvonia.bussiness.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.elvonia.common.LKUtils;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.velbedor.apkfactory.data.Citem;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.widget.TczV3_HeadLayout;

public class MyPromoCodeActivity extends MActivity {

	TczV3_HeadLayout headlayout;
	ImageView imgQRCode;

	private TextView code;
	private TextView tip;
	
	String  shareurl,sharecontent;
	/**
	 * One Umeng social service for this activity, obtained with the descriptor "com.umeng.share".
	 */
	final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	/**
	 * Stays null until disposeMessage builds it from the reply's image URL.
	 */
	private UMImage mUMImgBitmap = null;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.activity_mypromocode_layout);

		headlayout = (TczV3_HeadLayout) findViewById(R.id.head);
		headlayout.setTitle("我的推广码");

		code = (TextView) findViewById(R.id.promo_code);
		tip = (TextView) findViewById(R.id.tips);
		// With an empty user id the code text is left as the layout sets it.
		if(!TextUtils.isEmpty(F.USER_ID)){
			// Html.fromHtml renders the font tag, so the id appears in orange (#ff6600) after the
			// label.
			String str = ("我的邀请码 <font color='#ff6600'>" + F.USER_ID + "</font>");
			code.setText(Html.fromHtml(str));
		}

		headlayout.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		headlayout.setRightButton1Background(R.drawable.tczv3_icon_more);
		headlayout.setRightButton1Click(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The handlers are created and added again on every tap, each time with the
				// current shareurl.
				addWXPlatform();
				addQQPlatform();
				mController.setShareMedia(mUMImgBitmap);
				mController.setShareContent(sharecontent);
				// Removes the SHARE_MEDIA.TENCENT and QZONE entries from the share panel.
				mController.getConfig().removePlatform(SHARE_MEDIA.TENCENT,SHARE_MEDIA.QZONE);
				mController.openShare(MyPromoCodeActivity.this, false);
			}
		});

		imgQRCode = (ImageView) findViewById(R.id.img_qrcode);

		dataLoad();
	}

	@Override
	public void dataLoad(int[] types) {
		// Sends a single request. Its reply is recognised in disposeMessage by mgetmethod equal to
		// "v3_qr_code".
		loadData(new Updateone[] { new Updateone("V3_QR_CODE", new String[][] { { "user_id",
				F.USER_ID } }) });
	}

	private String strPromoTip;

	@Override
	public void disposeMessage(Son son) throws Exception {
		// Replies without a build, or for any other method, are ignored.
		if (son.build != null && son.mgetmethod.equals("v3_qr_code")) {
			Citem.Msg_Citem.Builder builder = (Citem.Msg_Citem.Builder) son.build;
			shareurl = builder.getOther1();
			// The item details and the Other1 link are joined with no separator. For example,
			// "abc" and "xyz" give "abcxyz".
			sharecontent = builder.getItemdetails()+builder.getOther1();
			mUMImgBitmap = new UMImage(this, builder.getItemimageurl());
			Bitmap bitmap = null;
			try {
				// Both sides of the requested size come from LKUtils.dip2px(this, 250).
				bitmap = geneQRCode(builder.getOther2(),
						LKUtils.dip2px(this, (float) 250.0),
						LKUtils.dip2px(this, (float) 250.0));
			} catch (WriterException e) {
				// On a WriterException the bitmap stays null, so the image view keeps whatever it
				// showed before.
				e.printStackTrace();
			}
			if (bitmap != null) {
				imgQRCode.setImageBitmap(bitmap);
			}
			strPromoTip = builder.getItembusinessname();
			tip.setText(strPromoTip);
		}
	}

	// 根据内容和宽高生成黑白二维码图片
	private Bitmap geneQRCode(String str, int w, int h) throws WriterException {
		MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
		// ZXing may return a matrix larger than requested when the code needs more modules, so the
		// size is read back from the matrix below.
		BitMatrix matrix = multiFormatWriter.encode(str, BarcodeFormat.QR_CODE,
				w, h);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		// Unset cells keep the array default 0, which in ARGB_8888 is fully transparent. Light
		// modules therefore show whatever is behind the image rather than white.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					// The index is row-major: cell x=3, y=2 in a 250-wide matrix lands at
					// 2*250+3=503, set to opaque black.
					pixels[y * width + x] = 0xff000000;
				}
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		// A stride equal to width matches the row-major layout of pixels.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	private void addWXPlatform() {
		String appId = "YOUR_WECHAT_APP_ID";
		// The first handler shares to a chat and the second, with setToCircle(true), shares to the
		// circle feed. Both point at shareurl.
		UMWXHandler wxHandler = new UMWXHandler(this, appId);
		wxHandler.setTargetUrl(shareurl);
		wxHandler.addToSocialSDK();
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appId);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.setTargetUrl(shareurl);
		wxCircleHandler.addToSocialSDK();
	}
	
	private void addQQPlatform(){
		// The QQ SSO handler takes an app id and key and also targets shareurl.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this,"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qqSsoHandler.setTargetUrl(shareurl);
		qqSsoHandler.addToSocialSDK();
}

}
