/*
 * Fragment base class that builds a message helper in onCreate, so subclasses can show toasts and
 * errors, read error text through that helper, and convert dp to pixels using the display metrics.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;

import com.sy.life.util.MessageHelper;

import net.pridera.framework.exception.FrameworkException;

public class BaseFragment extends Fragment {

	/**
	 * 消息辅助类
	 */
	protected MessageHelper helper = null;

	protected final int dpToPx(float dp) {

		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);

		// Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
		// plus 0.5 gives 5.
		return (int) ((dp * displaymetrics.density) + 0.5f);
	}

	protected final void showMessage(String message) {
		helper.showToast(message);
	}

	protected final void sendRequest(FrameworkException ex) {
		helper.showError(ex);
	}

	protected final String[] requestStrings(FrameworkException ex) {
		return helper.getErrorInfo(ex);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The helper is assigned only here, so the message and error methods work only after
		// onCreate has run.
		helper = new MessageHelper(getActivity());

	}

}
