/*
 * Builds the sliding left menu: four navigation entries, four counter entries (coupons, messages,
 * orders, stores), a search button and a city label. The highlighted entry's id lives in
 * selectedId, which MenuItemClickListener changes through setItemSelected. Counters are read from
 * AppStatusPrefs when the view is built, then refreshed by CountUpdateHandler, which is fed by the
 * preference listener and handed to the UserDetailTask poller. Call order matters: onAttach stores
 * the activity that onCreate gives to UpgradeChecker, and onCreate builds the request, checker and
 * poller that onCreateView, onResume and onDestroy use.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.life.api.UserDetailRequest;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.UpgradeChecker;
import com.sy.life.util.UserDetailTask;

public final class LeftMenuFragment extends Fragment {

  /**
   * Id of the highlighted entry. It starts from the "defSel" argument and is compared with clicked
   * view ids, so only the R.id values handled by setItemSelected show a highlight.
   */
  int selectedId;

  final int getSelectedId() {
    return selectedId;
  }

  private View homeItem, nearbyItem, myVeloItem, settingsItem,
      couponItem, orderItem, storeItem;
  /**
   * Package-visible so CountUpdateHandler can read its right edge when placing the badge.
   */
  View messageItem;
  private TextView cityLabel, homeLabel, nearbyLabel, myVeloLabel,
      settingsLabel;
  private ImageView homeImage, nearbyImage, myVeloImage, settingsImage,
      homeIcon, nearbyIcon, myVeloIcon, settingsIcon;
  private View searchButton;

  View newVersionBadge;
  TextView messageCount, couponCount, storeCount, orderCount;
  MainFrameActivity activity;
  private UpgradeChecker locator;
  UserDetailRequest dataLoader;
  /**
   * Built when the object is constructed, so it exists before onCreate() hands it to UserDetailTask.
   */
  Handler handler = new CountUpdateHandler(this);

  /**
   * Created lazily by CountUpdateHandler on the first count message after layout. It is null until
   * then, which setItemSelected checks.
   */
  TextView messageBadge;

  public static LeftMenuFragment newInstance(int defSel) {
    LeftMenuFragment fragment = new LeftMenuFragment();

    Bundle bundle = new Bundle();
    // Arguments survive fragment re-creation, so onCreate reads the default selection from here.
    bundle.putInt("defSel", defSel);
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    View mView = inflater.inflate(
        R.layout.main_left_menu, container, false);

    homeItem = mView.findViewById(R.id.home);
    myVeloItem = mView.findViewById(R.id.myvelo);
    settingsItem = mView.findViewById(R.id.settings);
    nearbyItem = mView.findViewById(R.id.nearby);

    // initialize layout menu
    homeItem.setOnClickListener(menuClickListener);
    myVeloItem.setOnClickListener(menuClickListener);
    settingsItem.setOnClickListener(menuClickListener);
    nearbyItem.setOnClickListener(menuClickListener);

    // Left menu uses images
    homeLabel = (TextView) mView.findViewById(R.id.tv_home);
    homeImage = (ImageView) mView.findViewById(R.id.imgview_home);
    homeIcon = (ImageView) mView.findViewById(R.id.imgview_icon_home);
    nearbyLabel = (TextView) mView.findViewById(R.id.tv_nearby);
    nearbyImage = (ImageView) mView.findViewById(R.id.imgview_nearby);
    nearbyIcon = (ImageView) mView.findViewById(R.id.imgview_icon_nearby);
    myVeloLabel = (TextView) mView.findViewById(R.id.tv_myvelo);
    myVeloImage = (ImageView) mView.findViewById(R.id.imgview_myvelo);
    myVeloIcon = (ImageView) mView.findViewById(R.id.imgview_icon_myvelo);
    settingsLabel = (TextView) mView.findViewById(R.id.tv_settings);
    settingsImage = (ImageView) mView.findViewById(R.id.imgview_settings);
    settingsIcon = (ImageView) mView.findViewById(R.id.imgview_icon_settings);

    newVersionBadge = mView.findViewById(R.id.iv_new_version);
    searchButton = mView.findViewById(R.id.imgbtn_search);
    cityLabel = (TextView) mView.findViewById(R.id.tv_city);
    searchButton.setOnClickListener(searchClickListener);
    cityLabel.setOnClickListener(searchClickListener);

    couponItem = mView.findViewById(R.id.my_coupon);
    messageItem = mView.findViewById(R.id.my_msg);
    orderItem = mView.findViewById(R.id.my_order);
    storeItem = mView.findViewById(R.id.my_store);
    couponItem.setOnClickListener(menuClickListener);
    messageItem.setOnClickListener(menuClickListener);
    orderItem.setOnClickListener(menuClickListener);
    storeItem.setOnClickListener(menuClickListener);
    couponCount = (TextView) couponItem.findViewById(R.id.tv_count);
    ((TextView) couponItem.findViewById(R.id.tv_content)).setText("我的票券");
    messageCount = (TextView) messageItem.findViewById(R.id.tv_count);
    ((TextView) messageItem.findViewById(R.id.tv_content)).setText("我的消息");
    orderCount = (TextView) orderItem.findViewById(R.id.tv_count);
    ((TextView) orderItem.findViewById(R.id.tv_content)).setText(
        "我的订单");
    storeCount = (TextView) storeItem.findViewById(R.id.tv_count);
    ((TextView) storeItem.findViewById(R.id.tv_content)).setText(
        "我的商户");
    cityLabel.setText(AppStatusPrefs.getChooseCityName());

    // Outside the local city, the nearby entry and its divider are set to GONE, so they take no
    // space.
    if (!MainFrameActivity.isLocalCity()) {
      nearbyItem.setVisibility(View.GONE);
      mView.findViewById(R.id.line_nearby).setVisibility(View.GONE);
    }

    // 设置默认选中
    setItemSelected(selectedId, true);
    // These are only the initial values. Later changes arrive through prefListener and the
    // handler.
    couponCount.setText(String.valueOf(
        AppStatusPrefs.getIntPref("coupon_count", 0)));
    messageCount.setText(String.valueOf(
        AppStatusPrefs.getIntPref("message_count", 0)));
    orderCount.setText(String.valueOf(
        AppStatusPrefs.getIntPref("order_count", 0)));
    storeCount.setText(String.valueOf(
        AppStatusPrefs.getIntPref("store_count", 0)));
    // The request is sent each time the view is built, and onDestroy cancels it.
    dataLoader.requestUserDetail(new IgnoreResultCallback(this, (byte) 0));

    Drawable drawable = mView.getBackground();
    if (null != drawable && drawable instanceof BitmapDrawable) {
      BitmapDrawable d = (BitmapDrawable) drawable;
      // mutate() gives this view its own drawable state, so repeat tiling does not change other
      // views that share the same bitmap resource.
      d.mutate();
      d.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }
    // 升级功能
    newVersionBadge.setVisibility(AppStatusPrefs.isNeedRefresh() ? View.VISIBLE
        : View.INVISIBLE);
    locator.checkForUpdate();
    return mView;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    // The request codes match those started by SearchCityClickListener. 4134, after a city is
    // chosen, returns to the home content. 8998, after a search, passes the keyword to the
    // activity. Results other than RESULT_OK are ignored.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 4134) {
        activity.showMainFragment(R.id.home);

      } else if (requestCode == 8998) {
        // For 8998 the result intent must carry extras, because data and its bundle are
        // dereferenced directly.
        Bundle bundle = data.getExtras();
        String key = bundle.getString("search_keyword");
        activity.executeCouponSearchTask(key);
      }
    }
  }

  /**
   * Sets or clears the selected state of one entry. Navigation entries switch their label, image
   * and icon together; counter entries switch only the item view. Ids not listed are ignored.
   */
  final void setItemSelected(final int checkedId, final boolean checked) {
    switch (checkedId) {
      case R.id.nearby:
        nearbyLabel.setSelected(checked);
        nearbyImage.setSelected(checked);
        nearbyIcon.setSelected(checked);
        break;

      case R.id.home:
        homeLabel.setSelected(checked);
        homeImage.setSelected(checked);
        homeIcon.setSelected(checked);
        break;

      case R.id.myvelo:
        myVeloLabel.setSelected(checked);
        myVeloImage.setSelected(checked);
        myVeloIcon.setSelected(checked);
        break;

      case R.id.settings:
        settingsLabel.setSelected(checked);
        settingsImage.setSelected(checked);
        settingsIcon.setSelected(checked);
        break;

      case R.id.my_coupon:
        couponItem.setSelected(checked);
        break;

      case R.id.my_msg:
        messageItem.setSelected(checked);
        // Selecting the message entry hides a visible badge. Deselecting it never shows the badge
        // again; only a new count message does.
        if (checked && null != messageBadge
            && messageBadge.getVisibility() == View.VISIBLE) {
          messageBadge.setVisibility(View.INVISIBLE);
        }
        break;

      case R.id.my_order:
        orderItem.setSelected(checked);
        break;

      case R.id.my_store:
        storeItem.setSelected(checked);
        break;

      default:
        break;
    }
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    // The host must be a MainFrameActivity, or this cast throws ClassCastException on attach.
    this.activity = (MainFrameActivity) activity;
  }

  @Override
  public void onCreate(Bundle savedInstanceBundle) {
    super.onCreate(savedInstanceBundle);
    // Requires the fragment to be created through newInstance, which sets these arguments.
    selectedId = getArguments().getInt("defSel");
    isRemoving();
    // Uses the activity stored in onAttach, which runs before onCreate.
    locator = new UpgradeChecker(this.activity, false);
    locator.registerDownloadReceiver();
    dataLoader = new UserDetailRequest();
    AppStatusPrefs.registerPrefListener(prefListener);
    // The poller shares the fragment's handler. It is started in onResume and stopped in
    // onDestroy.
    poller = new UserDetailTask(handler);
  }

  // component communication
  private SharedPreferences.OnSharedPreferenceChangeListener prefListener
      = new PrefChangeListener(this);

  /**
   * Performs a click on the view with this id found under getView(), so the same listener logic runs as
   * for a tap. The id must exist there.
   */
  final void clickItem(int id) {
    getView().findViewById(id).performClick();
  }

  /**
   * These listeners are field initializers, so they exist before onCreateView attaches them.
   */
  private View.OnClickListener menuClickListener = new MenuItemClickListener(this);
  private View.OnClickListener searchClickListener = new SearchCityClickListener(
      this
  );

  @Override
  public void onResume() {
    super.onResume();
    // The running check keeps repeated resumes from starting the poller twice.
    if (!poller.isRunning()) {
      poller.start();
    }
  }

  /**
   * Undoes onCreate(): stops polling and drops pending what-0 count messages. It also unregisters the
   * download receiver and the preference listener, and cancels the request.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    poller.stop();
    handler.removeMessages(0);
    locator.unregisterDownloadReceiver();
    dataLoader.cancel();
    AppStatusPrefs.unregisterPrefListener(prefListener);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // From here fragment.activity is null, so listeners that use it must run only while the
    // fragment is attached.
    activity = null;
  }

  private UserDetailTask poller;
}
