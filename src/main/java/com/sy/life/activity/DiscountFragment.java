/*
 * Shows one discount as a pager page: the entity arrives through arguments set by newInstance,
 * survives recreation through onSaveInstanceState, and is bound to views in onActivityCreated.
 * onCreateView wires listeners that share this fragment's package-visible fields, such as
 * expanded, simpleButtonY and the layouts they toggle. After binding, a one-shot
 * GlobalLayoutListener measures the content and picks the short or expandable layout, while
 * ScrollChangeListener swaps the full and compact buy buttons as the page scrolls. onDestroyView
 * resets expanded and onDestroy cancels image loading.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sy.life.entity.DiscountEntity;
import com.sy.life.widget.CustomTextView;
import com.sy.life.widget.LoadingLayout;
import com.sy.life.widget.MyScrollView;

import net.pridera.framework.imgload.ImageLoader;

import java.text.DecimalFormat;

/**
 * 类功能描述: 特惠详情Fragment
 *
 */

public final class DiscountFragment extends BaseFragment {

  /**
   * 图片加载
   */
  private ImageLoader imageLoader;

  /**
   * intent
   */
  private Intent intent;

  /**
   * position
   */
  private int position;

  /**
   * discount
   */
  DiscountEntity discount;

  /**
   * merchantName
   */
  private String merchantName;


  /**
   * storeNameView
   */

  private TextView storeNameView;
  /**
   * titleView
   */

  private CustomTextView titleView;
  /**
   * imgUserType
   */

  private ImageView userTypeIcon;
  /**
   * lay_discount_pic
   */
  private RelativeLayout picLayout;

  /**
   * contentView
   */

  private TextView contentView;
  /**
   * imageView
   */
  private ImageView imageView;

  /**
   * loadingLayout
   */
  private LoadingLayout loadingLayout;
  /**
   * 底部布局
   */
  RelativeLayout bottomLayout;
  /**
   * 显示内容的布局
   */
  RelativeLayout dataLayout;
  /**
   * currentPriceView
   */
  private TextView currentPriceView;
  /**
   * originalPriceView
   */
  private TextView originalPriceView;
  /**
   * discountView
   */
  private TextView discountView;
  /**
   * specialView
   */
  private TextView specialView;
  /**
   * 购买按钮
   */
  Button buyButton;

  /**
   * 购买简易按钮
   */
  Button buySimpleButton;
  /**
   * 更多内容
   */
  LinearLayout moreContentLayout;
  /**
   * 收起布局
   */
  RelativeLayout bottomCloseLayout;
  /**
   * scroll_data
   */
  MyScrollView scrollView;

  /**
   * 是否展开
   */
  boolean expanded;

  /**
   * simple按钮位置
   */
  int simpleButtonY = 0;
  
  /**
   * 动画
   */
  private Animation fadeAnimation = new AlphaAnimation(0.1f,1.0f);
  /**
   * hole背景
   */
  RelativeLayout holeBgLayout;
  /**
   * 价格格式
   */
  private DecimalFormat priceFormat = new DecimalFormat("#0.0");
  /**
   * 创建一个实例
   * @param position 位置
   * @param discount 特惠实体
   * @return 实例
   */
  public static DiscountFragment newInstance(int position, DiscountEntity discount) {
    // The merchant name is copied out of the entity under its own key; onCreate reads these three
    // keys back, and onSaveInstanceState writes the same ones.
    DiscountFragment f = new DiscountFragment();
    Bundle b = new Bundle();
    b.putInt("position", position);
    b.putSerializable("discount", discount);
    b.putString("merchant_name", discount.getMerchant_name());
    f.setArguments(b);
    return f;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
    View container_v = inflater.inflate(R.layout.discount_fragment, container, false);
    scrollView = (MyScrollView) container_v.findViewById(R.id.scroll_data);
    // Scrolling starts enabled here; onActivityCreated then sets it from expanded, which is false
    // on a fresh view.
    scrollView.setScrollEnabled(true);
    storeNameView = (TextView) container_v.findViewById(R.id.txt_store_name);
    titleView = (CustomTextView) container_v.findViewById(R.id.txtTitle);
    CustomTextView.class.cast(titleView).limitToThreeLines();
    userTypeIcon = (ImageView) container_v.findViewById(R.id.imgUserType);
    picLayout = (RelativeLayout) container_v.findViewById(R.id.lay_discount_pic);
    contentView = (TextView) container_v.findViewById(R.id.txtContent);
    imageView = (ImageView) container_v.findViewById(R.id.imageView);
    loadingLayout = (LoadingLayout) container_v.findViewById(R.id.loadingLayout);
    bottomLayout = (RelativeLayout) container_v.findViewById(R.id.lay_bottom);
    dataLayout = (RelativeLayout) container_v.findViewById(R.id.lay_fragment_data);

    currentPriceView = (TextView) container_v.findViewById(R.id.tvcurrent);
    originalPriceView = (TextView) container_v.findViewById(R.id.tvoriginal);
    discountView = (TextView) container_v.findViewById(R.id.txt_discount);
    specialView = (TextView) container_v.findViewById(R.id.txtSpecial);
    buyButton = (Button) container_v.findViewById(R.id.butBuy);
    buySimpleButton = (Button) container_v.findViewById(R.id.butBuy_simple);
    moreContentLayout = (LinearLayout) container_v.findViewById(R.id.lay_more_content);
    bottomCloseLayout = (RelativeLayout) container_v.findViewById(R.id.lay_bottom_close);
    holeBgLayout = (RelativeLayout) container_v.findViewById(R.id.lay_hole_bg);
    // Captures the compact button's window y before the view is laid out; if this stays 0,
    // ScrollChangeListener re-reads it at the first scroll end.
    int[] location = new int[2];
    buySimpleButton.getLocationInWindow(location);
    simpleButtonY = location[1];
    
    // Each listener keeps a reference to this fragment and reads or writes its package-visible
    // fields directly.
    moreContentLayout.setOnClickListener(new DiscountExpandClickListener(this));
    bottomCloseLayout.setOnClickListener(new DiscountCollapseClickListener(this));
    imageView.setOnClickListener(new ImageClickListener(this));
    scrollView.setScrollListener(new ScrollChangeListener(this));
    buyButton.setOnClickListener(new BuyClickListener(this));
    buySimpleButton.setOnClickListener(new BuyShareClickListener(this));
    
    return container_v;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The image loader comes from whichever of the two host activity types is present; under any
    // other host it stays null and the image is not loaded.
    if(TicketDetailActivity.class.isInstance(getActivity())) {
      imageLoader = TicketDetailActivity.class.cast(getActivity()).getImageLoader();
    }
    
    if(DisCountActivity.class.isInstance(getActivity())) {
      imageLoader = DisCountActivity.class.cast(getActivity()).getImageLoader();
    }
    
     intent = getActivity().getIntent();
    // A missing activity intent is replaced with an empty one, so intent is never null afterward.
    if (intent == null) {
      intent = new Intent();
    }
    // On first creation, values come from the bundle built in newInstance. After recreation, they
    // come from the state saved by onSaveInstanceState(Bundle) under the same keys.
    if (savedInstanceState == null) {  
      position = getArguments().getInt("position");
      discount = (DiscountEntity) getArguments().getSerializable("discount");
      merchantName = getArguments().getString("merchant_name");
    }else {
      position = savedInstanceState.getInt("position");
      discount = (DiscountEntity) savedInstanceState.getSerializable("discount");
      merchantName = savedInstanceState.getString("merchant_name");
    }
    
    fadeAnimation.setDuration(1000);
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Reapplies the expanded state. It is false unless something set it since onDestroyView() last ran.
    scrollView.setScrollEnabled(expanded);
    // 设置商家名称
    storeNameView.setText(merchantName);
    // discount must be non-null here; it was read from the arguments or the saved state in
    // onCreate.
    titleView.setText(discount.getTitle());
    currentPriceView.setText("￥" + discount.getCurrent());
    originalPriceView.setText(discount.getOriginal());
    

    contentView.setText(discount.getContent());
    specialView.setText(discount.getSpecial());

    if (!TextUtils.isEmpty(discount.getCurrent()) && !TextUtils.isEmpty(discount.getOriginal())) {
      // The price ratio times ten gives the discount figure: current "45" over original "100"
      // gives 4.5, formatted by "#0.0" as "4.5折". Both strings must parse as floats; the check
      // only excludes empty ones.
      float discountNumber =
          (Float.valueOf(discount.getCurrent()) / Float.valueOf(discount.getOriginal())) * 10;
      String discountString;
      // 折扣若大于 0,小于 0.1,那么显示 0.1
      if (discountNumber == 0) {
        discountString = "0折";
      } else if (discountNumber <= 0.1) {
        discountString = "0.1折";
      } else {
        discountString = priceFormat.format(discountNumber) + "折";
      }

      // 设置动态折扣
      discountView.setText(discountString);
    }

    // Only a buy flag of exactly 1 shows the user-type icon; 0 or any other value hides it.
    if (discount.getBuy() == 1) {
      userTypeIcon.setVisibility(View.VISIBLE);
    } else {
      userTypeIcon.setVisibility(View.GONE);
    }

    // Content height is only known after layout, so the expandable or short layout is chosen in
    // the listener rather than here; the listener removes itself after one run.
    dataLayout.getViewTreeObserver().addOnGlobalLayoutListener(
        new GlobalLayoutListener(this));

    // An empty or null image string hides the picture area; a non-empty one shows it even when no
    // loader is set.
    if (TextUtils.isEmpty(discount.getImg())) {
      picLayout.setVisibility(View.GONE);
    } else {
      picLayout.setVisibility(View.VISIBLE);
      if(imageLoader != null) {
      imageLoader.loadImage(discount.getImg(), imageView,
          loadingLayout);
      }
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    
    // State is written only when a discount exists; otherwise the keys are absent and the
    // saved-state branch in onCreate would read null and 0.
    if(discount != null) {
      bundle.putSerializable("discount", discount);
      bundle.putInt("position", position);
      bundle.putString("merchant_name", merchantName);
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
  }

  @Override
  public final void onResume() {
    super.onResume();
  }

  @Override
  public final void onPause() {
    
    super.onPause();
  }
  
  @Override
  public final void onStop() {
    super.onStop();
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Resets to collapsed, so scrolling is disabled again the next time onActivityCreated(Bundle) runs.
    expanded = false;
    
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // imageView is null when no view was ever created; otherwise its pending image work is
    // cancelled and its drawable and the loading layout's retry listener are cleared.
    if(imageView !=null) {
      ImageLoader.cancelWork(imageView);
      imageView.setImageDrawable(null);
      loadingLayout.setRetryListener(null);
    }
    
  }
}
