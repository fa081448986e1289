/*
 * Turns accelerometer readings into a tilt gesture that opens the home screen. start registers for
 * sensor updates and opens a 500 ms window in which triggers wait longer. Each reading drives a
 * three-state machine: entering a left or right tilt schedules LaunchHomeRunnable and returning to
 * level cancels it, so the tilt must be held until the delay fires.
 */
package com.sy.life.util;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import java.util.List;

/**
 * 摇晃事件检测
 * 
 * 
 */
public final class ShakeSensorDetector implements SensorEventListener {

	Activity activity = null;

	Handler handler = new SensorDelayHandler(this);

	private SensorManager sensorManager = null;

	private List sensors = null;

	private Sensor sensor = null;

	boolean delayActive = false;

	// 0: 水平, 1: 向右倾斜, 2: 向左倾斜
	private int state = 0;

	int direction = 0;

	Runnable resetDelayRunnable = new ResetDelayRunnable(this);

	private Runnable launchHomeRunnable = new LaunchHomeRunnable(this);

	public ShakeSensorDetector(Activity activity) {
		this.activity = activity;
		sensorManager = (SensorManager) this.activity
				.getSystemService(Activity.SENSOR_SERVICE);
		sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
		sensor = (Sensor) sensors.get(0);
	}

	public final void start() {
		sensorManager.registerListener(this, sensor,
				SensorManager.SENSOR_DELAY_GAME);

		delayActive = true;
		handler.removeCallbacks(resetDelayRunnable);
		handler.postDelayed(resetDelayRunnable, 500L);

		state = 0;
	}

	public final void stop() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public final void onAccuracyChanged(Sensor saensor, int accuracy) {
	}

	@Override
	public final void onSensorChanged(SensorEvent sensorevent) {
		float horizontalForce = sensorevent.values[0];
		float verticalForce = sensorevent.values[1];

		// state control
		int i = delayActive ? 500 : 100;
		// A reading such as x=7, y=2 enters state 1 with direction 0; further readings in the same
		// state do not reschedule, so the delay counts from the first one.
		if (horizontalForce >= 6 && verticalForce <= 4) {
			if (state != 1) {
				state = 1;
				direction = 0;
				handler.removeCallbacks(launchHomeRunnable);
				handler.postDelayed(launchHomeRunnable, i);
			}
		} else if (horizontalForce <= -6 && verticalForce <= 4) {
			if (state != 2) {
				state = 2;
				direction = 1;
				handler.removeCallbacks(launchHomeRunnable);
				handler.postDelayed(launchHomeRunnable, i);
			}
		} else {
			if (state != 0) {
				state = 0;
				handler.removeCallbacks(launchHomeRunnable);
			}
		}
	}
}
