/*
 * Lists merchant entries as ListView rows, each with a name, an optional keyword line, three badge
 * icons driven by isQuan, isJi and isGou, and a logo loaded through SimpleImageLoader. getView
 * reuses or inflates the v_myguanzhu row, and bindView fills it from the entry at that position.
 * keyWord, set through refrsh, switches rows between an arrow and a delete button that reports its
 * position to the DeleteClick listener. refrshSearch swaps in a different list and redraws.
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
import com.sy.life.activity.singleImageLoader.SingleSyncImageLoader;
import com.sy.life.entity.Buserinfo;
import com.sy.life.help.Helper;
import com.sy.life.imgCache.SimpleImageLoader;

import java.util.List;

public class BuserNiseItemAdapter extends BaseAdapter {
   
    private LayoutInflater mInflater;
    private List<Buserinfo> status;
    SingleSyncImageLoader syncImageLoader;
    public Context mContext;
    private DeleteClick lintener;
    String keyWord = null;
    
    public BuserNiseItemAdapter(Context context, List<Buserinfo> listStatus) {
    	
        this.status = listStatus;
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }
    
    public void clean(){
    	// Empties the caller's own list, since the adapter holds that same reference; the view is
    	// not notified here.
    	status.clear();
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return status==null?0:status.size();
    }

    @Override
    public Object getItem(int position) {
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
    	
    	  view = mInflater.inflate(R.layout.v_myguanzhu, null);
    	
      }
    
      bindView(position, view);
      
      return view;
 
    }  
    private void bindView(final int position, View view) {
    	
    	
    
    Buserinfo s = status.get(position);
 
     
    final V_LifeHolder holder = new V_LifeHolder();
 
    holder.iv_gou = (ImageView) view.findViewById(R.id.iv_gou);
    holder.iv_ji = (ImageView) view.findViewById(R.id.iv_ji);
    holder.iv_quan = (ImageView) view.findViewById(R.id.iv_quan);
    holder.ivjiantou = (ImageView) view.findViewById(R.id.ivDelete);
    holder.butDelete = (Button) view.findViewById(R.id.butDelete);
	holder.tvfood = (TextView) view.findViewById(R.id.tvfood);
	holder.tvName = (TextView) view.findViewById(R.id.tvName);
	holder.iv_logo = (ImageView) view.findViewById(R.id.iv_logo);

	  // For a null entry nothing is set, and the row's views keep what they last showed.
	  if (s!=null) {
		    
		    Buserinfo bb = status.get(position);
		    
		    // getBcname must not be null here, since toString is called on it.
		    holder.tvName.setText(bb.getBcname().toString());
		
		    // The keyword line is hidden when empty, and shown again when a recycled row gets an
		    // entry that has one.
		    if (!Helper.isNull(bb.getKeyword()))
		    {
		    	holder.tvfood.setVisibility(View.VISIBLE);
		    	
		    	holder.tvfood.setText(bb.getKeyword());
		    }else {
		    	holder.tvfood.setVisibility(View.GONE);
			}
		    
		    
			// Each badge is set both ways, so a recycled row never keeps a badge from the entry it
			// showed before.
			if (bb.isQuan())
			{
				holder.iv_quan.setVisibility(View.VISIBLE);
			}else {
				holder.iv_quan.setVisibility(View.GONE);
			}
			
			if (bb.isJi())
			{
				holder.iv_ji.setVisibility(View.VISIBLE);
			}else {
				holder.iv_ji.setVisibility(View.GONE);
		}
			
			if (bb.isGou())
			{
				holder.iv_gou.setVisibility(View.VISIBLE);
			}else {
				holder.iv_gou.setVisibility(View.GONE);
			}
			
			if (keyWord!=null&&keyWord.equals("完成"))
			   {
				   holder.ivjiantou.setVisibility(View.GONE);
				   holder.butDelete.setVisibility(View.VISIBLE);
				   // The listener captures this bind's position, so the delete callback gets the
				   // row currently shown.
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
	  
	   // getLogo must not be null; an empty value clears the logo view instead of leaving the
	   // previous image.
	   if (!Helper.isNull(s.getLogo().toString()))
	   {
		   SimpleImageLoader.showImg(holder.iv_logo,s.getLogo());
	   }else {
		   holder.iv_logo.setImageDrawable(null);
	   }
		}
  	
    
    }
 
    private static class V_LifeHolder {

	    ImageView iv_logo = null;
	    TextView tvName = null;
	    TextView tvfood = null;
	    ImageView iv_quan = null;
	    ImageView iv_ji = null;
	    ImageView iv_gou = null;
	    ImageView ivjiantou = null;
	    Button butDelete =null;
 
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
	    
		keyWord = str;
		notifyDataSetChanged();
	}
	
	public void refrshSearch(List<Buserinfo> listSearch) {

		// The new list is held by reference, so later clean calls empty this list instead of the
		// earlier one.
		status = listSearch;

		notifyDataSetChanged();

	}
	
}
