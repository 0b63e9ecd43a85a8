/*
 * Shows one paged list of places: the places the user browsed (type 0) or the places the user
 * follows (type 1). Pages are requested through CollectPresenter. Results come back to onSuccess
 * and onError, which fill the adapter through the base class and switch between the list, an error
 * view and a mode-specific empty view. Unfollowing asks for confirmation in a dialog and then
 * calls the presenter; a success reply tagged 3 reloads the list from page 1. An RxBus event
 * tagged "10" removes a row by position, but only in followed mode.
 */
package com.galbevex.thd.ui.mine.seecollect.child;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.PlaceBean;
import com.galbevex.thd.mvp.bean.PlaceBeans;
import com.galbevex.thd.ui.mine.seecollect.CollectContract;
import com.galbevex.thd.ui.mine.seecollect.CollectPresenter;
import com.galbevex.thd.ui.place.detail.PlaceDetailActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.loadsir.EmptyCollectCallback;
import com.galbevex.thd.wheel.loadsir.EmptySeeCallback;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 收藏的场所
 */
public class CollectChildPlaceFragment extends BaseFragment implements CollectContract.View2 {

    //0：浏览 1：收藏
    private int type;

    /**
     * The type is put both on the field and in the arguments Bundle, because initData reads it
     * back from the arguments. A fragment the system recreates has the field at its default 0, so
     * only the arguments keep the right mode. Any type other than 0 or 1 makes loadData and
     * showEmptyView do nothing.
     */
    public static CollectChildPlaceFragment newInstance(int type) {
        CollectChildPlaceFragment fragment = new CollectChildPlaceFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.collectplace_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initData. initViews dereferences it, so it relies on initData having run first.
     */
    private BaseQuickAdapter<PlaceBean, BaseViewHolder> adapter;

    /**
     * This is the list first handed to the adapter. onSuccess later reassigns the field, which
     * does not change the adapter's list by itself; the new records reach the adapter through
     * handleData.
     */
    private List<PlaceBean> items = new ArrayList<>();

    @Override
    protected boolean isRxBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collectchild;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected CollectPresenter newPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected void configure(Object... objects) {
        super.configure(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        if (getArguments() != null) {
            // The cast unboxes the Integer stored by newInstance. If the key were absent,
            // getSerializable would return null and the unboxing would throw NullPointerException.
            type = (int) getArguments().getSerializable("type");
        }

        setupRefresh(refreshLayout, recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<PlaceBean, BaseViewHolder>(R.layout.item_collectplace, items) {

            @Override
            protected void convert(BaseViewHolder helper, PlaceBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, PlaceBean bean) {

                // indexOf compares with equals. Only the bean at data index 0 gets the rounded-top
                // background, so the list starts with a rounded card under the header; every other
                // row gets plain white.
                if (adapter.getData().indexOf(bean) == 0) {
                    helper.setBackgroundRes(R.id.root_layout, R.drawable.rounded_10_top_white_bg);
                } else {
                    helper.setBackgroundColor(R.id.root_layout, mContext.getResources().getColor(R.color.white));
                }

                GlideUtils.loadWithPlaceholder(helper.getView(R.id.collectplace_img), bean.storeLogoUrl, R.drawable.img_default);
                helper.setText(R.id.collectplace_title, bean.storeName);

                // For example, a favoriteCount of 12 is shown as "12人关注".
                helper.setText(R.id.collectplace_num, bean.favoriteCount + "人关注");
                // The own-shop badge is shown only when flagOwnShop is exactly 1; any other value
                // hides it.
                helper.setVisible(R.id.collectplace_flagOwnShop, bean.flagOwnShop == 1);

                helper.setOnClickListener(R.id.iv_edit, v -> onEditClick(bean, v));
            }

            /**
             * 点击编辑，弹窗确认是否取消关注
             */
            private void onEditClick(PlaceBean bean, View v) {
                //是否取消关注场所
                new HintDialog(context, "确定要取消关注?", (dialog, isConFirm) -> onCancelConfirmed(bean, dialog, isConFirm))
                        .setCancelText("取消")
                        .useThemeColorsFlag()
                        .show();
            }

            // When isConFirm is false, nothing is done here. On confirm the row is not removed
            // locally; the list changes only when the presenter's reply reaches onSuccess and the
            // list reloads.
            private void onCancelConfirmed(PlaceBean bean, Dialog dialog, boolean isConFirm) {
                if (isConFirm) {
                    ((CollectPresenter) presenter).collectStore(context, bean.storeId, null);
                    dialog.dismiss();
                }
            }
        };

        // The header row sits above the data rows, and the first data row's rounded background
        // lines up under it.
        adapter.addHeaderView(inflateView(R.layout.layout_base_color, recyclerView));

        recyclerView.setAdapter(adapter);

        // The loading view stays until the first onSuccess or onError replaces it.
        showLoading();
    }

    @Override
    protected void initViews() {
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            Intent intent = new Intent(context, PlaceDetailActivity.class);
            // The mode is sent as a String such as "1", while the position is sent as an int.
            intent.putExtra("type", "" + type);
            intent.putExtra("position", position);

            // storeId is turned into a String by concatenation; storeNo is passed unchanged.
            intent.putExtra("storeId", "" + adapter.getData().get(position).storeId);
            intent.putExtra("storeNo", adapter.getData().get(position).storeNo);

            startActivity(intent);
        });
    }

    /**
     * Picks the presenter call by mode and uses the paging fields kept by the base class.
     */
    private void loadData() {
        if (type == 0) {
            //我浏览的场所-列表
            ((CollectPresenter) presenter).loadStoreBrowseList(context, pageIndex, pageSize);
        } else if (type == 1) {
            //我关注的场所-列表
            ((CollectPresenter) presenter).loadPlaces(context, pageIndex, pageSize);
        }
    }

    @Override
    protected void lazyLoad() {
        // Unlike onRetry, this does not show the loading view first.
        pageIndex = 1;
        loadData();
    }

    @Override
    protected void onRetry() {
        showLoading();
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes while visible, the list reloads from page 1. Returning
        // from the detail screen therefore shows current data.
        if (isVisible()) {
            onRetry();
        }
    }

    @Override
    protected void loadData(boolean isReset) {
        loadData();
    }

    @Override
    public <T> void onSuccess(T data, int type) {

        // The type parameter hides the mode field of the same name. A reply tagged 3 triggers a
        // full reload with the loading view; any other tag is cast to a PlaceBeans page.
        if (type == 3) {

            onRetry();

        } else {
            PlaceBeans placeBeans = (PlaceBeans) data;

            items = placeBeans.records;
            handleData(items);
            showEmptyView();
        }

        // This runs on both branches, so the pull-to-refresh indicator is reset after every
        // successful reply.
        AppHelper.resetRefresh(refreshLayout);

    }

    @Override
    public void onError(ThdException e, int type) {
        // The view shown after an error depends on what the adapter already holds: rows loaded
        // earlier stay visible.
        handleData(true);

        showListOrError(adapter.getData());
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    public void onError2(ThdException e) {

    }

    /**
     * The event carries a row position as a String. A position that does not parse or is out of
     * range throws, and the catch only prints the stack trace. In browse mode the event is
     * ignored.
     */
    @Subscribe(tags = {@Tag("10")}, thread = EventThread.MAIN_THREAD)
    public void refresh(String position) {
        try {

            if (type == 1) {

                adapter.remove(Integer.parseInt(position));

                showEmptyView();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showEmptyView() {

        // The mode decides which empty view appears when the adapter has no data.
        if (type == 0) {
            //我浏览的场所-列表
            showListOrCallback(adapter.getData(), EmptySeeCallback.class);
        } else if (type == 1) {
            //我关注的场所-列表
            showListOrCallback(adapter.getData(), EmptyCollectCallback.class);
        }
    }
}
