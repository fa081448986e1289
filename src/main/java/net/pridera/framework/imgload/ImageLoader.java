package net.pridera.framework.imgload;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads images from HTTP URLs into ImageViews in the background, scaled down to a maximum size,
 * through an {@link ImageCache}: memory first, then the downloaded file, then the network.
 */
public class ImageLoader {

	private static final int TIMEOUT = 20000;

	private final Resources resources;

	private final int imageSize;

	private ImageCache imageCache;

	private Bitmap loadingBitmap;

	private boolean exitTasksEarly = false;

	private boolean pauseWork = false;

	private final Object pauseLock = new Object();

	private final Set<LoadTask> tasks = Collections.synchronizedSet(new HashSet<LoadTask>());

	/**
	 * @param imageSize the largest width and height wanted; larger images are sampled down
	 */
	public ImageLoader(Context context, int imageSize) {
		this.resources = context.getResources();
		this.imageSize = imageSize;
	}

	public void addImageCache(ImageCache cache) {
		this.imageCache = cache;
		cache.open();
	}

	public void addImageCache(FragmentManager fragmentManager, ImageCache cache) { addImageCache(cache); }

	public void setImageCache(ImageCache cache) { addImageCache(cache); }

	public void setImageCache(FragmentManager fragmentManager, ImageCache cache) { addImageCache(cache); }

	public void setCacheConfig(ImageCache cache) { addImageCache(cache); }

	/**
	 * Opens the cache again, e.g. after {@link #closeCache()}.
	 */
	public void init() { if (this.imageCache != null) this.imageCache.open(); }

	public void initCache() { init(); }

	public void start() { init(); }

	public void prepare() { init(); }

	public void setLoadingImage(int resId) { this.loadingBitmap = BitmapFactory.decodeResource(this.resources, resId); }

	public void setLoadingImage() { this.loadingBitmap = null; }

	public void setPlaceholder(int resId) { setLoadingImage(resId); }

	/**
	 * While paused (e.g. during a fling), started loads wait before touching disk or network.
	 */
	public void setPauseWork(boolean pause) {
		synchronized (this.pauseLock) {
			this.pauseWork = pause;
			if (!pause) this.pauseLock.notifyAll();
		}
	}

	public void setPaused(boolean pause) { setPauseWork(pause); }

	public void setScrolling(boolean pause) { setPauseWork(pause); }

	/**
	 * While set, running loads end without loading or showing anything.
	 */
	public void setExitTasksEarly(boolean exit) {
		this.exitTasksEarly = exit;
		setPauseWork(false);
	}

	public void setTasksStopped(boolean exit) { setExitTasksEarly(exit); }

	public void loadImage(String url, ImageView imageView) { loadImage(url, imageView, null); }

	public void display(String url, ImageView imageView) { loadImage(url, imageView, null); }

	public void displayImage(String url, ImageView imageView) { loadImage(url, imageView, null); }

	/**
	 * Shows the image of url in imageView: at once from memory, else the loading image until a
	 * background load ends. The indicator, if any, hears the progress, 100 at the end or -1.
	 */
	public void loadImage(String url, ImageView imageView, LoadingIndicatorView indicator) {
		if (url == null) return;
		Bitmap bitmap = this.imageCache == null ? null : this.imageCache.getFromMemory(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			if (indicator != null) indicator.onProgressChanged(100);
		} else if (cancelPotentialWork(url, imageView)) {
			LoadTask task = new LoadTask(url, imageView, indicator);
			imageView.setImageDrawable(new AsyncDrawable(this.resources, this.loadingBitmap, task));
			this.tasks.add(task);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * @return the image of url from memory or disk, or null if it was not loaded
	 */
	public Bitmap getBitmap(String url) {
		if (this.imageCache == null) return null;
		Bitmap bitmap = this.imageCache.getFromMemory(url);
		if (bitmap == null) {
			bitmap = decode(read(this.imageCache.diskFile(url)));
			if (bitmap != null) this.imageCache.putInMemory(url, bitmap);
		}
		return bitmap;
	}

	public void flushCache() { if (this.imageCache != null) this.imageCache.flush(); }

	public void flush() { flushCache(); }

	public void closeCache() { if (this.imageCache != null) this.imageCache.close(); }

	public void close() { closeCache(); }

	public void release() { closeCache(); }

	public void destroy() { closeCache(); }

	public void clearCache() { if (this.imageCache != null) this.imageCache.clear(); }

	/**
	 * Cancels every load of this loader that has not ended.
	 */
	public void cancelPending() {
		for (LoadTask task : new ArrayList<LoadTask>(this.tasks)) task.cancel(true);
		this.tasks.clear();
	}

	/**
	 * Cancels the load that is running for imageView, if any.
	 */
	public static void cancelWork(ImageView imageView) {
		LoadTask task = taskOf(imageView);
		if (task != null) task.cancel(true);
	}

	/**
	 * @return false if imageView is already loading url; else cancels its other load, true
	 */
	private static boolean cancelPotentialWork(String url, ImageView imageView) {
		LoadTask task = taskOf(imageView);
		if (task != null) {
			if (url.equals(task.url)) return false;
			task.cancel(true);
		}
		return true;
	}

	private static LoadTask taskOf(ImageView imageView) {
		Drawable drawable = imageView == null ? null : imageView.getDrawable();
		return drawable instanceof AsyncDrawable ? ((AsyncDrawable)drawable).task.get() : null;
	}

	private static byte[] read(File file) {
		if (!file.exists()) return null;
		try {
			return copy(new FileInputStream(file), -1, null);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Reads in to its end, telling task the percentage of length read (length &lt;= 0: unknown).
	 */
	private static byte[] copy(InputStream in, int length, LoadTask task) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
				if (task != null && length > 0) task.progress(out.size() * 100 / length);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}

	/**
	 * Decodes data, sampled down by powers of two while both sides stay at least imageSize.
	 */
	private Bitmap decode(byte[] data) {
		if (data == null) return null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int sample = 1;
		while (this.imageSize > 0 && options.outWidth / (sample * 2) >= this.imageSize && options.outHeight / (sample * 2) >= this.imageSize) sample *= 2;
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	/**
	 * Placeholder drawable that remembers the load running for its ImageView.
	 */
	private static final class AsyncDrawable extends BitmapDrawable {
		final WeakReference<LoadTask> task;

		AsyncDrawable(Resources resources, Bitmap bitmap, LoadTask task) {
			super(resources, bitmap);
			this.task = new WeakReference<LoadTask>(task);
		}
	}

	/**
	 * One image load: disk file, else download (stored as the disk file), then decode.
	 */
	private final class LoadTask extends AsyncTask<Object, Integer, Bitmap> {
		final String url;

		private final WeakReference<ImageView> view;

		private final LoadingIndicatorView indicator;

		LoadTask(String url, ImageView imageView, LoadingIndicatorView indicator) {
			this.url = url;
			this.view = new WeakReference<ImageView>(imageView);
			this.indicator = indicator;
		}

		void progress(int percent) { if (this.indicator != null) publishProgress(percent); }

		/**
		 * @return the ImageView while it still shows this load, else null
		 */
		private ImageView attachedView() {
			ImageView imageView = this.view.get();
			return taskOf(imageView) == this ? imageView : null;
		}

		private boolean stopped() { return isCancelled() || ImageLoader.this.exitTasksEarly || attachedView() == null; }

		@Override
		protected Bitmap doInBackground(Object... params) {
			synchronized (ImageLoader.this.pauseLock) {
				while (ImageLoader.this.pauseWork && !isCancelled()) {
					try {
						ImageLoader.this.pauseLock.wait();
					} catch (InterruptedException e) {
						return null;
					}
				}
			}
			ImageCache cache = ImageLoader.this.imageCache;
			byte[] data = null;
			if (cache != null && !stopped()) data = read(cache.diskFile(this.url));
			if (data == null && !stopped()) {
				try {
					HttpURLConnection conn = (HttpURLConnection)new URL(this.url).openConnection();
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) data = copy(conn.getInputStream(), conn.getContentLength(), this);
					conn.disconnect();
					if (data != null && cache != null) {
						cache.diskCacheDir.mkdirs();
						OutputStream out = new FileOutputStream(cache.diskFile(this.url));
						try {
							out.write(data);
						} finally {
							out.close();
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			Bitmap bitmap = decode(data);
			if (bitmap != null && cache != null) cache.putInMemory(this.url, bitmap);
			return bitmap;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			if (attachedView() != null) this.indicator.onProgressChanged(values[0]);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			ImageLoader.this.tasks.remove(this);
			if (ImageLoader.this.exitTasksEarly) return;
			ImageView imageView = attachedView();
			if (imageView == null) return;
			if (bitmap != null) imageView.setImageBitmap(bitmap);
			if (this.indicator != null) this.indicator.onProgressChanged(bitmap != null ? 100 : -1);
		}

		@Override
		protected void onCancelled(Bitmap bitmap) {
			ImageLoader.this.tasks.remove(this);
		}
	}
}
