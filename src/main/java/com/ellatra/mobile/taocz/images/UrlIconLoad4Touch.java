package com.ellatra.mobile.taocz.images;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.mdx.mobile.Frame;
import com.mdx.mobile.cache.Cache;
import com.mdx.mobile.cache.ImageStoreCacheManage;
import com.mdx.mobile.commons.CanIntermit;
import com.mdx.mobile.commons.MException;
import com.mdx.mobile.server.ImageRead;

public class UrlIconLoad4Touch extends ImageLoad4Touch{

	public UrlIconLoad4Touch(Cache<Object, BitmapDrawable, String> cache) {
		super(cache);
	}



	@Override
	protected Drawable loadImageFromUrl(MImageView4Touch view, CanIntermit cr) throws MException {
		// The cast relies on cr being the ImageRead built by createRead below.
		ImageRead imageRead = (ImageRead)cr;
		Drawable d = null;
		String cacheKey = view.getObj().toString();
		d = ImageStoreCacheManage.read(cacheKey);
		if (d == null) {
			if(view.getObj().toString().startsWith("http://")){
				d = imageRead.getH(view.getObj().toString(),new String[][]{});
			}else{
				// "get/" prefix selects getH; "gat/" does too and appends the object to the url
				String url = Frame.INITCONFIG.getIconUrl();
				boolean isget = false;
				boolean isRurl = false;
				if(url!=null&&url.startsWith("get/")){
					isget = true;
					url = url.substring(4);
				}
				if(url!=null&&url.startsWith("gat/")){
					isget = true;
					isRurl = true;
					url = url.substring(4);
				}
				// The object is appended only when the configured url is empty or had the gat/
				// prefix; otherwise every object fetches the same url, though each result is
				// cached under its own key.
				if(url==null||url.length()==0||isRurl){
					if(isget){
						// A zero width or height falls back to 70, so a view measuring 0x120 sends
						// fileImgSize 70x120.
						d = imageRead.getH(url+view.getObj().toString(),new String[][] {{"fileImgSize",(view.getWidth() == 0 ? 70 : view.getWidth())+"x"+ (view.getHeight() == 0 ? 70 : view.getHeight()) }});
					}else {
						d = imageRead.get(url+view.getObj().toString(),new String[][] {{"fileImgSize",(view.getWidth() == 0 ? 70 : view.getWidth())+"x"+ (view.getHeight() == 0 ? 70 : view.getHeight()) }});
					}
				}else{
					if(isget){
						d = imageRead.getH(url,new String[][] {{"fileImgSize",(view.getWidth() == 0 ? 70 : view.getWidth())+"x"+ (view.getHeight() == 0 ? 70 : view.getHeight()) }});
					}else {
						d = imageRead.get(url,new String[][] {{"fileImgSize",(view.getWidth() == 0 ? 70 : view.getWidth())+"x"+ (view.getHeight() == 0 ? 70 : view.getHeight()) }});
					}
				}
			}
			ImageStoreCacheManage.save(cacheKey, d);
		}
		return d;
	}

	@Override
	protected CanIntermit createRead() {
		return new ImageRead();
	}
}
