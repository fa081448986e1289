/*
 * Builds the home screen for the chosen city. onCreateView inflates the layout, wires the menu
 * button and both lists to this fragment, then sends two requests whose HomeListCallback results
 * come back through showList, one for activities and one for hot brands. showList keeps each
 * result list as the data behind its adapter, so onItemClick can map a row position back to its
 * entity. onDestroyView calls cancelAll on the same ActivityApi that sent both requests.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.life.api.ActivityApi;
import com.sy.life.entity.DynamicinfoEntity;
import com.sy.life.entity.HotRecommendEntity;
import com.sy.life.util.AppStatusPrefs;

import java.util.ArrayList;

/**
 * 首页: 选择城市的热门活动和热门品牌. 点活动打开活动页面(可分享), 点品牌打开品牌的门店列表
 */
public final class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	private ActivityApi activityApi = new ActivityApi();

	ListView activityList;

	GridView brandGrid;

	/**
	 * 热门活动(DynamicinfoEntity)
	 */
	ArrayList activities = new ArrayList();

	/**
	 * 热门品牌(HotRecommendEntity)
	 */
	ArrayList brands = new ArrayList();

	public static HomeFragment newInstance() {
		return new HomeFragment();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home, container, false);
		Button leftButton = (Button) view.findViewById(R.id.comm_btn_left);
		leftButton.setBackgroundResource(R.drawable.title_menu);
		leftButton.setOnClickListener(this);
		((TextView) view.findViewById(R.id.comm_txt_title)).setText(AppStatusPrefs.getChooseCityName());
		activityList = (ListView) view.findViewById(R.id.list_activity);
		activityList.setOnItemClickListener(this);
		brandGrid = (GridView) view.findViewById(R.id.grid_hot_brand);
		brandGrid.setOnItemClickListener(this);
		String city = AppStatusPrefs.getChooseCityId();
		// The boolean tells the callback which kind of result it carries: false for the activity
		// list, true for the hot brands.
		activityApi.getActivity(city, new HomeListCallback(this, false));
		activityApi.getHotRecommend(city, new HomeListCallback(this, true));
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		activityApi.cancelAll();
	}

	/**
	 * 显示加载的活动或品牌的名称
	 */
	final void showList(boolean hotBrands, ArrayList list) {
		ArrayList<String> names = new ArrayList<String>();
		for (Object item : list) {
			// Each item is cast according to the flag, so a list whose items don't match the flag
			// throws ClassCastException here.
			names.add(hotBrands ? ((HotRecommendEntity) item).getBcname() : ((DynamicinfoEntity) item).getName());
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names);
		// The stored list is replaced together with the adapter, and names are built in list
		// order, so a position in onItemClick points at the entity that row shows.
		if (hotBrands) {
			brands = list;
			brandGrid.setAdapter(adapter);
		} else {
			activities = list;
			activityList.setAdapter(adapter);
		}
	}

	/**
	 * 菜单按钮: 打开或关闭左侧菜单
	 */
	@Override
	public final void onClick(View v) {
		((MainFrameActivity) getActivity()).toggle();
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any parent other than the activity list is treated as the brand grid, the only other
		// view registered with this listener in onCreateView.
		if (parent == activityList) {
			WebviewActivity.openWithShare(getActivity(), (DynamicinfoEntity) activities.get(position));
		} else {
			HotRecommendEntity brand = (HotRecommendEntity) brands.get(position);
			// Opens the brand's store list, passing its id and name under the keys
			// MerchantListActivity defines.
			Intent intent = new Intent(getActivity(), MerchantListActivity.class);
			intent.putExtra(MerchantListActivity.KEY_BCID, brand.getBcid());
			intent.putExtra(MerchantListActivity.KEY_BCNAME, brand.getBcname());
			startActivity(intent);
		}
	}
}
