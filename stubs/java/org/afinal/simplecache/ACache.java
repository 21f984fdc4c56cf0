package org.afinal.simplecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the afinal ACache library (not served by a registry): a small file cache, one file
 * per key in the app's cache folder "ACache". Values are strings or bitmaps (PNG); a missing or
 * unreadable entry reads as null.
 */
public class ACache {
	private final File dir;

	private ACache(File dir) {
		this.dir = dir;
	}

	public static ACache get(Context context) {
		File dir = new File(context.getCacheDir(), "ACache");
		dir.mkdirs();
		return new ACache(dir);
	}

	private File file(String key) {
		try {
			return new File(dir, URLEncoder.encode(key, "UTF-8"));
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public void put(String key, String value) {
		write(key, value.getBytes(StandardCharsets.UTF_8));
	}

	public void put(String key, Bitmap value) {
		File tmp = file(key + ".tmp");
		try (OutputStream out = new FileOutputStream(tmp)) {
			value.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			return;
		}
		tmp.renameTo(file(key));
	}

	private void write(String key, byte[] data) {
		try {
			Files.write(file(key).toPath(), data);
		} catch (IOException e) {
			// a cache that can't be written just misses next time
		}
	}

	public String getAsString(String key) {
		try {
			File f = file(key);
			return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : null;
		} catch (IOException e) {
			return null;
		}
	}

	public Bitmap getAsBitmap(String key) {
		File f = file(key);
		return f.exists() ? BitmapFactory.decodeFile(f.getPath()) : null;
	}

	public boolean remove(String key) {
		return file(key).delete();
	}
}
