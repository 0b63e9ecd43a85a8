/*
 * Shows the member-benefits screen. It has a header with the current user's avatar, name and
 * identity from UserUtils, a banner that does not autoplay with one page per membership level, and
 * below it the benefits of the selected level. initData asks CkCenterPresenter for the level list,
 * which comes back through onDataLoaded with type 1. Selecting a banner page swaps the benefit
 * list and refreshes the open button, whose target product is read from that level's
 * accessThreshold JSON. Tapping a benefit opens a bottom dialog with its name and HTML content.
 */
package com.galbevex.thd.ui.ckcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.VipEquityBean;
import com.galbevex.thd.ui.ckcenter.adapter.VipEquityAdapter;
import com.galbevex.thd.ui.ckcenter.adapter.VipEquityBannerHolder;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ScrollUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.VpNestedScrollView;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.viewpager.Banner;
import com.galbevex.thd.wheel.viewpager.Transformer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class VipEquityActivity extends BaseActivity implements CkCenterContract.CkCenterView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.scrollview)
    VpNestedScrollView scrollview;
    @BindView(R.id.vipequity_userimg)
    ImageView iv_userimg;
    @BindView(R.id.vipequity_username)
    TextView tv_name;
    @BindView(R.id.vipequity_logo)
    ImageView iv_logo;
    @BindView(R.id.vipequity_usertype)
    TextView tv_type;
    @BindView(R.id.vipequity_open)
    TextView tv_open;
    /**
     * Used as the parent when inflating the benefit dialog, so the dialog layout gets its layout
     * params.
     */
    @BindView(R.id.root)
    RelativeLayout root;//根布局

    private VipEquityAdapter equityAdapter;//会员权益列表Adapter
    /**
     * Replaced by the server list in onDataLoaded; updateOpenButton indexes it by banner position.
     */
    private List<VipEquityBean> vipEquityList = new ArrayList<>();//Banner列表
    /**
     * Passed to the adapter at creation; later changes go through addData and replaceData.
     */
    private List<VipEquityBean.EquityInfoVOsBean> equityInfoList = new ArrayList<>();//权益列表

    /**
     * Set by updateOpenButton and read when the open button is clicked, so a click uses the values
     * from the last page processed. If a level's JSON has no keys, both keep their previous
     * values.
     */
    private String levelKey, spuId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vipequity;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected CkCenterPresenter newPresenter() {
        return new CkCenterPresenter();
    }

    /**
     * The adapter must exist before loadVipEquityList, because onDataLoaded adds to it. The header
     * is filled right away from locally stored user data, without waiting for the request.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);

        // Lets the list move with the outer VpNestedScrollView instead of scrolling on its own.
        recyclerview.setNestedScrollingEnabled(false);
        equityAdapter = new VipEquityAdapter(equityInfoList);
        recyclerview.setAdapter(equityAdapter);

        ((CkCenterPresenter) presenter).loadVipEquityList(context);

        onDelayedSuccess();
    }

    /**
     * Reads only UserUtils and no server data, so it can run before the equity list arrives.
     */
    private void onDelayedSuccess() {
        GlideUtils.loadWithPlaceholder(iv_userimg, UserUtils.getHeadImg(), R.drawable.default_user_head);
        tv_name.setText(UserUtils.getNicknameOrMaskedPhone(true));
        iv_logo.setVisibility(ValidationUtils.isEmpty(UserUtils.getIdentityLogo()) ? View.GONE : View.VISIBLE);

        GlideUtils.loadDefault(iv_logo, UserUtils.getIdentityLogo());
        tv_type.setText(UserUtils.getIdentityName());
    }


    //返回
    private void onBackClick(View v) {
        finish();
    }

    /**
     * Attaches a listener to equityAdapter, so it relies on initData having created the adapter
     * first.
     */
    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(v -> onBackClick(v));
        scrollview.setOnScrollListener((scrollView, x, y, oldx, oldy, depth) -> onScrollChanged(scrollView, x, y, oldx, oldy, depth));
        equityAdapter.setOnItemClickListener((BaseAdapter.OnItemClickListener) position -> showEquityDialog(position));//权益明细
    }

    private void onScrollChanged(VpNestedScrollView scrollView, int x, int y, int oldx, int oldy, boolean depth) {
        // Only the vertical offset y is used from the scroll callback.
        ScrollUtils.changeHeadColor(y, customhead, 0x303030);
    }

    //权益明细
    private void showEquityDialog(int position) {
        // Inflated with the activity root as parent but not attached, so the view gets root's
        // layout params while the dialog owns it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vipequity, root, false);
        BottomListDialog bottomListDialog = new BottomListDialog(context, view);
        bottomListDialog.show();
        // This local root is the dialog layout's own root, shadowing the field; it is the view
        // DensityUtils sizes with the factor 0.65 below.
        RelativeLayout root = view.findViewById(R.id.root);
        TextView dis = view.findViewById(R.id.dialog_equity_dis);
        TextView title = view.findViewById(R.id.dialog_equity_title);
        TextView con = view.findViewById(R.id.dialog_equity_con);


        DensityUtils.setDialogWidth(context, root, 0.65f);
        dis.setOnClickListener(v -> dismissDialog(bottomListDialog, v));
        // position indexes the adapter's current data, which holds the benefits of the page that
        // was selected when the item was tapped.
        title.setText(equityAdapter.getData().get(position).equityName);
        // Decodes twice. Escaped content such as "&lt;b&gt;x&lt;/b&gt;" first becomes the markup
        // "<b>x</b>", which the second pass renders as bold x.
        con.setText(Html.fromHtml(Html.fromHtml(equityAdapter.getData().get(position).equityContent).toString()));
    }

    //取消
    private static void dismissDialog(BottomListDialog bottomListDialog, View v) {
        bottomListDialog.dismiss();
    }


    /**
     * Only type 1 is handled and all other codes are ignored. When ValidationUtils reports the
     * list empty, both the banner and the list stay empty. The open button is set for page 0 only
     * when that page has a benefit list.
     */
    @Override
    public <T> void onDataLoaded(T t, int type) {
        if (type == 1) {//会员权益
            vipEquityList = (List<VipEquityBean>) t;
            if (ValidationUtils.isEmpty(vipEquityList)) return;
            setupBanner(vipEquityList);
            if (vipEquityList.get(0).equityInfoVOs != null) {
                updateOpenButton(0);
                // Adds page 0's benefits to the list the adapter started with, which is still
                // empty at this point.
                equityAdapter.addData(vipEquityList.get(0).equityInfoVOs);
            }
        }
    }

    @Override
    public void onError(ThdException e, int type) {
        // Errors of every type show their message as a toast.
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    public void onError2(ThdException e) {

    }

    /**
     * The page listener closes over list, which is the same object stored in vipEquityList, so a
     * page position indexes both alike.
     */
    private void setupBanner(List<VipEquityBean> list) {
        banner.setAutoPlay(false)
                .setOffscreenPageLimit(list.size())
                .setPages(list, VipEquityBannerHolder::new)
                .setBannerStyle(0)
                .setBannerAnimation(Transformer.Scale)//设置缩放动画（ViewPager）
                .start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is used directly as an index; for example, selecting the third page
                // shows list.get(2).equityInfoVOs.
                updateOpenButton(position);
                equityAdapter.replaceData(list.get(position).equityInfoVOs);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //更新开通按钮
    private void updateOpenButton(int position) {
        // Any failure, such as an accessThreshold that is null or not valid JSON, lands in the
        // catch and hides the button, overriding the visibility set from flagHave.
        try {
            // A flagHave of 1 hides the button; any other value shows it.
            if (vipEquityList.get(position).flagHave == 1) {
                tv_open.setVisibility(View.GONE);
            } else {
                tv_open.setVisibility(View.VISIBLE);
            }
            JSONObject jsonObject = new JSONObject(vipEquityList.get(position).accessThreshold);
            // Only the first key in iteration order is read: it becomes the level key, and its
            // value becomes the product spu id. For example, {"壹":"88"} sets levelKey to 壹 and
            // spuId to 88, so the button gets the first text below and opens product 88.
            Iterator ite = jsonObject.keys();
            if (ite.hasNext()) {
                levelKey = (String) ite.next();
                spuId = jsonObject.optString(levelKey);
            }
            // Only the first two keys set text and a listener. Any other key leaves the text and
            // listener from an earlier call in place.
            if ("壹".equals(levelKey)) {
                tv_open.setText("购买创客礼包，立即开通");
                tv_open.setOnClickListener(v -> openGiftShop(v));
            } else if ("贰".equals(levelKey)) {
                tv_open.setText("购买创客伴侣，立即开通");
                tv_open.setOnClickListener(v -> openPartnerShop(v));
            } else if ("叁".equals(levelKey)) {

            } else if ("肆".equals(levelKey)) {

            }
        } catch (Exception e) {
            tv_open.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    //开通 壹
    private void openGiftShop(View v) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("spu", spuId);
        context.startActivity(intent);
    }

    //开通 贰
    private void openPartnerShop(View v) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("spu", spuId);
        context.startActivity(intent);
    }

}
