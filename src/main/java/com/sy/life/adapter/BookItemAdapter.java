/*
 * Shows a caller-owned list of coupons as ListView rows, loading each logo through
 * SimpleImageLoader. getView reuses a recycled row or inflates a new one, and bindView then looks
 * up the child views and fills in the title, remark and logo. The list reference is kept, not
 * copied, so changes the caller makes show up after notifyDataSetChanged. Setting keyWord to 完成
 * through refrsh puts rows in delete mode, where each button reports its position to the
 * registered DeleteClick.
 */
package com.sy.life.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.life.activity.R;
import com.sy.life.entity.Coupon;
import com.sy.life.help.Helper;
import com.sy.life.imgCache.SimpleImageLoader;

import java.util.List;

public class BookItemAdapter extends BaseAdapter {
   
    private LayoutInflater mInflater;
    private Context context;
    private List<Coupon> status;
   
    private DeleteClick lintener;
    String keyWord = null;
   
    public BookItemAdapter(Context context, List<Coupon> listStatus) {
    	
        this.context = context;
        this.status = listStatus;
        mInflater = LayoutInflater.from(context);
    }
    
    @Override
    public int getCount() {
        // A null list counts as empty.
        return status==null?0:status.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list this returns null; positions out of range go straight to List.get.
        return status==null?null:status.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	return createViewFromResource(position,convertView);
    }
    private View createViewFromResource(int position, View convertView) {
      View view = convertView;
      if (convertView == null) {
    	
    	  view = mInflater.inflate(R.layout.v_mycenter_coupons_item, null);
    	
      }
    
      bindView(position, view);
      
      return view;
 
    }  
    private void bindView(final int position, View convertView) {
    	
    	
    
    Coupon s = status.get(position);
 
     
    // A new holder is made on each bind and never stored on the view, so the child lookups repeat
    // for every row shown.
    final V_LifeHolder holder = new V_LifeHolder();
 
    holder.iv = (ImageView) convertView.findViewById(R.id.ivHead);
    holder.ivjiantou = (ImageView) convertView.findViewById(R.id.ivDelete);
    holder.butDelete = (Button) convertView.findViewById(R.id.butDelete);
	holder.sItemTitle = (TextView) convertView.findViewById(R.id.tvTitle);
	holder.sItemInfo = (TextView) convertView.findViewById(R.id.tvremark);
	   // An empty title hides its view instead of showing blank text.
	   if (Helper.isNull(s.getTitle()))
	   {
		   holder.sItemTitle.setVisibility(View.GONE);
	   }else {
		   holder.sItemTitle.setVisibility(View.VISIBLE);
		   holder.sItemTitle.setText(s.getTitle());
	}
	   
	   // Appending "" means a null remark shows as the text null rather than reaching setText as
	   // null.
	   holder.sItemInfo.setText(s.getRemark()+"");
	   
	   if (keyWord!=null&&keyWord.equals("完成"))
	   {
		   holder.ivjiantou.setVisibility(View.GONE);
		   holder.butDelete.setVisibility(View.VISIBLE);
		   // The listener captures this bind's position, so a recycled row's button reports the
		   // row it now shows.
		   holder.butDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (lintener!=null) {
					lintener.delete(position);
				}
			}
		});
	   }else {
		   holder.ivjiantou.setVisibility(View.VISIBLE);
		   holder.butDelete.setVisibility(View.GONE);
	}

	   // logoimg may be null, so it is checked before toString is called on it.
	   if (s.getLogoimg()!=null&&!Helper.isNull(s.getLogoimg().toString()))
	   {
		   SimpleImageLoader.showImg(holder.iv,s.getLogoimg());
	   }else {
		   // Clearing the image stops a recycled row from showing the previous coupon's logo.
		   holder.iv.setImageDrawable(null);
	   }

    }
 
    
    
    private static class V_LifeHolder {
	
	     
	
	    ImageView iv = null;
	    Button butDelete =null;
	    TextView sItemTitle = null;
	    ImageView ivjiantou = null;
	    TextView sItemInfo = null;
    }

    public void refrensh(List<Coupon> newStatus){
    	
	  notifyDataSetChanged();
	
    }
    
	/**
	 * 删除数据设置回调( 处理删除事件 )
	 * 
	 */
	public interface DeleteClick {
	    void delete(int postion);
	}
	

	
	public void setOnDeleteClickLinster(DeleteClick deleteLintener) {
	    lintener = deleteLintener;
	}
	
	public void refrsh(String str){
	    
		// Redraws all rows so bindView applies the arrow or delete-button choice for the new mode.
		keyWord = str;
		notifyDataSetChanged();
	}
    
}
