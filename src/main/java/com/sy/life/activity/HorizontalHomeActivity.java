/*
 * Landscape home screen for the user's cards and coupons. onCreate goes full-screen before
 * setContentView, builds two image loaders over one shared cache setting, and starts two requests
 * whose results return to HomeCardCallback and HomeCouponCallback. The static helpers switch the
 * layout: showCardPager swaps the loading view for the GridPager, and showTagLayout and
 * showEmptyView toggle between the cards and the empty view. Touch and page-change listeners on
 * the pager, and ShareResultHandler, all receive this activity and work on its fields. onPause
 * finishes the activity, so it never stays in the back stack once paused.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.life.api.CardListRequest;
import com.sy.life.api.CouponService;
import com.sy.life.api.ShareApi;
import com.sy.life.api.UserDetailRequest;
import com.sy.life.entity.TicketEntity;
import com.sy.life.helper.WeiboAuthHelper;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.widget.GridPager;

import net.pridera.framework.imgload.CacheParams;
import net.pridera.framework.imgload.ImageLoader;

import java.util.ArrayList;

/**
 * 1.我拥有的优惠券 2.处理优惠券
 */
public class HorizontalHomeActivity extends BaseHorizontalActivity {
    ArrayList bannerList;
    ArrayList ticketList;
    ArrayList<TicketEntity> cardList;
    // Loads finished of the two started in onCreate, and the card shown in the ticket page
    int loadCount;
    int currentPage;

    /**
     * The same object as this, set in onCreate, and used as the Context for views built in code.
     */
    Context context3;

    LinearLayout dataLayout;
    LinearLayout loadingLayout;
    GridPager cardView;

    LinearLayout tagLayout;
    LinearLayout pageTagLayout;
    TextView tagNameView;
    TextView messageView;
    ProgressDialog progressDialog = null;

    CouponService couponManager;
    UserDetailRequest cardManager;
    private ShareApi homeManager;
    WeiboAuthHelper weiboHelper;

    private CardListRequest bannerManager;

    ImageLoader ticketImageLoader;
    ImageLoader bannerImageLoader;

    ImageView[] pageIndicators;
    int startX;
    int startY;

    TicketDetailView emptyView;
    HomePagerAdapter pagerAdapter;
    Handler handler2 = new ShareResultHandler(this);

    /** 显示页面指示器 */
    final void showPageIndicators() {
        // Builds one dot per banner, with the first shown checked, and appends them to
        // pageTagLayout. In onCreate bannerList is still empty, so that call adds no dots.
        pageIndicators = new ImageView[bannerList.size()];
        for (int i = 0; i < bannerList.size(); i++) {
            final ImageView v = new ImageView(context3);
            pageIndicators[i] = v;
            if (i == 0)
                pageIndicators[i].setBackgroundResource(R.drawable.hor_point_checked);
            else
                pageIndicators[i].setBackgroundResource(R.drawable.hor_point_default);
            pageTagLayout.addView(v);
        }
    }

    /** 关闭进度对话框 */
    static void dismissProgressDialog(final HorizontalHomeActivity activity) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }

    /** 显示进度对话框 */
    static void showProgressDialog(final HorizontalHomeActivity activity, final String title, final String message) {
        activity.progressDialog = ProgressDialog.show(activity, title, message);
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.setIndeterminate(false);
    }

    /** 加载完成后显示卡片分页 */
    static void showCardPager(final HorizontalHomeActivity activity) {
        // The pager is built in code rather than from the layout, so this is where it joins
        // dataLayout. It is weighted 1 to fill the space left in the now vertical layout and gets
        // a fresh HomePagerAdapter. The indicators are rebuilt from bannerList at the end.
        activity.cardView.setVisibility(View.VISIBLE);
        activity.dataLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        activity.pagerAdapter = new HomePagerAdapter(activity, activity.context3);
        activity.dataLayout.addView(activity.cardView, params);
        activity.cardView.setAdapter(activity.pagerAdapter);
        activity.loadingLayout.setVisibility(View.GONE);
        activity.tagLayout.setVisibility(View.VISIBLE);
        activity.showPageIndicators();
    }

    /** 显示卡片与标签，隐藏空视图 */
    static void showTagLayout(final HorizontalHomeActivity activity) {
        activity.tagLayout.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        activity.cardView.setVisibility(View.VISIBLE);
    }

    /** 显示空视图，隐藏卡片与标签 */
    static void showEmptyView(final HorizontalHomeActivity activity) {
        activity.tagLayout.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.cardView.setVisibility(View.GONE);
    }

    /** {@inheritDoc} */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which Android enforces.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hor_home);
        context3 = this;

        weiboHelper = new WeiboAuthHelper(this);

        bannerManager = new CardListRequest();
        couponManager = new CouponService();
        cardManager = new UserDetailRequest();
        homeManager = new ShareApi();

        loadingLayout = (LinearLayout) findViewById(R.id.hor_lay_loading);
        dataLayout = (LinearLayout) findViewById(R.id.hor_lay_data);
        tagNameView = (TextView) findViewById(R.id.txt_name_tag);
        pageTagLayout = (LinearLayout) findViewById(R.id.lay_page_tag);
        tagLayout = (LinearLayout) findViewById(R.id.hor_lay_tag);
        messageView = (TextView) findViewById(R.id.tv_message);
        cardView = new GridPager(context3);

        bannerList = new ArrayList<>();
        ticketList = new ArrayList<>();
        cardList = new ArrayList<>();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int h = dm.heightPixels;
        int w = dm.widthPixels;
        // Takes the longer screen side and halves it: 1080x1920 gives h = 1920 and w = 960, the
        // size given to the banner loader.
        h = Math.max(w, h);
        w = h / 2;

        // Ticket images use a fixed dimension resource instead of the screen size.
        int iconSize = getResources().getDimensionPixelSize(R.dimen.hor_ticket_size);

        CacheParams cacheParam = new CacheParams(this, "images");
        // One CacheParams, capped at 10% of app memory, is added to both loaders below, so they
        // share the "images" cache settings.
        cacheParam.setMemCacheSizePercent(this, 0.1f);

        bannerImageLoader = new ImageLoader(this, w);
        bannerImageLoader.addImageCache(cacheParam);
        bannerImageLoader.setLoadingImage(R.drawable.tag_logo);
        bannerImageLoader.initCache();

        ticketImageLoader = new ImageLoader(this, iconSize);
        ticketImageLoader.addImageCache(cacheParam);
        ticketImageLoader.setLoadingImage(R.drawable.velo_large);
        ticketImageLoader.initCache();

        // Both requests are keyed by the stored user id and are started back to back; each
        // callback gets this activity.
        bannerManager.requestCardList(new HomeCardCallback(this), AppStatusPrefs.getUserId());
        couponManager.loadMyCoupons(new HomeCouponCallback(this), AppStatusPrefs.getUserId());

        showPageIndicators();
        tagNameView.setText("我的维络卡");

        // The empty view sits hidden in dataLayout until showEmptyView reveals it.
        emptyView = new TicketDetailView(this, context3);
        dataLayout.addView(emptyView);
        emptyView.setVisibility(View.GONE);

        cardView.setOnTouchListener(new HomeTouchListener(this));
        cardView.setListener(new HomePageChangeListener(this));

        showGuideDialog("key_guide_horizontal_coupon");
    }

    /** {@inheritDoc} */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner loader closes its cache, while the ticket loader clears its cache.
        bannerImageLoader.closeCache();
        ticketImageLoader.clearCache();
    };

    /** {@inheritDoc} */
    @Override
    protected void onPause() {
        super.onPause();
        // Loading is paused and both caches are flushed before finish(), so the screen ends each
        // time it is paused.
        bannerImageLoader.setPauseWork(true);
        bannerImageLoader.flushCache();
        ticketImageLoader.setPauseWork(true);
        ticketImageLoader.flushCache();
        finish();
    }

    /** {@inheritDoc} */
    @Override
    protected void onResume() {
        super.onResume();
        bannerImageLoader.setPauseWork(false);
        ticketImageLoader.setPauseWork(false);

        com.a.a.a.a(HorizontalHomeActivity.this, "Event_10_1");
    }
}
