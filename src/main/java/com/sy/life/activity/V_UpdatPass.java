/*
 * Lets a logged-in user change their password. The submit handler checks the three fields locally
 * and compares the old password with the stored one. It then builds a signed parameter map and
 * hands it to UpdatePassThread, showing a progress dialog meanwhile. The thread's reply comes back
 * through myHandler, which on success saves the new password and closes the screen.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.sy.life.Thread.UpdatePassThread;
import com.sy.life.help.Helper;
import com.sy.life.manager.UpdatePassManager;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/*修改密码*/
public class V_UpdatPass extends V_BaseActivity {
	
	Button btnSubmit;
	EditText EditTextNewPass,EditTextAgainNewPass,editTextYuanShiPass;
	UpdatePassManager updatePassManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.v_updatepass);
		super.onCreate(savedInstanceState);
		
		updatePassManager=new UpdatePassManager(this);

		editTextYuanShiPass=(EditText) findViewById(R.id.editTextYuanShiPass);
		EditTextNewPass=(EditText) findViewById(R.id.EditTextNewPass);
		EditTextAgainNewPass=(EditText) findViewById(R.id.EditTextAgainNewPass);
		btnSubmit=(Button) findViewById(R.id.btnSubmit);
		
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // All three trimmed fields must be non-empty, otherwise only the "cannot be
				 // empty" toast at the bottom is shown. The length check below uses the untrimmed
				 // confirm text, inclusive 4 to 16, so "abc" fails and clears the confirm field.
				 if (editTextYuanShiPass.getText().toString().trim().length()!=0&&EditTextNewPass.getText().toString().trim().length() != 0&&
						 EditTextAgainNewPass.getText().toString().trim().length() !=0) {
						if (!EditTextNewPass.getText().toString().trim()
								.equals(EditTextAgainNewPass.getText().toString().trim())) {
							EditTextAgainNewPass.setText("");
							Toast.makeText(V_UpdatPass.this,
									"两次密码不一致,请重新输入！", Toast.LENGTH_LONG).show();
						} else if (EditTextAgainNewPass.getText().toString()
								.length() >= 4
								&& EditTextAgainNewPass.getText().toString()
										.length() <= 16) {
							//判断原密码是否输入正确
							if(!editTextYuanShiPass.getText().toString().trim().equals(getUserInfoPassword())){
								// The old password is checked locally before any network work, and
								// the return means no request or progress dialog is started.
								Toast.makeText(V_UpdatPass.this, "原密码输入错误！", Toast.LENGTH_LONG).show();
								return;
							}
							// When not logged in, the user is sent to the login screen and no
							// request is made.
							if (isLogin()) {
								//友盟统计
								MobclickAgent.onEvent(V_UpdatPass.this, "Event_8_2_1");
								// The progress dialog opened here is closed in myHandler for every
								// message it receives.
								startPD();
								// The vkey is built from the same values sent in params, with the
								// new password URL-encoded in both places; changing one without
								// the other would make the signature disagree with the request.
								String vkey = Helper.vkeyBack("SHIYING",
										Helper.getFromSP(V_UpdatPass.this,
												"userinfo", "cid"),
												"",editTextYuanShiPass.getText().toString().trim(),
												URLEncoder.encode(EditTextNewPass.getText().toString().trim()));
								
								// No files are uploaded, but the thread takes the empty map
								// alongside the params.
								Map<String, File> files = new HashMap<String, File>();
								Map<String, String> params = new HashMap<String, String>();
								// 第三方编号
								params.put("actid", "SHIYING");
								// 登录返回的ｃｉｄ
								params.put("cid", Helper.getFromSP(
										V_UpdatPass.this,
										"userinfo", "cid"));
								// 性别,留空
								params.put("sex", "");
								//原密码,新密码需进行URL编码
								params.put("opassword", editTextYuanShiPass.getText().toString().trim());
								params.put("password",URLEncoder.encode(EditTextNewPass.getText().toString().trim()));
								
								// 昵称
								params.put("nickname", "");
								params.put("vkey", vkey);

								UpdatePassThread updatePassThread = new UpdatePassThread(
										myHandler, params, files);
								updatePassThread.start();
							} else {
								intent.setClass(V_UpdatPass.this,
										V_LoginActivity.class);
								startActivity(intent);
							}
						} else {
							EditTextAgainNewPass.setText("");
							Toast.makeText(V_UpdatPass.this, "密码的长度因为4-16位！", Toast.LENGTH_LONG)
									.show();
						}
					} else {
						Toast.makeText(V_UpdatPass.this, "修改信息不能为空！", Toast.LENGTH_LONG).show();
					}
					
			}
		});
	}
	
	/**
	 * A handler created as an activity field is bound to the main thread, so the UI work below is
	 * allowed here. Only what == 1 is treated as a result, and code "0" means success.
	 */
	Handler myHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle=msg.getData();
			switch (msg.what) {
			case 1:
				//如果返回成功
				if ("0".equals(bundle.getString("code"))) {
					// The trimmed new password is stored under userinfo/pass, the same way it was
					// sent.
					Helper.saveToSP(V_UpdatPass.this, "userinfo", "pass",EditTextNewPass.getText().toString().trim());
					Toast.makeText(V_UpdatPass.this,
							"密码修改成功!", Toast.LENGTH_LONG).show();
					finish();
				} else {
					String message=bundle.getString("message");
					// A failure without a message shows no toast, only the dialog is dismissed.
					if (message!=null) {
						Toast.makeText(V_UpdatPass.this,
								message, Toast.LENGTH_LONG).show();
					}
				}
				break;
			default:
				break;
			}
			dismissPd();
			super.handleMessage(msg);
		};
	};
}
