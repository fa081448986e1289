/*
 * One listener serves the search bar and the left button, told apart by view id; any id other than
 * layout_search counts as the left button. Starting the search through the fragment routes its
 * result to the fragment's onActivityResult. The toggle casts the host to MainFrameActivity, so
 * inMainFrame must be true only there.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

/**
 * 左按钮: 主框架中切换菜单, 否则返回; 搜索栏: 搜索我的商户(请求0)
 */
final class BrandsNavigationClickListener implements View.OnClickListener {
	final MyBrandsFragment fragment;

	BrandsNavigationClickListener(MyBrandsFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		if (view.getId() == R.id.layout_search) {
			Intent intent = new Intent(this.fragment.getActivity(), SearchMerchantActivity.class);
			intent.putExtra("search_type_access", "my_merchant");
			this.fragment.startActivityForResult(intent, 0);
		} else if (this.fragment.inMainFrame) {
			((MainFrameActivity) this.fragment.getActivity()).toggle();
		} else {
			this.fragment.getActivity().finish();
		}
	}
}
