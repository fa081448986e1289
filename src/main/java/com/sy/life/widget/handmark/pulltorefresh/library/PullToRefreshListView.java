package com.sy.life.widget.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Pull-to-refresh list. A() shows a "loading" row at the end while the next page loads; B() ends
 * both kinds of loading.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
	private TextView footer;
	private boolean footerShown;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setId(android.R.id.list);
		return listView;
	}

	@Override
	protected boolean isReadyForPull() {
		ListView list = j();
		if (list.getCount() == 0 || list.getChildCount() == 0) {
			return true;
		}
		return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	/** Shows the loading row at the end of the list. */
	public final void A() {
		if (this.footer == null) {
			this.footer = new TextView(getContext());
			this.footer.setText("正在加载...");
			this.footer.setGravity(Gravity.CENTER);
			this.footer.setPadding(0, 20, 0, 20);
		}
		if (!this.footerShown) {
			j().addFooterView(this.footer, null, false);
			this.footerShown = true;
		}
	}

	@Override
	public final void B() {
		super.B();
		if (this.footerShown) {
			j().removeFooterView(this.footer);
			this.footerShown = false;
		}
	}

	/** Sets the list's adapter. */
	public final void a(ListAdapter adapter) {
		j().setAdapter(adapter);
	}

	/** Sets the list's item click listener. */
	public final void a(AdapterView.OnItemClickListener listener) {
		j().setOnItemClickListener(listener);
	}

	/** Sets the list's scroll listener. */
	public final void a(AbsListView.OnScrollListener listener) {
		j().setOnScrollListener(listener);
	}
}
