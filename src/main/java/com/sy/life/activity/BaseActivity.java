/*
 * Base for plain activities. onCreate stores the activity as a context, attaches a lifecycle
 * helper that is detached in onDestroy, and creates a MessageHelper. Pause and resume are reported
 * to the stats agent. Error display, error-info lookup, toasts and a one-time guide dialog are all
 * routed through MessageHelper and AppStatusPrefs.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.analytics.agent.StatsAgent;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.LifecycleHelper;
import com.sy.life.util.LoadingDialog;
import com.sy.life.util.MessageHelper;
import net.pridera.framework.exception.FrameworkException;

public class BaseActivity extends Activity
{
  protected Context context = null;
  protected MessageHelper messageHelper = null;
  protected LifecycleHelper lifecycleHelper = null;

  /**
   * Returns the error text pieces MessageHelper builds for the exception; it needs onCreate to
   * have run first.
   */
  protected final String[] fetchResult(FrameworkException paramFrameworkException)
  {
    return this.messageHelper.getErrorInfo(paramFrameworkException);
  }

  @Override
  protected void onCreate(Bundle paramBundle)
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
   * Despite its name this sends nothing; it only asks MessageHelper to show the exception's error.
   */
  protected final void sendRequest(FrameworkException paramFrameworkException)
  {
    this.messageHelper.showError(paramFrameworkException);
  }

  /**
   * The dialog is built and its two views are wired every time, but it is shown only while the
   * flag named by paramString is set. Clearing the flag right after showing makes the guide appear
   * once; for example, a second call with the same key builds the dialog without showing it.
   */
  protected final void showGuideDialog(String paramString)
  {
    LoadingDialog localLoadingDialog = new LoadingDialog(this.context, R.drawable.img_guide_horizontal_coupon);
    localLoadingDialog.setCanceledOnTouchOutside(true);
    localLoadingDialog.setCancelable(true);
    if (AppStatusPrefs.isFlagSet(paramString))
    {
      localLoadingDialog.show();
      AppStatusPrefs.clearFlag(paramString);
    }
    localLoadingDialog.getDismissView().setOnClickListener(new DismissDialogClickListener(this, localLoadingDialog));
    localLoadingDialog.getCloseView().setOnClickListener(new CloseDialogClickListener(this, localLoadingDialog));
  }

  protected final void showMessage(String paramString)
  {
    this.messageHelper.showToast(paramString);
  }
}
