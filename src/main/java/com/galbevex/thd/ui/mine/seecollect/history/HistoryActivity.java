/*
 * Browsing-history screen: a paged list of viewed goods grouped by date, with an edit mode to
 * select and delete rows, plus a two-column grid of recommended goods shown when the history is
 * empty. onResume and loadData ask the CollectPresenter for a page. onSuccess receives every
 * answer and tells them apart by flag: 2 is a history page, 3 a delete result and 0
 * recommendations. History pages are grouped by date into sectionList, which backs historyAdapter,
 * and updateEmptyState then switches between the list and the recommendation grid. Edit mode,
 * selection and delete or clear confirmation run through onViewClicked and the dialog callbacks.
 */
package com.galbevex.thd.ui.mine.seecollect.history;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.HistorySectionBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.ui.mine.seecollect.CollectContract;
import com.galbevex.thd.ui.mine.seecollect.CollectPresenter;
import com.galbevex.thd.ui.shop.BigGiftDetailActivity;
import com.galbevex.thd.ui.shop.IntegralDetailActivity;
import com.galbevex.thd.ui.shop.ServiceShopDetailActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.NumberUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HistoryActivity extends BaseActivity implements CollectContract.View2 {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.shopcar_allbox)
    CheckBox shopcar_allbox;
    @BindView(R.id.title_edit)
    TextView titleEdit;
    @BindView(R.id.shopcar_delete)
    TextView shopcarDelete;
    @BindView(R.id.title_clear)
    TextView titleClear;
    @BindView(R.id.shopcar_relative_bottom)
    RelativeLayout shopcarRelativeBottom;
    @BindView(R.id.customheadlayout_left_img)
    ImageButton customheadlayout_left_img;
    @BindView(R.id.customheadlayout_space)
    View customheadlayout_space;
    @BindView(R.id.customheadlayout_relative)
    LinearLayout customheadlayout_relative;
    @BindView(R.id.rec_recyclerview)
    RecyclerView rec_recyclerview;
    /**
     * Adapter rows in display order: one header row for each date, followed by the goods viewed
     * that day. It is cleared on each refresh and extended in place as later pages arrive.
     */
    private List<HistorySectionBean> sectionList = new ArrayList<>();
    private HistoryAdapter historyAdapter;

    private BaseQuickAdapter<HomeBean.ShopInfoBean,BaseViewHolder> recomAdapter;  //商品
    /**
     * Recommended goods for the empty-state grid; the whole list is replaced when the presenter
     * answers with flag 0.
     */
    private List<HomeBean.ShopInfoBean> shopList = new ArrayList<>();  //商品

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected IPresenter createPresenter() {

        return newPresenter();
    }

    @Override
    protected void initLoadParams(Object... loadingParams) {
        // Ignores the given arguments and always passes true and the refresh layout's id to the
        // base class.
        super.initLoadParams(true, R.id.refreshlayout);
    }

    /**
     * Presenter factory used by createPresenter. Whatever it returns is later cast to
     * CollectPresenter when loading or deleting.
     */
    protected CollectPresenter newPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.setStatusBarSpace(this, customheadlayout_space);

        customheadlayout_left_img.setOnClickListener(v -> onBackClick(v));

        setupRefresh(refreshLayout, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // History list adapter built from two row layouts over sectionList, so header rows and
        // goods rows share one data list.
        historyAdapter = new HistoryAdapter(R.layout.item_shop_collectsee, R.layout.history_date_list_item, sectionList);
        recyclerView.setAdapter(historyAdapter);

        //商品
        rec_recyclerview.setLayoutManager(new GridLayoutManager(context, 2));
        // Recommendation grid: two columns of goods cards, where tapping a card opens its goods
        // detail by spuId.
        recomAdapter = new BaseQuickAdapter<HomeBean.ShopInfoBean,BaseViewHolder>(R.layout.home_recom, shopList) {
            @Override
            protected void convert(BaseViewHolder helper, final HomeBean.ShopInfoBean item) {
                // Position within the data list, not counting the header view. The grid fills left
                // to right, so even positions are the left column.
                int position = recomAdapter.getData().indexOf(item);
                LinearLayout home_recom_linear=helper.getView(R.id.home_recom_linear);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) home_recom_linear.getLayoutParams();
                // The left column gets 10dp outside and 5dp inside, and the right column 5dp
                // inside and 10dp outside. For example, items 0 and 1 leave a 10dp gap between
                // them and 10dp at each screen edge.
                if (position%2==0){
                    params.setMargins(DensityUtils.dp2px(context,10),DensityUtils.dp2px(context,0),DensityUtils.dp2px(context,5),0);
                }else {
                    params.setMargins(DensityUtils.dp2px(context,5),DensityUtils.dp2px(context,0),DensityUtils.dp2px(context,10),0);
                }
                home_recom_linear.setLayoutParams(params);

                helper.setText(R.id.home_recom_money, AppHelper.shrinkFirstChar("¥" + NumberUtils.trimZeros(item.price)));
                helper.setText(R.id.home_recom_name, item.spuName + "\n");
                GlideUtils.loadDefault((ImageView) helper.getView(R.id.home_recom_img),item.cover);
                helper.setOnClickListener(R.id.home_recom_linear, v -> onItemContentClick(item, v));
            }
            private void onItemContentClick(HomeBean.ShopInfoBean bean,View v) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                intent.putExtra("spuId", bean.spuId+"");
                context.startActivity(intent);
            }
        };
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_empty_see_header, null, false);
        recomAdapter.addHeaderView(inflate);
        rec_recyclerview.setAdapter(recomAdapter);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the activity resumes, the list is rebuilt from page 1 with load-more enabled,
        // including after returning from a detail screen.
        refreshLayout.setEnableLoadMore(true);
        page = 1;
        loadData(true);
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // Shows the loading state and re-requests the current page without clearing sectionList.
        showLoading();
        onDelayedSuccess();
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // Only a refresh clears the rows. A load-more keeps them so onSuccess can append the next
        // page after them.
        if (isRefresh) {
            sectionList.clear();
        }
        onDelayedSuccess();
    }

    /**
     * Issues the history request for the current page. The answer is handled in onSuccess or
     * onError, where flag 2 carries a history page.
     */
    private void onDelayedSuccess() {
        ((CollectPresenter) presenter).loadGoodsBrowseList(context, page);
    }

    @Override
    protected void initListeners() {
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter positions index the same header and goods rows, so taps on date headers
                // are ignored.
                HistorySectionBean listlist = (HistorySectionBean) historyAdapter.getData().get(position);
                if (!listlist.isHeader) {
                    HomeBean.ShopInfoBean listBean = listlist.t;
                    Intent intent = new Intent();
                    // goodsType picks the detail screen and the extra it needs. Type 1 passes
                    // goodsId as a string; types 2, 3 and 5 pass goodsNo under different keys. Any
                    // other type leaves the intent without a target.
                    if(listBean.goodsType==1){
                        intent.setClass(context, ShopDetailActivity.class);
                        intent.putExtra("position",position);
                        intent.putExtra("spuId", listBean.goodsId+"");
                    }else if(listBean.goodsType==2){
                        intent.setClass(context, BigGiftDetailActivity.class);
                        intent.putExtra("comboGoodsNo", listBean.goodsNo);
                    }else if(listBean.goodsType==3){
                        intent.setClass(context, IntegralDetailActivity.class);
                        intent.putExtra("integralGoodsNo", listBean.goodsNo);
                    }else if(listBean.goodsType==5){
                        intent.setClass(context, ServiceShopDetailActivity.class);
                        intent.putExtra("goodsNo", listBean.goodsNo);
                    }
                    // An unknown goodsType leaves no component set, so nothing is started.
                    if (intent.getComponent() != null) {
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public <T> void onSuccess(T data, int flag) {
        showContent();
        if (flag == 2) {
            ShopListBean shopListBean = (ShopListBean) data;
            if (!ValidationUtils.isEmpty(shopListBean.records)){
                // Groups keep the order of the records. The first group may continue the date
                // already shown last. For example, if page 1 ends with two rows dated D and page 2
                // brings [D, D, E], two more D rows are added with no new header, then an E header
                // and its row.
                Map<String, List<HomeBean.ShopInfoBean>> timeMap = groupByDate(shopListBean.records);
                if (!ValidationUtils.isEmpty(timeMap)) {
                    for (Map.Entry<String, List<HomeBean.ShopInfoBean>> entry : timeMap.entrySet()) {
                        // The last row here is always a goods row, because every header is added
                        // together with its non-empty group, so .t is set.
                        if (sectionList.size() > 0 && TextUtils.equals(sectionList.get(sectionList.size() - 1).t.uptTimeStr, entry.getKey())) {
                            if (entry.getValue() != null) {
                                for (HomeBean.ShopInfoBean infoBean : entry.getValue()) {
                                    sectionList.add(new HistorySectionBean(infoBean));
                                }
                            }
                            continue;
                        }
                        // A null date becomes an empty header title.
                        sectionList.add(new HistorySectionBean(true, entry.getKey() == null ? "" : entry.getKey()));
                        if (entry.getValue() != null) {
                            for (HomeBean.ShopInfoBean infoBean : entry.getValue()) {
                                sectionList.add(new HistorySectionBean(infoBean));
                            }
                        }
                    }
                }
            }

            // An empty page after the first means the end was reached. The counter steps back to
            // the last page that had data, and load-more is switched off.
            if (ValidationUtils.isEmpty(shopListBean.records) && page>1){
                page--;
                refreshLayout.setEnableLoadMore(false);
            }
            // Page 1 hands the rows to the base class's setData. Later pages only notify the
            // adapter, because the new rows were appended to sectionList.
            if (page == 1) {
                setData(sectionList);
            }else {
                historyAdapter.notifyDataSetChanged();
            }
            // Runs after every history page, so it also hides edit mode's bottom bar and may
            // request recommendations.
            updateEmptyState();
        } else if (flag == 3) {
            // Flag 3 is the result of a delete or clear. On success the list reloads from page 1
            // and edit mode is left: the title text is restored and refresh and load-more are
            // re-enabled.
            boolean result = (boolean) data;
            if (result) {
                page = 1;
                loadData(true);
                ToastUtils.showShortSafe("删除浏览记录成功");
                shopcarRelativeBottom.setVisibility(View.GONE);
                titleClear.setVisibility(View.GONE);
                titleEdit.setText("编辑");
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
        }else if (flag == 0) {
            // Flag 0 carries recommended goods for the empty state, which replace the grid's data.
            shopList = (List<HomeBean.ShopInfoBean>) data;
            recomAdapter.setNewData(shopList);
        }
        // Called for every flag, including flags this method does not otherwise handle.
        AppHelper.resetRefresh(refreshLayout);
    }

    @Override
    public void onError2(ThdException e) {

    }

    @Override
    public void onError(ThdException e, int flag) {
        // Only a failed history load changes the list state; every error shows its message as a
        // toast.
        if (flag == 2) {
            setData(true);
            showListOrError(historyAdapter.getData());
        }
        ToastUtils.showShortSafe(e.message);
    }

    private Map<String, List<HomeBean.ShopInfoBean>> groupByDate(List<HomeBean.ShopInfoBean> dataList) {
        // LinkedHashMap keeps dates in the order they first appear, which is the order of the
        // sections. Records with the same date are pulled together under the first occurrence: [D,
        // E, D] becomes {D: first and third, E: second}.
        Map<String, List<HomeBean.ShopInfoBean>> map = new LinkedHashMap<>();
        // Any exception inside the loop is swallowed, and the groups built up to that record are
        // returned.
        try {
            for (HomeBean.ShopInfoBean item : dataList) {
                String key = item.uptTimeStr;
                if (map.containsKey(key)) {
                    map.get(key).add(item);
                } else {
                    List<HomeBean.ShopInfoBean> itemList = new ArrayList<>();
                    itemList.add(item);
                    map.put(key, itemList);
                }
            }
        } catch (Exception ignored) {

        }
        return map;
    }

    private void updateEmptyState() {
        // With no rows, the history header bar, list and edit controls are hidden. The
        // recommendation grid is shown and a recommendation request is sent.
        if (historyAdapter.getData().size() == 0) {

            customheadlayout_relative.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            titleEdit.setVisibility(View.GONE);
            titleClear.setVisibility(View.GONE);
            rec_recyclerview.setVisibility(View.VISIBLE);

            //加载推荐商品
            ((CollectPresenter) presenter).loadShopInfo(context);
        }else {

            customheadlayout_relative.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            // Resetting the title to 编辑 here, together with hiding the bottom bar below, leaves
            // edit mode whenever a history page arrives.
            titleEdit.setText("编辑");
            titleEdit.setVisibility(View.VISIBLE);
            titleClear.setVisibility(View.VISIBLE);
            rec_recyclerview.setVisibility(View.GONE);

        }
        shopcarRelativeBottom.setVisibility(View.GONE);
    }

    @Subscribe(tags = {@Tag("51")}, thread = EventThread.MAIN_THREAD)
    public void checkChanged(String flag) {
        // Handles events tagged "51" on the main thread. "1" ticks the select-all box and any
        // other value clears it; the list is redrawn either way.
        shopcar_allbox.setChecked("1".equals(flag));
        historyAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_edit, R.id.shopcar_allbox, R.id.shopcar_delete, R.id.title_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_edit:
                // The button text holds the edit-mode state. "完成" means edit mode is on, so this
                // branch leaves it by hiding every row's selection control.
                if ("完成".equals(titleEdit.getText().toString())) {
                    for (HistorySectionBean listBean : historyAdapter.getData()) {
                        if (!listBean.isHeader) {
                            listBean.t.isShow = false;
                        }
                    }
                    historyAdapter.notifyDataSetChanged();
                    shopcarRelativeBottom.setVisibility(View.GONE);
                    titleClear.setVisibility(View.GONE);
                    titleEdit.setText("编辑");
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.setEnableLoadMore(true);
                } else{
                    // Entering edit mode shows the selection control on each goods row. Select-all
                    // is ticked only if every row is already selected, and it stays true when
                    // there are no goods rows. Refresh and load-more are disabled so rows cannot
                    // change while selecting.
                    boolean isAllSelected = true;
                    for (HistorySectionBean listBean : historyAdapter.getData()) {
                        if (!listBean.isHeader) {
                            listBean.t.isShow = true;

                            if (!listBean.t.isSelected) {
                                isAllSelected = false;
                            }
                        }
                    }
                    historyAdapter.notifyDataSetChanged();
                    shopcar_allbox.setChecked(isAllSelected);
                    shopcarRelativeBottom.setVisibility(View.VISIBLE);
                    titleClear.setVisibility(View.VISIBLE);
                    titleEdit.setText("完成");
                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadMore(false);
                }
                break;
            case R.id.shopcar_allbox:
                // Copies the box's new state to every goods row; header rows have no selection.
                for (HistorySectionBean listBean : historyAdapter.getData()) {
                    if (!listBean.isHeader) {
                        listBean.t.isSelected = shopcar_allbox.isChecked();
                    }
                }
                historyAdapter.notifyDataSetChanged();
                break;
            case R.id.shopcar_delete:
                new HintDialog(context, "确认要删除选中的浏览记录?", this::onDeleteConfirmed).setCancelText("我再想想").show();
                break;
            case R.id.title_clear:
                new HintDialog(context, "确认要清空全部浏览记录?", this::onClearConfirmed).setCancelText("我再想想").show();
                break;
        }
    }

    private void onClearConfirmed(Dialog dialog, boolean result) {
        // Only a confirmed dialog is acted on and dismissed. Clear-all sends no ids and mode 2.
        if (result) {
            ((CollectPresenter) presenter).cleanBrowseRecords(context, null, 2);
            dialog.dismiss();
        }
    }


    private void onDeleteConfirmed(Dialog dialog, boolean result) {
        if (result) {
            // Collects the favorite ids of the selected goods rows and sends them with mode 1. If
            // nothing is selected, an empty list is still sent.
            List<Integer> ids = new ArrayList<>();
            for (HistorySectionBean listBean : historyAdapter.getData()) {
                if (!listBean.isHeader && listBean.t.isSelected) {
                    ids.add(listBean.t.goodsSpuFavoriteId);
                }
            }
            ((CollectPresenter) presenter).cleanBrowseRecords(context, ids, 1);
            dialog.dismiss();
        }
    }
}
