package com.sy.life;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.sy.life.activity.LaunchActivity;
import com.sy.life.cache.EntityCache;
import com.sy.life.util.AppStatusPrefs;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Base of the job tests: the backend stand-in on loopback, reached through the JVM's proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

	protected Backend backend;

	@Before
	public void startBackend() throws Exception {
		backend = Backend.start(0).setSystemProxy();
		showAppOnTop();
		// Preferences and the entity cache are held statically for the JVM: each test starts from none.
		AppStatusPrefs.clearAll();
		EntityCache.deletePrefix("");
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	/** The host shows this app's task in front, so an exit broadcast finishes screens but ends no process. */
	public static void showAppOnTop() {
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName(app, LaunchActivity.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	@After
	public void stopBackend() {
		// Tasks the screens queued finish in their own test: one cut off by Robolectric's reset (say in a preferences
		// commit) would hold AsyncTask's serial executor, and with it every task of the next test.
		CountDownLatch drained = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
		await(() -> drained.getCount() == 0);
		backend.stop();
	}

	protected static Context ctx() {
		return RuntimeEnvironment.getApplication();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static boolean toast(String text) {
		return text.equals(toast());
	}

	/** Runs the main looper until the condition holds or 10 s pass (background tasks post their answers there). */
	protected static boolean await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return condition.getAsBoolean();
	}

	/** Starts the activity the given one last started, as the host would. */
	protected static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + ", started " + next);
		}
		return Robolectric.buildActivity(type, next).setup().get();
	}
}
