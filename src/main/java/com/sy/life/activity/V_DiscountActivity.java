/*
 * Shows a swipeable page of discount items, one page per comma-separated id in the bundle's
 * "itemidlist". onCreate inflates every page view up front and starts one GetItemByIDThread per
 * id, each posting its result to myHandler. The handler appends each arriving Iteminfo to
 * listitemInfo, rebuilds the pager adapter and fills the page on show. refresh copies one item
 * into the page at the same index and records that index in loaction, which the buy button later
 * reads. Items are appended in arrival order, so entry i of listitemInfo is the i-th reply, not
 * necessarily the i-th requested id.
 */
package com.sy.life.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.sy.life.Thread.GetItemByIDThread;
import com.sy.life.activity.grideview.ScrollLayout;
import com.sy.life.entity.Iteminfo;
import com.sy.life.help.Global;
import com.sy.life.help.Helper;
import com.sy.life.manager.GetDiscountManager;

import java.util.ArrayList;
import java.util.List;

public class V_DiscountActivity extends V_BaseActivity {
	ScrollLayout sl; 
	GetDiscountManager getDiscountManager;
	Button butBuy;
	/**
	 * Items received so far, in arrival order; its size can stay below mListViews.size() while
	 * requests are still running.
	 */
	List<Iteminfo> listitemInfo = new ArrayList<Iteminfo>();
	/**
	 * Index of the page last filled by refresh; it stays 0 until refresh runs, and
	 * gotoSureOrderActivity uses it to pick the ordered item.
	 */
	int loaction;
	ProgressBar progressBarLoading ;
	RelativeLayout relativeLayoutDetail;
	TextView tvTitle ,tvcontent ,tvoriginal ,tvcurrent ,tvtime ,tvspecial;
    /**
     * One inflated page per requested id, all created in onCreate before any reply, so the pager's
     * page count never waits for data.
     */
    List<View> mListViews = new ArrayList<View>();
	Iteminfo iteminfo = new Iteminfo(); 
    public ViewPager myViewPager;  
    private MyPagerAdapter myAdapter;
	/**
	 * Replies with what == 1 carry an Iteminfo under "Iteminfo"; a null item adds nothing, but
	 * dismissPd still runs after the switch, so any reply closes the progress dialog.
	 */
	Handler myHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			Bundle bundle = msg.getData();
			switch(msg.what)
			{
				case 1:
					iteminfo = (Iteminfo)bundle.getSerializable("Iteminfo");
					if(iteminfo != null)
					{
						listitemInfo.add(iteminfo);
						// The page on show is filled at once when its item is present, so it is
						// populated without waiting for a page change.
						int current = myViewPager.getCurrentItem();
						if(current < listitemInfo.size())
						{
							refresh(current);
						}
						// Each pass installs a fresh MyPagerAdapter, and only the last one stays;
						// because the adapter is swapped, the saved current index is set back on
						// the pager afterwards.
						for(int i=0; i<listitemInfo.size(); i++)
						{
							myAdapter = new MyPagerAdapter();
							myViewPager.setAdapter(myAdapter);
							myAdapter.notifyDataSetChanged();
						}
						myViewPager.setCurrentItem(current);
							
					}
					break;
			}
			dismissPd();
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.v_discount);
		super.onCreate(savedInstanceState);
		getDiscountManager = new GetDiscountManager(this);
		startPD();
		myViewPager = (ViewPager)findViewById(R.id.viewpagerLayout);
		
		butBuy = (Button)findViewById(R.id.butBuy);
		butBuy.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// Ordering needs at least one loaded item, because the click reads listitemInfo at
				// loaction.
				if(listitemInfo != null && listitemInfo.size() > 0)
				{
					MobclickAgent.onEvent(V_DiscountActivity.this, "Event_5_10_1");
					gotoSureOrderActivity();
				}
			}
		});
		// For example "a,b" gives two pages and two requests, and "a" takes the single-id branch;
		// String.split drops trailing empty strings, so "a,b," also gives two.
		String itemidlist = b.getString("itemidlist");
		if(itemidlist.indexOf(",")!=-1)
		{
			String itemidarr[] =  itemidlist.split(",");
			for(int i=0;i<itemidarr.length ;i++)
			{
				View v = LayoutInflater.from(this).inflate(R.layout.v_discount_viewpager, null);
				mListViews.add(v);
				String uri = getDiscountManager.getGetDiscountByIdURL("EXAMPLE_CO", itemidarr[i], 2);
				// Each id gets its own thread, so replies can come back in any order.
				GetItemByIDThread getItemByIDThread = new GetItemByIDThread(myHandler ,uri);
				getItemByIDThread.start();
			}
		}else{
			View v = LayoutInflater.from(this).inflate(R.layout.v_discount_viewpager, null);
			mListViews.add(v);
			String uri = getDiscountManager.getGetDiscountByIdURL("EXAMPLE_CO", itemidlist, 2);
			GetItemByIDThread getItemByIDThread = new GetItemByIDThread(myHandler ,uri);
			getItemByIDThread.start();
		}
        
		myViewPager.setCurrentItem(1);
	    myViewPager.setOnPageChangeListener(new OnPageChangeListener() {  
	        public void onPageSelected(int arg0) {  
	            Log.d("k", "onPageSelected - " + arg0);
	            
	            // A page is filled only when an item exists at that index and Helper.isNull does
	            // not flag its id.
	            if(arg0 <listitemInfo.size() )
	            {
	            	if(!Helper.isNull(listitemInfo.get(arg0).getId()))
		            {
	            		refresh(arg0);
		            }
	            }
	        }  
	  
	         @Override  
	         public void onPageScrolled(int arg0, float arg1, int arg2) {  
	             Log.d("k", "onPageScrolled - " + arg0);
	             System.out.println("viewPager------->"+arg0);
	         }  
	  
	         @Override  
	         public void onPageScrollStateChanged(int arg0) {  
	             Log.d("k", "onPageScrollStateChanged - " + arg0);
	         }  
	           
	    });  
        
	}
	/**
	 * Rebinds the shared view fields to the widgets inside page arg0, so after this call they
	 * point at that page only.
	 */
	private void refresh(int arg0)
	{
		View vv = mListViews.get(arg0);
		loaction = arg0;
		relativeLayoutDetail = (RelativeLayout)vv.findViewById(R.id.relativeLayoutDetail);
		tvTitle = (TextView)vv.findViewById(R.id.tvTitle);
		tvcontent = (TextView)vv.findViewById(R.id.tvcontent);
		tvoriginal = (TextView)vv.findViewById(R.id.tvoriginal);
		tvcurrent = (TextView)vv.findViewById(R.id.tvcurrent);
		tvtime = (TextView)vv.findViewById(R.id.tvtime);
		tvspecial = (TextView)vv.findViewById(R.id.tvspecial);
		progressBarLoading = (ProgressBar)vv.findViewById(R.id.progressBarLoading);
		// Both callers pass only indexes below listitemInfo.size(), so the filling branch runs and
		// get(arg0) stays in range.
		if(arg0 > listitemInfo.size())
		{
			progressBarLoading.setVisibility(View.VISIBLE);
		}else if(arg0 <= listitemInfo.size())
		{
			View view = mListViews.get(arg0);
			progressBarLoading.setVisibility(View.GONE);
			tvcontent.setText(listitemInfo.get(arg0).getContent());
			tvoriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //加个中横线
			// Cuts the price to two digits after the point: "128.5000" has its point at index 3,
			// so substring(0, 6) gives "128.50", then "元" is appended; with only one decimal, as
			// in "12.5", the end index passes the string length and substring throws
			// StringIndexOutOfBoundsException.
			tvoriginal.setText(listitemInfo.get(arg0).getOriginal().substring(0, listitemInfo.get(arg0).getOriginal().indexOf(".")+3)+"元");
			tvcurrent.setText(listitemInfo.get(arg0).getCurrent().substring(0, listitemInfo.get(arg0).getCurrent().indexOf(".")+3)+"元");
			tvtime.setText(listitemInfo.get(arg0).getTime());
			tvTitle.setText(listitemInfo.get(arg0).getTitle());
			tvspecial.setText(Html.fromHtml(Helper.doFormat(listitemInfo.get(arg0).getSpecial())));
			// The detail tap writes this page's id into the shared bundle b as "DiscountID" and
			// opens V_DiscountDetailActivity.
			relativeLayoutDetail.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					switch (v.getId()) 
					{
						case R.id.relativeLayoutDetail:
							MobclickAgent.onEvent(V_DiscountActivity.this, "Event_5_10_6");
							intent.setClass(V_DiscountActivity.this, V_DiscountDetailActivity.class);
							b.putString("DiscountID", listitemInfo.get(arg0).getId());
							intent.putExtras(b);
							startActivity(intent);
							break;
					}
				} 
			});
		}
		
	}

	/**
	 * Uses the item of the page last refreshed and also stores its id in Global.flagid_th for use
	 * outside this screen.
	 */
	private void gotoSureOrderActivity()
	{
		intent.setClass(this ,V_SureOrderActivity.class);
		b.putString("DiscountID", listitemInfo.get(loaction).getId());
		Global.flagid_th = listitemInfo.get(loaction).getId();
		intent.putExtras(b);
		startActivity(intent);
	}

    /**
     * Serves the views kept in mListViews: instantiateItem adds the stored view and returns it as
     * the page key, so isViewFromObject can compare by identity, and destroyItem removes the same
     * view.
     */
    private class MyPagerAdapter extends PagerAdapter {  

        @Override  
        public void destroyItem(View arg0, int arg1, Object arg2) {  
            Log.d("k", "destroyItem");  
            ((ViewPager) arg0).removeView(mListViews.get(arg1));  
        }  
  
        @Override  
        public void finishUpdate(View arg0) {  
            Log.d("k", "finishUpdate");  
        }  
  
        @Override  
        public int getCount() {  
            Log.d("k", "getCount");  
            return mListViews.size();  
        }  
  
        @Override  
        public Object instantiateItem(View arg0, int arg1) {  
            Log.d("k", "instantiateItem");  
            ((ViewPager) arg0).addView(mListViews.get(arg1), 0);  
            return mListViews.get(arg1);  
        }  
  
        @Override  
        public boolean isViewFromObject(View arg0, Object arg1) {  
            Log.d("k", "isViewFromObject");  
            return arg0 == arg1;  
        }  
  
        @Override  
        public void restoreState(Parcelable arg0, ClassLoader arg1) {  
            Log.d("k", "restoreState");  
        }  
  
        @Override  
        public Parcelable saveState() {  
            Log.d("k", "saveState");  
            return null;  
        }  
  
        @Override  
        public void startUpdate(View arg0) {  
            Log.d("k", "startUpdate");  
        }  
    }  
}
