/*
 * Renders the add-more-package row of the gift-equity list as a nested two-column staggered grid,
 * with one increment coupon package in each cell. The outer adapter routes a row here by its
 * viewType. convert hands off to bindAddMorePackages, which builds a new inner adapter over
 * data.addMorePackageBeanList on every bind. Tapping a cell, when the click throttle allows it,
 * turns that package into JSON and opens BuyAddMorePackageDialog on the host's support fragment
 * manager. For that reason the context given here has to be an AppCompatActivity.
 */
package com.galbevex.thd.ui.vipcenter.giftequitycoupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.GiftEquityCouponBean;
import com.galbevex.thd.mvp.bean.RightCouponListBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.recyclerview.divider.StaggeredItemDivider;

public class AddMorePackageProvider extends BaseItemProvider<GiftEquityCouponBean, BaseViewHolder> {

    /**
     * Used for the sp-to-px conversion and for the grid divider, and cast to AppCompatActivity
     * when a cell is clicked.
     */
    private Context context;

    public AddMorePackageProvider(Context context) {
        this.context = context;
    }

    @Override
    public int viewType() {
        // Must equal the itemType stored on add-more GiftEquityCouponBean rows so that
        // GiftEquityCouponAdapter sends those rows to this provider.
        return GiftEquityCouponAdapter.TYPE_ADD_MORE_PACKAGE;
    }

    @Override
    public int layout() {
        return R.layout.all_more_package;
    }

    @Override
    public void convert(BaseViewHolder helper, GiftEquityCouponBean data, int position) {
        bindAddMorePackages(helper, data, position);
    }

    public void bindAddMorePackages(BaseViewHolder helper, GiftEquityCouponBean data, int position) {
        RecyclerView recyclerview = helper.getView(R.id.recyclerview);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager
                .VERTICAL);
        // A recycled holder already has its divider and layout manager, so a second
        // addItemDecoration would stack dividers; the manager created above is attached only on
        // the first bind.
        if (recyclerview.getItemDecorationCount() == 0) {
            recyclerview.addItemDecoration(new StaggeredItemDivider(context));
            recyclerview.setLayoutManager(manager);
        }
        // Keeps the inner grid from scrolling nested-style inside the outer list.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setHasFixedSize(true);
        // A new adapter is built on each bind, so the grid always shows the list held by the bean
        // currently bound, passed in as-is.
        BaseQuickAdapter<RightCouponListBean.RightsIncrementCouponBean, BaseViewHolder> adapter = new
                BaseQuickAdapter<RightCouponListBean.RightsIncrementCouponBean, BaseViewHolder>(R.layout
                .all_more_package_item, data.addMorePackageBeanList) {
            @Override
            protected void convert(BaseViewHolder holder, RightCouponListBean.RightsIncrementCouponBean item) {
                bindPackageItem(holder, item);
            }

            @SuppressLint("SetTextI18n")
            protected void bindPackageItem(BaseViewHolder holder, RightCouponListBean.RightsIncrementCouponBean
                    item) {
                Spannable content = new SpannableString("" + item.couponNum + "");
                AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(DensityUtils.sp2px(context, 20f));
                // Enlarges as many leading characters as couponNum has digits to 20sp; for
                // example, couponNum 12 gives a span over characters 0 to 2.
                content.setSpan(absoluteSizeSpan1, 0, String.valueOf(item.couponNum).length(), Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tv_num, content);
                holder.setText(R.id.title, item.packageName);
                ((MoneyTextView) holder.getView(R.id.price)).setText(AppHelper.formatMoney(item.purchasePrice));
                TextView oldPrice = holder.getView(R.id.oldPrice);
                TextPaint paint = oldPrice.getPaint();
                // setFlags replaces the paint's whole flag set with strike-through instead of
                // adding to it.
                paint.setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
                // An originPrice of 0 is treated as having no old price, so the struck-through
                // label is removed from the layout.
                if (item.originPrice == 0) {
                    oldPrice.setVisibility(View.GONE);
                } else {
                    oldPrice.setText("" + AppHelper.formatMoney(item.originPrice));
                }
                holder.setText(R.id.title, item.packageName);
                // The whole cell is the click target, and each cell captures its own item.
                holder.setOnClickListener(R.id.root_layout, view -> onPackageClick(item, view));
            }

            private void onPackageClick(RightCouponListBean.RightsIncrementCouponBean bean, View view) {
                // Throttling keeps rapid taps from opening several dialogs at once.
                if (ClickThrottleUtils.isClickAllowed()) {
                    // The package travels as a JSON string in the dialog arguments, and the dialog
                    // parses it back in its onCreate.
                    BuyAddMorePackageDialog.newInstance(GsonUtils.toJson(bean)).showDialog
                            (((AppCompatActivity) context).getSupportFragmentManager());
                }
            }
        };
        recyclerview.setAdapter(adapter);
    }
}
