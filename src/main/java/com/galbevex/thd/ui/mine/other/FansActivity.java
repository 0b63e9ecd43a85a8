/*
 * Lists people from the presenter's loadPersons call with kind "2" and lets the user follow or
 * unfollow each one from its row. initData builds the adapter over the shared records list, adds a
 * header view and starts the first load. The presenter reports back through onSuccess and onError,
 * keyed by an integer type: a type 1 result replaces the list, and a true type 14 result triggers
 * another load. Both callbacks end by resetting the refresh layout, whatever the type.
 */
package com.galbevex.thd.ui.mine.other;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.PersonBean;
import com.galbevex.thd.ui.mine.seecollect.CollectContract;
import com.galbevex.thd.ui.mine.seecollect.CollectPresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.loadsir.EmptyFansCallback;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝
 */
public class FansActivity extends BaseActivity implements CollectContract.View2 {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Set to the user id of the last row whose follow button was tapped.
     */
    private int selectedUserId; // 选中的用户ID
    private BaseQuickAdapter<PersonBean.RecordsBean, BaseViewHolder> adapter;
    /**
     * Backing list handed to the adapter; onSuccess reassigns it to the newly loaded records
     * before calling setData.
     */
    private List<PersonBean.RecordsBean> records = new ArrayList<>();

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected CollectPresenter newPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initLoadParams(Object... reloadArgs) {
        // Ignores reloadArgs and always passes true plus the refresh layout id to the base class;
        // onError relies on this when it calls initLoadParams(true).
        super.initLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTransparent(this);
        // Wires the refresh layout to the list before the adapter exists; the requests themselves
        // go through loadData and reloadData below.
        setupRefresh(refreshLayout, recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<PersonBean.RecordsBean, BaseViewHolder>(R.layout.item_fans_mine, records) {
            @Override
            protected void convert(BaseViewHolder helper, PersonBean.RecordsBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, PersonBean.RecordsBean item) {
                // The first data item gets a background rounded at the top so the card joins the
                // header. getData excludes the header view, so index 0 is the first person.
                // indexOf compares with equals, so any item equal to the first one also gets the
                // rounded background.
                if (adapter.getData().indexOf(item) == 0) {
                    helper.setBackgroundRes(R.id.root_layout, R.drawable.rounded_10_top_white_bg);
                } else
                    helper.setBackgroundColor(R.id.root_layout, mContext.getResources().getColor(R.color.white));
                GlideUtils.loadWithPlaceholder((ImageView) helper.getView(R.id.collectplace_img), item.headImg, R.drawable.default_user_head);
                helper.setText(R.id.collectplace_title, item.nickName);
                // Builds a summary from the counts; articleCount 12 and followerCount 3 give
                // "12个内容 3人关注".
                helper.setText(R.id.collectplace_num, item.articleCount + "个内容 " + item.followerCount + "人关注");

                TextView text = helper.getView(R.id.tour_attention);
                // isFollower 1 means already followed and shows grey text and border; any other
                // value shows the theme-colored follow prompt.
                if (item.isFollower == 1) {
                    text.setText("已关注");
                    text.setTextColor(context.getResources().getColor(R.color.color_666));
                    text.setBackgroundResource(R.drawable.rounded_14_ccc_no_bg);
                } else {
                    text.setText("关注");
                    text.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    text.setBackgroundResource(R.drawable.rounded_14_theme_no_bg);
                }

                // The lambda captures this row's item and TextView, so a click acts on the data
                // bound when the row was last drawn.
                helper.setOnClickListener(R.id.tour_attention, v -> onAttentionClick(item, text, v));
            }

            // Sends 1 (follow) when the button still reads "关注" and 0 otherwise, so the request
            // direction comes from the label set in bindItem rather than from isFollower directly.
            private void onAttentionClick(PersonBean.RecordsBean item, TextView text, View v) {
                ((CollectPresenter) presenter).followUser(context, item.userId, "关注".equals(text.getText()) ? 1 : 0);
                selectedUserId = item.userId;
            }
        };
        // Inflated with attachToRoot false so the adapter, not the RecyclerView, places it above
        // the first item.
        adapter.addHeaderView(inflateView(R.layout.layout_base_color, recyclerview));
        recyclerview.setAdapter(adapter);
        // The first request starts only after the adapter is attached, so a result has a list to
        // render into.
        reloadData();
    }

    public View inflateView(int layoutRec, ViewGroup rootView) {
        return LayoutInflater.from(context).inflate(layoutRec, rootView, false);
    }

    @Override
    protected void reloadData() {
        // Shows the loading state, then requests the current page with the same arguments loadData
        // uses.
        showLoading();
        ((CollectPresenter) presenter).loadPersons(context, page, pageSize, "2");
    }

    @Override
    protected void loadData(boolean isLoadMore) {
        ((CollectPresenter) presenter).loadPersons(context, page, pageSize, "2");
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(v -> onBackClick(v));
    }

    @Override
    public <T> void onSuccess(T obj, int type) {
        if (type == 1) {
            PersonBean personBean = (PersonBean) obj;
            // A null result leaves records at its previous value instead of clearing the list.
            if (personBean != null) records = ((PersonBean) obj).records;
            setData(records);
            // Chooses between the list and the empty-fans placeholder from the adapter's data
            // after setData has run.
            showListOrCallback(adapter.getData(), EmptyFansCallback.class);
        } else if (type == 14 && (Boolean) obj) {
            // A true follow result requests the list again with the current page and pageSize.
            loadData(true);
        }
        // Runs for every type, including types not handled above.
        AppHelper.resetRefresh(refreshLayout);
    }

    @Override
    public void onError(ThdException e, int type) {
        // Goes through the override above, so the base class again receives true and the refresh
        // layout id.
        initLoadParams(true);
        // Passes the adapter's current data, so the choice between list and error view reflects
        // what is already on screen.
        showListOrError(adapter.getData());
        ToastUtils.showShortSafe(e.message);
        AppHelper.resetRefresh(refreshLayout);
    }

    @Override
    public void onError2(ThdException e) {

    }
}
