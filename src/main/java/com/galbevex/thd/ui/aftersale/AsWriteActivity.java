/*
 * Runs an after-sale form in one of three modes chosen by afterSaleState: a new refund application
 * when the "change" extra is absent (-1), return-shipment entry when the state is 5, or editing an
 * existing request otherwise. initViews reads the intent extras, builds the three request beans,
 * fills the form and sets up the image grid. Presenter results come back through showData, keyed
 * by an action number: reason lists, logistics companies, amounts, and navigation after a submit.
 * The selection handlers write into the beans and clear the loaded reasons, so a new list must
 * arrive before a reason can be picked. commit checks the inputs and sends the bean that matches
 * the mode.
 */
package com.galbevex.thd.ui.aftersale;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.mvp.bean.AfterSaleBean;
import com.galbevex.thd.mvp.bean.AfterSaleDetailBean;
import com.galbevex.thd.mvp.bean.LogisticsCompanyBean;
import com.galbevex.thd.mvp.bean.OrderBean;
import com.galbevex.thd.mvp.bean.OrderReasonBean;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.ui.evaluate.adapter.AddImgAdapter;
import com.galbevex.thd.ui.photo.see.PhotoActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.BigDecimalUtils;
import com.galbevex.thd.utils.CameraUtils;
import com.galbevex.thd.utils.NumberUtils;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ImageCompressUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.dialog.LoadingDialog;
import com.galbevex.thd.wheel.dialog.ReasonDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 退货退款申请页
 */
public class AsWriteActivity extends BaseActivity
        implements AfterSaleContract.AfterSaleView {

    /**
     * Request code for the gallery picker; onActivityResult accepts it only together with result
     * code 1004.
     */
    private static final int REQUEST_IMAGE = 1234;

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.asgoods_root)
    RelativeLayout relative_asgoods;
    @BindView(R.id.asgoods_name)
    TextView tv_name;
    @BindView(R.id.asgoods_standard)
    TextView tv_standard;
    @BindView(R.id.asgoods_img)
    ImageView iv_img;

    @BindView(R.id.aswrite_relative_type)
    RelativeLayout relative_type;
    @BindView(R.id.aswrite_infoname)
    TextView tv_infoname;
    @BindView(R.id.aswrite_linear_write)
    LinearLayout linear_write;

    //物流状态
    @BindView(R.id.aswrite_relative_state)
    RelativeLayout relative_state;
    @BindView(R.id.aswrite_tv_state)
    TextView tv_state;
    /**
     * The order matters: index plus one is the cargoState value (1 received, 2 not received), and
     * onDelayedSuccess reads it back as cargoState - 1.
     */
    private String[] stateOptions = new String[]{"已收到货", "未收到货"};
    //服务类型
    @BindView(R.id.aswrite_tv_type)
    TextView tv_type;
    /**
     * Index plus one becomes refundType (1 refund only, 2 return and refund); the labels are also
     * compared by text elsewhere.
     */
    private String[] typeOptions = new String[]{"仅退款", "退货退款"};
    @BindView(R.id.aswrite_tv_money)
    TextView tv_money;
    @BindView(R.id.aswrite_tv_freight)
    TextView tv_freight;
    /**
     * Shown only when sellerOrderType is 6; its text is sent as refundAmount.
     */
    @BindView(R.id.aswrite_et_money)
    TextView et_money;

    //退款原因 说明 上传图片
    @BindView(R.id.aswrite_tv_reason)
    TextView tv_reason;

    @BindView(R.id.aswrite_recycler)
    RecyclerView recyclerView;
    /**
     * Image paths shown in the grid; uploads insert new paths at the front.
     */
    private List<String> imageList;
    private AddImgAdapter imgAdapter;
    @BindView(R.id.aswrite_et_info)
    EditText et_info;

    @BindView(R.id.aswrite_logistics)
    View view_logistics;
    @BindView(R.id.asdetail_tv_wl)
    TextView tv_wl;
    @BindView(R.id.asdetail_et_wlnum)
    EditText et_wlnum;
    @BindView(R.id.asdetail_et_tel)
    EditText et_tel;

    /**
     * Null until the presenter delivers action 0, and reset to null whenever type or cargo state
     * changes, so reason() does nothing until a matching list is loaded.
     */
    private List<OrderReasonBean> reasons;
    private OrderBean.OrderInfo orderInfo;
    private AfterSaleDetailBean afterSaleDetail;
    private AfterSaleBean.ApplyASBean applyBean;
    private AfterSaleBean.ReturnGoodsBean returnBean;
    private AfterSaleBean.ChangeASBean changeBean;

    private LoadingDialog loadingDialog;
    /**
     * -1 for a new application, 5 for waiting on the return shipment, any other value for editing
     * an existing request.
     */
    private int afterSaleState;
    /**
     * The value 6 switches the fixed amount display to an editable amount field.
     */
    private int sellerOrderType;
    private String title;

    private com.galbevex.thd.wheel.wheelview.picker.view.OptionsPickerView optionsPicker;
    private ReasonDialog reasonDialog;
    private List<LogisticsCompanyBean> logisticsCompanies;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aswrite;
    }


    @Override
    protected void initViews() {
        // Clears the window background drawable.
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.setTransparent(this);
        customhead.setLeftClickListener(this::onBackClick);
        // In a new application the title text also decides between the refund-only path and the
        // return path.
        title = getIntent().getStringExtra("title");
        sellerOrderType = getIntent().getIntExtra("sellerOrderType", 0);
        orderInfo = GsonUtils.fromJson(getIntent().getStringExtra("info"), OrderBean.OrderInfo.class);
        afterSaleDetail = GsonUtils.fromJson(getIntent().getStringExtra("change"), AfterSaleDetailBean.class);
        afterSaleState = afterSaleDetail == null ? -1 : afterSaleDetail.afterSaleState;
        // The else branch reads afterSaleDetail.orderNo, so one of the "info" or "change" extras
        // must be present.
        if (orderInfo != null)
            ((AfterSalePresenter) presenter).requestFreight(context, orderInfo.orderNo);
        else
            ((AfterSalePresenter) presenter).requestFreight(context, afterSaleDetail.orderNo);

        // All three beans are created in every mode, so image sync and the selection handlers can
        // write to each without null checks.
        applyBean = new AfterSaleBean.ApplyASBean(orderInfo);
        returnBean = new AfterSaleBean.ReturnGoodsBean();
        changeBean = new AfterSaleBean.ChangeASBean(afterSaleDetail);//初始化售后信息

        // Must run after the beans exist, because it sets applyBean.refundType.
        onDelayedSuccess();//填充订单信息

        setupImageGrid();

    }


    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected AfterSalePresenter createPresenter() {
        return new AfterSalePresenter();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onDelayedSuccess() {
        customhead.setText(title);

        if (afterSaleState == -1) {//申请售后
            if ("仅退款".equals(title)) {
                // For refund only, the cargo-state row appears only when carriedIsShip is 2.
                // Reasons are fetched at once with code "8" only when carriedIsShip is 1.
                // Otherwise they wait for onStateSelected, which asks for "5" or "4".
                relative_state.setVisibility(orderInfo.carriedIsShip == 2 ? View.VISIBLE : View.GONE);
                applyBean.refundType = 1;//填充商品售后信息
                if (orderInfo.carriedIsShip == 1)
                    ((AfterSalePresenter) presenter).requestOrderReasons(context, "8");
            } else {
                ((AfterSalePresenter) presenter).requestOrderReasons(context, "6");
                relative_state.setVisibility(View.GONE);
                applyBean.refundType = 2;//填充商品售后信息
            }
        } else if (afterSaleState == 5) {//待退货
            ((AfterSalePresenter) presenter).requestLogisticsCompanies(context);
            // Return-shipment mode hides the write section and shows the logistics inputs; commit
            // does not require a reason in this mode.
            tv_infoname.setText("退货说明");
            customhead.setText("填写退货物流");
            linear_write.setVisibility(View.GONE);
            view_logistics.setVisibility(View.VISIBLE);
        } else {
            // Edit mode restores the earlier choices so the user can change them.
            relative_type.setVisibility(View.VISIBLE);
            //0:未选择，1：已收到货，2：未收到货
            relative_state.setVisibility(afterSaleDetail.cargoState == 0 ? View.GONE : View.VISIBLE);
            // cargoState 1 or 2 picks the label, e.g. 2 shows "未收到货"; 0 keeps the row hidden.
            if (afterSaleDetail.cargoState != 0)
                tv_state.setText(stateOptions[afterSaleDetail.cargoState - 1]);
            // Any refundType other than 1 is shown as return and refund.
            tv_type.setText(afterSaleDetail.refundType == 1 ? "仅退款" : "退货退款");
            tv_reason.setText(afterSaleDetail.afterSaleName);
            et_info.setText(afterSaleDetail.userMessage);

            // The reason code follows the restored type. Refund only with goodsLogisticsState 1
            // uses "8"; return uses "6"; refund only with a chosen cargo state uses "5" if
            // received, otherwise "4". For example, type 1, goodsLogisticsState 2 and cargoState 2
            // gives "4". Refund only with neither condition requests nothing.
            if ("仅退款".equals(tv_type.getText().toString()) && afterSaleDetail.goodsLogisticsState == 1)
                ((AfterSalePresenter) presenter).requestOrderReasons(context, "8");
            else if ("退货退款".equals(tv_type.getText().toString()))
                ((AfterSalePresenter) presenter).requestOrderReasons(context, "6");
            else if ("仅退款".equals(tv_type.getText().toString()) && afterSaleDetail.cargoState != 0)
                ((AfterSalePresenter) presenter).requestOrderReasons(context, afterSaleDetail.cargoState == 1 ? "5" : "4");
        }

        // Goods summary prefers the order info and falls back to the stored after-sale detail.
        if (orderInfo != null) {//申请售后，刚加载出来的数据
            tv_name.setText(orderInfo.goodsName);
            tv_standard.setText("规格: " + orderInfo.notos);
            GlideUtils.loadDefault(iv_img, orderInfo.goodsImage);
        } else if (afterSaleDetail != null) {//回填数据
            tv_name.setText(afterSaleDetail.goodsTitle);
            // A null spec is shown as an empty string rather than the text "null".
            tv_standard.setText("规格: " + (afterSaleDetail.goodsFullSpecs == null ? "" : afterSaleDetail.goodsFullSpecs));
            GlideUtils.loadDefault(iv_img, afterSaleDetail.goodsImg);
        }

        //设置商品的背景---
        relative_asgoods.setBackgroundResource(R.color.white);
        // Padding is given in dp and converted to pixels for the device.
        relative_asgoods.setPadding(
                DensityUtils.dp2px(context, 15),
                DensityUtils.dp2px(context, 20),
                DensityUtils.dp2px(context, 15),
                DensityUtils.dp2px(context, 20));
        //可编辑退款金额
        if (sellerOrderType == 6) {
            // Hides the computed amount and freight text in favour of the editable amount.
            tv_money.setVisibility(View.GONE);
            tv_freight.setVisibility(View.GONE);
            et_money.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置图片
     */
    private void setupImageGrid() {
        imageList = new ArrayList<>();
        // Existing proofs are loaded only when editing, not in return mode (state 5).
        if (afterSaleDetail != null && 5 != afterSaleDetail.afterSaleState && afterSaleDetail.refundProofs != null) {
            // The comma-separated proof string becomes one entry per path, e.g. "a,b" gives two
            // entries.
            for (int i = 0; i < afterSaleDetail.refundProofs.split(",").length; i++) {
                imageList.add(afterSaleDetail.refundProofs.split(",")[i]);
            }
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        imgAdapter = new AddImgAdapter(imageList, 1);
        recyclerView.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(this::onImageClick);
        // Whenever the adapter reports it has loaded, the proof strings in the beans are rebuilt
        // from its data.
        imgAdapter.setOnLoadedListener(this::syncRefundProofs);
    }

    /**
     * 点击图片
     */
    private void onImageClick(int pos) {
        //添加图片
        if (imageList != null && pos == imgAdapter.getData().size()) {
            // A position equal to the data size is the trailing add slot. With 2 images, pos 2
            // opens the source dialog, while pos 0 or 1 previews.
            new BottomListDialog(context, AppConstants.PHOTO_SOURCE_LABELS, this::showImageSourceDialog).show();
        }
        //预览图片
        else {
            // The preview gets the full path list and the tapped index.
            Intent intent = new Intent(context, PhotoActivity.class);
            intent.putExtra("pos", pos);
            intent.putStringArrayListExtra("list", (ArrayList<String>) imgAdapter.getData());
            startActivity(intent);
            overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
        }
    }

    /**
     * 图片来源
     */
    private void showImageSourceDialog(int index) {
        // Index 0 opens the camera; onActivityResult handles that result under request code 5001
        // using CameraUtils.currentPhotoPath. Index 1 opens the gallery.
        if (index == 0) CameraUtils.openCamera(this);
        else if (index == 1) {
            // The limit is what remains of five, e.g. 3 images already added allows 2 more.
            ImagePicker.getInstance()
                    // 最多只可上传5张图片
                    .setSelectLimit(5 - imgAdapter.getData().size());
            startActivityForResult(new Intent(context, ImageGridActivity.class), REQUEST_IMAGE);
        }
    }

    /**
     * 同步退款凭证信息
     */
    private void syncRefundProofs() {
        //以逗号分割
        String images = TextUtils.join(",", imgAdapter.getData());
        // The paths are joined by a bare comma, giving "a,b" with no spaces.
        String fileName = images.replace("[", "").replace("]", "");
        // The same string goes into all three beans, so whichever commit branch runs carries the
        // proofs.
        applyBean.refundProofs = fileName;
        returnBean.returnGoodsProofs = fileName;
        changeBean.refundProofs = fileName;
    }


    /**
     * 点击了选择服务类型
     */
    @OnClick(R.id.aswrite_relative_type)
    public void type() {
        // The service type can only be changed when editing and when goodsLogisticsState is not 1;
        // fast repeat taps are ignored.
        if (ClickThrottleUtils.isClickAllowed() && afterSaleDetail != null && afterSaleDetail.goodsLogisticsState != 1) {
            new BottomListDialog(context, typeOptions, this::onTypeSelected).show();
        }
    }

    /**
     * 点击了选择服务类型内容
     */
    private void onTypeSelected(int pos) {
        tv_type.setText(typeOptions[pos]);
        // pos 0 gives refundType 1 and pos 1 gives 2.
        int refundType = pos + 1;
        changeBean.refundType = refundType;
        // The reason, the loaded list and the dialog are cleared because the valid reasons depend
        // on the type.
        tv_reason.setText("");//清空已选择的退款原因
        reasons = null;
        reasonDialog = null;
        if ("仅退款".equals(typeOptions[pos])) {
            // Refund only shows the cargo row when goodsLogisticsState is 2. Reasons are fetched
            // only if a state is already chosen; otherwise they wait for onStateSelected.
            relative_state.setVisibility(afterSaleDetail.goodsLogisticsState == 2 ? View.VISIBLE : View.GONE);
            if (relative_state.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(tv_state.getText().toString()))
                ((AfterSalePresenter) presenter).requestOrderReasons(context, "已收到货".equals(tv_state.getText().toString()) ? "5" : "4");
        } else {
            // Return and refund never asks for cargo state and always uses code "6".
            relative_state.setVisibility(View.GONE);
            ((AfterSalePresenter) presenter).requestOrderReasons(context, "6");
        }
    }

    /**
     * 点击了选择物流状态
     */
    @OnClick(R.id.aswrite_relative_state)
    public void state() {
        // Tap throttling keeps a double tap from opening two dialogs.
        if (ClickThrottleUtils.isClickAllowed())
            new BottomListDialog(context, stateOptions, this::onStateSelected).show();
    }

    /**
     * 点击了选择物流状态内容
     */
    private void onStateSelected(int pos) {
        // Picking the current state again changes nothing, so the chosen reason is kept.
        if (!stateOptions[pos].equals(tv_state.getText().toString())) {
            tv_state.setText(stateOptions[pos]);//0:未选择，1：已收到货，2：未收到货
            // pos 0 gives cargoState 1 and code "5"; pos 1 gives 2 and code "4".
            int cargoState = pos + 1;
            applyBean.cargoState = cargoState;
            changeBean.cargoState = cargoState;
            tv_reason.setText("");//清空已选择的退款原因
            reasonDialog = null;
            reasons = null;
            if (stateOptions[pos].equals("已收到货"))
                ((AfterSalePresenter) presenter).requestOrderReasons(context, "5");
            else
                ((AfterSalePresenter) presenter).requestOrderReasons(context, "4");
        }
    }

    /**
     * 点击了选择退款原因
     */
    @OnClick(R.id.aswrite_relative_reason)
    public void reason() {
        // Blocks the reason picker while the cargo row is visible but empty. Because of
        // short-circuiting, the throttle check runs only when that first test passes.
        if ((relative_state.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_state.getText().toString())) || !ClickThrottleUtils.isClickAllowed())
            return;
        // Before the list arrives the tap has no effect.
        if (reasons != null) {
            List<String> r = new ArrayList<>();
            for (OrderReasonBean data : reasons)
                r.add(data.afterSaleName);
            // The dialog is rebuilt only after a list change nulls it; an existing one just
            // preselects the current text.
            if (reasonDialog == null) {
                reasonDialog = new ReasonDialog(context, r, tv_reason.getText().toString(), this::onReasonSelected);
                reasonDialog.show();
            } else {
                reasonDialog.setSelectedReason(tv_reason.getText().toString());
                reasonDialog.show();
            }
        }
    }

    /**
     * 选择退款原因
     */
    private void onReasonSelected(int pos) {
        // pos indexes reasons, because the names in reason() were built in the same order.
        applyBean.afterSaleId = reasons.get(pos).afterSaleId;
        applyBean.afterSaleName = reasons.get(pos).afterSaleName;
        changeBean.afterSaleId = reasons.get(pos).afterSaleId;
        changeBean.afterSaleName = reasons.get(pos).afterSaleName;
        tv_reason.setText(reasons.get(pos).afterSaleName);
    }

    /**
     * 退款原因选择器
     */
    private void showReasonPicker(List<String> data) {
        optionsPicker = new com.galbevex.thd.wheel.wheelview.picker.builder.OptionsPickerBuilder(this, new com.galbevex.thd.wheel.wheelview.picker.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                applyBean.afterSaleId = reasons.get(options1).afterSaleId;
                applyBean.afterSaleName = reasons.get(options1).afterSaleName;
                changeBean.afterSaleId = reasons.get(options1).afterSaleId;
                changeBean.afterSaleName = reasons.get(options1).afterSaleName;
                tv_reason.setText(reasons.get(options1).afterSaleName);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new com.galbevex.thd.wheel.wheelview.picker.listener.CustomLayoutListener() {
            @Override
            public void customLayout(View v) {

            }
        }).setDialog(true).setOutSideCancelable(false).build();

        optionsPicker.setPicker(reasons);
    }

    /**
     * 选择退货物流
     */
    @OnClick(R.id.aswrite_logistics)
    public void logistics() {
        // If the companies are not loaded yet, a tap only requests them, and the user taps again
        // after action 7 stores them.
        if (ClickThrottleUtils.isClickAllowed()) {
            if (logisticsCompanies != null) {
                List<String> data = new ArrayList<>();
                for (LogisticsCompanyBean b : logisticsCompanies)
                    data.add(b.expressName);
                // The names list keeps the order of logisticsCompanies, so one index picks both
                // the name and its code.
                new BottomListDialog(context, data, pos -> onLogisticsSelected(data, pos)).show();
            } else {
                ((AfterSalePresenter) presenter).requestLogisticsCompanies(context);
            }
        }
    }

    private void onLogisticsSelected(List<String> data, int pos) {
        tv_wl.setText(data.get(pos));
        returnBean.logisticsCompany = data.get(pos);
        returnBean.shipCode = logisticsCompanies.get(pos).expressNum;
    }

    @OnClick(R.id.aswrite_postit)
    public void commit() {
        // Cargo state is required only when both the write section and the cargo row are visible,
        // which never happens in return mode.
        if (ValidationUtils.isEmpty((Object) tv_state) && linear_write.getVisibility() == View.VISIBLE && relative_state.getVisibility() == View.VISIBLE) {
            ToastUtils.showShort("请选择货物状态");
            return;
        }
        // A reason is required in every mode except return shipment.
        if (ValidationUtils.isEmpty((Object) tv_reason) && afterSaleState != 5) {
            ToastUtils.showShort("请选择退款原因");
            return;
        }
        // A new application adds the trimmed message and, for sellerOrderType 6, the typed amount
        // before sending applyBean.
        if (afterSaleState == -1) {
            applyBean.userMessage = et_info.getText().toString().trim();
            if (sellerOrderType == 6) {
                applyBean.sellerOrderType = sellerOrderType;
                applyBean.refundAmount = et_money.getText().toString().trim();
            }
            ((AfterSalePresenter) presenter).requestApplyAfterSale(context, applyBean);
        } else if (afterSaleState == 5) {
            // Return mode fills returnBean from the logistics inputs; the company and shipCode
            // were set earlier in onLogisticsSelected.
            returnBean.afterSaleListId = afterSaleDetail.afterSaleListId;
            returnBean.courierNumber = et_wlnum.getText().toString();
            returnBean.returnGoodsMobile = et_tel.getText().toString();
            returnBean.returnGoodsMessage = et_info.getText().toString();
            ((AfterSalePresenter) presenter).requestSubmitReturnGoods(context, returnBean);
        } else {
            // Edit mode mirrors the new-application branch but sends changeBean.
            changeBean.userMessage = et_info.getText().toString().trim();
            if (sellerOrderType == 6) {
                changeBean.sellerOrderType = sellerOrderType;
                changeBean.refundAmount = et_money.getText().toString().trim();
            }
            ((AfterSalePresenter) presenter).requestChangeAfterSale(context, changeBean);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回图片结果
        if (requestCode == REQUEST_IMAGE && resultCode == 1004 && data != null) {//请求从相册返回
            // Gallery results arrive as a list of ImageItem under "extra_result_items"; only their
            // paths are uploaded.
            if (data.hasExtra("extra_result_items")) {
                Serializable serializableExtra = data.getSerializableExtra("extra_result_items");
                // If the cast or any later step throws, the stack trace is printed and nothing is
                // uploaded.
                try {
                    ArrayList<ImageItem> temp = (ArrayList<ImageItem>) serializableExtra;
                    if (!ValidationUtils.isEmpty((Object) temp)) {
                        List<String> photoPaths = new ArrayList<>();
                        for (ImageItem path : temp)
                            photoPaths.add(path.path);
                        uploadImages(photoPaths);//上传图片
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 5001 && resultCode == RESULT_OK && CameraUtils.currentPhotoPath != null) {//请求从照相机返回
            // The camera gives a single path, wrapped as a one-item list.
            uploadImages(Arrays.asList(CameraUtils.currentPhotoPath));//上传图片
        }
    }


    /**
     * 上传图片
     */
    public void uploadImages(List<String> paths) {
        // A new loading dialog is created for each upload and dismissed on success or error.
        loadingDialog = new LoadingDialog(context);
        ImageCompressUtils.compressAndUpload(context, paths, true, new ImageCompressUtils.CompressCallback() {
            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onSuccess(List<String> images) {
                //添加文件
                imageList.addAll(0, images);
                // New images go to the front, so the add slot stays last; the proofs are then
                // rebuilt the same way as in syncRefundProofs.
                imgAdapter.notifyDataSetChanged();
                loadingDialog.dismiss();
                String allImages = TextUtils.join(",", imgAdapter.getData());
                String fileName = allImages.replace("[", "").replace("]", "");
                applyBean.refundProofs = fileName;
                returnBean.returnGoodsProofs = fileName;
                changeBean.refundProofs = fileName;
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShortSafe("图片选择失败");
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public <T> void showData(T data, int action) {
        // After an application, the new id arrives as a Double and is truncated to an int, e.g.
        // 123.0 becomes 123. The detail screen opens, and the type screen and this screen close.
        if (action == 1) {
            double id = (Double) data;
            Intent intent = new Intent(context, AsDetailActivity.class);
            intent.putExtra("id", new Double(id).intValue());
            startActivity(intent);
            if (AsTypeActivity.instance != null)
                AsTypeActivity.instance.finish();
            finish();
        } else if (action == 5) {
            // Actions 5 (change) and 6 (return submit) post "30" on RxBus, then close the detail
            // screen and this one.
            ToastUtils.showShortSafe("修改成功");
            RxBus.get().post("30", "");
            if (AsDetailActivity.instance != null)
                AsDetailActivity.instance.finish();
            finish();
        } else if (action == 6) {
            ToastUtils.showShortSafe("提交成功");
            RxBus.get().post("30", "");
            if (AsDetailActivity.instance != null)
                AsDetailActivity.instance.finish();
            finish();
        } else if (action == 7) {
            // Stored only; logistics() lists them on the next tap.
            logisticsCompanies = (List<LogisticsCompanyBean>) data;
        } else if (action == 0) {
            // Stored only; reason() builds its dialog from them on the next tap.
            reasons = (List<OrderReasonBean>) data;
        } else if (action == 8) {
            // The integer type goes to showMoney, where only 1 keeps the freight.
            int type = (Integer) data;
            //订单进入还没有申请售后 以订单为准 orderInfo!=null
            if (orderInfo != null) {
                Double refundAmount = 0.0;
                // For exchange orders the per-unit integral deduction times buyNum is subtracted,
                // e.g. price 100, deduction 2 and buyNum 3 gives 94. The result is formatted, then
                // parsed back to a number.
                if (orderInfo.isExchange == 1) {
                    refundAmount = Double.valueOf(AppHelper.formatMoney((orderInfo.goodsActualPrice - orderInfo.usedIntegralDeductAmount * orderInfo.buyNum)));//实际金额
                } else {
                    refundAmount = orderInfo.goodsActualPrice;
                }
                //金额
                Double hasRec = refundAmount;
                //运费
                double freight = orderInfo.freightAmount;
                //积分
                Double integral = orderInfo.usedIntegral * orderInfo.buyNum;
                showMoney(hasRec, freight, integral, orderInfo.integralTypeName, type);//页面赋值
            }
            //以售后单为准 afterSaleDetail!=null
            else if (afterSaleDetail != null) {
                // When editing, the stored refund, freight and integral values are used as they
                // are.
                showMoney(afterSaleDetail.refundAmount, afterSaleDetail.freightPrice, afterSaleDetail.refundIntegral, afterSaleDetail.refundIntegralStr, type);//页面赋值
            }
        }
    }

    @Override
    public void showError(ThdException error, int action) {
        // Any presenter error is shown as a toast with its message.
        ToastUtils.showShortSafe(error.message);
    }

    /**
     * 填充页面信息
     */
    private void showMoney(double hasRec, double freight, double integral, String integraName, int type) {
        //类型不为1时不计运费
        if (type != 1)
            freight = 0.00;
        // Amount and freight are added with BigDecimalUtils. With 94 and freight 10, type 1 gives
        // 104; any other type gives 94.
        SpannableString sMoney = AppHelper.formatPrice(BigDecimalUtils.add2(hasRec, freight), integral, integraName);

        tv_money.setText(sMoney);
        // The freight is formatted to two decimals, e.g. 10 becomes 10.00.
        tv_freight.setText("最多" + sMoney + "，含发货邮费¥" + NumberUtils.format2Decimals(Double.valueOf(freight)));
    }

    @Override
    public void onError2(ThdException error) {

    }

    @Override
    protected boolean useEventBus() {
        // Registers this screen for event-bus delivery.
        return true;
    }
}
