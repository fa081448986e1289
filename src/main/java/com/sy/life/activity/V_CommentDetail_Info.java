/*
 * Shows one comment in detail. onCreate takes the merchant info and the CommentInfo from bundle b
 * under "buserinfo" and "ZW", then findViewById fills the views and rewrites the links in the
 * content. Two worker threads download the content image and the merchant head image into fields,
 * then signal dataHandler, which applies them on the main thread as messages 0 and 1. Links in the
 * content open V_Detail_WebViewActivity only for http or https addresses. The share, head and
 * check-comments clicks start other activities with extras copied into the same bundle.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.life.dailog.Dialog_showPic;
import com.sy.life.entity.Buserinfo;
import com.sy.life.entity.CommentInfo;
import com.sy.life.help.Helper;

/**
 * 评论详细.
 * 
 */
public class V_CommentDetail_Info extends V_BaseActivity implements
		View.OnClickListener {
	ImageView ivArrow, back, ivContent;
	TextView tvTitle, tvContent, tvTime, tvSource;
	String url,headUrl;
	/**
	 * Written by the image threads and read by dataHandler; null after a failed download, which
	 * dataHandler treats as no image.
	 */
	Bitmap bmp = null,bmphead=null;

	private Dialog_showPic dialogPic = new Dialog_showPic();

	CommentInfo base;

	LinearLayout linearLayout5;

	Button btnShare, btnCheckComments;

	private Button btnDoComment;
	
	ImageView iv_BuserHead;

Buserinfo buserinfo=new Buserinfo();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.v_detail);
		super.onCreate(savedInstanceState);
		
		buserinfo= (Buserinfo) b.getSerializable("buserinfo");
		// The "ZW" entry is required: base is dereferenced on the following lines, so a missing
		// comment ends in a NullPointerException.
		base = (CommentInfo) b.getSerializable("ZW");
		dialogPic.initDialog(V_CommentDetail_Info.this, R.style.simple_dialog);
		System.out.println(base.getBuserid()+base.getContent()+base.getImg());
		findViewById();
	}

	private void findViewById() {
		ivArrow = (ImageView) findViewById(R.id.ivArrow);
		tvContent = (TextView) findViewById(R.id.tvContent);
		btnShare = (Button) findViewById(R.id.iv_FaBiao);// 分享
		btnCheckComments = (Button) findViewById(R.id.iv_check);// 查看评论
		btnDoComment = (Button) findViewById(R.id.but_PingLun);// 评论

		iv_BuserHead=(ImageView) findViewById(R.id.iv_BuserHead);
		iv_BuserHead.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		ivContent = (ImageView) findViewById(R.id.ivContent);
		tvTime = (TextView) findViewById(R.id.tvTime);
		tvSource = (TextView) findViewById(R.id.tvSource);
		linearLayout5 = ((LinearLayout) findViewById(R.id.linearLayout5));
		System.out.println(base);
		tvContent.setText(Html.fromHtml(base.getContent()));
		tvTitle.setText(base.getNickname());
		tvTime.setText(Helper.getTime(base.getCreatetime()));
		tvContent.setTextSize(20);

		// Setting LinkMovementMethod before reading the text makes the TextView hold its text as
		// Spannable, which http() needs to find the link spans; the movement method is also what
		// delivers taps to those spans.
		tvContent.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = tvContent.getText();
		http(text);
		// Both URLs are assigned before the threads start, because each run() reads its field only
		// once.
		url=base.getImg();
		//商家头像
		headUrl=base.getCimg();
		new ImageThread().start();
		new ImageHeadThread().start();
		btnShare.setOnClickListener(this);
		btnCheckComments.setOnClickListener(this);
		// With no merchant info, the three action buttons are hidden. Otherwise clicks are
		// disabled after setOnClickListener, since registering a listener makes a view clickable
		// again; reversing the order would re-enable the check-comments button.
		if(buserinfo==null){
			btnCheckComments.setVisibility(View.GONE);
			btnDoComment.setVisibility(View.GONE);
			btnShare.setVisibility(View.GONE);
		}else{
			btnCheckComments.setClickable(false);
			btnDoComment.setClickable(false);
		}
		ivArrow.setVisibility(View.GONE);
	}

	private void http(CharSequence text) {
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) tvContent.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			style.clearSpans();// should clear old spans
			for (URLSpan url : urls) {
				MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
				style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			tvContent.setText(style);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_FaBiao:
			intent.setClass(this, V_ShareActivity.class);
			// Extras go into the shared bundle b, so keys put there by earlier clicks stay in it.
			b.putString("mid", base.getId());
			if (buserinfo != null) {
				b.putString("bcname", buserinfo.getBusername());
			}
			b.putString("content", base.getContent());
			b.putString("ptype", base.getPtype());
			intent.putExtras(b);
			startActivity(intent);
			overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
			break;
			case R.id.iv_BuserHead:
			intent.setClass(this, V_BuserNiseActivity.class);
			b.putString("bcid", base.getBcid());
			intent.putExtras(b);
			startActivity(intent);
			break;
		case R.id.iv_check:// 查看评论
			// Opens the comment list only when Helper.isNull does not flag the thread id list, and
			// passes that list as "mid".
			if (!Helper.isNull(base.getThirdidlist())) {
				intent.setClass(this, V_PingLun_ListActivity.class);
				b.putString("mid", base.getThirdidlist());
				intent.putExtras(b);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}
	
	class ImageThread extends Thread {
		public void run() {
			bmp = Helper.getUri(url);
			dataHandler.sendEmptyMessage(0);
		}
	}
	
	
	class ImageHeadThread extends Thread {
		public void run() {
			bmphead = Helper.getUri(headUrl);
			dataHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * Created as a field initializer on the main thread, so handleMessage runs there and may touch
	 * views; what 0 means the content image and 1 means the head image.
	 */
	Handler dataHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				if (bmp != null) {
					ivContent.setVisibility(View.VISIBLE);
					ivContent.setImageBitmap(bmp);
					ivContent.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialogPic.show(url);
							dialogPic.disPlayFromDlg(url);
						}
					});

				} else {
					// With no content image, the whole image container is hidden instead of
					// leaving an empty area.
					linearLayout5.setVisibility(View.GONE);
				}
				break;
			case 1:
				if (bmphead != null) {
					// Rounds the head image corners with radius 16 before showing it; a failed
					// download leaves the layout's own image in place.
					Bitmap bit= Helper.toRoundCorner(bmphead,16);
					iv_BuserHead.setImageBitmap(bit);
				}
				break;
			}

			super.handleMessage(msg);
		};
	};
	
	/**
	 * 自定义span.
	 */
	private class MyURLSpan extends ClickableSpan {

		/**
		 * Target of the link; MyURLSpan opens it in the in-app web view instead of using the
		 * default URLSpan handling.
		 */
		private String mUrl;

		MyURLSpan(String url) {
			mUrl = url;
		}

		@Override
		public void onClick(View widget) {
			if (!isWebUrl(mUrl)) {
				return;
			}
			Intent intent = new Intent(V_CommentDetail_Info.this, V_Detail_WebViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("webUrl", mUrl);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	private static boolean isWebUrl(String url) {
		if (url == null) {
			return false;
		}
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}
}
