/*
 * Shows the full detail of one discount, whose id arrives in the bundle as "DiscountID". onCreate
 * starts a GetDiscountDetailThread that posts what == 1 to myHandler. The handler then fills the
 * remark, builds the detail layout and adds one tappable row per store. Each image view in the
 * detail gets an ImageThread, which swaps the view's tag from a URL to a Bitmap and posts what ==
 * 2 so the handler can show the image.
 */
package com.sy.life.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sy.life.Thread.GetDiscountDetailThread;
import com.sy.life.entity.DiscountDetail;
import com.sy.life.entity.DiscountDetailListStore;
import com.sy.life.help.Helper;
import com.sy.life.manager.DiscountDetailManager;

import java.util.ArrayList;
import java.util.List;

public class V_DiscountDetailActivity extends V_BaseActivity
{
	LinearLayout linearLayoutAddFenDian;
	List<DiscountDetailListStore> listDiscountDetailListStore = new ArrayList<DiscountDetailListStore>();
	DiscountDetail discountDetail = new DiscountDetail();
	LinearLayout linearLayoutDetail;
	DiscountDetailManager discountManager;
	TextView tvremark;
	Button butPayy;
	Handler myHandler = new Handler()
	{
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			dismissPd();
			switch (msg.what)
			{
			case 1:
				discountDetail = (DiscountDetail)bundle.getSerializable("DiscountDetail");
				// The store list is read from a static getter on the thread class, not from the
				// message bundle.
				listDiscountDetailListStore = GetDiscountDetailThread.getlistDiscountDetailListStore_info();
				if(discountDetail != null)
				{	
					if(!Helper.isNull(discountDetail.getRemark()))
					{
						tvremark.setText(discountDetail.getRemark());
					}
					if(!Helper.isNull(discountDetail.getInfo()))
					{
						Helper.getLinearLayout(V_DiscountDetailActivity.this, linearLayoutDetail, Helper.doFormat(discountDetail.getInfo()));	
						
						// Relies on linearLayoutDetail's tag being an Integer image count and on
						// its image views having ids 0 to count-1, each tagged with its URL.
						for(int i=0; i<(Integer)linearLayoutDetail.getTag(); i++)
						{
							ImageView imgView = (ImageView) linearLayoutDetail.findViewById(i);
							new Thread(new ImageThread(imgView)).start();
							String imgUrl = (String) imgView.getTag();
						}
					}
				}
				if(listDiscountDetailListStore != null)
				{
					if(listDiscountDetailListStore.size() > 0)
					{
						for(int i=0;i<listDiscountDetailListStore.size() ;i++)
						{
							 View layout1 = LayoutInflater.from(V_DiscountDetailActivity.this).inflate(R.layout.v_discount_detail_item, null);
							 // The row id equals its list index, so the click handler maps
							 // v.getId() back to a store; tapping the third row sends the id of
							 // store 2 as "BuserID".
							 layout1.setId(i);
							 TextView tvName = (TextView)layout1.findViewById(R.id.tvName);
							 tvName.setText(listDiscountDetailListStore.get(i).getName());
							 TextView tvAddress = (TextView)layout1.findViewById(R.id.tvAddress);
							 tvAddress.setText(listDiscountDetailListStore.get(i).getArs());
							 TextView tvTel = (TextView)layout1.findViewById(R.id.tvTel);
							 tvTel.setText("电话："+listDiscountDetailListStore.get(i).getPho());
							 layout1.setOnClickListener(new OnClickListener() 
							 {
								@Override
								public void onClick(View v)
								{
									System.out.println(v.getId());
									intent.setClass(V_DiscountDetailActivity.this, V_BuserNiseActivity.class);
									b.putString("BuserID", listDiscountDetailListStore.get(v.getId()).getId());
									intent.putExtras(b);
									startActivity(intent);
									Toast.makeText(V_DiscountDetailActivity.this, v.getId()+"", Toast.LENGTH_LONG).show();	
								}
							});
							linearLayoutAddFenDian.addView(layout1);
						}
					}
				}
				break;
			// Posted by ImageThread once the view's tag already holds the loaded Bitmap; the
			// background is cleared before the bitmap is set.
			case 2:
				ImageView iv = (ImageView) msg.obj;
				iv.setBackgroundDrawable(null);
				iv.setImageBitmap((Bitmap)iv.getTag());
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.v_discount_detail);
		super.onCreate(savedInstanceState);
		startPD();
		discountManager = new DiscountDetailManager(this);
		linearLayoutAddFenDian = (LinearLayout)findViewById(R.id.linearLayoutAddFenDian);
		linearLayoutDetail = (LinearLayout)findViewById(R.id.linearLayoutDetail);
		tvremark = (TextView)findViewById(R.id.tvremark);
		butPayy= (Button)findViewById(R.id.butPayy);
		butPayy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				intent.setClass(V_DiscountDetailActivity.this, V_SureOrderActivity.class);
				// Forwards the id this screen was opened with to the order screen.
				b.putString("DiscountID", b.getString("DiscountID"));
				intent.putExtras(b);
				startActivity(intent);
			}
		});
		
		String DiscountID = b.getString("DiscountID");
		
		String url = discountManager.GetDiscountDetailURL("EXAMPLE_CO", DiscountID, 2);
		GetDiscountDetailThread getDiscountDetailThread = new GetDiscountDetailThread(myHandler, url);
		getDiscountDetailThread.start();
	}
	/**
	 * Reads the image URL from the view's tag, loads it with Helper.getUri off the main thread and
	 * replaces the tag with the result. It then sends what == 2, so the view is only updated on
	 * the handler's thread.
	 */
	private class ImageThread implements Runnable
	{
		ImageView iv;

		public ImageThread(ImageView iv) {
			this.iv = iv;
		}

		@Override
		public void run() {
			String imgUrl = (String) iv.getTag();
			Bitmap bmp = Helper.getUri(imgUrl);
			iv.setTag(bmp);
			Message msg = myHandler.obtainMessage();
			msg.what = 2;
			msg.obj = iv;
			myHandler.sendMessage(msg);
		}
	}
}
