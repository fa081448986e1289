package net.pridera.framework.imgload;

import android.content.Context;

/**
 * Another name under which callers create an {@link ImageCache}.
 */
public class ImageCacheParams extends ImageCache {

	public ImageCacheParams(Context context, String uniqueName) { super(context, uniqueName); }
}
