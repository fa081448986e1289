package com.sy.life.activity;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sy.life.util.ActivityRedirect;

final class CityIndexTouchListener implements View.OnTouchListener {
	final CityListCallback owner;

	CityIndexTouchListener(CityListCallback citylistcallback) {
		owner = citylistcallback;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		owner.activity.touchWordView.setVisibility(View.VISIBLE);
		Layout layout = ((TextView) view).getLayout();
		int touchY = (int) motionevent.getY();
		if (layout != null) {
			int line = layout.getLineForVertical(touchY);
			if (line == 0) {
				owner.activity.touchWordView
						.setText("热门");
				owner.activity.touchWordView.setVisibility(View.VISIBLE);
				owner.activity.scrollView.scrollTo(0, 0);
			} else {
				// A negative letterIndex entry means no scroll and no letter text for this touch.
				int letterPosition = ActivityRedirect.letterIndex[line];
				if (letterPosition >= 0) {
					// line 1 is 'A', line 2 is 'B', ...
					owner.activity.touchWordView
							.setText(String.valueOf((char) (64 + line)));
					owner.activity.touchWordView.setVisibility(View.VISIBLE);
					View itemView = owner.activity.cityAdapter.getView(0,
							null, owner.activity.cityListView);
					// Unspecified measure specs give the first row's natural height, which is
					// taken as the height of every row.
					itemView.measure(0, 0);
					ChooseCityActivity activity = owner.activity;
					int areaHeight = owner.activity.scrollAreaLayout.getMeasuredHeight();
					int listHeight = owner.activity.cityListView.getMeasuredHeight();
					int itemHeight = itemView.getMeasuredHeight();
					// Worked case: area 1800, list 1200, row 50, position 4 and divider 2 give 600
					// + 200 + 3 * 2 = 806.
					int offset = areaHeight - listHeight + letterPosition * itemHeight;
					// Dividers are counted as letterPosition - 1, never below 0.
					int dividerCount = Math.max(0, -1 + letterPosition);
					int dividerHeight = owner.activity.cityListView.getDividerHeight();
					int position = offset + dividerCount * dividerHeight;
					activity.selectedPosition = position;
					owner.activity.scrollView.scrollTo(0,
							owner.activity.selectedPosition);
				}
			}
		}
		switch (motionevent.getAction()) {
		default:
			break;

		// 1 is ACTION_UP, the end of the gesture.
		case 1:
			owner.activity.touchWordView.setVisibility(View.INVISIBLE);
			break;
		}
		// Consuming every event keeps the whole drag delivered to this listener.
		return true;
	}
}
