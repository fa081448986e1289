/*
 * The search button starts SearchMerchantActivity with search type find_coupon under request 8998.
 * The city label starts ChooseCityActivity under request 4134. Both start through the fragment, so
 * results reach LeftMenuFragment.onActivityResult; other view ids do nothing.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

final class SearchCityClickListener implements View.OnClickListener {

  public final void onClick(View view) {
    Intent intent;
    switch (view.getId()) {
      case R.id.imgbtn_search:
        intent = new Intent(fragment.getActivity(),
            SearchMerchantActivity.class);
        intent.putExtra("search_type_access",
            "find_coupon");
        fragment.startActivityForResult(intent, 8998);
        break;
      case R.id.tv_city:
        intent = new Intent();
        intent.setClass(fragment.getActivity(),
            ChooseCityActivity.class);
        fragment.startActivityForResult(intent, 4134);
        break;
    }
  }

  final LeftMenuFragment fragment;

  SearchCityClickListener(LeftMenuFragment fragment) {
    super();
    this.fragment = fragment;
  }
}
