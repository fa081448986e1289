/*
 * Shows a picture in a pop-up dialog: initDialog builds the views, show opens the dialog with a
 * button leading to a full viewer, and disPlayFromDlg loads a bitmap on a worker thread. A handler
 * shows a loaded bitmap only if its load number still matches loadId, so an older, slower load
 * cannot replace a newer one. initDialog must run first, as the views are null until then.
 */
package com.sy.life.dailog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mobclick.android.MobclickAgent;
import com.sy.life.activity.ImageViewer;
import com.sy.life.activity.R;
import com.sy.life.help.Helper;

/**首页图片弹出dialog类 */

public class Dialog_showPic {
	public Context context;
	public Dialog dialog;
	public LayoutInflater mInflater;
	public View view;
	public ImageView imgView;
	public ProgressBar pb;
	public Button btnBig;
	Bitmap bit = null;
	int loadId = 0;

	public void initDialog(Context context, int theme) {
		this.context = context;
		dialog = new Dialog(context, R.style.simple_dialog);
		initView();
	}

	private void initView() {
		mInflater = LayoutInflater.from(context);
		view = mInflater.inflate(R.layout.v_home_img_dlg, null);
		imgView = (ImageView) view.findViewById(R.id.img_weibo_img);
		pb = (ProgressBar) view.findViewById(R.id.progress_wbimg_load);
		btnBig = (Button)view.findViewById(R.id.btn_big);
		
		dialog.setContentView(view);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();

			}

		});

	}

	/**
	 * Scales each axis separately to w by h, so the aspect ratio can change: a 300x150 bitmap at
	 * 600x600 gets factors 2.0 and 4.0.
	 */
	public static Drawable resizeImage(Bitmap bitmap, int w, int h) {
		Bitmap BitmapOrg = bitmap;

		int width = BitmapOrg.getWidth();
		int height = BitmapOrg.getHeight();
		int newWidth = w;
		int newHeight = h;

		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// create a matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the Bitmap
		matrix.postScale(scaleWidth, scaleHeight);

		// recreate the new Bitmap
		Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width,
				height, matrix, true);

		// make a Drawable from Bitmap to allow to set the Bitmap
		// to the ImageView, ImageButton or what ever
		return new BitmapDrawable(resizedBitmap);

	}

	public void show(String url) {
		System.out.println("aaaaaa------->");
	imgView.setVisibility(View.VISIBLE);
	pb.setVisibility(View.VISIBLE);
	btnBig.setVisibility(View.VISIBLE);
	btnBig.setOnTouchListener(new BigOnClickListner(url));
		dialog.show();
	}

	class BigOnClickListner implements View.OnTouchListener{

		public String originalPicUrl;
		
		public BigOnClickListner(String originalPicUrl) {
			this.originalPicUrl=originalPicUrl;
		}

		/**
		 * Returns true for every event so the button takes the whole gesture; only the release
		 * logs the event, opens the viewer for the stored url and cancels the dialog.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				
			}
			else if(event.getAction()==MotionEvent.ACTION_UP)
			{
				MobclickAgent.onEvent(context, "Event_3_3");	
				
				Intent intent=ImageViewer.createIntent(originalPicUrl);
				context.startActivity(intent);
				dialog.cancel();
			}
			
			return true;
		}
		
	}
	
	/**
	 * Hides the image and starts a new load; raising loadId first makes every earlier load stale.
	 */
	public void disPlayFromDlg(String bmiddlePicUrl) {
		imgView.setVisibility(View.GONE);
		loadId++;
		new myThread(bmiddlePicUrl).start();
	}

	class myThread extends Thread {
		String bmiddlePicUrl;
		int id;

		public myThread(String bmiddlePicUrl) {
			this.bmiddlePicUrl = bmiddlePicUrl;
			// Copies loadId right after disPlayFromDlg raised it, so each thread carries its own
			// request number.
			this.id = loadId;
		}

		public void run() {
			// Each load carries its own result and id; the handler keeps only the latest one.
			Bitmap result = Helper.getUri(bmiddlePicUrl);
			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.arg1 = id;
			msg.obj = result;
			handler.sendMessage(msg);
			super.run();
		}

	}

	/**
	 * A Handler made with no Looper argument runs on the thread that creates this object, which
	 * must have a Looper for the view updates to work.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Drops stale results: after two calls loadId is 2, so the first thread's message with
			// arg1 1 is ignored.
			if (msg.arg1 != loadId) {
				return;
			}
			bit = (Bitmap) msg.obj;
			// On a null bitmap nothing changes, so the progress bar stays visible and the image
			// stays hidden.
			if (bit != null) {
				pb.setVisibility(View.GONE);
				imgView.setVisibility(View.VISIBLE);
				imgView.setImageBitmap(bit);
				imgView.setImageDrawable(resizeImage(bit, 600, 600));
				imgView.setImageBitmap(bit);
				AnimationSet animationSet = new AnimationSet(true);
				ScaleAnimation scale = new ScaleAnimation(0.1f, 1.0f, 0.1f,1.0f,
						Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
				animationSet.addAnimation(scale);
				animationSet.setDuration(1000);
				imgView.setAnimation(animationSet);

			}

			super.handleMessage(msg);
		}
	};
}
