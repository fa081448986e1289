/*
 * Shows one item's detail screen: its content text with clickable links, title, time, a header
 * logo and an optional content image. onCreate reads the item stored under "ZW", then findViewById
 * fills the views, splits off any "[T...]" marker into specialText, rebuilds links as MyURLSpan,
 * and starts two threads that download the image and the logo. Each thread stores its bitmap in a
 * field and posts message 0 or 1 to dataHandler, which applies the bitmap on the main thread.
 * onClick sends the buttons and the header area to other screens, passing fields of the item.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.sy.life.dailog.Dialog_showPic;
import com.sy.life.entity.Base_ActivityinfoAndDynamicininfo;
import com.sy.life.help.Global;
import com.sy.life.help.Helper;
import com.sy.life.help.Url;

public class V_HomeDetail_Info extends V_BaseActivity implements View.OnClickListener {
	Button btnDoComment,btnShare, btnCheckComments;
	TextView tvTitle, tvContent,tvTime,tvSource,tvspecial,tvCheck;
	String url,headUrl;
	ImageView ivContent;
	Base_ActivityinfoAndDynamicininfo base;
	RelativeLayout RelativeLayoutDetail;
	LinearLayout linearLayout5,linearLayoutLine;
	ProgressBar progressBar;
	ImageView back,iv_BuserHead;
	private Dialog_showPic dialogPic = new Dialog_showPic();
	/**
	 * Written by the download threads and read by dataHandler only after the matching message
	 * arrives, so the handler sees the finished bitmap.
	 */
	Bitmap bmp = null, bmphead = null;
	/**
	 * Holds the marker text found in the content, starting with "T"; it stays null when the
	 * content has no "[T" marker, and tvCheck is then never made clickable.
	 */
	String specialText = null;
	
	/**
	 * Runs on the thread that created the activity. Message 0 means the content image download
	 * finished and message 1 means the logo download finished; a null content image hides
	 * linearLayout5 instead of showing a broken image.
	 */
	Handler dataHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (bmp != null) {
					ivContent.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
					ivContent.setImageBitmap(bmp);
					// The click listener is attached only once the image has loaded, so the
					// full-size dialog always opens on a URL that already produced a bitmap.
					ivContent.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogPic.show(url);
							dialogPic.disPlayFromDlg(url);
						}
					});
				} else {
					linearLayout5.setVisibility(View.GONE);
				}
				break;
			case 1:
				if (bmphead != null) {
					Bitmap bit = Helper.toRoundCorner(bmphead, 16);
					iv_BuserHead.setImageBitmap(bit);
				}
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Downloads the image at url off the main thread; url must be assigned before start(), as
	 * findViewById does just before starting it.
	 */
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
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.v_detail);
		super.onCreate(savedInstanceState);
		dialogPic.initDialog(this, R.style.simple_dialog);
		// The item must already be in the extras under "ZW"; findViewById reads it without a null
		// check.
		base = (Base_ActivityinfoAndDynamicininfo) b
				.getSerializable("ZW");
		findViewById();
	}
	
	private void findViewById() {
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		btnDoComment = (Button) findViewById(R.id.but_PingLun);
		tvContent = (TextView) findViewById(R.id.tvContent);
		tvspecial=(TextView) findViewById(R.id.tvspecial);
		tvCheck=(TextView) findViewById(R.id.tvCheck);
		btnShare = (Button) findViewById(R.id.iv_FaBiao);
		btnCheckComments = (Button) findViewById(R.id.iv_check);
		iv_BuserHead = (ImageView) findViewById(R.id.iv_BuserHead);

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		ivContent = (ImageView) findViewById(R.id.ivContent);
		tvTime = (TextView) findViewById(R.id.tvTime);
		tvSource = (TextView) findViewById(R.id.tvSource);
		linearLayout5 = (LinearLayout) findViewById(R.id.linearLayout5);
		RelativeLayoutDetail = (RelativeLayout) findViewById(R.id.RelativeLayoutDetail);
		linearLayoutLine = (LinearLayout) findViewById(R.id.linearLayoutLine);
		
		// A "[T...]" marker is cut out of the content. For "abc[T12,34]", start is 3 and end is
		// 10, so specialText becomes "T12,34" and the shown content becomes "abc". If no "]"
		// follows, the marker runs to the end of the text.
		if(base.getContent().toString().indexOf("[T")!=-1){
			int start = base.getContent().toString().indexOf("[T");
			int end = base.getContent().toString().indexOf("]", start);
			if (end == -1) {
				end = base.getContent().length();
			}
			specialText=base.getContent().substring(start+1, end);
			// Everything from the marker onward is dropped, including any text after the closing
			// bracket.
			base.setContent(base.getContent().substring(0, start));
			tvCheck.setTextColor(Color.BLUE); 
			tvCheck.setText(Html.fromHtml("<u>点击查看</u>"));
			tvCheck.setVisibility(View.VISIBLE);
			tvCheck.setOnClickListener(this);
		}
		
		// The link handling below needs the Spanned text that Html.fromHtml produces, so the text
		// must be set before http() is called.
		tvContent.setText(Html.fromHtml(Helper.ChangeHtml(base.getContent(), "5886e4")));
		tvTitle.setText(base.getBcname());
		tvTime.setText(Helper.getTime(base.getCreatetime()));
		tvContent.setTextSize(20);
		
		// LinkMovementMethod makes the ClickableSpans set by http() respond to taps.
		tvContent.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = tvContent.getText();
        http(text);
		btnShare.setOnClickListener(this);
		btnCheckComments.setOnClickListener(this);
		RelativeLayoutDetail.setOnClickListener(this);
		btnDoComment.setOnClickListener(this);
		// Both URLs are read before the threads start, because each thread reads its field as soon
		// as it runs.
		url = base.getOpenimg();
		headUrl = base.getBclogo();
		new ImageThread().start();
		new ImageHeadThread().start();
	}

	/** 处理在String中有http://链接的情况  **/
	private void http(CharSequence text) {
        /**如果是Spannable的，全部加上超链接**/
        if (text instanceof Spannable) {
            // Reads the URLSpans and their positions from the displayed text, then copies the
            // characters into a new builder with every span removed. Each link is added back as a
            // MyURLSpan over the same range, so taps open the in-app web view instead of the
            // default handler.
            int end = text.length();
            Spannable sp = (Spannable) tvContent.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();

            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
                // SPAN_EXCLUSIVE_INCLUSIVE lets the span grow over text inserted at its end but
                // not at its start.
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            tvContent.setText(style); // 设置超链接
        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvCheck: //特惠信息查看
			MobclickAgent.onEvent(this, "Event_3_8_4");
			intent.setClass(V_HomeDetail_Info.this, V_DiscountActivity.class);
			// Drops the leading "T" kept from the marker, so "T12,34" is sent as "12,34". The case
			// is reached only when tvCheck was made clickable, which is when specialText was set.
			b.putString("itemidlist", specialText.substring(1,specialText.length()));
			intent.putExtras(b);
			startActivity(intent);
			break;
		case R.id.but_PingLun:
			// Comments are opened only when the item has a thirdid, which is used as the comment
			// key "mid".
			if (!Helper.isNull(base.getThirdid())) {
				intent.setClass(V_HomeDetail_Info.this, V_CommentActivity.class);
				b.putSerializable("mid", base.getThirdid());
				intent.putExtras(b);
				startActivity(intent);
				overridePendingTransition(R.anim.translate_in,
						R.anim.translate_out);
			}
			break;
		case R.id.iv_FaBiao:
			b.putString("bcname", base.getBcname());
			b.putString("content", base.getContent());
			b.putString("mid", base.getId());
			b.putString("ptype", base.getPtype());

			intent.putExtras(b);
			intent.setClass(V_HomeDetail_Info.this, V_ShareActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
			break;
		case R.id.RelativeLayoutDetail:
			intent.setClass(V_HomeDetail_Info.this, V_BuserNiseActivity.class);
			b.putString("bcid", base.getBcid());
			// BuserID is cleared so the business page is driven by bcid, and Global.fromHome
			// records where the user came from.
			b.putString("BuserID", null);
			Global.fromHome=true;
			intent.putExtras(b);
			startActivity(intent);
			break;
		case R.id.iv_check:
			if (!Helper.isNull(base.getThirdid())) {
				intent.setClass(V_HomeDetail_Info.this,
						V_PingLun_ListActivity.class);
				b.putString("mid", base.getThirdid());
				intent.putExtras(b);
				startActivity(intent);
			}
			break;
		}
	}
	
	/**
	 * Replaces each default URLSpan. A tap logs an event and opens the link in
	 * V_Detail_WebViewActivity.
	 */
	private class MyURLSpan extends ClickableSpan {
        private String mUrl;

        MyURLSpan(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
        	MobclickAgent.onEvent(V_HomeDetail_Info.this, "Event_3_8_1");
            Intent intent = new Intent(V_HomeDetail_Info.this,V_Detail_WebViewActivity.class);
            Bundle bundle=new Bundle(); 
            String uid = Helper.getPhoneID(V_HomeDetail_Info.this);
			String vkey = Helper.vkeyBack(uid);
			String webUrl = mUrl;
			// 只有本站的链接带上设备号和校验码
			if (Uri.parse(Url.URL).getHost().equalsIgnoreCase(Uri.parse(mUrl).getHost())) {
				webUrl = mUrl + (mUrl.indexOf('?') != -1 ? "&" : "?") + "uid="+uid+"&vkey="+vkey;
			}
            System.out.println("murl-->"+mUrl);
            bundle.putString("webUrl", webUrl);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
