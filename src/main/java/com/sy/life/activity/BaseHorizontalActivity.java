/*
 * Base for landscape screens that also follow physical tilt. onStart picks the requested
 * orientation from screen_direction, which comes from saved state, the intent or a new intent.
 * While resumed it listens to the accelerometer and sorts each reading into one of three tilt
 * states or neutral. Entering a new state reschedules rotateRunnable, and falling back to neutral
 * cancels it. A 500 ms fast mode after each resume lengthens that delay.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import java.util.List;

public class BaseHorizontalActivity extends BaseActivity
  implements SensorEventListener
{
  /**
   * 0 is neutral and 1 to 3 are the tilt bands tested in onSensorChanged; it is package-visible so
   * the posted runnable can read the latest state.
   */
  int orientationState = 0;
  private Handler handler = new BaseHorizontalActivityHandler(this);
  /**
   * True for about 500 ms after each resume, until the posted runnable leads to resetFastMode
   * clearing it.
   */
  boolean fastMode = false;
  private SensorManager sensorManager = null;
  private List sensors = null;
  private Sensor sensor = null;
  private int screenDirection = 0;
  private Runnable resetFastModeRunnable = new ActivityRefreshRunnable(this);
  private Runnable rotateRunnable = new OrientationRunnable(this);

  static void resetFastMode(BaseHorizontalActivity paramActivity)
  {
    paramActivity.fastMode = false;
  }

  @Override
  public void onAccuracyChanged(Sensor paramSensor, int paramInt)
  {
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    if (paramBundle != null)
      this.screenDirection = paramBundle.getInt("screen_direction", 0);
    else
    {
      Intent localIntent = getIntent();
      if (localIntent != null)
        this.screenDirection = localIntent.getIntExtra("screen_direction", 0);
    }
    this.sensorManager = ((SensorManager)getSystemService("sensor"));
    // Sensor type 1 is the accelerometer; the first one reported is used.
    this.sensors = this.sensorManager.getSensorList(1);
    this.sensor = ((Sensor)this.sensors.get(0));
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // The back key (code 4) is swallowed so it never closes these screens; other keys go to the
    // default handling.
    return paramInt == 4 ? true : super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  protected void onNewIntent(Intent paramIntent)
  {
    super.onNewIntent(paramIntent);
    this.screenDirection = paramIntent.getIntExtra("screen_direction", 0);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    this.sensorManager.unregisterListener(this);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Rate 1 is SENSOR_DELAY_GAME. Any earlier reset is removed before a new one is posted, so a
    // fast pause and resume does not end fast mode too soon.
    this.sensorManager.registerListener(this, this.sensor, 1);
    this.fastMode = true;
    this.handler.removeCallbacks(this.resetFastModeRunnable);
    this.handler.postDelayed(this.resetFastModeRunnable, 500L);
  }

  @Override
  protected void onSaveInstanceState(Bundle paramBundle)
  {
    paramBundle.putInt("screen_direction", this.screenDirection);
    super.onSaveInstanceState(paramBundle);
  }

  @Override
  public void onSensorChanged(SensorEvent paramSensorEvent)
  {
    float f1 = paramSensorEvent.values[0];
    float f2 = paramSensorEvent.values[1];
    int i;
    // The delay used below is 500 ms just after a resume and 100 ms otherwise.
    if (this.fastMode)
      i = 500;
    else
      i = 100;
    // Checks run in order and the first matching band wins. For example x=3, y=7 gives state 1;
    // x=8, y=1 gives state 2; x=-7, y=2 gives state 3; x=5, y=5 matches none. A repeat of the
    // current state posts nothing, so only a change restarts the delay and brief wobbles are
    // filtered out.
    if ((f1 <= 4.0F) && (f2 >= 6.0F))
    {
      if (this.orientationState != 1)
      {
        this.orientationState = 1;
        this.handler.removeCallbacks(this.rotateRunnable);
        this.handler.postDelayed(this.rotateRunnable, i);
      }
    }
    else if ((f1 >= 6.0F) && (f2 <= 4.0F))
    {
      if (this.orientationState != 2)
      {
        this.orientationState = 2;
        this.handler.removeCallbacks(this.rotateRunnable);
        this.handler.postDelayed(this.rotateRunnable, i);
      }
    }
    else if ((f1 <= -6.0F) && (f2 <= 4.0F))
    {
      if (this.orientationState != 3)
      {
        this.orientationState = 3;
        this.handler.removeCallbacks(this.rotateRunnable);
        this.handler.postDelayed(this.rotateRunnable, i);
      }
    }
    else if (this.orientationState != 0)
    {
      this.orientationState = 0;
      this.handler.removeCallbacks(this.rotateRunnable);
    }
  }

  @Override
  protected void onStart()
  {
    // Direction 0 asks for landscape (0). Otherwise, API level 8 and below, which lack reverse
    // landscape, get sensor orientation (4), and newer levels get reverse landscape (8).
    if (this.screenDirection == 0)
      setRequestedOrientation(0);
    else if (Build.VERSION.SDK_INT <= 8)
      setRequestedOrientation(4);
    else
      setRequestedOrientation(8);
    super.onStart();
  }
}
