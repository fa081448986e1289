/*
 * Keyword search screen that shows a SearchHistoryFragment and returns the chosen keyword to its
 * caller. The search type ("find_coupon" or "my_merchant") comes from extras or saved state and
 * picks which stored history list is used. A keyword chosen through onKeywordSelected is returned
 * with RESULT_OK and added to that history, and the screen finishes.
 */
package com.sy.life.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.sy.life.util.AppStatusPrefs;
import net.pridera.framework.util.NetworkUtils;

public class SearchMerchantActivity extends BaseSensorFragmentActivity implements KeywordSelectListener {

	String searchType;
	Context context5;
	
	EditText searchEdit;
	private Button searchButton;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keyboard opens on entry and the layout resizes around it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE| 
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		setContentView(R.layout.search_merchant);
		
		// After re-creation the type comes from saved state; on first start it comes from the
		// intent extras when there are any.
		if (savedInstanceState != null) {
			searchType = savedInstanceState.getString("search_type_access");
		} else {
			Bundle bundleExtra = getIntent().getExtras();
			if (bundleExtra != null) {
				searchType = bundleExtra.getString("search_type_access");
			}
		}
		
		context5 = this;

		searchEdit = (EditText)findViewById(R.id.edt_search);
		searchButton = (Button)findViewById(R.id.btn_search);
		searchButton.setBackgroundResource(R.drawable.btn_search_bg);
		
		searchButton.setOnClickListener(new SearchMerchantClickListener(this));
		
		searchEdit.setOnEditorActionListener(new SearchMerchantEditorActionListener(this));

		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		
		SearchHistoryFragment fragment = new SearchHistoryFragment();

		Bundle args = new Bundle();
		// The history fragment gets the preference key for this search type; any other type leaves
		// its arguments empty.
		if(searchType.equals("find_coupon")){
			args.putString("SP_key", "search_history_find_coupon");
		}else if(searchType.equals("my_merchant")){
			args.putString("SP_key", "search_history_my_merchant");
		}

		fragment.setArguments(args);
		// After re-creation the fragment manager already holds the history fragment, so a second
		// one is not added.
		if (getSupportFragmentManager().findFragmentById(R.id.layout_history_list) == null) {
			trans.add(R.id.layout_history_list, fragment);
		}

		trans.commitAllowingStateLoss();
	}
	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		outState.putString("search_type_access", searchType);
	}

	/**
	 * 移除Fragment
	 */
	final void removeHistoryFragment() {
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_history_list);
		if (fragment != null) {
			FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
			trans.remove(fragment);
			trans.commitAllowingStateLoss();
		}
	}

	@Override
	public final void onKeywordSelected(String keyword) {
		if (!NetworkUtils.isNetworkAvailable(context5)) {
			showMessage(getString(R.string.comm_no_internet));
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("search_keyword", keyword);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			
			removeHistoryFragment();
			
			if(searchType.equals("find_coupon")){
				// These keys are the same ones passed as "SP_key" to the history fragment in
				// onCreate.
				AppStatusPrefs.appendToList("search_history_find_coupon", keyword);
			}else if(searchType.equals("my_merchant")){
				AppStatusPrefs.appendToList("search_history_my_merchant", keyword);
			}
			
			finish();
		}
	}


}
