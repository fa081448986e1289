/*
 * Plain-activity base that adds a shake detector, created in onCreate, running only between
 * onResume and onPause.
 */
package com.sy.life.activity;

import android.os.Bundle;

import com.sy.life.util.ShakeSensorDetector;

public class BaseVerticalActivity extends BaseActivity
{
  private ShakeSensorDetector sensorHelper = null;

  @Override
  protected void onCreate(Bundle paramBundle)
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
