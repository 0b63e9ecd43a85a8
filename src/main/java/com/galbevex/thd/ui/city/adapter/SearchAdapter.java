/*
 * Lists search results with the keyword highlighted inside searchParameter and sends a tap to the
 * SearchCallback set through setSearchCallback. A result whose storeId is 0 is passed on as a
 * city, with its cityNo and keyword. Any other storeId passes only the keyword. When no callback
 * is set, taps are ignored.
 */
package com.galbevex.thd.ui.city.adapter;

import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.SearchBean;
import com.galbevex.thd.utils.TextHighlighter;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class SearchAdapter extends BaseAdapter<SearchBean> {

    private List<SearchBean> searchList;
    private SearchCallback listener;

    public SearchAdapter(List<SearchBean> data) {
        super(data, R.layout.item_search);
        this.searchList = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        holder.setTextIfValid(R.id.search_tv_name, TextHighlighter.highlight("", searchList.get(position).keyword, searchList.get(position).searchParameter));
        holder.setChildOnClickListener(R.id.search_tv_name, v -> onItemClick(position, (View) v));
    }

    private void onItemClick(int position, View v) {
        // For example, storeId 0 calls onCitySelected(cityNo, keyword), while storeId 7 calls
        // onKeywordSelected(keyword).
        if (searchList.get(position).storeId==0) {
            if (listener != null) {
                listener.onCitySelected(searchList.get(position).cityNo,searchList.get(position).keyword);
            }
        } else {
            if (listener != null) {
                listener.onKeywordSelected(searchList.get(position).keyword);
            }
        }
    }

    /**
     * Can be set at any time, since onItemClick reads the field at tap time rather than at bind
     * time.
     */
    public void setSearchCallback(SearchCallback listener) {
        this.listener = listener;
    }

    public interface SearchCallback {
        void onCitySelected(int cityNo,String cityName);
        void onKeywordSelected(String keyword);
    }
}
