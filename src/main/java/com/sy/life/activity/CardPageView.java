/*
 * Builds one full-size page of the home grid for a position in the activity's ticketList. The page
 * shows that entry's business name and image, the user's phone and icon, and a position counter.
 * An index past the end of ticketList leaves the page empty. The activity's two image loaders fill
 * the logo views.
 */
package com.sy.life.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.sy.life.entity.CardEntity;
import com.sy.life.util.AppStatusPrefs;

final class CardPageView extends TableLayout {
	final HorizontalHomeActivity activity;
	private TextView cardBrandText;
	private TextView mobileText;
	private ImageView tagLogo;
	private ImageView userLogo;
	private TextView pageInfoText;
	private LayoutInflater inflater;

	public CardPageView(HorizontalHomeActivity horizontalHomeActivity, Context context, int index) {
		super(context);
		this.activity = horizontalHomeActivity;
		this.inflater = LayoutInflater.from(context);
		// 1 is vertical orientation; -1 in the layout params means match-parent for both width and
		// height.
		setOrientation(1);
		setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		if (index <= activity.ticketList.size() - 1) {
			View cardView = this.inflater.inflate(R.layout.hor_card, null);
			this.cardBrandText = ((TextView) cardView.findViewById(R.id.tv_cardbrand));
			this.mobileText = ((TextView) cardView.findViewById(R.id.tv_mobnumber));

			this.tagLogo = ((ImageView) cardView.findViewById(R.id.img_taglogo));
			this.userLogo = ((ImageView) cardView.findViewById(R.id.img_userlogo));
			this.pageInfoText = ((TextView) cardView.findViewById(R.id.txtPageInfo));

			this.cardBrandText.setText(((CardEntity) activity.ticketList.get(index)).getBusername());
			// Formats the phone as 3-4-4 digits, so "12345678901" shows as "123 4567 8901". The
			// stored phone needs at least 11 characters, or substring throws.
			String str1 = AppStatusPrefs.getUserPhone().substring(0, 3);
			String str2 = AppStatusPrefs.getUserPhone().substring(3, 7);
			String str3 = AppStatusPrefs.getUserPhone().substring(7, 11);
			this.mobileText.setText(str1 + " " + str2 + " " + str3);
			// index + 1 is added as numbers before the string join, so index 2 of 4 entries shows
			// "3/4".
			this.pageInfoText.setText(index + 1 + "/" + activity.ticketList.size());

			activity.bannerImageLoader.display(((CardEntity) activity.ticketList.get(index)).getImg(), this.tagLogo);
			activity.ticketImageLoader.display(AppStatusPrefs.getUserIconUrl(), this.userLogo);

			addView(cardView, new LinearLayout.LayoutParams(-1, -1));
		}
	}
}
