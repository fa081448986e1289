/*
 * Shows one merchant's detail screen: it builds a lookup URL from the launch extras, loads the
 * merchant on a background thread, and fills and shows or hides each section when the result comes
 * back on the main-thread handler. The loaded Buserinfo is shared state that the click handlers,
 * the share dialog, the attention check and the logo thread all read. Worker threads report back
 * through message codes: handler takes merchant data (1), follow toggles (3), the logo (4), follow
 * state (5) and text notices (10), while handler1 takes the SMS share content. Click listeners are
 * attached only after the first successful load, so rows cannot be used before buserinfo holds
 * real data.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.sy.life.Thread.AttentionOperationThread;
import com.sy.life.Thread.GetBuseNiseInfoThread;
import com.sy.life.Thread.GetSmsContentThread;
import com.sy.life.Thread.IsAttentionBCThread;
import com.sy.life.adapter.VELOApplication;
import com.sy.life.dailog.OnDialogListeren;
import com.sy.life.dailog.ShareDialog;
import com.sy.life.entity.Buserinfo;
import com.sy.life.help.Const;
import com.sy.life.help.Global;
import com.sy.life.help.Helper;
import com.sy.life.help.Url;
import com.sy.life.manager.BuserNiseManager;

public class V_BuserNiseActivity extends V_BaseActivity implements
		View.OnClickListener {

	ImageView back, ivJiantou, ivLogoImg, ivRefresh, ivSend;
	Button ivGuanzhu;
	TextView tv_bcname, tvBusername, tvCommentNumInTitle,tvGuanzhuNumInTitle, tvParkingFree,tvWireless,
			tvCounponNum, tvTHContent,tvLinkmpno;
	TextView tvBuserNotifyNum, tvAddress,tvTHNum;
	TextView tvBuserNotifyContent,tvCounponNumAndContent;
	TextView tvSaleContent, tvSaleContentB,tvEnvContentAndNum,tvFirstComment,tvCommentNum;
	LinearLayout linearLayoutline1, linearLayoutline2, linearlayoutAll,linearlayoutlineTel;
	RelativeLayout relativeLayoutBuserNotify, relativeLayoutAddress,relativeLayoutTel,
			relativeLayoutOtherBrand, relativeLayoutsalecontent,relativeLayoutYHQ,
			relativeLayoutDiscount,relativeLayoutfirshcomment;

	ImageView ivQiandao, ivFengxiang, ivPinglun;
	/**
	 * Background logo download; onPause interrupts it and sets this field to null.
	 */
	MyThreadBit myThreadBit;
	/**
	 * The two parts of the merchant's business text: the first is always shown, the second only
	 * when the row is expanded.
	 */
	String saleContentFirst, saleContentSecond;
	/**
	 * The lookup URL built in onCreate; the refresh button reuses it to reload the same merchant.
	 */
	String url;
	/**
	 * True from onCreate until the first follow-state result (what 5) arrives, so onResume does
	 * not repeat the check that the data load already starts.
	 */
	boolean isCreate = false;
	/**
	 * 是否已关注
	 */
	private boolean hasGuanzhu = false;
	Buserinfo buserinfo = new Buserinfo();
	Bitmap bitHead = null;
	/**
	 * Whether the business text row is expanded; toggled by relativeLayoutsalecontent.
	 */
	boolean isplay = false;

	/**
	 * The merchant id from the extras, used only when no "bcid" extra is given.
	 */
	String BuserID = null;
	BuserNiseManager buserNiseManager;

	ShareDialog shareDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before anything else because onResume runs right after onCreate, and it must skip
		// its follow check until data has loaded.
		isCreate = true;
		setContentView(R.layout.v_busernise);
		super.onCreate(savedInstanceState);
		buserNiseManager = new BuserNiseManager(this);
		startPD();
		findViewById();
		initDialog();
		// 如过是首页进来的产商家信息
		String bcid = b.getString("bcid");
		BuserID = b.getString("BuserID");
		// With a "bcid" extra the merchant is looked up by search with the stored city number;
		// without it, the lookup uses BuserID. For example, "bcid" present and Global.fromHome
		// false gives a search URL with empty latitude and longitude.
		if (bcid != null) {
			String lat = "";
			String longt = "";
			// Coordinates from the saved location are added only when the screen was opened from
			// home; otherwise both stay empty strings.
			if (Global.fromHome) {
				lat = Helper.getFromSP(this, "sp_location", "lat");
				longt = Helper.getFromSP(this, "sp_location", "lon");
			}
			url = buserNiseManager.getGetBuserBySearchURL("SHIYING", bcid,
					Helper.getFromSP(this, "cityinfo", "citynum"), lat, longt,
					"");
		} else {
			url = buserNiseManager.getGetBuserByIDURL("SHIYING", BuserID);
		}
		// The result comes back to handler as what 1, which fills the screen and dismisses the
		// progress shown by startPD.
		new GetBuseNiseInfoThread(handler, url).start();
	}

	/**
	 * Interrupts any logo download still running when the screen leaves the foreground. The field
	 * is cleared first and a local copy is interrupted, so the field never keeps a stopped thread.
	 */
	protected void onPause() {
		if (myThreadBit != null) {
			Thread dummyy = myThreadBit;
			myThreadBit = null;
			dummyy.interrupt();
		}
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
		// 第一次进来，不再重新获取数据
		if (!isCreate) {

		if (buserinfo != null)
			if (isLogin()) {
				checkAttention();
			}
		}

		//当评论成功后，返回后。刷新界面
		if(Const.isComment==100){
			
			Const.isComment =0;
			String bcid = b.getString("bcid");
			BuserID = b.getString("BuserID");
			String url;
			if (bcid != null) {
				url = buserNiseManager.getGetBuserBySearchURL("SHIYING",
						bcid, Helper.getFromSP(this, "cityinfo", "citynum"),
						"", "", "");
			} else {
				url = buserNiseManager.getGetBuserByIDURL("SHIYING",
						BuserID);
			}
			new GetBuseNiseInfoThread(handler, url).start();
		}
	}

	/**
	 * Returns the last digit of the current time in milliseconds, with 0 turned into "10", so the
	 * result is one of "1" to "10". For example, a time ending in 7 gives "7", and one ending in 0
	 * gives "10".
	 */
	protected String getRandom() {
		String s1 = String.valueOf(System.currentTimeMillis());
		String s2 = s1.substring(s1.length() - 1, s1.length());
		if (s2.equals("0")) {
			s2 = "10";
		}
		return s2;
	}

	// 查询用户是否已关注该商家
	private void checkAttention() {
		String actid = "SHIYING";
		String cid = getUserInfoCid();
		String bcid = buserinfo.getBcid();
		// The vkey is computed from the same actid, cid and bcid that go into the query string.
		// The answer comes back to handler as what 5.
		String vkey = Helper.vkeyBack(actid, cid, bcid);
		String url = Url.url_IsAttentionBC + "?actid=" + actid + "&cid=" + cid
				+ "&bcid=" + bcid + "&vkey=" + vkey;
		new IsAttentionBCThread(handler, url).start();
	}

	/**
	 * 初始化分享页面的Dialog
	 */
	private void initDialog() {
		shareDialog = new ShareDialog(V_BuserNiseActivity.this,
				R.style.CustomDialogStyle);

		shareDialog.setCanceledOnTouchOutside(true);

		OnDialogListeren onDialogListeren = new OnDialogListeren() {

			@Override
			public void setTextViewContent(Dialog dialog, View view) {
			}

			@Override
			public void OnClick(Dialog dialog, View view, int position,
					boolean isChecked, Object data) {

				// Only clicks that come from the ShareDialog are handled; the button id then picks
				// the channel.
				if (dialog instanceof ShareDialog) {
					shareDialog.dismiss();
					switch (view.getId()) {
					// 分享到新浪的
					case R.id.btnSina:
						// A user who is not logged in is sent to login. A logged-in user with a
						// bound account goes to the share screen with "c" set to 9. Otherwise the
						// user goes to account binding.
						Global.syntype = "syncomment";
						if (!isLogin()) {
							gotoLoginActivity();
						} else {
							if (hasBindSina()) {
								intent.setClass(V_BuserNiseActivity.this,
										V_ShareCommentActivity.class);
								b.putString("c", 9 + "");
								b.putSerializable("buserinfo", buserinfo);
								intent.putExtras(b);
								startActivity(intent);
							} else {
								intent.setClass(V_BuserNiseActivity.this,
										V_SynchronizeActivity.class);
								intent.putExtras(b);
								startActivity(intent);
							}
						}
						break;
					// 分享到开心网
					case R.id.btnKaixin:

						// Same flow as btnSina but checks hasBindKaiXin and passes "c" set to 10.
						Global.syntype = "syncomment";
						if (!isLogin()) {
							gotoLoginActivity();

						} else {
							if (hasBindKaiXin()) {
								intent.setClass(V_BuserNiseActivity.this,
										V_ShareCommentActivity.class);
								b.putString("c", 10 + "");
								intent.putExtras(b);
								b.putSerializable("buserinfo", buserinfo);
								intent.putExtras(b);
								startActivity(intent);
							} else {
								intent.setClass(V_BuserNiseActivity.this,
										V_SynchronizeActivity.class);
								intent.putExtras(b);
								startActivity(intent);
							}
						}
						break;
					// 调用短信分享
					case R.id.btnSMS:
						// Shows progress first; handler1 dismisses it when the SMS content request
						// answers.
						startPD();
						getSMSContent();
						break;
					}
				}
			}
		};
		shareDialog.setOnDialogListeren(onDialogListeren);
	}

	/**
	 * 判断是否是第一次分享
	 * 
	 * @return
	 */
	protected boolean isFirstShare() {
		boolean isFirst = false;
		String first = Helper.getFromSP(this, "first", "firstshare");
		if (first == null) {
			Helper.saveToSP(this, "first", "firstshare", "share");
			isFirst = true;
		} else {
			isFirst = false;
		}
		return isFirst;
	}

	protected void findViewById() {
		ivJiantou = (ImageView) findViewById(R.id.imageViewJiantou);
		tv_bcname = (TextView) findViewById(R.id.tv_bcname);
		ivLogoImg = (ImageView) findViewById(R.id.iv_logoimg);
		tvBusername = (TextView) findViewById(R.id.tvbusername);
		tvParkingFree = (TextView) findViewById(R.id.tvParkingFree);
		tvWireless=(TextView) findViewById(R.id.tvWireless);
		tvCommentNumInTitle = (TextView) findViewById(R.id.tvCommentNumInTitle);
		// tvFanNum商家关注数量
		tvGuanzhuNumInTitle = (TextView) findViewById(R.id.tvGuanzhuNum);
		// 我要关注按钮
		ivGuanzhu = (Button) findViewById(R.id.ivGuanzhu);
		// Stays unclickable until handler case 5 reports the follow state, so a toggle cannot be
		// sent before the current state is known.
		ivGuanzhu.setClickable(false);
		tvTHNum = (TextView) findViewById(R.id.tvTHNum);//商家优惠折扣模块的数量
		tvCounponNum = (TextView) findViewById(R.id.tv_cuponnum);
		// 电商公告
		relativeLayoutBuserNotify = (RelativeLayout) findViewById(R.id.rl_busernotify);
		// 地址
		relativeLayoutAddress = (RelativeLayout) findViewById(R.id.rl_address);
		relativeLayoutTel = (RelativeLayout) findViewById(R.id.relativeLayoutTel);
		relativeLayoutOtherBrand = (RelativeLayout) findViewById(R.id.relativeLayoutOtherBrand);
		relativeLayoutsalecontent = (RelativeLayout) findViewById(R.id.relativeLayoutsalecontent);
		relativeLayoutYHQ = (RelativeLayout) findViewById(R.id.relativeLayoutYHQ);
		relativeLayoutDiscount = (RelativeLayout) findViewById(R.id.relativeLayoutDiscount);
		relativeLayoutfirshcomment = (RelativeLayout) findViewById(R.id.relativeLayoutfirshcomment);
		linearlayoutAll = (LinearLayout)findViewById(R.id.linearLayoutAll);
		tvSaleContentB = (TextView) findViewById(R.id.tvContentB);
		linearLayoutline1 = (LinearLayout) findViewById(R.id.linearLayoutLine1);
		linearLayoutline2 = (LinearLayout) findViewById(R.id.linearLayoutLine2);
		linearlayoutlineTel=(LinearLayout) findViewById(R.id.linearLayoutLineTel);
		ivRefresh = (ImageView) findViewById(R.id.ivRefresh);

		//电商公告
		tvBuserNotifyNum = (TextView) findViewById(R.id.tv_busernotify_num);
		tvBuserNotifyContent = (TextView) findViewById(R.id.tv_busernotify_content);
		tvAddress = (TextView) findViewById(R.id.tv_address);
		tvLinkmpno=(TextView)findViewById(R.id.tv_linkmpno);
		//商家优惠
		tvSaleContent = (TextView) findViewById(R.id.tv_salecontent);
		tvCounponNumAndContent=(TextView)findViewById(R.id.tv_cuponnumandcontent);//优惠券
		tvTHContent=(TextView)findViewById(R.id.tvTHContent);
		//环境介绍
		tvEnvContentAndNum=(TextView)findViewById(R.id.tv_envcontentandnum);
		tvCommentNum=(TextView)findViewById(R.id.tv_commentnum);
		tvFirstComment=(TextView)findViewById(R.id.tv_firshcomment);
		// 中间的广告功能按钮
		ivQiandao = (ImageView) findViewById(R.id.imageViewQiandao);
		ivFengxiang = (ImageView) findViewById(R.id.imageViewFenxiang);
		ivPinglun = (ImageView) findViewById(R.id.imageViewPinglun);
	}

	/**
	 * Attaches click handling to every row and button. It runs from handler case 1 only when
	 * buserinfo is not null, so clicks never reach a null merchant.
	 */
	private void isOnclickmethod() {
		relativeLayoutBuserNotify.setOnClickListener(this);
		relativeLayoutAddress.setOnClickListener(this);
		relativeLayoutTel.setOnClickListener(this);
		relativeLayoutOtherBrand.setOnClickListener(this);
		relativeLayoutsalecontent.setOnClickListener(this);
		relativeLayoutYHQ.setOnClickListener(this);
		relativeLayoutDiscount.setOnClickListener(this);
		relativeLayoutfirshcomment.setOnClickListener(this);
		ivGuanzhu.setOnClickListener(this);
		ivQiandao.setOnClickListener(this);
		ivFengxiang.setOnClickListener(this);
		ivPinglun.setOnClickListener(this);
		ivRefresh.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativeLayoutTel://拨号操作
			MobclickAgent.onEvent(this, "Event_5_3");//umeng
			askDialog();
			break;
		// Shows progress and reloads with the URL stored in onCreate; handler case 1 fills the
		// screen again.
		case R.id.ivRefresh:
			startPD();
			new GetBuseNiseInfoThread(handler, url).start();
			break;
			// 点击关注与取消关注
		case R.id.ivGuanzhu:
			// A null cid means no logged-in user, and the branch then opens login. Type "1"
			// follows the merchant and type "2" unfollows it, chosen by hasGuanzhu. The city comes
			// from Global.cityid, or from the stored city number when that is null.
			String cid = Helper.getFromSP(this, "userinfo", "cid");
			String bcuserid = "";
			String bcid = buserinfo.getBcid();
			String type = "1";
			String city = Global.cityid;
			if (city == null) {
				city = Helper.getFromSP(this, "cityinfo", "citynum");
			}
			if (cid != null) {
				startPD();
				String url;
				if (!hasGuanzhu) {
					url = buserNiseManager.attentionOperation(cid, bcuserid,
							bcid, type, city);
				} else {
					type = "2";
					url = buserNiseManager.attentionOperation(cid, bcuserid,
							bcid, type, city);
				}
				// The server reply reaches handler as what 3, which flips hasGuanzhu and the
				// button label.
				new AttentionOperationThread(handler, url).start();
			} else {
				intent.setClass(V_BuserNiseActivity.this, V_LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_busernotify://进入公告。
			MobclickAgent.onEvent(this, "Event_5_13");//umeng
			// 电商公告促销。
			intent.setClass(V_BuserNiseActivity.this, V_CommentListActivity.class);
			// 电商公告
			Global.commenttype = "gonggao";
			b.putSerializable("buserinfo", buserinfo);
			intent.putExtras(b);
			startActivity(intent);
			break;
			// 进入地图操作
		case R.id.rl_address:
			MobclickAgent.onEvent(this, "Event_5_2");//umeng
			intent.setClass(V_BuserNiseActivity.this, MapBaiduBuserAddressActivity.class);
			b.putString("lat", buserinfo.getLatitude());
			b.putString("lon", buserinfo.getLongitude());
			b.putString("bcname", buserinfo.getBusername());
			b.putString("businerAddress", buserinfo.getAddress());
			intent.putExtras(b);
			startActivity(intent);
			break;
			// 进入其他品牌
		case R.id.relativeLayoutOtherBrand:
			MobclickAgent.onEvent(this, "Event_5_4");//umeng
			intent.setClass(V_BuserNiseActivity.this, OtherBusersActivity.class);
			b.putString("bcname", buserinfo.getBcname());
			b.putString("lat", buserinfo.getLatitude());
			b.putString("log", buserinfo.getLongitude());
			b.putString("buser_id", buserinfo.getId());
			b.putString("bcid", buserinfo.getBcid());
			b.putString("cityid", getCityNum());
			intent.putExtras(b);
			startActivity(intent);
			overridePendingTransition(0, 0);
			break;
			// 展开商家优惠信息
		case R.id.relativeLayoutsalecontent:
			MobclickAgent.onEvent(this, "Event_5_6");//umeng
			// Expands or collapses the second part of the business text and swaps the arrow icon
			// to match.
			if (isplay) {
				isplay = false;
				tvSaleContentB.setVisibility(View.GONE);
				ivJiantou.setImageResource(R.drawable.icon_jiantou_down);
			} else {
				isplay = true;
				tvSaleContentB.setVisibility(View.VISIBLE);
				ivJiantou.setImageResource(R.drawable.icon_jiantou_up);
			}
			break;
		case R.id.relativeLayoutYHQ://优惠券详情
			MobclickAgent.onEvent(this, "Event_5_14");//umeng
			intent.setClass(V_BuserNiseActivity.this, V_Business_Coupon.class);
			b.putSerializable("store", buserinfo);
			b.putString("buserid", buserinfo.getId());
			intent.putExtras(b);
			startActivity(intent);
			break;
		case R.id.relativeLayoutDiscount:// 打折信息
			// The whole merchant goes through Global.buserinfo, and only the item id list goes
			// with the intent.
			Global.buserinfo = buserinfo;
			intent.setClass(V_BuserNiseActivity.this, V_DiscountActivity.class);
			b.putString("itemidlist", buserinfo.getItemidlist());
			intent.putExtras(b);
			startActivity(intent);
			overridePendingTransition(0, 0);
			break;
		case R.id.relativeLayoutfirshcomment://商家评论
			MobclickAgent.onEvent(this, "Event_5_11");//umeng
			intent.setClass(V_BuserNiseActivity.this, V_CommentListActivity.class);
			Global.commenttype = "shanghu";
			b.putSerializable("buserinfo", buserinfo);
			intent.putExtras(b);
			startActivity(intent);
			break;

		// 签到
		case R.id.imageViewQiandao:
			// A logged-in user opens the comment screen with "share" set to "qiandao" and "c" set
			// to 7; the comment button uses "pinglun" and 5 on the same screen.
			if (isLogin()) {
				intent.putExtra("share", "qiandao");
				intent.setClass(V_BuserNiseActivity.this, V_CommentBuserActivity.class);
				b.putSerializable("buserinfo", buserinfo);
				b.putString("c", 7 + "");
				intent.putExtras(b);
				startActivity(intent);
				overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
			} else {
				MobclickAgent.onEvent(this, "Event_5_7");//umeng
				intent.setClass(V_BuserNiseActivity.this, V_LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.imageViewFenxiang://分享
			MobclickAgent.onEvent(this, "Event_5_8");//umeng
			shareDialog.show();
			break;

		// 评论
		case R.id.imageViewPinglun:
			if (isLogin()) {
				MobclickAgent.onEvent(this, "Event_5_9");//umeng
				intent.putExtra("share", "pinglun");
				intent.setClass(V_BuserNiseActivity.this, V_CommentBuserActivity.class);
				b.putSerializable("buserinfo", buserinfo);
				b.putString("c", 5 + "");
				intent.putExtras(b);
				startActivity(intent);
				overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
			} else {
				intent.setClass(V_BuserNiseActivity.this, V_LoginActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	// 拨打电话
	private void askDialog() {
		// Asks before dialing. ACTION_CALL starts the call directly instead of opening the dialer.
		new AlertDialog.Builder(this).setTitle("提示:").setIcon(
				android.R.drawable.ic_dialog_alert).setMessage(
				"是否拨打:" + buserinfo.linkmpno + "?").setPositiveButton("是",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// 拨打电话
						Intent intent = new Intent(Intent.ACTION_CALL, Uri
								.parse("tel://" + buserinfo.linkmpno));
						startActivity(intent);
					}
				}).setNegativeButton("否", null).create().show();
	}

	// 商家短息分享内容
	private void getSMSContent() {
		String actid = "SHIYING";
		String bcuserid = buserinfo.getId();
		String vkey = Helper.vkeyBack(actid, bcuserid);
		String url = Url.url_GetSmsContent + "?actid=" + actid + "&bcuserid="
				+ bcuserid + "&vkey=" + vkey;
		new GetSmsContentThread(handler1, url).start();
	}

	// 商家短信的信息
	Handler handler1 = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			// Every reply ends the progress shown when SMS sharing was chosen.
			dismissPd();
			switch (msg.what) {
			// 分享成功
			case 1:
				showToast("分享成功!");
				break;
			case 2:
				// A non-empty msg.obj is a message for the user and is shown as a toast. Otherwise
				// the SMS composer opens with the "content" string from the bundle as its body.
				if (!Helper.isNull((String) msg.obj)) {
					showToast(msg.obj.toString());
				} else {
					Uri smsToUri = Uri.parse("smsto:");
					Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
					mIntent.putExtra("sms_body", bundle.getString("content"));
					startActivity(mIntent);
				}
				break;
			}
		}
	};

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			// Dismissed here and again after the switch, so every message code ends the progress
			// indicator.
			dismissPd();
			switch (msg.what) {
			case 1:
				// Cleared once data arrives, so later lookups do not use the saved location.
				Global.fromHome = false;
				buserinfo = (Buserinfo) bundle.getSerializable("buserinfo");
				if (buserinfo != null) {
					if (isLogin()) {
						checkAttention();
					}
					// Attached here rather than in onCreate, so rows respond only after a merchant
					// has loaded.
					isOnclickmethod();
					if(buserinfo.isFreePark()){//是否免费停车
						tvParkingFree.setVisibility(View.VISIBLE);
					}else{
						tvParkingFree.setVisibility(View.GONE);
					}
					
					if(buserinfo.isWireless()){//是否有无线
						tvWireless.setVisibility(View.VISIBLE);
					}else{
						tvWireless.setVisibility(View.GONE);
					}
					
					
					// The logo download starts only when the logo is non-empty; case 4 shows the
					// result.
					if ((buserinfo.getLogo()== null)
							|| (buserinfo.getLogo().equals(""))) {
						
					} else {
						System.out.println("buserinfo.getLogoimg()---->"+buserinfo.getLogoimg());
						myThreadBit = new MyThreadBit();
						myThreadBit.start();
					}
					tv_bcname.setText(buserinfo.getBcname());
					tvBusername.setText(buserinfo.getBusername());
					tvCommentNumInTitle.setText(buserinfo.getCommentcount());

					// 关注数
					if (buserinfo.getFannum().equals("0")) {
						tvGuanzhuNumInTitle.setText(getRandom());
					} else {
						tvGuanzhuNumInTitle.setText(buserinfo.getFannum());
					}
					// 公告总数量为0的时候，电商公告区域将会隐藏。
					tvBuserNotifyNum.setText(buserinfo.getAnnouncementcount());
					// The notice row is hidden when the announcement count is "0".
					if (buserinfo.getAnnouncementcount().equals("0")) {
						relativeLayoutBuserNotify.setVisibility(View.GONE);
					} else
						relativeLayoutBuserNotify.setVisibility(View.VISIBLE);
					tvBuserNotifyContent.setText(buserinfo.getAnnouncement());
					tvAddress.setText(buserinfo.getAddress());
					
					//商家电话是否为空
					if(Helper.isNull(buserinfo.getLinkmpno())){
						relativeLayoutTel.setVisibility(View.GONE);
						linearlayoutlineTel.setVisibility(View.GONE);
					}else{
						tvLinkmpno.setText(buserinfo.getLinkmpno());
						linearlayoutlineTel.setVisibility(View.VISIBLE);
						relativeLayoutTel.setVisibility(View.VISIBLE);
					}
					
					//其他商家数量为0时隐藏
					if(buserinfo.getBusernum().equals("0")){
						relativeLayoutOtherBrand.setVisibility(View.GONE);
					}else{
						
						relativeLayoutOtherBrand.setVisibility(View.VISIBLE);
					}
					//商家第一条优惠文字显示
					if (!buserinfo.getBusiness().equals("null") && !buserinfo.getBusiness().equals("")) {
						saleContentFirst = Helper.getA(buserinfo.getBusiness());
						saleContentSecond = Helper.getB(buserinfo.getBusiness());
						tvSaleContent.setText(Html.fromHtml(Helper.doFormat(saleContentFirst)));
						tvSaleContentB.setText(Html.fromHtml(Helper.doFormat(saleContentSecond)));
						tvSaleContentB.setVisibility(View.GONE);
					}
					// Counts how many of the three offer rows (business text, coupons, discounts)
					// are hidden. For example, empty business text, a coupon count of "0" and an
					// item count of "5" gives 2, so the block stays visible.
					int bcount=0;
					//如果为空就隐藏商品优惠内容，否则就显示。
					if(Helper.isNull(buserinfo.getBusiness())){
						relativeLayoutsalecontent.setVisibility(View.GONE);
						linearLayoutline1.setVisibility(View.GONE);
						bcount++;
					}else{
						relativeLayoutsalecontent.setVisibility(View.VISIBLE);
						linearLayoutline1.setVisibility(View.VISIBLE);
					}
					//优惠券标题显示
					tvCounponNumAndContent.setText(buserinfo.getFirstcoupon());
					//显示优惠券的数量信息，如果数量为0。就隐藏优惠券。
					if(buserinfo.getCuponnum().equals("0")){
						relativeLayoutYHQ.setVisibility(View.GONE);
						linearLayoutline1.setVisibility(View.GONE);
						bcount++;
					}else{
						tvCounponNum.setText(buserinfo.getCuponnum()+"");
						if(!Helper.isNull(buserinfo.getBusiness())){
							relativeLayoutYHQ.setVisibility(View.VISIBLE);
							linearLayoutline1.setVisibility(View.VISIBLE);
						}
					}
					//商品折扣的第一条内容显示
					buserinfo.getItemidlist().split(",");
					tvTHContent.setText(buserinfo.getFirstitem());
					//过滤掉商品折扣的数量为0的商家。是为0就隐藏此选项。
					if(buserinfo.getItemnum().equals("0")){
						relativeLayoutDiscount.setVisibility(View.GONE);
						linearLayoutline2.setVisibility(View.GONE);
						bcount++;
					}else{
						tvTHNum.setText(buserinfo.getItemnum()+"");
						relativeLayoutDiscount.setVisibility(View.VISIBLE);
						linearLayoutline2.setVisibility(View.VISIBLE);
					}
					//三项全部隐藏的时候就会隐藏此模块。
					if(bcount==3){
						linearlayoutAll.setVisibility(View.GONE);
					}else{
						linearlayoutAll.setVisibility(View.VISIBLE);
					}
					//第一条评论显示
					tvCommentNum.setText(buserinfo.getCommentcount());
					// The latest-comment row is hidden when the comment count is "0".
					if(buserinfo.getCommentcount().equals("0")){
						relativeLayoutfirshcomment.setVisibility(View.GONE);
					}else{
						relativeLayoutfirshcomment.setVisibility(View.VISIBLE);
					}
					tvFirstComment.setText(buserinfo.getLastcomment());
				}
				break;
			// Handles a completed follow toggle: it flips hasGuanzhu, relabels the button, shows a
			// confirmation, and sets VELOApplication.isBuserGo to 102.
			case 3:
				// 提示窗口
				AlertDialog.Builder buidler = new AlertDialog.Builder(
						V_BuserNiseActivity.this);
				buidler.setTitle("提示").setPositiveButton("确定", null)
						.setIcon(android.R.drawable.ic_dialog_info);

					if (hasGuanzhu) {
						MobclickAgent.onEvent(V_BuserNiseActivity.this, "Event_5_12");//umeng
						hasGuanzhu = false;
						VELOApplication.isBuserGo = 102;
						buidler.setMessage("取消关注成功!").create().show();
						ivGuanzhu.setText("加关注");
					} else {
						MobclickAgent.onEvent(V_BuserNiseActivity.this, "Event_5_1");//umeng
						hasGuanzhu = true;
						VELOApplication.isBuserGo = 102;
						buidler.setMessage("关注成功!").create().show();
						ivGuanzhu.setText("取消关注");
					}
				break;
			case 4:
				//显示商家logo图片
				if (bitHead != null) {
					Bitmap bit = Helper.toRoundCorner(bitHead, 15);
					ivLogoImg.setImageBitmap(bit);
				}
				break;
			// 用户是否已关注该商家的查询结果
			case 5:
				// The first follow-state answer ends the onCreate phase, so later resumes check
				// again.
				isCreate = false;
				if (!Helper.isNull((String) msg.obj)) {
					showToast(msg.obj.toString());
				}
				String result = bundle.getString("result");
				// Only "0" and "1" change the button. Any other result leaves the label and
				// hasGuanzhu as they were, but the button still becomes clickable.
				if (result != null && result.equals("0")) {
					ivGuanzhu.setText("加关注");
					hasGuanzhu = false;
				} else if (result != null && result.equals("1")) {
					ivGuanzhu.setText("取消关注");
					hasGuanzhu = true;
				}
				ivGuanzhu.setClickable(true);
				break;
			case 10:
				showToast(msg.obj.toString());
				break;
			}
			dismissPd();
			super.handleMessage(msg);
		}
	};

	/**
	 * Downloads the logo off the main thread and stores it in bitHead. It then posts what 4 so
	 * that the image view is updated on the main thread.
	 */
	class MyThreadBit extends Thread {
		public void run() {
			bitHead = Helper.getUri(buserinfo.getLogo());
			// The message is posted only after bitHead is assigned, so case 4 reads the finished
			// bitmap.
			Message msg = handler.obtainMessage();
			msg.what = 4;
			handler.sendMessage(msg);
			super.run();
		}
	}
}
