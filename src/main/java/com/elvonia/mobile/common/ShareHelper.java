/*
 * Joins the non-empty title, text and link into one message, one per line, and opens the share
 * panel with it.
 */
package com.elvonia.mobile.common;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Shares a page (title, text, picture and link) through the share service.
 */
public class ShareHelper {

    public static void share(Activity activity, String title, String content, String imageUrl, String url, int type) {
        UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");
        // Example: title "Sale", empty content and url "u" give "Sale\nu".
        StringBuilder text = new StringBuilder(TextUtils.isEmpty(title) ? "" : title);
        if (!TextUtils.isEmpty(content)) {
            text.append('\n').append(content);
        }
        if (!TextUtils.isEmpty(url)) {
            text.append('\n').append(url);
        }
        service.setShareContent(text.toString());
        service.openShare(activity, false);
    }
}
