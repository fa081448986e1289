/*
 * Builds in code a title-less dialog that fills the window with one picture, stretched by FIT_XY,
 * with a white "×" over its top right corner. The dialog adds no click handling itself:
 * getDismissView and getCloseView hand the two views to the screen, which sets their listeners.
 */
package com.sy.life.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Full-screen guide picture. Tapping the picture (dismiss view) or the close mark (close view)
 * is handled by the listeners the screen sets on them.
 */
public final class LoadingDialog extends Dialog {
	private final ImageView dismissView;
	private final TextView closeView;

	public LoadingDialog(Context context, int drawableResId) {
		super(context);
		// Must come before setContentView, since Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		FrameLayout layout = new FrameLayout(context);
		this.dismissView = new ImageView(context);
		this.dismissView.setImageResource(drawableResId);
		this.dismissView.setScaleType(ImageView.ScaleType.FIT_XY);
		layout.addView(this.dismissView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		this.closeView = new TextView(context);
		this.closeView.setText("×");
		this.closeView.setTextSize(24);
		this.closeView.setTextColor(Color.WHITE);
		this.closeView.setPadding(20, 10, 20, 10);
		// Added after the picture, so the FrameLayout draws it on top.
		layout.addView(this.closeView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.RIGHT));
		setContentView(layout);
		// A transparent background shows only the picture, with no dialog frame around it.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Runs after setContentView and widens the window to the whole screen instead of the usual
		// dialog size.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public ImageView getDismissView() {
		return this.dismissView;
	}

	public TextView getCloseView() {
		return this.closeView;
	}
}
