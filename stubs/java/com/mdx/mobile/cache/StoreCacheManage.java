// Stand-in for StoreCacheManage of the com.mdx.mobile framework: replies cached as files under the
// app's cache folder, read back while younger than a given age.
package com.mdx.mobile.cache;

import com.mdx.mobile.Frame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class StoreCacheManage {
	private static File file(String key) {
		File dir = new File(Frame.CONTEXT.getCacheDir(), "mdxstore");
		dir.mkdirs();
		return new File(dir, key);
	}

	public static void save(String key, byte[] data) {
		try {
			FileOutputStream out = new FileOutputStream(file(key));
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			file(key).delete();
		}
	}

	/** The bytes saved under key, or null when there are none or they are older than maxAge ms. */
	public static byte[] readByte(String key, long maxAge) {
		File f = file(key);
		if (!f.exists() || System.currentTimeMillis() - f.lastModified() > maxAge) {
			return null;
		}
		try {
			RandomAccessFile in = new RandomAccessFile(f, "r");
			try {
				byte[] b = new byte[(int) in.length()];
				in.readFully(b);
				return b;
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
