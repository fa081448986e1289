/*
 * Shows the comments of one post, named by the "mid" extra, in a pull-to-refresh list, fetching 15
 * at a time on a background thread. GetWeiboCommentsThread posts a message to the handler, and
 * what == 1 makes the handler read that thread's static result, append it to weiboComments and
 * refresh the adapter. A full page of 15 records the last id in since_id and shows the loading
 * footer. Pulling to refresh resets page to 1 and empties the list before fetching again. The
 * comment icon opens the compose screen for the same post.
 */
package com.sy.life.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.life.Thread.GetWeiboCommentsThread;
import com.sy.life.entity.WeiboComment;
import com.sy.life.help.Helper;
import com.sy.life.help.PullToRefreshListView;
import com.sy.life.help.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V_PingLun_ListActivity extends V_BaseActivity implements
		View.OnClickListener {
	private PullToRefreshListView lv_pinglun;
	/**
	 * Nothing in this class reads or writes this map.
	 */
	public Map<Integer, View> rowViews = new HashMap<Integer, View>();
	MyAdapter myAdapter;
	List list = new ArrayList();
	List<WeiboComment> weiboComments = new ArrayList<WeiboComment>();
	ImageView ivBack, ivComment;
	// -----------------微博参数------------------
	String mid;// 微博ID string Y 要返回评论的微博ID
	/**
	 * Runs on the main thread. With what 0 it only ends the refresh animation; with what 1 it
	 * merges the fetched page.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				lv_pinglun.onRefreshComplete();
				break;
			case 1:
				List<WeiboComment> weiboCommentsTmp = GetWeiboCommentsThread
						.getWeiboComments();
				// A null or empty result adds nothing, but the list still refreshes below.
				if (weiboCommentsTmp != null && weiboCommentsTmp.size() > 0) {
					weiboComments.addAll(weiboCommentsTmp);
				}
				// Exactly 15 matches the count requested in getWC, so a full page means more may
				// follow. For example, 15 results set since_id to the 15th id and keep the footer,
				// while 9 results remove it.
				if (weiboCommentsTmp != null && weiboCommentsTmp.size() == 15) {
					// 获取最后一个ID做为参数
					since_id = weiboCommentsTmp.get(14).getId();
					// 显示微数据
					if (lv_pinglun.getFooterViewsCount() == 0) {
						lv_pinglun.addFooterView(moreView);
					}
				} else {
					lv_pinglun.removeFooterView(moreView);
				}

				lv_pinglun.onRefreshComplete();
				myAdapter.notifyDataSetChanged();
				break;
			}
			super.handleMessage(msg);
		}
	};
	String since_id = "";// 上一页最后一条评论的ID
	private View moreView;
	int page = 1;// 返回结果的页码，默认为1。 int N

	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.v_pinglun_list);
		super.onCreate(savedInstanceState);
		moreView = LayoutInflater.from(this).inflate(R.layout.loading, null);

		lv_pinglun = (PullToRefreshListView) findViewById(R.id.lv_pinglun);
		lv_pinglun.setCacheColorHint(0);
		lv_pinglun
				.setonRefreshListener(new PullToRefreshListView.OnRefreshListener() {
					public void onRefresh() {
						// Clearing before the fetch means the handler appends into an empty list,
						// so rows are not duplicated.
						page = 1;
						weiboComments.clear();
						getWC("");
					}
				});
		myAdapter = new MyAdapter();
		lv_pinglun.setAdapter(myAdapter);
		// 获取参数
		mid = b.getString("mid");
		getWC("");
		ivComment = (ImageView) findViewById(R.id.ivComment);
		ivComment.setOnClickListener(this);
		// Puts the list into its refreshing state; the handler's onRefreshComplete call ends it
		// once data arrives.
		lv_pinglun.refreshing();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.ivComment://【评论】
			intent.setClass(this, V_CommentActivity.class);
			b.putString("mid", mid);
			intent.putExtras(b);
			startActivity(intent);
			break;
		}
	}

	// 获取微博评论
	private void getWC(String since_id) {
		String max_id = "";
		String actid = "SHIYING";// 固定值
		String count = "15";// 每次显示固定
		// vkey is computed from the same values that go into the query string.
		String vkey = Helper.vkeyBack(actid, mid, since_id, max_id, page, count);
		String url = Url.url_GetWeiboComments + "?actid=" + actid + "&mid="
				+ mid + "&since_id=" + since_id + "&max_id=" + max_id
				+ "&page=" + page + "&count=" + count + "&vkey=" + vkey;
		new GetWeiboCommentsThread(handler, url).start();
	}

	private class GetDataTask extends AsyncTask<Void, Void, List> {
		@Override
		protected List doInBackground(Void... params) {
			try {
				Thread.sleep(2000);
				handler.sendEmptyMessage(0);

			} catch (InterruptedException e) {
			}

			return list;
		}

		@Override
		protected void onPostExecute(List result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Row data is read straight from weiboComments by position. getItem and getItemId return fixed
	 * placeholders.
	 */
	private class MyAdapter extends BaseAdapter {
		public int getCount() {
			System.out.println("weibocount-->" + weiboComments.size());
			return weiboComments.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View rowView = convertView;
			// A recycled row is reused and only its two texts are overwritten.
			if (rowView == null) {
				rowView = LayoutInflater.from(V_PingLun_ListActivity.this)
						.inflate(R.layout.v_pinglun_list_item, null);
			}
			TextView tvTitle = (TextView) rowView
					.findViewById(R.id.tvUsername);
			TextView tvContent = (TextView) rowView
					.findViewById(R.id.tvContent);
			tvTitle.setText(weiboComments.get(position).getUsername());
			tvContent.setText(weiboComments.get(position).getText());

			return rowView;
		}
	}
}
