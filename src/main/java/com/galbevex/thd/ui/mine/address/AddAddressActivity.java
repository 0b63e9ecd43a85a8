/*
 * Shows a form for creating or editing a shipping address, checks what was entered, and hands it
 * to AddressPresenter to save, update or delete. The title extra sets the mode. A title containing
 * 新增 hides the delete button. Any other title loads the serialized "address" extra into the
 * fields. The area name and number come back from ECityActivity under request code 2001, and the
 * switch keeps flagDefault at "1" or "0". On success, onSaveSuccess posts RxBus events so the list
 * reloads and, except after a delete, so a tag "25" subscriber gets the entered address; then the
 * screen closes.
 */
package com.galbevex.thd.ui.mine.address;

import android.content.Intent;
import android.view.View;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.AddressBean;
import com.galbevex.thd.ui.city.ECityActivity;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.ClearEditText;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

public class AddAddressActivity extends BaseActivity implements AddressContract.AddressView {

    /**
     * Sent to the server as setDefault. It is "1" while the switch is on and "0" otherwise; in
     * edit mode it is overwritten by the loaded address's flag.
     */
    private String flagDefault = "0";
    /**
     * Starts empty, so the area check in onRightTextClick fails until a city is picked or an existing
     * address is loaded.
     */
    private String areaName = "";
    /**
     * Area code paired with areaName. Both are set together from the city picker result or the
     * loaded address, and both are sent with each save or update.
     */
    private String areaNo;
    private String tel;
    private String name;
    private String detailAddress;
    private String title;

    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.addaddress_tv_delete)
    TextView tv_delete;
    @BindView(R.id.addaddress_tv_city)
    TextView tv_city;
    @BindView(R.id.addaddress_switch)
    Switch aSwitch;
    @BindView(R.id.addaddress_et_name)
    ClearEditText et_name;
    @BindView(R.id.addaddress_et_tel)
    ClearEditText et_tel;
    @BindView(R.id.addaddress_et_address)
    ClearEditText et_address;

    private AddressBean addressBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addaddress;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected AddressPresenter newPresenter() {
        return new AddressPresenter();
    }

    @Override
    protected void initViews() {
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);

        title = getIntent().getStringExtra("title");
        customhead.setText(title);

        // AddressActivity's add screen passes a title containing 新增, and its edit title does not.
        // So only edit mode shows delete and fills the form from the intent.
        if (title.contains("新增")) {
            tv_delete.setVisibility(View.GONE);
        } else {
            onDelayedSuccess();
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(view -> onBackClick(view));
        customhead.setRightTextClickListener(view -> onRightTextClick(view));
    }

    private void onRightTextClick(View v) {
        // Each field is trimmed first, so input made only of spaces counts as empty.
        name = et_name.getText().toString().trim();
        tel = et_tel.getText().toString().trim();
        detailAddress = et_address.getText().toString().trim();

        // The checks run in order and stop at the first failure: name, phone through
        // ValidationUtils, area, then detail. A request is sent only when all of them pass.
        if (name.isEmpty()) {
            ToastUtils.showShortSafe("姓名不能为空");
        } else if (!ValidationUtils.isValidPhone(tel)) {

        } else if (areaName.isEmpty()) {
            ToastUtils.showShortSafe("地区不能为空");
        } else if (detailAddress.isEmpty()) {
            ToastUtils.showShortSafe("详细地址不能为空");
        } else {

            // Uses the same title test as initViews. The update branch needs addressBean, which
            // exists only because onDelayedSuccess loaded it in edit mode.
            if (title.contains("新增")) {
                ((AddressPresenter) presenter).saveAddress(context, name, tel, areaName, areaNo, detailAddress, flagDefault);
            } else {
                ((AddressPresenter) presenter).updateAddress(context, addressBean.addressId, name, tel,  areaName,areaNo, detailAddress, flagDefault);
            }
        }
    }

    @OnCheckedChanged(R.id.addaddress_switch)
    public void aswitch(boolean b) {
        // Maps the switch state to the string flag the server expects, for example checked gives
        // "1".
        if (b) {
            flagDefault = "1";
        } else {
            flagDefault = "0";
        }
    }

    @OnClick(R.id.addaddress_tv_delete)
    public void delect() {
        // Only a confirmed choice sends a delete request, using the id of the address loaded in
        // edit mode.
        new HintDialog(context, R.style.BaseDialog, "确定删除该收货地址?", (dialog, ifConfirm) -> {
            if (ifConfirm) {
                ((AddressPresenter) presenter).deleteAddress(context, addressBean.addressId);
                dialog.dismiss();
            }
        }).show();
    }

    @OnClick(R.id.addaddress_relative_city)
    public void city() {
        // The request code 2001 must match the check in onActivityResult, or the picked city is
        // ignored.
        startActivityForResult(new Intent(context, ECityActivity.class), 2001);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Edit-mode setup: copies the serialized address into the fields and views. A submit with no
     * changes therefore resends the stored area code and default flag.
     */
    private void onDelayedSuccess() {
        tv_delete.setVisibility(View.VISIBLE);
        addressBean = (AddressBean) getIntent().getSerializableExtra("address");

        areaName = addressBean.areaName;
        areaNo = addressBean.areaNo;
        flagDefault = addressBean.flagDefault;
        et_name.setText(addressBean.name);
        et_tel.setText(addressBean.phone);
        tv_city.setText(addressBean.areaName);
        et_address.setText(addressBean.address);

        // Any stored flag other than "1" shows the switch off.
        if (flagDefault.equals("1")) {
            aSwitch.setChecked(true);
        } else {
            aSwitch.setChecked(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. A result counts as a pick only if it carries a "city" extra,
        // so returning without one leaves the current area unchanged.
        if (requestCode == 2001 && data != null && data.getStringExtra("city") != null) {
            areaName = data.getStringExtra("city");
            areaNo = data.getStringExtra("cityNo");
            tv_city.setText(areaName);
        }
    }

    @Override
    public void onSaveSuccess(int type) {
        // Built from the submitted values, not from a server response. It carries no id and no
        // default flag.
        AddressBean bean = new AddressBean();
        bean.address = detailAddress;
        bean.areaName = areaName;
        bean.name = name;
        bean.phone = tel;
        bean.areaNo = areaNo;

        // Tag "5" makes AddressActivity reload its list. type is 0 after save, 1 after update and
        // 2 after delete, so a deleted address is never posted under "25".
        RxBus.get().post("5", "");
        if (type != 2) {
            RxBus.get().post("25", bean);
        }

        finish();
    }

    @Override
    public void onAddressesLoaded(List<AddressBean> list) {

    }

    @Override
    public void onError2(ThdException e) {
        ToastUtils.showShortSafe(e.message);
    }

}
