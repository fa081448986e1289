/*
 * Hosts MyBrandsFragment in its container and lets it consume the Back key first.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

/**
 * 我的品牌监测
 */
public class MyBrandsActivity extends BaseSensorFragmentActivity {

	/**
	 * 品牌监测列表Fragment
	 */
	private MyBrandsFragment brandsFragment = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_brands);

		// brandsFragment is null each time onCreate runs on a new instance, so the fragment is
		// replaced, under the "myBrandsFragment" tag, on every creation including re-creation.
		if (null == brandsFragment) {
			brandsFragment = MyBrandsFragment.newInstance(false);
			FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.layoutMyBrandsFragment,
					brandsFragment, "myBrandsFragment");
			fragmentTransaction.commit();
		}
	}// end of onCreate

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// 覆写KeyUp事件
		if ((keyCode == KeyEvent.KEYCODE_BACK) && brandsFragment.check()) {
			return true;
		}

		return super.onKeyUp(keyCode, event);
	}

}
