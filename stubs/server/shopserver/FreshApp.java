package shopserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.elvonia.mobile.application.LKApplication;
import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.DomainData;
import com.elvonia.network.LKNetWorkManager;
import com.mdx.mobile.Frame;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the app's own Application, started as on a fresh process. Robolectric starts the
 * application again for each test in one JVM, where the singletons of the last start (and the
 * start-up guard of HttpService.init) are still set; this class clears them before the real
 * start-up runs. robolectric.properties names it as the tests' application.
 */
public class FreshApp extends LKApplication {
	/** Static fields that hold one process's singletons: "class#field". Add yours here. */
	static final String[] SINGLETONS = {
			"com.elvonia.network.HttpService#_instance",
			"com.elvonia.network.DomainManager#_instance",
			"com.elvonia.network.VolleyRequestQueue#queue",
			"com.elvonia.network.VolleyImageLoader#imageLoader",
			"com.elvonia.location.LocationManager#_instance",
			"com.elvonia.common.UserInfoManager#instance",
			"com.elvonia.net.RequestManager#instance",
			"com.elvonia.mobile.common.DomainManager#instance",
			"com.elvonia.mobile.common.ConfigManager#instance",
			"com.elvonia.mobile.common.UserSession#instance",
			"com.elvonia.mobile.common.AccountCleaner#instance",
			"com.elvonia.mobile.business.location.LocationHelper#instance",
			"android.support.v4.content.LocalBroadcastManager#mInstance",
	};

	@Override
	public void onCreate() {
		for (String name : SINGLETONS) {
			String[] parts = name.split("#");
			try {
				Field field = Class.forName(parts[0]).getDeclaredField(parts[1]);
				field.setAccessible(true);
				if (field.get(null) instanceof RequestQueue) {
					((RequestQueue) field.get(null)).stop();
				}
				field.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(name, e);
			}
		}
		super.onCreate();
	}

	/** Points the app's own server settings (both stacks, the mdx method ids, the H5 host) at url. */
	public static void pointAt(String url) {
		DomainData domain = new DomainData();
		domain.domain = url;
		domain.secret = "stand-in";
		domain.desc = "stand-in server";
		DomainManager.getInstance().setCurrentDomain(domain);
		com.elvonia.network.DomainManager.instance().setMainDomain(url);
		LKNetWorkManager.HostH5 = url;
		Frame.INITCONFIG.setMurl(url + "/api/mobile");
	}

	/** Runs the main looper until done holds (replies of the request queue come through it). */
	public static void idleUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting on the main looper");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
