/*
 * Shows the user's messages in a paged list that loads 30 at a time, and lets entries be deleted
 * in an edit mode. onResume clears the list and fetches page 1 on a background thread, whose
 * result arrives as message 1 in myHandler. Scrolling to rest on the footer row fetches the next
 * page the same way. The edit button's label doubles as the mode flag that getView reads to show
 * delete buttons. A confirmed delete records its row in markloaction, so message 2 can remove that
 * row once the server answers with code "0".
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.sy.life.R;
import com.sy.life.Thread.DeleteCouponThread;
import com.sy.life.Thread.GetMessageListThread;
import com.sy.life.adapter.VELOApplication;
import com.sy.life.entity.GetMessageList;
import com.sy.life.help.Helper;
import com.sy.life.manager.V_MyCenter_MsgManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V_MyCenter_MsgActivity extends V_BaseActivity implements OnScrollListener{

	V_MyCenter_MsgManager v_MyCenter_MsgManager;
	//消息列表
	ListView lv_msg;
	Button butBianJi;
	
	public Map<Integer,View> rowViews=new HashMap<Integer,View>();

	/**
	 * Holds every page loaded since the last onResume, and adapter positions index straight into
	 * it.
	 */
	List<GetMessageList> listGetMessageList=new ArrayList<GetMessageList>();

	Handler myHandler =new Handler(){

		@Override
		public void handleMessage(Message msg) {
			Bundle bundle;
			bundle=msg.getData();
			dismissPd();
			String str;
			
			// For what 1 the loaded page is read from a static getter on the thread class, not
			// from the bundle; for what 2 the delete result is read from the bundle.
			switch(msg.what){
			case 1:
				//消息列表
				List<GetMessageList> listGetMessageListTmp;
					//得到Json转换类对象
					listGetMessageListTmp=GetMessageListThread.getlistGetMessageList_info();
					// A null or empty page hides the edit button only when no messages are
					// loaded at all.
					if(listGetMessageListTmp!=null&&listGetMessageListTmp.size()>0){
						listGetMessageList.addAll(listGetMessageListTmp);
						butBianJi.setVisibility(View.VISIBLE);
					}else if(listGetMessageList.isEmpty()){
						butBianJi.setVisibility(View.GONE);
						showToast("暂无消息!");
					}
					
					// A full page of 30 means more may follow, so the footer stays and scrolling
					// may load again; a shorter page, e.g. 12 entries, removes the footer and
					// stops further loads.
					if(listGetMessageListTmp!=null&&listGetMessageListTmp.size()==30){
						loadingState=true;
						if(lv_msg.getFooterViewsCount()==0){
							System.out.println("addview------------->>>");
							lv_msg.addFooterView(moreView);
						}
						
					}else{
						if(lv_msg.getFooterViewsCount()>0){
							lv_msg.removeFooterView(moreView);
						}
						loadingState=false;
					}
					
					myBaseAdapter.notifyDataSetChanged();
				
				break;
				
			case 2:
				//删除
				str=bundle.getString("code");
				// Code "0" means success, and markloaction is the position captured when the
				// delete was confirmed, so the list shrinks by exactly that entry.
				if(str.equals("0")){
					VELOApplication.refresh=1;
					
					listGetMessageList.remove(markloaction);
					
					myBaseAdapter.notifyDataSetInvalidated();
					Toast.makeText(V_MyCenter_MsgActivity.this, "删除成功!", Toast.LENGTH_LONG).show();
				}else{
					str=bundle.getString("message");
					if(str!=null){
						Toast.makeText(V_MyCenter_MsgActivity.this, str, Toast.LENGTH_LONG).show();
					}
				}
				break;
			}
			dismissPd();
			super.handleMessage(msg);
		}
		
	};

	
	
	MyBaseAdapter myBaseAdapter;
	private View moreView;  //加载更多显示界面
	/**
	 * Page number for the next request; it starts at 1 and onResume resets it.
	 */
	int index=1;
	/**
	 * True only after a page of exactly 30 has arrived, until the next scroll-triggered request
	 * starts.
	 */
	boolean loadingState=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.v_mycenter_msg);
		super.onCreate(savedInstanceState);
		//moreView用来显示正在加载界面
		moreView = LayoutInflater.from(this).inflate(R.layout.loading, null);
		//new一个manager
		v_MyCenter_MsgManager=new V_MyCenter_MsgManager(V_MyCenter_MsgActivity.this);
		lv_msg=(ListView)findViewById(R.id.lv_msg);
		lv_msg.setDivider(getResources().getDrawable(R.drawable.line));
		lv_msg.setCacheColorHint(0x00000000);
		lv_msg.setOnScrollListener(this);
		// The footer is added before setAdapter, which older Android versions require; the handler
		// later removes or re-adds it depending on page size.
		lv_msg.addFooterView(moreView);
		
		butBianJi=(Button)findViewById(R.id.butBianJi);
		
		

		System.out.println("listGetMessageList--->"+listGetMessageList);
		myBaseAdapter=new MyBaseAdapter();
		lv_msg.setAdapter(myBaseAdapter);
	
		butBianJi.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				System.out.println("onclick-->");
				// The label is the only record of edit mode: "编辑" switches to "完成", which shows
				// the delete buttons, and any other label switches back.
				if(butBianJi.getText().toString().trim().equals("编辑")){
					butBianJi.setText("完成");
				}else{
					MobclickAgent.onEvent(V_MyCenter_MsgActivity.this, "Event_7_4_2");
					butBianJi.setText("编辑");
				}
				// Redraws every row so getView picks up the new mode.
				myBaseAdapter.notifyDataSetChanged();
			}
			
		});
		
		lv_msg.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping the footer gives a position equal to the list size, so get throws and
				// this catch absorbs it instead of opening a detail screen.
				try{
				MobclickAgent.onEvent(V_MyCenter_MsgActivity.this, "Event_7_4_1");
				intent.setClass(V_MyCenter_MsgActivity.this, V_MyCeneter_Msg_DetailActivity.class);
				b.putSerializable("MessageID", listGetMessageList.get(position).getId());
				intent.putExtras(b);
				startActivity(intent);
				
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
		});
	}

	@Override
	protected void onResume() {
		
		startPD();
		//new一个manager
		v_MyCenter_MsgManager=new V_MyCenter_MsgManager(V_MyCenter_MsgActivity.this);
		lv_msg=(ListView)findViewById(R.id.lv_msg);
		
		lv_msg.setCacheColorHint(0x00000000);

		// Each resume starts over from page 1, so coming back from the detail screen reloads the
		// whole list instead of appending duplicates.
		listGetMessageList.clear();
		index=1;
		String url = v_MyCenter_MsgManager.getGetMessageListURL("SHIYING", Helper.getFromSP(V_MyCenter_MsgActivity.this, "userinfo", "cid"),"1",index,30);
		new GetMessageListThread(myHandler, url).start();
		
		
		super.onResume();
	}



	//消息列表的Adapter
	private class MyBaseAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return listGetMessageList.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are looked up by position in listGetMessageList, not through getItem or
			// getItemId.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is not reused.
			View iconView=LayoutInflater.from(V_MyCenter_MsgActivity.this).inflate(R.layout.v_mycenter_msg_item, null);

			TextView tvName=(TextView)iconView.findViewById(R.id.tvName);
			tvName.setText(listGetMessageList.get(position).getTitle());

			TextView tvContent=(TextView)iconView.findViewById(R.id.tvContent);
			tvContent.setText(listGetMessageList.get(position).getMessage());

			ImageView ivReadStatus=(ImageView)iconView.findViewById(R.id.ivReadStatus);
			TextView tvReadStatus=(TextView)iconView.findViewById(R.id.tvReadStatus);
			// A read status of "0" marks the message unread with a red label; any other value
			// marks it read with a black one.
			if(listGetMessageList.get(position).getReadStatus().equals("0")){
				//未读
				ivReadStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_unread));
				tvReadStatus.setText("未读");
				tvReadStatus.setTextColor(0xffff0000);
			}else{
				//已读
				ivReadStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_read));
				tvReadStatus.setText("已读");
				tvReadStatus.setTextColor(0xff000000);
			}
			
			ImageView ivDelete=(ImageView)iconView.findViewById(R.id.ivDelete);
			Button butDelete=(Button)iconView.findViewById(R.id.butDelete);
			if(butBianJi.getText().toString().trim().equals("完成")){
				ivDelete.setVisibility(View.GONE);
				butDelete.setVisibility(View.VISIBLE);
				butDelete.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						new AlertDialog.Builder(V_MyCenter_MsgActivity.this).setTitle("操作提示").setMessage("确认删除该消息?")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								MobclickAgent.onEvent(V_MyCenter_MsgActivity.this, "Event_7_4_3");
								//删除数据,提醒
								
								startPd("操作提示", "正在删除消息,请稍后...");
								
								// Stores the row for message 2 to remove; a later confirmation
								// overwrites it, so only one pending delete is tracked.
								markloaction=position;
								String url = v_MyCenter_MsgManager.getDelUserMessageURL("SHIYING", listGetMessageList.get(position).getId());
								//启动线程
								new DeleteCouponThread(myHandler, url).start();
					
							}
						})
						.setNegativeButton("取消", null)
						.create().show();
					}
					
				});
			}else{
				ivDelete.setVisibility(View.VISIBLE);
				butDelete.setVisibility(View.GONE);
			}
			
			return iconView;
		}
		
	}

	/**
	 * Position of the row whose delete request was most recently confirmed.
	 */
	int markloaction;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		System.out.println("onscroll");
	}



	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			System.out.println(view.getLastVisiblePosition() + "  " + (view.getCount() - 1) + " " + loadingState);
			//如果停顿时ListView的最后一项等于ListView的总长度-1(脚布局，state_bottom的位置)
			if (view.getLastVisiblePosition() == (view.getCount() - 1)&&loadingState) {
				
				// Cleared before the request so later idle events cannot start a second load; the
				// handler sets it again if the next page is full.
				loadingState=false;
				
				index++;
				//拼串得到消息列表URL
				String url = v_MyCenter_MsgManager.getGetMessageListURL("SHIYING", Helper.getFromSP(V_MyCenter_MsgActivity.this, "userinfo", "cid"),"1",index,30);
				//线程开始
				new GetMessageListThread(myHandler, url).start();
				Toast.makeText(this, "载入后30条数据...", Toast.LENGTH_LONG).show();
			}
			
		} 
	}
}
