/*
 * On success, stores the value given at construction as the upgrade version code in
 * AppStatusPrefs. On error, it only prints the stack trace, so the stored code is left unchanged.
 */
package com.sy.life.activity;

import com.sy.life.util.AppStatusPrefs;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class ResultRefreshCallback extends AbstractCallback {
  private int value;

  public ResultRefreshCallback(MainFrameActivity activity, int value) {
    super();
    this.activity = activity;
    this.value = value;
  }

  @Override
  public final void onSuccess(Object obj) {
    AppStatusPrefs.setUpgradeVersionCode(value);
  }

  @Override
  public final void onError(FrameworkException e) {
    e.printStackTrace();

  }

  final MainFrameActivity activity;
}
