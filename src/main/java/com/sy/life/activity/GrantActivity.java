/*
 * Confirmation screen for granting a coupon to a phone number. It shows the coupon title and phone
 * from the intent, or from saved state after recreation, and wires the yes/no buttons and three
 * share-channel check boxes to listener classes. ShareHelper is given the launching intent so
 * WeChat SDK results arrive back through onResp, which maps the error code to a string resource
 * and shows it. onResume re-applies the stored share choice from AppStatusPrefs, turning weibo or
 * weixin off when its authorization is not usable. progressDialog is shared state opened and
 * closed by the two static helpers.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sy.life.api.CouponService;
import com.sy.life.entity.CouponDetailEntity;
import com.sy.life.helper.WeiboAuthHelper;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.ShareHelper;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import net.pridera.framework.imgload.CacheParams;
import net.pridera.framework.imgload.ImageLoader;

public class GrantActivity extends BaseVerticalActivity implements IWXAPIEventHandler {
    CouponDetailEntity coupon;
    CouponService couponManager;
    private TextView nameView;
    private TextView phoneView;
    private ImageLoader imageLoader;
    private Button noButton;
    private Button yesButton;
    ProgressDialog progressDialog = null;
    String phone = "";
    CheckBox smsCheckBox;
    CheckBox weiboCheckBox;
    CheckBox weixinCheckBox;
    ShareHelper shareHelper = null;

    /** 显示进度对话框 */
    static void showProgressDialog(final GrantActivity activity, final String title, final String message) {
        activity.progressDialog = ProgressDialog.show(activity, title, message);
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.setIndeterminate(false);
    }

    /** 关闭进度对话框 */
    static void dismissProgressDialog(final GrantActivity activity) {
        // The null check lets repeated calls pass quietly; clearing the field lets the next show
        // start fresh.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grant_detail);
        couponManager = new CouponService();

        // Passing this activity as the handler lets WeChat responses carried by the launching
        // intent reach onResp.
        shareHelper = new ShareHelper(context);
        shareHelper.handleIntent(getIntent(), this);

        nameView = (TextView) findViewById(R.id.txt_name);
        phoneView = (TextView) findViewById(R.id.txt_phone);
        noButton = (Button) findViewById(R.id.btn_no);
        yesButton = (Button) findViewById(R.id.btn_yes);

        smsCheckBox = (CheckBox) findViewById(R.id.chk_dx);
        weixinCheckBox = (CheckBox) findViewById(R.id.chk_weixin);
        weiboCheckBox = (CheckBox) findViewById(R.id.chk_weibo);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        // Keeps the longer screen side, so 720x1280 gives 1280 and the loader below gets 640
        // whichever way the device is held.
        screenWidth = screenHeight <= screenWidth ? screenWidth : screenHeight;

        CacheParams cacheParam = new CacheParams(this, "images");
        cacheParam.setMemCacheSizePercent(this, 0.25f);

        imageLoader = new ImageLoader(this, screenWidth / 2);
        imageLoader.addImageCache(cacheParam);
        imageLoader.initCache();

        // The coupon must come from one of these two sources, because nameView.setText reads its
        // title right after; a missing coupon fails there.
        if (null != savedInstanceState) {
            coupon = (CouponDetailEntity) savedInstanceState.getSerializable("coupon");
            phone = savedInstanceState.getString("phone");

        } else {
            phone = getIntent().getStringExtra("phone");
            coupon = (CouponDetailEntity) getIntent().getSerializableExtra("coupon");
        }

        nameView.setText(coupon.getTitle());
        phoneView.setText(phone);

        noButton.setOnClickListener(new GrantNoClickListener(this));
        yesButton.setOnClickListener(new GrantSubmitListener(this));

        smsCheckBox.setOnCheckedChangeListener(new SmsCheckListener(this));
        weiboCheckBox.setOnCheckedChangeListener(new WeiboCheckListener(this));
        weixinCheckBox.setOnCheckedChangeListener(new WeixinCheckListener(this));

        // Checking SMS last fires SmsCheckListener with all listeners already attached. onResume
        // runs afterwards and can still override this from the stored preference.
        smsCheckBox.setChecked(true);
    }

    /** {@inheritDoc} */
    @Override
    public void onReq(final BaseReq req) {
    }

    /** {@inheritDoc} */
    @Override
    public void onResp(final BaseResp resp) {
        int result = 0;
        String textdesa;
        Log.e("onResp=result=", new StringBuilder(String.valueOf(result)).toString());
        // Each WeChat result code picks a message string; for example ERR_USER_CANCEL shows
        // errcode_cancel, and codes not listed fall to errcode_unknown.
        switch (resp.errCode) {
        case BaseResp.ErrCode.ERR_OK:
            result = R.string.errcode_success;
            break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
            result = R.string.errcode_cancel;
            break;
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
            result = R.string.errcode_deny;
            break;
        default:
            result = R.string.errcode_unknown;
            break;
        }

        textdesa = getString(result);
        showMessage(textdesa);
    }

    /** {@inheritDoc} */
    @Override
    protected void onResume() {
        super.onResume();

        // The values "no", "dx", "weibo" and "weixin" each leave at most one box checked; any
        // other value leaves the boxes as they were. Each setChecked fires that box's change
        // listener, as in onCreate.
        if (AppStatusPrefs.getKeyGrantShare().equals("no")) {
            smsCheckBox.setChecked(false);
            weiboCheckBox.setChecked(false);
            weixinCheckBox.setChecked(false);

        } else if (AppStatusPrefs.getKeyGrantShare().equals("dx")) {
            smsCheckBox.setChecked(true);
            weiboCheckBox.setChecked(false);
            weixinCheckBox.setChecked(false);

        } else if (AppStatusPrefs.getKeyGrantShare().equals("weibo")) {

            WeiboAuthHelper weiboAuthHelper = new WeiboAuthHelper(this);

            // A stored weibo choice is restored only while the token is still valid.
            if (weiboAuthHelper.isTokenExpired())
                weiboCheckBox.setChecked(false);
            else
                weiboCheckBox.setChecked(true);

            smsCheckBox.setChecked(false);
            weixinCheckBox.setChecked(false);
        } else if (AppStatusPrefs.getKeyGrantShare().equals("weixin")) {

            // Likewise, weixin is restored only while shareHelper reports it bound.
            if (!shareHelper.isBound())
                weixinCheckBox.setChecked(false);
            else
                weixinCheckBox.setChecked(true);

            smsCheckBox.setChecked(false);
            weiboCheckBox.setChecked(false);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Saves the two values that onCreate reads back on recreation.
        super.onSaveInstanceState(outState);
        outState.putString("phone", phone);
        outState.putSerializable("coupon", coupon);
    }
}
