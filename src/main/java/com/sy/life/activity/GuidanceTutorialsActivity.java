/*
 * Shows the new-user guide as a ViewPager over the four drawables in guideImages. One indicator
 * dot per page is built in onCreate and kept in step by onPageSelected. Whether the guide was
 * opened at launch comes from the intent or from saved state, and it decides Back handling: when
 * true, Back exits the app through VeloApplication. fromLaunch is static, so its value is shared
 * by every instance of this class.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sy.life.util.VeloApplication;

/**
 * 新手引导页
 */
public class GuidanceTutorialsActivity extends BaseFragmentActivity implements android.support.v4.view.ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private ImageView[] indicatorViews;
    private LinearLayout indicatorLayout;

    static boolean fromLaunch = false;

    static int[] guideImages = new int[] { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3,
            R.drawable.guide_4 };

    /** {@inheritDoc} */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guidance_tutorials);
        com.a.a.a.a(VeloApplication.getContext(), "Event_11_1");
        if (null != savedInstanceState)
            fromLaunch = savedInstanceState.getBoolean("from_launch", false);
        else
            fromLaunch = getIntent().getBooleanExtra("from_launch", false);

        indicatorLayout = (LinearLayout) this.findViewById(R.id.layout_bottom_page_indicator);

        // The dot count follows guideImages.length, so adding a drawable there also adds a dot.
        final int pageCount = GuidanceTutorialsActivity.guideImages.length;
        indicatorViews = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            final ImageView v = new ImageView(context);
            // 10 px on each side spaces the dots. The first dot starts focused to match page 0.
            v.setPadding(10, 0, 10, 0);
            indicatorViews[i] = v;
            if (i == 0)
                indicatorViews[i].setImageResource(R.drawable.img_guide_page_indicator_focused);
            else
                indicatorViews[i].setImageResource(R.drawable.img_guide_page_indicator_default);
            indicatorLayout.addView(v);
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new GuidancePagerAdapter(this, getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(this);
    }

    /** {@inheritDoc} */
    @Override
    public final void onPageSelected(final int position) {
        // Leaves only the dot at position focused; selecting page 2 of 4 marks dot 2 and resets
        // dots 0, 1 and 3 to default.
        for (int i = 0; i < indicatorViews.length; i++) {
            indicatorViews[position].setImageResource(R.drawable.img_guide_page_indicator_focused);
            if (position != i)
                indicatorViews[i].setImageResource(R.drawable.img_guide_page_indicator_default);
        }
    }

    /** {@inheritDoc} */
    @Override
    public final void onPageScrolled(final int arg0, final float arg1, int positionOffsetPixels) {
    }

    /** {@inheritDoc} */
    @Override
    public final void onPageScrollStateChanged(final int arg0) {
    }

    /** {@inheritDoc} */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back still reaches super.onKeyDown afterwards, so the default handling runs too.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && fromLaunch) {
            VeloApplication.exitApp();
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /** {@inheritDoc} */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putBoolean("from_launch", fromLaunch);
        super.onSaveInstanceState(outState);
    }
}
