/*
 * Sina Weibo share setting reached from settings. On each resume the label shows "已同步" or "未同步"
 * depending on whether the helper's token has expired. Clicks on the label go to
 * SinaSyncToggleClickListener. showUnbindDialog asks "是否解绑？": only "是" has a listener,
 * SinaUnbindDialogListener, while "否" just closes the dialog. Activity results are forwarded to
 * the helper.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sy.life.helper.WeiboAuthHelper;

public class SinaSynchronizeActivity4setting extends BaseVerticalActivity {

	Context context;
	
	//工具标题
	private TextView titleView;

	TextView sinaView;
	
	//新浪微博分享
  	WeiboAuthHelper sinaShare;

  	//弹出解绑确认对话框
  	static void showUnbindDialog(SinaSynchronizeActivity4setting activity) {
  		
  		// The dialog is built on the stored activity context; the "否" button has a null listener,
  		// so it only dismisses.
  		new AlertDialog.Builder(activity.context).setIcon(android.R.drawable.ic_dialog_alert).setTitle("提示")
  				.setMessage("是否解绑？").setPositiveButton("是", new SinaUnbindDialogListener(activity))
  				.setNegativeButton("否", null).create().show();
  	}
  	
     @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (sinaShare != null) {
        	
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
 		sinaView.setOnClickListener(new SinaSyncToggleClickListener(this));
    
        sinaShare = new WeiboAuthHelper(this);
        
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		
		// Checked in onResume rather than onCreate so the label is refreshed after returning from
		// authorization or from the unbind dialog.
		if (sinaShare.isTokenExpired()) {
 			
 			sinaView.setText("未同步");
 			
 		} else {
 			
 			sinaView.setText("已同步");
 		}
		
	}
    
}
