// Stand-in for the Baidu Map SDK 1.x MapView: draws no tiles; keeps a centre and zoom, draws its
// overlays, places child views at their GeoPoint (or within the view when they have none) by their
// alignment, and passes touches to the overlays, a tap as onTap(GeoPoint) from top to bottom.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ZoomControls;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}

	GeoPoint centre = new GeoPoint(0, 0);
	int zoom = 12;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);
	private ZoomControls zoomControls;
	private float downX;
	private float downY;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return this.controller;
	}

	public Projection getProjection() {
		return this.projection;
	}

	public List<Overlay> getOverlays() {
		return this.overlays;
	}

	public void setBuiltInZoomControls(boolean on) {
		if (on && this.zoomControls == null) {
			this.zoomControls = new ZoomControls(getContext());
			this.zoomControls.setOnZoomInClickListener(new OnClickListener() {
				public void onClick(View v) {
					MapView.this.controller.setZoom(MapView.this.zoom + 1);
				}
			});
			this.zoomControls.setOnZoomOutClickListener(new OnClickListener() {
				public void onClick(View v) {
					MapView.this.controller.setZoom(MapView.this.zoom - 1);
				}
			});
			addView(this.zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null,
					Gravity.BOTTOM | Gravity.RIGHT));
		}
		if (this.zoomControls != null) {
			this.zoomControls.setVisibility(on ? VISIBLE : GONE);
		}
	}

	/** Zooming happens at once here, so overlays are always drawn. */
	public void setDrawOverlayWhenZooming(boolean on) {
	}

	void moved() {
		requestLayout();
		invalidate();
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, Gravity.TOP | Gravity.LEFT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p.width, p.height, null, Gravity.TOP | Gravity.LEFT);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		measureChildren(widthSpec, heightSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Rect out = new Rect();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams p = (LayoutParams) child.getLayoutParams();
			Rect box = new Rect(0, 0, r - l, b - t);
			if (p.point != null) {
				Point at = this.projection.toPixels(p.point, null);
				box.set(at.x, at.y, at.x, at.y);
			}
			Gravity.apply(p.alignment, child.getMeasuredWidth(), child.getMeasuredHeight(), box, out);
			child.layout(out.left, out.top, out.right, out.bottom);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (int i = 0; i < this.overlays.size(); i++) {
			this.overlays.get(i).draw(canvas, this, false);
		}
		super.dispatchDraw(canvas);
	}

	/**
	 * Only taps act here: a drag moves neither the centre nor the zoom, whereas the Baidu MapView
	 * pans under a drag.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		for (int i = this.overlays.size() - 1; i >= 0; i--) {
			if (this.overlays.get(i).onTouchEvent(event, this)) {
				return true;
			}
		}
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			this.downX = event.getX();
			this.downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (Math.abs(event.getX() - this.downX) <= slop && Math.abs(event.getY() - this.downY) <= slop) {
				GeoPoint point = this.projection.fromPixels((int) event.getX(), (int) event.getY());
				for (int i = this.overlays.size() - 1; i >= 0; i--) {
					if (this.overlays.get(i).onTap(point, this)) {
						break;
					}
				}
				invalidate();
			}
		}
		return true;
	}
}
