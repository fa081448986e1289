/*
 * Waits for a view's global layout, then collects the given LatLng points into a LatLngBounds and
 * passes it to the activity's map. It unregisters itself before touching the map, so each
 * registration runs only once.
 */
package com.sy.life.activity;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

final class BoundsLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final MapGoogleBaseActivity activity;
	private final ArrayList points;
	private final View view;

	BoundsLayoutListener(MapGoogleBaseActivity parent, ArrayList points,
			View view) {
		super();
		this.activity = parent;
		this.points = points;
		this.view = view;
	}

	@SuppressWarnings("deprecation")
	public final void onGlobalLayout() {

		com.google.android.gms.maps.model.f builder = new com.google.android.gms.maps.model.f();

		// points is raw-typed and every element is cast to LatLng, so any other element type
		// throws ClassCastException.
		for (LatLng point : (ArrayList<LatLng>) points) {
			builder.a(point);
		}

		LatLngBounds bounds = builder.a();
		// removeOnGlobalLayoutListener exists only from Jelly Bean, so older releases need the
		// deprecated name.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		activity.map.a(com.google.android.gms.maps.b.a(bounds));
	}
}
