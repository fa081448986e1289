/*
 * Binds the activity's announcements list to rows of a list view. getCount and getView read
 * owner.announcements on every call, so the adapter shares that list with the activity and shows
 * its current contents whenever the view redraws. getView reuses a recycled row through the
 * CardViewHolder kept in its tag, then fills the image, name, content, source label and
 * minute-precision time for that position's entry.
 */
package com.sy.life.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sy.life.entity.DynamicinfoEntity;
import com.sy.life.widget.MyImageView;

final class AnnouncementAdapter extends BaseAdapter {
	final BCAnnouncementActivity owner;
	private LayoutInflater inflater = null;

	public AnnouncementAdapter(BCAnnouncementActivity act) {
		owner = act;
		inflater = owner.getLayoutInflater();
	}

	@Override
	public final int getCount() {
		return owner.announcements.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		// Returns the position itself rather than the entry; code that needs the entity reads
		// owner.announcements directly.
		return paramInt;
	}

	@Override
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parentView) {
		CardViewHolder holder = null;
		// A null view means there is no recycled row, so the layout is inflated and its child
		// views are cached in the holder once; later reuse skips the findViewById lookups.
		if (view == null) {
			holder = new CardViewHolder(this);
			view = inflater.inflate(R.layout.bc_announcement_item, null);
			holder.blankView = view.findViewById(R.id.viewBlank);
			holder.imageView = (MyImageView) view.findViewById(R.id.imgBig);
			holder.nameText = (TextView) view.findViewById(R.id.txtName);
			holder.contentText = (TextView) view.findViewById(R.id.txtContent);
			holder.fromText = (TextView) view.findViewById(R.id.txtFrom);
			holder.timeText = (TextView) view.findViewById(R.id.txtTime);
			view.setTag(holder);
		} else {
			holder = (CardViewHolder) view.getTag();
		}
		
		DynamicinfoEntity item = (DynamicinfoEntity) owner.announcements
				.get(position);
		// Only the first row shows the blank spacer, and recycled rows must reset it to GONE
		// because a view that was row 0 can come back at another position.
		if (position == 0) {
			holder.blankView.setVisibility(View.VISIBLE);
		} else {
			holder.blankView.setVisibility(View.GONE);
		}
		
		owner.imageLoader.loadImage(item.getThumimg(), holder.imageView);
		holder.nameText.setText(item.getName());
		holder.contentText.setText(item.getContent());

		// Codes 1 to 5 each have their own label, and any other value, including 0, falls to the
		// default label.
		switch (item.getSource()) {
			case 1:
				holder.fromText.setText("来自悦途");
				break;
			case 2:
				holder.fromText.setText("来自悦途客户端");
				break;
			case 3:
				holder.fromText.setText("来自悦途网站");
				break;
			case 4:
				holder.fromText.setText("来自实际消费积分");
				break;
			case 5:
				holder.fromText.setText("来自商户签到");
				break;
			default:
				holder.fromText.setText("来自商户");
				break;
		}

		holder.timeText.setText(DateFormatUtils.formatToMinute(item.getCreateTime()));
		// A new listener is set on every bind so that a recycled image view acts on the entry it
		// now shows, not the one it was first built for.
		holder.imageView.setOnClickListener(new DynamicInfoImageClickListener(this, item));
		return view;
	}
}
