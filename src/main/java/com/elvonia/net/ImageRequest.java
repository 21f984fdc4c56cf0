package com.elvonia.net;

/**
 * An image to download, scaled down to fit width x height (0 = no limit).
 */
public class ImageRequest {
	public final String url;
	public final int width;
	public final int height;

	public ImageRequest(String url, int width, int height) {
		this.url = url;
		this.width = width;
		this.height = height;
	}
}
