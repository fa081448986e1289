/*
 * Robolectric tests cover choosing a city from the hot list, from the search or from the
 * located-city row, and the main frame's offer to switch to the city a location fix reveals.
 * Helpers reuse AccountJobsTest to log a user in and launch the app. Location is driven in two
 * steps: a first fix, then the map manager's geocoder is given the city by reflection and a
 * second, later fix is sent. Every choice is checked through AppStatusPrefs' chosen and located
 * city values.
 */
package com.sy.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;

import com.baidu.mapapi.BMapManager;
import com.sy.life.JobTest;
import com.sy.life.entity.City;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.VeloApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 16: city and location (jobs 15-17). */
public class CityJobsTest extends JobTest {

	@Before
	public void phone() {
		// Screens listen to the accelerometer, so each test registers one first.
		AccountJobsTest.accelerometer();
	}

	/** The phone is at (lat, lon), named by the geocoder as the given city: the platform fix, then Baidu's. */
	static void locateAt(double lat, double lon, String city) throws Exception {
		VeloApplication app = (VeloApplication) RuntimeEnvironment.getApplication();
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(fix);
		// The first fix is delivered before the geocoder has any answer.
		shadowOf(Looper.getMainLooper()).idle();
		Address address = new Address(Locale.CHINA);
		address.setLocality(city);
		// The map manager keeps its Geocoder in a private field; reflection reaches it so its
		// shadow can return the city.
		Field geocoder = BMapManager.class.getDeclaredField("geocoder");
		geocoder.setAccessible(true);
		shadowOf((Geocoder) geocoder.get(app.mBMapMan)).setFromLocation(Collections.singletonList(address));
		// A copy 10 seconds later is a new fix, sent now that the geocoder answers with the city.
		fix = new Location(fix);
		fix.setTime(fix.getTime() + 10000);
		shadowOf(lm).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ChooseCityActivity chooser() {
		// Logged in with an empty city id, so the launch leads to the chooser.
		AccountJobsTest.loggedIn(AccountJobsTest.XIAOMING, "", "b1");
		ChooseCityActivity chooser = follow(AccountJobsTest.launched(), ChooseCityActivity.class);
		assertTrue(await(() -> chooser.cityList.mListCity.size() > 0));
		return chooser;
	}

	/** The main frame in the chosen city, once it has cached the city list. */
	static MainFrameActivity mainIn(String cityId) {
		AccountJobsTest.loggedIn(AccountJobsTest.XIAOMING, cityId, "b1");
		MainFrameActivity main = follow(AccountJobsTest.launched(), MainFrameActivity.class);
		assertTrue(await(() -> AppStatusPrefs.getUpgradeVersionCode() > 0));
		return main;
	}

	static int indexOf(java.util.List<?> cities, String name) {
		for (int i = 0; i < cities.size(); i++) {
			if (((City) cities.get(i)).name.equals(name)) {
				return i;
			}
		}
		// A missing name fails the test with that name as the message.
		throw new AssertionError(name);
	}

	@Test
	public void chooseCityFromHotList_job15() {
		ChooseCityActivity chooser = chooser();
		ListView hot = (ListView) chooser.findViewById(R.id.lv_hotCity);
		// Clicks by position in mListHotCity, passing no row view.
		hot.performItemClick(null, indexOf(chooser.cityList.mListHotCity, "大连"), 0);
		follow(chooser, MainFrameActivity.class);
		assertEquals("2", AppStatusPrefs.getChooseCityId());
		assertEquals("大连", AppStatusPrefs.getChooseCityName());
	}

	@Test
	public void locatedCityResolvedAtStart_job16() throws Exception {
		mainIn("2");
		locateAt(41.80, 123.43, "沈阳市");
		assertEquals("1", AppStatusPrefs.getLocalCityId());
		assertEquals("沈阳", AppStatusPrefs.getLocalCityName());
		// The latitude is stored as a string: 41.80 is kept as "41.8".
		assertEquals("41.8", AppStatusPrefs.getLocalLat());
	}

	@Test
	public void offerToSwitchToLocatedCity_job17() throws Exception {
		mainIn("2");
		locateAt(41.80, 123.43, "沈阳市");
		// The switch offer comes after a delay, so a second of looper time passes first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("您当前所在的城市是沈阳, 是否切换?", shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", AppStatusPrefs.getChooseCityId());
		assertEquals("沈阳", AppStatusPrefs.getChooseCityName());
	}

	@Test
	public void locatedCityIsChosenByTapAndAnUnlistedOneRefused() throws Exception {
		locateAt(31.23, 121.47, "上海市");
		ChooseCityActivity chooser = chooser();
		assertEquals("上海", chooser.localCityView.getText().toString());
		chooser.localCityView.performClick();
		// 上海 is located but not a listed city, so the tap is refused and no city is chosen.
		assertEquals("很抱歉，您所在城市尚未开通悦购服务，请选择其他城市", ShadowToast.getTextOfLatestToast());
		assertEquals("", AppStatusPrefs.getChooseCityId());
		locateAt(41.80, 123.43, "沈阳市");
		// locateCity is run again by hand to pick up the new fix.
		chooser.locateCity();
		shadowOf(Looper.getMainLooper()).idle();
		chooser.localCityView.performClick();
		follow(chooser, MainFrameActivity.class);
		assertEquals("1", AppStatusPrefs.getChooseCityId());
	}

	@Test
	public void searchFindsCitiesByNameAndReturnsTheChoice() {
		ChooseCityActivity chooser = chooser();
		chooser.findViewById(R.id.ivSearch).performClick();
		assertEquals("请先输入关键字", ShadowToast.getTextOfLatestToast());
		// The keyword is trimmed before it is passed as the keyword extra.
		chooser.searchInput.setText(" 大 ");
		chooser.findViewById(R.id.ivSearch).performClick();
		Intent search = shadowOf(chooser).getNextStartedActivity();
		assertEquals("大", search.getStringExtra("keyword"));
		ChooseCitySearchResultActivity results = Robolectric.buildActivity(ChooseCitySearchResultActivity.class, search).setup().get();
		ListView list = (ListView) results.findViewById(R.id.lv_cityList);
		// 大 matches one city.
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertTrue(results.isFinishing());
		shadowOf(chooser).receiveResult(search, Activity.RESULT_OK, shadowOf(results).getResultIntent());
		follow(chooser, MainFrameActivity.class);
		assertEquals("2", AppStatusPrefs.getChooseCityId());
		assertEquals("大连", AppStatusPrefs.getChooseCityName());
	}

	@Test
	public void declinedOfferKeepsCityAndNetworkReturnAsksAgain() throws Exception {
		MainFrameActivity main = mainIn("2");
		locateAt(41.80, 123.43, "沈阳市");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2", AppStatusPrefs.getChooseCityId());
		// This broadcast makes main check the city again and show a new offer, although the last
		// one was declined.
		main.sendBroadcast(new Intent("broadcast_action_check_city"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog().isShowing());
	}
}
