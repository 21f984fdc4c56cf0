// Stand-in for the Umeng social SDK's service (sign-in service, not rebuilt). No platform app is
// on the device, so a third-party sign-in is always cancelled and no platform data comes back.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

public class UMSocialService {
	public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
		listener.onStart(platform);
		listener.onCancel(platform);
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
		listener.onStart();
		listener.onComplete(404, null);
	}

	// Sharing (share service, not rebuilt): with no platform app on the device the share panel
	// has no target, so openShare sends nothing.
	private final SocializeConfig config = new SocializeConfig();

	public void setShareMedia(UMImage media) {
	}

	public void setShareContent(String content) {
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void openShare(Activity activity, boolean forceLogin) {
	}
}
