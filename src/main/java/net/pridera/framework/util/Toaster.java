/*
 * Keeps a context and shows short toasts with it; showToast is the same as show.
 */
package net.pridera.framework.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts from one context.
 */
public final class Toaster {

	private final Context context;

	public Toaster(Context context) { this.context = context; }

	/**
	 * Toast.makeText needs a thread with a Looper, usually the main thread.
	 */
	public final void show(String text) { Toast.makeText(this.context, text, Toast.LENGTH_SHORT).show(); }

	public final void showToast(String text) { show(text); }
}
