/*
 * Opens the image viewer for the discount's image, passing the same image string for both
 * arguments; nothing starts when createIntent returns null.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

/**
 * 类功能描述: 图片点击监听器
 *
 */
final class ImageClickListener implements View.OnClickListener {


  /**
   * 持有者
   */
  final DiscountFragment fragment;

  ImageClickListener(DiscountFragment fragment) {

    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {

    Intent i =
        ImageViewerActivity.createIntent(fragment.discount.getImg(), fragment.discount.getImg());
    if (i != null) {
      fragment.startActivity(i);
    }
  }

}
