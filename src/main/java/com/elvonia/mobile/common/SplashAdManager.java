/*
 * Manages the cached splash advertisement. Both public methods read the ad from ConfigManager's
 * configuration and compare its endtime with the current time in milliseconds; an expired or
 * missing ad removes the cached ad JSON and image. getSplashImage returns the cached bitmap while
 * the ad is current. refreshSplashAd, on a background thread, compares the configured ad with the
 * cached one and downloads the image when the ad id changed or no image is stored. Saving the
 * downloaded image runs on a further thread.
 */
package com.elvonia.mobile.common;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.elvonia.hash.JsonParser;
import com.elvonia.mobile.data.Configuration;
import com.elvonia.mobile.data.SplashAd;
import com.elvonia.log.Logger;
import com.elvonia.net.ImageCallback;
import com.elvonia.net.ImageRequest;
import com.elvonia.net.RequestManager;

import org.afinal.simplecache.ACache;

public class SplashAdManager {

    /**
     * Set on every public call. The background threads and the download callback read it, so a
     * public method must run before them.
     */
    private static Application application;

    private static final String AD_CACHE_KEY = "com.elvonia.mobile.common.AdImageManager.cache_ad_json";
    private static final String SPLASH_IMAGE_NAME = "server_splash_image.png";

    /**
     * Returns null when there is no configuration or no current ad, or when no image has been
     * cached yet. A null configuration leaves the cache untouched.
     */
    public static Bitmap getSplashImage(Application application) {
        Bitmap result = null;

        SplashAdManager.application = application;

        Configuration config = ConfigManager.getInstance(SplashAdManager.application).getConfiguration();
        if (config != null) {
            ACache store = ACache.get(SplashAdManager.application);
            SplashAd ad = config.ad;
            if (ad != null && ad.endtime >= System.currentTimeMillis()) {
                result = store.getAsBitmap(SPLASH_IMAGE_NAME);
                return result;
            } else {
                store.remove(AD_CACHE_KEY);
                store.remove(SPLASH_IMAGE_NAME);
            }
        }
        return result;
    }

    public static void refreshSplashAd(Application application) {
        SplashAdManager.application = application;
        Configuration config = ConfigManager.getInstance(SplashAdManager.application).getConfiguration();
        if (config != null) {
            ACache cache = ACache.get(SplashAdManager.application);
            SplashAd ad = config.ad;
            if (ad != null && ad.endtime >= System.currentTimeMillis()) {
                Bitmap adImageFile = cache.getAsBitmap(SPLASH_IMAGE_NAME);
                saveAdConfig(ad, adImageFile);
            } else {
                cache.remove(AD_CACHE_KEY);
                cache.remove(SPLASH_IMAGE_NAME);
            }
        }
    }

    /**
     * 保存广告信息
     */
    private static void saveAdConfig(final SplashAd ad, final Bitmap adImage) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean needDownloadAdImage = false;
                ACache cache = ACache.get(application);
                SplashAd cachedAd = JsonParser.fromJson(cache.getAsString(AD_CACHE_KEY), SplashAd.class);
                // A missing cached ad or a different adId stores the new ad JSON and forces a
                // download. The same adId with no stored image also downloads again.
                if (cachedAd == null || cachedAd.adId != ad.adId) {
                    cache.put(AD_CACHE_KEY, JsonParser.toJson(ad));
                    needDownloadAdImage = true;
                } else {
                    needDownloadAdImage = false;
                }

                // 广告变更或者图片文件不存在才需要下载
                if (needDownloadAdImage || adImage == null) {
                    downloadImage(ad.imageUrl);
                }
            }
        }).start();
    }

    /**
     * 保存广告图片
     */
    private static void saveSplashImage(final Bitmap adImage) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ACache store = ACache.get(application);
                store.put(SPLASH_IMAGE_NAME, adImage);
            }
        }).start();

    }

    /**
     * 下载广告图片
     */
    private static void downloadImage(final String imgpath) {
        // Only absolute http or https URLs are fetched; any other value ends here without a
        // request.
        if (TextUtils.isEmpty(imgpath)
                || (!imgpath.startsWith("http://") && !imgpath.startsWith("https://"))) {
            return;
        }

        // The image is requested at the full screen size from ScreenInfo.
        int width = ScreenInfo.getDeviceInfo().getWidth();
        int height = ScreenInfo.getDeviceInfo().getHeight();
        ImageRequest request = new ImageRequest(imgpath, width, height);
        RequestManager.getInstance(application).execute(request, new ImageCallback() {
            @Override
            public void onSuccess(ImageRequest request, Bitmap bitmap) {
                // The bitmap is written to ACache on its own thread, off the callback.
                saveSplashImage(bitmap);
            }

            @Override
            public void onFailure(ImageRequest request, String error) {
                Logger.log("下载广告图失败" + error);
            }
        });
    }

}
