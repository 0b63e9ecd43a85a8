/*
 * Lists every article in one help category. The category id arrives as an intent extra and goes
 * through the presenter's loadHelpList, whose result returns with type 1. A header row above the
 * list shows the category name. A service button opens the app's contact dialog. Loading, empty
 * and error states come from the base activity's showLoading, showListOrEmpty and showListOrError
 * helpers.
 */
package com.galbevex.thd.ui.mine.help;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.HelpBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class HelpListActivity extends BaseActivity implements HelpContract.HelpView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    private HelpListAdapter adapter;
    /**
     * Starts empty and is replaced by the loaded category's centerList.
     */
    private List<HelpBean.HelpCenterBean> articles = new ArrayList<> ();
    private TextView categoryTitle;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter ();
    }

    protected HelpPresenter newPresenter() {
        return new HelpPresenter ();
    }

    @Override
    protected void initLoadParams(Object... objArr) {
        // Passes the recycler view's id to the base activity's load setup and ignores the incoming
        // arguments.
        super.initLoadParams (true, R.id.recyclerview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar (this);
        customhead.setLeftClickListener ((v)->onBackClick (v));
        adapter=new HelpListAdapter (context);
        // Building the header also sets categoryTitle, which onDataLoaded writes to, so this has
        // to run before reloadData starts the request.
        adapter.addHeaderView (onDelayedSuccess ());
        recyclerView.setAdapter (adapter);
        reloadData ();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helplist;
    }

    /**
     * Reached through the debounced click wiring in the view binding.
     */
    @OnClick(R.id.helplist_kf)
    public void kefu() {
        AppHelper.showDialog (context);
    }

    private void onBackClick(View v) {
        finish ();
    }

    /**
     * Inflated against the recycler view without attaching it, so its layout params suit the list
     * while the adapter decides where the header goes.
     */
    private View onDelayedSuccess() {
        View view= LayoutInflater.from (context).inflate(R.layout.help_title,recyclerView,false);
        categoryTitle= (TextView) view.findViewById (R.id.help_title_con);
        return view;
    }

    @Override
    protected void reloadData() {
        // Also used for retry; the id again defaults to -1 when the extra is missing.
        showLoading ();
        ((HelpPresenter) presenter).loadHelpList (context,getIntent ().getIntExtra ("",-1));
    }

    @Override
    public void onRequestError(ThdException e, int type) {
        ToastUtils.showShortSafe (e.message);
        // Rows that were already loaded stay in place, and the base helper chooses between the
        // list and the error view from them.
        showListOrError (adapter.getData());
    }

    @Override
    public <T> void onDataLoaded(T data, int type) {
        if (1==type) {
            List<HelpBean> bean= (List<HelpBean>) data;
            // Only the first entry of the response is used: its categoryName becomes the header
            // title and its centerList becomes the rows. An empty response keeps the previous
            // rows, and showListOrEmpty shows the empty state if there are none.
            if (!ValidationUtils.isEmpty (bean)) {
                categoryTitle.setText (bean.get (0).categoryName);
                articles=bean.get (0).centerList;
                adapter.setNewData (articles);
            }
            showListOrEmpty (adapter.getData ());
        }
    }

    @Override
    public void onError2(ThdException e) {

    }
}
