// Stand-in for the Baidu Map SDK 1.x ItemizedOverlay: draws its marker at each item; a tap on a
// marker goes to onTap(index), a tap beside all markers clears the focus.
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	public interface OnFocusChangeListener {
		void onFocusChanged(ItemizedOverlay overlay, OverlayItem newFocus);
	}

	private final Drawable marker;
	private final List<Item> items = new ArrayList<Item>();
	private Item focus;
	private OnFocusChangeListener focusListener;

	public ItemizedOverlay(Drawable defaultMarker) {
		this.marker = defaultMarker;
	}

	/** Sets the bounds so that the drawable's bottom centre sits on the point. */
	public static Drawable boundCenterBottom(Drawable drawable) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		drawable.setBounds(-width / 2, -height, width - width / 2, 0);
		return drawable;
	}

	protected abstract Item createItem(int index);

	public abstract int size();

	protected final void populate() {
		this.items.clear();
		for (int i = 0, n = size(); i < n; i++) {
			this.items.add(createItem(i));
		}
	}

	public final Item getItem(int index) {
		return this.items.get(index);
	}

	public void setFocus(Item item) {
		if (item != this.focus) {
			this.focus = item;
			if (this.focusListener != null) {
				this.focusListener.onFocusChanged(this, item);
			}
		}
	}

	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		this.focusListener = listener;
	}

	protected boolean onTap(int index) {
		return false;
	}

	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		Projection projection = mapView.getProjection();
		Point tap = projection.toPixels(point, null);
		Rect bounds = this.marker.getBounds();
		for (int i = 0; i < this.items.size(); i++) {
			Point at = projection.toPixels(this.items.get(i).getPoint(), null);
			if (bounds.contains(tap.x - at.x, tap.y - at.y)) {
				return onTap(i);
			}
		}
		setFocus(null);
		return false;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Projection projection = mapView.getProjection();
		for (int i = this.items.size() - 1; i >= 0; i--) {
			Point at = projection.toPixels(this.items.get(i).getPoint(), null);
			canvas.save();
			canvas.translate(at.x, at.y);
			this.marker.draw(canvas);
			canvas.restore();
		}
	}
}
