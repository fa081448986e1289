package net.pridera.framework.imgload;

import android.content.Context;

/**
 * Another name under which callers create an {@link ImageCache}.
 */
public class ImageCacheConfig extends ImageCache {

	public ImageCacheConfig(Context context, String uniqueName) { super(context, uniqueName); }
}
