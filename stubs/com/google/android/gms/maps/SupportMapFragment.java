// Stand-in for Google Maps' SupportMapFragment (support-v4 Fragment): its view is the stand-in map's
// view; F() is getMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
	private c map;

	public final c F() {
		if (this.map == null) {
			this.map = new c(getActivity());
		}
		return this.map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new c.Surface(getActivity(), F());
	}

	@Override
	public void onDestroy() {
		if (this.map != null) {
			this.map.release();
		}
		super.onDestroy();
	}
}
