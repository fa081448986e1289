/*
 * Share-settings screen with one Sina Weibo item. Its label is set to "未同步" on every resume, and
 * clicks on it go to SinaSyncClickListener. Activity results are forwarded to the Weibo auth
 * helper. The launching intent is kept in intent after being retargeted to SpreadActivity.
 */
package com.sy.life.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sy.life.helper.WeiboAuthHelper;

public class SinaSynchronizeActivity extends BaseVerticalActivity {

	private Context context;
	//工具标题
	private TextView titleView;

	private TextView sinaView;
    Intent intent;

	WeiboAuthHelper sinaShare;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (sinaShare != null) {
        	
        	// Results are passed on so the helper can handle the answer from the authorization
        	// screen it started.
        	sinaShare.onActivityResult(requestCode, resultCode, data);
        }
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
 		super.onCreate(savedInstanceState);
 		
 		//设置窗口视图
 		setContentView(R.layout.sina_synchronize);
 		context = this;
 		
 		//设置工具标题
 		titleView = (TextView)findViewById(R.id.comm_txt_title);
 		titleView.setText("分享设置");
        
 		sinaView = (TextView)findViewById(R.id.txt_sina);
        sinaView.setOnClickListener(new SinaSyncClickListener(this));
    
        sinaShare = new WeiboAuthHelper(this);
        
        intent = getIntent();
        // getIntent returns the activity's own intent object, so setClass changes it in place;
        // later calls to getIntent also target SpreadActivity.
        intent.setClass(SinaSynchronizeActivity.this, SpreadActivity.class);
        
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		
		sinaView.setText("未同步");
	}
    
}
