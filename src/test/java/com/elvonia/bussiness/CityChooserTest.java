/*
 * Tests of the city chooser against a ShopServer. startServer points the app at the server, loads
 * the configuration, and waits until CityManager has a city list, since the chooser reads its rows
 * from there. The first test picks a city and checks the app's city id, its domains, the
 * change-city broadcast and that the chooser finishes. The second adds a city on the server,
 * reloads, and checks the side bar's section positions.
 */
package com.elvonia.bussiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.elvonia.broadcast.LKBroadCast;
import com.elvonia.common.CityManager;
import com.elvonia.common.ConfigHelper;
import com.elvonia.intent.LKIntentFactory;
import com.elvonia.network.DomainManager;
import com.mdx.mobile.Frame;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import shopserver.FreshApp;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CityChooserTest {
	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = new ShopServer().start();
		FreshApp.pointAt(server.url());
		ConfigHelper.load(RuntimeEnvironment.getApplication());
		// The configuration loads in the background, so opening the chooser before the list
		// arrives would show no cities.
		FreshApp.idleUntil(() -> CityManager.instance().cityList() != null);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void listsTheServersCitiesAndChoosingOneSwitchesTheAppsCity() {
		Intent intent = LKIntentFactory.geneChooseCityBuilder().build();
		LKCityChooserActivity act = Robolectric.buildActivity(LKCityChooserActivity.class, intent).setup().get();
		ListView list = (ListView) act.findViewById(com.ellatra.mobile.taocz.R.id.list);
		// 定位城市, the located city, 全部城市, then the cities by letter
		assertEquals(5, list.getAdapter().getCount());
		TextView row = (TextView) list.getAdapter().getView(4, null, list);
		assertEquals("石家庄市", row.getText().toString());

		// Position and id are both 4, the row read above.
		list.performItemClick(row, 4, 4);
		assertEquals("0311", CityManager.instance().cityId());
		// After the switch, both the city domain and the API base come from the test server's
		// address.
		assertEquals(server.url() + "/", DomainManager.instance().getCityDomain());
		assertEquals(server.url() + "/api/mobile", Frame.INITCONFIG.getMurl());
		Application app = RuntimeEnvironment.getApplication();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The last broadcast sent must be the change-city action.
		assertEquals(LKBroadCast.ACTION_CHANGE_CITY, sent.get(sent.size() - 1).getAction());
		assertTrue(act.isFinishing());
	}

	@Test
	public void theSideBarJumpsToTheFirstCityOfItsLetter() throws Exception {
		// a second S city: the letters are H (邯郸市) and S (石家庄市, 沙河市), after the three header rows
		server.state.list("cities").put(new JSONObject().put("id", "0319").put("name", "沙河市").put("enName", "shahe"));
		ConfigHelper.load(RuntimeEnvironment.getApplication());
		FreshApp.idleUntil(() -> CityManager.instance().cityList().size() == 3);
		Intent intent = LKIntentFactory.geneChooseCityBuilder().build();
		LKCityChooserActivity act = Robolectric.buildActivity(LKCityChooserActivity.class, intent).setup().get();
		ListView list = (ListView) act.findViewById(com.ellatra.mobile.taocz.R.id.list);
		// Section 1, the S group, begins at position 4, the row just after 邯郸市, and that row is
		// 石家庄市.
		assertEquals(4, ((SectionIndexer) list.getAdapter()).getPositionForSection(1));
		assertEquals("石家庄市", ((TextView) list.getAdapter().getView(4, null, list)).getText().toString());
	}
}
