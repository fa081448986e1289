package net.pridera.framework.imgload;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import net.pridera.framework.util.DigestUtils;

/**
 * Two-level image cache: decoded bitmaps in memory (a share of the heap) and the downloaded
 * image files in a named folder of the application's cache directory. Its constructor and
 * memory share are the cache parameters an {@link ImageLoader} is given.
 */
public class ImageCache {

	private static final int DEFAULT_MEM_CACHE_KB = 5 * 1024;

	private static final long DISK_CACHE_SIZE = 10 * 1024 * 1024;

	final File diskCacheDir;

	private int memCacheKb = DEFAULT_MEM_CACHE_KB;

	private LruCache<String, Bitmap> memoryCache;

	public ImageCache(Context context, String uniqueName) {
		File base = context.getExternalCacheDir();
		if (base == null) base = context.getCacheDir();
		this.diskCacheDir = new File(base, uniqueName);
	}

	/**
	 * Sets the memory cache to the given fraction of the maximum heap.
	 */
	public void setMemCacheSizePercent(Context context, float percent) {
		this.memCacheKb = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
	}

	public void setMemoryCachePercent(Context context, float percent) { setMemCacheSizePercent(context, percent); }

	public void setMemoryCacheRatio(Context context, float percent) { setMemCacheSizePercent(context, percent); }

	/**
	 * Creates the memory cache and the disk folder unless they are open already.
	 */
	synchronized void open() {
		if (this.memoryCache == null) {
			this.memoryCache = new LruCache<String, Bitmap>(this.memCacheKb) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					return Math.max(1, bitmap.getByteCount() / 1024);
				}
			};
		}
		this.diskCacheDir.mkdirs();
	}

	synchronized Bitmap getFromMemory(String url) {
		return this.memoryCache == null ? null : this.memoryCache.get(url);
	}

	synchronized void putInMemory(String url, Bitmap bitmap) {
		if (this.memoryCache != null) this.memoryCache.put(url, bitmap);
	}

	/**
	 * The file that holds (or will hold) the downloaded image of url.
	 */
	File diskFile(String url) {
		return new File(this.diskCacheDir, DigestUtils.digest(url));
	}

	/**
	 * Deletes the oldest files until the disk folder fits its size limit.
	 */
	public synchronized void flush() {
		File[] files = this.diskCacheDir.listFiles();
		if (files == null) return;
		Arrays.sort(files, new Comparator<File>() {
			public int compare(File a, File b) { return Long.compare(b.lastModified(), a.lastModified()); }
		});
		long size = 0;
		for (File file : files) {
			size += file.length();
			if (size > DISK_CACHE_SIZE) file.delete();
		}
	}

	/**
	 * Empties both levels.
	 */
	public synchronized void clear() {
		if (this.memoryCache != null) this.memoryCache.evictAll();
		File[] files = this.diskCacheDir.listFiles();
		if (files != null) for (File file : files) file.delete();
	}

	/**
	 * Drops the memory level; files stay on disk. {@link #open()} starts it again.
	 */
	public synchronized void close() {
		if (this.memoryCache != null) this.memoryCache.evictAll();
		this.memoryCache = null;
	}
}
