/*
 * Shows the signed-in user's personal center: name, rank icons, score, phone number, avatar,
 * current address and per-section counts, with rows that open messages, coupons, orders, followed
 * shops and comments. Data arrive through myHandler, where a Login fills the profile and then
 * starts both an avatar download (MyThreadBit, message 2) and a user-detail request. A LoginDetail
 * in case 3 fills the counts and only then enables the count rows. Location fixes from the base
 * class are saved to preferences and reverse-geocoded through mSearch, whose listener writes the
 * address label. Case 0 stops the service, clears the stored user info and closes the screen.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.mobclick.android.MobclickAgent;
import com.sy.life.R;
import com.sy.life.Thread.GetUserDetailThread;
import com.sy.life.Thread.LoginThread;
import com.sy.life.Thread.UserLogoutThread;
import com.sy.life.adapter.VELOApplication;
import com.sy.life.entity.Login;
import com.sy.life.entity.LoginDetail;
import com.sy.life.help.Global;
import com.sy.life.help.Helper;
import com.sy.life.help.Url;
import com.sy.life.manager.GetUserDetailManager;
import com.sy.life.manager.LoginManager;

import java.util.ArrayList;
import java.util.List;

//VELO本地生活 我的生活Activity
public class V_MyCenterActivity extends BaseLocateActivity {
	ImageView ivHead;
	ImageView ivNew;
	Button butBianJiHead;
	TextView tv_Name;
	TextView tv_Loaction;
	TextView tv_score;
	TextView tv_mpno;
	TextView tv_msg_num;
	TextView tv_coupons_num;
	TextView tv_order_num;
	TextView tv_guanzhu_num;
	TextView tv_comment_num;
	LinearLayout linearLayoutVP;
	/**
	 * Only the location and logout rows get a listener in findViewById; the other five wait for
	 * setOnClickLinstener.
	 */
	RelativeLayout relativeLayoutMyMsg, relativeLayoutMyCoupns, relativeLayoutMyLocation, relativeLayoutMyZhangHao, relativeLayoutMyOrder, relativeLayoutMyGuanZhu, relativeLayoutMyComment;	//我的消息RelativeLayout,我的优惠券RelativeLayout,我的位置RelativeLayout,退出账号RelativeLayout,我的订单RelativeLayout,我的关注RelativeLayout,我的评论RelativeLayout
	ProgressBar progressBarAboutMy;	//我的加载进度条
	ProgressBar pbLoading;
	
	LocationListener mLocationListener = null;//位置监听器
	
	/**
	 * Holds the last fix in microdegrees, as GeoPoint takes degrees times 1,000,000 as ints.
	 */
	GeoPoint Mypt; //地图变量
	MKSearch mSearch = null;	//地图检索
	
	LoginManager loginManager;
	LoginThread loginThread;
	GetUserDetailManager getUserDetailManager;
	
	/**
	 * Avatar download thread; onPause nulls this field and interrupts the thread.
	 */
	MyThreadBit myThreadBit;
	/**
	 * Replaced by whatever Login the handler receives; MyThreadBit reads its image address.
	 */
	Login login = new Login();
	/**
	 * Stays null until case 3 delivers one; the click checks treat null as "count not zero" and
	 * open the screen.
	 */
	LoginDetail loginDetail;
	
	/**
	 * Written by MyThreadBit on its own thread and read in case 2 on the handler's thread.
	 */
	Bitmap bit = null;	//头像
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.v_mycenter);
		super.onCreate(savedInstanceState);
		
		loginManager = new LoginManager(this);
	    getUserDetailManager = new GetUserDetailManager(this);
		// Views must be bound here, before any login request, because every handler case writes to
		// them.
		findViewById();

		//地图更新     使用此Application作为全局 
		VELOApplication app = (VELOApplication)getApplication();
		// The map manager is created and initialised once and kept on the application object, so
		// later instances of this screen reuse it; start is called on every create.
		if (app.mBMapMan == null) {
			app.mBMapMan = new BMapManager(getApplication());
			app.mBMapMan.init(app.mStrKey, new VELOApplication.MyGeneralListener());
		}
		app.mBMapMan.start();
		// 初始化地图检索
		mSearch = new MKSearch();
		// Must run before gotoCenter, which calls reverseGeocode on mSearch; address results come
		// back to MySearchListener.
		mSearch.init(app.mBMapMan, new MySearchListener());


		//判断是否需要重新登录
		if(VELOApplication.isBuserGo==101)
		{	
			// Reset to 100 before the request so this create-time login is issued once per flag
			// set.
			VELOApplication.isBuserGo=100;
			startPd("操作提示","正在读取数据,请稍后...");
			// User name and password come from the "userinfo" preferences saved at sign-in, plus
			// the phone id.
			String url_vUserLogin=loginManager.getVUserLoginURL("SHIYING",Helper.getFromSP(this, "userinfo", "name"),Helper.getFromSP(this, "userinfo", "pass"),"2","2",Helper.getPhoneID(this));
			loginThread=new LoginThread(myHandler,url_vUserLogin);
			loginThread.start();
		}	
	}
	
	@Override
	protected void onPause() {
		// The field is cleared before the interrupt so it no longer refers to a stopping thread;
		// onCreate or onResume assigns a fresh one.
		if (loginThread != null) {
			Thread moribund = loginThread; 
			loginThread = null;
			moribund.interrupt();
		}
		
		if (myThreadBit != null) {
			Thread moribund = myThreadBit; 
			myThreadBit = null;
			moribund.interrupt();
		}
		
		super.onPause();
	}
	
	@Override
	protected void gotoCenter(Location location) {
		if (location != null) {	
			// Example: latitude 31.2304 becomes 31230400; the int cast drops any fraction beyond
			// six decimals.
			Mypt = new GeoPoint((int) (location.getLatitude() * 1000000),(int) (location.getLongitude() * 1000000));
			String lat = String.valueOf(location.getLatitude());	//纬度字符串
			String lon= String.valueOf(location.getLongitude());
			// Only strings longer than 16 characters are cut, latitude to its first 10 characters
			// and longitude to its first 11; shorter ones are saved whole.
			if(lat.length()>16){lat = lat.substring(0,10);}	
			if(lon.length()>16){lon = lon.substring(0,11);}
			
			//保存经纬度到本地
			Helper.saveToSP(this, "sp_location", "lat", lat);
			Helper.saveToSP(this, "sp_location", "lon", lon);
			
			// Asynchronous; the address later arrives in MySearchListener.onGetAddrResult.
			mSearch.reverseGeocode(Mypt);   // 根据经纬度获取地址
		}
	}
	
	private void findViewById()
	{
		progressBarAboutMy=(ProgressBar)findViewById(R.id.progressBarAboutMy);
		// Stays visible until case 3 receives a non-null LoginDetail.
		progressBarAboutMy.setVisibility(View.VISIBLE);
		tv_Name=(TextView) findViewById(R.id.tv_Name);
		tv_Loaction=(TextView) findViewById(R.id.tv_Loaction);
		tv_score = (TextView) findViewById(R.id.tv_score);
		tv_mpno = (TextView) findViewById(R.id.tv_mpno);
		ivHead = (ImageView) findViewById(R.id.ivHead);
		butBianJiHead = (Button) findViewById(R.id.butBianJiHead);
		ivNew=(ImageView)findViewById(R.id.ivNew);
		tv_msg_num=(TextView)findViewById(R.id.tv_msg_num);
		tv_coupons_num=(TextView)findViewById(R.id.tv_coupons_num);
		tv_order_num=(TextView)findViewById(R.id.tv_order_num);
		tv_guanzhu_num=(TextView)findViewById(R.id.tv_guanzhu_num);
		tv_comment_num=(TextView)findViewById(R.id.tv_comment_num);
		linearLayoutVP = (LinearLayout) findViewById(R.id.linearLayoutVP);
		pbLoading = (ProgressBar) findViewById(R.id.pbLoading);
		relativeLayoutMyMsg=(RelativeLayout)findViewById(R.id.relativeLayoutMyMsg);
		relativeLayoutMyCoupns=(RelativeLayout)findViewById(R.id.relativeLayoutMyCoupns);
		relativeLayoutMyLocation=(RelativeLayout)findViewById(R.id.relativeLayoutMyLocation);
		relativeLayoutMyZhangHao=(RelativeLayout)findViewById(R.id.relativeLayoutMyZhangHao);
		relativeLayoutMyOrder=(RelativeLayout)findViewById(R.id.relativeLayoutMyOrder);
		relativeLayoutMyGuanZhu=(RelativeLayout)findViewById(R.id.relativeLayoutMyGuanZhu);
		relativeLayoutMyComment=(RelativeLayout)findViewById(R.id.relativeLayoutMyComment);
		//设置MyCenter监听器
		relativeLayoutMyLocation.setOnClickListener(myOnClickListener);
		relativeLayoutMyZhangHao.setOnClickListener(myOnClickListener);
		butBianJiHead.setOnClickListener(myOnClickListener);
	}
	
	private void setOnClickLinstener()
	{
		// Called on every case 3 message; setOnClickListener replaces the listener, so repeated
		// calls leave one listener per row.
		relativeLayoutMyMsg.setOnClickListener(myOnClickListener);
		relativeLayoutMyCoupns.setOnClickListener(myOnClickListener);
		relativeLayoutMyOrder.setOnClickListener(myOnClickListener);
		relativeLayoutMyGuanZhu.setOnClickListener(myOnClickListener);
		relativeLayoutMyComment.setOnClickListener(myOnClickListener);
	}
	
	/**
	 * Created during field initialisation on the main thread, so it runs on the main looper and
	 * the worker threads can post here to touch views.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message m) {
			Bundle b = m.getData();
			// Cases 0, 3 and default return early; cases 1 and 2 break out and continue to the
			// Login handling below the switch.
			switch (m.what) {
			case 0:		//退出账号
				//关闭服务
				stopService();
				//清理缓存
				Helper.deleteToSP(V_MyCenterActivity.this, "userinfo");
				showToast("退出成功!");
				// The stored user info is deleted before finish, so the next sign-in starts
				// without the old credentials.
				finish();
				dismissPd();		
				super.handleMessage(m);
				return;
			case 1:			//登录返回
				break;
			case 2:			//头像加载完成
				// bit is null when the download gave nothing; the spinner is hidden either way and
				// the head image stays as it was.
				if (bit != null) {
					pbLoading.setVisibility(View.GONE);
					ivHead.setImageBitmap(Helper.toRoundCorner(bit, 16));
				}else{
					pbLoading.setVisibility(View.GONE);
				}
				break;
			case 3:			//显示数量
				// Rows are enabled even when loginDetail is null; their clicks then open the
				// screens, since each empty check needs a non-null detail.
				setOnClickLinstener();
				loginDetail=(LoginDetail)b.getSerializable("LoginDetail");//获取LoginDetail对象
				if(loginDetail!=null)
				{
					//设置数量
					progressBarAboutMy.setVisibility(View.GONE);
					tv_msg_num.setText(loginDetail.getMsgnum());
					// Counts are strings compared to "0": "3" shows the badge and the new icon,
					// "0" hides both.
					if(loginDetail.getMsgnum().equals("0")==false)
					{
						ivNew.setVisibility(View.VISIBLE);
						tv_msg_num.setVisibility(View.VISIBLE);
					}
					else {
						ivNew.setVisibility(View.GONE);
						tv_msg_num.setVisibility(View.GONE);
					}
					tv_coupons_num.setText(loginDetail.getCupnum());
					// The coupon, order, follow and comment badges follow the same rule: hidden
					// for "0", shown otherwise.
					tv_coupons_num.setVisibility(loginDetail.getCupnum().equals("0") ? View.GONE : View.VISIBLE);
					tv_order_num.setText(loginDetail.getOrdnum());
					tv_order_num.setVisibility(loginDetail.getOrdnum().equals("0") ? View.GONE : View.VISIBLE);
					tv_guanzhu_num.setText(loginDetail.getBusnum());
					tv_guanzhu_num.setVisibility(loginDetail.getBusnum().equals("0") ? View.GONE : View.VISIBLE);
					tv_comment_num.setText(loginDetail.getComnum());
					tv_comment_num.setVisibility(loginDetail.getComnum().equals("0") ? View.GONE : View.VISIBLE);
				}
				dismissPd();
				super.handleMessage(m);
				return;

			default:
				dismissPd();
				super.handleMessage(m);
				return;
			}
			

			// A message without a "Login" entry, such as the avatar message built by
			// obtainMessage, gives null here, and the block is skipped.
			login = (Login) b.getSerializable("Login");//获取Login对象
				
			if(login!=null){
				// Puts the Login into the shared intent's extras, so screens started from the
				// click listener receive it.
				V_MyCenterActivity.this.b.putSerializable("Login", login);
				intent.putExtras(V_MyCenterActivity.this.b);
				//设置昵称
				if (!Helper.isNull(login.getNickname())){
					tv_Name.setText(login.getNickname());
				}
				else {
					tv_Name.setText("XXXX");
				}
					
				//显示VQ
				List<String> listVQ=new ArrayList<String>();
				// Cleared first so repeated logins do not pile up rank icons.
				linearLayoutVP.removeAllViews();
				// Integer.valueOf throws NumberFormatException if vq is not numeric; each "日", "月"
				// or "星" entry adds the xiaop, xiaoh or xiaoc icon, and other entries add nothing.
				listVQ=Helper.GetVQImage(Integer.valueOf(login.getVq()));
				for (int i = 0; i < listVQ.size(); i++) {
					if(listVQ.get(i).equals("日")){
						ImageView iv=new ImageView(V_MyCenterActivity.this);
						iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.xiaop));
						linearLayoutVP.addView(iv);
						}
					else if(listVQ.get(i).equals("月"))
						{
							ImageView iv=new ImageView(V_MyCenterActivity.this);
							iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.xiaoh));
							linearLayoutVP.addView(iv);
						}
						else if(listVQ.get(i).equals("星")){
							ImageView iv=new ImageView(V_MyCenterActivity.this);
							iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.xiaoc));
							linearLayoutVP.addView(iv);
					}
				}

				//设置积分
				tv_score.setText(login.getScore());
				//设置手机号码
				tv_mpno.setText(login.getMpno());
	
				// 获取头像
				if(login.getImg()!=null)
				{
					// The new thread replaces any earlier reference, so onPause interrupts only
					// the latest download.
					myThreadBit = new MyThreadBit();
					myThreadBit.start();		
				}			
					
				//请求用户详情（各项数量）
				String url_getUserDetail = getUserDetailManager.getGetUserDetailManagerURL("SHIYING", Helper.getFromSP(V_MyCenterActivity.this, "userinfo", "cid"));
				GetUserDetailThread getUserDetailThread = new GetUserDetailThread(myHandler, url_getUserDetail);
				getUserDetailThread.start();
			}
			dismissPd();
			super.handleMessage(m);
		}
	};
	
	View.OnClickListener myOnClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId())
			{
			case R.id.butBianJiHead:	//编辑头像
				MobclickAgent.onEvent(V_MyCenterActivity.this, "Event_7_1");
				intent.setClass(V_MyCenterActivity.this, V_MyCenterBianJiActivity.class);
				startActivity(intent);
				break;
			case R.id.relativeLayoutMyLocation:		//编辑我的位置
				// Opens the map screen only after the address label has left the "加载中..." loading
				// text.
				if(!tv_Loaction.getText().toString().trim().equals("加载中..."))
				{
				MobclickAgent.onEvent(V_MyCenterActivity.this, "Event_7_2");
				intent.setClass(V_MyCenterActivity.this, MapBaiduBuserAddressActivity.class);
				// Null lat, lon and address extras are put on the shared intent.
				b.putString("lat", null);
				b.putString("lon", null);
				b.putString("businerAddress", null);
				intent.putExtras(b);
				startActivity(intent);
				}
				break;
			case R.id.relativeLayoutMyZhangHao:		//退出账号
				// Confirmation dialog; "取消" has no listener and just closes it.
				new AlertDialog.Builder(V_MyCenterActivity.this)
				.setTitle("操作提示")
				.setMessage("确定要退出账号吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {									
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MobclickAgent.onEvent(V_MyCenterActivity.this, "Event_7_3");
						startPd("操作提示","正在退出账号...");
						logout();
					}
				})
				.setNegativeButton("取消", null)
				.create()
				.show();
				break;
			case R.id.relativeLayoutMyMsg:				//我的消息
				MobclickAgent.onEvent(V_MyCenterActivity.this, "Event_7_4");
				intent.setClass(V_MyCenterActivity.this, V_MyCenter_MsgActivity.class);
				startActivity(intent);
				break;
			case R.id.relativeLayoutMyCoupns:		//我的优惠券
				MobclickAgent.onEvent(V_MyCenterActivity.this, "Event_7_9");
				// Each count row follows this rule: a toast when the detail says "0", otherwise
				// the screen opens with the shared intent.
				if(loginDetail!=null&&loginDetail.getCupnum().equals("0"))
				{
					showToast("您还没有收藏优惠券!");
				}else {
					intent.setClass(V_MyCenterActivity.this, V_MyCenter_CouponsActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.relativeLayoutMyOrder:			//我的订单    V_MyCenterOrderListActivity
				MobclickAgent.onEvent(V_MyCenterActivity.this, "Event_7_7");
				if(loginDetail!=null&&loginDetail.getOrdnum().equals("0"))
				{
					showToast("您还没有下订单!");				
				}else {
					intent.setClass(V_MyCenterActivity.this, V_MyCenterOrderListActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.relativeLayoutMyGuanZhu:			//我的关注
				MobclickAgent.onEvent(V_MyCenterActivity.this, "Event_7_8");
				if(loginDetail!=null&&loginDetail.getBusnum().equals("0"))
				{
					showToast("您还没有关注商户!");
				}else {
					// Resets the shared flag to 100 before opening the followed-shops screen.
					VELOApplication.isBuserGo=100;
					intent.setClass(V_MyCenterActivity.this, MyBrandsActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.relativeLayoutMyComment:			//我的评论，需设置评论类型
				MobclickAgent.onEvent(V_MyCenterActivity.this, "Event_7_10");
				if(loginDetail!=null&&loginDetail.getComnum().equals("0"))
				{
					showToast("您还没有评论!");
				}else {
					// Global.commenttype is static, so the "mycomment" value remains for later
					// readers until something changes it.
					Global.commenttype = "mycomment";
					intent.setClass(V_MyCenterActivity.this, V_CommentListActivity.class);
					startActivity(intent);
				}
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void logout() {
		String actid = "SHIYING";
		String cid = Helper.getFromSP(this, "userinfo", "cid");
		String vkey= Helper.vkeyBack(actid,cid);
		// The query has three parts: the fixed actid, the stored cid and a vkey that
		// Helper.vkeyBack derives from both.
		String url = Url.url_UserLogout+"?actid="+actid+"&cid="+cid+"&vkey="+vkey;
		// The thread posts to myHandler and is not tracked in a field.
		UserLogoutThread logoutThread = new UserLogoutThread(myHandler, url);
		logoutThread.start();
	}

	@Override
	protected void onResume() {
		
		// Sets the shared biaoshi value to 4 and swaps the inherited imageViewMyCenter to the
		// mycenter_1 drawable.
		VELOApplication.biaoshi = 4;
		imageViewMyCenter.setBackgroundDrawable(getResources().getDrawable(R.drawable.mycenter_1));
		
		//判断是否需要重新登录
		if (VELOApplication.refresh == 1) {
			VELOApplication.isBuserGo=100;			
			VELOApplication.refresh = 0;
			startPd("操作提示","正在刷新数据,请稍后...");
			String url_vUserLogin=loginManager.getVUserLoginURL("SHIYING",Helper.getFromSP(this, "userinfo", "name"),Helper.getFromSP(this, "userinfo", "pass"),"2","2",Helper.getPhoneID(this));
			loginThread=new LoginThread(myHandler,url_vUserLogin);
			loginThread.start();
		}else if(VELOApplication.isBuserGo==102)//判断是否需要重新登录
		{	
			VELOApplication.isBuserGo=100;
			VELOApplication.refresh = 0;
			startPd("操作提示","正在刷新数据,请稍后...");
			String url_vUserLogin=loginManager.getVUserLoginURL("SHIYING",Helper.getFromSP(this, "userinfo", "name"),Helper.getFromSP(this, "userinfo", "pass"),"2","2",Helper.getPhoneID(this));
			loginThread=new LoginThread(myHandler,url_vUserLogin);
			loginThread.start();
		}
		super.onResume();
	}
	
	/**
	 * Only the address callback does work; the route and POI callbacks are empty bodies required
	 * by MKSearchListener.
	 */
	public class MySearchListener implements MKSearchListener {	//百度地图
		@Override
		public void onGetAddrResult(MKAddrInfo res, int error) {
			// A nonzero error shows a long toast "错误号：N" with the code and leaves the address
			// label unchanged.
			if (error != 0) {
				String str = String.format("错误号：%d", error);			
				Toast.makeText(V_MyCenterActivity.this, str, Toast.LENGTH_LONG)
						.show();
				return;
				} else {
					tv_Loaction.setText(res.strAddr);
				}
		}
		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult result,
				int iError) {

		}
		@Override
		public void onGetPoiResult(MKPoiResult result, int type, int iError) {

		}
		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult result,
				int iError) {

		}
		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult result,
				int iError) {

		}
	}
	
	//获取用户头像
	class MyThreadBit extends Thread{								
		@Override
		public void run() {
			// The download runs on this thread. Message 2 is sent whether or not a bitmap came
			// back, so case 2 always hides the spinner.
			bit=Helper.getUri(login.getImg());
				Message m=myHandler.obtainMessage();
				m.what=2;
				myHandler.sendMessage(m);	
			super.run();
			super.run();
		}	
	}
}
