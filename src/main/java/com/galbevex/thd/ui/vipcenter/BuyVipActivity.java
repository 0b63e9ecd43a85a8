/*
 * Shows a VIP card purchase screen. On start it reads cardId from the intent, builds the equity
 * list, and asks the presenter for the card record. The result tagged 7 fills the price card and
 * requests the card level's equities. The result tagged 5 is filtered to unlocked items and shown
 * in the list. The pay button works only once the agreement box is checked, and it hands the
 * stored price and card id to PayActivity.
 */
package com.galbevex.thd.ui.vipcenter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.BuyVipBean;
import com.galbevex.thd.mvp.bean.VipClubBean;
import com.galbevex.thd.ui.mian.AgreementActivity;
import com.galbevex.thd.ui.partnercenter.PartnerEquityDetailActivity;
import com.galbevex.thd.ui.pay.PayActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 无忧 vip
 */
public class BuyVipActivity extends BaseActivity implements VipClubContract.VipClubView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.item_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.card_vipName)
    TextView cardVipName;
    @BindView(R.id.card_buyPrice)
    MoneyTextView cardBuyPrice;
    @BindView(R.id.card_originalPrice)
    TextView cardOriginalPrice;
    @BindView(R.id.card_date)
    TextView cardDate;
    @BindView(R.id.card_activityPrice)
    TextView cardActivityPrice;
    @BindView(R.id.card_orPrice)
    TextView cardOrPrice;
    @BindView(R.id.card_disPrice)
    TextView cardDisPrice;
    @BindView(R.id.buyvip_allbox)
    CheckBox buyvipAllbox;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.buy_vip_sure)
    TextView buyVipSure;
    @BindView(R.id.tv_vipName)
    TextView tv_vipName;
    @BindView(R.id.tv_moreEquity)
    TextView tv_moreEquity;
    @BindView(R.id.shopcar_relative_bottom)
    RelativeLayout shopcarRelativeBottom;
    /**
     * Read once from the intent extra "cardId" in initData, then passed unchanged to the
     * presenter's record request and to the payment intent.
     */
    private String cardId;    //卡id

    /**
     * Created in onDelayedSuccess with no data; only the tag-5 branch of onSuccess fills it, and
     * the item click handler reads from it.
     */
    private BaseQuickAdapter<VipClubBean.GradeEquityBean, BaseViewHolder> equityAdapter;
    /**
     * Stays at the field default 0.0 until showCardInfo stores the card's buy price, so a pay
     * click before the record arrives sends a zero amount.
     */
    private double cardPrice;


    @Override
    protected IPresenter createPresenter() {
        // Delegates to newPresenter, whose return type is VipPresenter; reloadData and onSuccess
        // cast presenter to VipPresenter, so any override must keep that type.
        return newPresenter();
    }

    protected VipPresenter newPresenter() {
        return new VipPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_vip;
    }

    @Override
    protected void initLoadParams(Object... obj) {
        // Ignores the arguments it receives and always passes true and the root layout id to the
        // base class.
        super.initLoadParams(true, R.id.root_layout);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initListeners() {

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setImmersiveStatusBar(this);
        // The back arrow in the custom header just closes this screen.
        customhead.setLeftClickListener(this::onBackClicked);
        cardId = getIntent().getStringExtra("cardId");
        // The adapter must exist before reloadData starts the requests, because the tag-5 response
        // calls setNewData on it.
        onDelayedSuccess();
        reloadData();
    }

    private void onBackClicked(View view) {
        finish();
    }

    protected void onDelayedSuccess() {
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setHasFixedSize(true);
        // Null initial data gives an empty list until setNewData replaces it.
        equityAdapter = new BaseQuickAdapter<VipClubBean.GradeEquityBean, BaseViewHolder>(R.layout.buy_vip_quity_item, null) {
            @Override
            protected void convert(BaseViewHolder holder, VipClubBean.GradeEquityBean item) {
                bindItem(holder, item);
            }

            protected void bindItem(BaseViewHolder helper, VipClubBean.GradeEquityBean info) {
                // Only the string "1" counts as unlocked and gets the active icon; any other
                // value, including null, gets the initial icon.
                if ("1".equals(info.flagUnlock)) {
                    GlideUtils.loadDefault((ImageView) helper.getView(R.id.image), info.equityActiveIcon);
                } else {
                    GlideUtils.loadDefault((ImageView) helper.getView(R.id.image), info.equityInitIcon);
                }
                helper.setText(R.id.title, info.equityName);
                helper.setText(R.id.text, info.equitySubtitle);
            }
        };
        equityAdapter.setOnItemClickListener(this::onEquityItemClicked);
        recyclerview.setAdapter(equityAdapter);
    }

    private void onEquityItemClicked(BaseQuickAdapter adapter1, View view, int i) {
        // Indexes the adapter's current data by the clicked position, so it shows the explanation
        // of the item actually displayed there.
        VipClubBean.GradeEquityBean item = (VipClubBean.GradeEquityBean) equityAdapter.getData().get(i);
        EquityExplainDialog dialog = new EquityExplainDialog(context, item.equityExplain);
        dialog.show();
    }

    @Override
    protected void reloadData() {
        // The presenter answers through onSuccess with tag 7 on success, which ends the loading
        // state via showContent.
        showLoading();
        ((VipPresenter) presenter).loadBuyVipRecord(context, cardId);
    }

    @OnClick(R.id.buy_vip_sure)
    public void onViewClicked() {
        // Unchecked agreement blocks payment with a toast, and nothing is started.
        if (buyvipAllbox.isChecked()) {
            Intent intent = new Intent(context, PayActivity.class);
            // A double is joined to a string in Java's default format, so a price of 99 becomes
            // "99.0", not "99".
            intent.putExtra("flag", false);
            // 金额
            intent.putExtra("money", cardPrice + "");
            intent.putExtra("cardId", cardId + "");
            intent.putExtra("sellerOrderType", "4");
            intent.putExtra("mapCardCouponPackage", "4");
            startActivity(intent);
        } else {
            ToastUtils.showShortSafe("请先阅读并勾选用户协议");
        }
    }

    public View inflateView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    @Override
    public <T> void onSuccess(T model, int tag) {
        // Runs for every tag, so the loading state ends even when the payload is empty or the tag
        // matches neither branch.
        showContent();
        if (tag == 7) {
            BuyVipBean clubBean = (BuyVipBean) model;
            // An empty record skips both the card display and the equity request, so the card
            // stays blank and cardPrice stays 0.0.
            if (!ValidationUtils.isEmpty(clubBean)) {
                // The card info is shown first; the equity request that follows uses the record's
                // userLevelId as a string, and it answers with tag 5.
                showCardInfo(clubBean);
                ((VipPresenter) presenter).loadGradeEquity(context, clubBean.userLevelId + "");
            }
        } else if (tag == 5) {
            List<VipClubBean.GradeEquityBean> dataBeanList = (List<VipClubBean.GradeEquityBean>) model;
            // An empty list leaves the adapter's earlier data in place instead of clearing it.
            if (!ValidationUtils.isEmpty((Object) dataBeanList)) {

                // Keeps only unlocked equities, so flags "1", "0", "1" give a list of two items.
                List<VipClubBean.GradeEquityBean> equityBeans = new ArrayList<>();
                for (VipClubBean.GradeEquityBean item : dataBeanList) {
                    if ("1".equals(item.flagUnlock)) {
                        equityBeans.add(item);
                    }
                }
                equityAdapter.setNewData(equityBeans);

            }
        }
    }

    /**
     * Fills every price label from one record; the activity, discount and pay-button labels all
     * show cardBuyPrice.
     */
    private void showCardInfo(BuyVipBean clubBean) {
        tv_vipName.setText(clubBean.cardName);
        cardVipName.setText(clubBean.cardName);
        cardBuyPrice.setText(AppHelper.trimZeros(clubBean.cardBuyPrice));
        // Kept as the raw double, without zero trimming, because onViewClicked sends this value as
        // the payment amount.
        cardPrice = clubBean.cardBuyPrice;
        // 原价
        if (clubBean.cardOriginalPrice != 0.0) {
            // 活动价下面的价格
            cardOrPrice.setVisibility(View.VISIBLE);
            // Reached only for a nonzero original price; 0.0 hides both struck-through labels.
            // The strike-through bit is added to the paint's existing flags.
            cardOrPrice.getPaint().setFlags(cardOrPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            cardOrPrice.setText("¥" + AppHelper.trimZeros(clubBean.cardOriginalPrice));
            // 原价
            cardOriginalPrice.setVisibility(View.VISIBLE);
            cardOriginalPrice.getPaint().setFlags(cardOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            cardOriginalPrice.setText("¥" + AppHelper.trimZeros(clubBean.cardOriginalPrice));
        } else {
            // 活动价下面的价格
            cardOrPrice.setVisibility(View.GONE);
            // 原价
            cardOriginalPrice.setVisibility(View.GONE);
        }
        // An effective value of -1 shows the permanent-validity text; any other value is shown as
        // a count of years, so 2 gives "2年".
        cardDate.setText(clubBean.effective == -1 ? "永久有效" : clubBean.effective + "年");
        // 活动价
        cardActivityPrice.setText("¥" + AppHelper.trimZeros(clubBean.cardBuyPrice));
        // 原价
        cardOrPrice.setText("¥" + AppHelper.trimZeros(clubBean.cardOriginalPrice));
        // 用户优惠
        cardDisPrice.setText("¥" + AppHelper.trimZeros(clubBean.cardBuyPrice));
        // 立即支付
        buyVipSure.setText("立即支付¥" + AppHelper.trimZeros(clubBean.cardBuyPrice));

        // Set on each record load; a later call replaces the earlier listener rather than adding a
        // second one.
        tv_moreEquity.setOnClickListener(this::onMoreEquityClick);
    }

    private void onMoreEquityClick(View view) {
        AppHelper.startActivityIfLogin(context, PartnerEquityDetailActivity.class);
    }

    @Override
    public void onError(ThdException e, int tag) {

    }

    @Override
    public void onError2(ThdException e) {
        // Ends loading, switches to the error state and toasts the exception's message.
        showContent();
        showError();
        ToastUtils.showShortSafe(e.message);
    }

    @OnClick(R.id.tv_agreement)
    public void onAgreementClicked() {
        Intent intent = new Intent(context, AgreementActivity.class);
        // The agreement screen is given a protocol type and a title to display.
        intent.putExtra("articleProtocolType", "12");
        intent.putExtra("title", "无忧VIP会员服务协议");
        startActivity(intent);
    }

}
