/*
 * Builds Baidu map markers from GeoItem data, and all of them share one popup view owned by
 * MapBaiduBaseActivity. The base overlay reads markers back through size() and createItem(int). A
 * marker tap moves popView onto that marker and fills it. A tap anywhere else hides it.
 */
package com.sy.life.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay that turns GeoItem entries into map markers and shows activity.popView above the tapped
 * marker.
 */
final class MerchantItemOverlay extends ItemizedOverlay {
	/**
	 * Raw list of OverlayItem, filled only in the constructor; its order defines the index passed
	 * to onTap and PopupClickListener.
	 */
	public List items = new ArrayList();
	final MapBaiduBaseActivity activity;
	private Drawable marker;
	private Context context;

	public MerchantItemOverlay(MapBaiduBaseActivity parent, Drawable marker, Context context, ArrayList<GeoItem> data) {
		super(boundCenterBottom(marker));
		this.activity = parent;
		this.marker = marker;

		this.context = context;

		if (data != null && data.size() != 0) {
			for (int i = 0; i < data.size(); ++i) {
				GeoItem redirect = data.get(i);
				// GeoPoint takes integer microdegrees: latitude 31.5 becomes 31500000, and the int
				// cast drops anything past six decimals.
				GeoPoint point = new GeoPoint(((int) (redirect.latitude * 1E6)),
						((int) (redirect.longitude * 1E6)));

				items.add(new OverlayItem(point, redirect.title, redirect.snippet));

			}
			// populate is skipped for null or empty data, which leaves the overlay without
			// markers.
			this.populate();
		}

	}

	protected final OverlayItem createItem(int i) {
		return (OverlayItem) items.get(i);
	}

	public final void draw(Canvas canvas, MapView mapview, boolean flag) {
		if (items.size() != 0) {
			super.draw(canvas, mapview, flag);
			boundCenterBottom(marker);
		}
	}

	/**
	 * Returns true when marker i was handled, false when items holds null at i.
	 */
	protected final boolean onTap(int i) {
		boolean flag;
		if (items != null && items.get(i) != null) {
			OverlayItem item = (OverlayItem) items.get(i);
			setFocus(item);
			GeoPoint point = item.getPoint();
			// 81 = 底部居中
			this.activity.mapView.updateViewLayout(
					activity.popView, new MapView.LayoutParams(-2, -2, point,
							81));
			// Bottom padding of the marker height plus 2 lifts the popup above the marker image
			// instead of covering it.
			activity.popView.setPadding(0, 0, 0,
					marker.getIntrinsicHeight() + 2);
			// Popup text is read from activity.items at the same index i, so that list must keep
			// the order of the constructor's data.
			if (this.activity.items != null
					&& this.activity.items.get(i) != null) {
				GeoItem redirect = (GeoItem) this.activity.items
						.get(i);
				// Title and content views are shown with their text when non-empty, hidden otherwise.
				if (!TextUtils.isEmpty(redirect.title)) {
					TextView tvtitle = (TextView) activity.popView
							.findViewById(R.id.tvTitle);
					tvtitle.setText("[" + redirect.title + "]");
					tvtitle.setVisibility(View.VISIBLE);
				} else {
					activity.popView.findViewById(R.id.tvTitle).setVisibility(
							View.GONE);
				}
				if (!TextUtils.isEmpty(redirect.snippet)) {
					TextView tvcontent = (TextView) activity.popView
							.findViewById(R.id.tvContent);
					tvcontent.setText(redirect.snippet);
					tvcontent.setVisibility(View.VISIBLE);
				} else {
					activity.popView.findViewById(R.id.tvContent).setVisibility(
							View.GONE);
				}
				// ivRoad is shown and clicks are forwarded with this marker's index only when
				// popupClickable is set.
				if (this.activity.popupClickable) {
					activity.popView.findViewById(R.id.ivRoad).setVisibility(
							View.VISIBLE);
					activity.popView.findViewById(R.id.layoutPopview)
							.setOnClickListener(new PopupClickListener(this, i));
				}
				activity.popView.setVisibility(View.VISIBLE);
			}
			if (this.activity.routeMode) {
				this.activity.startRoute(this.activity);
			}
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * Every map tap hides the popup before the base overlay handles it.
	 */
	public final boolean onTap(GeoPoint geopoint, MapView mapview) {
		activity.popView.setVisibility(View.GONE);
		return super.onTap(geopoint, mapview);
	}

	public final int size() {
		return items.size();
	}
}
