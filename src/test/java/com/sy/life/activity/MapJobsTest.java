/*
 * Opens each map screen twice per job. The first time the phone is located in Paris, where the app
 * keeps the platform location and its Google map screens; the second time in Shenyang, where it
 * turns to Baidu location and Baidu screens. locate feeds fixes through fix and checks which
 * location service the app chose. tapMarker touches a marker at its projected pixel, text reads
 * the window that opens, openMarker opens it, and merchantOpened follows to the merchant detail
 * screen. A list screen's map button opens whichever map matches the service chosen at the time it
 * is pressed.
 */
package com.sy.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.RouteOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.sy.life.JobTest;
import com.sy.life.entity.BuserSimpleEntity;
import com.sy.life.util.AppStatusPrefs;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 88-92 on the Google map (the phone located outside China) and on the Baidu map (located inside). */
public class MapJobsTest extends JobTest {
	static final double[] PARIS = { 48.8566, 2.3522 }, SHENYANG = { 41.7966, 123.4534 };
	/**
	 * LAOJIE is passed as the brand id (bcid) and ZHONGJIE as the store id, both to
	 * OtherBusersActivity and, for the store, to the merchant detail screen.
	 */
	static final String LAOJIE = "b0000001-0000-4000-8000-000000000001", ZHONGJIE = "s0000003-0000-4000-8000-000000000003";

	static void fix(double[] at) {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// Enables the network provider and lets 6 s of main-looper time pass before the fix is
		// sent, so work the app schedules while waiting for a location has run. The fix carries
		// the current wall time and elapsed-realtime stamp.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		Location l = new Location(LocationManager.NETWORK_PROVIDER);
		l.setLatitude(at[0]);
		l.setLongitude(at[1]);
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(lm).simulateLocation(l);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Outside China the platform fix stays (Google); inside, the app turns to Baidu location, whose next fix counts. */
	static void locate(double[] at) {
		fix(at);
		// Compared by identity, so only the SHENYANG constant gets a second fix. The first fix
		// makes the app switch to Baidu, and the one after it is the fix that counts.
		if (at == SHENYANG) {
			fix(at);
		}
		assertEquals(at == PARIS ? "Google" : "Baidu", AppStatusPrefs.getLocalApi());
	}

	static void tap(View v, int x, int y) {
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point 50 ms apart make one tap, and idling afterwards runs
		// what the tap posted.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps marker i; returns the popup (Baidu) or info window (Google) it opened. */
	static View tapMarker(Activity screen, int i) throws Exception {
		if (screen instanceof MapBaiduBaseActivity) {
			MapBaiduBaseActivity m = (MapBaiduBaseActivity) screen;
			GeoItem g = (GeoItem) m.items.get(i);
			// GeoPoint takes microdegrees, so 41.7966 becomes 41796600. The projection turns this
			// into pixels on the map view, and the tap lands 5 pixels above that point.
			Point p = m.mapView.getProjection().toPixels(new GeoPoint((int) (g.latitude * 1E6), (int) (g.longitude * 1E6)), null);
			tap(m.mapView, p.x, p.y - 5);
			return m.popView.getVisibility() == View.VISIBLE ? m.popView : null;
		}
		MapGoogleBaseActivity m = (MapGoogleBaseActivity) screen;
		GeoItem g = (GeoItem) m.markers.get(i);
		// toPixels is a declared method of the map object's class and is called through reflection
		// after making it accessible.
		Method toPixels = m.map.getClass().getDeclaredMethod("toPixels", LatLng.class);
		toPixels.setAccessible(true);
		Point p = (Point) toPixels.invoke(m.map, new LatLng(g.latitude, g.longitude));
		// The info window appears as the first child of the map fragment's first child view. The
		// tap goes 12 pixels above the marker's point, and a surface with no child means no window
		// opened.
		ViewGroup surface = (ViewGroup) ((ViewGroup) m.getSupportFragmentManager().findFragmentById(R.id.gmapView).getView()).getChildAt(0);
		tap(surface, p.x, p.y - 12);
		return surface.getChildCount() == 0 ? null : surface.getChildAt(0);
	}

	/** Taps marker i, then its popup or info window; returns the text the window showed. */
	static String openMarker(Activity screen, int i) throws Exception {
		View window = tapMarker(screen, i);
		// Joins title and content. A hidden text view adds nothing, so a window showing only
		// content yields just that.
		String text = text(window, R.id.tvTitle) + text(window, R.id.tvContent);
		if (screen instanceof MapBaiduBaseActivity) {
			window.findViewById(R.id.layoutPopview).performClick();
		} else {
			// Taps the info window at its centre in its parent's coordinates: left 100 and width
			// 200 give x = 200.
			tap((View) window.getParent(), window.getLeft() + window.getWidth() / 2, window.getTop() + window.getHeight() / 2);
		}
		return text;
	}

	static String text(View window, int id) {
		TextView t = (TextView) window.findViewById(id);
		return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
	}

	static String merchantOpened(Activity map) {
		return follow(map, MerchantDetailActivity.class).getIntent().getStringExtra("buserid");
	}

	@Test
	public void brandsOtherStoresOnMap_job88() throws Exception {
		locate(PARIS);
		Intent i = new Intent().putExtra("bcid", LAOJIE).putExtra("bcname", "老街火锅").putExtra("buser_id", ZHONGJIE).putExtra("cityid", "1");
		OtherBusersActivity list = Robolectric.buildActivity(OtherBusersActivity.class, i).setup().get();
		// The brand has two other stores, and the right button opens them on the map.
		assertTrue(await(() -> list.cachedList.size() == 2));
		list.findViewById(R.id.comm_btn_right).performClick();
		MapGoogleOtherBusersActivity google = follow(list, MapGoogleOtherBusersActivity.class);
		assertTrue(await(() -> google.markers != null));
		BuserSimpleEntity store = (BuserSimpleEntity) google.buserList.get(0);
		assertTrue(openMarker(google, 0).startsWith("[" + store.getBusername() + "]"));
		assertEquals(store.getId(), merchantOpened(google));

		locate(SHENYANG);
		// The same list screen, pressed again after the switch to Baidu, now opens the Baidu map.
		list.findViewById(R.id.comm_btn_right).performClick();
		MapBaiduOtherBusersActivity baidu = follow(list, MapBaiduOtherBusersActivity.class);
		assertTrue(await(() -> baidu.items != null && baidu.items.size() == 2));
		assertTrue(openMarker(baidu, 1).startsWith("[" + baidu.busers.get(1).getBusername() + "]"));
		assertEquals(baidu.busers.get(1).getId(), merchantOpened(baidu));
	}

	@Test
	public void couponsValidStoresOnMap_job89() throws Exception {
		AppStatusPrefs.putString2("choose_city_id", "1");
		locate(PARIS);
		Intent i = new Intent().putExtra("ticket_id", "1001").putExtra("merchant_name", "老街火锅").putExtra("access_type", "access_coupon");
		BuserListActivity list = Robolectric.buildActivity(BuserListActivity.class, i).setup().get();
		assertTrue(await(() -> list.dataList.size() == 3));
		list.findViewById(R.id.comm_btn_right).performClick();
		MapGoogleBuserListActivity google = follow(list, MapGoogleBuserListActivity.class);
		assertTrue(await(() -> google.markers != null && google.markers.size() == 3));
		BuserSimpleEntity store = (BuserSimpleEntity) google.buserList.get(1);
		// Here the whole window text equals the store name, while in job88 it only starts with the
		// bracketed name.
		assertEquals(store.getBusername(), openMarker(google, 1));
		assertEquals(store.getId(), merchantOpened(google));

		locate(SHENYANG);
		list.findViewById(R.id.comm_btn_right).performClick();
		MapBaiduBuserListActivity baidu = follow(list, MapBaiduBuserListActivity.class);
		assertTrue(await(() -> baidu.items != null && baidu.items.size() == 3));
		assertEquals(baidu.buserList.get(2).getBusername(), openMarker(baidu, 2));
		assertEquals(baidu.buserList.get(2).getId(), merchantOpened(baidu));
	}

	@Test
	public void searchResultsOnMap_job90() throws Exception {
		AppStatusPrefs.markGuided();
		AppStatusPrefs.setUserLogined(true);
		AppStatusPrefs.setUserId("c0000001-0000-4000-8000-000000000001");
		AppStatusPrefs.putString2("choose_city_id", "1");
		AppStatusPrefs.putString2("choose_city_name", "沈阳");
		AppStatusPrefs.putInt2("choose_city_show", 0);
		locate(PARIS);
		// A guided, logged-in user with city 1 goes from the launch screen to the main frame.
		// There, the nearby fragment must list 15 stores before its map button is enabled.
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		MainFrameActivity main = follow(launch, MainFrameActivity.class);
		NearbyFragment nearby = (NearbyFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(await(() -> nearby.extraList.size() == 15 && nearby.mapButton.isEnabled()));
		nearby.mapButton.performClick();
		MapGoogleBuserSearchActivity google = follow(main, MapGoogleBuserSearchActivity.class);
		assertTrue(await(() -> google.markers != null && google.markers.size() == 15));
		// Pins near one another overlap; the one drawn last is on top.
		openMarker(google, 14);
		Intent detail = shadowOf(google).getNextStartedActivity();
		assertEquals(((BuserSimpleEntity) nearby.extraList.get(14)).getId(), detail.getStringExtra("buserid"));
		// The detail opened from the map carries fromMap = 1.
		assertEquals("1", detail.getStringExtra("fromMap"));

		locate(SHENYANG);
		nearby.mapButton.performClick();
		MapBaiduBuserSearchActivity baidu = follow(main, MapBaiduBuserSearchActivity.class);
		assertTrue(await(() -> baidu.items != null && baidu.items.size() == 15));
		// A result of type 2 opens SquareMerchantListActivity, named after the place, instead of a
		// merchant detail.
		assertEquals("2", baidu.pageResults.get(0).getType());
		openMarker(baidu, 0);
		assertEquals("金街广场", follow(baidu, SquareMerchantListActivity.class).getIntent().getStringExtra("buser_name"));
		// The next page comes from the server's page 2: the city's other 6 stores.
		baidu.findViewById(R.id.btn_page_next).performClick();
		assertTrue(await(() -> baidu.items.size() == 6));
		// Pages hold 15 results, so page 2 with 6 stores shows results 16 to 21 (15 + 1 to 15 +
		// 6).
		assertEquals("第16-21条", ((TextView) baidu.findViewById(R.id.tv_page)).getText().toString());
	}

	@Test
	public void merchantAddressWithWalkingRoute_job91() throws Exception {
		locate(PARIS);
		// The Google map starts from the phone's last GPS position.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(41.795);
		here.setLongitude(123.448);
		here.setTime(System.currentTimeMillis());
		// This last GPS fix is where the walking route starts, which is why the first route
		// point's latitude is 41.795.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation("gps", here);
		MerchantDetailActivity merchant = Robolectric.buildActivity(MerchantDetailActivity.class, new Intent().putExtra("buserid", ZHONGJIE)).setup().get();
		assertTrue(await(() -> merchant.buserInfo != null));
		merchant.layoutAddress.performClick();
		MapGoogleBuserAddressActivity google = follow(merchant, MapGoogleBuserAddressActivity.class);
		assertEquals("中街路31号", text(tapMarker(google, 0), R.id.tvContent));
		google.findViewById(R.id.comm_btn_right).performClick();
		// The route lines sit in a non-public field of the map object. get reads that field and
		// turns an access error into a test failure, so it can be called inside the await lambda.
		Field lines = google.map.getClass().getDeclaredField("lines");
		lines.setAccessible(true);
		assertTrue(await(() -> !((List) get(lines, google.map)).isEmpty()));
		List<LatLng> route = ((PolylineOptions) ((List) get(lines, google.map)).get(0)).getPoints();
		assertEquals(41.795, route.get(0).b, 1e-5);
		// The route ends at the store, and 123.451251 is the store longitude also passed to the
		// address screen in mapsNeedStoresAndAFixForARoute.
		assertEquals(123.451251, route.get(route.size() - 1).c, 1e-5);

		locate(SHENYANG);
		merchant.layoutAddress.performClick();
		MapBaiduBuserAddressActivity baidu = follow(merchant, MapBaiduBuserAddressActivity.class);
		assertEquals("中街路31号", text(tapMarker(baidu, 0), R.id.tvContent));
		baidu.routeButton.performClick();
		// On Baidu the route button adds a RouteOverlay to the map view once the route arrives.
		assertTrue(await(() -> baidu.mapView.getOverlays().stream().anyMatch(o -> o instanceof RouteOverlay)));
	}

	static Object get(Field f, Object o) {
		try {
			return f.get(o);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void servicePointsOnMap_job92() throws Exception {
		AppStatusPrefs.putString2("choose_city_id", "1");
		locate(PARIS);
		// Nothing lies near Paris, so the list falls back to the chosen city's sites.
		ServerSiteActivity sites = Robolectric.buildActivity(ServerSiteActivity.class).setup().get();
		assertTrue(await(() -> sites.siteAdapter.getCount() == 4));
		// Opening row 1 shows only that site on the Google map.
		sites.siteAdapter.getView(1, null, null).performClick();
		MapGoogleServerSite2Activity google = follow(sites, MapGoogleServerSite2Activity.class);
		assertEquals("太原街打印点", text(tapMarker(google, 0), R.id.tvContent));

		locate(SHENYANG);
		// Opened directly with no extras. Its first marker's title is the site name in brackets,
		// and a route button is offered.
		MapBaiduServerSiteActivity baidu = Robolectric.buildActivity(MapBaiduServerSiteActivity.class).setup().get();
		assertTrue(await(() -> baidu.items != null));
		assertEquals("[金街体验站]", text(tapMarker(baidu, 0), R.id.tvTitle));
		assertEquals(View.VISIBLE, baidu.routeButton.getVisibility());
	}

	@Test
	public void mapsNeedStoresAndAFixForARoute() throws Exception {
		// A brand with one store has no other stores to map.
		Intent i = new Intent().putExtra("bcid", "b0000011-0000-4000-8000-000000000011").putExtra("bcname", "光影摄影")
				.putExtra("buser_id", "s0000030-0000-4000-8000-000000000030").putExtra("cityid", "1");
		OtherBusersActivity list = Robolectric.buildActivity(OtherBusersActivity.class, i).setup().get();
		// A brand with one store shows the no-store error, and its map button then starts nothing.
		assertTrue(await(() -> "暂无门店数据!".equals(text(list.errorLayout, R.id.txtErrorInfo))));
		list.findViewById(R.id.comm_btn_right).performClick();
		assertNull(shadowOf(list).getNextStartedActivity());
		// Without a located position the route button asks for no route.
		Intent address = new Intent().putExtra("lat", "41.797031").putExtra("lon", "123.451251").putExtra("businerAddress", "中街路31号");
		// No locate call comes before this screen. The marker still shows the address, but the
		// route button adds no RouteOverlay even after idling.
		MapBaiduBuserAddressActivity baidu = Robolectric.buildActivity(MapBaiduBuserAddressActivity.class, address).setup().get();
		assertEquals("中街路31号", text(tapMarker(baidu, 0), R.id.tvContent));
		baidu.routeButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(baidu.mapView.getOverlays().stream().noneMatch(o -> o instanceof RouteOverlay));
	}
}
