/*
 * Caches the child views of one comment row, so the adapter does not have to look them up again
 * when the row is reused.
 */
package com.sy.life.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class MyCommentViewHolder {

    TextView nickName;

    TextView time;

    TextView buserName;

    TextView content;

    RatingBar ratingBar;

    ImageView picture;

    View buserLayout;
}
