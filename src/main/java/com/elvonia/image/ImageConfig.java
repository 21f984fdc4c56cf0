package com.elvonia.image;

import android.app.Application;

import com.android.volley.toolbox.ImageLoader;
import com.elvonia.network.VolleyImageLoader;

/**
 * The image loader the network image views load with (the app's Volley image loader).
 */
public class ImageConfig {

    public static ImageLoader getImageLoader(Application application) {
        return VolleyImageLoader.imageLoader();
    }

    public static ImageLoader create(Application application) {
        return getImageLoader(application);
    }

    /** The display options of a load: the loader that fetches and caches the image. */
    public static ImageLoader getOptions(Application application) {
        return getImageLoader(application);
    }
}
