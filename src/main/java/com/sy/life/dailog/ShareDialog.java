/*
 * A themed dialog with four buttons from dialog_share, btnSina, btnKaixin, btnSMS and btnCancel,
 * that acts only as a relay: every click hands the dialog and the clicked view, with the fixed
 * arguments -1, false and null, to the registered OnDialogListeren.
 */
package com.sy.life.dailog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sy.life.activity.R;

public class ShareDialog extends Dialog {

	Button btnSina;
	Button btnKaixin;
	Button btnSMS;
	Button btnCancel;
	private OnDialogListeren onListeren = null;

	public ShareDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);
		btnSina = (Button) findViewById(R.id.btnSina);
		btnKaixin = (Button) findViewById(R.id.btnKaixin);
		btnSMS = (Button) findViewById(R.id.btnSMS);
		btnCancel = (Button) findViewById(R.id.btnCancel);

		// The listener is read at each click, so setOnDialogListeren works before or after the
		// dialog is shown; with none set, clicks do nothing and the dialog stays open.
		btnSina.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("onclick-------->");
				if (onListeren != null) {
					onListeren.OnClick(ShareDialog.this, v, -1, false, null);
				}
			}
		});

		btnKaixin.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onListeren != null) {
					onListeren.OnClick(ShareDialog.this, v, -1, false, null);
				}
			}
		});

		btnSMS.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onListeren != null) {
					onListeren.OnClick(ShareDialog.this, v, -1, false, null);
				}
			}
		});

		btnCancel.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onListeren != null) {
					onListeren.OnClick(ShareDialog.this, v, -1, false, null);
				}
			}
		});

	}

	/**
	 * Replaces any earlier listener; passing null makes every button do nothing.
	 */
	public void setOnDialogListeren(OnDialogListeren listener) {
		onListeren = listener;
	}

}
