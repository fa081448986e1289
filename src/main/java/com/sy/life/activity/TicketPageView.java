/*
 * Builds one page of the horizontal coupon pager for a position in
 * HorizontalHomeActivity.cardList. It inflates hor_ticket, fills it from that entry's coupon and
 * adds it filling the table; a position past the end of cardList gives an empty page.
 */
package com.sy.life.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.sy.life.widget.CustomTextView;
import com.sy.life.widget.MyImageView;

final class TicketPageView extends TableLayout {
    public TicketPageView(final HorizontalHomeActivity hostActivity,
			Context context, int contentIndex) {
		super(context);
		this.activity = hostActivity;

		inflater = LayoutInflater.from(context);

		setOrientation(VERTICAL);
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		// With 3 entries, indices 0 to 2 get content and index 3 yields an empty TableLayout.
		if (contentIndex <= activity.cardList.size() - 1) {
			View contentView = inflater.inflate(R.layout.hor_ticket, null);
			realCouponInfoText = (CustomTextView) contentView
					.findViewById(R.id.tv_couponinfo);
			pageInfoText = (TextView) contentView.findViewById(R.id.txtPageInfo);
			// The label is one-based: index 0 of 4 shows 1/4.
			pageInfoText.setText((contentIndex + 1) + "/"
					+ activity.cardList.size());
			couponNameText = (TextView) contentView.findViewById(R.id.tv_couponname);
			brandNameText = (TextView) contentView.findViewById(R.id.tv_brandname);
			validDateText = (TextView) contentView
					.findViewById(R.id.tv_couponvaliddate);
			couponImage = (MyImageView) contentView
					.findViewById(R.id.img_couponinfo);
			container = (RelativeLayout) contentView
					.findViewById(R.id.rl_horizontalcoupon);
			useTypeIcon = (ImageView) contentView.findViewById(R.id.img_usetype);
			// Only type 0 entries are filled from their coupon; other types keep the layout's
			// default texts and images but are still added.
			if (activity.cardList.get(contentIndex).getType() == 0) {

				// getColor must be a string Color.parseColor accepts, such as "#FF8800"; anything
				// else makes parseColor throw IllegalArgumentException.
				container.setBackgroundColor(Color
						.parseColor(activity.cardList.get(contentIndex)
								.getCoupon().getColor()));

				couponNameText.setText(activity.cardList.get(contentIndex)
						.getCoupon().getTitle());

				brandNameText.setText(activity.cardList.get(contentIndex)
						.getCoupon().getBname());

				validDateText.setText(activity.cardList.get(contentIndex)
						.getCoupon().getPeriodOfValidity());
				// Number and consumption code share one text view: when both coid and code are
				// present, the code, written second, wins.
				if (!TextUtils.isEmpty(activity.cardList.get(contentIndex)
						.getCoupon().getCoid())) {
					realCouponInfoText.setText("编 号:"
							+ activity.cardList.get(contentIndex)
									.getCoupon().getCoid());
				}
				if (!TextUtils.isEmpty(activity.cardList.get(contentIndex)
						.getCoupon().getCode())) {
					realCouponInfoText.setText("消费码:"
							+ activity.cardList.get(contentIndex)
									.getCoupon().getCode());
				}
				// An empty thumbnail url hides the image view, and nothing is requested from
				// ticketImageLoader.
				if (!TextUtils.isEmpty(activity.cardList.get(contentIndex)
						.getCoupon().getThumimg())) {
					couponImage.setVisibility(View.VISIBLE);
					activity.ticketImageLoader.displayImage(activity.cardList.get(contentIndex)
							.getCoupon().getThumimg(), couponImage);
				} else
					couponImage.setVisibility(View.GONE);
				// With tradeType 1 the icon follows userType: 2 gives use_dayin_lose, 4 gives
				// use_shuaka_lose, and 1 or any other value gives use_chushi_lose. Any other
				// tradeType gets use_shuaka_lose.
				if (activity.cardList.get(contentIndex).getCoupon()
						.getTradeType() == 1) {
					if (activity.cardList.get(contentIndex).getCoupon()
							.getUserType() == 1) {
						useTypeIcon.setBackgroundResource(R.drawable.use_chushi_lose);
					} else if (activity.cardList.get(contentIndex)
							.getCoupon().getUserType() == 2) {
						useTypeIcon.setBackgroundResource(R.drawable.use_dayin_lose);
					} else if (activity.cardList.get(contentIndex).getCoupon()
							.getUserType() == 4) {
						useTypeIcon.setBackgroundResource(R.drawable.use_shuaka_lose);
					} else {
						useTypeIcon.setBackgroundResource(R.drawable.use_chushi_lose);
					}
				} else {
					useTypeIcon.setBackgroundResource(R.drawable.use_shuaka_lose);
				}
			}
			// Added after every field is set, and only when the index is in range.
			addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
		}
    }

    /**
     * Shows either the coupon number or the consumption code, whichever was set last.
     */
    private CustomTextView realCouponInfoText;
    private TextView pageInfoText;				// 页面指示,形如2/3
    private TextView couponNameText;
    private TextView brandNameText;				// 品牌名称
    private TextView validDateText;				// 有效期
    private MyImageView couponImage;
    private RelativeLayout container;	// 券背景色容器
    private LayoutInflater inflater;
    private ImageView useTypeIcon;

	final HorizontalHomeActivity activity;
}
