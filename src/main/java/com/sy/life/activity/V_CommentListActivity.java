/*
 * Shows a paged list of comments whose source is chosen by Global.commenttype. "mycomment" loads
 * the user's own comments by the cid stored in shared preferences, while "gonggao" and "shanghu"
 * load a merchant's comments with type "2" or "1". Each request builds a URL through
 * CommentManager and runs GetBCCommentThread, which signals handler. Message 1 appends the page
 * that the thread exposes, and message 100 reports a timeout. index is the 1-based page number and
 * loadingState gates the next page; a pull or the refresh icon clears the list and starts again at
 * page 1.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.sy.life.Thread.GetBCCommentThread;
import com.sy.life.adapter.CommentListAdapter;
import com.sy.life.entity.Buserinfo;
import com.sy.life.entity.CommentInfo;
import com.sy.life.help.Global;
import com.sy.life.help.Helper;
import com.sy.life.help.PullToRefreshListView;
import com.sy.life.manager.CommentManager;

import java.util.ArrayList;
import java.util.List;

public class V_CommentListActivity extends V_BaseActivity implements
		AbsListView.OnScrollListener, PullToRefreshListView.OnFinishLoadingListener {

	private PullToRefreshListView weiboListView;

	private CommentListAdapter adapter;

	private View moreView;
	private LinearLayout linearMoreLoding;
	LinearLayout linearLayoutLoading;
	private TextView tvTitle;

	private ImageView ivRefresh;

	public SharedPreferences sp_location;

	/**
	 * True while another page may exist. It is set false when a page request goes out and back to
	 * true only when a full page arrives, so one scroll cannot request the same page twice.
	 */
	boolean loadingState = true;

	List<CommentInfo> listComment = new ArrayList<CommentInfo>();
	/**
	 * The page just received from GetBCCommentThread, copied item by item into listComment.
	 */
	List<CommentInfo> listCommentTmp = new ArrayList<CommentInfo>();

	Buserinfo buserinfo = new Buserinfo();

	/**
	 * pagesize is sent as a string, and handler treats more than 14 items as a full page of 15.
	 */
	private String pagesize = "15", type = "0";// 1：商家评论

	CommentManager commentManager = new CommentManager();

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:

				weiboListView.onRefreshComplete();
				listCommentTmp = GetBCCommentThread.getCommentInfo();
				if (listCommentTmp != null && listCommentTmp.size() > 0) {

					for (int i = 0; i < listCommentTmp.size(); i++) {
						// A comment without a head image URL gets the merchant logo, so the detail
						// page downloads the logo as its head image.
						if(buserinfo != null && Helper.isNull(listCommentTmp.get(i).getCimg())){
							listCommentTmp.get(i)
							.setCimg(buserinfo.getLogo());
						}
						listComment.add(listCommentTmp.get(i));
					}

					// A full page means more may follow. For example, 15 items keep the footer and
					// allow the next load, while 7 items remove the footer and stop paging. An
					// empty or null page changes nothing here and leaves loadingState as the
					// scroll set it.
					if (listCommentTmp.size() > 14) {
						if (weiboListView.getFooterViewsCount() == 0) {
							weiboListView.addFooterView(moreView);
						}
						loadingState = true;
					} else {
						loadingState = false;
						weiboListView.removeFooterView(moreView);
					}
					adapter.notifyDataSetChanged();
				}
				break;
			case 100:
				// A timeout only ends the refresh animation; listComment keeps what it already
				// held.
				showToast("网络连接超时,请返回或重新刷新");
				weiboListView.onRefreshComplete();
				break;
			}
			super.handleMessage(msg);
		};
	};

	String flag = "";

	/**
	 * The 1-based page number passed to CommentManager; it is reset to 1 on every refresh.
	 */
	int index = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.commentlist);
		super.onCreate(savedInstanceState);
		
		buserinfo= (Buserinfo) b.getSerializable("buserinfo");

		moreView = LayoutInflater.from(this).inflate(R.layout.loading, null);

		weiboListView = (PullToRefreshListView) findViewById(R.id.lv_weibos);
		weiboListView
				.setDivider(getResources().getDrawable(R.drawable.line));
		weiboListView.setCacheColorHint(0);
		weiboListView.setOnScrollListener(this);
		weiboListView
				.setonRefreshListener(new PullToRefreshListView.OnRefreshListener() {


					@Override
					public void onRefresh() {
						MobclickAgent.onEvent(V_CommentListActivity.this, "Event_5_9_1");
						listComment.clear();
						index = 1;
						new GetDataTask().execute();
					}
				});
		adapter = new CommentListAdapter(this, listComment);
		weiboListView.setAdapter(adapter);

		weiboListView.refreshing();
		weiboListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try {
					if (flag.equals("mycomment")) {
						MobclickAgent.onEvent(V_CommentListActivity.this, "Event_7_10_1");
					}
					intent = new Intent(V_CommentListActivity.this,
							V_CommentDetail_Info.class);
					// List positions are one past listComment indices, so position 1 opens the
					// first comment. A tap outside that range, such as on the footer, throws and
					// is caught below.
					b.putSerializable("ZW", listComment.get(position - 1));
					System.out.println("onItem:"
							+ listComment.get(position - 1));
					intent.putExtras(b);
					startActivity(intent);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		ivRefresh = (ImageView) findViewById(R.id.ivrefrese);
		ivRefresh.setOnClickListener(this);
		weiboListView.setOnFinishLoadingListener(this);
		flag = Global.commenttype;
		System.out.println("flag:" + flag);
		// An unknown flag leaves the title unset and loads nothing. getComment reads bcid and id
		// from buserinfo, so the merchant modes need the "buserinfo" extra.
		if (flag.equals("mycomment")) {
			tvTitle.setText("我的评论");
			adapter.NoClick("我的评论");
			getMyComment();
		} else if (flag.equals("gonggao")) {
			if(buserinfo!=null){
			tvTitle.setText(buserinfo.getBcname());
			}
			type = "2";
			getComment();
		} else if (flag.equals("shanghu")) {
			tvTitle.setText("商户评论");
			type = "1";
			getComment();
		}
	}
	
	/**
	 * Re-runs the loader for the current flag, using the current index and type.
	 */
	public void getAllComment(){
		if (flag.equals("mycomment")) {
			getMyComment();
		} else if (flag.equals("gonggao")) {
			getComment();
		} else if (flag.equals("shanghu")) {
			getComment();
		}
	}

	private void getMyComment() {

		String actid = "YOUR_ACT_ID";
		String cid = Helper.getFromSP(this, "userinfo", "cid");
		String url = commentManager.getGetComment(actid, cid, index, pagesize);
		new GetBCCommentThread(handler, url).start();

	}

	private void getComment() {
		String actid = "YOUR_ACT_ID";
		String bcid=buserinfo.getBcid(), bcuserid=buserinfo.getId();
		
		

		String url = commentManager.getGetBCComment(actid, bcid, bcuserid, type,
				index, pagesize);
		new GetBCCommentThread(handler, url).start();
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			System.out.println(view.getLastVisiblePosition() + "  "
					+ view.getCount());
			// Loads the next page only when scrolling stops with the last row visible. For
			// example, after a full first page, stopping at the bottom raises index to 2 and
			// requests page 2.
			if (view.getLastVisiblePosition() == view.getCount() - 1
					&& loadingState) {
				loadingState = false;
				index++;
				getAllComment();
				Toast.makeText(this, "正在加载后15条评论...", Toast.LENGTH_LONG).show();
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ivrefrese:
			MobclickAgent.onEvent(this, "Event_5_9_1");
			weiboListView.setSelection(0);
			weiboListView.refreshing();
			listComment.clear();
			index = 1;
			getAllComment();
			// Stays disabled until the list calls finishLoading, so taps during a load do not
			// start another one.
			ivRefresh.setClickable(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void finishLoading() {
		ivRefresh.setClickable(true);
	}

	/**
	 * doInBackground only starts GetBCCommentThread and returns at once, so onPostExecute hands
	 * the adapter the list that was just cleared. The new items arrive later through handler
	 * message 1.
	 */
	private class GetDataTask extends
			AsyncTask<Void, Void, List<CommentInfo>> {

		@Override
		protected List<CommentInfo> doInBackground(Void... params) {

			getAllComment();
			return listComment;
		}

		@Override
		protected void onPostExecute(List<CommentInfo> result) {

			adapter.refrensh(listComment);

			super.onPostExecute(result);
		}
	}

}
