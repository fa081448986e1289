/*
 * Full-screen viewer for one image URL passed as the oriImgUrl extra. The image loads into
 * imageView through an ImageLoader with its own "imgviewerori" cache, while an ImageLoadingView
 * added to the root layout is handed to the loader alongside it. The title bar with back and save
 * buttons fades out 3 seconds after it was last shown. scheduleHideControls and toggleTitleBar
 * share one Handler and one Runnable, so at most one hide is pending. Touches go to a
 * GestureDetector, and saveBitmap is the static helper that writes a bitmap out as a JPEG.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sy.life.widget.scaledimgview.ScaledImageHelper;

import net.pridera.framework.imgload.CacheParams;
import net.pridera.framework.imgload.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片浏览器
 */
public class ImageViewer extends Activity {
    private ImageView imageView;

    private Button backButton;
    private Button saveButton;

    private ImageLoadingView zoomView;

    ImageLoader imageLoader;

    View titleLayout;
    String imageUrl;
    ScaledImageHelper scaleHelper;

    private GestureDetector gestureDetector;
    private GestureDetector.OnGestureListener gestureListener = new ImageGestureListener(this);

    /**
     * launch this medium image viewer
     * 
     * @param oriImgUrl
     * @return intent that opens the viewer for the given image
     */
    public static Intent createIntent(String oriImgUrl) {
        // Returns an implicit intent for the action "action.showimageviewer", so the viewer is
        // found by that action rather than by class.
        Intent intent = new Intent("action.showimageviewer");
        intent.putExtra("oriImgUrl", oriImgUrl);
        return intent;
    }

    private Runnable hideControlsTask = new HideControlsRunnable(this);

    private Handler controlsHandler = new ImageViewerHandler(this);

    final void scheduleHideControls() {
        // Removing the pending task first restarts the delay instead of stacking a second hide.
        controlsHandler.removeCallbacks(hideControlsTask);
        controlsHandler.postDelayed(hideControlsTask, 3 * 1000);
    }

    /** 切换标题栏的显示与隐藏 */
    static void toggleTitleBar(final ImageViewer viewer) {
        // Only the show branch reschedules the hide, so a bar hidden here stays hidden until
        // toggled again.
        if (viewer.titleLayout.getVisibility() == View.VISIBLE) {
            viewer.titleLayout.setVisibility(View.INVISIBLE);
            viewer.titleLayout.startAnimation(AnimationUtils.loadAnimation(viewer, R.anim.fading_out));
        } else {
            viewer.titleLayout.setVisibility(View.VISIBLE);
            viewer.titleLayout.startAnimation(AnimationUtils.loadAnimation(viewer, R.anim.fading_in));
            viewer.scheduleHideControls();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.imageviewer);

        WindowManager wm = this.getWindow().getWindowManager();

        RelativeLayout lay = (RelativeLayout) findViewById(R.id.viewRoot);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        zoomView = new ImageLoadingView(this, getApplicationContext());
        // Index 1 makes the loading view the second child of viewRoot, drawn above the first child
        // and below later ones.
        lay.addView(zoomView, 1, layoutParams);

        Bundle bundle = getIntent().getExtras();
        // getExtras() is null when the intent has no extras, so the viewer expects oriImgUrl to be
        // set, as createIntent does.
        imageUrl = bundle.getString("oriImgUrl");

        imageView = (ImageView) findViewById(R.id.ivImage);
        backButton = (Button) findViewById(R.id.btIvBack);
        saveButton = (Button) findViewById(R.id.btIvSave);
        titleLayout = findViewById(R.id.layoutTitle);

        backButton.setOnClickListener(new CloseClickListener(this));
        saveButton.setOnClickListener(new SaveImageClickListener(this));

        CacheParams cacheParam = new CacheParams(this, "imgviewerori");
        cacheParam.setMemCacheSizePercent(this, 0.25f);// Set memory cache to 25% of
                                  // app memory

        imageLoader = new ImageLoader(this, wm.getDefaultDisplay().getWidth());

        // The loader is sized to the display width.
        imageLoader.addImageCache(cacheParam);

        imageLoader.loadImage(imageUrl, imageView, zoomView);

        // The controls start visible, so the first hide is scheduled on open.
        scheduleHideControls();

        this.scaleHelper = new ScaledImageHelper(imageView);
        // Pinch zoom is off, though the scale listener is still attached.
        this.scaleHelper.setZoomEnabled(false);
        this.scaleHelper.setScaleListener(new ImageViewerScaleListener(this));

        gestureDetector = new GestureDetector(this, gestureListener);
    }

    /** {@inheritDoc} */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageLoader.cancelWork(imageView);
        imageView.setImageDrawable(null);
        imageLoader.closeCache();
    }

    /** {@inheritDoc} */
    @Override
    protected void onPause() {
        super.onPause();
        imageLoader.setPauseWork(true);
        imageLoader.flushCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        imageLoader.setPauseWork(false);
    }

    /** {@inheritDoc} */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch on the activity goes to the gesture detector, whose listener was given this
        // viewer.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 保存Bitmap
     * 
     * @param path
     * @param fileName
     * @param mBitmap
     * @return 保存后的文件路径，失败时为null
     */
    static String saveBitmap(String path, String fileName, Bitmap mBitmap) {
        // Returns null for a null bitmap or on an I/O failure; otherwise it returns the absolute
        // path of fileName plus ".jpg" inside path.
        if (null == mBitmap)
            return null;
        File dir = new File(path);

        if (!dir.exists())
            dir.mkdirs();

        File f = new File(dir, fileName + ".jpg");

        // An existing file with the same name is deleted first, so a save replaces it.
        if (f.exists())
            f.delete();

        try {
            FileOutputStream outStream = new FileOutputStream(f);

            // Writes JPEG at quality 100, the highest value the compressor accepts.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

            outStream.close();
            return f.getAbsolutePath();

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
