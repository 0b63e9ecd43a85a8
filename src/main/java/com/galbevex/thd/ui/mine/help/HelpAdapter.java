/*
 * Renders one card per help category, showing its cover image, its name and the titles of up to
 * its first two articles. Tapping an article title opens the article page with that article's id.
 * Tapping the card's entry area opens the full article list for the category. The intent extra key
 * used here must match the one the target activities read with getIntExtra.
 */
package com.galbevex.thd.ui.mine.help;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.HelpBean;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ValidationUtils;

public class HelpAdapter extends BaseQuickAdapter {

    private Context context;

    public HelpAdapter(Context context) {
        super (R.layout.item_help);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Items arrive as plain Objects because the adapter is untyped; this cast assumes every
        // item is a HelpBean.
        HelpBean recommendBean = (HelpBean) item;
        bindHelp (holder, recommendBean);
    }

    protected void bindHelp(BaseViewHolder helper, HelpBean helpBean) {
        // 加载
        GlideUtils.loadDefault ((ImageView) helper.getView (R.id.help_img), helpBean.cover);
        helper.setText (R.id.help_title,helpBean.categoryName);
        // A recycled row may still show another category's questions.
        helper.setText (R.id.help_issue1,"").setText (R.id.help_issue2,"");
        // Listeners are cleared too, so a reused row whose new category has fewer articles does
        // not open an article from the old one.
        helper.setOnClickListener (R.id.help_issue1,null).setOnClickListener (R.id.help_issue2,null);
        // Example: a centerList with one article fills only the first slot. The second slot stays
        // blank and unclickable because of the reset above.
        if (!ValidationUtils.isEmpty (helpBean.centerList)) {
            helper.setText (R.id.help_issue1,helpBean.centerList.get (0).title);
            helper.setOnClickListener (R.id.help_issue1,(v)-> openFirstArticle (helpBean,v));
            if (helpBean.centerList.size () > 1) {
                helper.setText (R.id.help_issue2,helpBean.centerList.get (1).title);
                helper.setOnClickListener (R.id.help_issue2,(v)-> openSecondArticle (helpBean,v));
            }
        }
        helper.setOnClickListener (R.id.help_linear_into,(v)-> openCategory (helpBean,v));
    }

    /**
     * Sends categoryId, which HelpListActivity reads back as the id it passes to loadHelpList.
     */
    private void openCategory(HelpBean helpBean, View v) {
        Intent intent=new Intent (context,HelpListActivity.class);
        intent.putExtra ("",helpBean.categoryId);
        context.startActivity (intent);

    }

    /**
     * Index 1 exists because this listener is only attached when centerList holds at least two
     * articles.
     */
    private void openSecondArticle(HelpBean helpBean, View v) {
        Intent intent=new Intent (context,HelpDetailActivity.class);
        intent.putExtra ("",helpBean.centerList.get (1).articleId);
        context.startActivity (intent);
    }

    private void openFirstArticle(HelpBean helpBean, View v) {
        Intent intent=new Intent (context,HelpDetailActivity.class);
        intent.putExtra ("",helpBean.centerList.get (0).articleId);
        context.startActivity (intent);
    }
}
