/*
 * Loads one message by the "MessageID" extra on a background thread. When the thread's Handler
 * message arrives, its title and HTML-formatted body are shown; the progress dialog stays up for
 * the length of the request.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

import com.sy.life.Thread.GetMessageDetailByIdThread;
import com.sy.life.entity.GetMessageList;
import com.sy.life.help.Helper;
import com.sy.life.manager.V_MyCenter_Msg_DetailManager;

/**
 * 我的消息详情（MessageID）
 */
public class V_MyCeneter_Msg_DetailActivity extends V_BaseActivity {
	TextView tvTitle, tvContent;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissPd();
			// The thread puts the message into the data bundle under "getMessageList"; when it is
			// absent, the request counts as failed.
			GetMessageList message = (GetMessageList) msg.getData().getSerializable("getMessageList");
			if (message == null) {
				showToast("获取消息失败");
			} else {
				tvTitle.setText(message.getTitle());
				// The body passes through Helper.doFormat before Html.fromHtml renders its markup
				// as styled text.
				tvContent.setText(Html.fromHtml(Helper.doFormat(message.getMessage())));
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.v_mycenter_msg_detail);
		super.onCreate(savedInstanceState);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvContent = (TextView) findViewById(R.id.tv_context);
		startPD();
		String url = new V_MyCenter_Msg_DetailManager(this).getGetMessageByIDURL("SHIYING", b.getString("MessageID"));
		new GetMessageDetailByIdThread(handler, url).start();
	}
}
