package com.sy.life.activity;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sy.life.util.ActivityRedirect;

final class CheckedCityIndexTouchListener implements View.OnTouchListener {
	final CityListLoadCallback owner;

	CheckedCityIndexTouchListener(CityListLoadCallback citylistcallback) {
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
				// letterIndex maps an index line to a list position; a negative entry skips both
				// the letter text and the scroll, leaving only the overlay shown.
				int letterPosition = ActivityRedirect.letterIndex[line];
				if (letterPosition >= 0) {
					// line 1 is 'A', line 2 is 'B', ...
					owner.activity.touchWordView
							.setText(String.valueOf((char) (64 + line)));
					owner.activity.touchWordView.setVisibility(View.VISIBLE);
					View itemView = owner.activity.cityAdapter.getView(0,
							null, owner.activity.cityListView);
					// measure(0, 0) passes UNSPECIFIED specs, so the first row reports its natural
					// height, which is then used for every row.
					itemView.measure(0, 0);
					ChooseCityActivity activity = owner.activity;
					int areaHeight = owner.activity.scrollAreaLayout.getMeasuredHeight();
					int listHeight = owner.activity.cityListView.getMeasuredHeight();
					int itemHeight = itemView.getMeasuredHeight();
					// The list's top inside the scroll area is areaHeight - listHeight, and whole
					// rows are added on top of that; e.g. area 2000, list 1500, row 60, position
					// 10, divider 1 gives 500 + 600 + 9 * 1 = 1109.
					int offset = areaHeight - listHeight + letterPosition * itemHeight;
					// letterPosition - 1 dividers are counted, floored at 0 so position 0 adds
					// none.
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

		// Action 1 is ACTION_UP.
		case 1:
			owner.activity.touchWordView.setVisibility(View.INVISIBLE);
			break;
		}
		// Returning true consumes the gesture, so move and up events keep arriving here.
		return true;
	}
}
