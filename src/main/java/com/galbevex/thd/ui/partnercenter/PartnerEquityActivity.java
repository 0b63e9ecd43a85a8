/*
 * Shows the partner tiers as a horizontal header and, below it, the equity and upgrade-task rows
 * for the selected tier. reloadData first calls judgeMemberGuidance. On success it saves the
 * returned flagIdentity into the stored user. Either way it asks the presenter for the tier list.
 * Presenter results arrive through showFailure: type 1 stores the tier list and requests equities
 * for the user's tier, and type 2 stores those equities. Each result rebuilds the rows through
 * onDelayedSuccess. Tapping a header tier changes currentIndex and requests that tier's equities,
 * so the rows rebuild for it.
 */
package com.galbevex.thd.ui.partnercenter;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.util.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.PartnerEquityBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.ui.partnercenter.contract.PartnerEquityContract;
import com.galbevex.thd.ui.partnercenter.adapter.PartnerCenterEquityAdapter;
import com.galbevex.thd.ui.partnercenter.presenter.PartnerEquityPresenter;
import com.galbevex.thd.ui.vipcenter.giftequitycoupon.BuyRecordActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ScrollUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//合伙人 -- 权益
public class PartnerEquityActivity extends BaseActivity implements PartnerEquityContract.PartnerEquityView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created on the first onDelayedSuccess that gets past its empty check; later rebuilds only
     * replace its data.
     */
    private PartnerCenterEquityAdapter adapter;

    /**
     * Tier list set by showFailure type 1; the same list object also backs the header's inner
     * adapter, so isSelected flags written here show in the header.
     */
    List<PartnerEquityBean> partnerEquityList;

    /**
     * Equities of the selected tier, set by showFailure type 2; null until the first such result.
     */
    private List<PartnerEquityBean.EquityBean> equityBeanList;

    /**
     * Index into partnerEquityList of the tier whose rows are shown; the header click handler
     * compares taps against it and then moves it.
     */
    int currentIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_equity;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initLoadParams(Object... params) {
        super.initLoadParams(true, R.id.recyclerview);
    }

    protected PartnerEquityPresenter newPresenter() {
        return new PartnerEquityPresenter();
    }

    @Override
    protected void initViews() {
        // Makes the status bar transparent so the scroll listener can fade the head layout over
        // the content.
        StatusBarUtils.setStatusBarTransparent(this);
        customhead.setText("合伙人权益");
        customhead.setLeftClickListener(this::onBackClick);
        customhead.setRightTextClickListener((v) -> onRightTextClick(v));
        // Starts the judge-member call that leads to both presenter loads.
        reloadData();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onRightTextClick(View v) {
        // Opens BuyRecordActivity through AppHelper.startActivityIfLogin.
        AppHelper.startActivityIfLogin(context, BuyRecordActivity.class);
    }

    @Override
    protected void reloadData() {
        // The loading state ends in showFailure or showException, which both call showContent.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // Reads userLevelId from the stored user, which must exist before this screen loads.
        params.put("membershipId", UserUtils.getUser().userLevelId);
        params.put("userId", UserUtils.getUserId());
        params.put("userName", UserUtils.getUserName());
        RetrofitManager.getInstance().createApiService().judgeMemberGuidance(params)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(new BasePresenter(), context) {
                    @Override
                    protected void onSuccess(Object data) {
                        handleJudgeResult((BaseBean<UserBean.JudgeMemberBean>) data);
                    }

                    protected void handleJudgeResult(BaseBean<UserBean.JudgeMemberBean> data) {
                        // The updated user is saved before the tier list is requested, so the
                        // upgrade tip built later reads the new flagIdentity.
                        UserBean userBean = UserUtils.getUser();
                        userBean.flagIdentity = data.data.flagIdentity;
                        UserUtils.saveUser(userBean);
                        ((PartnerEquityPresenter) PartnerEquityActivity.this.presenter)
                                .loadPartnerEquity(PartnerEquityActivity.this.context, "1");
                    }

                    // If judgeMember fails, the saved flagIdentity is kept and the equity list is
                    // still requested.
                    @Override
                    protected void onError(ThdException e) {
                        ((PartnerEquityPresenter) PartnerEquityActivity.this.presenter)
                                .loadPartnerEquity(PartnerEquityActivity.this.context, "1");
                    }
                });
    }

    /**
     * Rebuilds the row list. There is an optional equity row of type 4001 and an upgrade row of
     * type 4002. The upgrade row holds up to three tasks for the tier at currentIndex. Each task
     * is added only when its image is non-empty. If the tier list is empty, nothing changes.
     */
    private void onDelayedSuccess() {
        if (ValidationUtils.isEmpty(partnerEquityList)) {
            return;
        }
        List<PartnerEquityBean> datas = new ArrayList<>();

        //合伙人权益
        if (!ValidationUtils.isEmpty(equityBeanList)) {
            // Added only when equities are loaded; before the first type 2 result only the upgrade
            // row is shown.
            PartnerEquityBean equityBean = new PartnerEquityBean(4001);
            equityBean.equityBeanList = equityBeanList;
            datas.add(equityBean);
        }

        //合伙人权益 -- 升级
        PartnerEquityBean upgradeEquity = new PartnerEquityBean(4002);
        // This is the index of the user's own tier as returned by indexOfIdentity. Tasks get a
        // button title only when the shown tier is at or above it. For example, with index 2,
        // viewing tier 1 gives blank titles and viewing tier 3 gives titled tasks.
        int singlePurchaseImgResId = ((PartnerEquityPresenter) presenter).indexOfIdentity(partnerEquityList);
        List<PartnerEquityBean.UpgradeBean> beanlist = new ArrayList<>();
        if (!ValidationUtils.isEmpty(partnerEquityList.get(currentIndex).recommendMemberImg)) {
            PartnerEquityBean.UpgradeBean upgradeBean;
            upgradeBean = new PartnerEquityBean.UpgradeBean();
            if (currentIndex >= singlePurchaseImgResId) {
                upgradeBean.title = "邀请团员";
            } else {
                upgradeBean.title = "";
            }
            upgradeBean.imgUrl = partnerEquityList.get(currentIndex).recommendMemberImg;
            upgradeBean.levelContent = partnerEquityList.get(currentIndex).recommendedMemberUpExplain;
            // The recommend task uses recommendedMemberUpExplain for both content and brief,
            // unlike the two purchase tasks.
            upgradeBean.levelBrief = partnerEquityList.get(currentIndex).recommendedMemberUpExplain;

            beanlist.add(upgradeBean);
        }

        if (!ValidationUtils.isEmpty(partnerEquityList.get(currentIndex).singlePurchaseImg)) {
            PartnerEquityBean.UpgradeBean upgradeBean = new PartnerEquityBean.UpgradeBean();
            if (currentIndex >= singlePurchaseImgResId) {
                upgradeBean.title = "去购买";
            } else {
                upgradeBean.title = "";
            }
            upgradeBean.imgUrl = partnerEquityList.get(currentIndex).singlePurchaseImg;
            upgradeBean.levelContent = partnerEquityList.get(currentIndex).singlePurchaseUpExplain;
            upgradeBean.levelBrief = partnerEquityList.get(currentIndex).singlePurchaseUpBrief;

            beanlist.add(upgradeBean);
        }

        if (!ValidationUtils.isEmpty(partnerEquityList.get(currentIndex).cusumPurchaseImg)) {
            PartnerEquityBean.UpgradeBean upgradeBean = new PartnerEquityBean.UpgradeBean();
            if (currentIndex >= singlePurchaseImgResId) {
                upgradeBean.title = "去购买";
            } else {
                upgradeBean.title = "";
            }
            upgradeBean.imgUrl = partnerEquityList.get(currentIndex).cusumPurchaseImg;
            upgradeBean.levelContent = partnerEquityList.get(currentIndex).cusumPurchaseUpExplain;
            upgradeBean.levelBrief = partnerEquityList.get(currentIndex).cusumPurchaseUpBrief;

            beanlist.add(upgradeBean);
        }
        upgradeEquity.upgradeBeanList = beanlist;

        UserBean userBean = UserUtils.getUser();
        // The tip names the shown tier when flagIdentity is 1. Otherwise it names the next tier
        // only when the shown tier is the user's own and not the last. For example, with four
        // tiers and the user at index 1, it names tier 2; at index 3 no tip is set.
        if (userBean.flagIdentity == 1) {
            upgradeEquity.upgradeTip = "完成以下任意一个任务即可成功升级至" + partnerEquityList.get(currentIndex).identityTypeName;
        } else if (partnerEquityList.get(currentIndex).identityTypeName.equals(UserUtils.getUser().userIdentify) && currentIndex != partnerEquityList.size() - 1) {
            upgradeEquity.upgradeTip = "完成以下任意一个任务即可成功升级至" + partnerEquityList.get(currentIndex + 1).identityTypeName;
        }
        datas.add(upgradeEquity);

        if (adapter == null) {
            recyclerview.setLayoutManager(new LinearLayoutManager(context));
            // Puts a transparent 6dp gap between rows.
            recyclerview.addItemDecoration(new ItemDivider(context.getResources().getColor(R.color.transparent), DensityUtils.dp2px(context, 6f)));
            recyclerview.setNestedScrollingEnabled(false);
            adapter = new PartnerCenterEquityAdapter(context, datas);
            // The header is built once with the adapter, so later rebuilds keep the same tier
            // header and its selection state.
            adapter.addHeaderView(createHeaderView(partnerEquityList));
            recyclerview.setAdapter(adapter);
        } else {
            adapter.setNewData(datas);
        }
    }

    /**
     * Marks which tier starts selected, then builds the header view with a horizontal list of
     * tiers. Each tier has an image that grows when selected and a click that switches the shown
     * tier.
     */
    private View createHeaderView(List<PartnerEquityBean> partnerEquityList) {
        if (!ValidationUtils.isEmpty(partnerEquityList)) {
            if (TextUtils.isEmpty(UserUtils.getUser().userIdentify)) {
                // With no stored identity only the first tier is marked; the other flags are left
                // as they are.
                partnerEquityList.get(0).isSelected = true;
            } else {
                for (PartnerEquityBean bean : partnerEquityList
                ) {
                    if (bean.identityTypeName.equals(UserUtils.getUser().userIdentify)) {
                        bean.isSelected = true;
                    } else {
                        bean.isSelected = false;
                    }
                }
            }
        }
        View view = LayoutInflater.from(context).inflate(R.layout.partner_equity_header, recyclerview, false);
        RecyclerView rv = view.findViewById(R.id.recyclerview);
        rv.addItemDecoration(new ItemDivider(context.getResources().getColor(R.color.transparent), Utils.dp2px(context, 8.0F)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setInitialPrefetchItemCount(5);
        rv.setLayoutManager(layoutManager);
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
        rv.setAdapter(new BaseQuickAdapter<PartnerEquityBean, BaseViewHolder>(R.layout.partner_equity_header_item, PartnerEquityActivity.this.partnerEquityList) {
            // Image of the currently enlarged tier, kept so a tap can shrink it while the new one
            // grows.
            RoundedImageView selectedImage = null;

            @Override
            protected void convert(BaseViewHolder baseViewHolder, PartnerEquityBean o) {
                convertItem(baseViewHolder, o);
            }

            protected void convertItem(BaseViewHolder holder, PartnerEquityBean item) {
                // Keeps each holder bound to its own item, so selectedImage and the animated
                // heights are not carried onto another tier when views are reused.
                holder.setIsRecyclable(false);
                // Position comes from the item's index in the data, which the click handler uses
                // as the new currentIndex.
                int position = getData().indexOf(item);
                holder.setGone(R.id.left_view, false);
                holder.setGone(R.id.right_view, false);
                // The first item hides its left spacer and the last hides its right one.
                if (position == 0) {
                    holder.setGone(R.id.left_view, true);
                }
                if (position == getData().size() - 1) {
                    holder.setGone(R.id.right_view, true);
                }
                RoundedImageView img = (RoundedImageView) holder.getView(R.id.img);
                img.getLayoutParams();
                // Color.parseColor throws on a malformed bgColor; the exception is swallowed so
                // the rest of the item still binds.
                try {
                    item.isShow = true;
                    GlideUtils.loadDefault(img, item.bgImage);
                    img.setBackgroundColor(Color.parseColor(item.bgColor));
                } catch (Exception p) {
                }

                if (item.isSelected) {
                    selectedImage = img;
                    // The initially selected tier animates from 66dp to 76dp when first bound.
                    animateImageHeight(img, DensityUtils.dp2px(context, 66f), DensityUtils.dp2px(context, 76f));
                }

                // select_view is hidden on the user's own tier and shown on all others.
                if (item.identityTypeName.equals(UserUtils.getUser().userIdentify)) {
                    holder.setGone(R.id.select_view, true);
                } else {
                    holder.setGone(R.id.select_view, false);
                }

                String text = item.identityTypeName;
                if (text.contains("合伙人")) {
                    // Puts every occurrence of that word on a new line, so long tier names wrap
                    // before it.
                    text = text.replace("合伙人", "\n合伙人");
                }
                holder.setText(R.id.text, text);
                holder.setOnClickListener(R.id.img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the tier already shown does nothing.
                        if (position != currentIndex) {
                            item.isSelected = true;
                            if (-1 != currentIndex) {
                                getData().get(currentIndex).isSelected = false;
                            }
                            animateImageHeight(img, DensityUtils.dp2px(context, 66f), DensityUtils.dp2px(context, 76f));
                            // Shrinks the previous selection back to 66dp while the tapped one
                            // grows to 76dp.
                            animateImageHeight(selectedImage, DensityUtils.dp2px(context, 76f), DensityUtils.dp2px(context, 66f));
                            selectedImage = img;
                            ((PartnerEquityPresenter) presenter).loadEquityBeans(context, PartnerEquityActivity.this.partnerEquityList.get(position).identityTypeId);
                            // currentIndex is updated right after the request, so the type 2
                            // result rebuilds the rows for the tapped tier.
                            currentIndex = position;
                        }
                    }
                });
            }
        });
        return view;
    }

    /**
     * Animates the view's layout height between two pixel values over 500ms, requesting a layout
     * on each frame.
     */
    private void animateImageHeight(RoundedImageView view, int begin, int end) {
        final ValueAnimator animator = ValueAnimator.ofInt(begin, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final int value = (int) animation.getAnimatedValue();
                final ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = value;
                view.requestLayout();
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initListeners() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The accumulated dy is the list's total vertical scroll, which drives the head
                // layout's alpha.
                state += dy;
                ScrollUtils.applyScrollAlpha(context, state, customhead);
            }
        });
    }

    @Override
    public <T> void showFailure(T t, int type) {
        if (type == 1) {
            // Type 1 carries the tier list and type 2 carries the equities of one tier.
            partnerEquityList = (List<PartnerEquityBean>) t;
            // This build runs before currentIndex moves, so it uses the earlier index (0 on first
            // load); the type 2 result rebuilds with the new one.
            onDelayedSuccess();
            currentIndex = ((PartnerEquityPresenter) presenter).indexOfIdentity(partnerEquityList);
            ((PartnerEquityPresenter) presenter).loadEquityBeans(context, partnerEquityList.get(currentIndex).identityTypeId);
        } else if (type == 2) {
            equityBeanList = (List<PartnerEquityBean.EquityBean>) t;
            onDelayedSuccess();
        }
        // After a type 1 result equityBeanList may still be null, since the equities request has
        // only just been sent.
        showListOrEmpty(equityBeanList);
        showContent();
    }

    @Override
    public void onError2(ThdException e) {

    }

    @Override
    public void showException(ThdException e, int type) {
        // Shows the error message and leaves the loading state, keeping any rows already shown.
        ToastUtils.showShortSafe(e.message);
        showContent();
    }
}
