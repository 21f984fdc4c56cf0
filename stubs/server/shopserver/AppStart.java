package shopserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.afinal.simplecache.ACache;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): launches the app from its manifest's launcher in Robolectric
 * against the stand-in server, follows the screens each one opens, and prints what each shows and
 * the link it sends on when no screen of the app takes it. Run with
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false (not part of mvn test).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppStart {

	@Test
	public void a_firstAndSecondStart() throws Exception {
		ShopServer server = new ShopServer().start();
		FreshApp.pointAt(server.url());
		System.out.println("== stand-in server at " + server.url());
		System.out.println("== first start");
		run(launcher());
		// the splash ad picture the configuration names is downloaded in the background
		FreshApp.idleUntil(() -> ACache.get(RuntimeEnvironment.getApplication()).getAsBitmap("server_splash_image.png") != null);
		System.out.println("== second start");
		run(launcher());
		System.out.println("== server calls: " + server.calls().size());
		for (String call : server.calls()) {
			System.out.println("   " + call);
		}
		server.stop();
	}

	@Test
	public void b_startWithNoServer() throws Exception {
		ShopServer server = new ShopServer().start();
		FreshApp.pointAt(server.url());
		server.stop();
		System.out.println("== start with no server to answer (" + server.url() + ")");
		run(launcher());
	}

	private static Intent launcher() {
		Application app = RuntimeEnvironment.getApplication();
		return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	}

	/** Starts the screen intent names and each screen it opens, until one leaves the app. */
	private static void run(Intent intent) throws Exception {
		while (intent != null) {
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
			if (info == null) {
				System.out.println("-> link sent on: " + intent.toUri(0));
				return;
			}
			Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
			String lastToast = ShadowToast.getTextOfLatestToast();
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
			Activity activity = controller.get();
			System.out.println("[" + cls.getSimpleName() + "] title: " + activity.getTitle());
			intent = act(activity, lastToast);
		}
	}

	/** Shows the screen, does what a user or the clock does on it, returns the screen it opens. */
	private static Intent act(Activity activity, String lastToast) throws Exception {
		ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
		// a guide's pages (a plain activity's); the main tabs' pagers are the home pages and banners
		if (pager != null && !(activity instanceof android.support.v4.app.FragmentActivity)) {
			for (int i = 0; i < pager.getAdapter().getCount(); i++) {
				pager.setCurrentItem(i, false);
				System.out.println("   page " + (i + 1) + "/" + pager.getAdapter().getCount() + ": " + texts(page(pager, i)));
			}
			Button button = find(page(pager, pager.getAdapter().getCount() - 1), Button.class);
			System.out.println("   tap \"" + button.getText() + "\"");
			button.performClick();
		} else {
			System.out.println("   shows: " + texts(activity.getWindow().getDecorView()));
			// Time runs on (the main looper's clock in steps) until the screen opens another or closes.
			long end = System.currentTimeMillis() + 10000;
			while (shadowOf(activity).peekNextStartedActivity() == null && !activity.isFinishing()
					&& System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(10);
			}
			if (!texts(activity.getWindow().getDecorView()).isEmpty()) {
				System.out.println("   then shows: " + texts(activity.getWindow().getDecorView()));
			}
		}
		if (ShadowToast.getTextOfLatestToast() != lastToast) {
			System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
		}
		Intent next = shadowOf(activity).getNextStartedActivity();
		if (next == null) {
			System.out.println("   " + (activity.isFinishing() ? "closes" : "stays") + ", opens nothing");
		}
		return next;
	}

	private static View page(ViewPager pager, int position) throws Exception {
		Field field = ViewPager.LayoutParams.class.getDeclaredField("position");
		field.setAccessible(true);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (field.getInt(pager.getChildAt(i).getLayoutParams()) == position) {
				return pager.getChildAt(i);
			}
		}
		return null;
	}

	private static <T extends View> T find(View view, Class<T> cls) {
		if (cls.isInstance(view)) {
			return cls.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), cls);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The visible texts under view, in order; "[image]" for a visible picture. */
	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			texts.add("[image]");
		}
		if (view instanceof ViewGroup && !(view instanceof ViewPager)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
