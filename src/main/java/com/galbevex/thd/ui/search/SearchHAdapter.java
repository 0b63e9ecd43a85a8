/*
 * Binds each SearchBean's spuName into the name view of item_search, with the text passed through
 * TextHighlighter using the current keyword and the colour #03C8AE.
 */
package com.galbevex.thd.ui.search;

import android.content.Context;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.SearchBean;
import com.galbevex.thd.utils.TextHighlighter;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * Keyword suggestions of the search screen; the typed keyword is highlighted in each goods name.
 */
public class SearchHAdapter extends BaseAdapter<SearchBean> {

    private String keyword;

    /**
     * context is accepted but not stored.
     */
    public SearchHAdapter(List<SearchBean> data, String keyword, Context context) {
        super(data, R.layout.item_search);
        this.keyword = keyword;
    }

    /**
     * Changes only the keyword field; rows already on screen keep their old highlight until they
     * are bound again, for example after a notify call.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        // setTextIfValid receives whatever highlight returns for the row's spuName and the current
        // keyword.
        holder.setTextIfValid(R.id.search_tv_name, TextHighlighter.highlight("#03C8AE", getData().get(position).spuName, keyword));
    }
}
