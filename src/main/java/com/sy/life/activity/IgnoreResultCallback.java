/*
 * Callback for the user-detail request in LeftMenuFragment that does nothing on success or error.
 * The byte constructor only delegates to the private one and does not use its argument.
 */
package com.sy.life.activity;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class IgnoreResultCallback extends AbstractCallback {

  @Override
  public final void onSuccess(Object result) {
  }

  @Override
  public final void onError(FrameworkException e) {
  }

  final LeftMenuFragment fragment;

  private IgnoreResultCallback(LeftMenuFragment fragment) {
    super();
    this.fragment = fragment;
  }

  IgnoreResultCallback(LeftMenuFragment fragment, byte ignored) {
    this(fragment);
  }
}
