/*
 * Boots the app the way the host does and prints the visible text of the first two screens. It
 * builds LaunchActivity, lets the launch screen route, takes the intent it started, builds that
 * activity and prints it after another second of looper time.
 */
package com.sy.life;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sy.life.activity.LaunchActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The README's start: the backend stand-in, then LaunchActivity as the host starts it; prints the screen it reaches. */
public class StartApp extends JobTest {

	@Test
	public void start() throws Exception {
		Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		print(launch);
		// Two seconds of looper time let the launch screen's delayed posts run, so it has started
		// its next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(launch).getNextStartedActivity();
		// The target class comes from the intent's component, so whichever screen the launch chose
		// can be built.
		Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity reached = Robolectric.buildActivity(type, next).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		print(reached);
	}

	/**
	 * Each non-empty text is added on its own indented line after the screen's class name.
	 */
	private static void print(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("Screen: " + activity.getClass().getName() + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		// An invisible view hides its whole subtree, so its children are not visited.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
