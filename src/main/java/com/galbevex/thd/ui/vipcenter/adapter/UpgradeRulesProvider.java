/*
 * Renders the upgrade-rules section of the club home list, chosen by the UpgradeRules view type.
 * It shows a heading that names the next level and a vertical list of rule images, built fresh on
 * each bind from upgradeRulesBeanList. Taps go one of two ways: rule types 1 and 3 open the shop
 * list through AppHelper.startActivityIfLogin, while the more link and rule type 2 post RxBus
 * events under the tag "47" with payloads "1" and "2".
 */
package com.galbevex.thd.ui.vipcenter.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.hwangjr.rxbus.RxBus;
import com.lzy.imagepicker.util.Utils;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.VipClubBean;
import com.galbevex.thd.ui.shop.ShopListActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;

/**
 * desc   : 会员俱乐部首页 -- 升级规则
 */
public class UpgradeRulesProvider extends BaseItemProvider<VipClubBean, BaseViewHolder> {

    /**
     * context
     */
    private Context context;

    public UpgradeRulesProvider(Context context) {
        this.context = context;
    }

    @Override
    public int viewType() {
        return VipClubBean.UpgradeRules;
    }

    @Override
    public int layout() {
        return R.layout.vip_club_upgrade_rules;
    }

    @Override
    public void convert(BaseViewHolder helper, VipClubBean data, int position) {
        bindUpgradeRules(helper, data, position);
    }

    /**
     * 升级规则显示
     *
     * @param viewHolder
     * @param data
     * @param pos
     */
    public void bindUpgradeRules(BaseViewHolder viewHolder, VipClubBean data, int pos) {
        //升级文案
        String upgradeText = "完成以下任意一个任务即可成功升级至" + data.nextLevelName;
        //赋值
        viewHolder.setText(R.id.tv_upgrade_text, upgradeText);
        // postUpgradeEvent can be static because it uses no provider state; it only posts the "1"
        // payload.
        viewHolder.setOnClickListener(R.id.tv_more, v -> postUpgradeEvent(v));

        //规则列表
        RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.recyclerview);
        // A fresh vertical manager is set on each bind. setInitialPrefetchItemCount only affects
        // prefetching when this list sits inside another scrolling list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(layoutManager);

        // This check keeps rebinds of a recycled row from stacking another 10dp divider on the
        // same RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDivider(context.getResources().getColor(R.color.transparent),
                    Utils.dp2px(context, 10.0F)));
        }
        // Unlike the divider, these flags are reapplied on every bind. Setting them again leaves
        // the same state.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        // Each rule row shows only its image, with no text bound.
        BaseQuickAdapter adapter = new BaseQuickAdapter<VipClubBean.UpgradeRulesBean, BaseViewHolder>(R.layout.vip_club_upgrade_rules_item, data.upgradeRulesBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, VipClubBean.UpgradeRulesBean item) {
                bindRule(helper, item);
            }

            /**
             * 子项数据绑定
             * @param baseViewHolder
             * @param upgradeRulesBean
             */
            protected void bindRule(BaseViewHolder baseViewHolder, VipClubBean.UpgradeRulesBean upgradeRulesBean) {
                GlideUtils.loadDefault((ImageView) baseViewHolder.getView(R.id.img), upgradeRulesBean.gackgroundImg);
                // The click is set on the image view, so only taps on the image react. The lambda
                // captures the bean bound to that row.
                baseViewHolder.setOnClickListener(R.id.img, v -> onRuleClick(upgradeRulesBean, v));
            }

            /**
             * item 点击
             * @param upgradeRulesBean
             * @param view
             */
            private void onRuleClick(VipClubBean.UpgradeRulesBean upgradeRulesBean, View view) {
                // Types 1 and 3 share the shop-list action and type 2 posts an event. Any other
                // type does nothing on tap.
                if (upgradeRulesBean.type == 1
                        || upgradeRulesBean.type == 3) {
                    //跳转商品列表
                    AppHelper.startActivityIfLogin(mContext, ShopListActivity.class);
                } else if (upgradeRulesBean.type == 2) {
                    // The payload "2" separates this event from the "1" that the more link posts
                    // under the same tag.
                    RxBus.get().post("47", "2");
                }
            }
        };

        recyclerView.setAdapter(adapter);
    }

    /**
     * 查看更多：发送 RxBus 事件
     *
     * @param view
     */
    private static void postUpgradeEvent(View view) {
        RxBus.get().post("47", "1");
    }
}
