/*
 * Sliding-menu fragment base that repeats the common base setup on its own. It stores the context,
 * attaches a lifecycle helper that is detached on destroy, creates a MessageHelper and reports
 * pause and resume to the stats agent. It also runs a shake detector that is started on resume and
 * stopped on pause.
 */
package com.sy.life.activity;

import android.content.Context;
import android.os.Bundle;

import com.analytics.agent.StatsAgent;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import com.sy.life.util.LifecycleHelper;
import com.sy.life.util.MessageHelper;
import com.sy.life.util.ShakeSensorDetector;

public class BaseSlidingFragmentActivity extends SlidingFragmentActivity
{
  protected Context context = null;
  private LifecycleHelper lifecycleHelper = null;
  protected MessageHelper messageHelper = null;
  private ShakeSensorDetector sensorHelper = null;

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.context = this;
    this.sensorHelper = new ShakeSensorDetector(this);
    this.lifecycleHelper = new LifecycleHelper(this);
    this.lifecycleHelper.attach();
    this.messageHelper = new MessageHelper(this);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    this.lifecycleHelper.detach();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    StatsAgent.onPause(this);
    this.sensorHelper.stop();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    StatsAgent.onResume(this);
    this.sensorHelper.start();
  }

  @Override
  protected void onStart()
  {
    super.onStart();
  }
}
