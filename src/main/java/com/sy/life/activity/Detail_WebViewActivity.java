/*
 * Shows a web page passed in the intent inside a WebView with back, forward, refresh, share and
 * close controls. onCreate reads c_id, c_name and web_url; when the URL has a query string, it
 * appends Cid, a signature Key built from the content id and the value after "ID=", and type=1
 * before loading. Page events go to DetailWebViewClient and DetailWebChromeClient, and the share
 * button offers choices through DetailShareOptionListener, with ShareHelper set up from the
 * intent.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sy.life.util.ShareHelper;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import net.pridera.framework.util.DigestUtils;
import net.pridera.framework.util.Logger;
import net.pridera.framework.util.Toaster;

/**
 *优惠券链接详情界面
 *
 */
public class Detail_WebViewActivity extends BaseActivity implements OnClickListener,IWXAPIEventHandler{	

	private WebView webView;
	ProgressBar progressBar;
	private ImageView backButton;
	private ImageView forwardButton;
	private ImageView refreshButton;
	private ImageView shareButton;
	private Button closeButton;

	String cid, cname;				
    private Toaster toaster;
    
	ShareHelper shareHelper = null;

	public DetailWebViewClient webViewClient = new DetailWebViewClient(this);
	
	public DetailWebChromeClient chromeClient = new DetailWebChromeClient(this);

	//微团详情页链接还需要拼接 一段参数 key
    private static String buildSignature(Object... parameters) {
        // Concatenates all arguments in order, digests the upper-cased string, digests again with
        // a fixed suffix appended, and returns the upper-cased result.
        String s = "";
        for (int i = 0; i < parameters.length; i++)
            s = s +parameters[i];

        s = DigestUtils.digest(s.toUpperCase());
        s = DigestUtils.digest(s.toUpperCase() +"YOUR_SIGN_SALT");
        return s.toUpperCase();
    }

	/**
	 * 点击事件
	 */
    @Override
	public void onClick(View view) {
		// Close hides and destroys the WebView before finishing; back and forward show a toast
		// when there is no history in that direction.
		switch (view.getId()) {
		case R.id.shareImg:
			new
			android.app.AlertDialog.Builder(context)
			.setTitle("分享").setItems(R.array.merchant_detail_share,
					new  DetailShareOptionListener(this)).create().show();
			break;
		case R.id.returnImg:
			webView.setVisibility(View.GONE);
			webView.destroy();
			finish();
			break;
		case R.id.ivBACK: //后退
			 if (webView.canGoBack()) {
			    webView.goBack();
			} else {
					 toaster.showToast("已经是第一页");
		     }
		      break;
		case R.id.ivGO://前进
			 if (webView.canGoForward()) {
			     webView.goForward();
			 } else {
					 toaster.showToast("没有前进过");
			}
			break;
		case R.id.iv_refresh://刷新
			 webView.reload();
			break;
		}
   }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The progress feature has to be requested before setContentView, and it is switched on
		// right after.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.v_detail_webview);
		getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
		try {
	        toaster = new Toaster(this);

			shareHelper = new ShareHelper(this);
			shareHelper.init(getIntent(), this);
		
			//得到各个组件
			webView = (WebView)findViewById(R.id.webProductDetail);
			progressBar = (ProgressBar)findViewById(R.id.progressBar);
			backButton = (ImageView)findViewById(R.id.ivBACK);
			forwardButton = (ImageView)findViewById(R.id.ivGO);
			refreshButton = (ImageView)findViewById(R.id.iv_refresh);
			closeButton = (Button)findViewById(R.id.returnImg);
			shareButton = (ImageView)findViewById(R.id.shareImg);
	
			//启动js能力
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setSupportZoom(true);
			//显示放大，缩小图示
			webView.getSettings().setBuiltInZoomControls(true);
			//传过来的内容id
			cid = getIntent().getExtras().getString("c_id");
			cname = getIntent().getExtras().getString("c_name");
			
			String urlString = getIntent().getStringExtra("web_url");
			Logger.debug("urlString+++" + urlString);
			// An empty or missing URL loads nothing; a URL without '?' is loaded unchanged.
			if (!TextUtils.isEmpty(urlString)) {
				//如果url后面没有? 表示为静态的
				if (urlString.contains("?")) {
					//微团详情页面
					String id = urlString.substring(urlString.indexOf("ID=")+3);
					String key = buildSignature(cid, id);
					urlString += "&Cid=" + cid + "&Key=" + key+"&type=1";
				}
			    webView.loadUrl(urlString);
			}
			
			webView.setWebChromeClient(chromeClient);
			webView.setWebViewClient(webViewClient);
	
			backButton.setOnClickListener(this);
			forwardButton.setOnClickListener(this);
			refreshButton.setOnClickListener(this);
			closeButton.setOnClickListener(this);
			shareButton.setOnClickListener(this);
		} catch (Exception e) {

		}
	}

	@Override
	public void onResp(BaseResp resp) {
		
	}

	@Override
	public void onReq(BaseReq req) {
		
	}
}
