/*
 * Loads a recommended list for the stored city and lays it out as pages of three-column grids
 * inside a ScrollLayout. The user can then follow the checked items in one batch before moving on
 * to the synchronize screen. Both the list request and the batch-follow request report to
 * myHandler: what 1 means the list is ready and what 2 carries the batch result. Checked items are
 * read from static state in GrideViewAdapter. The back key is swallowed, and destroying the
 * activity ends the whole process.
 */
package com.sy.life.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.sy.life.Thread.BatchAttentionThread;
import com.sy.life.Thread.GetRecommendListThread;
import com.sy.life.activity.grideview.GrideViewAdapter;
import com.sy.life.activity.grideview.PageControlView;
import com.sy.life.activity.grideview.ScrollLayout;
import com.sy.life.entity.Recommendedlist;
import com.sy.life.help.Global;
import com.sy.life.help.Helper;
import com.sy.life.manager.V_GrideViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V_GrideViewActivity extends V_BaseActivity {
	/**
	 * A float, so the division below keeps its fraction for Math.ceil.
	 */
	private static final float 	GRIDVIEW_PAGE_SIZE = 9.0f;//分页数量
	private ScrollLayout		mScrollLayout;
	private PageControlView		pageControl;//GrideView页数控件
	private	Context				mContext;
	
	private Button		butNext;
	V_GrideViewManager grideViewManager;
	
	List<Recommendedlist> listRecommendedlist = new ArrayList<Recommendedlist>();
	Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
        	Bundle 	bundle = msg.getData();
            switch (msg.what) {
            case 1:
            	// The list is read from a static getter on the thread class, not from the message
            	// itself.
            	listRecommendedlist = GetRecommendListThread.getlistRecommendedlistInfo();
            	if(listRecommendedlist!=null &&listRecommendedlist.size()>0){
            		// Each entry becomes a map with "url", "name" and "tag" keys for
            		// GrideViewAdapter.
            		List<Map> list = new ArrayList<Map>();
            		for (int i = 0; i < listRecommendedlist.size(); i++) {  
            			Map map = new HashMap();
            			map.put("url", listRecommendedlist.get(i).getLogo());
						map.put("name", listRecommendedlist.get(i).getBCName());
						map.put("tag", listRecommendedlist.get(i).getBCID());
						list.add(map);
            		}
            		// For example, 15 items give ceil(15 / 9.0) = 2 pages, and 9 items give
            		// exactly 1 page.
            		final int pageSize = (int)Math.ceil((list.size() / GRIDVIEW_PAGE_SIZE));
            		for (int i = 0; i < pageSize; i++) {
            			GridView appPage = new GridView(mContext);
            			// Each page's adapter receives the whole list together with its page index
            			// i.
            			appPage.setAdapter(new GrideViewAdapter(mContext,list,i));
            			appPage.setNumColumns(3);
            			appPage.setOnItemClickListener(listener);
            			mScrollLayout.addView(appPage);
            		}
            		// Bound only after all pages are added, so the control sees every page.
            		pageControl = (PageControlView) findViewById(R.id.pageControl);//分页控件
            		pageControl.bindScrollViewGroup(mScrollLayout);
            		dataLoad.bindScrollViewGroup(mScrollLayout);
            	}
            	break;
            case 2:
				// A "code" of "0" counts as success and goes straight on to synchronizing with
				// syntype "synfirst"; otherwise the server message is shown if one is present.
				if(bundle.getString("code").equals("0")){
					intent.setClass(V_GrideViewActivity.this, V_SynchronizeActivity.class);
					Global.syntype = "synfirst";
					intent.putExtras(b);
					startActivity(intent);
					
					Toast.makeText(V_GrideViewActivity.this, "批量关注成功!", Toast.LENGTH_LONG).show();
				}else{
					String message = bundle.getString("message");
					if(message!=null)
						Toast.makeText(V_GrideViewActivity.this, message, Toast.LENGTH_LONG).show();
				}
            	break;
            }
            // Runs after both cases, so the progress dialog started before either request is
            // closed.
            dismissPd();
            super.handleMessage(msg);
        }
    };
    private DataLoading dataLoad;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.v_grideview);
		super.onCreate(savedInstanceState);
		mContext = this;
		
		grideViewManager = new V_GrideViewManager(this);
		dataLoad = new DataLoading();
		
		mScrollLayout = (ScrollLayout)findViewById(R.id.ScrollLayoutTest);
		butNext = (Button)findViewById(R.id.butNext);
		
		startPD();
		// The request uses the city number saved in the "cityinfo" preferences.
		String postUrl = grideViewManager.getRecommendListURL("SHIYING", Helper.getFromSP(this, "cityinfo", "citynum"), 1, 15);
		GetRecommendListThread recommendList = new GetRecommendListThread(V_GrideViewActivity.this.myHandler,postUrl);
		recommendList.start();
		
		butNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setDoHasLogined();
				// With checked items, a batch-follow request is sent and its result arrives as
				// what 2; with none, the user goes straight to synchronizing.
				if(GrideViewAdapter.getListCheckBoxTag().size()>0){
					startPD();
            		// The checked tags are combined into one string by Helper.getString for the
            		// request URL.
            		String attlist = Helper.getString(GrideViewAdapter.getListCheckBoxTag());
					String postUrl = grideViewManager.getBatchAttentionURL("SHIYING",Helper.getFromSP(V_GrideViewActivity.this, "userinfo", "cid"), 
							attlist,Helper.getFromSP(V_GrideViewActivity.this, "cityinfo", "citynum"));
					BatchAttentionThread batchAttention = new BatchAttentionThread(V_GrideViewActivity.this.myHandler,postUrl);
					batchAttention.start();
					for (int i = 0; i < GrideViewAdapter.getListCheckBoxTag().size(); i++) {
						System.out.println(GrideViewAdapter.getListCheckBoxTag().get(i));
					}
				}else {
					intent.setClass(V_GrideViewActivity.this, V_SynchronizeActivity.class);
					Global.syntype = "synfirst";
					intent.putExtras(b);
					startActivity(intent);
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		//结束整个进程
		android.os.Process.killProcess(android.os.Process.myPid());
		super.onDestroy();
	}
	
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	// Returns false without calling super, so the default back handling does not run on
	    	// this screen.
	    	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    		
	    			return false;
	    	}else{
	    		return super.onKeyDown(keyCode, event);
	    	}
	    }
	
	/**
	 * Tapping an item only shows its position in a toast and prints it.
	 */
	public AdapterView.OnItemClickListener listener=new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Toast.makeText(V_GrideViewActivity.this,position+"", Toast.LENGTH_LONG).show();
			System.out.println("position="+position);
		}
		
	};
	
	/**
	 * Records the number of pages when bound and forwards each screen change from the layout to
	 * generatePageControl.
	 */
	class DataLoading{
		private int count;
		public void bindScrollViewGroup(ScrollLayout scrollViewGroup){
			count = scrollViewGroup.getChildCount();
			scrollViewGroup.setOnScreenChangeListenerDataLoad(new ScrollLayout.OnScreenChangeListenerDataLoad() {
				
				@Override
				public void onScreenChange(int currentIndex) {
					generatePageControl(currentIndex);
				}
			});
		}
		private void generatePageControl(int currentIndex){
			
			
		}
	}
}
