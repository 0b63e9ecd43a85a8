/*
 * Drives the city picker list. Position 0 shows a recent-cities grid and position 1 a hot-cities
 * grid. Each later position shows one city, with a letter header above the first city of each
 * pinyin initial. Both grids are nested RecyclerViews backed by HotHisAdapter, and a new adapter
 * is built on every bind. Tapping a city row moves it to the front of the recent list, saves that
 * list under CITY_PREFS_KEY, posts RxBus events chosen by source and finishes the Activity.
 * getPositionForSection and scrollToSection let callers locate and jump to letter groups.
 */
package com.galbevex.thd.ui.city.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.mvp.bean.CityBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.SpUtils;

import java.util.List;

/**
 * 城市适配器
 */

public class SelectCityAdapter extends RecyclerView.Adapter<SelectCityAdapter.CityHolder> {
    /**
     * Used for inflating rows and, on a city click, cast to Activity so it can be finished.
     */
    private Context context;

    private List<CityBean> cities;
    private List<CityBean> hotCities;
    private List<CityBean> recentCities;

    /**
     * View types for the two grid rows. Every other position falls back to the default type from
     * super.
     */
    private static final int TYPE_RECENT = 10;
    private static final int TYPE_HOT = 11;


    /**
     * "bind" makes a click post only tag "17". Any other value, null included, sets
     * AppHelper.selectedAreaNo and posts tags "1" and "6".
     */
    private String source;


    public SelectCityAdapter(Context context, List<CityBean> cities, List<CityBean> hotCities, List<CityBean> recentCities, String source) {
        this.context = context;
        this.cities = cities;
        this.hotCities = hotCities;
        this.recentCities = recentCities;
        this.source = source;
    }

    /**
     * Replaces only the city list. Both grids keep their earlier lists but are rebuilt by the full
     * redraw.
     */
    public void updateCities(List<CityBean> cityBeans) {
        this.cities = cityBeans;
        notifyDataSetChanged();
    }

    /**
     * Replaces all three lists at once and redraws every row, including both grids.
     */
    public void updateAllCities(List<CityBean> cityBeans, List<CityBean> recentCityBeans, List<CityBean> hotCityBeans) {
        this.cities = cityBeans;
        this.recentCities = recentCityBeans;
        this.hotCities = hotCityBeans;
        notifyDataSetChanged();

    }

    @Override
    @NonNull
    public CityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_RECENT:
                return new RecentCityHolder(LayoutInflater.from(context).inflate(R.layout.item_city_hotcur, parent, false));

            case TYPE_HOT:
                return new HotCityHolder(LayoutInflater.from(context).inflate(R.layout.item_city_hotcur, parent, false));

            default:
                return new DefaultCityHolder(LayoutInflater.from(context).inflate(R.layout.item_city_default, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CityHolder holder, int position) {
        if (holder == null) return;
        if (holder instanceof RecentCityHolder) {
            //最近访问
            HotHisAdapter commonCityAdapter = new HotHisAdapter(context, recentCities, 0, source);
            ((RecentCityHolder) holder).recycler.setAdapter(commonCityAdapter);
        } else if (holder instanceof HotCityHolder) {
            //热门访问
            HotHisAdapter commonCityAdapter = new HotHisAdapter(context, hotCities, 1, source);
            ((HotCityHolder) holder).recycler.setAdapter(commonCityAdapter);
        } else if (holder instanceof DefaultCityHolder) {
            //默认城市
            ((DefaultCityHolder) holder).cityName.setText(cities.get(position).areaName);

            // A row shows the header only when it is the first row of its initial. For example, if
            // cities[0..1] have other initials and cities[2..5] start with B, B, C, C, then
            // positions 2 and 4 show "B" and "C".
            if (position == getPositionForSection(getSectionOf(position))) {
                ((DefaultCityHolder) holder).sectionTitle.setVisibility(View.VISIBLE);
                ((DefaultCityHolder) holder).sectionTitle.setText(cities.get(position).pinyin.charAt(0) + "");
            } else {
                ((DefaultCityHolder) holder).sectionTitle.setVisibility(View.GONE);
            }

            ((DefaultCityHolder) holder).cityName.setOnClickListener(v -> onCityClick(position, v));
        }
    }

    private void onCityClick(int position, View v) {
        // Removes entries with the same name before inserting at index 0. This edits the same list
        // object that the recent grid's HotHisAdapter was built with.
        for (int i = 0; i < recentCities.size(); i++) {
            if (recentCities.get(i).areaName.equals(cities.get(position).areaName))
                recentCities.remove(i);
        }
        recentCities.add(0, cities.get(position));
        SpUtils.putList(AppConstants.CITY_PREFS_KEY, recentCities);

        Activity activity = (Activity) context;
        // The save above happens even when the Activity is finishing; the events and finish() do
        // not.
        if (activity != null && !activity.isFinishing()) {
            if ("bind".equals(source)) {
                RxBus.get().post("17", cities.get(position));
            } else {
                AppHelper.selectedAreaNo = cities.get(position).areaNo;
                RxBus.get().post("1", "1");
                RxBus.get().post("6", cities.get(position));
            }
            activity.finish();
        }

    }

    @Override
    public int getItemViewType(int position) {

        // Positions 0 and 1 are the grids whatever the list holds. Because getItemCount is
        // cities.size(), the city entries at indices 0 and 1 are never shown as city rows.
        if (position == 0) {
            return TYPE_RECENT;
        } else if (position == 1) {
            return TYPE_HOT;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null city list gives zero rows, so neither grid appears.
        return cities == null ? 0 : cities.size();
    }

    /**
     * 获取section的ascii码
     */
    public int getSectionOf(int position) {
        // Returns the first pinyin character as its char code, for example 'B' gives 66. An empty
        // pinyin throws StringIndexOutOfBoundsException.
        return cities.get(position).pinyin.charAt(0);
    }

    /**
     * 根据ascii码获取该section首次出现的position
     */
    public int getPositionForSection(int section) {
        // Scans from index 0 for the first city with this initial. A match at index 0 maps to 2,
        // the first city row. A match at index 1 returns 1, and no match returns -1.
        for (int i = 0; i < getItemCount(); i++) {
            if (cities.get(i).pinyin.charAt(0) == section) {
                if (i == 0) {
                    return 2;
                } else {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 滚动到指定的section
     */
    public void scrollToSection(String s, RecyclerView mRecyclerView) {
        if (cities == null || cities.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // Compares the first character of s with the first character of each getSection() and
        // scrolls the first hit to the top. For example, "C…" jumps to the first city whose
        // section starts with C. The index is used directly as the adapter position.
        for (int i = 0; i < cities.size(); i++) {
            if (TextUtils.equals(s.substring(0, 1), cities.get(i).getSection().substring(0, 1))) {

                // The cast needs a LinearLayoutManager or a subclass such as GridLayoutManager.
                if (mRecyclerView != null)
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;

            }
        }
    }

    /**
     * Common base so onCreateViewHolder can return all three holder kinds and onBindViewHolder can
     * pick one by instanceof.
     */
    class CityHolder extends RecyclerView.ViewHolder {
        public CityHolder(View itemView) {
            super(itemView);
        }
    }

    class DefaultCityHolder extends CityHolder {
        private TextView cityName, sectionTitle;

        public DefaultCityHolder(View v) {
            super(v);
            cityName = (TextView) v.findViewById(R.id.default_city_name);
            sectionTitle = (TextView) v.findViewById(R.id.default_city_title);
        }
    }

    /**
     * An inner, non-static class so it can use the adapter's context for the three-column grid. It
     * clears the title text and sets the hot icon.
     */
    class HotCityHolder extends CityHolder {
        private TextView title;
        private RecyclerView recycler;

        public HotCityHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.hc_city_title);
            recycler = (RecyclerView) v.findViewById(R.id.hc_city_recycler);
            title.setText("");
            title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hot_icon, 0,
                    0, 0);
            recycler.setLayoutManager(new GridLayoutManager(context, 3));
            recycler.setHasFixedSize(true);
        }
    }

    /**
     * Same layout as the hot row, but with the lately icon. The recycler receives its
     * HotHisAdapter in onBindViewHolder.
     */
    class RecentCityHolder extends CityHolder {
        private TextView title;
        private RecyclerView recycler;

        public RecentCityHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.hc_city_title);
            recycler = (RecyclerView) v.findViewById(R.id.hc_city_recycler);
            title.setText("");
            title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lately_icon, 0, 0, 0);
            recycler.setLayoutManager(new GridLayoutManager(context, 3));
            recycler.setHasFixedSize(true);

        }
    }
}
