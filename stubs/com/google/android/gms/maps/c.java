// Stand-in for Google Maps' obfuscated GoogleMap. It draws no tiles: its view (Surface) draws the
// markers and polylines at their Web-Mercator pixels. A tap on a marker goes to the marker listener;
// unless that returns true, the marker's info window (from the adapter) opens above it and the map
// centres on it; a tap on the open window goes to the info-window listener; a tap elsewhere closes it.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class c {
	private static final int PIN = 24;
	private final Context context;
	private final List<com.google.android.gms.maps.model.i> markers = new ArrayList<com.google.android.gms.maps.model.i>();
	private final List<PolylineOptions> lines = new ArrayList<PolylineOptions>();
	private final UiSettings settings = new UiSettings();
	private g windowAdapter;
	private h windowListener;
	private i markerListener;
	private LatLng centre = new LatLng(0, 0);
	private double zoom = 2;
	private int nextId;
	private com.google.android.gms.maps.model.i shown;
	private View window;
	private Surface surface;
	private boolean myLocationOn;
	private Location myLocation;
	private final android.location.LocationListener relay = new android.location.LocationListener() {
		public void onLocationChanged(Location location) {
			c.this.myLocation = location;
		}
	};

	c(Context context) {
		this.context = context;
	}

	/** A setup call whose argument the obfuscated build folded away; nothing here it could set. */
	public void c() {
	}

	/** setMyLocationEnabled(true): e() then gives the latest fix of Android's LocationManager. */
	public void d() {
		if (this.myLocationOn) {
			return;
		}
		// Only the fix is tracked here; no location dot or my-location button is drawn, though
		// Google Maps shows both once this layer is on.
		this.myLocationOn = true;
		LocationManager manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			if (manager.getAllProviders().contains(provider)) {
				Location last = manager.getLastKnownLocation(provider);
				if (last != null && (this.myLocation == null || last.getTime() > this.myLocation.getTime())) {
					this.myLocation = last;
				}
				manager.requestLocationUpdates(provider, 1000L, 0f, this.relay, Looper.getMainLooper());
			}
		}
	}

	public Location e() {
		return this.myLocation;
	}

	public UiSettings f() {
		return this.settings;
	}

	public void b() {
		this.markers.clear();
		this.lines.clear();
		hideWindow();
		redraw();
	}

	public void a(g adapter) {
		this.windowAdapter = adapter;
	}

	public void a(h listener) {
		this.windowListener = listener;
	}

	public void a(com.google.android.gms.maps.i listener) {
		this.markerListener = listener;
	}

	public com.google.android.gms.maps.model.i a(MarkerOptions options) {
		com.google.android.gms.maps.model.i marker = new com.google.android.gms.maps.model.i("m" + this.nextId++, options);
		this.markers.add(marker);
		redraw();
		return marker;
	}

	public void a(PolylineOptions options) {
		this.lines.add(options);
		redraw();
	}

	/** Centres the bounds and takes the largest zoom (2 to 21) at which they fit the view. */
	public void a(CameraUpdate update) {
		LatLngBounds bounds = update.bounds;
		double west = x(bounds.southwest.c), east = x(bounds.northeast.c);
		double north = y(bounds.northeast.b), south = y(bounds.southwest.b);
		// Until the surface has been laid out, width and height are 0, so both logarithms are
		// negative infinity and the zoom falls to 2; Google Maps instead throws an
		// IllegalStateException for a bounds update made before the map's layout.
		int width = this.surface == null ? 0 : this.surface.getWidth();
		int height = this.surface == null ? 0 : this.surface.getHeight();
		double fit = Math.min(Math.log(width / (Math.max(east - west, 1E-9) * 256)),
				Math.log(height / (Math.max(south - north, 1E-9) * 256))) / Math.log(2);
		this.zoom = Math.max(2, Math.min(21, fit));
		this.centre = new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - (north + south))))),
				(west + east) / 2 * 360 - 180);
		redraw();
	}

	void release() {
		((LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this.relay);
		this.myLocationOn = false;
	}

	private static double x(double longitude) {
		return (longitude + 180) / 360;
	}

	private static double y(double latitude) {
		double sin = Math.sin(Math.toRadians(latitude));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	private Point toPixels(LatLng point) {
		double world = 256 * Math.pow(2, this.zoom);
		return new Point((int) Math.round((x(point.c) - x(this.centre.c)) * world + this.surface.getWidth() / 2.0),
				(int) Math.round((y(point.b) - y(this.centre.b)) * world + this.surface.getHeight() / 2.0));
	}

	private void redraw() {
		if (this.surface != null) {
			this.surface.requestLayout();
			this.surface.invalidate();
		}
	}

	private void hideWindow() {
		if (this.window != null && this.surface != null) {
			this.surface.removeView(this.window);
		}
		this.window = null;
		this.shown = null;
	}

	private void tap(int px, int py) {
		if (this.window != null && px >= this.window.getLeft() && px < this.window.getRight()
				&& py >= this.window.getTop() && py < this.window.getBottom()) {
			if (this.windowListener != null) {
				this.windowListener.a(this.shown);
			}
			return;
		}
		for (int k = this.markers.size() - 1; k >= 0; k--) {
			com.google.android.gms.maps.model.i marker = this.markers.get(k);
			Point at = toPixels(marker.b());
			if (Math.abs(px - at.x) <= PIN / 2 && py <= at.y && py >= at.y - PIN) {
				if (this.markerListener == null || !this.markerListener.b(marker)) {
					showWindow(marker);
					this.centre = marker.b();
					redraw();
				}
				return;
			}
		}
		hideWindow();
	}

	/** Without an adapter, or when it gives no view, no window opens. */
	private void showWindow(com.google.android.gms.maps.model.i marker) {
		hideWindow();
		// When this opens no window, Google Maps would show its default window with the marker's
		// title and snippet instead.
		View view = this.windowAdapter == null ? null : this.windowAdapter.a(marker);
		if (view == null && this.windowAdapter != null) {
			view = this.windowAdapter.b(marker);
		}
		if (view != null) {
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			this.surface.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			this.window = view;
			this.shown = marker;
		}
	}

	/** Stand-in for the obfuscated UiSettings; a() is a setting whose argument was folded away. */
	public static final class UiSettings {
		public void a() {
		}
	}

	static final class Surface extends ViewGroup {
		private final c map;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private float downX;
		private float downY;

		Surface(Context context, c map) {
			super(context);
			this.map = map;
			map.surface = this;
		}

		@Override
		protected void onMeasure(int widthSpec, int heightSpec) {
			measureChildren(widthSpec, heightSpec);
			setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
					getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			View window = this.map.window;
			if (window != null) {
				Point at = this.map.toPixels(this.map.shown.b());
				int left = at.x - window.getMeasuredWidth() / 2;
				int bottom = at.y - PIN;
				window.layout(left, bottom - window.getMeasuredHeight(), left + window.getMeasuredWidth(), bottom);
			}
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			// Every line is drawn black and 10 px wide, the PolylineOptions defaults; unlike
			// Google Maps, a colour or width set on the options is not used here.
			this.paint.setStyle(Paint.Style.STROKE);
			this.paint.setStrokeWidth(10);
			this.paint.setColor(Color.BLACK);
			for (PolylineOptions line : this.map.lines) {
				Path path = new Path();
				List<LatLng> points = line.getPoints();
				for (int k = 0; k < points.size(); k++) {
					Point at = this.map.toPixels(points.get(k));
					if (k == 0) {
						path.moveTo(at.x, at.y);
					} else {
						path.lineTo(at.x, at.y);
					}
				}
				canvas.drawPath(path, this.paint);
			}
			this.paint.setStyle(Paint.Style.FILL);
			for (com.google.android.gms.maps.model.i marker : this.map.markers) {
				Point at = this.map.toPixels(marker.b());
				this.paint.setColor(marker.color());
				canvas.drawCircle(at.x, at.y - PIN / 2, PIN / 2, this.paint);
			}
			super.dispatchDraw(canvas);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent event) {
			return true;
		}

		/**
		 * Only taps act here: drags and pinches move neither the centre nor the zoom, whereas
		 * Google Maps pans and zooms on them.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				this.downX = event.getX();
				this.downY = event.getY();
			} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
				int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
				if (Math.abs(event.getX() - this.downX) <= slop && Math.abs(event.getY() - this.downY) <= slop) {
					this.map.tap((int) event.getX(), (int) event.getY());
					invalidate();
				}
			}
			return true;
		}
	}
}
