/*
 * A themed dialog whose three buttons, photo_make, photo_album and btnCancel, do no work
 * themselves: each passes the dialog and the clicked view to the registered OnDialogListeren,
 * which must tell them apart by the view.
 */
package com.sy.life.dailog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sy.life.activity.R;

public class CamreaDialog extends Dialog {

	Button photo_make;
	Button photo_album;
	Button btnCancel;
	private OnDialogListeren onListeren = null;

	public CamreaDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cameraload_dilag);
		photo_make = (Button) findViewById(R.id.photo_make);
		photo_album = (Button) findViewById(R.id.photo_album);
		btnCancel = (Button) findViewById(R.id.btnCancel);

		// With no listener set, a click does nothing, and btnCancel does not even close the
		// dialog; the listener field is read at click time, so it can be set before or after the
		// dialog is shown.
		photo_make.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onListeren != null) {
					onListeren.OnClick(CamreaDialog.this, v, -1, false, null);
				}
			}
		});

		photo_album.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onListeren != null) {
					onListeren.OnClick(CamreaDialog.this, v, -1, false, null);
				}
			}
		});
		
		btnCancel.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onListeren != null) {
					onListeren.OnClick(CamreaDialog.this, v, -1, false, null);
				}
			}
		});

	}

	public void setOnDialogListeren(OnDialogListeren listener) {
		onListeren = listener;
	}

}
