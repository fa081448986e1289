/*
 * Handles a row's delete button by asking for confirmation in an alert dialog. Confirming passes
 * the row position to UnfollowConfirmListener, while the negative button only closes the dialog.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.view.View;

final class UnfollowClickListener implements View.OnClickListener {
    final BrandListAdapter owner;

    private final int position;

    UnfollowClickListener(BrandListAdapter merchantListAdapter, int position) {
        super();
        this.owner = merchantListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        new AlertDialog.Builder(this.owner.owner.getActivity()).setTitle("操作提示")
                .setMessage("确定要取消关注该商户吗？")
                .setPositiveButton("确定", new UnfollowConfirmListener(this, position))
                .setNegativeButton("取消", null).create().show();
    }
}
