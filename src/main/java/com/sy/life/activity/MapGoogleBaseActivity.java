/*
 * Base activity for Google map screens. It hosts the map fragment, turns lists of GeoItem into
 * markers, keeps a 15-item paging window with a range label, and can draw a route to the last
 * clicked marker. Subclasses call configure after super.onCreate to choose pager visibility, map
 * resume, click forwarding and directions. They then feed items through showFirstPage,
 * loadPreviousPage, loadNextPage or showMarkers. A marker tap is mapped back to its list index
 * through markerExtras and passed to the ItemClickListener given to setPageListener. For routes,
 * requestRoute starts a RouteCalculationTask on a new thread, fetchRoute queries the Google
 * Directions service and decodes its polyline, and drawRoute redraws the markers with a line
 * through the given points.
 */
package com.sy.life.activity;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.exception.TimeoutException;
import net.pridera.framework.http.HttpClient;
import net.pridera.framework.http.HttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class MapGoogleBaseActivity extends FragmentActivity implements
		com.google.android.gms.maps.h, com.google.android.gms.maps.i {

	/**
	 * Map handle taken from the gmapView fragment in onCreate; markers, polylines and the route
	 * origin all go through it.
	 */
	com.google.android.gms.maps.c map;
	/**
	 * Last list passed to showMarkers; drawRoute redraws from it, so a route can be drawn only
	 * after markers were shown.
	 */
	ArrayList markers;
	/**
	 * Maps each marker's key, marker.a(), to its item's index in markers; it is rebuilt on every
	 * showMarkers call and read by the click handler a.
	 */
	private HashMap markerExtras;
	private ItemClickListener pageListener;
	private boolean pagerVisible = false;
	/**
	 * One-based page number for the range label. It is private, so a subclass field with the same
	 * name is a separate value.
	 */
	private int currentPage;
	/**
	 * When true, onResume calls map.d(); configure forces it on whenever directions are enabled.
	 */
	private boolean resumeMap = false;
	boolean listenerEnabled = false;
	boolean directionsEnabled = false;
	private int pageSize = 15;
	private int pageItemCount = 0;
	private int rangeStart = 0;
	private int rangeEnd = 0;
	View progressLayout;
	Handler handler = new RouteMessageHandler(this);

	/**
	 * Coordinates of the most recently clicked marker, set in b and used by requestRoute as the
	 * route destination.
	 */
	Location markerLocation;
	private Button rightButton;
	private View pagerLayout;
	private Button prevButton;
	private Button nextButton;
	private TextView pageText;

	// Decodes an encoded polyline string into a list of LatLng points.
	private static ArrayList decodePolyline(String encoded) {
		ArrayList points = new ArrayList();
		int length = encoded.length();
		int index = 0;
		int lat = 0;
		int lng = 0;
		// Each point is two values in the encoded polyline format. Each character is offset by 63
		// and carries 5 data bits, and a chunk value of 32 or more means another chunk follows.
		while (index < length) {
			int shift = 0;
			int result = 0;
			int value;
			do {
				value = encoded.charAt(index++) - 63;
				result |= (value & 0x1F) << shift;
				shift += 5;
			} while (value >= 32);
			// Bit 0 is the sign: result 3 gives ~1 = -2, and result 4 gives 2. The delta is added
			// to the running latitude because each point after the first is stored as a
			// difference.
			lat += (result & 1) != 0 ? ~(result >> 1) : result >> 1;

			shift = 0;
			result = 0;
			do {
				value = encoded.charAt(index++) - 63;
				result |= (value & 0x1F) << shift;
				shift += 5;
			} while (value >= 32);
			lng += (result & 1) != 0 ? ~(result >> 1) : result >> 1;

			// Values are scaled by 100000, so a running value of 3985000 becomes 39.85.
			points.add(new LatLng(lat / 100000.0D, lng / 100000.0D));
		}
		return points;
	}

	/**
	 * Returns null rather than an empty list for null or empty input; showMarkers checks for that
	 * before registering the layout listener.
	 */
	private static ArrayList toLatLngs(ArrayList items) {
		if (items != null && items.size() != 0) {
			ArrayList pList = new ArrayList();
			for (Iterator iterator = items.iterator(); iterator
					.hasNext();) {
				GeoItem item = (GeoItem) iterator.next();
				pList.add(new LatLng(item.latitude, item.longitude));
			}
			return pList;
		}
		return null;

	}

	/**
	 * Runs only while the pager is visible. Example: page 2 with 15 items gives rangeStart 16 and
	 * rangeEnd 30, shown as 第16-30条; a page holding a single item shows only the start number.
	 */
	private void updatePageText() {
		if (pagerVisible) {
			rangeStart = (currentPage - 1) * pageSize + 1;
			rangeEnd = rangeStart + pageItemCount - 1;
			if (rangeStart == 0 || rangeEnd == 0) {
				pageText.setText("");
			} else {
				StringBuilder builder = new StringBuilder();
				builder.append("第");
				if (rangeStart != rangeEnd) {

					builder.append(rangeStart);
					builder.append("-");
					builder.append(rangeEnd);
					builder.append("条");
				} else {
					builder.append(rangeStart);
					builder.append("条");
				}
				pageText.setText(builder.toString());
			}
		}

	}

	/**
	 * Page-turn hooks left to subclasses, which either request a page from a service or slice a
	 * cached list.
	 */
	protected abstract void onPrevPage();

	protected abstract void onNextPage();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_google);
		rightButton = (Button) findViewById(R.id.comm_btn_right);
		rightButton.setBackgroundResource(R.drawable.btn_daohang_bg);
		rightButton
				.setOnClickListener(new WalkingRouteClickListener(this));
		progressLayout = findViewById(R.id.layout_progress);
		progressLayout.setOnTouchListener(new TouchHideListener(this));

		progressLayout.setVisibility(View.GONE);

		pageText = (TextView) findViewById(R.id.tv_page);
		pagerLayout = findViewById(R.id.layout_pager);

		prevButton = (Button) findViewById(R.id.btn_page_pre);
		prevButton
				.setOnClickListener(new MapBaseShowClickListener(this));

		nextButton = (Button) findViewById(R.id.btn_page_next);
		nextButton
				.setOnClickListener(new MapBaseLoadClickListener(
						this));

		// Set up once per instance: the info-window adapter is installed, and this activity is
		// registered for both listener interfaces it implements, whose methods a and b are below.
		if (map == null) {
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.gmapView)).F();
			map.c();
			map.f().a();
			map.a(new MapInfoWindowAdapter(this));
			map.a((com.google.android.gms.maps.i) this);
			map.a((com.google.android.gms.maps.h) this);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (resumeMap) {
			map.d();
		}

		// The pager layout is made visible only here, so configure must set pagerVisible during
		// onCreate for the pager to appear on the first resume.
		if (pagerVisible) {
			pagerLayout.setVisibility(View.VISIBLE);

		}

		super.onResume();
	}

	/**
	 * Replaces markers and markerExtras. Each item's position is set to its index so a later click
	 * maps back to it. The list must be non-null, since size() is called directly.
	 */
	protected final void showMarkers(ArrayList items) {
		markers = items;
		map.b();
		markerExtras = new HashMap();

		for (int i = 0; i < items.size(); i++) {
			GeoItem gi = (GeoItem) items.get(i);
			MarkerOptions mOptions = new MarkerOptions()
					.a(new LatLng(gi.latitude, gi.longitude)).a(gi.title).b(gi.snippet)
					.a(com.google.android.gms.maps.model.b.a());
			com.google.android.gms.maps.model.i m = map
					.a(mOptions);
			gi.position = i;
			markerExtras.put(m.a(), gi.position);
		}

		ArrayList latlngs = toLatLngs(items);
		// The latlngs and map view are handed to a BoundsLayoutListener on the next global layout
		// pass. It is registered only while the view tree observer is alive, and not at all for an
		// empty list.
		if (latlngs != null && latlngs.size() != 0) {
			View mapView = getSupportFragmentManager().findFragmentById(R.id.gmapView).getView();
			if (mapView.getViewTreeObserver().isAlive()) {
				mapView.getViewTreeObserver().addOnGlobalLayoutListener(
						new BoundsLayoutListener(this, latlngs,
								mapView));
			}
		}

		progressLayout.setVisibility(View.GONE);
	}

	protected final void showMessage(String message) {
		progressLayout.setVisibility(View.GONE);
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A null or empty list is ignored, leaving the markers and page number unchanged.
	 */
	protected final void showFirstPage(ArrayList items) {
		if (items != null && items.size() != 0) {
			pageItemCount = items.size();
			currentPage = 1;
			updatePageText();
			showMarkers(items);
		}
	}

	/**
	 * pageItemCount is updated even on page 1, but the page number and markers change only when
	 * currentPage is above 1.
	 */
	protected final void loadPreviousPage(ArrayList items) {
		if (items != null && items.size() != 0) {
			pageItemCount = items.size();

			if (currentPage > 1) {
				currentPage--;
				updatePageText();
				showMarkers(items);
			}
		}

	}

	protected final void loadNextPage(ArrayList items) {
		if (items != null && items.size() != 0) {
			pageItemCount = items.size();
			currentPage++;

			updatePageText();
			showMarkers(items);
		}
	}

	protected final void setPrevEnabled(boolean enabled) {
		prevButton.setClickable(enabled);
	}

	protected final void setNextEnabled(boolean enabled) {
		nextButton.setClickable(enabled);
	}

	/**
	 * Call after super.onCreate and before showing items.
	 */
	protected final void configure(boolean pagerVisible, boolean resumeMap,
			boolean listenerEnabled, boolean directionsEnabled) {

		this.pagerVisible = pagerVisible;
		this.resumeMap = resumeMap;
		this.listenerEnabled = listenerEnabled;
		this.directionsEnabled = directionsEnabled;
		if (this.directionsEnabled)
			this.resumeMap = true;

	}

	protected final void setPageListener(ItemClickListener listener) {
		pageListener = listener;
	}

	/**
	 * Forwards the clicked marker's index to the page listener when forwarding is enabled. A
	 * failed lookup or parse is only printed.
	 */
	@Override
	public final void a(com.google.android.gms.maps.model.i marker) {
		try {
			Object obj = markerExtras.get(marker.a());
			int index = Integer.parseInt(obj.toString());
			if (listenerEnabled && pageListener != null) {
				pageListener.onItemClick(index);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Records the clicked marker's position for routing. With directions enabled, it also reveals
	 * the right button.
	 */
	@Override
	public final boolean b(com.google.android.gms.maps.model.i marker) {
		LatLng loc = marker.b();
		Location l = new Location("");
		l.setLatitude(loc.b);
		l.setLongitude(loc.c);
		markerLocation = l;
		if (directionsEnabled)
			rightButton.setVisibility(View.VISIBLE);
		return false;
	}

	// Requests a route from the current location to the last clicked marker on a background thread.
	static void requestRoute(MapGoogleBaseActivity activity, String mode) {
		// Nothing happens unless directions are enabled, map.e() returns a location and a marker
		// has been clicked. The request runs off the UI thread.
		if (activity.directionsEnabled) {
			Location origin = activity.map.e();
			if (origin != null && activity.markerLocation != null) {
				Location destination = activity.markerLocation;
				Log.v("originLocation",
						origin.getLatitude() + "," + origin.getLongitude());
				Log.v("markerLocation",
						activity.markerLocation.getLatitude() + ","
								+ activity.markerLocation.getLongitude());
				new Thread(new RouteCalculationTask(activity, origin, destination,
						mode)).start();
			}
		}
	}

	/**
	 * Needs markers set by an earlier showMarkers call, because it redraws from that list before
	 * adding the polyline.
	 */
	static void drawRoute(MapGoogleBaseActivity activity, ArrayList points) {
		activity.showMarkers(activity.markers);
		PolylineOptions options = new PolylineOptions();
		for (LatLng point : (ArrayList<LatLng>) points) {
			options.a(point);
		}
		options.c();
		options.b();
		activity.map.a(options);
	}

	/**
	 * Returns null when an argument is null, the HTTP code is not 200, or the status is not OK. It
	 * also returns null when the client throws a timeout or error-code exception.
	 */
	static ArrayList fetchRoute(Location start, Location end, String mode) {
		if (start == null || end == null || mode == null)
			return null;

		HashMap params = new HashMap();
		params.put("origin",
				start.getLatitude() + "," + start.getLongitude());
		params.put("destination",
				end.getLatitude() + "," + end.getLongitude());
		params.put("mode", mode);
		params.put("sensor", "false");

		ArrayList points = null;
		HttpResponse response = null;
		try {
			response = HttpClient.get(
					"http://maps.google.com/maps/api/directions/xml", params);
			if (Integer.parseInt(response.getCode()) == 200) {
				String responseBody = response.getBody();
				Log.v("requestGoogleDirectionsAPI4Route", responseBody);
				if (-1 != responseBody.indexOf("<status>OK</status>")) {
					// The route shape comes from the first <points> element after
					// <overview_polyline>; adding 8 skips the eight characters of "<points>".
					int anchor = responseBody
							.indexOf("<overview_polyline>");
					anchor = responseBody.indexOf("<points>", anchor + 1);

					String polylineStr = responseBody.substring(anchor + 8,
							responseBody.indexOf("</points>", anchor));
					points = decodePolyline(polylineStr);
				}

			}
		} catch (TimeoutException e) {

			e.printStackTrace();
		} catch (ErrorCodeException e) {

			e.printStackTrace();
		}
		return points;
	}


}
