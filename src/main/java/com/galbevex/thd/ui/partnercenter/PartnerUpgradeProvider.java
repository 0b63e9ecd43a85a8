/*
 * Supplies the multi-type list row, view type 4002, that lists a partner's upgrade channels.
 * bindUpgradeList shows or hides the upgrade tip, then fills a vertical nested list from
 * upgradeBeanList, with one image card per channel plus an optional title button and an optional
 * level brief. A title tap opens the invitation zone for the title 邀请团员 and the gift-bag zone for
 * any other title, through AppHelper.startActivityIfLogin. A brief tap opens a popup with the
 * channel's levelContent. The title and brief handlers act only when ClickThrottleUtils allows the
 * click.
 */
package com.galbevex.thd.ui.partnercenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.PartnerEquityBean;
import com.galbevex.thd.ui.home.giftbagzone.GiftBagZoneActivity;
import com.galbevex.thd.ui.home.invitationzone.InvitationZoneActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.wheel.popup.WheelPopupWindow;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;

public class PartnerUpgradeProvider extends BaseItemProvider {
    private Context context;

    public PartnerUpgradeProvider(Context context) {
        this.context =context;
    }

    @Override
    public int viewType() {
        return 4002;
    }

    @Override
    public int layout() {
        return R.layout.partner_equity_upgrade;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, final int position) {
        PartnerEquityBean partnerEquityBean = (PartnerEquityBean) item;
        bindUpgradeList(helper, partnerEquityBean, position);
    }

    /**
     * 升级渠道
     */
    public void bindUpgradeList(BaseViewHolder helper, PartnerEquityBean partner, int adapterPosition) {
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerview);
        TextView tvUpgradeTip = helper.getView(R.id.tv_upgrade_tip);

        // A null or empty tip hides the text view completely, so no blank gap is left.
        if (TextUtils.isEmpty(partner.upgradeTip)) {
            tvUpgradeTip.setVisibility(View.GONE);
        } else {
            tvUpgradeTip.setVisibility(View.VISIBLE);
            tvUpgradeTip.setText(partner.upgradeTip);
        }


        // The decoration count works as a first-bind check: a recycled row already has the 20dp
        // transparent divider and its layout manager, and adding them again would stack dividers.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDivider(context.getResources().getColor(R.color.transparent), DensityUtils.dp2px(context, 20.0F)));
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Unlike the divider, a new adapter is set on every bind, so the row always shows the
        // channels of the bean being bound.
        recyclerView.setAdapter(new BaseQuickAdapter<PartnerEquityBean.UpgradeBean, BaseViewHolder>(R.layout.partner_equity_upgrade_item, partner.upgradeBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, PartnerEquityBean.UpgradeBean item) {
                bindUpgradeItem(helper, item);
            }

            protected void bindUpgradeItem(BaseViewHolder helper, PartnerEquityBean.UpgradeBean bean) {
                GlideUtils.loadDefault(helper.getView(R.id.image), bean.imgUrl);
                // A channel without a title gets no visible button; the click listener below is
                // still attached, but the view stays gone.
                if (TextUtils.isEmpty(bean.title)) {
                    helper.getView(R.id.bt_text).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.bt_text).setVisibility(View.VISIBLE);
                    helper.setText(R.id.bt_text, bean.title);
                }

                helper.setOnClickListener(R.id.image, this::onImageClick);
                // The lambda captures the bean of this item, so the handler acts on the channel
                // that was bound here.
                helper.setOnClickListener(R.id.bt_text, view -> onTitleClick(bean, view));

                if (TextUtils.isEmpty(bean.levelBrief)) {
                    helper.setVisible(R.id.tv_level_brief, false);
                } else {
                    helper.setVisible(R.id.tv_level_brief, true);
                    helper.setText(R.id.tv_level_brief, bean.levelBrief);
                }

                helper.setOnClickListener(R.id.tv_level_brief, view -> onLevelBriefClick(bean, helper, view));

            }

            private void onImageClick(View view) {
                ClickThrottleUtils.isClickAllowed();
            }

            private void onTitleClick(PartnerEquityBean.UpgradeBean bean, View view) {
                if (ClickThrottleUtils.isClickAllowed()) {
                    // The title text alone picks the destination: exactly 邀请团员 opens
                    // InvitationZoneActivity, and every other title, null included, opens
                    // GiftBagZoneActivity.
                    if ("邀请团员".equals(bean.title)) {
                        AppHelper.startActivityIfLogin(mContext, InvitationZoneActivity.class);
                    } else {
                        AppHelper.startActivityIfLogin(mContext, GiftBagZoneActivity.class);
                    }
                }
            }

            private void onLevelBriefClick(PartnerEquityBean.UpgradeBean bean, BaseViewHolder helper, View view) {
                if (ClickThrottleUtils.isClickAllowed()) {
                    // When levelContent is empty, the tap does nothing, so no empty popup is
                    // shown.
                    if (!TextUtils.isEmpty(bean.levelContent)) {

                        // A new popup is built for each tap, and its cancel button dismisses that
                        // same instance through the captured reference.
                        WheelPopupWindow mPopupWindow = new WheelPopupWindow.Builder(context)
                                .layoutId(R.layout.layout_partner_equity_upgrade_content)
                                .dimBackground(true)
                                .build();

                        TextView tvContent = mPopupWindow.getContentView().findViewById(R.id.tv_content);
                        tvContent.setText(bean.levelContent);

                        mPopupWindow.getContentView().findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissPopup(mPopupWindow, v));

                        // The brief's view is passed as the parent, and the popup is placed with
                        // Gravity.CENTER and zero offsets.
                        mPopupWindow.showAtLocation((View) helper.getView(R.id.tv_level_brief), Gravity.CENTER, 0, 0);
                    }
                }
            }

            private void dismissPopup(WheelPopupWindow mPopupWindow, View v) {
                mPopupWindow.dismiss();
            }
        });
    }
}
