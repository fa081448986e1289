// Stand-in for the SlidingMenu library's SlidingFragmentActivity (com.slidingmenu.lib.app): a
// support FragmentActivity whose content view lies above its behind (menu) view in a SlidingMenu.
package com.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
	private SlidingMenu slidingMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.slidingMenu = new SlidingMenu(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, this.slidingMenu, false));
	}

	@Override
	public void setContentView(View view) {
		this.slidingMenu.setContent(view);
		attach();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		view.setLayoutParams(params);
		setContentView(view);
	}

	public void setBehindContentView(int layoutResID) {
		setBehindContentView(getLayoutInflater().inflate(layoutResID, this.slidingMenu, false));
	}

	public void setBehindContentView(View view) {
		this.slidingMenu.setMenu(view);
		attach();
	}

	/** The sliding menu becomes the window's content with the first content or behind view. */
	private void attach() {
		if (this.slidingMenu.getParent() == null) {
			super.setContentView(this.slidingMenu);
		}
	}

	public SlidingMenu getSlidingMenu() {
		return this.slidingMenu;
	}

	public void toggle() {
		this.slidingMenu.toggle();
	}

	public void showContent() {
		this.slidingMenu.showContent();
	}
}
