/*
 * Asks for confirmation before a delete. The positive button hands over to
 * CouponDeleteClickListener; the negative button has no listener, so it only closes the dialog.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.view.View;

final class TicketDeleteClickListener implements View.OnClickListener {
    final TicketDetailView ticketView;

    TicketDeleteClickListener(TicketDetailView paramTicketDetailView)
    {
      this.ticketView = paramTicketDetailView;
    }

    public final void onClick(View paramView) {
      new AlertDialog.Builder(this.ticketView.activity.context3).setTitle("操作提示").setMessage("确定要删除该优惠券吗").setPositiveButton("确定", new CouponDeleteClickListener(this)).setNegativeButton("取消", null).create().show();
    }
  }
