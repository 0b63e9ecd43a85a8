/*
 * Shows a paged, two-column staggered grid of goods on the home screen. The arguments set when the
 * fragment is built decide which presenter call loads page 1 in lazyLoad: a filtered shop list
 * when type is 1, otherwise the shop list for the numeric value. Load-more steps pageIndex up and
 * asks for the next page. onSuccess and onError, called back through HomeView, replace or append
 * the rows and step pageIndex back when a page comes back empty or fails. Each row's click opens a
 * detail page chosen by goodsType. An RxBus event tagged "46" scrolls the grid back to the top.
 */
package com.galbevex.thd.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.MsgTypeBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.ui.shop.BigGiftDetailActivity;
import com.galbevex.thd.ui.shop.IntegralDetailActivity;
import com.galbevex.thd.ui.shop.ServiceShopDetailActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.NumberUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.recyclerview.divider.StaggeredItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

public class HomeRecomListFragment extends BaseFragment implements HomeContract.HomeView{

    /**
     * value and level come from the arguments; when type is not 1, value is parsed with
     * Integer.valueOf, so it must then be a numeric string.
     */
    private String value,level;
    private BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder> adapter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * index only sets the first boolean passed to the load calls: false for 0, true for any other
     * value.
     */
    private int index;

    /**
     * 1 selects loadFilteredShopList; any other value selects loadShopList.
     */
    private int type;

    @Override
    protected IPresenter createPresenter() {
        // The presenter comes from newPresenter so a subclass can supply its own. The load calls
        // cast presenter to HomePresenter, so any override must still return one.
        return newPresenter();
    }

    /**
     * Values travel in the arguments Bundle so that initData can read them back after the fragment
     * is recreated.
     */
    public static HomeRecomListFragment newInstance(int index,String value,String level,int type) {

        Bundle args = new Bundle();
        HomeRecomListFragment fragment = new HomeRecomListFragment();
        args.putString("value",value);
        args.putString("level",level);
        args.putInt("index",index);
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    protected HomePresenter newPresenter(){
        return new HomePresenter();
    }

    @Override
    protected boolean isRxBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_recom_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        if (getArguments() != null){
            value = getArguments().getString("value");
            level = getArguments().getString("level");
            index = getArguments().getInt("index");
            type = getArguments().getInt("type");
        }

        // The divider and layout manager are added only when the grid has no decoration yet, so
        // running initData again on the same view does not stack dividers.
        if(recyclerView.getItemDecorationCount() == 0){
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.addItemDecoration(new StaggeredItemDivider(getContext()));
            recyclerView.setLayoutManager(layoutManager);
        }

        recyclerView.setNestedScrollingEnabled(true);

        // The adapter starts with null data; rows arrive later through setShopData or
        // appendShopData.
        adapter = new BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder>(R.layout.home_recom,null) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBean.ShopInfoBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, HomeBean.ShopInfoBean item) {
                TextView tv_goods_money = helper.getView(R.id.home_recom_money);
                //判断当前是否是积分兑换
                // 1代表是积分兑换
                try {
                    setPriceText(tv_goods_money, item.isExchange, item.price, item.exchangeInfo);
                    GlideUtils.loadWithPlaceholder(((ImageView) helper.getView(R.id.home_recom_img)), item.cover,0);
                    //是否是自销商品（1：是）
                    if("1".equals(item.flagOwnShop)){
                        helper.setGone(R.id.ownShop,true );
                        helper.setText(R.id.home_recom_name, AppHelper.leadingMarginText((Context) context, item.spuName));
                    }else {
                        helper.setGone(R.id.ownShop,false );
                        helper.setText(R.id.home_recom_name, item.spuName);
                    }
                    if(item.isUseUserDiscount == 1){
                        // discountComputeType 2 labels the price "指导价"; any other value labels it
                        // "折扣价".
                        helper.setText(R.id.discountComputeType, item.discountComputeType == 2 ? "指导价":"折扣价");
                        helper.setGone(R.id.userDiscount,true );
                        helper.setText(R.id.userDiscountStr, item.userDiscountStr);
                    }else {
                        helper.setGone(R.id.userDiscount,false );

                    }
                    // discountType "2", "1" and "0" each show exactly one of gift, dis and sub;
                    // any other string, or no discount info, hides all three.
                    if(!ValidationUtils.isEmpty(item.discountDetailInfoVO)){
                        //优惠类型(0:减价,1:折扣价,2:赠)
                        helper.setGone(R.id.gift,"2".equals(item.discountDetailInfoVO.discountType));
                        helper.setGone(R.id.dis,"1".equals(item.discountDetailInfoVO.discountType));
                        helper.setGone(R.id.sub,"0".equals(item.discountDetailInfoVO.discountType));
                    }else {
                        helper.setGone(R.id.gift, false);
                        helper.setGone(R.id.dis, false);
                        helper.setGone(R.id.sub, false);
                    }

                    helper.setOnClickListener(R.id.home_recom_linear,(view1)->{
                        //动态跳转到不同的商品界面
                        jumpToGoods(item, view1);
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Uses the same goodsType-to-page mapping as area range 4 in HomeJumper; any type
            // other than 1, 2, 3 or 5 does nothing.
            private void jumpToGoods(HomeBean.ShopInfoBean item, View view1) {
                Intent intent = new Intent();
                if (item.goodsType == 1) {
                    intent.setClass(context, ShopDetailActivity.class);
                    intent.putExtra("spuId", item.spuId + "");
                    context.startActivity(intent);
                } else if (item.goodsType == 2) {
                    intent.setClass(context, BigGiftDetailActivity.class);
                    intent.putExtra("comboGoodsNo", item.spu);
                    context.startActivity(intent);
                } else if (item.goodsType == 3) {
                    intent.setClass(context, IntegralDetailActivity.class);
                    intent.putExtra("integralGoodsNo", item.spu);
                    context.startActivity(intent);
                } else if (item.goodsType == 5) {
                    intent.setClass(context, ServiceShopDetailActivity.class);
                    intent.putExtra("goodsNo", item.spu);
                    context.startActivity(intent);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so pages only grow through load-more until an empty page
        // switches it off.
        refreshlayout.setEnableRefresh(false);
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is stepped up before the request; onSuccess and onError step it back
                // if that page comes back empty or fails.
                if(type == 1){
                    ((HomePresenter) presenter).loadFilteredShopList(false,context,++pageIndex,null,value,level,"","");
                    return;
                }
                ((HomePresenter) presenter).loadShopList(false, context, ++pageIndex, Integer.valueOf(value));
            }
        });
    }

    public void appendShopData(List<HomeBean.ShopInfoBean> shopInfos){
        if (adapter != null){
            adapter.addData(shopInfos);
        }
    }

    public void setShopData(List<HomeBean.ShopInfoBean> shopInfos){
        if (adapter != null) {
            adapter.setNewData(shopInfos);
        }
    }




    @Override
    public void onHomeDataLoaded(List<HomeBean.HomeDataBean> homeDataBeans) {

    }

    /**
     * The parameter type shadows the field type. Only result type 0 is read, as a ShopListBean;
     * every result type still ends with refreshlayout.finishLoadMore().
     */
    @Override
    public <T> void onSuccess(T t, int type) {
        if (type == 0) {
            //推荐商品
            final ShopListBean mShopListBean = (ShopListBean) t;

            // Page 1 replaces all rows, or shows the empty layout when it has no records.
            if (pageIndex == 1) {
                if (ValidationUtils.isEmpty((Object) mShopListBean.records)){
                    //获取为空
                    adapter.setEmptyView(R.layout.layout_home_rec_empty,refreshlayout);
                }else {
                    setShopData(mShopListBean.records);
                }
            } else {
                appendShopData(mShopListBean.records);
            }

            // An empty page after page 1 is dropped: for example, an empty page 3 sets pageIndex
            // back to 2 and switches off load-more.
            if(ValidationUtils.isEmpty((Object) mShopListBean.records) && pageIndex>1){
                pageIndex--;
                refreshlayout.setEnableLoadMore(false);
            }
        }
        refreshlayout.finishLoadMore();
    }

    @Override
    public void onError(ThdException e, int type) {
        // Steps back the page that failed so the next load-more asks for it again; for example, a
        // failed page 4 leaves pageIndex at 3. Page 1 stays at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        refreshlayout.finishLoadMore();
        adapter.setEmptyView(R.layout.layout_home_rec_empty,refreshlayout);
    }

    @Override
    public void onMsgTypesLoaded(List<MsgTypeBean> bean) {

    }

    @Override
    public void onError2(ThdException e) {

    }

    /**
     * Runs on the main thread for RxBus events tagged "46" and jumps to the first row without
     * scrolling animation.
     */
    @Subscribe(tags = {@Tag("46")}, thread = EventThread.MAIN_THREAD)
    public void ScrollTop(String s) {
        recyclerView.scrollToPosition(0);
    }

    @Override
    protected void lazyLoad() {
        // Every lazy load starts again from page 1; appending to earlier rows happens only in the
        // load-more listener.
        pageIndex = 1;
        if(type==1){
            ((HomePresenter) presenter).loadFilteredShopList(index==0?false:true,context,pageIndex,null,value,level,"","");
            return;
        }
        //首页推荐
        ((HomePresenter) presenter).loadShopList(index==0?false:true,context,pageIndex,Integer.valueOf(value));
    }

    /**
     * 设置有些商品积分兑换
     * @param tv_goods_money
     * @param isInter
     * @param price
     * @param interPrice
     */
    public void setPriceText(TextView tv_goods_money,int isInter,Object price,String interPrice){
        // When isInter is 1, the exchange text is shown exactly as given; otherwise the price is
        // shown as "¥" plus NumberUtils.trimZeros(price), with its first character shrunk.
        if(isInter== 1){
            tv_goods_money.setText(interPrice);
            return;
        }
        tv_goods_money.setText(AppHelper.shrinkFirstChar("¥" + NumberUtils.trimZeros(price)));
    }
}
