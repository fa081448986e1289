/*
 * Hosts the sliding menu and the content fragment it selects. onCreate shows the home entry and
 * registers a receiver for the city-check broadcast. It refreshes the city list when the stored
 * upgrade version differs from the installed one, or loads it when it was never loaded, then posts
 * message 0 to the startup handler; onDestroy undoes those steps. showMainFragment rebuilds the
 * menu and content together, and swapContent picks the content fragment by menu id. The back key
 * either lets the content consume it or asks before exiting the app.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.sy.life.api.CityService;
import com.sy.life.util.AppStatusPrefs;

import net.pridera.framework.util.PackageUtil;

/**
 * 主画面: 左侧滑动菜单(LeftMenuFragment)和菜单切换的内容Fragment
 */
public class MainFrameActivity extends BaseSlidingFragmentActivity {

	Handler mainHandler = new StartupCheckHandler(this);
	private BroadcastReceiver cityCheckReceiver = new CityCheckReceiver(this);
	private CityService cityService;
	private LeftMenuFragment leftMenu;
	private Fragment content;

	/**
	 * 定位的城市是否是选择的城市
	 */
	static boolean isLocalCity() {
		String localCityId = AppStatusPrefs.getLocalCityId();
		// An empty stored local city id returns false, so onCityReady still shows its prompt.
		// Local "12" with chosen "12" returns true and suppresses it.
		return !TextUtils.isEmpty(localCityId) && localCityId.equals(AppStatusPrefs.getChooseCityId());
	}

	/**
	 * 定位城市有效时, 询问是否切换到定位的城市
	 */
	static void onCityReady(MainFrameActivity activity, Context context) {
		if (!isLocalCity()) {
			new AlertDialog.Builder(context).setTitle("提示")
					.setMessage("您当前所在的城市是" + AppStatusPrefs.getLocalCityName() + ", 是否切换?")
					.setPositiveButton("切换", new CityChangeConfirmListener(activity))
					.setNegativeButton("取消", new DismissClickListener(activity)).create().show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_frame_content);
		setBehindContentView(R.layout.main_frame_menu);
		showMainFragment(R.id.home);
		registerReceiver(this.cityCheckReceiver, new IntentFilter("broadcast_action_check_city"));
		this.cityService = new CityService();
		// 升级后刷新一次城市列表
		int versionCode = PackageUtil.getVersionCode(this);
		// Example: a stored upgrade code of 3 with installed code 4 triggers a full refresh, and
		// ResultRefreshCallback receives 4. With equal codes the list is loaded only if it has not
		// been loaded before.
		if (AppStatusPrefs.getUpgradeVersionCode() != versionCode) {
			this.cityService.refreshCities(new ResultRefreshCallback(this, versionCode));
		} else if (!AppStatusPrefs.isCityListLoaded()) {
			this.cityService.loadCities(new CityLoadCallback(this));
		}
		// Message 0 starts the startup check in StartupCheckHandler; onDestroy removes a pending
		// message 0 so it is dropped with the activity.
		this.mainHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.mainHandler.removeMessages(0);
		unregisterReceiver(this.cityCheckReceiver);
		this.cityService.cancelAll();
	}

	/**
	 * 重建左侧菜单(城市, 附近)并显示菜单项menuId的内容
	 */
	final void showMainFragment(int menuId) {
		this.leftMenu = LeftMenuFragment.newInstance(menuId);
		// commitAllowingStateLoss lets the swap run even after the activity state has been saved,
		// accepting that this change is not part of the saved state.
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, this.leftMenu).commitAllowingStateLoss();
		swapContent(menuId, 0);
		showContent();
	}

	/**
	 * 切换内容Fragment
	 */
	final void swapContent(int newId, int oldId) {
		switch (newId) {
		case R.id.home:
			// 显示首页的城市(show != 0)有首页, 否则首页就是附近的商家列表
			if (AppStatusPrefs.getChooseCityShow() != 0) {
				this.content = HomeFragment.newInstance();
				break;
			}
		case R.id.nearby:
			this.content = NearbyFragment.newInstance("");
			break;
		case R.id.myvelo:
			this.content = MyVeloFragment.newInstance();
			break;
		case R.id.settings:
			this.content = SettingFragment.newInstance();
			break;
		case R.id.my_coupon:
			this.content = MyTicketsFragment.newInstance(true);
			break;
		case R.id.my_msg:
			this.content = MyMessageFragment.newInstance(true);
			break;
		case R.id.my_order:
			this.content = OrderListFragment.newInstance(true);
			break;
		case R.id.my_store:
			this.content = MyBrandsFragment.newInstance(true);
			break;
		default:
			// Unknown ids return before any transaction, so the current content stays in place.
			return;
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, this.content).commitAllowingStateLoss();
	}

	final void switchToHome() {
		showMainFragment(R.id.home);
	}

	/**
	 * 按关键字搜索: 当前的NearbyFragment(否则新的商家列表)显示搜索结果
	 */
	final void executeCouponSearchTask(String keyword) {
		if (!(this.content instanceof NearbyFragment)) {
			// When a new NearbyFragment is swapped in, the keyword is also written into its
			// arguments.
			swapContent(R.id.nearby, 0);
			showContent();
			this.content.getArguments().putString("searchKeyword", keyword);
		}
		NearbyFragment nearby = (NearbyFragment) this.content;
		// 条件列表加载之前只保存关键字, 加载时使用
		if (nearby.isResumed() && !nearby.categoryList.isEmpty()) {
			nearby.setSearchKeywordInResumeState(keyword);
		} else {
			nearby.setSearchKeywordInDetachState(keyword);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A content fragment that implements ConditionCheck gets the back key first. If check
			// returns true the key is consumed and no exit dialog appears.
			if (this.content instanceof ConditionCheck && ((ConditionCheck) this.content).check()) {
				return true;
			}
			// Back is always consumed here. Only the positive button exits the app; a null
			// negative listener just closes the dialog.
			new AlertDialog.Builder(this).setTitle("确定要退出悦享优惠吗?")
					.setPositiveButton("退出", new MainFrameExitListener(this))
					.setNegativeButton("取消", null).create().show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
