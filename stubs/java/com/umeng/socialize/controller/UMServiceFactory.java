// Stand-in for the Umeng social SDK's service factory (sign-in service, not rebuilt).
package com.umeng.socialize.controller;

public class UMServiceFactory {
	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}
