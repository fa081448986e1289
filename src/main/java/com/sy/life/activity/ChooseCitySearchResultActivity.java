/*
 * Shows the cities matching the keyword passed in the intent, or a no-data view instead of the
 * scroll view. The no-data view appears when the trimmed keyword is empty or the static
 * CityService.searchCities returns null or no matches. Matches are kept in the results field and
 * shown through SearchResultAdapter, with SearchResultItemClickListener handling picks.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sy.life.api.CityService;

import java.util.ArrayList;

/**
 * 选择城市结果页面的处理
 * 
 * 
 */
public class ChooseCitySearchResultActivity extends BaseActivity {
	View scrollView;
	View noDataView;
	LayoutInflater inflater;
	private ListView resultListView;
	private SearchResultAdapter resultAdapter;
	ArrayList results;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_city_search_result);
		scrollView = findViewById(R.id.mScrollView);
		noDataView = findViewById(R.id.layout_noData);
		inflater = LayoutInflater.from(context);
		resultListView = (ListView) findViewById(R.id.lv_cityList);
		resultAdapter = new SearchResultAdapter(this);
		Intent intent = getIntent();
		// A missing keyword extra becomes an empty string, so trim cannot fail and the screen
		// falls through to the no-data view.
		String keyword = "";
		if (intent.getStringExtra("keyword") != null) {
			keyword = intent.getStringExtra("keyword");
		}
		keyword = keyword.trim();
		if (!TextUtils.isEmpty(keyword)) {
			new CityService();
			results = CityService.searchCities(keyword);
			if (results != null && results.size() > 0) {
				resultListView.setAdapter(resultAdapter);
				resultListView
						.setOnItemClickListener(new SearchResultItemClickListener(
								this));
				// 根据子项的高度设定列表的高度
				ListAdapter listAdapter = resultListView.getAdapter();
				int count = listAdapter.getCount();
				int totalHeight = 0;
				for (int i = 0; i < count; i++) {
					View item = listAdapter.getView(i, null, resultListView);
					item.measure(0, 0);
					totalHeight += item.getMeasuredHeight();
				}
				ViewGroup.LayoutParams params = resultListView.getLayoutParams();
				params.height = resultListView.getDividerHeight()
						* (resultListView.getCount() - 1) + totalHeight;
				resultListView.setLayoutParams(params);
			} else {
				scrollView.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
			}
		} else {
			scrollView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
