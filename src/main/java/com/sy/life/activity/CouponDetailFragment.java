/*
 * Shows one coupon as a page of a detail pager. newInstance packs the coupon, its position and an
 * isMyTicket flag into arguments, onCreate reads them back, and onCreateView fills the views and
 * attaches the small listener classes. Those listeners read and change this fragment's
 * package-visible fields directly. The expanded flag and the visibility of the bottom bar, close
 * bar and more strip form a fold state: DataLayoutListener sets it once after the first layout,
 * and the expand and collapse listeners toggle it afterwards. The fragment also receives WeChat
 * SDK responses and owns the progress dialog for the save request.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sy.life.api.CouponService;
import com.sy.life.api.UserDetailRequest;
import com.sy.life.entity.CouponDetailEntity;
import com.sy.life.util.ShareHelper;
import com.sy.life.widget.CustomTextView;
import com.sy.life.widget.LoadingLayout;
import com.sy.life.widget.MyScrollView;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import net.pridera.framework.imgload.ImageLoader;
import com.sy.life.widget.RetryListener;
import net.pridera.framework.util.Logger;

public final class CouponDetailFragment
  extends BaseFragment
  implements IWXAPIEventHandler
{
  private CustomTextView titleView;
  private TextView storeNameView;
  private TextView validateDateView;
  private TextView couponCodeView;
  private TextView contentView;
  private ImageView couponImageView;
  private ImageView userTypeView;
  private ImageButton operateButton;
  private RelativeLayout picLayout;
  private LoadingLayout loadingLayout;
  private Intent launchIntent;
  private int position;
  /**
   * Read from the arguments in onCreate. onCreateView uses it without a null check, so the
   * fragment must be built with a non-null coupon.
   */
  CouponDetailEntity coupon;
  /**
   * True shows the share icon and makes the operate button open the share menu; false shows the
   * save icon and makes the button start a save request.
   */
  boolean isMyTicket;
  CouponService couponService;
  private ImageLoader imageLoader;
  ShareHelper shareHelper = null;
  RelativeLayout bottomLayout;
  RelativeLayout bottomCloseLayout;
  RelativeLayout dataLayout;
  LinearLayout moreContentLayout;
  RelativeLayout holeBgLayout;
  MyScrollView scrollView;
  /**
   * The save dialog that is currently open, or null when none is showing.
   */
  ProgressDialog progressDialog = null;
  /**
   * True when the full content is shown and scrolling is on. onDestroyView resets it to false, so
   * a rebuilt view starts folded.
   */
  boolean expanded;
  UserDetailRequest couponStore;
  /**
   * Fades from 10% to full opacity; onCreate sets its duration to 1000 ms.
   */
  private Animation fadeAnimation = new AlphaAnimation(0.1F, 1.0F);

  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    Logger.d("fragment createview start++++" + System.currentTimeMillis());
    View localView = paramLayoutInflater.inflate(R.layout.coupon_detail_fragment, paramViewGroup, false);
    this.scrollView = ((MyScrollView)localView.findViewById(R.id.scroll_data));
    this.storeNameView = ((TextView)localView.findViewById(R.id.txt_store_name));
    this.operateButton = ((ImageButton)localView.findViewById(R.id.btn_operate));
    this.titleView = ((CustomTextView)localView.findViewById(R.id.txtTitle));
    this.titleView.limitToThreeLines();
    this.validateDateView = ((TextView)localView.findViewById(R.id.txt_validate_date));
    this.couponCodeView = ((TextView)localView.findViewById(R.id.txt_coupon_code));
    this.userTypeView = ((ImageView)localView.findViewById(R.id.imgUserType));
    this.picLayout = ((RelativeLayout)localView.findViewById(R.id.lay_coupon_pic));
    this.contentView = ((TextView)localView.findViewById(R.id.txtContent));
    this.couponImageView = ((ImageView)localView.findViewById(R.id.imageView));
    this.loadingLayout = ((LoadingLayout)localView.findViewById(R.id.loadingLayout));
    this.bottomLayout = ((RelativeLayout)localView.findViewById(R.id.lay_bottom));
    this.holeBgLayout = ((RelativeLayout)localView.findViewById(R.id.lay_hole_bg));
    this.moreContentLayout = ((LinearLayout)localView.findViewById(R.id.lay_more_content));
    this.dataLayout = ((RelativeLayout)localView.findViewById(R.id.lay_fragment_data));
    this.bottomCloseLayout = ((RelativeLayout)localView.findViewById(R.id.lay_bottom_close));
    if (this.isMyTicket)
      this.operateButton.setBackgroundResource(R.drawable.icon_detail_share);
    else
      this.operateButton.setBackgroundResource(R.drawable.icon_detail_save);
    this.operateButton.setOnClickListener(new ShareClickListener(this));
    this.moreContentLayout.setOnClickListener(new ExpandClickListener(this));
    this.bottomCloseLayout.setOnClickListener(new CollapseClickListener(this));
    this.couponImageView.setOnClickListener(new CouponImageClickListener(this));
    // Scrolling starts disabled while the content is folded; the expand listeners turn it on.
    this.scrollView.setScrollEnabled(this.expanded);
    this.storeNameView.setText(this.coupon.getBname());
    this.titleView.setText(this.coupon.getTitle());
    this.validateDateView.setText("有效期:" + this.coupon.getPeriodOfValidity());
    // Both codes write to the same view, and the consumption code is set second, so it wins: coid
    // A1 with code 99 shows the 消费码 label with 99. When both are empty the view keeps its layout
    // text.
    if (!TextUtils.isEmpty(this.coupon.getCoid()))
      this.couponCodeView.setText("编 号:" + this.coupon.getCoid());
    if (!TextUtils.isEmpty(this.coupon.getCode()))
      this.couponCodeView.setText("消费码:" + this.coupon.getCode());
    this.contentView.setText(this.coupon.getContent());
    // Only trade type 1 looks at userType: values 1, 2 and 4 get their own badges, and any other
    // value gets the same badge as 1. Every other trade type gets the use_shuaka_new badge.
    if (this.coupon.getTradeType() == 1)
    {
      if (this.coupon.getUserType() == 1)
        this.userTypeView.setBackgroundResource(R.drawable.use_chushi_new);
      else if (this.coupon.getUserType() == 2)
        this.userTypeView.setBackgroundResource(R.drawable.use_dayin_new);
      else if (this.coupon.getUserType() == 4)
        this.userTypeView.setBackgroundResource(R.drawable.use_shuaka_new);
      else
        this.userTypeView.setBackgroundResource(R.drawable.use_chushi_new);
    }
    else
      this.userTypeView.setBackgroundResource(R.drawable.use_shuaka_new);
    // A thumbnail needs imageLoader, which onCreate sets
    // only under TicketDetailActivity.
    if (TextUtils.isEmpty(this.coupon.getThumimg()))
    {
      this.picLayout.setVisibility(View.GONE);
    }
    else
    {
      this.picLayout.setVisibility(View.VISIBLE);
      this.imageLoader.loadImage(this.coupon.getThumimg(), this.couponImageView, this.loadingLayout);
    }
    // The bottom bar expands the folded content. DataLayoutListener removes this handler again
    // when everything already fits.
    this.bottomLayout.setOnClickListener(new ExpandBottomClickListener(this));
    // The fold decision needs real measured heights, so it waits for the first global layout of
    // the data block.
    this.dataLayout.getViewTreeObserver().addOnGlobalLayoutListener(new DataLayoutListener(this));
    Logger.d("fragment createview end++++" + System.currentTimeMillis());
    return localView;
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Logger.d("fragment create start++++" + System.currentTimeMillis());
    if (TicketDetailActivity.class.isInstance(getActivity()))
      this.imageLoader = ((TicketDetailActivity)getActivity()).getImageLoader();
    this.launchIntent = getActivity().getIntent();
    this.shareHelper = new ShareHelper(getActivity());
    this.couponService = new CouponService();
    this.couponStore = new UserDetailRequest();
    // The launch intent goes to handleIntent before the null check below, so the helper receives
    // the raw value, which may be null.
    this.shareHelper.handleIntent(this.launchIntent, this);
    if (this.launchIntent == null)
      this.launchIntent = new Intent();
    // These keys match those written by newInstance. getArguments must be non-null, which holds
    // when the fragment was built by newInstance.
    this.position = getArguments().getInt("position");
    this.coupon = ((CouponDetailEntity)getArguments().getSerializable("coupon"));
    this.isMyTicket = getArguments().getBoolean("isMyTicket");
    this.fadeAnimation.setDuration(1000L);
    Logger.d("fragment create end++++" + System.currentTimeMillis());
  }

  @Override
  public final void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
  }

  @Override
  public final void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
    // Writes the same three keys as newInstance, but only when a coupon is loaded.
    if (this.coupon != null)
    {
      paramBundle.putSerializable("coupon", this.coupon);
      paramBundle.putBoolean("isMyTicket", this.isMyTicket);
      paramBundle.putInt("position", this.position);
    }
  }

  @Override
  public final void onStart()
  {
    super.onStart();
  }

  @Override
  public final void onReq(BaseReq paramBaseReq)
  {
  }

  @Override
  public final void onResp(BaseResp paramBaseResp)
  {
    Log.e("onResp=result=", String.valueOf(0));
    int i;
    // Maps the SDK result code to a string resource: 0 is success, -2 is cancel, -4 is deny, and
    // any other code is unknown.
    switch (paramBaseResp.errCode)
    {
    case -4:
      i = R.string.errcode_deny;
      break;
    case -2:
      i = R.string.errcode_cancel;
      break;
    case 0:
      i = R.string.errcode_success;
      break;
    default:
      i = R.string.errcode_unknown;
      break;
    }
    showMessage(getString(i));
  }

  @Override
  public final void onResume()
  {
    super.onResume();
  }

  @Override
  public final void onPause()
  {
    super.onPause();
  }

  @Override
  public final void onStop()
  {
    super.onStop();
  }

  @Override
  public final void onDestroyView()
  {
    super.onDestroyView();
    this.expanded = false;
  }

  @Override
  public final void onDestroy()
  {
    super.onDestroy();
    // Cancels the service's outstanding work before the image is released.
    this.couponService.cancelAll();
    // couponImageView is set only after a view was created. loadingLayout is set in the same pass,
    // so it is also non-null here.
    if (this.couponImageView != null)
    {
      // Stops any pending load into the view, then clears the drawable and the retry hook so the
      // view holds neither.
      ImageLoader.cancelWork(this.couponImageView);
      this.couponImageView.setImageDrawable(null);
      this.loadingLayout.setRetryListener((RetryListener)null);
    }
  }

  /**
   * Handles a null dialog and clears the field, so a second call does nothing.
   */
  static void dismissProgressDialog(CouponDetailFragment paramCouponDetailFragment)
  {
    if (paramCouponDetailFragment.progressDialog != null)
    {
      paramCouponDetailFragment.progressDialog.dismiss();
      paramCouponDetailFragment.progressDialog = null;
    }
  }

  /**
   * Stores a new dialog in the field without closing any earlier one; being cancelable lets the
   * back key close it.
   */
  static void showProgressDialog(CouponDetailFragment paramCouponDetailFragment, String paramTitle, String paramMessage)
  {
    paramCouponDetailFragment.progressDialog = ProgressDialog.show(paramCouponDetailFragment.getActivity(), paramTitle, paramMessage);
    paramCouponDetailFragment.progressDialog.setCancelable(true);
    paramCouponDetailFragment.progressDialog.setIndeterminate(false);
  }

  /**
   * Packs the three values under the keys that onCreate reads. For example, newInstance(2, c,
   * true) opens coupon c at position 2 in share mode.
   */
  public static CouponDetailFragment newInstance(int paramInt, CouponDetailEntity paramCouponDetailEntity, boolean paramBoolean)
  {
    CouponDetailFragment localCouponDetailFragment = new CouponDetailFragment();
    Bundle localBundle = new Bundle();
    localBundle.putInt("position", paramInt);
    localBundle.putSerializable("coupon", paramCouponDetailEntity);
    localBundle.putBoolean("isMyTicket", paramBoolean);
    localCouponDetailFragment.setArguments(localBundle);
    return localCouponDetailFragment;
  }
}
