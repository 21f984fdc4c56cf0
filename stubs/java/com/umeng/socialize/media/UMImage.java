// Stand-in for the Umeng social SDK's share image (share service, not rebuilt).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	public UMImage(Context context, String url) {
	}
}
