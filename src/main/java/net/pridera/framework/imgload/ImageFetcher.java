package net.pridera.framework.imgload;

import android.content.Context;

/**
 * Another name under which callers create an {@link ImageLoader}.
 */
public class ImageFetcher extends ImageLoader {

	public ImageFetcher(Context context, int imageSize) { super(context, imageSize); }
}
