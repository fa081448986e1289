package com.sy.life.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.sy.life.activity.R;
import com.sy.life.dailog.CamreaDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes a photo with the camera or picks one from the album, scales it to at most MAX_SIZE
 * pixels a side and saves it as JPEG; getPhotoData() is then the path to upload.
 */
public final class PhotoHelper {
	static final int REQUEST_CAMERA = 1;
	static final int REQUEST_ALBUM = 2;
	static final int MAX_SIZE = 640;

	private static String photoPath = "";

	final Activity activity;
	private final CamreaDialog chooser;

	public PhotoHelper(Activity activity) {
		this.activity = activity;
		this.chooser = new CamreaDialog(activity, R.style.CustomDialogStyle);
		this.chooser.setCanceledOnTouchOutside(true);
		this.chooser.setOnDialogListeren(new PhotoChoiceListener(this));
	}

	public void showPhotoPicker() {
		this.chooser.show();
	}

	void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile()));
		this.activity.startActivityForResult(intent, REQUEST_CAMERA);
	}

	void pickPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		this.activity.startActivityForResult(intent, REQUEST_ALBUM);
	}

	File cameraFile() {
		return new File(this.activity.getExternalCacheDir(), "camera.jpg");
	}

	/**
	 * Handles the answer of the camera or the album; other requests and cancelled ones are left
	 * alone.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data, BitmapCallback callback) {
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		try {
			InputStream in;
			if (requestCode == REQUEST_CAMERA) {
				in = new FileInputStream(cameraFile());
			} else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
				in = this.activity.getContentResolver().openInputStream(data.getData());
			} else {
				return;
			}
			Bitmap bitmap = decodeScaled(readAll(in));
			if (bitmap == null) {
				return;
			}
			File file = new File(this.activity.getCacheDir(), "photo_upload.jpg");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
			photoPath = file.getAbsolutePath();
			callback.onBitmapLoaded(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	// Halves the size until both sides fit MAX_SIZE, then scales the rest of the way
	static Bitmap decodeScaled(byte[] bytes) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= MAX_SIZE || options.outHeight / (sample * 2) >= MAX_SIZE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		if (bitmap == null) {
			return null;
		}
		int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (longest <= MAX_SIZE) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * MAX_SIZE / longest,
				bitmap.getHeight() * MAX_SIZE / longest, true);
	}

	/** Path of the last saved photo, "" when none. */
	public static String getPhotoData() {
		return photoPath;
	}

	public static String getNote() {
		return getPhotoData();
	}

	/** Closes the chooser and forgets the photo; the saved file stays for an upload under way. */
	public void release() {
		if (this.chooser.isShowing()) {
			this.chooser.dismiss();
		}
		photoPath = "";
	}
}
