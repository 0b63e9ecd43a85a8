/*
 * Shows one paged list of articles and videos: the ones the user browsed (type 0) or the ones the
 * user collected (type 1). Pages are requested through CollectPresenter and arrive in onSuccess,
 * which accepts either a plain list or an ArticleCollectListBean. A tap opens the image-text or
 * video detail screen according to the article's type fields. A long press asks whether to cancel
 * the follow, remembers the row and calls the presenter; the row is removed only when the reply
 * tagged 3 arrives. An RxBus event tagged "9" removes a row in collected mode.
 */
package com.galbevex.thd.ui.mine.seecollect.child;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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
import com.galbevex.thd.mvp.bean.ArticleCollectListBean;
import com.galbevex.thd.mvp.bean.FindBean;
import com.galbevex.thd.ui.find.detail.ImgTextDetailActivity;
import com.galbevex.thd.ui.find.detail.VideoDetailActivity;
import com.galbevex.thd.ui.mine.seecollect.CollectContract;
import com.galbevex.thd.ui.mine.seecollect.CollectPresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.loadsir.EmptyCollectCallback;
import com.galbevex.thd.wheel.loadsir.EmptySeeCallback;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 浏览-收藏-图文
 */
public class CollectChildTextFragment extends BaseFragment implements CollectContract.View2 {

    //0：浏览 1：收藏
    public int type;

    /**
     * The type goes both on the field and in the arguments, and initData restores it from the
     * arguments. A recreated fragment therefore keeps its mode.
     */
    public static CollectChildTextFragment newInstance(int type) {
        CollectChildTextFragment fragment = new CollectChildTextFragment();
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

    private BaseQuickAdapter<FindBean, BaseViewHolder> adapter;

    /**
     * The adapter keeps this first list. Later pages reach the adapter through handleData, not
     * through reassigning this field.
     */
    private List<FindBean> items = new ArrayList<>();

    /** 取消关注的位置 */
    private int pendingRemovePosition;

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
            type = (int) getArguments().getSerializable("type");
        }

        setupRefresh(refreshLayout, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<FindBean, BaseViewHolder>(R.layout.item_shop_collectarticle, items) {

            @Override
            protected void convert(BaseViewHolder helper, FindBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, FindBean bean) {

                // Only the bean at data index 0, as found by equals, gets the rounded-top
                // background; every other row gets plain white.
                if (adapter.getData().indexOf(bean) == 0) {
                    helper.setBackgroundRes(R.id.root_layout, R.drawable.rounded_10_top_white_bg);
                } else {
                    helper.setBackgroundColor(R.id.root_layout, mContext.getResources().getColor(R.color.white));
                }

                // When the image URL is missing or fails to load, the login logo is shown as the
                // placeholder.
                GlideUtils.loadWithPlaceholder(helper.getView(R.id.shop_collectsee_img), bean.imgsUrl, R.drawable.login_logo);
                helper.setText(R.id.shop_collectsee_title, bean.title);
                // The nickname is shown unless isEmpty treats it as empty, in which case userName
                // is used. The (Object) cast selects that overload.
                helper.setText(R.id.shop_collectsee_user, ValidationUtils.isEmpty((Object) bean.nickname) ? bean.userName : bean.nickname);
            }
        };

        // The header is a plain colored row above the data rows.
        adapter.addHeaderView(inflateView(R.layout.layout_base_color, recyclerView));

        recyclerView.setAdapter(adapter);

        showLoading();
    }

    /**
     * A type other than 0 or 1 requests nothing.
     */
    private void loadData() {
        if (type == 0) {
            //我浏览的图文视频-列表
            ((CollectPresenter) presenter).loadArticleBrowseList(context, pageIndex, pageSize);
        } else if (type == 1) {
            //我收藏的图文视频-列表
            ((CollectPresenter) presenter).loadArticles(context, pageIndex, pageSize);
        }
    }

    @Override
    protected void lazyLoad() {
        pageIndex = 1;
        loadData();
    }

    @Override
    protected void onRetry() {
        // Shows the loading view and then reloads from page 1, while lazyLoad reloads without the
        // loading view.
        showLoading();
        pageIndex = 1;
        loadData();
    }

    @Override
    protected void loadData(boolean isReset) {
        loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();

        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {

            // The position is used directly as an index into the adapter's data.
            FindBean findBean = adapter.getData().get(position);

            // Only beans with ptype 3 are routed by articleType. Every other ptype opens the
            // image-text screen regardless of articleType.
            if (findBean.ptype == 3) {
                if (findBean.articleType == 1 || findBean.articleType == 2) {
                    //文章类型 1、2：图文
                    Intent intent = new Intent(context, ImgTextDetailActivity.class);
                    intent.putExtra("articleId", findBean.articleId);
                    context.startActivity(intent);
                } else if (findBean.articleType == 3) {
                    //文章类型 3：视频
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("articleId", findBean.articleId);
                    context.startActivity(intent);
                } else {
                    // For example, an articleType of 0 under ptype 3 shows this toast and opens
                    // nothing.
                    ToastUtils.showShortSafe("无效文章:articleType为null");
                }
            } else {
                Intent intent = new Intent(context, ImgTextDetailActivity.class);
                intent.putExtra("articleId", findBean.articleId);
                context.startActivity(intent);
            }

        });

        adapter.setOnItemLongClickListener((baseQuickAdapter, view, position) -> {
            new HintDialog(context, "确定要取消关注?", (dialog, isConFirm) -> onCancelFollowConfirmed(position, dialog, isConFirm))
                    .setCancelText("取消")
                    .useThemeColorsFlag()
                    .show();
            // Returning true consumes the long press so the click does not also fire.
            return true;
        });
    }

    /**
     * The cancel request is sent before the position is stored. The position is then read when the
     * reply tagged 3 reaches onSuccess.
     */
    private void onCancelFollowConfirmed(int position, Dialog dialog, boolean isConFirm) {
        if (isConFirm) {
            //取消关注
            FindBean findBean = adapter.getData().get(position);
            ((CollectPresenter) presenter).collectArticle(context, findBean.articleId);
            pendingRemovePosition = position;
            dialog.dismiss();
        }
    }

    @Override
    public <T> void onSuccess(T data, int type) {

        // The type parameter hides the mode field. For a reply tagged 0, a plain List is wrapped
        // in a new ArticleCollectListBean: a list of 5 FindBeans becomes its records. Any other
        // object is cast directly.
        if (type == 0) {

            // the browsed list (type 0) comes as a plain list of articles
            ArticleCollectListBean articleCollectListBean = data instanceof List ? new ArticleCollectListBean() : (ArticleCollectListBean) data;
            if (data instanceof List) articleCollectListBean.records = (List<FindBean>) data;

            if (!ValidationUtils.isEmpty(articleCollectListBean)) {
                items = articleCollectListBean.records;
                handleData(items);
                showEmptyView();
            }

        } else if (type == 3) {

            // The index is the one saved at confirmation time. Rows are removed from the data list
            // and the whole adapter is redrawn.
            adapter.getData().remove(pendingRemovePosition);
            adapter.notifyDataSetChanged();

        }

        // The refresh indicator is reset for every reply tag.
        AppHelper.resetRefresh(refreshLayout);
    }

    @Override
    public void onError(ThdException e, int type) {
        // Rows loaded earlier stay visible; showListOrError decides from the adapter's current
        // data.
        handleData(true);
        showListOrError(adapter.getData());
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    public void onError2(ThdException e) {

    }

    /**
     * Tag "9" carries a row position as a String. A parse failure or a bad index is caught and
     * only printed. The event has an effect only in collected mode.
     */
    @Subscribe(tags = {@Tag("9")}, thread = EventThread.MAIN_THREAD)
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

    /**
     * The mode decides which empty view appears when no rows remain.
     */
    private void showEmptyView() {

        if (type == 0) {
            showListOrCallback(adapter.getData(), EmptySeeCallback.class);
        } else if (type == 1) {
            showListOrCallback(adapter.getData(), EmptyCollectCallback.class);
        }
    }
}
