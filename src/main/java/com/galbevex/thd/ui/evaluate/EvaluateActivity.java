/*
 * Collects goods and store evaluations for one order and submits them. initViews reads orderNo and
 * goodsType from the intent and loads the evaluation info. A code-1 result builds one image list
 * and one ShopsCon per goods item, plus one rating row and StoresCon per store item. Tapping a
 * goods item opens a camera or album choice; the picked images are compressed and uploaded, then
 * prepended to that item's lists at selectedShopIndex. The right header text submits everything,
 * and a code-2 success closes the temporary activities and opens EvaluateWinActivity.
 */
package com.galbevex.thd.ui.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.entity.EvaluateEntity;
import com.galbevex.thd.mvp.bean.EvaluatesInfoBean;
import com.galbevex.thd.utils.CameraUtils;
import com.galbevex.thd.utils.ImageCompressUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.EvaluateListView;
import com.galbevex.thd.view.RatingBar;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.dialog.LoadingDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class EvaluateActivity extends BaseActivity<EvaluatePresenter> implements EvaluateContract.EvaluateView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.evaluate_linearshop)
    LinearLayout linear_shop;
    @BindView(R.id.evaluate_linearstore)
    LinearLayout linear_store;
    @BindView(R.id.evaluate_text)
    TextView tv_text;
    @BindView(R.id.evaluate_listview)
    EvaluateListView evaListView;

    /**
     * shopConList is indexed in step with the goods list and with the keys of imagePathMap.
     * storeConList holds one entry per inflated store row.
     */
    private List<EvaluateEntity.ShopsCon> shopConList = new ArrayList<>();
    private List<EvaluateEntity.StoresCon> storeConList = new ArrayList<>();
    private EvaluateEntity evaluateEntity = new EvaluateEntity();
    /**
     * Request code for the album picker. Camera results are matched instead on request code 5001
     * in onActivityResult.
     */
    private static final int imageRequestCode = 1234;
    /**
     * Set when a goods item is tapped and read only when the upload finishes. If a second pick
     * happens first, the images go to the later index.
     */
    private int selectedShopIndex;
    /**
     * Stays null until fillEvaluates receives a non-null goods list.
     */
    private HashMap<Integer, List<String>> imagePathMap;
    private String orderNo;
    private int goodsType;

    @Override
    protected EvaluatePresenter createPresenter() {
        return new EvaluatePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initViews() {
        // Registers this screen in App's temporary list, which finishTmpActivity clears after a
        // successful submit.
        App.getInstance().addTmpActivity(this);
        StatusBarUtils.setTransparent(this);
        orderNo = getIntent().getStringExtra("orderNo");
        // goodsType defaults to 1 when the extra is absent.
        goodsType = getIntent().getIntExtra("goodsType", 1);
        reloadData();
    }

    @Override
    protected void initLoadParams(Object... params) {
        super.initLoadParams(true, R.id.evaluate_scrollview);
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(this::onBackClick);
        customhead.setRightTextClickListener(this::onRightTextClick);

        // The listener receives the position of the tapped goods item.
        evaListView.setOnEvaluatesListener(this::showPhotoDialog);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRightTextClick(View view) {
        // goodsType 6 is sent as 5 and every other value is sent unchanged. For example, 6 becomes
        // 5 and 1 stays 1.
        evaluateEntity.goodsType = goodsType == 6 ? 5 : goodsType;
        evaluateEntity.storeEvaluate = storeConList;
        // Goods evaluations are read back from the list view at submit time, so edits made in the
        // list are included.
        evaluateEntity.spuEvaluateList = evaListView.getData();
        presenter.submitEvaluate(context, evaluateEntity);
    }

    /**
     * 显示选择相机、相册对话框
     */
    private void showPhotoDialog(int position) {
        selectedShopIndex = position;
        // The dialog returns the chosen index: 0 opens the camera and 1 opens the album. Any other
        // index does nothing.
        new BottomListDialog(context, AppConstants.PHOTO_SOURCE_LABELS, this::onPhotoSourceSelected).show();
    }

    private void onPhotoSourceSelected(int selectedIndex) {
        if (selectedIndex == 0) {
            // The camera result comes back through the 5001 branch of onActivityResult, which
            // reads CameraUtils.photoPath.
            CameraUtils.openCamera((Activity) context);
        } else if (selectedIndex == 1) {
            startActivityForResult(new Intent(context, ImageGridActivity.class), imageRequestCode);
        }
    }

    @Override
    protected void reloadData() {
        showLoading();
        presenter.loadEvaluateInfo(context, orderNo);
    }

    @Override
    public <T> void onSuccess(T data, int requestCode) {
        // Code 1 is the info load and code 2 is the submit. Other codes are ignored.
        if (requestCode == 1) {
            EvaluatesInfoBean evaInfoBean = (EvaluatesInfoBean) data;
            if (evaInfoBean != null) {
                // The submit text becomes visible only after info arrives, so submission cannot
                // start before the lists exist.
                customhead.setRightVis(true);
                evaluateEntity.setInfo(evaInfoBean);
                fillEvaluates(evaInfoBean.goodsEvaluateList, evaInfoBean.storeEvaluatesList);
                showContent();
            } else {
                showError();
            }
        } else if (requestCode == 2) {
            // Closes every registered temporary activity, including this one, before opening the
            // success screen.
            App.getInstance().finishTmpActivity();
            startActivity(new Intent(context, EvaluateWinActivity.class));
        }
    }

    @Override
    public void onError(ThdException ex, int requestCode) {
        // Only a failed info load switches to the error state. The message is shown for every
        // code.
        if (requestCode == 1) {
            showError();
        }
        ToastUtils.showShortSafe(ex.message);
    }

    @Override
    public void onError2(ThdException ex) {

    }

    private void fillEvaluates(List<EvaluatesInfoBean.EvaShopsBean> shoplists, List<EvaluatesInfoBean.EvaStoreBean> storelists) {
        if (shoplists != null) {
            imagePathMap = new HashMap<>();
            for (int i = 0; i < shoplists.size(); i++) {
                List<String> paths = new ArrayList<>();
                // Each goods item's list starts with one empty string, and uploads are inserted at
                // index 0, so that entry stays last. For example, uploading a then b gives [b, "",
                // ...]; correctly, a single upload of [a, b] gives [a, b, ""].
                paths.add("");
                imagePathMap.put(i, paths);
                shopConList.add(new EvaluateEntity.ShopsCon());
            }
            evaListView.setData(shoplists, imagePathMap, shopConList);
        }
        // 门店
        if (storelists != null) {
            for (int i = 0; i < storelists.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_evastore, null, false);
                TextView tv_storename = view.findViewById(R.id.evastore_type);
                RatingBar ratingBar = view.findViewById(R.id.evastore_rating);
                tv_storename.setText(storelists.get(i).evaluateConfigName);
                linear_store.addView(view);

                EvaluateEntity.StoresCon con = new EvaluateEntity.StoresCon();
                con.itemId = storelists.get(i).evaluateConfigId;
                // Each lambda captures its own con, so a rating change updates only that store
                // row.
                ratingBar.setOnRatingChangeListener(grade -> setStoreGrade(con, grade));
                storeConList.add(con);
            }
        } else {
            // With no store list the accompanying text view is hidden.
            tv_text.setVisibility(View.GONE);
        }
    }

    private static void setStoreGrade(EvaluateEntity.StoresCon con, float grade) {
        con.grade = grade;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album branch needs request code imageRequestCode, result code 1004 and non-null
        // data. The images are read from the "extra_result_items" extra.
        if (requestCode == imageRequestCode && resultCode == 1004 && data != null) {
            if (data.hasExtra("extra_result_items")) {
                Serializable object = data.getSerializableExtra("extra_result_items");
                if (object != null) {
                    try {
                        // The cast and the loop are both inside the try, so a payload of another
                        // type is printed and ignored.
                        ArrayList<com.lzy.imagepicker.bean.ImageItem> images = (ArrayList<ImageItem>) object;
                        if (images != null && !images.isEmpty()) {
                            List<String> paths = new ArrayList<>();
                            for (ImageItem item : images) {
                                paths.add(item.path);
                            }
                            compressImages(paths);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 5001
                && resultCode == RESULT_OK
                && CameraUtils.photoPath != null) {
            // photo taken with the camera
            compressImages(Arrays.asList(CameraUtils.photoPath));
        }
    }

    /**
     * Replaced by a new dialog on every compressImages call. Only the latest one is shown and
     * dismissed.
     */
    private LoadingDialog loadingDialog;

    public void compressImages(List<String> paths) {
        loadingDialog = new LoadingDialog(context);
        ImageCompressUtils.compressAndUpload(context, paths, true, new ImageCompressUtils.CompressCallback() {
            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onSuccess(List<String> path) {
                List<String> list = shopConList.get(selectedShopIndex).imagePathList;
                // Uploaded paths are prepended to the submitted ShopsCon list and, on the next
                // line, to the displayed map entry for the same index.
                list.addAll(0, path);

                imagePathMap.get(selectedShopIndex).addAll(0, path);
                // Only the row at selectedShopIndex is refreshed after its paths change.
                evaListView.refreshTags(selectedShopIndex);
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShortSafe("图片选择失败");
                // The dialog is dismissed on both success and error, so it never stays open after
                // a callback.
                loadingDialog.dismiss();
            }
        });
    }
}
