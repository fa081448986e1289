/*
 * Shows a paged list of nearby merchants that can be narrowed by three drop-down panels: area or
 * distance, cuisine category with a second-level type, and sort order. onCreate builds the
 * services, entity lists, image loader and child-fragment cache. onCreateView binds the views,
 * adds the three panel fragments and seeds the area list, then calls refreshData directly or after
 * the city list loads. refreshData picks the query mode: radius search around the device ("1"),
 * city-wide or area search ("2"), or keyword search ("3"). Each pick from a panel rewrites the
 * filter fields, resets paging to 1 and calls requestNearbyList, which reuses a cached result or
 * issues a new search.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.life.api.BuserSearchService;
import com.sy.life.api.CityService;
import com.sy.life.entity.AreaEntity;
import com.sy.life.entity.CategoryEntity;
import com.sy.life.entity.SecondTypeEntity;
import com.sy.life.entity.SortEntity;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.MessageHelper;
import com.sy.life.util.VeloApplication;
import com.sy.life.widget.handmark.pulltorefresh.library.PullToRefreshListView;
import net.pridera.framework.imgload.ImageCache;
import net.pridera.framework.imgload.ImageLoader;
import net.pridera.framework.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Many fields are package-private, and the listener, callback and handler objects are each built
 * with this fragment. The picking methods are called back by the panel fragments that showFragment
 * registers.
 */
public final class NearbyFragment extends BaseFragment implements ConditionCheck, AreaPickListener {
    private Button leftButton;
    private Button rightButton;
    TextView searchText;
    LinearLayout searchLayout;
    private ImageView clearImage;
    Button businessButton;
    Button cookingButton;
    Button sortButton;
    Button mapButton;
    ImageLoader imageLoader;
    MessageHelper distanceCalculator;
    PullToRefreshListView listView;
    LinearLayout errorLayout;
    TextView errorText;
    LinearLayout feedbackLayout;
    private Button feedbackButton;
    LinearLayout businessPanel;
    LinearLayout businessPanelContent;
    LinearLayout cookingPanel;
    LinearLayout cookingPanelContent;
    LinearLayout sortPanel;
    FrameLayout sortPanelContent;
    private BuserSearchService searchService;
    /**
     * Used only when the city list is not yet loaded at view creation; its pending requests are
     * cancelled in onDestroy.
     */
    private final CityService cityService = new CityService();
    /**
     * Top-level area entries: the business-area entry (id "1") and, in location mode, a nearby
     * entry (id "0") inserted at index 0.
     */
    ArrayList areaList;
    /**
     * The five radius choices, built only in location mode; each name ends in "m" so onAreaPicked
     * can cut off the last character to get the radius.
     */
    private ArrayList distanceList;
    /**
     * Index 0 is always the "all areas" placeholder (id "0") that loadBusinessAreas adds before
     * the city's areas are requested.
     */
    ArrayList businessAreaList;
    /**
     * Index 0 is the "all categories" placeholder from loadCategories, and its own second-type
     * list starts with an id "0" entry; resetConditions relies on both.
     */
    ArrayList categoryList;
    private ArrayList sortList;
    ArrayList extraList;
    NearbyBuserAdapter listAdapter;
    /**
     * Filter values sent with every search; an empty string means that filter is not applied.
     */
    String searchKeyword;
    /**
     * "1" searches by radius around the device, "2" by city or business area, "3" by keyword; set
     * by refreshData, resetFilters, the pick callbacks and the keyword setters.
     */
    String queryMode;
    String currentLat;
    String currentLon;
    /**
     * Radius as a decimal string, e.g. "1500"; cleared to "" whenever the mode is not "1".
     */
    String radius;
    String areaId;
    String categoryId;
    /**
     * Holds the picked second type's name, not its id, as does categoryId for the category; "0"
     * ids map to "".
     */
    String secondCategoryId;
    /**
     * One of "0", "1" or "2", taken from the picked sort entry's id in onTabSelected.
     */
    String sortType;
    /**
     * Position in sortList of the current sort entry; reset to 0 in onCreateView.
     */
    private int sortIndex;
    /**
     * 1-based page number passed with each request; reset to 1 before every fresh load.
     */
    int pageIndex;
    private String cacheLat;
    private String cacheLon;
    /**
     * Maps a container view id to the panel fragment shown in it; the update methods skip a panel
     * whose fragment is not in this map.
     */
    SparseArray fragmentCache;
    boolean hasMorePages;
    /**
     * Starts at 1 and is set to 0 each time a search request is issued.
     */
    int loading;
    /**
     * The selected entries keep their click flags in step with selection; onAreaPicked and
     * onCategoryPicked compare ids against them to skip repeated picks.
     */
    AreaEntity selectedArea;
    AreaEntity selectedSubArea;
    CategoryEntity selectedCategory;
    SecondTypeEntity selectedSecondType;
    private boolean hasSearchKeyword;
    String cityId;
    String cityName;
    /**
     * Applied behind the error layout each time a panel slides open.
     */
    int panelBgColor;
    int transparentColor;
    boolean loadFailed;
    String tag;
    /**
     * NearbyHandler reruns refreshData for any message posted to it.
     */
    Handler handler;

    /**
     * The default radius "1500" and sort "0" match the entries that refreshData and buildSortList
     * mark as clicked.
     */
    public NearbyFragment() {
        searchKeyword = "";
        queryMode = "";
        currentLat = "";
        currentLon = "";
        radius = "1500";
        areaId = "";
        categoryId = "";
        secondCategoryId = "";
        sortType = "0";
        sortIndex = 0;
        pageIndex = 1;
        cacheLat = "";
        cacheLon = "";
        fragmentCache = null;
        hasMorePages = false;
        loading = 1;
        selectedArea = null;
        selectedSubArea = null;
        selectedCategory = null;
        selectedSecondType = null;
        hasSearchKeyword = false;
        cityId = "";
        cityName = "";
        panelBgColor = 0;
        transparentColor = 0;
        loadFailed = false;
        tag = "nearby";
        handler = new NearbyHandler(this);
    }

    /**
     * Rebuilds every filter list for the current position and city, then loads page 1. Location
     * mode is used only when the local fix is valid, coordinates are present and the located city
     * equals the chosen city; every other case falls back to resetFilters. Expects onCreateView to
     * have cleared the lists and set selectedArea to the business-area entry.
     */
    final void refreshData() {
        if(AppStatusPrefs.isLocalValid()) {
            if(!TextUtils.isEmpty(currentLat) && !TextUtils.isEmpty(currentLon)) {
                cityId = AppStatusPrefs.getLocalCityId();
                cityName = AppStatusPrefs.getLocalCityName();
                if(cityId.equals(AppStatusPrefs.getChooseCityId())) {
                    businessButton.setText("1500m");
                    // Coordinates are reloaded from the preferences even though the check above
                    // saw them non-empty.
                    currentLat = AppStatusPrefs.getLocalLat();
                    currentLon = AppStatusPrefs.getLocalLon();
                    AreaEntity nearbyArea = new AreaEntity();
                    nearbyArea.setId("0");
                    nearbyArea.setName("周边");
                    nearbyArea.setClick(true);
                    // After this insert areaList is [nearby, business area], the size-2 case that
                    // resetConditions uses to tell the two entries apart.
                    areaList.add(0, nearbyArea);
                    // Deselects the business-area entry so only the nearby entry shows as picked.
                    selectedArea.setClick(false);
                    selectedArea = nearbyArea;
                    // Sets selectedSubArea to the "all areas" placeholder; the 1500m entry below
                    // replaces it, so this order must stay.
                    loadBusinessAreas();
                    // Distance ids "0" to "4" only mark positions; the radius comes from the name,
                    // e.g. "500m" gives "500".
                    AreaEntity distance500 = new AreaEntity();
                    distance500.setId("0");
                    distance500.setName("500m");
                    distanceList.add(distance500);
                    AreaEntity distance1000 = new AreaEntity();
                    distance1000.setId("1");
                    distance1000.setName("1000m");
                    distanceList.add(distance1000);
                    AreaEntity distance1500 = new AreaEntity();
                    distance1500.setId("2");
                    distance1500.setName("1500m");
                    distance1500.setClick(true);
                    selectedSubArea = distance1500;
                    distanceList.add(distance1500);
                    AreaEntity distance2000 = new AreaEntity();
                    distance2000.setId("3");
                    distance2000.setName("2000m");
                    distanceList.add(distance2000);
                    AreaEntity distance5000 = new AreaEntity();
                    distance5000.setId("4");
                    distance5000.setName("5000m");
                    distanceList.add(distance5000);
                    ArrayList distances = distanceList;
                    // Run after both distanceList and businessAreaList are filled so the panel
                    // gets complete lists.
                    updateBusinessFragment();
                    loadCategories();
                    // Index 0 exists at once because loadCategories adds the placeholder before
                    // its network request.
                    CategoryEntity firstCategory = (CategoryEntity)categoryList.get(0);
                    selectedCategory = firstCategory;
                    CategoryEntity category = (CategoryEntity)categoryList.get(0);
                    SecondTypeEntity firstSecondType = (SecondTypeEntity)category.getSecondTypeList().get(0);
                    selectedSecondType = firstSecondType;
                    updateCookingFragment();
                    // true adds the distance sort option, which only makes sense when a location
                    // is known.
                    buildSortList(true);
                    updateSortFragment();
                    // A keyword handed in through newInstance or setSearchKeywordInDetachState
                    // switches to keyword mode. resetConditions(false) leaves the filter ids as
                    // they are, which onCreateView has already cleared, but moves the selection to
                    // the "all" entries and clears radius.
                    if(hasSearchKeyword) {
                        queryMode = "3";
                        resetConditions(false);
                    } else {
                        queryMode = "1";
                        radius = "1500";
                    }

                    errorLayout.setVisibility(View.GONE);
                    pageIndex = 1;
                } else {
                    resetFilters();
                }
            } else {
                resetFilters();
            }

            // Reached in both location and fallback cases, so the list always loads once after
            // refreshData.
            requestNearbyList(true);
        } else {
            resetFilters();
            requestNearbyList(true);
        }

    }

    /**
     * City-wide setup for the chosen city: clears the coordinates, rebuilds area and category
     * lists and builds the sort list without the distance option. Mode is "3" with a keyword and
     * "2" otherwise, and radius is always cleared.
     */
    private void resetFilters() {
        businessButton.setText("全部商圈");
        cityId = AppStatusPrefs.getChooseCityId();
        cityName = AppStatusPrefs.getChooseCityName();
        currentLat = "";
        currentLon = "";
        loadBusinessAreas();
        loadCategories();
        // Safe to read index 0 only because loadCategories has just added the placeholder.
        CategoryEntity firstCategory = (CategoryEntity)categoryList.get(0);
        selectedCategory = firstCategory;
        CategoryEntity category = (CategoryEntity)categoryList.get(0);
        SecondTypeEntity firstSecondType = (SecondTypeEntity)category.getSecondTypeList().get(0);
        selectedSecondType = firstSecondType;
        updateBusinessFragment();
        updateCookingFragment();
        buildSortList(false);
        updateSortFragment();
        if(hasSearchKeyword) {
            queryMode = "3";
            // Here areaList holds only the business-area entry, so resetConditions selects index
            // 0.
            resetConditions(false);
        } else {
            queryMode = "2";
        }

        radius = "";
        errorLayout.setVisibility(View.GONE);
        pageIndex = 1;
    }

    /**
     * Adds the "all areas" placeholder synchronously so businessAreaList is never empty while the
     * request is pending. It then asks searchService for the areas of cityId, with
     * NearbyAreaListCallback receiving the reply. cityId must be set before calling.
     */
    private void loadBusinessAreas() {
        AreaEntity allAreas = new AreaEntity();
        allAreas.setId("0");
        allAreas.setName("全部商圈");
        businessAreaList.add(allAreas);
        selectedSubArea = allAreas;
        BuserSearchService service = searchService;
        NearbyAreaListCallback callback = new NearbyAreaListCallback(this);
        service.getAreaByCity(callback, cityId);
    }

    /**
     * Adds an "all categories" placeholder with one "all" second type, both id "0" and both
     * clicked. onCategoryPicked treats id "0" as no filter, and resetConditions reads index 0 of
     * both lists. It then requests cityId's categories through NearbyCategoryCallback.
     */
    private void loadCategories() {
        CategoryEntity allCategories = new CategoryEntity();
        allCategories.setId("0");
        allCategories.setName("全部分类");
        allCategories.setClick(true);
        ArrayList secondTypes = new ArrayList();
        SecondTypeEntity allSecondTypes = new SecondTypeEntity();
        allSecondTypes.setId("0");
        allSecondTypes.setName("全部分类");
        allSecondTypes.setClick(true);
        secondTypes.add(allSecondTypes);
        allCategories.setSecondTypeList(secondTypes);
        categoryList.add(allCategories);
        BuserSearchService service = searchService;
        NearbyCategoryCallback callback = new NearbyCategoryCallback(this);
        service.getCategoryList(callback, cityId);
    }

    /**
     * Each hide method restores its button's plain background and hides its panel; check and the
     * pick callbacks use them.
     */
    final void hideBusinessPanel() {
        businessButton.setBackgroundResource(R.drawable.condition_title_has_line);
        businessPanel.setVisibility(View.GONE);
    }

    final void hideCookingPanel() {
        cookingButton.setBackgroundResource(R.drawable.condition_title_has_line);
        cookingPanel.setVisibility(View.GONE);
    }

    final void hideSortPanel() {
        sortButton.setBackgroundResource(R.drawable.condition_title_has_line);
        sortPanel.setVisibility(View.GONE);
    }

    /**
     * Pairs each top-level area with the list its second column shows. For areaList [nearby id
     * "0", business area id "1"] the map is {"0": distanceList, "1": businessAreaList}. Does
     * nothing until showFragment has created the area panel.
     */
    final void updateBusinessFragment() {
        CategoryFragment areaFragment = (CategoryFragment)fragmentCache.get(R.id.business_area);
        if(areaFragment != null) {
            HashMap subAreas = new HashMap();

            // The "nearby" entry (id "0") lists distances, every other entry lists business areas
            for(int i = 0; i < areaList.size(); ++i) {
                if(((AreaEntity)areaList.get(i)).getId().equals("0")) {
                    subAreas.put(((AreaEntity)areaList.get(i)).getId(), distanceList);
                } else {
                    subAreas.put(((AreaEntity)areaList.get(i)).getId(), businessAreaList);
                }
            }

            areaFragment.setData(areaList, subAreas);
        }
    }

    /**
     * Static so listener objects can call it with the fragment. Marks the button pressed and
     * slides the panel content down from 500 px above over 300 ms. It also tints the error layout
     * with panelBgColor.
     */
    static void showBusinessPanel(NearbyFragment fragment) {
        fragment.businessButton.setBackgroundResource(R.drawable.btn_unfold_pressed);
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, -500.0F, 0.0F);
        animation.setDuration(300L);
        fragment.businessPanelContent.startAnimation(animation);
        fragment.businessPanel.setVisibility(View.VISIBLE);
        fragment.errorLayout.setBackgroundColor(fragment.panelBgColor);
    }

    /**
     * Does nothing if the cooking panel fragment has not been created yet.
     */
    final void updateCookingFragment() {
        CookingCategoryFragment cookingFragment = (CookingCategoryFragment)fragmentCache.get(R.id.cooking_category);
        if(cookingFragment != null) {
            cookingFragment.setCategories(categoryList);
        }
    }

    private void updateSortFragment() {
        SortFragment sortFragment = (SortFragment)fragmentCache.get(R.id.sort_select);
        if(sortFragment != null) {
            sortFragment.setSortItems(sortList);
        }
    }

    /**
     * Called before each fresh load, along with putting paging back on page 1.
     */
    final void resetListState() {
        errorLayout.setVisibility(View.GONE);
        listView.r();
        pageIndex = 1;
    }

    /**
     * Same slide-in as showBusinessPanel, applied to the cooking panel.
     */
    static void showCookingPanel(NearbyFragment fragment) {
        fragment.cookingButton.setBackgroundResource(R.drawable.btn_unfold_pressed);
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, -500.0F, 0.0F);
        animation.setDuration(300L);
        fragment.cookingPanelContent.startAnimation(animation);
        fragment.cookingPanel.setVisibility(View.VISIBLE);
        fragment.errorLayout.setBackgroundColor(fragment.panelBgColor);
    }

    /**
     * Same slide-in as showBusinessPanel, applied to the sort panel.
     */
    static void showSortPanel(NearbyFragment fragment) {
        fragment.sortButton.setBackgroundResource(R.drawable.btn_unfold_pressed);
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, -500.0F, 0.0F);
        animation.setDuration(300L);
        fragment.sortPanelContent.startAnimation(animation);
        fragment.sortPanel.setVisibility(View.VISIBLE);
        fragment.errorLayout.setBackgroundColor(fragment.panelBgColor);
    }

    /**
     * Shows message in the error layout; showFeedback decides whether the feedback button area is
     * visible or gone.
     */
    static void showError(NearbyFragment fragment, String message, boolean showFeedback) {
        fragment.errorLayout.setVisibility(View.VISIBLE);
        fragment.errorText.setText(message);
        if(showFeedback) {
            fragment.feedbackLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.feedbackLayout.setVisibility(View.GONE);
        }
        fragment.listView.B();
    }

    /**
     * Issues a new search for the current filters and the given page, bypassing the cache check in
     * requestNearbyList. NearbySearchCallback receives the reply, and refresh is passed both to it
     * and, as "true" or "false", in the request.
     */
    private void requestSearch(boolean refresh, String page) {
        // Calls cancel(3) on the service before the new request is sent.
        searchService.cancel(3);
        loading = 0;
        BuserSearchService service = searchService;
        NearbySearchCallback callback = new NearbySearchCallback(this, refresh);
        String userId = AppStatusPrefs.getUserId();
        String city = cityId;
        String keyword = searchKeyword;
        String mode = queryMode;
        String lat = currentLat;
        String lon = currentLon;
        String searchRadius = radius;
        String area = areaId;
        String category = categoryId;
        String secondCategory = secondCategoryId;
        String sort = sortType;
        String pageValue = String.valueOf(page);
        String refreshValue = String.valueOf(refresh);
        // The empty string fills the parameter between secondCategory and sort; requestNearbyList
        // passes "" in the same position.
        service.searchAndCacheBuser(callback, userId, city, keyword, mode, lat, lon, searchRadius, area, category, secondCategory, "", sort, pageValue, refreshValue);
    }

    /**
     * The keyword travels in the arguments under "searchKeyword", the key onCreate reads back.
     */
    public static NearbyFragment newInstance(String keyword) {
        Logger.d("New NearbyFragment ");
        NearbyFragment fragment = new NearbyFragment();
        Bundle arguments = new Bundle();
        arguments.putString("searchKeyword", keyword);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Adds the panel fragment for containerId on first use, registering this fragment as its
     * listener, or shows the cached one. The fragment is cached before commit, so the update
     * methods can reach it right away. Only the three panel container ids create a fragment.
     */
    private void showFragment(int containerId) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment fragment = (Fragment)fragmentCache.get(containerId);
        if(fragment == null) {
            if(containerId == R.id.business_area) {
                fragment = new CategoryFragment();
                ((CategoryFragment)fragment).setListener(this);
            } else if(containerId == R.id.cooking_category) {
                fragment = new CookingCategoryFragment();
                ((CookingCategoryFragment)fragment).setOnSecondTypeSelectedListener(this);
            } else if(containerId == R.id.sort_select) {
                fragment = new SortFragment();
                ((SortFragment)fragment).setOnSortChangeListener(this);
            }

            transaction.add(containerId, fragment);
        } else {
            transaction.show(fragment);
        }

        fragmentCache.put(containerId, fragment);
        transaction.commit();
    }

    /**
     * Static so listener and callback objects can trigger a load with the given refresh flag.
     */
    static void reloadList(NearbyFragment fragment, boolean refresh) {
        fragment.requestNearbyList(refresh);
    }

    /**
     * Loads the current page after reading fresh coordinates. When cached coordinates exist,
     * MessageHelper.getDistance compares them with the current ones. If refreshBuserSearch returns
     * false and that distance is under 1000, the lighter searchBuserSimple is used; any other case
     * goes to requestSearch. The distance string must parse as an integer, or Integer.valueOf
     * throws NumberFormatException.
     */
    final void requestNearbyList(boolean refresh) {
        currentLat = AppStatusPrefs.getLocalLat();
        currentLon = AppStatusPrefs.getLocalLon();
        cacheLat = AppStatusPrefs.getCacheLat();
        cacheLon = AppStatusPrefs.getCacheLon();
        Logger.d("cacheLat:" + cacheLat + ",cacheLon:" + cacheLon);
        if(!TextUtils.isEmpty(cacheLat) && !TextUtils.isEmpty(cacheLon)) {
            String distance = MessageHelper.getDistance(currentLon, cacheLon, currentLat, cacheLat);
            // Reuse the cached result while it is still valid and the user has moved less than 1000
            if(!searchService.refreshBuserSearch(AppStatusPrefs.getUserId(), cityId, searchKeyword, queryMode, radius, areaId, categoryId, secondCategoryId, "", sortType, String.valueOf(pageIndex))
                    && Integer.valueOf(distance).intValue() < 1000) {
                String page = String.valueOf(pageIndex);
                loading = 0;
                // String.valueOf on the String page returns the same text; BuserSearchLogCallback
                // receives the reply.
                searchService.searchBuserSimple(new BuserSearchLogCallback(this, refresh), AppStatusPrefs.getUserId(), cityId, searchKeyword, queryMode, radius, areaId, categoryId, secondCategoryId, "", sortType, String.valueOf(page));
            } else {
                requestSearch(refresh, String.valueOf(pageIndex));
            }
        } else {
            requestSearch(refresh, String.valueOf(pageIndex));
        }
    }

    /**
     * Builds the sort options as ids "0", "1" (distance, only if withDistance) and "2". Without
     * distance the list is [default "0", star "2"], so index 1 carries id "2"; that is why
     * onTabSelected maps by id and not by index.
     */
    private void buildSortList(boolean withDistance) {
        SortEntity defaultSort = new SortEntity();
        defaultSort.setId("0");
        defaultSort.setName("默认排序");
        defaultSort.setClick(true);
        sortList.add(defaultSort);
        if(withDistance) {
            SortEntity distanceSort = new SortEntity();
            distanceSort.setId("1");
            distanceSort.setName("按距离排序");
            sortList.add(distanceSort);
        }

        SortEntity starSort = new SortEntity();
        starSort.setId("2");
        starSort.setName("按星级排序");
        sortList.add(starSort);
    }

    /**
     * Moves every panel selection back to its "all" entry and clears radius; filter ids are
     * cleared only when clearIds is true. Requires categoryList and businessAreaList to be
     * non-empty, so it must run after loadCategories and loadBusinessAreas.
     */
    private void resetConditions(boolean clearIds) {
        if(clearIds) {
            areaId = "";
            categoryId = "";
            secondCategoryId = "";
        }

        cookingButton.setText("全部分类");
        CategoryEntity firstCategory = (CategoryEntity)categoryList.get(0);
        selectedCategory = firstCategory;
        CategoryEntity category = (CategoryEntity)categoryList.get(0);
        SecondTypeEntity firstSecondType = (SecondTypeEntity)category.getSecondTypeList().get(0);
        selectedSecondType = firstSecondType;
        firstCategory.setClick(true);
        selectedSecondType.setClick(true);
        // The old selections are unflagged before the new ones are chosen, so only one entry per
        // list stays clicked.
        selectedArea.setClick(false);
        selectedSubArea.setClick(false);
        radius = "";
        businessButton.setText("全部商圈");
        // Size 2 means the nearby entry sits at index 0 and the business-area entry at index 1;
        // with size 1 the business-area entry is index 0. Either way the sub-area becomes the "all
        // areas" placeholder.
        if(areaList.size() == 2) {
            AreaEntity area = (AreaEntity)areaList.get(1);
            selectedArea = area;
            AreaEntity subArea = (AreaEntity)businessAreaList.get(0);
            selectedSubArea = subArea;
        } else {
            AreaEntity area = (AreaEntity)areaList.get(0);
            selectedArea = area;
            AreaEntity subArea = (AreaEntity)businessAreaList.get(0);
            selectedSubArea = subArea;
        }

        selectedArea.setClick(true);
        selectedSubArea.setClick(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i("onCreateView" + tag);
        Logger.d("Nearby searchKeyword = " + searchKeyword);
        View view = inflater.inflate(R.layout.near_by, container, false);
        leftButton = (Button)view.findViewById(R.id.comm_btn_left);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setBackgroundResource(R.drawable.title_menu);
        rightButton = (Button)view.findViewById(R.id.comm_btn_right);
        // The back-to-home button is hidden when the chosen-city flag is 0 and shown otherwise.
        if(AppStatusPrefs.getChooseCityShow() == 0) {
            rightButton.setVisibility(View.INVISIBLE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setBackgroundResource(R.drawable.btn_back_to_home_bg);
        }

        searchText = (TextView)view.findViewById(R.id.txt_search_content);
        searchLayout = (LinearLayout)view.findViewById(R.id.layout_search);
        clearImage = (ImageView)view.findViewById(R.id.img_clear);
        mapButton = (Button)view.findViewById(R.id.btn_map);
        listView = (PullToRefreshListView)view.findViewById(R.id.search_result_list);
        errorLayout = (LinearLayout)view.findViewById(R.id.layout_error);
        errorText = (TextView)view.findViewById(R.id.txt_error_info);
        feedbackLayout = (LinearLayout)view.findViewById(R.id.layout_feedback);
        feedbackButton = (Button)view.findViewById(R.id.btn_feedback);
        businessButton = (Button)view.findViewById(R.id.btn_business_name);
        businessPanel = (LinearLayout)view.findViewById(R.id.lay_select_business_area);
        businessPanelContent = (LinearLayout)view.findViewById(R.id.layout_area);
        cookingButton = (Button)view.findViewById(R.id.btn_cooking_style_name);
        cookingPanel = (LinearLayout)view.findViewById(R.id.lay_select_cooking_category);
        cookingPanelContent = (LinearLayout)view.findViewById(R.id.layout_cooking);
        sortButton = (Button)view.findViewById(R.id.btn_sort_name);
        sortPanel = (LinearLayout)view.findViewById(R.id.lay_sort_select);
        sortPanelContent = (FrameLayout)view.findViewById(R.id.sort_select);
        searchLayout.setEnabled(false);
        businessButton.setEnabled(false);
        cookingButton.setEnabled(false);
        sortButton.setEnabled(false);
        mapButton.setEnabled(false);
        HomeClickListener homeListener = new HomeClickListener(this);
        leftButton.setOnClickListener(homeListener);
        MainFrameSearchClickListener mainFrameListener = new MainFrameSearchClickListener(this);
        rightButton.setOnClickListener(mainFrameListener);
        MapSearchClickListener mapListener = new MapSearchClickListener(this);
        mapButton.setOnClickListener(mapListener);
        FindCouponClickListener searchListener = new FindCouponClickListener(this);
        searchLayout.setOnClickListener(searchListener);
        ClearKeywordClickListener clearListener = new ClearKeywordClickListener(this);
        clearImage.setOnClickListener(clearListener);
        BusinessAreaToggleListener businessListener = new BusinessAreaToggleListener(this);
        businessButton.setOnClickListener(businessListener);
        CookingCategoryClickListener cookingListener = new CookingCategoryClickListener(this);
        cookingButton.setOnClickListener(cookingListener);
        SecondaryFilterClickListener sortListener = new SecondaryFilterClickListener(this);
        sortButton.setOnClickListener(sortListener);
        ResetFiltersClickListener businessPanelListener = new ResetFiltersClickListener(this);
        businessPanel.setOnClickListener(businessPanelListener);
        ClearFiltersClickListener cookingPanelListener = new ClearFiltersClickListener(this);
        cookingPanel.setOnClickListener(cookingPanelListener);
        RefreshFiltersClickListener sortPanelListener = new RefreshFiltersClickListener(this);
        sortPanel.setOnClickListener(sortPanelListener);
        NearbyRefreshListener refreshListener = new NearbyRefreshListener(this);
        listView.a(refreshListener);
        NearbyScrollListener loadMoreListener = new NearbyScrollListener(this);
        listView.a(loadMoreListener);
        MerchantItemClickListener itemListener = new MerchantItemClickListener(this);
        listView.a(itemListener);
        WantedCouponFeedbackClickListener feedbackListener = new WantedCouponFeedbackClickListener(this);
        feedbackButton.setOnClickListener(feedbackListener);
        PullStateChangeListener pullListener = new PullStateChangeListener(this);
        listView.a(pullListener);
        // The keyword from onCreate survives only when flagged; the flag is cleared before
        // returning, so a later view starts with an empty keyword unless a setter flags a new one.
        if(!hasSearchKeyword) {
            searchKeyword = "";
        }

        searchText.setText(searchKeyword);
        // The panels must be in fragmentCache before refreshData calls the update methods.
        showFragment(R.id.business_area);
        showFragment(R.id.cooking_category);
        showFragment(R.id.sort_select);
        areaList.clear();
        distanceList.clear();
        businessAreaList.clear();
        // Seeds areaList with the business-area entry only; refreshData may put the nearby entry
        // in front of it.
        AreaEntity businessArea = new AreaEntity();
        businessArea.setId("1");
        businessArea.setName("商圈");
        areaList.add(businessArea);
        AreaEntity firstArea = (AreaEntity)areaList.get(0);
        selectedArea = firstArea;
        categoryList.clear();
        sortList.clear();
        if(sortList.size() != 0) {
            ((SortEntity)sortList.get(0)).setClick(true);

            for (int i = 1; i < sortList.size(); i++) {
                ((SortEntity) sortList.get(i)).setClick(false);
            }
        }

        // sortList is empty at this point, so the sort panel is sent an empty list until
        // refreshData or resetFilters rebuilds it.
        updateSortFragment();
        pageIndex = 1;
        sortIndex = 0;
        areaId = "";
        categoryId = "";
        secondCategoryId = "";
        sortType = "0";
        currentLat = AppStatusPrefs.getLocalLat();
        currentLon = AppStatusPrefs.getLocalLon();
        cacheLat = AppStatusPrefs.getCacheLat();
        cacheLon = AppStatusPrefs.getCacheLon();
        listView.j().setAdapter(listAdapter);
        listView.r();
        // With cities already loaded the data is built now; otherwise NearbyCityLoadCallback
        // receives the city list.
        if(AppStatusPrefs.isCityListLoaded()) {
            refreshData();
        } else {
            NearbyCityLoadCallback cityCallback = new NearbyCityLoadCallback(this);
            cityService.loadCities(cityCallback);
        }

        hasSearchKeyword = false;
        return view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case 0:
                if(resultCode == -1) {
                    Bundle extras = data.getExtras();
                    if(extras != null) {
                        queryMode = "3";
                        String keyword = extras.getString("search_keyword");
                        searchKeyword = keyword;
                        TextView textView = searchText;
                        String currentKeyword = searchKeyword;
                        textView.setText(currentKeyword);
                        resetConditions(true);
                        resetListState();
                        requestSearch(true, String.valueOf(pageIndex));
                    }
                }
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.i("onAttach");
    }

    @Override
    public final void onAreaPicked(AreaEntity area, AreaEntity subArea) {
        hideBusinessPanel();
        if(area != null) {
            String currentAreaId = selectedArea.getId();
            String pickedAreaId = area.getId();
            if(currentAreaId.equals(pickedAreaId)) {
                String currentSubAreaId = selectedSubArea.getId();
                String pickedSubAreaId = subArea.getId();
                if(currentSubAreaId.equals(pickedSubAreaId)) {
                    return;
                }
            }

            selectedArea = area;
            selectedSubArea = subArea;
            // The nearby entry switches to radius mode. For example, sub-area "2000m" gives radius
            // "2000" and clears areaId.
            if(area.getId().equals("0")) {
                Context context = VeloApplication.getContext();
                com.a.a.a.a(context, "Event_4_9");
                queryMode = "1";
                String name = subArea.getName();
                int length = subArea.getName().length() - 1;
                // Strip the trailing "m" from names such as "1500m"
                String distance = name.substring(0, length);
                radius = distance;
                areaId = "";
            } else {
                Context context = VeloApplication.getContext();
                com.a.a.a.a(context, "Event_4_10");
                queryMode = "2";
                radius = "";
                String subAreaId = subArea.getId();
                // The "all areas" placeholder (id "0") means no area filter.
                if(subAreaId.equals("0")) {
                    areaId = "";
                } else {
                    String pickedId = subArea.getId();
                    areaId = pickedId;
                }
            }

            String subAreaName = subArea.getName();
            businessButton.setText(subAreaName);
        }

        // Page 1 is requested after every change, and after a null pick.
        resetListState();
        requestNearbyList(true);
    }

    @Override
    public final void onCategoryPicked(CategoryEntity category, SecondTypeEntity secondType) {
        hideCookingPanel();
        if(category != null) {
            String currentCategoryId = selectedCategory.getId();
            String pickedCategoryId = category.getId();
            if(currentCategoryId.equals(pickedCategoryId)) {
                String currentSecondTypeId = selectedSecondType.getId();
                String pickedSecondTypeId = secondType.getId();
                if(currentSecondTypeId.equals(pickedSecondTypeId)) {
                    return;
                }
            }

            Context context = VeloApplication.getContext();
            com.a.a.a.a(context, "Event_4_11");
            selectedCategory = category;
            selectedSecondType = secondType;
            String categoryIdValue = category.getId();
            if(categoryIdValue.equals("0")) {
                categoryId = "";
            } else {
                String categoryName = category.getName();
                categoryId = categoryName;
            }

            String categoryTitle = category.getName();
            cookingButton.setText(categoryTitle);
            if(secondType != null) {
                String secondTypeId = secondType.getId();
                if(secondTypeId.equals("0")) {
                    secondCategoryId = "";
                } else {
                    String secondTypeName = secondType.getName();
                    secondCategoryId = secondTypeName;
                }

                String secondTypeTitle = secondType.getName();
                cookingButton.setText(secondTypeTitle);
            }
        }

        resetListState();
        requestNearbyList(true);
    }

    @Override
    public final boolean check() {
        boolean handled = true;
        if(businessPanel.getVisibility() == View.VISIBLE) {
            hideBusinessPanel();
        } else if(cookingPanel.getVisibility() == View.VISIBLE) {
            hideCookingPanel();
        } else if(sortPanel.getVisibility() == View.VISIBLE) {
            hideSortPanel();
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public final void onTabSelected(int index) {
        hideSortPanel();
        if(sortIndex != index) {
            sortIndex = index;
            String sortId = ((SortEntity)sortList.get(index)).getId();
            boolean isDefault = sortId.equals("0");
            if(isDefault) {
                Context context = VeloApplication.getContext();
                com.a.a.a.a(context, "Event_4_12");
            } else {
                sortId = ((SortEntity)sortList.get(index)).getId();
                boolean isDistance = sortId.equals("1");
                if(isDistance) {
                    Context context = VeloApplication.getContext();
                    com.a.a.a.a(context, "Event_4_12_1");
                } else {
                    Context context = VeloApplication.getContext();
                    com.a.a.a.a(context, "Event_4_12_2");
                }
            }

            // sortId must parse as an integer; ids outside 0 to 2 fall back to the default sort.
            switch(Integer.parseInt(sortId)) {
                case 0:
                    sortType = "0";
                    break;
                case 1:
                    sortType = "1";
                    break;
                case 2:
                    sortType = "2";
                    break;
                default:
                    sortType = "0";
            }

            TextView button = sortButton;
            String sortName = ((SortEntity)sortList.get(index)).getName();
            button.setText(sortName);
            resetListState();
            requestNearbyList(true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i("onCreate" + tag);
        if(savedInstanceState != null) {
            String keyword = savedInstanceState.getString("searchKeyword");
            searchKeyword = keyword;
        } else {
            String keyword = getArguments().getString("searchKeyword");
            searchKeyword = keyword;
        }

        String currentKeyword = searchKeyword;
        if(!TextUtils.isEmpty(currentKeyword)) {
            hasSearchKeyword = true;
        }

        searchService = new BuserSearchService();
        areaList = new ArrayList();
        distanceList = new ArrayList();
        businessAreaList = new ArrayList();
        categoryList = new ArrayList();
        sortList = new ArrayList();
        extraList = new ArrayList();
        FragmentActivity activity = this.getActivity();
        MessageHelper helper = new MessageHelper(activity);
        distanceCalculator = helper;
        this.getActivity();
        NearbyBuserAdapter adapter = new NearbyBuserAdapter(this);
        listAdapter = adapter;
        int maxImageWidth = this.getResources().getDimensionPixelSize(R.dimen.image_list_max_width);
        FragmentActivity cacheActivity = this.getActivity();
        ImageCache imageCache = new ImageCache(cacheActivity, "images");
        imageCache.setMemoryCacheRatio(getActivity(), 0.25F);
        FragmentActivity loaderActivity = this.getActivity();
        ImageLoader loader = new ImageLoader(loaderActivity, maxImageWidth);
        imageLoader = loader;
        imageLoader.setImageCache(getActivity().getSupportFragmentManager(), imageCache);
        imageLoader.setPlaceholder(R.drawable.velo);
        imageLoader.init();
        panelBgColor = this.getResources().getColor(R.color.common_bg_gray);
        transparentColor = this.getResources().getColor(R.color.transparent);
        // Reuses the cache map if one exists, emptying it so no stale panel fragments are shown.
        if(fragmentCache != null) {
            fragmentCache.clear();
        } else {
            fragmentCache = new SparseArray();
        }

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.i("onActivityCreated" + tag);
    }

    /**
     * Only records the keyword; it takes effect when onCreateView next runs and sees
     * hasSearchKeyword.
     */
    final void setSearchKeywordInDetachState(String keyword) {
        Logger.d("setSearchKeywordInDetachState = " + keyword);
        hasSearchKeyword = true;
        searchKeyword = keyword;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        String keyword = this.searchKeyword;
        outState.putString("searchKeyword", keyword);
        super.onSaveInstanceState(outState);
        Logger.i("onSaveInstanceState" + tag);
    }

    /**
     * Applies a keyword to the live view at once. It closes all panels, switches to keyword mode,
     * clears filter ids and selections and reloads page 1.
     */
    final void setSearchKeywordInResumeState(String keyword) {
        Logger.d("setSearchKeywordInResumeState = " + keyword);
        hideBusinessPanel();
        hideCookingPanel();
        hideSortPanel();
        searchKeyword = keyword;
        queryMode = "3";
        TextView textView = searchText;
        textView.setText(keyword);
        resetConditions(true);
        resetListState();
        requestNearbyList(true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Logger.i("onStart" + tag);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger.i("onResume" + tag);
        imageLoader.setPaused(false);
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger.i("onPause" + tag);
        imageLoader.setPaused(true);
        imageLoader.flush();
    }

    @Override
    public final void onStop() {
        super.onStop();
        Logger.i("onStop" + tag);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Logger.i("onDestroyView" + tag);
        fragmentCache.clear();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger.i("onDestroy" + tag);
        imageLoader.close();
        searchService.cancelAll();
        cityService.cancelAll();
        Context application = getActivity().getApplication();
        ((VeloApplication)application).unregisterReceiver();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Logger.i("onDetach" + tag);
    }


}
