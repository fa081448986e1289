/*
 * Binds each comment in the activity's comments list to a row. A row shows the avatar, nickname,
 * time, the shared business name, the star rating, the parsed text with tappable web links and an
 * optional picture. Images load through the activity's two loaders, and tapping a picture opens it
 * via CommentImageClickListener. The adapter holds no data of its own: the activity owns the list
 * and notifies the adapter after changing it.
 */
package com.sy.life.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sy.life.entity.CommentInfo;
import com.sy.life.util.ContentParser;
import com.sy.life.widget.MyUrlSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CommentListAdapter extends BaseAdapter{
	
	final CommentListActivity activity;
	private LayoutInflater inflater = null;
	public CommentListAdapter(CommentListActivity activity) {
		this.activity = activity;
		this.inflater = this.activity.getLayoutInflater();
	}

	@Override
	public final int getCount() {
		return activity.comments.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		CommentViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.comment_list_item, null);

			// The holder is built once per inflated view and stored as its tag, so recycled rows
			// skip the lookups.
			holder = new CommentViewHolder(this, (byte) 0);
			holder.blank = convertView.findViewById(R.id.viewBlank);
			holder.head = (ImageView) convertView.findViewById(R.id.imgHead);
			holder.nickName = (TextView) convertView
					.findViewById(R.id.txtNickName);
			holder.time = (TextView) convertView.findViewById(R.id.txtTime);
			holder.buserName = (TextView) convertView
					.findViewById(R.id.txtBuserName);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.ratingBarStore);
			holder.content = (TextView) convertView
					.findViewById(R.id.txtContent);
			holder.pic = (ImageView) convertView.findViewById(R.id.imgPic);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		// Only the first row shows the blank spacer; other rows hide it with GONE so it takes no
		// space. Both branches set visibility because views are recycled.
		if (position == 0) {
			holder.blank.setVisibility(View.VISIBLE);
		} else {
			holder.blank.setVisibility(View.GONE);
		}

		CommentInfo info = activity.comments.get(position);
		activity.headLoader.loadImage(info.getCimg(), holder.head);
		holder.nickName.setText(info.getNickname());
		holder.buserName.setText(activity.buserName);
		holder.time.setText(info.getCreatetime());
		holder.ratingBar.setRating(info.getStar());
		// 处理,显示评论内容文字
		TextView myContent1 = holder.content;
		// The content first passes through ContentParser, and the result is wrapped in a
		// SpannableString so link spans can be laid over it.
		CharSequence text = ContentParser.getInstance().parse(info.getContent());
		SpannableString webSpan = new SpannableString(text);
		// Matches http or https addresses: a host of word characters and dots, an optional port,
		// path segments, optional query pairs and a fragment. The pattern is compiled again on
		// every bind.
		String patternStr = "http[s]*://[[[^/:]&&[a-zA-Z_0-9]]\\.]+(:\\d+)?(/[a-zA-Z_0-9]+)*(/[a-zA-Z_0-9]*([a-zA-Z_0-9]+\\.[a-zA-Z_0-9]+)*)?(\\?(&?[a-zA-Z_0-9]+=[%[a-zA-Z_0-9]-]*)*)*(#[[a-zA-Z_0-9]|-]+)?";
		Pattern pattern = Pattern.compile(patternStr);
		Matcher m = pattern.matcher(text);

		// Each match becomes a MyUrlSpan over exactly its characters; EXCLUSIVE_EXCLUSIVE keeps
		// the span from growing when text is inserted at its edges.
		while (m.find()) {
			webSpan.setSpan(new MyUrlSpan(activity,m.group()),
					m.start(), m.end(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		myContent1.setText(webSpan);

		// Without LinkMovementMethod the TextView would not pass taps on to the link spans.
		holder.content.setMovementMethod(LinkMovementMethod.getInstance()); // 响应链接点击事件的处理

		// A null or empty thumbnail hides the picture. Otherwise the picture is shown, loaded and
		// given a listener bound to this row's comment.
		if (TextUtils.isEmpty(info.getThumimg())) {
			holder.pic.setVisibility(View.GONE);
		} else {
			holder.pic.setVisibility(View.VISIBLE);
			activity.picLoader.loadImage(info.getThumimg(), holder.pic);
			holder.pic.setOnClickListener(new CommentImageClickListener(this, info));
		}
		return convertView;
	}
}
