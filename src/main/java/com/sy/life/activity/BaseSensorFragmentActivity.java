/*
 * Fragment base that runs a shake detector only while the screen is resumed, starting it in
 * onResume and stopping it in onPause, on top of the shared fragment base setup.
 */
package com.sy.life.activity;

import android.os.Bundle;

import com.sy.life.util.ShakeSensorDetector;

public class BaseSensorFragmentActivity extends BaseFragmentActivity
{
  private ShakeSensorDetector sensorHelper = null;

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.sensorHelper = new ShakeSensorDetector(this);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    this.sensorHelper.stop();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    this.sensorHelper.start();
  }
}
