/*
 * Builds a search screen of hot business areas and hot categories that are fetched in the
 * background. onCreate shows a progress dialog and starts GetLifeSquareListThread with a URL built
 * from the stored city number; the thread reports back through myHandler. For message 1 the
 * handler splits the comma-separated "hotbusiness" and "hotclass" strings and adds one clickable
 * row per entry to the matching container. A tap opens V_SearchBuserListActivity with one keyword
 * set and the other set to null. The progress dialog is dismissed whatever message arrives.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.sy.life.R;
import com.sy.life.Thread.GetLifeSquareListThread;
import com.sy.life.adapter.VELOApplication;
import com.sy.life.help.Helper;
import com.sy.life.manager.GetLifeSquareListManager;

import java.util.ArrayList;
import java.util.List;

public class V_SearchActivity extends BaseLocateActivity{

	Intent intent;
	LinearLayout linearHotBusiness,linearLayoutHotclassify,linearLayoutShangQuna,linearLayoutFenLei;
	Bundle searchArgs = new Bundle();
	GetLifeSquareListManager getLifeSquareListManager;
	/**
	 * Both lists are never filled; rows are built straight from the message strings.
	 */
	List<String> listHotBusiness = new ArrayList<String>();
	List<String> listHotclassify = new ArrayList<String>();
	
	Handler myHandler = new Handler(){
		public void handleMessage(Message msg) {
			Bundle b = msg.getData();
			switch(msg.what){
				case 1:
					// Both keys are read from the same message, so the business-area block and the
					// category block below fill in one pass.
					if(b.getString("hotbusiness") != null){
						if(!Helper.isNull(b.getString("hotbusiness"))){
							// Example: "A,B,C" gives three rows tagged 0, 1 and 2.
							final String[] hotbusiness = b.getString("hotbusiness").split(",");
							for(int i = 0;i < hotbusiness.length;i ++){
								View v_HotBusiness;
								v_HotBusiness = LayoutInflater.from(V_SearchActivity.this).inflate(R.layout.v_search_item, null);
								// Only the last row hides its separator line, so no divider shows
								// under the final entry.
								if(i == hotbusiness.length - 1){
									LinearLayout llline = (LinearLayout) v_HotBusiness.findViewById(R.id.linearLayoutLine);
									llline.setVisibility(View.GONE);
								}
								// The tag keeps the row's index, so the click handler can find its
								// name again in the split array.
								v_HotBusiness.setTag(i);
								TextView tv_Name = (TextView) v_HotBusiness.findViewById(R.id.tv_Name);
								tv_Name.setText(hotbusiness[i].toString());
								linearHotBusiness.addView(v_HotBusiness);
								v_HotBusiness.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										MobclickAgent.onEvent(V_SearchActivity.this, "Event_6_1");
										intent = new Intent(V_SearchActivity.this,V_SearchBuserListActivity.class);
										// searchArgs is one Bundle shared by every row, so both
										// keys are written on each click; nulling the other key
										// keeps a stale keyword from an earlier tap from going
										// along.
										searchArgs.putString("keyword_shangquan", hotbusiness[Integer.parseInt(v_HotBusiness.getTag().toString())].toString());
										searchArgs.putString("keyword_fenlei", null);
										intent.putExtras(searchArgs);
										startActivity(intent);
									}
								});
							}
						}else{
							// When Helper.isNull rejects the value, both the row container and its
							// heading layout are hidden.
							linearHotBusiness.setVisibility(View.GONE);
							linearLayoutShangQuna.setVisibility(View.GONE);
						}
					}
				if(b.getString("hotclass") != null){
					if(!Helper.isNull(b.getString("hotclass"))){
						final String[] hotclass = b.getString("hotclass").split(",");
						for(int i = 0;i < hotclass.length;i ++){
							View v_HotBusiness;
							v_HotBusiness = LayoutInflater.from(V_SearchActivity.this).inflate(R.layout.v_search_item, null);
							if(i == hotclass.length - 1){
								LinearLayout llline = (LinearLayout) v_HotBusiness.findViewById(R.id.linearLayoutLine);
								llline.setVisibility(View.GONE);
							}
							v_HotBusiness.setTag(i);
							TextView tv_Name = (TextView) v_HotBusiness.findViewById(R.id.tv_Name);
							tv_Name.setText(hotclass[i].toString());
							linearLayoutHotclassify.addView(v_HotBusiness);
							v_HotBusiness.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									MobclickAgent.onEvent(V_SearchActivity.this, "Event_6_1");
									intent = new Intent(V_SearchActivity.this,V_SearchBuserListActivity.class);
									searchArgs.putString("keyword_shangquan", null);
									searchArgs.putString("keyword_fenlei", hotclass[Integer.parseInt(v_HotBusiness.getTag().toString())].toString());
									intent.putExtras(searchArgs);
									startActivity(intent);
								}
							});
						}
					}else{
						// Same as the business-area case: the category container and its heading
						// are hidden together.
						linearLayoutHotclassify.setVisibility(View.GONE);
						linearLayoutFenLei.setVisibility(View.GONE);
					}
				}
				break;
			default:break;
			}
			// Runs for every message, including unknown what values, so the dialog started in
			// onCreate always closes once the thread reports.
			dismissPd();
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the base class's setup runs with this layout
		// already in place.
		this.setContentView(R.layout.v_search);
		super.onCreate(savedInstanceState);
		
		getLifeSquareListManager = new GetLifeSquareListManager(this);
		
		linearHotBusiness = (LinearLayout) findViewById(R.id.linearHotBusiness);
		linearLayoutHotclassify = (LinearLayout) findViewById(R.id.linearLayoutHotclassify);
		linearLayoutShangQuna = (LinearLayout) findViewById(R.id.linearLayoutShangQuna);
		linearLayoutFenLei = (LinearLayout) findViewById(R.id.linearLayoutFenLei);
		// The progress dialog stays up until myHandler calls dismissPd.
		startPD();
		// The city number is read from the "cityinfo" shared preferences under "citynum".
		String url = getLifeSquareListManager.getGetLifeSquareListURL("SHIYING", Helper.getFromSP(this, "cityinfo", "citynum"));
		new GetLifeSquareListThread(myHandler, url).start();
	}
	
	@Override
	protected void onResume() {
		// Each time the screen returns to the front, the static VELOApplication.biaoshi is set to
		// 3 and the search tab icon is switched to its search_1 drawable.
		VELOApplication.biaoshi = 3;
		imageViewSearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_1));
		super.onResume();
	}

}
