/*
 * Shows comment entries as ListView rows with the author name, text, formatted time, avatar and an
 * optional picture. getView reuses or inflates the v_comment_item row, and bindView fills it.
 * Touch listeners act when the finger lifts: the picture opens in a Dialog_showPic, and the avatar
 * opens V_BuserNiseActivity for the entry's bcid. The avatar listener is set only when NoClick has
 * set a keyWord other than 我的评论. The dialog is made once in the constructor and shared by every
 * row. The context must be an Activity, because the merchant listener casts it to one.
 */
package com.sy.life.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.life.activity.R;
import com.sy.life.activity.V_BuserNiseActivity;
import com.sy.life.dailog.Dialog_showPic;
import com.sy.life.entity.CommentInfo;
import com.sy.life.help.Helper;
import com.sy.life.imgCache.SimpleImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentListAdapter extends BaseAdapter {
   
    private LayoutInflater mInflater;
    private Context context;
    private List<CommentInfo> status;
    private ListView lv;
    private Dialog_showPic dialogPic =new Dialog_showPic();
    String keyWord = null;
    public Map<Integer, View> rowViews = new HashMap<Integer, View>();
    
   
    public CommentListAdapter(Context context, List<CommentInfo> listStatus) {
    	
        this.context = context;
        this.status = listStatus;
        mInflater = LayoutInflater.from(context);
        // Prepares the shared picture dialog with the simple_dialog style before any row can show
        // it.
        dialogPic.initDialog(context,R.style.simple_dialog);
    }
    
    
    
    @Override
    public int getCount() {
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
    	
    	  view = mInflater.inflate(R.layout.v_comment_item, null);
    	
      }
    
      bindView(position, view);
      
      return view;
 
    }  
    private void bindView(final int position, View view) {
    	
    	
    
    CommentInfo s = status.get(position);
 
     
    final V_LifeHolder holder = new V_LifeHolder();
 
    holder.txt_wb_item_uname = (TextView) view.findViewById(R.id.txt_wb_item_uname);
    // Each bind fills a new holder with the views of the current row.
    holder.img_wb_item_head = (ImageView) view.findViewById(R.id.img_wb_item_head);

	// With keyWord null or equal to 我的评论, no avatar listener is attached in this bind.
	if (s!=null&&keyWord!=null&&!keyWord.equals("我的评论"))
	  {
	    	 
		  holder.img_wb_item_head.setOnTouchListener(new BuserOnClickListner(s.getBcid()));
	   }

    holder.img_wb_item_content_pic = (ImageView) view.findViewById(R.id.img_wb_item_content_pic);
	holder.tv_come = (TextView) view.findViewById(R.id.tv_come);
	holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
	holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
	holder.tvPingLunNum = (TextView) view.findViewById(R.id.tvPingLunNum);
  	
	  if (s!=null) {
		    // An empty nickname shows the label 商户公告 in its place.
		    if (Helper.isNull(s.getNickname()))
		    {
		    	holder.txt_wb_item_uname.setText("商户公告");
		    }else {
		    	
		    	holder.txt_wb_item_uname.setText(s.getNickname());
			}

		    
		    
		    holder.tv_content.setText(s.getContent());
		    // The raw createtime is formatted by Helper.getTime before display.
		    holder.tv_time.setText(Helper.getTime(s.getCreatetime()));
		    if (!Helper.isNull(s.getCimg()))
		    {
		    	SimpleImageLoader.showImg(holder.img_wb_item_head,s.getCimg().toString());
		    }else {
		    	// Without a cimg URL the avatar falls back to the launcher icon, so a recycled row
		    	// does not keep another author's picture.
		    	holder.img_wb_item_head.setImageResource(R.drawable.ic_launcher);
				
			}
		    
		    
		    // getThumimg must not be null, since toString is called on it; the thumbnail shows in
		    // the row, while the touch listener gets getImg for both of its URLs.
		    if (!Helper.isNull(s.getThumimg().toString()))
			{
		    	
		    	SimpleImageLoader.showImg(holder.img_wb_item_content_pic, s.getThumimg());

		    	holder.img_wb_item_content_pic.setVisibility(View.VISIBLE);
		    	holder.img_wb_item_content_pic.setOnTouchListener(new PicOnClickListener(s.getImg(),
		    			s.getImg()));
			}else {
				holder.img_wb_item_content_pic.setVisibility(View.GONE);
			}

		    
		}
  
	
	
    }
 
    
    
    private static class V_LifeHolder {
    	
	    ImageView img_wb_item_head = null;
	    ImageView img_wb_item_content_pic = null;
	    TextView txt_wb_item_uname = null;
	    TextView tv_time = null;
	    TextView tv_content = null;
	    TextView tv_come = null;
	    TextView tvPingLunNum = null;
	}

    class PicOnClickListener implements View.OnTouchListener {

		private String bmiddlePicUrl;
		private String originalPicUrl;

		public PicOnClickListener(String bmiddlePicUrl, String originalPicUrl) {
			this.bmiddlePicUrl = bmiddlePicUrl;
			this.originalPicUrl = originalPicUrl;
		}
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning true for ACTION_DOWN claims the gesture, which is what lets the later
			// ACTION_UP reach this listener.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// Shows the dialog with the original URL, then asks it to display the middle URL;
				// from bindView both are the same getImg value.
				dialogPic.show(originalPicUrl); 
				dialogPic.disPlayFromDlg(bmiddlePicUrl);
			}
			return true;
		}
	}
	
    class BuserOnClickListner implements View.OnTouchListener {
		public String id;

		public BuserOnClickListner(String id) {
			this.id = id;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				
				
				// The merchant id travels as the BuserID extra, and overridePendingTransition(0,
				// 0) opens the screen without an animation.
				Intent intent = new Intent(context, V_BuserNiseActivity.class);
				intent.putExtra("BuserID", id);
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(0, 0);
			}
			return true;
		}

	}
    
	public void NoClick(String str) {

		// Only stores the mode; rows pick it up when they are next bound, since no redraw is
		// requested here.
		keyWord = str;

	}

    public void refrensh(List<CommentInfo> newStatus){
    	
	  notifyDataSetChanged();
	
    }
    
}
