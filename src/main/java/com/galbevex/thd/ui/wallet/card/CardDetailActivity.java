/*
 * Shows one card's details for the card-user id passed in the launching intent, and leads to the
 * refund, rules and usage actions. initData reads the id, onResume asks the CouponPresenter to
 * load the detail, and onDataResult stores the returned CardBean in the cardBean field before
 * drawing it through showCard. The header's right action and the rules button both read that
 * stored cardBean, so they do nothing until a load has delivered a card.
 */
package com.galbevex.thd.ui.wallet.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.CardBean;
import com.galbevex.thd.ui.coupon.CouponContract;
import com.galbevex.thd.ui.coupon.CouponPresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DateUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class CardDetailActivity extends BaseActivity implements CouponContract.CouponView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.card_img)
    ImageView iv_cardimg;
    @BindView(R.id.card_name)
    TextView tv_name;
    @BindView(R.id.card_status)
    TextView card_status;

    @BindView(R.id.card_number)
    TextView tv_number;
    @BindView(R.id.card_yj_price)
    MoneyTextView card_yj_price;

    @BindView(R.id.card_time)
    TextView tv_time;

    private String cardUserId;
    /**
     * Last card delivered by onDataResult; stays null until then and is replaced on each reload.
     */
    private CardBean cardBean;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Other methods cast presenter to CouponPresenter, so an override must still return a
     * CouponPresenter.
     */
    protected CouponPresenter newPresenter() {
        return new CouponPresenter();
    }

    @Override
    protected void initData(Bundle bundle) {
        StatusBarUtils.initStatusBar(this);

        // Passed unchanged to the presenter on every resume; it is null if the launching intent
        // had no such extra.
        cardUserId = getIntent().getStringExtra("cardUserId");
    }

    @Override
    protected void onResume() {
        // Loading here rather than in initData fetches the card again each time the screen returns
        // to the front, for example after backing out of RefundActivity.
        super.onResume();

        ((CouponPresenter) presenter).loadCouponDetail(this, cardUserId);
    }

    private void showCard(CardBean cardBean) {
        if (cardBean != null) {
            // The right header action opens the refund screen, so it is offered only for state 1.
            customhead.setRightVis(cardBean.state == 1);
            if (cardBean.cardVO != null) {
                GlideUtils.loadDefault(iv_cardimg, cardBean.cardVO.cardImg);
                tv_name.setText(cardBean.cardVO.cardName);
            }
            // Labels are indexed by state minus one: state 1 gives the first label and state 5 the
            // last. For state 0 the status view is hidden first, then table[-1] throws and the
            // catch swallows it, so the number, price and time below are still filled in; a state
            // above 5 does the same but leaves the view visible with its old text.
            String []table = {"使用中","已过期","退卡待审核","已退卡","已作废"};
            try{
                card_status.setVisibility(cardBean.state==0?View.GONE:View.VISIBLE);
                card_status.setText(table[cardBean.state-1]);
            }catch(Exception e){
                e.printStackTrace();
            }
            tv_number.setText("卡号 " + cardBean.cardNo);
            card_yj_price.setText(AppHelper.formatMoney(cardBean.cardBuyPrice));
            // The open time is cut to its date part and re-formatted from dash-separated to
            // dot-separated fields.
            tv_time.setText("开卡时间: " + DateUtils.convertDateFormat(DateUtils.getDatePart(cardBean.cardOpenTime),"yyyy-MM-dd","yyyy.MM.dd"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_detail;
    }

    private void onLeftClick(View view) {
        finish();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(this::onLeftClick);
        customhead.setRightTextClickListener(this::onRightTextClick);

    }

    private void onRightTextClick(View view) {
        if(cardBean!=null){
            // The card screen is registered with App before the refund flow starts;
            // RefundSuccessActivity.finish later calls finishTmpActivity on the same App instance.
            App.getInstance().addTmpActivity(CardDetailActivity.this);
            Intent intent = new Intent(context, RefundActivity.class);
            // The rate from cardVO is used when cardVO exists; otherwise the bean's own
            // refundCommissionRate is sent.
            intent.putExtra("refundCommissionRate", String.valueOf(cardBean.cardVO != null ? cardBean.cardVO.refundCommissionRate : cardBean.refundCommissionRate));
            intent.putExtra("cardNo", cardBean.cardNo);
            startActivity(intent);
        }
    }

    @OnClick(R.id.card_explain)
    public void explain() {
        if(cardBean!=null){
            Intent intent = new Intent(context, CardRuleActivity.class);
            // Without remarks the rules screen still opens, but with no textStr extra.
            if(cardBean.cardVO!=null && !ValidationUtils.isEmpty((Object) cardBean.cardVO.remarks)){
                // The pattern matches a literal backslash followed by n, two characters in the
                // text, and puts <br> in its place.
                intent.putExtra("textStr",cardBean.cardVO.remarks.replaceAll("\\\\n","<br>"));
            }
            startActivity(intent);
        }
    }

    @OnClick(R.id.card_use)
    public void use() {
        AppHelper.showDialog(context);
    }


    @Override
    public <T> void onDataResult(T object, int flag) {
        switch (flag) {
            case 7:
                // Only flag 7 is handled here; a null result leaves the previously shown card and
                // its cardBean in place.
                CardBean cardBean = (CardBean) object;
                if (cardBean != null) {
                    this.cardBean = cardBean;
                    showCard(cardBean);
                }
                break;
        }

    }

    @Override
    public void onRequestError(ThdException e, int flag) {
    }

    @Override
    public void onError2(ThdException e) {


    }

}
