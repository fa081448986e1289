/*
 * Binds the owner fragment's comments list to rows, one row per comment. Each row shows the
 * nickname, merchant, time, star rating and content. The content is parsed by ContentParser, and
 * its URLs are then made clickable. A thumbnail is loaded through the owner's image loader when
 * one is present. Child views are kept in a MyCommentViewHolder stored in the row's tag so that
 * recycled rows can reuse them.
 */
package com.sy.life.activity;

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

final class MyCommentListAdapter extends BaseAdapter {
    CommentListFragment owner;
    private LayoutInflater inflater = null;

    public MyCommentListAdapter(CommentListFragment myComment) {
        super();
        this.owner = myComment;
        this.inflater = myComment.getActivity().getLayoutInflater();
    }

    /**
     * Wraps the text in a SpannableString and covers every match of the http/https URL pattern
     * with its own MyUrlSpan, from the match's start to its end. Text with no match comes back
     * wrapped but unmarked.
     */
    private SpannableString linkify(CharSequence paramCharSequence) {
        SpannableString span = new SpannableString(paramCharSequence);
        Pattern pattern = Pattern.compile("http[s]*://[[[^/:]&&[a-zA-Z_0-9]]\\.]+(:\\d+)?(/[a-zA-Z_0-9]+)*(/[a-zA-Z_0-9]*([a-zA-Z_0-9]+\\.[a-zA-Z_0-9]+)*)?(\\?(&?[a-zA-Z_0-9]+=[%[a-zA-Z_0-9]-]*)*)*(#[[a-zA-Z_0-9]|-]+)?");
        Matcher matcher = pattern.matcher(paramCharSequence);
        while (matcher.find()) {
            MyUrlSpan urlSpan = new MyUrlSpan(this.owner.getActivity(), matcher.group());
            span.setSpan(urlSpan, matcher.start(), matcher.end(), 33);
        }

        return span;
    }

    public final int getCount() {
        return this.owner.comments.size();
    }

    /**
     * Returns the position itself, not the comment; code that needs the comment must read
     * owner.comments.
     */
    public final Object getItem(int paramInt) {
        return Integer.valueOf(paramInt);
    }

    public final long getItemId(int paramInt) {
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        MyCommentViewHolder viewHolder;
        // A new row is inflated and its child views are looked up once; a recycled row gets them
        // back from its tag.
        if (paramView == null) {
            paramView = this.inflater.inflate(R.layout.my_comment_list_item, null);
            viewHolder = new MyCommentViewHolder();
            viewHolder.nickName = (TextView) paramView.findViewById(R.id.txtNickName);
            viewHolder.time = (TextView) paramView.findViewById(R.id.txtTime);
            viewHolder.buserName = (TextView) paramView.findViewById(R.id.txtBuserName);
            viewHolder.ratingBar = (RatingBar) paramView.findViewById(R.id.ratingBarStore);
            viewHolder.content = (TextView) paramView.findViewById(R.id.txtContent);
            viewHolder.picture = (ImageView) paramView.findViewById(R.id.imgPic);
            viewHolder.buserLayout = paramView.findViewById(R.id.layout_buser);
            paramView.setTag(viewHolder);
        } else {
            viewHolder = (MyCommentViewHolder) paramView.getTag();
        }

        final CommentInfo comment = (CommentInfo) this.owner.comments.get(paramInt);
        viewHolder.nickName.setText(comment.getNickname());
        viewHolder.buserName.setText("@ " + comment.getBusername());
        viewHolder.time.setText(comment.getCreatetime());
        viewHolder.ratingBar.setRating((float) comment.getStar());
        viewHolder.content.setText(this.linkify(ContentParser.getInstance().parse(comment.getContent())));
        // LinkMovementMethod is what lets taps reach the URL spans set by linkify.
        viewHolder.content.setMovementMethod(LinkMovementMethod.getInstance());
        // An empty or null thumbnail URL hides the picture, so a recycled row does not keep
        // showing an earlier comment's image.
        if (TextUtils.isEmpty(comment.getThumimg())) {
            viewHolder.picture.setVisibility(View.GONE);
        } else {
            viewHolder.picture.setVisibility(View.VISIBLE);
            this.owner.imageLoader.loadImage(comment.getThumimg(), viewHolder.picture);
            viewHolder.picture.setOnClickListener(new CommentPicClickListener(this, comment));
        }

        // Listeners are created on each bind so they carry this row's comment, not the one a
        // recycled view showed before.
        viewHolder.buserLayout.setOnClickListener(new CommentMerchantClickListener(this, comment));

        paramView.setOnClickListener(null);
        return paramView;
    }
}
