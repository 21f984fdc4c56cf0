// Stand-in for the Umeng social SDK's share settings (share service, not rebuilt).
package com.umeng.socialize.bean;

public class SocializeConfig {
	public void removePlatform(SHARE_MEDIA... platforms) {
	}
}
