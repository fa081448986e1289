/*
 * Supplies coupon rows to a ListView and holds back their logo downloads while the list scrolls.
 * Rows are added with addBook into a Vector. getView fills the text, shows either an arrow or a
 * delete button depending on keyWord, and asks SingleSyncImageLoader for the logo keyed by row
 * position. The adapter puts its own scroll listener on the list: touching or flinging locks the
 * loader, and coming to rest calls loadImage, which limits loading to the visible rows and unlocks
 * it. When a logo arrives, imageLoadListener finds the row view tagged with that position and sets
 * the drawable.
 */
package com.sy.life.activity.singleImageLoader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.life.activity.R;
import com.sy.life.entity.Coupon;
import com.sy.life.help.Helper;

import java.util.List;
import java.util.Vector;

/**
 * 直接创建BaseAdapter来管理加载在ListView的每个Item上的Model数据
 * 根据列表的滚动状态做出相应的加载策略
 *
 */

public class BookItemAdapter extends BaseAdapter {
   
    private LayoutInflater mInflater;
    /**
     * A Vector, so each add, clear and get on the rows is synchronized.
     */
    private Vector<Coupon> mModels = new Vector<Coupon>();
    private ListView mListView;
    //开发者使用SyncImageLoader时所实现的一个回调接口
    SingleSyncImageLoader.OnImageLoadListener imageLoadListener = new SingleSyncImageLoader.OnImageLoadListener() {
        
        // Looks the row up by the position tag set in getView; if no shown row has that position
        // any more, nothing matches and the drawable is dropped.
        public void onImageLoad(Integer t, Drawable drawable) {
            View view = mListView.findViewWithTag(t);
            if(view != null){
                ImageView iv = (ImageView) view.findViewById(R.id.ivHead);
                iv.setBackgroundDrawable(drawable);
            }
        }
        
        public void onError(Integer t) {
            Coupon model = (Coupon)getItem(t);
            View view = mListView.findViewWithTag(model);
            if(view != null){
                ImageView view2 = (ImageView)view.findViewById(R.id.ivHead);
            }
        }
        
    };
   
    private DeleteClick lintener;
    /**
     * Edit-mode switch set by refrsh; only the exact text 完成 shows delete buttons.
     */
    String keyWord = null;
    //实际上，每使用一次SyncImageLoader就要创建一个对象
    SingleSyncImageLoader syncImageLoader;
    public BookItemAdapter(Context context, ListView listView) {
        mInflater = LayoutInflater.from(context);
        syncImageLoader = new SingleSyncImageLoader();
        this.mContext = context;
        //为ListView设置onScrollListener
        mListView = listView;
        // This replaces any scroll listener already on the list, and the lock and unlock cycle
        // below depends on it.
        mListView.setOnScrollListener(onScrollListener);
    }
    
    /**
     * Appends a row without telling the list; it appears only after notifyDataSetChanged, for
     * example through refrsh.
     */
    public void addBook(String Title,String Logoimg,String Remark){
        Coupon model = new Coupon();
        model.logoimg=Logoimg;
        model.title=Title;
        model.remark=Remark;
        mModels.add(model);
    }
    
    public void clean(){
        mModels.clear();
    }
    @Override
    public int getCount() {
        return mModels.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null rather than throwing.
        return position >= getCount() ? null : mModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**外部使用SyncImageLoader时实现了一个回调方法，该回调方法在此处会使用到，
     * 当子线程下载完图片后，通知主线程更新UI
     */
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.v_mycenter_coupons_item, null);
        }
        
        final Coupon model = mModels.get(position);
        //给每个convertView设置一个tag
        convertView.setTag(position);
        ImageView view2 = (ImageView) convertView.findViewById(R.id.ivHead);
        // Clears the logo left from a recycled row so an old image does not show while the new one
        // loads.
        view2.setBackgroundDrawable(null);
        ImageView ivjiantou = (ImageView) convertView.findViewById(R.id.ivDelete);
        Button butDelete = (Button) convertView.findViewById(R.id.butDelete);
	   TextView sItemTitle = (TextView) convertView.findViewById(R.id.tvTitle);
	   TextView sItemInfo = (TextView) convertView.findViewById(R.id.tvremark);
	   if (Helper.isNull(model.title))
	   {
		   sItemTitle.setVisibility(View.GONE);
	   }else {
		   sItemTitle.setVisibility(View.VISIBLE);
		   sItemTitle.setText(model.title);
	}
	   
	   sItemInfo.setText(model.remark);
	   
	   if (keyWord!=null&&keyWord.equals("完成"))
	   {
		   ivjiantou.setVisibility(View.GONE);
		   butDelete.setVisibility(View.VISIBLE);
		   // A new listener on each bind captures this row's position, so a recycled button
		   // reports the row it now shows.
		   butDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (lintener!=null) {
					lintener.delete(position);
				}
			}
		});
	   }else {
		   ivjiantou.setVisibility(View.VISIBLE);
		   butDelete.setVisibility(View.GONE);
	}

        //加载图像
        if(!Helper.isNull(model.logoimg)){
        	// Rows with an empty logo URL request nothing and keep the cleared background.
        	syncImageLoader.loadImage(position, model.logoimg, imageLoadListener);
        }
       
        return convertView;
    }
    
    public void refrensh(List<Coupon> newStatus){
    	
	  notifyDataSetChanged();
	
    }
    
    public void loadImage(){
    	
    	
        // Visible range from the list, with end clamped to the last item: if the list reports 11
        // while there are 10 items, end becomes 9.
        int start = mListView.getFirstVisiblePosition();
        int end = mListView.getLastVisiblePosition();
        if(end >= getCount()){
            end = getCount() -1;
        }
        // The range is set before unlocking, so it is already in place when loading resumes.
        syncImageLoader.setLoadLimit(start, end);
        syncImageLoader.unlock();
    }

   
    
    private Context mContext;
    //OnScrollListener提供了滚动的状态OnScrollListener.SCROLL_STATE_FLING(很迅速的移动)、
    //OnScrollListener.SCROLL_STATE_IDLE(滚动停止)、
    //OnScrollListener.SCROLL_STATE_TOUCH_SCROLL(手指接触着屏幕)
    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Finger and fling scrolling both lock the loader; only the idle state recomputes the
            // visible range and unlocks it.
            switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                //快速滑动时,停止加载图片
                System.out.println("aa--------->");
                syncImageLoader.lock();
                
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                System.out.println("ccc--------->");
                syncImageLoader.lock();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                loadImage();
                System.out.println("bbb--------->");
                break;
            
            }
        }
        
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            
        }
    };

	/**
	 * 删除数据设置回调( 处理删除事件 )
	 * 
	 */
	public interface DeleteClick {
	    void delete(int postion);
	}
	

	
	/**
	 * Only one listener is held, and a later call replaces it.
	 */
	public void setOnDeleteClickLinster(DeleteClick deleteLintener) {
	    lintener = deleteLintener;
	}
	
	public void refrsh(String str){
	    
		// Redraws every row so getView applies the arrow or delete-button choice for the new mode.
		keyWord = str;
		notifyDataSetChanged();
	}
    
}
