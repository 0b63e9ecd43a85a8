/*
 * Lets the user pick a city from a full list or type a keyword to search cities and places, with
 * CityPresenter doing the loading. reloadData asks for every city, and the presenter returns the
 * list through showCityData. Text in the search box sends a search request, and the answer comes
 * back through showSearchResults. Choosing a result sends RxBus events whose content depends on
 * the "flag" intent extra, then closes the screen. The full-list container and the search list are
 * toggled so that only one of them is visible at a time.
 */
package com.galbevex.thd.ui.city;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.CityBean;
import com.galbevex.thd.mvp.bean.SearchBean;
import com.galbevex.thd.ui.city.adapter.SearchAdapter;
import com.galbevex.thd.ui.city.adapter.SelectCityAdapter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.SpUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.SideIndexBar;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class AllCityActivity extends BaseActivity implements CityContract.CityView {
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.allcity_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.allcity_bar)
    SideIndexBar indexBar;
    @BindView(R.id.allcity_et_edit)
    EditText et_search;
    @BindView(R.id.allcity_tv_center)
    TextView tv_center;
    @BindView(R.id.allcity_relative)
    RelativeLayout relative;
    @BindView(R.id.allcity_search_recycler)
    RecyclerView searchRecyclerView;

    private SearchAdapter searchAdapter;
    /**
     * The adapter starts on this same empty list. showSearchResults later points the field at each
     * new result list.
     */
    private List<SearchBean> searchResults = new ArrayList<>();
    private SelectCityAdapter cityAdapter;
    private List<CityBean> cityList = new ArrayList<>();
    private List<CityBean> historyCityList = new ArrayList<>();
    private List<CityBean> hotCityList = new ArrayList<>();

    /**
     * Read from the intent in initViews and passed to the city adapter. A null value fails every
     * "bind".equals check, so it takes the non-bind branches.
     */
    private String flag = "";

    @Override
    protected void initViews() {
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        flag = getIntent().getStringExtra("flag");

        searchRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        searchAdapter = new SearchAdapter(searchResults);
        searchRecyclerView.setAdapter(searchAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ItemDivider("0"));
        // The adapter starts with the three empty lists. showCityData hands it the loaded lists
        // through updateAllCities.
        cityAdapter = new SelectCityAdapter(context, cityList, hotCityList, historyCityList, flag);
        recyclerView.setAdapter(cityAdapter);
        reloadData();
    }

    @Override
    protected void initLoadParams(Object... param) {
        // Whatever params arrive are ignored, and the base always receives true and the id of the
        // full-list container.
        super.initLoadParams(true, R.id.allcity_relative);
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected CityPresenter newPresenter() {
        return new CityPresenter();
    }

    @Override
    protected void reloadData() {
        // Before each load the full list is shown and the search list is hidden, so a reload
        // always returns to the browsing view.
        showLoading();
        relative.setVisibility(View.VISIBLE);
        searchRecyclerView.setVisibility(View.GONE);
        ((CityPresenter) presenter).loadAllCities(context);
    }

    @Override
    protected void initListeners() {
        // The side index bar shows the touched letter in tv_center and scrolls the city list to
        // that letter's section.
        indexBar.setOverlayTextView(tv_center)
                .setOnIndexChangedListener(((letter, position) -> scrollToLetter(letter, position)));

        searchAdapter.setSearchCallback(new SearchAdapter.SearchCallback() {
            @Override
            public void onKeywordSelected(String keyword) {
                // With "bind" only one event is posted. Otherwise the keyword is also stored in
                // AppHelper.placeKeyword before three events go out.
                if ("bind".equals(flag)) {
                    RxBus.get().post("15", keyword);
                } else {
                    AppHelper.placeKeyword = keyword;
                    RxBus.get().post("19", "0");
                    RxBus.get().post("1", "1");
                    RxBus.get().post("13", keyword);
                }
                finish();
            }

            @Override
            public void onCitySelected(int cityNo, String cityName) {
                if ("bind".equals(flag)) {
                    // Number and name are joined with a dash, so city number 12 named X is posted
                    // as "12-X".
                    RxBus.get().post("16", cityNo + "-" + cityName);
                } else {
                    // Outside bind mode the number is stored as a string in AppHelper before the
                    // events are posted.
                    AppHelper.selectedAreaNo = cityNo + "";
                    RxBus.get().post("19", "0");
                    RxBus.get().post("1", "1");
                    RxBus.get().post("14", cityNo + "");
                }
                // Both branches close the screen once their events are posted.
                finish();
            }
        });
    }

    /**
     * Only the letter is used; the adapter finds that section in the list and scrolls to it.
     */
    private void scrollToLetter(String letter, int position) {
        cityAdapter.scrollToSection(letter, recyclerView);
    }

    @OnEditorAction(R.id.allcity_et_edit)
    public boolean keyboard(int actionId) {
        // Only the keyboard's search action is handled, and it is consumed even when the box is
        // empty. Any other action returns false and gets the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 键盘搜索键
            if (et_search.getText().toString().length() > 0) {
                ((CityPresenter) presenter).loadSearchResults(context, et_search.getText().toString());
            }
            return true;
        }
        return false;
    }

    @OnTextChanged(value = R.id.allcity_et_edit, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable string) {
        // Clearing the box brings back the full list and empties the search adapter. Any other
        // text sends a new search on every change.
        if (TextUtils.isEmpty(string.toString())) {
            relative.setVisibility(View.VISIBLE);
            searchRecyclerView.setVisibility(View.GONE);
            searchAdapter.clearData();
        } else {
            relative.setVisibility(View.GONE);
            searchRecyclerView.setVisibility(View.VISIBLE);
            ((CityPresenter) presenter).loadSearchResults(context, et_search.getText().toString());
        }
        // The full list is scrolled back to the top after each edit, whichever branch ran.
        recyclerView.scrollToPosition(0);
    }

    @OnClick(R.id.allcity_tv_dis)
    public void dis() {
        finish();
    }

    @Override
    public void showCityData(List<CityBean> cities, List<CityBean> hotCities) {
        // These lists come from the presenter, with the two header entries already at the front of
        // cities.
        cityList = cities;
        hotCityList = hotCities;

        // Recently visited cities are read fresh from SpUtils under CITY_PREFS_KEY on each load,
        // not kept from earlier.
        historyCityList = SpUtils.getList(AppConstants.CITY_PREFS_KEY, new TypeToken<List<CityBean>>() {
        }.getType());
        cityAdapter.updateAllCities(cityList, historyCityList, hotCityList);
        showListOrEmpty(cityList);
    }

    @Override
    public void showSearchResults(List<SearchBean> results) {
        // A reply that arrives after the box was cleared is dropped, so it cannot hide the full
        // list that afterTextChanged just restored.
        if (TextUtils.isEmpty(et_search.getText().toString())) {
            return;
        }
        relative.setVisibility(View.GONE);
        searchRecyclerView.setVisibility(View.VISIBLE);
        searchResults = results;

        // A null or empty result shows the not-found toast only when the adapter already has no
        // rows. If earlier rows are showing, the empty result is passed to replaceData in their
        // place.
        if (this.searchResults == null || this.searchResults.isEmpty()) {
            if (searchAdapter.getData().size() <= 0) {
                ToastUtils.showShortAtOffset("未搜索到该城市或景点", 0);
            } else {
                searchAdapter.replaceData(searchResults);
            }
        } else {
            searchAdapter.replaceData(searchResults);
        }
    }

    @Override
    public void onError2(ThdException e) {
        ToastUtils.showShortSafe(e.message);
        // The error message is shown as a toast, and the loaded city list decides the error state
        // for the page.
        showListOrError(cityList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allcity;
    }

    @Override
    public void showCitiesByLevel(List<CityBean> cities, int level) {
        // 此方法在AllCityActivity中不需要处理
    }
}
