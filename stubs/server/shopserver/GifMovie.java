package shopserver;

import android.graphics.Canvas;
import android.graphics.Movie;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test helper: Robolectric has no GIF decoder behind android.graphics.Movie (its methods are
 * native), so every Movie.decodeStream gives null. This shadow (named in robolectric.properties)
 * reads a GIF's size from its header and plays it as one still frame of 1 s; it draws nothing.
 */
@Implements(Movie.class)
public class GifMovie {
	private int width;
	private int height;

	@Implementation
	protected static Movie decodeStream(InputStream in) throws IOException {
		byte[] header = new byte[10];
		if (in == null || in.read(header) < 10 || header[0] != 'G' || header[1] != 'I' || header[2] != 'F') {
			return null;
		}
		Movie movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
		GifMovie shadow = (GifMovie) org.robolectric.shadow.api.Shadow.extract(movie);
		shadow.width = (header[6] & 0xff) | (header[7] & 0xff) << 8;
		shadow.height = (header[8] & 0xff) | (header[9] & 0xff) << 8;
		return movie;
	}

	@Implementation
	protected int width() {
		return width;
	}

	@Implementation
	protected int height() {
		return height;
	}

	@Implementation
	protected int duration() {
		return 1000;
	}

	@Implementation
	protected boolean setTime(int time) {
		return true;
	}

	@Implementation
	protected void draw(Canvas canvas, float x, float y) {
	}
}
