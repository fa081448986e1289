/*
 * Shared Baidu map screen. onCreate inflates the layout, binds the route button, the progress
 * overlay, the pager controls and the map view, and adds a hidden popup view to the map. The
 * paging methods keep currentPage and pageItemCount in step, so the pager label matches the
 * markers on screen. showItems rebuilds the overlay list with the own-position overlay first. In
 * route mode, startRoute takes the popup's point as the target and reloadData starts a walking
 * search, with RouteSearchCallback set on the application object to receive it.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.VeloApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Baidu twin of MapGoogleBaseActivity: subclasses call configure after super.onCreate, then pass
 * items through resetPages, showPrevPage, appendPage or showItems. A tapped marker shows popView;
 * in route mode it also shows the route button, which asks for a walking route to it.
 */
public abstract class MapBaiduBaseActivity extends MapActivity {

	MapView mapView;
	View popView;
	ArrayList items;
	boolean popupClickable = false;
	boolean routeMode = false;
	View progressView;
	ItemClickListener pageCallback;
	Button routeButton;
	/**
	 * Stays -1 until showItems runs; removeItemAt ignores out-of-range indexes, so -1 does nothing
	 * there.
	 */
	int routeOverlayIndex = -1;
	private GeoPoint routeTarget;
	private MyLocationOverlay locationOverlay;
	private boolean pagerVisible = false;
	private int currentPage;
	/**
	 * Used only to compute the label range; it does not limit how many items showItems draws.
	 */
	private int pageSize = 15;
	private int pageItemCount = 0;
	private View pagerLayout;
	private Button prevButton;
	private Button nextButton;
	private TextView pageText;

	protected abstract void onListReady();

	protected abstract void onListRefresh();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_baidu);
		super.initMapActivity(((VeloApplication) getApplication()).mBMapMan);
		routeButton = (Button) findViewById(R.id.comm_btn_right);
		routeButton.setBackgroundResource(R.drawable.btn_daohang_bg);
		routeButton.setOnClickListener(new NetworkCheckClickListener(this));
		progressView = findViewById(R.id.layout_progress);
		progressView.setOnTouchListener(new TouchDismissListener(this));
		progressView.setVisibility(View.GONE);

		pageText = (TextView) findViewById(R.id.tv_page);
		pagerLayout = findViewById(R.id.layout_pager);
		prevButton = (Button) findViewById(R.id.btn_page_pre);
		prevButton.setOnClickListener(new ShowOverlayClickListener(this));
		nextButton = (Button) findViewById(R.id.btn_page_next);
		nextButton.setOnClickListener(new ShowPanelClickListener(this));

		mapView = (MapView) findViewById(R.id.bmapView);
		mapView.setBuiltInZoomControls(true);
		popView = getLayoutInflater().inflate(R.layout.map_popview, null);
		// -2 by -2 makes the popup wrap its content. It starts hidden and has no map point.
		mapView.addView(popView, new MapView.LayoutParams(-2, -2, null, MapView.LayoutParams.BOTTOM_CENTER));
		popView.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		// The location overlay exists only after configure has asked for it, hence the null
		// checks. Location updates run only between onResume and onPause.
		if (locationOverlay != null) {
			locationOverlay.enableMyLocation();
		}
		// onCreate never sets the pager layout's visibility; it is shown here once configure has
		// turned the pager on.
		if (pagerVisible) {
			pagerLayout.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (locationOverlay != null) {
			locationOverlay.disableMyLocation();
		}
		super.onPause();
	}

	private void updatePageText() {
		if (pagerVisible) {
			// Example: page 3 with pageSize 15 and 7 items gives rangeStart 31 and rangeEnd 37,
			// shown as 31-37. A single item shows just its number.
			int rangeStart = (currentPage - 1) * pageSize + 1;
			int rangeEnd = rangeStart + pageItemCount - 1;
			pageText.setText(rangeStart != rangeEnd ? "第" + rangeStart + "-" + rangeEnd + "条" : "第" + rangeStart + "条");
		}
	}

	protected final void showItems(ArrayList list) {
		items = list;
		List overlays = mapView.getOverlays();
		// Clearing also drops any route overlay. The own-position overlay is added back before the
		// markers.
		overlays.clear();
		if (locationOverlay != null) {
			overlays.add(locationOverlay);
		}
		MerchantItemOverlay overlay = new MerchantItemOverlay(this, getResources().getDrawable(R.drawable.mark), this, list);
		overlay.setOnFocusChangeListener(new OverlayFocusListener(this));
		overlays.add(overlay);
		// A driving route replaces the overlay in the slot after the markers.
		routeOverlayIndex = overlays.size();
		popView.setVisibility(View.GONE);
		if (list != null && list.size() != 0) {
			GeoItem first = (GeoItem) list.get(0);
			// GeoPoint takes integer microdegrees, so degrees are scaled by 1E6: 31.2 becomes
			// 31200000, and the int cast truncates anything past six decimal places.
			mapView.getController().animateTo(new GeoPoint((int) (first.latitude * 1E6), (int) (first.longitude * 1E6)));
		}
		mapView.invalidate();
		progressView.setVisibility(View.GONE);
	}

	protected final void showMessage(String message) {
		progressView.setVisibility(View.GONE);
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	protected final void resetPages(ArrayList list) {
		// All three paging methods ignore null or empty lists, so the page counter and the markers
		// stay as they were.
		if (list != null && list.size() != 0) {
			pageItemCount = list.size();
			currentPage = 1;
			updatePageText();
			showItems(list);
		}
	}

	protected final void showPrevPage(ArrayList list) {
		if (list != null && list.size() != 0) {
			pageItemCount = list.size();
			// On page 1 nothing is drawn or relabeled, but pageItemCount already holds the new
			// size.
			if (currentPage > 1) {
				currentPage--;
				updatePageText();
				showItems(list);
			}
		}
	}

	protected final void appendPage(ArrayList list) {
		if (list != null && list.size() != 0) {
			pageItemCount = list.size();
			currentPage++;
			updatePageText();
			showItems(list);
		}
	}

	protected final void setPrevEnabled(boolean enabled) {
		// Only clickability changes; the buttons stay visible.
		prevButton.setClickable(enabled);
	}

	protected final void setNextEnabled(boolean enabled) {
		nextButton.setClickable(enabled);
	}

	protected final void configure(boolean pagerVisible, boolean resumeMap, boolean popupClickable, boolean routeMode) {
		this.pagerVisible = pagerVisible;
		this.popupClickable = popupClickable;
		this.routeMode = routeMode;
		// As on Google, routing screens always show the own position.
		if ((resumeMap || routeMode) && locationOverlay == null) {
			locationOverlay = new MyLocationOverlay(this, mapView);
			mapView.getOverlays().add(locationOverlay);
		}
	}

	protected final void setPageCallback(ItemClickListener callback) {
		pageCallback = callback;
	}

	/** Asks for a walking route from the located position to the marker tapped last. */
	void reloadData() {
		String lat = AppStatusPrefs.getLocalLat();
		String lon = AppStatusPrefs.getLocalLon();
		// Needs a tapped target and non-empty stored coordinates. lat and lon must not be null,
		// since length is called on them.
		if (routeMode && routeTarget != null && lat.length() != 0 && lon.length() != 0) {
			MKPlanNode start = new MKPlanNode();
			start.pt = new GeoPoint((int) (Double.parseDouble(lat) * 1E6), (int) (Double.parseDouble(lon) * 1E6));
			MKPlanNode end = new MKPlanNode();
			end.pt = routeTarget;
			VeloApplication app = (VeloApplication) getApplication();
			// The route callback is set on the application before the search starts. Start and end
			// both use the local city name.
			app.routeResultListener = new RouteSearchCallback(this);
			String city = AppStatusPrefs.getLocalCityName();
			app.getSearch().walkingSearch(city, start, city, end);
		}
	}

	static void removeItemAt(List overlays, int index) {
		// Out-of-range indexes, including -1, are ignored instead of throwing.
		if (index >= 0 && index < overlays.size()) {
			overlays.remove(index);
		}
	}

	// The tapped marker becomes the route's end; the popup was just placed on it.
	static void startRoute(MapBaiduBaseActivity activity) {
		// Reads the point from the popup's layout params, so the popup must already sit on the
		// marker when this runs.
		activity.routeTarget = ((MapView.LayoutParams) activity.popView.getLayoutParams()).point;
		activity.routeButton.setVisibility(View.VISIBLE);
	}
}
