/*
 * Shows recommended merchant brands in a ViewPager, nine per page, with a row of dot indicators
 * under it. onCreate restores the city id, sets up an image loader that all instances share, wires
 * the pager and starts the recommendation request. The request's callback is expected to fill
 * brands and then call showBrands. The loader's cache is flushed on pause, reopened for work on
 * resume and closed on destroy. The back key is replaced by an exit-confirmation dialog.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import com.sy.life.api.AttentionApi;
import net.pridera.framework.imgload.ImageCacheParams;
import net.pridera.framework.imgload.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class AttentionBrandListActivity extends BaseFragmentActivity
  implements OnPageChangeListener
{
  /**
   * Static, so it is shared by every instance and replaced with a fresh map each time onCreate
   * runs.
   */
  static HashMap cache;
  /**
   * Static and rebuilt in each onCreate; the pause, resume and destroy hooks all act on whichever
   * loader was created last.
   */
  static ImageLoader imageLoader;
  AttentionApi brandLoader;
  BrandPagerAdapter pagerAdapter;
  private Button careButton;
  String cityId = "";
  Context context2;
  private int imageMaxWidth;
  ImageView[] indicators;
  LinearLayout mBottomLayout;
  ArrayList brands;
  String pendingText = "";
  int mPgCount;
  ProgressDialog progressDialog = null;
  private Button rightButton;
  private TextView titleView;
  private ViewPager viewPager;

  // One page indicator per nine brands; the first one starts highlighted.
  static void initIndicators(AttentionBrandListActivity paramActivity)
  {
    // Ceiling division: 20 brands gives 20 % 9 = 2, so 20 / 9 + 1 = 3 pages; 18 gives exactly 2;
    // an empty list gives 0 pages and no indicators.
    if (paramActivity.brands.size() % 9 == 0)
      paramActivity.mPgCount = paramActivity.brands.size() / 9;
    else
      paramActivity.mPgCount = paramActivity.brands.size() / 9 + 1;
    paramActivity.indicators = new ImageView[paramActivity.mPgCount];
    for (int i = 0; i < paramActivity.mPgCount; i++)
    {
      ImageView localImageView = new ImageView(paramActivity.context2);
      localImageView.setPadding(5, 0, 5, 0);
      paramActivity.indicators[i] = localImageView;
      if (i == 0)
        paramActivity.indicators[i].setImageResource(R.drawable.img_page_indicator_focused);
      else
        paramActivity.indicators[i].setImageResource(R.drawable.img_page_indicator_default);
      // Indicators are appended to whatever mBottomLayout already holds, so each call adds a new
      // set.
      paramActivity.mBottomLayout.addView(localImageView);
    }
  }

  /**
   * 推荐品牌加载后显示页面指示
   */
  final void showBrands()
  {
    initIndicators(this);
  }

  /**
   * The net effect is that only the indicator at the selected position shows the focused image and
   * every other one shows the default; paramInt must be below indicators.length.
   */
  @Override
  public final void onPageSelected(int paramInt)
  {
    for (int i = 0; i < this.indicators.length; i++)
    {
      this.indicators[paramInt].setImageResource(R.drawable.img_page_indicator_focused);
      if (paramInt == i)
        continue;
      this.indicators[i].setImageResource(R.drawable.img_page_indicator_default);
    }
  }

  @Override
  public final void onPageScrolled(int paramInt, float paramFloat, int positionOffsetPixels)
  {
  }

  @Override
  public final void onPageScrollStateChanged(int paramInt)
  {
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.attention_brand_list);
    // A fresh launch reads the city from the intent extras and a recreated activity reads it from
    // the saved state; without either, cityId keeps its empty default.
    if (paramBundle == null)
    {
      if (getIntent().getExtras() != null)
        this.cityId = getIntent().getExtras().getString("cityId");
    }
    else
      this.cityId = paramBundle.getString("cityId");
    this.context2 = this;
    this.brands = new ArrayList();
    cache = new HashMap();
    this.brandLoader = new AttentionApi();
    this.imageMaxWidth = getResources().getDimensionPixelSize(R.dimen.image_list_max_width);
    ImageCacheParams localImageCacheParams = new ImageCacheParams(this.context2, "images");
    // A quarter of the app's memory budget goes to the in-memory image cache, backed by the disk
    // cache named "images".
    localImageCacheParams.setMemCacheSizePercent(this.context2, 0.25F);
    imageLoader = new ImageLoader(this.context2, this.imageMaxWidth);
    imageLoader.addImageCache(localImageCacheParams);
    imageLoader.setLoadingImage(R.drawable.velo);
    imageLoader.init();
    this.titleView = ((TextView)findViewById(R.id.comm_txt_title));
    this.titleView.setText("关注商户品牌");
    this.rightButton = ((Button)findViewById(R.id.comm_btn_right));
    this.rightButton.setVisibility(View.VISIBLE);
    this.rightButton.setBackgroundResource(R.drawable.btn_skip_bg);
    this.mBottomLayout = ((LinearLayout)findViewById(R.id.layout_bottom));
    this.careButton = ((Button)findViewById(R.id.btn_care_immediately));
    this.viewPager = ((ViewPager)findViewById(R.id.viewPager));
    this.pagerAdapter = new BrandPagerAdapter(this, getSupportFragmentManager());
    this.viewPager.setAdapter(this.pagerAdapter);
    this.viewPager.setCurrentItem(0);
    this.viewPager.setOnPageChangeListener(this);
    // Brands are loaded asynchronously, so the pager starts empty and the indicators appear only
    // after the callback runs.
    this.brandLoader.fetchRecommendList(new RecommendListCallback(this), this.cityId);
    this.rightButton.setOnClickListener(new SkipClickListener(this));
    this.careButton.setOnClickListener(new AttentionSubmitListener(this));
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    imageLoader.closeCache();
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is the back key; it is consumed and replaced with a dialog asking whether to exit
    // the app, where only the positive button has a listener and cancel just dismisses.
    if (paramInt == 4)
    {
      new AlertDialog.Builder(this).setTitle("确定要退出掌上优选吗?").setPositiveButton("退出", new AttentionBrandExitListener(this)).setNegativeButton("取消", null).create().show();
      return true;
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // Pending image tasks are told to stop early and the cache is written out while the screen is
    // not visible; onResume clears the early-exit flag again.
    imageLoader.setExitTasksEarly(true);
    imageLoader.flushCache();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    imageLoader.setExitTasksEarly(false);
  }

  @Override
  protected void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
    paramBundle.putString("cityId", this.cityId);
  }
}
