/*
 * Displays one merchant, or a brand's merchant, on a sliding detail screen and routes the user's
 * actions from it. The base class calls initBody and initMenu to inflate the layouts and look up
 * the views. onCreate relies on that having happened during super.onCreate, because it wires
 * listeners on those views immediately. It then reads bcid and buserId from the intent or saved
 * state and prepares the logo loader and icon bitmaps. Finally it asks MerchantApi either for a
 * merchant by ID or for a brand search, with MerchantInfoCallback receiving the result. The
 * lifecycle methods pause, resume and finally release the loader, the pending requests and the
 * bitmaps.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.EventAgent;
import com.sy.life.api.AttentionApi;
import com.sy.life.api.MerchantApi;
import com.sy.life.entity.BuserBySearch;
import com.sy.life.entity.Buserinfo;
import com.sy.life.entity.MerchantDetail;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.ShareHelper;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import net.pridera.framework.imgload.ImageCacheConfig;
import net.pridera.framework.imgload.ImageLoader;
import net.pridera.framework.util.Logger;

import java.util.List;

public class MerchantDetailActivity extends BaseRightSlidingActivity
        implements View.OnClickListener, IWXAPIEventHandler{
    
    LinearLayout layoutLoading = null; //加载数据状态
    LinearLayout layoutError = null; //错误提示状态
    TextView errorText = null;
    
    RelativeLayout layoutContent = null; //正常状态
    ImageView logoImage = null;
    TextView merchantNameText = null;
    RatingBar ratingBar = null;
    TextView attentionCountText = null;
    Button attentionButton = null;
    private Button shareButton = null;
    
    LinearLayout layoutCoupons = null;
    RelativeLayout layoutAnnouncement = null;
    TextView announcementText = null;
    View lineCoupon = null;
    ListView couponListView = null;
    LinearLayout layoutExpansion = null;
    ImageView expansionImage = null;
    View lineExpansion = null;
    
    LinearLayout layoutAddressPhone = null;
    RelativeLayout layoutAddress = null;
    TextView addressText = null;
    View linePhoneNumber = null;
    RelativeLayout layoutPhoneNumber = null;
    TextView phoneNumberText = null;
    
    View lineMore = null;
    RelativeLayout layoutMerchantMore = null;
    RelativeLayout layoutComment = null;
    TextView commentText = null;
    private Button bottomCommentButton = null;
    
    View menuView = null;
    private Button menuCommentButton = null;
    private Button menuShareButton = null;
    private Button menuSignInButton = null;
    private Button menuBugButton = null;
    
    /**
     * fromMyBrand, bcid and buserId are restored in onCreate and written back in
     * onSaveInstanceState under the same keys, so a recreated activity repeats the same request.
     */
    private boolean fromMyBrand = false;
    private String bcid = "";
    String buserId = ""; //具体商家ID，有值表明访问商家详细接口，没有值表明访问品牌接口
    
    MerchantApi merchantApi = null;
    AttentionApi resourceApi = null;
    ImageLoader imageLoader = null;
    ShareHelper activityHelper = null;
    
    /**
     * Replaced on each attention click; the cancel listener is attached to whichever dialog is
     * current.
     */
    ProgressDialog progressDialog = null;
    
    /**
     * Decoded in onCreate inside an OutOfMemoryError guard, so any of these may still be null;
     * onDestroy checks each one before recycling.
     */
    Bitmap couponShowBitmap = null;
    Bitmap couponPrintBitmap = null;
    Bitmap checkBitmap = null;
    Bitmap expandBitmap = null;
    Bitmap contractBitmap = null;
    TicketListAdapter couponAdapter = null;
    List couponList = null;
    
    /**
     * Starts null; onClick and onActivityResult dereference it without checks, so they rely on it
     * having been set from a load result first.
     */
    Buserinfo buserInfo = null;
    
    /**
     * Built at field initialization with this activity, before any view exists; it is attached to
     * layoutExpansion only in onCreate.
     */
    private TicketExpandListener expansionListener = new TicketExpandListener(this);
    
    @Override
    protected final void initBody(LinearLayout layoutBody) {
        // Inflated with a null parent and then added with fill-parent params, so the body fills
        // the container the base class provides.
        View rootView = LayoutInflater.from(this).inflate(R.layout.merchant_detail, null);
        layoutBody.addView(rootView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        
        layoutLoading = (LinearLayout) rootView.findViewById(R.id.layoutLoadingData);
        layoutError = (LinearLayout) rootView.findViewById(R.id.layoutError);
        errorText = (TextView) rootView.findViewById(R.id.txtErrorInfo);
        
        layoutContent = (RelativeLayout) rootView.findViewById(R.id.layoutContent);
        logoImage = (ImageView) rootView.findViewById(R.id.imgLogo);
        merchantNameText = (TextView) rootView.findViewById(R.id.txtMerchantName);
        ratingBar = (RatingBar) rootView.findViewById(R.id.ratingScore);
        attentionCountText = (TextView) rootView.findViewById(R.id.txtAttentionNum);
        attentionButton = (Button) rootView.findViewById(R.id.btnAttention);
        shareButton = (Button) rootView.findViewById(R.id.btnShare);
        
        layoutCoupons = (LinearLayout) rootView.findViewById(R.id.layoutCoupons);
        layoutAnnouncement = (RelativeLayout) rootView.findViewById(R.id.layoutAnnouncement);
        announcementText = (TextView) rootView.findViewById(R.id.txtAnnouncement);
        couponListView = (ListView) rootView.findViewById(R.id.listCouponFirstThree);
        lineCoupon = rootView.findViewById(R.id.lineCoupon);
        layoutExpansion = (LinearLayout) rootView.findViewById(R.id.layoutExpansion);
        expansionImage = (ImageView) rootView.findViewById(R.id.imgExpansion);
        lineExpansion = rootView.findViewById(R.id.lineExpansion);
        
        layoutAddressPhone = (LinearLayout) rootView.findViewById(R.id.layoutAddressPhone);
        layoutAddress = (RelativeLayout) rootView.findViewById(R.id.layoutAddress);
        addressText = (TextView) rootView.findViewById(R.id.txtAddress);
        linePhoneNumber = rootView.findViewById(R.id.linePhoneNumber);
        layoutPhoneNumber = (RelativeLayout) rootView.findViewById(R.id.layoutPhoneNumber);
        phoneNumberText = (TextView) rootView.findViewById(R.id.txtPhoneNumber);
        
        lineMore = rootView.findViewById(R.id.lineMore);
        layoutMerchantMore = (RelativeLayout) rootView.findViewById(R.id.layoutMerchantMore);
        layoutComment = (RelativeLayout) rootView.findViewById(R.id.layoutComment);
        commentText = (TextView) rootView.findViewById(R.id.txtComment);
        bottomCommentButton = (Button) rootView.findViewById(R.id.btnBottomComment);
    }
    
    @Override
    protected final void initMenu(LinearLayout layoutMenu) {
        menuView = LayoutInflater.from(this).inflate(R.layout.merchant_detail_menu, null);
        layoutMenu.addView(menuView); 
        
        menuCommentButton = (Button) menuView.findViewById(R.id.btnComment);
        menuShareButton = (Button) menuView.findViewById(R.id.btnMenuShare);
        menuSignInButton = (Button) menuView.findViewById(R.id.btnSignIn);
        menuBugButton = (Button) menuView.findViewById(R.id.btnBug);
        // The menu starts hidden, though onCreate still gives its four buttons click listeners.
        menuView.setVisibility(View.GONE);
    }
    
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        
        // Request code 0 is used for both the comment launch and the sign-in launch in onClick, so
        // an OK result from either one lands here and adds one to the comment count.
        if(requestCode == 0){
            if(resultCode==RESULT_OK){
                // Example: a stored count of "5" becomes 6 and is shown as 6 followed by the
                // suffix. An empty or null count starts from 0 and becomes 1. A non-numeric count
                // makes parseInt throw.
                int orgCommentNum = 0;
                if(!TextUtils.isEmpty(buserInfo.getCommentcount())){
                    orgCommentNum = Integer.parseInt(buserInfo.getCommentcount()); 
                }
                //评论成功时，更新当前商家的评论数值并刷新界面
                orgCommentNum++;
                Logger.debug("orgCommentNum:"+orgCommentNum);
                buserInfo.setCommentcount(String.valueOf(orgCommentNum));
                layoutComment.setVisibility(View.VISIBLE);
                commentText.setText(buserInfo.getCommentcount()+"条消费评论");
                
                //同步更新缓存里的商家数据
                if(!TextUtils.isEmpty(buserId)){
                    MerchantDetail merchantDetail = new MerchantDetail();
                    merchantDetail.setBuserInfo(buserInfo);
                    merchantApi.saveMerchantDetail(merchantDetail);
                }
                else{
                    BuserBySearch buserBySearch = new BuserBySearch();
                    buserBySearch.setBuserInfo(buserInfo);
                    merchantApi.searchBusers(buserBySearch);
                }
            }
        }
        
    }
    
    @Override
    public void onClick(View v) {
        // A fresh Intent is built for every click, but only the cases that start an activity fill
        // it in.
        Intent intent = new Intent();
        switch(v.getId()) {
        // Both comment buttons share this branch; the outcome comes back through onActivityResult
        // with request code 0.
        case R.id.btnComment: //评论
        case R.id.btnBottomComment:
            EventAgent.onEvent(this,"Event_5_9");
            EventAgent.onEvent(this,"Event_5_9_2");
            intent.setClass(MerchantDetailActivity.this, SpreadActivity.class);
            intent.putExtra("spread_access", "comment");
            intent.putExtra("bcid", buserInfo.getBcid());
            intent.putExtra("buserid", buserInfo.getId());
            intent.putExtra("busername", buserInfo.getBusername());
            intent.putExtra("city", buserInfo.getCity());

            this.startActivityForResult(intent,0);
            closeMenu();
            break;
        case R.id.btnShare: //分享-直接点击分享按钮
        case R.id.btnMenuShare: //分享-菜单中点击分享按钮
            EventAgent.onEvent(this,"Event_5_8");
            EventAgent.onEvent(this,"Event_5_8_1");
            // The chosen item from R.array.merchant_detail_share is handled by
            // MerchantDialogClickListener.
            new AlertDialog.Builder(MerchantDetailActivity.this)
            .setTitle("分享")
            .setItems(R.array.merchant_detail_share, new MerchantDialogClickListener(MerchantDetailActivity.this))
            .create()
            .show();
            break;
        case R.id.btnSignIn: //签到
            EventAgent.onEvent(this,"Event_5_7");
            EventAgent.onEvent(this,"Event_5_7_1");
            intent.setClass(MerchantDetailActivity.this, SpreadActivity.class);
            intent.putExtra("spread_access", "check_in");
            intent.putExtra("bcid", buserInfo.getBcid());
            intent.putExtra("buserid", buserInfo.getId());
            intent.putExtra("busername", buserInfo.getBusername());
            intent.putExtra("city", buserInfo.getCity());
            
            this.startActivityForResult(intent,0);
            closeMenu();
            break;
        case R.id.btnAttention:
            EventAgent.onEvent(this,"Event_5_1");
            // The user can cancel the dialog, in which case MerchantCancelListener runs while the
            // request below may still be outstanding.
            progressDialog = ProgressDialog.show(MerchantDetailActivity.this, "操作提示", "正在处理,请稍候...");
            progressDialog.setCancelable(true);
            progressDialog.setIndeterminate(false);
            progressDialog.setOnCancelListener(new MerchantCancelListener(MerchantDetailActivity.this));
            
            // The user ID comes from AppStatusPrefs, and the merchant ID, brand ID and city come
            // from buserInfo; MerchantFollowCallback receives the outcome.
            merchantApi.operateAttention(new MerchantFollowCallback(this), 
                                         AppStatusPrefs.getUserId(), 
                                         buserInfo.getId(), 
                                         buserInfo.getBcid(), 
                                         "1", 
                                         buserInfo.getCity());
            break;
        case R.id.layoutAnnouncement: //点击店铺公告整个条目
            EventAgent.onEvent(this,"Event_5_13");
            intent.setClass(MerchantDetailActivity.this, BCAnnouncementActivity.class);
            
            //将店铺公告存入intent中
            intent.putExtra("dynamic_list", buserInfo.getDynamicList());
            
            //将品牌名存入intent中
            intent.putExtra("bc_name", buserInfo.getBcname());
            
            startActivity(intent);
            break;
        case R.id.layoutAddress: //点击商家地址整个条目
            EventAgent.onEvent(this,"Event_5_2");
            // The map screen and the coordinate pair go together. The Google screen gets
            // getLatitude and getLongitude, and any other setting gets the Baidu screen with the
            // bd-prefixed pair. The setting is compared with an exact, case-sensitive equals.
            if(AppStatusPrefs.getLocalApi().equals("Google")){
            	intent.setClass(MerchantDetailActivity.this, MapGoogleBuserAddressActivity.class);
            	intent.putExtra("lat", buserInfo.getLatitude());
	            intent.putExtra("lon", buserInfo.getLongitude());
            }
            else{
            	intent.setClass(MerchantDetailActivity.this, MapBaiduBuserAddressActivity.class);
            	intent.putExtra("lat", buserInfo.getBdlatitude());
	            intent.putExtra("lon", buserInfo.getBdlongitude());
            }
            //将品牌名存入intent中
            intent.putExtra("bcname", buserInfo.getBcname());
            //将商店地址存入intent中
            intent.putExtra("businerAddress", buserInfo.getAddress());
            
            startActivity(intent);
            break;
        case R.id.layoutPhoneNumber: //点击联系电话整个条目
            // Only the positive button has a listener; the negative button passes null, which just
            // dismisses the dialog.
            new AlertDialog.Builder(MerchantDetailActivity.this)
            .setTitle("提示")
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setMessage("是否拨打:" + buserInfo.getPhone() + "?") 
            .setPositiveButton("是", new MerchantCallClickListener(MerchantDetailActivity.this))
            .setNegativeButton("否", null)
            .create()
            .show();
            break;
        // The current merchant's ID is passed along with its brand ID, brand name and city.
        case R.id.layoutMerchantMore: //点击其他门店
            EventAgent.onEvent(this,"Event_5_4");
            intent.setClass(MerchantDetailActivity.this, OtherBusersActivity.class);
            intent.putExtra("bcid", buserInfo.getBcid()); 
            intent.putExtra("bcname", buserInfo.getBcname());
            intent.putExtra("buser_id", buserInfo.getId());
            intent.putExtra("cityid", buserInfo.getCity());
            startActivity(intent);
            break;
        case R.id.layoutComment: //点击消费评论整个条目
            EventAgent.onEvent(this,"Event_5_11");
            intent.setClass(MerchantDetailActivity.this, CommentListActivity.class);
            intent.putExtra("bc_id", buserInfo.getBcid());
            intent.putExtra("buser_id", buserInfo.getId());
            intent.putExtra("buser_name", buserInfo.getBusername());
            intent.putExtra("city", buserInfo.getCity());
            
            startActivity(intent);
            break;
        case R.id.btnBug: //报BUG
            new AlertDialog.Builder(MerchantDetailActivity.this)
            .setTitle("报错")
            .setItems(R.array.merchant_detail_bug, new MerchantActionClickListener(MerchantDetailActivity.this))
            .create()
            .show();
            break;
        default:
            break;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // A null bundle means a fresh start, so the values come from the intent; after recreation
        // they come from the bundle written by onSaveInstanceState. getStringExtra can return
        // null, which TextUtils.isEmpty below treats as no merchant ID.
        if(savedInstanceState == null) {
            this.fromMyBrand = this.getIntent().getBooleanExtra("from_my_brand", false);
            this.bcid = this.getIntent().getStringExtra("bcid");
            this.buserId = this.getIntent().getStringExtra("buserid");
        }
        else {
            this.fromMyBrand = savedInstanceState.getBoolean("from_my_brand", false);
            this.bcid = savedInstanceState.getString("bcid");
            this.buserId = savedInstanceState.getString("buserid");
        }
        // This extra is read from the intent even after recreation, so the event can be logged
        // again when the activity is rebuilt.
        if(getIntent().getStringExtra("fromMap")!=null)
        {
        	EventAgent.onEvent(this,"Event_4_5");
        }
        Logger.debug("isFromMyBrand:"+fromMyBrand);
        Logger.debug("bcid:"+bcid);
        Logger.debug("buser_id:"+buserId);
        
        setMenuVisible(false);

        // These views were looked up in initBody and initMenu; an ID missing from either layout
        // would make these calls throw NullPointerException.
        attentionButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        layoutAnnouncement.setOnClickListener(this);
        layoutAddress.setOnClickListener(this);
        layoutPhoneNumber.setOnClickListener(this);
        layoutMerchantMore.setOnClickListener(this);
        layoutComment.setOnClickListener(this);

        menuCommentButton.setOnClickListener(this);
        bottomCommentButton.setOnClickListener(this);
        menuShareButton.setOnClickListener(this);
        menuSignInButton.setOnClickListener(this);
        menuBugButton.setOnClickListener(this);
        
        layoutExpansion.setOnClickListener(expansionListener);
        
        // The loader is sized by the merchant_logo_max_width dimension and uses a cache named
        // merchant_logo with 0.25f passed as its memory share. start is called only after that
        // configuration.
        int maxWidth = getResources().getDimensionPixelSize(R.dimen.merchant_logo_max_width);
        ImageCacheConfig config = new ImageCacheConfig(this, "merchant_logo");
        config.setMemoryCachePercent(this, 0.25f);
        imageLoader = new ImageLoader(this, maxWidth);
        imageLoader.setCacheConfig(config);
        imageLoader.setLoadingImage(R.drawable.velo);
        imageLoader.start();
        
        // If decoding runs out of memory, the bitmaps decoded before the failure are kept and the
        // rest stay null, and the screen carries on.
        try {
            this.couponShowBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_coupon_show);
            this.couponPrintBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_coupon_print);
            this.checkBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_gou);
            this.expandBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.btn_expansion);
            this.contractBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.btn_contraction);
        } catch(OutOfMemoryError e) {
            e.printStackTrace();
        }
        
        // The adapter is attached before any coupon data has arrived.
        couponAdapter = new TicketListAdapter(MerchantDetailActivity.this);
        couponListView.setAdapter(couponAdapter);
        
        // The helper is bound to this activity's intent, with this activity passed as the
        // IWXAPIEventHandler.
        this.activityHelper = new ShareHelper(this);
        this.activityHelper.bindIntent(this.getIntent(), this);
        
        merchantApi = new MerchantApi();
        resourceApi = new AttentionApi();
        // Example: coming from the brand list with no buserid extra and fromMyBrand true, city is
        // the local city ID, or the chosen city when that is empty, and uid is the stored user ID.
        // With fromMyBrand false, the chosen city is used and uid stays empty.
        if(TextUtils.isEmpty(buserId)){ //没有具体的商家ID即为品牌商家列表进入
            String city = "";
            String uid = "";
            if(fromMyBrand) { //从我的品牌转入详情
                city = AppStatusPrefs.getLocalCityId();
                if(TextUtils.isEmpty(city)) {
                    city = AppStatusPrefs.getChooseCityId();
                }
                uid = AppStatusPrefs.getUserId();
            }
            else { //默认普通品牌店铺
                city = AppStatusPrefs.getChooseCityId();
            }
            // The stored local coordinates are sent with the brand search in both brand cases.
            merchantApi.searchBuserInfo(new MerchantInfoCallback(MerchantDetailActivity.this), 
                    bcid, city, AppStatusPrefs.getLocalLat(), AppStatusPrefs.getLocalLon(), uid);
        }
        else { //有具体的商家ID即为具体商家详情入口
            // Merchant path: only the merchant ID is sent.
            merchantApi.fetchMerchantDetail(new MerchantInfoCallback(MerchantDetailActivity.this), buserId);
        }
        
        
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
       
        //释放logo图片占用的内存
        ImageLoader.cancelWork(this.logoImage); 
        this.logoImage.setImageDrawable(null);
        
        imageLoader.release();
        
        // Both APIs were given callbacks built with this activity, so their outstanding requests
        // are cancelled here.
        merchantApi.cancelAll();
        resourceApi.cancelAll();
        
        // Each bitmap is recycled only when it is present and not already recycled. This covers
        // ones left null by an out-of-memory failure in onCreate and avoids a second recycle; the
        // field is then cleared.
        if(couponShowBitmap != null && !couponShowBitmap.isRecycled()) {
            couponShowBitmap.recycle();
            couponShowBitmap = null;
        }
        if(couponPrintBitmap != null && !couponPrintBitmap.isRecycled()) {
            couponPrintBitmap.recycle();
            couponPrintBitmap = null;
        }
        if(checkBitmap != null && !checkBitmap.isRecycled()) {
            checkBitmap.recycle();
            checkBitmap = null;
        }
        if(expandBitmap != null && !expandBitmap.isRecycled()) {
            expandBitmap.recycle();
            expandBitmap = null;
        }
        if(contractBitmap != null && !contractBitmap.isRecycled()) {
            contractBitmap.recycle();
            contractBitmap = null;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops new loads and drops the pending ones; onResume only unpauses.
        imageLoader.setPaused(true);
        imageLoader.cancelPending();
    }
    
    @Override
    public void onReq(BaseReq req) {
        Logger.debug("req:"+req.getType());
    }
    
    @Override
    public void onResp(BaseResp resp) {
        int result = 0;   
        Log.e("onResp=result=",(result)+"");
        // Each of the three known error codes maps to its own string resource, and any other code
        // maps to errcode_unknown. A message is shown for every response, success included.
        int stringID = R.string.errcode_unknown; 
        switch (resp.errCode) {
        case BaseResp.ErrCode.ERR_OK: 
            stringID = R.string.errcode_success;   
            break; 
        case BaseResp.ErrCode.ERR_USER_CANCEL: 
            stringID = R.string.errcode_cancel;   
            break; 
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
            stringID = R.string.errcode_deny;    
            break; 
        default: 
            stringID = R.string.errcode_unknown;   
            break; 
        } 
        this.showMessage(this.getString(stringID));
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        imageLoader.setPaused(false);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // These keys match the ones onCreate reads from a non-null bundle; they are written before
        // the superclass call.
        savedInstanceState.putBoolean("from_my_brand", this.fromMyBrand);
        savedInstanceState.putString("bcid", this.bcid);
        savedInstanceState.putString("buserid", this.buserId);
        super.onSaveInstanceState(savedInstanceState);
    }
}
