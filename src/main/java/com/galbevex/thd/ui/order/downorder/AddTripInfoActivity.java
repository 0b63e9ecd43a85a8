/*
 * Edits or displays one traveller's details for an order. initData reads the "onlySee" flag and
 * the "tripInfo" JSON extras, fills the fields from the parsed bean, and in view-only mode locks
 * every field and hides the submit button. On submit, onViewClicked checks the fields in a fixed
 * order and stops at the first failure with a toast. If all checks pass, it writes the form into
 * the parsed bean, posts the bean as JSON on RxBus and finishes.
 */
package com.galbevex.thd.ui.order.downorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.OrderBean;
import com.galbevex.thd.ui.mine.seecollect.CollectContract;
import com.galbevex.thd.ui.mine.seecollect.CollectPresenter;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.ClearEditText;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class AddTripInfoActivity extends BaseActivity<CollectPresenter> implements CollectContract.View2 {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_idcard)
    ClearEditText etIdcard;
    @BindView(R.id.et_age)
    ClearEditText etAge;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_contacts_name)
    ClearEditText etContactsName;
    @BindView(R.id.et_contacts_phone)
    ClearEditText etContactsPhone;
    @BindView(R.id.add_trip)
    TextView add_trip;
    /**
     * When true, the form is read-only and cannot be submitted.
     */
    private boolean onlySee;
    /**
     * Kept so that submission can re-parse it and carry over bean fields that have no input on
     * this form.
     */
    private String tripInfoJson;

    @Override
    protected CollectPresenter createPresenter() {
        // Goes through newPresenter so a subclass can supply another presenter.
        return newPresenter();
    }
    protected CollectPresenter newPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
StatusBarUtils.setTransparent(this);
        onlySee = getIntent().getBooleanExtra("onlySee", false);
        tripInfoJson = getIntent().getStringExtra("tripInfo");
        // Without JSON the form stays empty and editable, even when onlySee is set.
        if (ValidationUtils.isEmpty(tripInfoJson)) {

            return;
        }

        OrderBean.ListTripContactsVOBean listTripContactsVOBean = GsonUtils.fromJson(tripInfoJson, OrderBean.ListTripContactsVOBean.class);
        // When parsing yields null, the fields stay empty and view-only mode is not applied.
        if (listTripContactsVOBean == null) return;

        // Null strings become empty text rather than the literal "null".
        etName.setText(listTripContactsVOBean.realName == null ? "" : listTripContactsVOBean.realName);

        etIdcard.setText(listTripContactsVOBean.identityCardNo == null ? "" : listTripContactsVOBean.identityCardNo);

        etAge.setText(listTripContactsVOBean.age + "");

        etPhone.setText(listTripContactsVOBean.phone == null ? "" : listTripContactsVOBean.phone);

        etContactsName.setText(listTripContactsVOBean.urgentContactsName == null ? "" : listTripContactsVOBean.urgentContactsName);

        etContactsPhone.setText(listTripContactsVOBean.urgentContactsPhone == null ? "" : listTripContactsVOBean.urgentContactsPhone);

        // The fields keep their filled values but can no longer be edited, and hiding add_trip
        // leaves no way to submit.
        if (onlySee) {

            etName.setEdit(false);
            etIdcard.setEdit(false);
            etAge.setEdit(false);
            etPhone.setEdit(false);
            etContactsName.setEdit(false);
            etContactsPhone.setEdit(false);

            add_trip.setVisibility(View.GONE);
        }


    }

    @Override
    public <T> void onSuccess(T data, int flag) {
    }

    @Override
    public void onError(ThdException e, int flag) {
        // Shows the exception's message as a short toast.
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_trip_info;
    }

    @Override
    protected void initListeners() {
        // The header's left button closes the screen without posting anything.
        customhead.setLeftClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
       finish();
    }

    @Override
    public void onError2(ThdException e) {

    }

    @OnClick(R.id.add_trip)
    public void onViewClicked() {
        // The checks run in this order: name, ID card present, ID card format, age present,
        // traveller phone, contact name, contact phone. The first failure shows its toast and
        // returns, so nothing is posted.
        if (!ValidationUtils.isChineseName(etName.getText().toString().trim())) {
            ToastUtils.showShortSafe("请输入2~5个中文出行人真实姓名");
            return;
        }
        // This overload takes the edit view itself rather than its text.
        if (ValidationUtils.isEmpty(etIdcard)) {
            ToastUtils.showShortSafe("请输入出行人身份证号");
            return;
        }

        if (!ValidationUtils.isValidIdCard(etIdcard.getText().toString().trim())) {
            ToastUtils.showShortSafe("请输入正确出行人身份证号");
            return;

        }

        if (TextUtils.isEmpty(etAge.getText().toString().trim())) {
            ToastUtils.showShortSafe("请输入出行人年龄");
            return;

        }

        // An invalid traveller phone stops submission with a message.
        if (!ValidationUtils.isValidPhone(etPhone.getText().toString().trim())) {
            ToastUtils.showShortSafe("请输入正确出行人电话");
            return;

        }

        if (!ValidationUtils.isChineseName(etContactsName.getText().toString().trim())) {
            ToastUtils.showShortSafe("请输入2~5个中文联系人姓名");
            return;

        }

        if (!ValidationUtils.isValidPhone(etContactsPhone.getText().toString().trim())) {
            ToastUtils.showShortSafe("请输入联系人电话");
            return;

        }

        OrderBean.ListTripContactsVOBean listTripContactsVOBean;

        // Re-parsing the original JSON keeps fields that this form does not edit. A missing or
        // unparseable string starts a new bean instead.
        if (ValidationUtils.isEmpty(tripInfoJson)) {
            listTripContactsVOBean = new OrderBean.ListTripContactsVOBean();
        } else {
            listTripContactsVOBean = GsonUtils.fromJson(tripInfoJson, OrderBean.ListTripContactsVOBean.class);

            if (listTripContactsVOBean == null)
                listTripContactsVOBean = new OrderBean.ListTripContactsVOBean();
        }
        listTripContactsVOBean.realName = etName.getText().toString().trim();
        listTripContactsVOBean.identityCardNo = etIdcard.getText().toString().trim();
        // Only emptiness was checked; non-numeric text or a value outside the int range is
        // rejected here with a message.
        try {
            listTripContactsVOBean.age = Integer.valueOf(etAge.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.showShortSafe("请输入正确出行人年龄");
            return;
        }
        listTripContactsVOBean.phone = etPhone.getText().toString().trim();
        listTripContactsVOBean.urgentContactsName = etContactsName.getText().toString().trim();
        listTripContactsVOBean.urgentContactsPhone = etContactsPhone.getText().toString().trim();

        // Sends the bean as a JSON string to subscribers of this RxBus tag. finish then closes the
        // screen, so the result reaches the opener only through the bus.
        RxBus.get().post("54", GsonUtils.toJson(listTripContactsVOBean));

        finish();
    }
}
