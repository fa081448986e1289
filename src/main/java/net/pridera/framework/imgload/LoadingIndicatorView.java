package net.pridera.framework.imgload;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * View told of the download progress of one image by {@link ImageLoader}.
 */
public abstract class LoadingIndicatorView extends LinearLayout {

	public LoadingIndicatorView(Context context) { super(context); }

	public LoadingIndicatorView(Context context, AttributeSet attrs) { super(context, attrs); }

	/**
	 * @param progress 0 to 100 while loading and at completion, -1 when loading failed
	 */
	public abstract void onProgressChanged(int progress);
}
