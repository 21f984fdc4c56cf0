package shopserver;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test helper: Robolectric's own TabHost shadow keeps the tabs to itself and adds no tab views to
 * the TabWidget, which the main tabs look up. This shadow (named in robolectric.properties)
 * replaces it and leaves the real TabHost and TabSpec at work.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
