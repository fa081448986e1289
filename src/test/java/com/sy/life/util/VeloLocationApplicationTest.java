/*
 * Runs the location and city helpers on the app's real application object. A fix inside China is
 * stored in AppStatusPrefs and switches the active location API from Google to Baidu. Addresses
 * from either side are matched against the city list loaded from the local Backend, with results
 * reported through app.cityResultListener. Other tests cover the locate timeout, saving a city,
 * the exit broadcast handled through LifecycleHelper, and emotion phrases turned into images.
 */
package com.sy.life.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;

import backend.Backend;

import com.baidu.mapapi.MKAddrInfo;
import com.sy.life.adapter.VELOApplication;
import com.sy.life.entity.City;
import com.sy.life.entity.CityList;
import com.sy.life.request.ApiRequest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 16 (locate the device and resolve its city) and the util helpers, on the real VeloApplication. */
@RunWith(RobolectricTestRunner.class)
public class VeloLocationApplicationTest {
	private final VeloApplication app = (VeloApplication) RuntimeEnvironment.getApplication();

	/**
	 * Builds a bare network-provider fix with only latitude and longitude set.
	 */
	private static Location fix(double lat, double lon) {
		Location location = new Location("network");
		location.setLatitude(lat);
		location.setLongitude(lon);
		return location;
	}

	@Test
	public void oneApplicationServesBothGenerationsAndStartsWithPlatformLocation() {
		assertTrue(app instanceof VELOApplication);
		assertEquals(LocationApi.LOCATION_API_GOOGLE, app.currentLocationApi);
		assertTrue(VeloApplication.screenWidth > 0);
	}

	@Test
	public void fixInsideChinaIsStoredAndSwitchesToBaidu() {
		// The fix at 39.9 N, 116.4 E lies inside China: the latitude is stored as text, the local
		// fix is marked valid, and the Google listener stops in favour of Baidu.
		new GoogleLocationListener(app).onLocationChanged(fix(39.9, 116.4));
		assertEquals("39.9", AppStatusPrefs.getLocalLat());
		assertTrue(AppStatusPrefs.isLocalValid());
		assertEquals(LocationApi.LOCATION_API_BAIDU, app.currentLocationApi);
		assertFalse(app.googleLocationStarted);

		// A fix at 48.85 N, 2.35 E recorded through the Google path makes isInChinaByLocation
		// false.
		app.recordLocation(fix(48.85, 2.35), LocationApi.LOCATION_API_GOOGLE);
		assertFalse(VeloLocationApplication.isInChinaByLocation());
	}

	@Test
	public void baiduAddressResolvesToTheListedCity() throws Exception {
		// The Backend is reached through the system proxy, and request(null, true) loads the city
		// list that the resolvers search.
		Backend backend = Backend.start(0).setSystemProxy();
		try {
			new ApiRequest(new CityList()).request(null, true);
			final City[] found = new City[1];
			app.cityResultListener = new CityResultListener() {
				public void onCityNotFound() { }
				public void onCityFound(City city) { found[0] = city; }
				public void showLoading() { }
			};
			MKAddrInfo address = new MKAddrInfo();
			address.addressComponents.city = "沈阳市";
			// The address city carries the suffix 市 while the listed name does not, yet it still
			// resolves to id 1.
			new BaiduSearchListener(app, true).onGetAddrResult(address, 0);
			assertEquals("1", AppStatusPrefs.getLocalCityId());
			assertEquals("沈阳", found[0].name);
		} finally {
			backend.stop();
		}
	}

	/** On Google's side the listed city nearest the fix is found; far from every city none is. */
	@Test
	public void googleAddressResolvesToTheNearestListedCity() throws Exception {
		Backend backend = Backend.start(0).setSystemProxy();
		try {
			new ApiRequest(new CityList()).request(null, true);
			final StringBuilder events = new StringBuilder();
			app.cityResultListener = new CityResultListener() {
				public void onCityNotFound() { events.append("notfound;"); }
				public void onCityFound(City city) { events.append(city.name).append(';'); }
				public void showLoading() { }
			};
			// run is called directly, so each lookup happens on the test thread; the idle below
			// lets any posted listener calls run before the check.
			new LocationProcessThread(app, fix(48.85, 2.35), true).run();
			new LocationProcessThread(app, fix(41.80, 123.43), true).run();
			shadowOf(Looper.getMainLooper()).idle();
			// The European fix is far from every listed city and gives not found, while the fix at
			// 41.80 N, 123.43 E picks 沈阳 and stores its id.
			assertEquals("notfound;沈阳;", events.toString());
			assertEquals("1", AppStatusPrefs.getLocalCityId());
		} finally {
			backend.stop();
		}
	}

	@Test
	public void locateWithoutFixShowsLoadingThenNotFoundAfterTimeout() {
		final StringBuilder events = new StringBuilder();
		app.locateCity(new CityResultListener() {
			public void onCityNotFound() { events.append("notfound;"); }
			public void onCityFound(City city) { events.append("found;"); }
			public void showLoading() { events.append("loading;"); }
		});
		// With no fix only showLoading fires during 29 seconds; two more seconds bring the
		// not-found call, so the timeout lies between 29 and 31 seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
		assertEquals("loading;", events.toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("loading;notfound;", events.toString());
	}

	@Test
	public void localCityKeepsItsShowFlag() {
		City city = new City();
		city.id = "21";
		city.name = "上海";
		city.show = 0;
		// The show flag 0 must be stored along with the name.
		VeloLocationApplication.saveCity(city);
		assertEquals("上海", AppStatusPrefs.getLocalCityName());
		assertEquals(0, AppStatusPrefs.getLocalCityShow());
	}

	@Test
	public void exitBroadcastFinishesAttachedScreensOnly() {
		Activity attached = Robolectric.buildActivity(Activity.class).setup().get();
		Activity detached = Robolectric.buildActivity(Activity.class).setup().get();
		// One helper stays attached and the other detaches before the broadcast; only the attached
		// activity may finish.
		new LifecycleHelper(attached).attach();
		LifecycleHelper helper = new LifecycleHelper(detached);
		helper.attach();
		helper.detach();
		com.sy.life.JobTest.showAppOnTop();
		app.sendBroadcast(new Intent("com.sy.life.activity.action_exit_app"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(attached.isFinishing());
		assertFalse(detached.isFinishing());
	}

	@Test
	public void emotionPhrasesBecomePictures() {
		// [哈哈] becomes an ImageSpan starting at index 1, while [没有] yields no span and stays text;
		// the emotion table holds 32 entries.
		Spanned text = (Spanned) ContentParser.getInstance().parse("好[哈哈]吃[没有]");
		ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
		assertEquals(1, spans.length);
		assertEquals(1, text.getSpanStart(spans[0]));
		assertEquals(32, ContentParser.getInstance().getEmotions().size());
	}
}
