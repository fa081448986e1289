/*
 * Abstract base for screens with a menu that slides in from the right. onCreate inflates a shared
 * layout, then lets the subclass fill the body and menu containers through initBody and initMenu.
 * openMenu and closeMenu scroll the content by the menu's width and guard against overlap with
 * menuState. An overlay image, shown while the menu is open, and the back key both close the menu.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import com.sy.life.widget.DragListener;
import com.sy.life.widget.RotateImageView;
import com.sy.life.widget.ScrollRelativeLayout;

public abstract class BaseRightSlidingActivity extends BaseSensorFragmentActivity
{
  /**
   * Called once from onCreate after the views are bound; subclasses add their screen content to
   * the given container.
   */
  protected abstract void initBody(LinearLayout paramLinearLayout);

  /**
   * Called right after initBody with the container inside the sliding menu.
   */
  protected abstract void initMenu(LinearLayout paramLinearLayout);

  protected final void setMenuVisible(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      this.menuToggle.setVisibility(View.VISIBLE);
      return;
    }
    this.menuToggle.setVisibility(View.GONE);
  }

  protected final void setTitleText(String paramString)
  {
    this.titleView.setText(paramString);
  }

  private TextView titleView = null;
  ScrollRelativeLayout contentLayout = null;
  private LinearLayout menuLayout = null;
  private LinearLayout bodyLayout = null;
  private LinearLayout menuContent = null;
  private ImageView enableImage = null;
  RotateImageView menuToggle = null;
  /**
   * openMenu acts only at 0 and closeMenu only at 1; each sets 2 while the scroll runs, so neither
   * acts again until the state is set back.
   */
  int menuState = 0;
  private DragListener openListener = new RightSlidingListener(this);
  private DragListener closeListener = new SlidingMenuStateListener(this);

  protected void openMenu()
  {
    if (this.menuState == 0)
    {
      this.menuState = 2;
      this.enableImage.setVisibility(View.VISIBLE);
      this.contentLayout.setScrollListener(this.openListener);
      // Scrolls by the menu's current width, so the layout must already be measured; a width of 0
      // moves nothing. The listener passed first receives the scroll's progress.
      this.contentLayout.startScrollBy(this.menuLayout.getWidth());
    }
  }

  protected final void closeMenu()
  {
    if (this.menuState == 1)
    {
      this.menuState = 2;
      // The overlay image that catches taps to close the menu is hidden as closing starts.
      this.enableImage.setVisibility(View.GONE);
      this.contentLayout.setScrollListener(this.closeListener);
      this.contentLayout.startScrollBy(-this.menuLayout.getWidth());
    }
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.base_sliding_layout);
    this.bodyLayout = ((LinearLayout)findViewById(R.id.layout_body));
    this.titleView = ((TextView)findViewById(R.id.comm_txt_title));
    this.contentLayout = ((ScrollRelativeLayout)findViewById(R.id.layout_content));
    this.menuLayout = ((LinearLayout)findViewById(R.id.lay_menu));
    this.menuContent = ((LinearLayout)findViewById(R.id.layout_menu_content));
    this.enableImage = ((ImageView)findViewById(R.id.img_enable));
    this.menuToggle = ((RotateImageView)findViewById(R.id.btnMenuOpenClose));
    initBody(this.bodyLayout);
    initMenu(this.menuContent);
    // Both listeners get the activity so they can call openMenu and closeMenu.
    this.menuToggle.setOnClickListener(new MenuToggleClickListener(this));
    this.enableImage.setOnClickListener(new MenuCloseClickListener(this));
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool = true;
    // Back (code 4) closes an open menu and is consumed. During a scroll or with the menu closed,
    // it goes to the default handling.
    if ((paramInt == 4) && (this.menuState == 1))
      closeMenu();
    else
      bool = super.onKeyDown(paramInt, paramKeyEvent);
    return bool;
  }
}
