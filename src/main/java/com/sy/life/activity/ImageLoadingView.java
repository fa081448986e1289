/*
 * Loading indicator for ImageViewer: a centered spinner above a white progress label, updated by
 * onProgressChanged until the load finishes or fails.
 */
package com.sy.life.activity;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import net.pridera.framework.imgload.LoadingIndicatorView;

final class ImageLoadingView extends LoadingIndicatorView {
    public ImageLoadingView(ImageViewer viewer, Context context) {
        super(context);
        this.host = viewer;
        TextView label;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.progressText = new TextView(context);
        this.progressText.setText("加载中...");
        this.progressText.setTextColor(this.getResources().getColor(android.R.color.white));
        label = this.progressText;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Top margin in pixels keeps the label 20 pixels below the ProgressBar.
        params.topMargin = 20;
        addView(label, params);
    }

    /**
     * progress is a percentage, with -1 for failure. At 100 the view hides and the viewer's
     * scaleHelper is marked ready; at -1 a toast is shown and the viewer finishes.
     */
    public final void onProgressChanged(int progress) {
        // The label skips -1 so it never shows a negative value; for 45 it becomes "已加载 45 %".
        if (this.progressText != null && progress != -1)
            progressText.setText((new StringBuilder(20))
                .append("已加载 ").append(progress).append(" %").toString());
        if (progress == 100) {
            setVisibility(GONE);
            host.scaleHelper.setImageReady(true);
        } else if (progress == -1) {
            Toast.makeText(host, "图片加载失败", Toast.LENGTH_SHORT).show();
            host.finish();
        }
    }

    private TextView progressText;
    final ImageViewer host;
}
