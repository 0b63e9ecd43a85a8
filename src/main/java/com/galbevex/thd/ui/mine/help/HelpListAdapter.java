/*
 * Renders each help article as a title row with a divider line; tapping a row opens that article's
 * detail page by its article id.
 */
package com.galbevex.thd.ui.mine.help;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.HelpBean;

public class HelpListAdapter extends BaseQuickAdapter {

    private Context context;

    public HelpListAdapter(Context context) {
        super (R.layout.help_hot);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        HelpBean.HelpCenterBean recommendBean = (HelpBean.HelpCenterBean) item;
        bindArticle (holder, recommendBean);
    }

    protected void bindArticle(BaseViewHolder helper, HelpBean.HelpCenterBean item) {
        // Adapter positions count the one header row that HelpListActivity adds, so data rows sit
        // at positions 1 to size. With 3 articles the divider is hidden only at position 3, the
        // last row.
        helper.setVisible (R.id.help_hot_line,helper.getAdapterPosition () != getData ().size ());
        helper.setText (R.id.help_hot_title,item.title);
        // The whole row is clickable. The listener is replaced on each bind, so a reused row opens
        // its current article.
        helper.getConvertView ().setOnClickListener ((v)->openArticle (item,v));
    }

    private void openArticle(HelpBean.HelpCenterBean item, View v) {
        Intent intent=new Intent (context,HelpDetailActivity.class);
        intent.putExtra ("",item.articleId);
        context.startActivity (intent);
    }
}
