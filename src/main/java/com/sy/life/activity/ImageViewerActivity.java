/*
 * Dialog-style image preview. createIntent packs a small and an original image URL, and onCreate
 * loads only the small one into imageView through an ImageLoader with its own "imgviewermid"
 * cache. A LoadingLayout shows progress and offers retry through ImageLoadErrorListener. The
 * large-image button and touches on the decor view are handled by listener classes that receive
 * this activity.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.sy.life.widget.LoadingLayout;

import net.pridera.framework.imgload.CacheParams;
import net.pridera.framework.imgload.ImageLoader;

/**
 * 图片显示Activity<br>
 * <br>
 * 此Activity用于显示图片，含查看大图按钮<br>
 * <br>
 */
public class ImageViewerActivity extends Activity {

    private ImageView imageView;

    private Button largeButton;
    private LoadingLayout loadingLayout;

    String oriPicUrl;

    private String micPicUrl;

    private ImageLoader imageLoader;

    /**
     * get intent to show this activity
     * 
     * @param micPicUrl
     * @param oriPicUrl
     * @return null if either URL is empty
     */
    public static Intent createIntent(String micPicUrl, String oriPicUrl) {
        // Both URLs must be non-empty; otherwise null is returned, and callers must check for it
        // before starting the activity.
        Intent intent = null;
        if (!TextUtils.isEmpty(micPicUrl)
                && !TextUtils.isEmpty(oriPicUrl)) {

            intent = new Intent("action.showimagevieweractivity");

            Bundle bundle = new Bundle();
            bundle.putString("micPicUrl", micPicUrl);
            bundle.putString("oriPicUrl", oriPicUrl);
            intent.putExtras(bundle);

        }

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.imageviewactivity);

        // 获取参数
        Bundle bundle = getIntent().getExtras();
        micPicUrl = bundle.getString("micPicUrl");
        oriPicUrl = bundle.getString("oriPicUrl");

        getWindow().getDecorView().setOnTouchListener(new TouchFinishListener(this));

        imageView = (ImageView) findViewById(R.id.ivImageDia);
        largeButton = (Button) findViewById(R.id.toLargeImage);
        loadingLayout = (LoadingLayout) findViewById(R.id.ProgressBar01);

        largeButton.setOnClickListener(new ViewImageClickListener(this));

        // Images are decoded for the dialog's maximum width from dimens, and the memory cache
        // takes a quarter of app memory.
        int imgWidth = this.getResources().getDimensionPixelSize(R.dimen.image_dialog_max_width);
        CacheParams cacheParam = new CacheParams(this, "imgviewermid");
        cacheParam.setMemCacheSizePercent(this, 0.25f);
        imageLoader = new ImageLoader(this, imgWidth);
        imageLoader.addImageCache(cacheParam);
        loadingLayout.setRetryListener(new ImageLoadErrorListener(this));
        imageLoader.loadImage(micPicUrl, imageView, loadingLayout);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageLoader.cancelWork(imageView);
        imageView.setImageDrawable(null);
        imageLoader.closeCache();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Loading pauses and the cache is flushed while the screen is hidden; onResume lets the
        // work continue.
        imageLoader.setPauseWork(true);
        imageLoader.flushCache();

    }

    @Override
    public void onResume() {
        super.onResume();
        imageLoader.setPauseWork(false);

    }

}
