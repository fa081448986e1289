/*
 * Checks where LaunchActivity sends the user from four preference states. launch resets all
 * preferences, sets the guide, login and city ones, starts the screen and runs the main looper 2
 * seconds ahead. It then asserts that the screen finished and returns the intent it started.
 */
package com.sy.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sy.life.util.AppStatusPrefs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the splash routes, after 2 s, by the guide, login and chosen-city preferences. */
@RunWith(RobolectricTestRunner.class)
public class LaunchRoutesTest {

	private static Intent launch(boolean guided, boolean logined, String cityId) {
		AppStatusPrefs.clearAll();
		if (guided) {
			AppStatusPrefs.markGuided();
		}
		AppStatusPrefs.setUserLogined(logined);
		AppStatusPrefs.putString2("choose_city_id", cityId);
		LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		// The route is taken only after the delay. Before the looper is advanced by 2 s, the
		// activity has neither finished nor started anything.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void routesByPreferences() {
		// An unseen guide is routed to even when logged in with a city. A guided user who is not
		// logged in goes to login, and a logged-in user with an empty city id goes to city choice.
		// Only all three set reach the main frame.
		Intent guide = launch(false, true, "1");
		assertEquals(GuidanceTutorialsActivity.class.getName(), guide.getComponent().getClassName());
		assertTrue(guide.getBooleanExtra("from_launch", false));

		assertEquals(LoginActivity.class.getName(), launch(true, false, "1").getComponent().getClassName());

		Intent city = launch(true, true, "");
		assertEquals(ChooseCityActivity.class.getName(), city.getComponent().getClassName());
		assertTrue(city.getBooleanExtra("is_from_login", false));

		assertEquals(MainFrameActivity.class.getName(), launch(true, true, "1").getComponent().getClassName());
	}
}
