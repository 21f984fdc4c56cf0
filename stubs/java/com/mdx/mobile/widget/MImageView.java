// Stand-in for MImageView of the com.mdx.mobile framework: an ImageView that loads the image named
// by setObj (a full http url, or a key under Frame.INITCONFIG's icon url) off the main thread.
package com.mdx.mobile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.server.IntenetRead;

public class MImageView extends ImageView {
	private Object obj;
	private int type;

	public MImageView(Context context) {
		super(context);
	}

	public MImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Object getObj() {
		return obj;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setObj(final Object obj) {
		this.obj = obj;
		setImageDrawable(null);
		if (obj instanceof Integer) {
			setImageResource((Integer) obj);
			return;
		}
		if (obj == null || obj.toString().length() == 0) {
			return;
		}
		String key = obj.toString();
		if (!key.startsWith("http")) {
			String base = Frame.INITCONFIG.getIconUrl().replaceFirst("^g[ae]t/", "");
			key = base + "/" + key;
		}
		final String url = key;
		new Thread("mdx-image") {
			@Override
			public void run() {
				try {
					byte[] b = IntenetRead.read(url, null, true);
					final Bitmap bm = BitmapFactory.decodeByteArray(b, 0, b.length);
					post(new Runnable() {
						@Override
						public void run() {
							if (bm != null && obj == MImageView.this.obj) {
								setImageBitmap(bm);
							}
						}
					});
				} catch (Exception e) {
					// no image: the view stays empty
				}
			}
		}.start();
	}
}
