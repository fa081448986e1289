/*
 * Lists cities and their areas in an expandable list so the user can choose a location and search
 * businesses there. onCreate starts a GetAreaInfoThread; on message 1 the handler copies each city
 * name into group and its area names into child, at matching indexes, then installs
 * ContactsInfoAdapter. Tapping an area opens V_SearchBuserListActivity with that area as the
 * keyword and the city id, and also sets Global.cityid. onResume clears Global.cityid each time
 * the page is shown again.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sy.life.Thread.GetAreaInfoThread;
import com.sy.life.entity.CityAreaEntity;
import com.sy.life.entity.CityAreaEntity_Item;
import com.sy.life.help.Global;
import com.sy.life.manager.V_MoNiLoactionManager;

import java.util.ArrayList;
import java.util.List;

// 模拟定位到的选择城市页面，城市选择后跳转搜索商户界面
public class V_MoNiLoactionActivity extends V_BaseActivity {
	ExpandableListView expandableListView;
	/**
	 * Parallel lists: group.get(i) is the name of city i and child.get(i) holds its area names, in
	 * the same order as listCityAreaEntity, so an index into one is valid for the other.
	 */
	List<String> group = new ArrayList<String>();
	List<List<String>> child = new ArrayList<List<String>>();
	ContactsInfoAdapter adapter;
	String cityId = "";
	V_MoNiLoactionManager MoNiLoactionManager;
	/**
	 * Kept after loading so adapter clicks can map a group position back to the city id.
	 */
	List<CityAreaEntity> listCityAreaEntity = new ArrayList<CityAreaEntity>();
	@Override
	protected void onResume() {
		super.onResume();
		// 搜索页面cityid清空重置
		Global.cityid = null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v_moni);
		MoNiLoactionManager = new V_MoNiLoactionManager(this);
	 
		expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);

		// The progress dialog is closed by the handler, which dismisses it for every message,
		// including the timeout message 100.
		startPD();
		String url = MoNiLoactionManager
				.GetGetAreaInfoURL("SHIYING");
		new GetAreaInfoThread(myHandler, url).start();
	}

	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The result is read from a static accessor on the thread class rather than from
				// the message. An empty or null list leaves the screen with no adapter.
				listCityAreaEntity = GetAreaInfoThread
						.getlistCityAreaEntityInfo();
				if (listCityAreaEntity != null && listCityAreaEntity.size() > 0) {
					for (int i = 0; i < listCityAreaEntity.size(); i++) {
						addInfo(listCityAreaEntity.get(i).getName(),
								listCityAreaEntity.get(i)
										.getListCityAreaEntity_Item());
					}
					// 只展开一个group
					expandableListView
							.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
								@Override
								public void onGroupExpand(int groupPosition) {
									// Collapsing every other group when one expands keeps at most
									// one city open at a time.
									for (int i = 0; i < group.size(); i++) {
										if (groupPosition != i)
											expandableListView
													.collapseGroup(i);
									}
								}

							});
					expandableListView.setAdapter(new ContactsInfoAdapter());
					expandableListView.setCacheColorHint(0);
				}
				break;
			case 100:
				showToast("网络连接超时,请返回或重新刷新");
				break;
			}
			dismissPd();
			super.handleMessage(msg);
		}
	};

	private void initializeData() {
		group = new ArrayList<String>();
		child = new ArrayList<List<String>>();
	}

	/**
	 * Adds one city name and its area names at the same index in group and child. An empty area
	 * list gives a group with no children.
	 */
	private void addInfo(String g, List<CityAreaEntity_Item> c) {
		group.add(g);
		List<String> childitem = new ArrayList<String>();
		for (int i = 0; i < c.size(); i++) {
			childitem.add(c.get(i).getName());
		}
		child.add(childitem);

	}

	/**
	 * Serves group and child data straight from the parallel lists, so group and child ids are
	 * simply their positions.
	 */
	class ContactsInfoAdapter extends BaseExpandableListAdapter {
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return child.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return child.get(groupPosition).size();
		}

		@Override
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			// A new row is inflated on each call; the final string and groupPosition are captured
			// for the click listener.
			final String string = child.get(groupPosition).get(childPosition);
			View v_child = LayoutInflater.from(V_MoNiLoactionActivity.this)
					.inflate(R.layout.v_moni_child, null);
			TextView tv_child = (TextView) v_child.findViewById(R.id.tv_child);
			tv_child.setText(string);
			v_child.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					intent.setClass(V_MoNiLoactionActivity.this,V_SearchBuserListActivity.class);
					System.out.println("city--------->"+listCityAreaEntity.get(groupPosition).getId() + listCityAreaEntity.get(groupPosition).getName());
					b.putString("keyword_shangquan", string);
					b.putString("keyword_fenlei",  null);
					// The city id is sent to the search screen and also stored in Global.cityid;
					// onResume clears it when the user returns here.
					b.putString("simulate_city",listCityAreaEntity.get(groupPosition).getId());
					Global.cityid = listCityAreaEntity.get(groupPosition).getId();
					intent.putExtras(b);
					startActivity(intent);
				}
			});
			return v_child;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return group.get(groupPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public int getGroupCount() {
			return group.size();
		}

		@Override
		public View getGroupView(final int groupPosition,
				boolean isExpanded, View convertView, ViewGroup parent) {
			String s = group.get(groupPosition);
			View v_group = LayoutInflater.from(
					V_MoNiLoactionActivity.this).inflate(R.layout.v_moni_group,
					null);
			TextView tv_group = (TextView) v_group
					.findViewById(R.id.tv_group);
			tv_group.setText(group.get(groupPosition));

			tv_group.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping a group title only records the city id in cityId.
					cityId = listCityAreaEntity.get(groupPosition).getId();
				System.out.println("cityId:"+cityId);
				}
			});
			
			return v_group;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are list positions, so they are not stable if the lists change.
			return false;
		}

	}

}
