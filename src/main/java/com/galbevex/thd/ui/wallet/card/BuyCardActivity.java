/*
 * Shows the card being bought, collects an invite code and a location that the stored user does
 * not have yet, and sends the user on to payment. initData fills the name and amount from the
 * launching intent and hides each field the user already has. The confirm button either opens
 * PayActivity at once or shows a warning dialog. On confirmation, onConfirmDialog checks the
 * invite code through the API and saves the code and area through the presenter, and showResult
 * opens PayActivity when the presenter reports mark 11. The area dialog writes its picks into the
 * province, city and area fields, which the confirm path and onConfirmDialog read later.
 */
package com.galbevex.thd.ui.wallet.card;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CityBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.contract.MineContract;
import com.galbevex.thd.mvp.presenter.MinePresenter;
import com.galbevex.thd.ui.mian.AgreementActivity;
import com.galbevex.thd.ui.pay.PayActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.ClearEditText;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.CustomTextView;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.AddressSelector.AddressPicker;
import com.galbevex.thd.wheel.AddressSelector.AddressSelectorDialog;
import com.galbevex.thd.wheel.AddressSelector.AddressSelectorListener;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as its own listener for the presenter's view callbacks and for the selection and confirm
 * events of the area dialog.
 */
public class BuyCardActivity extends BaseActivity implements MineContract.MineView, AddressPicker.AddressListener, AddressSelectorListener {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    MoneyTextView tvMoney;
    @BindView(R.id.et_incode)
    ClearEditText etIncode;
    @BindView(R.id.location)
    CustomTextView location;
    @BindView(R.id.account_relative_location)
    RelativeLayout accountRelativeLocation;
    @BindView(R.id.ll_incode)
    LinearLayout llIncode;
    @BindView(R.id.account_sure)
    Button accountSure;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    /**
     * Holds the latest area dialog. It stays null until the location row is first tapped, which is
     * why onAreaConfirm checks it before dismissing.
     */
    private AddressSelectorDialog addressSelector;
    /**
     * Holds the picks from the area dialog, null until onAreaSelected runs. A non-null province is
     * one of the things that sends the confirm button to the warning dialog instead of straight to
     * payment.
     */
    private CityBean province;
    private CityBean city;
    private CityBean area;
    /**
     * Raw amount from the intent, passed on unformatted to PayActivity while the screen shows the
     * formatted value.
     */
    private String money;
    private String cardId;

    /**
     * onConfirmDialog casts the base class's presenter to MinePresenter, so the presenter made
     * here must stay a MinePresenter.
     */
    @Override
    protected IPresenter createPresenter() {

        return newPresenter();
    }

    protected MinePresenter newPresenter() {

        return new MinePresenter();
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_buy_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> onBackClick(v));
        // The launching intent supplies name, money and cardId. A missing name shows as empty text
        // and a missing money shows as 0.00.
        String name = getIntent().getStringExtra("name");
        money = getIntent().getStringExtra("money");
        cardId = getIntent().getStringExtra("cardId");
        tvName.setText("" + (name == null ? "" : name));
        tvMoney.setText("" + (money == null ? "0.00" : AppHelper.formatMoney(money)));
        // A user without a stored invite code may type one. Otherwise the stored code is shown
        // read-only and its row is hidden, so the confirm handler treats the code as already set.
        if (ValidationUtils.isEmpty(UserUtils.getUser().inviteUserCode)) {
            etIncode.setEnabled(true);
            etIncode.setFocusable(true);
            llIncode.setVisibility(View.VISIBLE);
        } else {
            etIncode.setText(UserUtils.getUser().inviteUserCode);
            etIncode.setEnabled(false);
            etIncode.setFocusable(false);
            llIncode.setVisibility(View.GONE);
        }
        // Location follows the same rule: without a stored value the row stays tappable; with one,
        // its text fills location, which the confirm handler needs to be non-empty, and the row is
        // hidden.
        if (ValidationUtils.isEmpty(UserUtils.getUser().location)) {
            accountRelativeLocation.setEnabled(true);
        } else {
            location.setText(UserUtils.getUser().location);
            accountRelativeLocation.setEnabled(false);
            accountRelativeLocation.setVisibility(View.GONE);
        }
    }

    private void onBackClick(View v) {

        finish();
    }


    @Override
    protected void initListeners() {
    }

    @Override
    protected void reloadData() {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void showUser(UserBean userBean) {

    }

    /**
     * Mark 11 leads to the same PayActivity launch as the direct path in onViewClicked, with the
     * same extras. Other marks are ignored.
     */
    @Override
    public <T> void showResult(T value, int mark) {
        switch (mark) {
            case 11:
                Intent intent = new Intent(context, PayActivity.class);
                intent.putExtra("flag", false);
                intent.putExtra("money", money + "");
                intent.putExtra("cardId", cardId + "");
                intent.putExtra("sellerOrderType", "-1");
                intent.putExtra("mapCardCouponPackage", "4");
                startActivity(intent);
                break;
        }
    }

    /**
     * Presenter errors only show their message as a short toast.
     */
    @Override
    public void onError2(ThdException e) {

        ToastUtils.showShortSafe(e.message);
    }

    @OnClick({R.id.account_relative_location, R.id.account_sure, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_relative_location:
                // Each opening builds a new dialog wired to onAreaSelected and onAreaConfirm.
                // addressSelector keeps the latest dialog so onAreaConfirm can dismiss it.
                if (ClickThrottleUtils.isClickAllowed()) {
                    addressSelector = new AddressSelectorDialog(context);
                    addressSelector.setAddressSelectorListener((AddressSelectorListener) this);
                    addressSelector.setAddressListener((AddressPicker.AddressListener) this);
                    addressSelector.initPicker();
                    addressSelector.show();
                }
                break;
            case R.id.account_sure:
                if (ClickThrottleUtils.isClickAllowed()) {
                    String incode = etIncode.getText().toString().trim();
                    String locationStr = location.getText().toString();
                    // builder gathers the names of the fields that are about to be fixed for good,
                    // for the warning text. It adds the invite code when the user has none and one
                    // was typed, then the location when the user has none, with the joining word
                    // between them.
                    StringBuilder builder = new StringBuilder();
                    if (ValidationUtils.isEmpty(UserUtils.getUser().inviteUserCode) && !ValidationUtils.isEmpty(etIncode.getText().toString().trim())) {
                        builder.append("邀请码");
                    }
                    if (ValidationUtils.isEmpty(UserUtils.getUser().location)) {
                        if (builder.length() > 0) {
                            builder.append("和");
                        }
                        builder.append("所在地");
                    }
                    // An empty location stops here, so a user without a stored location must pick
                    // one before going on.
                    if (ValidationUtils.isEmpty(locationStr)) {
                        ToastUtils.showShort("请先选择您的所在地");
                        return;
                    }
                    // && binds tighter than ||, so payment opens directly when no area was picked
                    // and no code was typed, or when the user already has both. Example: a user
                    // with a stored location and no code who types nothing has a null province and
                    // an empty incode, so this user goes straight to payment. If the same user
                    // types a code, the warning dialog opens instead.
                    if (province == null && ValidationUtils.isEmpty(incode) || (!ValidationUtils.isEmpty(UserUtils.getUser().inviteUserCode) && !ValidationUtils.isEmpty(UserUtils.getUser().location))) {
                        Intent intent = new Intent(context, PayActivity.class);
                        intent.putExtra("flag", false);
                        intent.putExtra("money", money + "");
                        intent.putExtra("cardId", cardId + "");
                        intent.putExtra("sellerOrderType", "-1");
                        intent.putExtra("mapCardCouponPackage", "4");
                        startActivity(intent);
                    } else {
                        // This path does not open payment itself; saving happens only through
                        // onConfirmDialog once the dialog reports a choice.
                        new HintDialog(context, builder.toString() + "一经设置将无法更改，请确认内容填写正确。", this::onConfirmDialog).dismissOnSureFlag().show();
                    }
                }
                break;
            case R.id.tv_protocol:
                // The protocol screen opens through startIntentIfLogin, with article type 17 and
                // the protocol title.
                Intent intent = new Intent(context, AgreementActivity.class);
                intent.putExtra("articleProtocolType", "17");
                intent.putExtra("title", "购卡协议");
                AppHelper.startIntentIfLogin(context, intent);
                break;
        }
    }

    /**
     * Runs when the warning dialog closes, and a cancel does nothing. If a new code was typed, it
     * is checked first and then saved together with any picked area. If not, only the area is
     * saved, and only when all three levels were picked.
     */
    private void onConfirmDialog(Dialog dialog, boolean isSure) {
        if (isSure) {
            if (ValidationUtils.isEmpty(UserUtils.getUser().inviteUserCode) && !ValidationUtils.isEmpty(etIncode.getText().toString().trim())) {
                Map<String, Object> params = new HashMap<String, Object>();
                // The check sends the code upper-cased, while the later save sends the trimmed
                // text as typed.
                params.put("inviteUserCode", etIncode.getText().toString().trim().toUpperCase());
                RetrofitManager.getInstance().createApiService().checkInviteUserCode(params).compose(RxSchedulers.schedulersTransformer()).subscribe(new ResponseObserver(null, context) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean<Boolean>) result);
                    }

                    @Override
                    protected void handleError(ThdException e) {
                        ToastUtils.showShort(e.message);
                    }

                    protected void handleResult(BaseBean<Boolean> entity) {
                        // Only a non-null false answer lets the save go ahead. A true answer or a
                        // null data field shows the invalid-code toast.
                        if (entity.data != null && !entity.data.booleanValue()) {
                            // The stored code is read again after the asynchronous answer arrives;
                            // if the user has a code by then, nothing is saved.
                            if (ValidationUtils.isEmpty(UserUtils.getUser().inviteUserCode)) {
                                Map<String, Object> params1 = new HashMap<String, Object>();
                                // Area numbers are added only when all three levels are set;
                                // otherwise only the code is saved.
                                if (province != null && city != null && area != null) {
                                    params1.put("areaNo", area.areaNo);
                                    params1.put("cityNo", city.areaNo);
                                    params1.put("provinceNo", province.areaNo);
                                }
                                params1.put("inviteUserCode", etIncode.getText().toString().trim());
                                ((MinePresenter) presenter).updateProfile(BuyCardActivity.this.context, params1);
                            }
                        } else {
                            ToastUtils.showLongSafe("您填写的邀请码无效，请重新输入！");
                        }
                    }
                });
            } else {
                if (province != null && city != null && area != null) {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("areaNo", area.areaNo);
                    params.put("cityNo", city.areaNo);
                    params.put("provinceNo", province.areaNo);
                    ((MinePresenter) presenter).updateProfile(BuyCardActivity.this.context, params);
                }
            }
        }
    }

    /**
     * Stores each selection the dialog reports and ignores the village level. These picks feed
     * both the location text and the saved area numbers.
     */
    @Override
    public void onAreaSelected(CityBean provinceIn, CityBean cityIn, CityBean areaIn, CityBean villageNo) {
        province = provinceIn;
        city = cityIn;
        area = areaIn;
    }

    @Override
    public void onAreaConfirm(String event) {
        // Only the confirm label writes the text, and only when all three levels are set. For
        // example, names A, B and C give ABC. Any other event just closes the dialog. event must
        // not be null.
        if (event.equals("确认")) {
            if (province != null) {
                if (city != null) {
                    if (area != null) {
                        String locationStr = province.areaName + city.areaName + area.areaName;
                        location.setText(locationStr);
                    }
                }
            }
        }
        // The dialog is dismissed for every event, confirm or not.
        if (addressSelector != null) {
            addressSelector.dismiss();
        }
    }
}
