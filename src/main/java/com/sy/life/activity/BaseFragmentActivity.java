/*
 * Fragment-based counterpart of the plain base activity, with the same onCreate setup, lifecycle
 * helper detach in onDestroy and stats reporting on pause and resume. Its guide dialog takes the
 * image resource as a parameter instead of using a fixed one. Error and toast output go through
 * MessageHelper, which exists only after onCreate.
 */
package com.sy.life.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.analytics.agent.StatsAgent;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.LifecycleHelper;
import com.sy.life.util.LoadingDialog;
import com.sy.life.util.MessageHelper;
import net.pridera.framework.exception.FrameworkException;

public class BaseFragmentActivity extends FragmentActivity
{
  protected Context context = null;
  private LifecycleHelper lifecycleHelper = null;
  protected MessageHelper messageHelper = null;

  /**
   * Returns MessageHelper's error text pieces for the exception; despite the name it touches no
   * sensor.
   */
  protected final String[] shakeSensorSettable(FrameworkException paramFrameworkException)
  {
    return this.messageHelper.getErrorInfo(paramFrameworkException);
  }

  /**
   * paramInt is the drawable shown in the dialog. The dialog is built and wired on every call but
   * shown only while the paramString flag is set, and that flag is cleared as soon as the dialog
   * is shown, so each key gives at most one showing.
   */
  protected final void showGuideDialog(int paramInt, String paramString)
  {
    LoadingDialog localLoadingDialog = new LoadingDialog(this.context, paramInt);
    localLoadingDialog.setCanceledOnTouchOutside(true);
    localLoadingDialog.setCancelable(true);
    if (AppStatusPrefs.isFlagSet(paramString))
    {
      localLoadingDialog.show();
      AppStatusPrefs.clearFlag(paramString);
    }
    localLoadingDialog.getDismissView().setOnClickListener(new ActivityDismissListener(this, localLoadingDialog));
    localLoadingDialog.getCloseView().setOnClickListener(new ActivityCancelListener(this, localLoadingDialog));
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.context = this;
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
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    StatsAgent.onResume(this);
  }

  @Override
  protected void onStart()
  {
    super.onStart();
  }

  /**
   * Only displays the exception through MessageHelper; no request is sent.
   */
  protected final void sendRequest(FrameworkException paramFrameworkException)
  {
    this.messageHelper.showError(paramFrameworkException);
  }

  protected final void showMessage(String paramString)
  {
    this.messageHelper.showToast(paramString);
  }
}
