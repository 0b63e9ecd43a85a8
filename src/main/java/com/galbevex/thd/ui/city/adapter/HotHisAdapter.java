/*
 * Shows a grid of city names. A tap saves the city to the stored recent-city list, reports the
 * choice over RxBus and closes the hosting Activity. A displayMode of 0 caps the grid at six
 * cities. The source string decides which events the tap posts. The click handler casts context to
 * Activity, so it must be one.
 */
package com.galbevex.thd.ui.city.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.mvp.bean.CityBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.SpUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class HotHisAdapter extends BaseAdapter<CityBean> {

    private List<CityBean> cities;
    private Context context;
    private int displayMode;
    private String source;

    /**
     * displayMode 0 limits the count in getItemCount; source "bind" switches the click to the
     * single "17" event.
     */
    public HotHisAdapter(Context context, List<CityBean> data, int displayMode, String source) {
        super(data, R.layout.item_hothiscity);
        this.displayMode = displayMode;
        this.source = source;
        this.cities = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // With displayMode 0 and 9 cities this returns 6; any other mode returns all 9.
        return displayMode == 0 ? (cities.size() > 6 ? 6 : cities.size()) : cities.size();
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        TextView title = (TextView) holder.findView(R.id.hothitcity_title);
        title.setText(cities.get(position).areaName);
        title.setOnClickListener(v -> {
            List<CityBean> hcList = SpUtils.getList(AppConstants.CITY_PREFS_KEY, new TypeToken<List<CityBean>>() {
            }.getType());
            // The tapped city goes to the front. The loop then drops later entries whose name
            // matches the title text, which holds this city's areaName. Index 0 is skipped so the
            // new entry stays.
            hcList.add(0, cities.get(position));
            for (int i = 0; i < hcList.size(); i++) {
                if (i != 0 && hcList.get(i).areaName.equals(title.getText().toString())) {
                    hcList.remove(i);
                }
            }
            // The list is saved before the Activity check, so the recent list is updated even if
            // the Activity is already finishing.
            SpUtils.putList(AppConstants.CITY_PREFS_KEY, hcList);
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing()) {
                // "bind" posts only the city under tag "17". Any other source, null included, sets
                // AppHelper.selectedAreaNo and then posts tags "1" and "6".
                if ("bind".equals(source)) {
                    RxBus.get().post("17", cities.get(position));
                } else {
                    AppHelper.selectedAreaNo = cities.get(position).areaNo;
                    RxBus.get().post("1", "1");
                    RxBus.get().post("6", cities.get(position));
                }
                activity.finish();
            }
        });
    }
}
