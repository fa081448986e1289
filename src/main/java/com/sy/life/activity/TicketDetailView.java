/*
 * Full-size detail page for one entry of the activity's cardList, with back, delete and share
 * buttons wired to their listeners at construction. bindTicket fills in the title, content and
 * background color for a given index. The view is built once and rebound, so anything bindTicket
 * skips keeps its earlier content.
 */
package com.sy.life.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;


final class TicketDetailView extends TableLayout	    {
	final HorizontalHomeActivity activity;
	private TextView titleText;
	private TextView contentText;
	private ImageView backButton;
	private ImageView deleteButton;
	private ImageView shareButton;
	private RelativeLayout detailLayout;
    private LayoutInflater inflater;

	public TicketDetailView(HorizontalHomeActivity horizontalHomeActivity, Context context) {
		super(context);
		this.activity = horizontalHomeActivity;
		this.inflater = LayoutInflater.from(context);
		// 1 is vertical orientation; -1 means match-parent for both width and height.
		setOrientation(1);
		setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

		View detailView = this.inflater.inflate(R.layout.hor_ticketdetail, null);
		this.backButton = ((ImageView) detailView.findViewById(R.id.img_back));
		this.deleteButton = ((ImageView) detailView.findViewById(R.id.img_deleteorlike));
		this.shareButton = ((ImageView) detailView.findViewById(R.id.img_share));

		this.titleText = ((TextView) detailView.findViewById(R.id.tv_couponnametext));
		this.contentText = ((TextView) detailView.findViewById(R.id.tv_coupondetailtext));
		this.detailLayout = ((RelativeLayout) detailView.findViewById(R.id.rl_coupondetail));

		this.backButton.setOnClickListener(new TicketBackClickListener(this));
		this.deleteButton.setOnClickListener(new TicketDeleteClickListener(this));
		this.shareButton.setOnClickListener(new CouponShareClickListener(this));

		addView(detailView, new LinearLayout.LayoutParams(-1, -1));
	}

	public final void bindTicket(int index) {
		// Only an in-range index whose entry has type 0 is shown. Any other type or index leaves
		// the fields unchanged.
		if (index <= activity.cardList.size() - 1) {
		    if (activity.cardList.get(index).getType() == 0) {
		        this.titleText.setText(activity.cardList.get(index).getCoupon().getTitle());
		        this.contentText.setText(activity.cardList.get(index).getCoupon().getContent());
		        // Color.parseColor accepts forms such as "#RRGGBB" and throws
		        // IllegalArgumentException on an unknown string, so the coupon color must be in
		        // such a form.
		        this.detailLayout.setBackgroundColor(Color.parseColor(activity.cardList.get(index).getCoupon().getColor()));
		    }
		}
	}
}
