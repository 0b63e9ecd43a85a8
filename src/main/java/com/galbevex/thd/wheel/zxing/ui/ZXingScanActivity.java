/*
 * Runs a QR and barcode scan screen where the QRCodeView reports each decoded string through the
 * ScanDelegate callbacks. A decoded URL opens in an external viewer through ACTION_VIEW. Any other
 * string is sent as a barcode to queryGoodsInfoByScanSkuBarCode, and the goods returned decide
 * whether a list screen or a single detail screen opens, after which this activity finishes.
 * Spotting starts in onStart, the camera stops in onStop and the view is released in onDestroy, so
 * scanning runs only while the screen is visible.
 */
package com.galbevex.thd.wheel.zxing.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.Space;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.zxing.core.QRCodeView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：扫一扫
 */
public class ZXingScanActivity extends BaseActivity implements QRCodeView.ScanDelegate {

    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.zxingcode_view)
    QRCodeView mQRCodeView;
    private static final int REQUEST_CODE = 666;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxingcode;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.fitStatusBar(this, statusBar);

        // The scan box is pushed down by the status bar height plus 160 dp (60 + 100) passed
        // through dp2px; for example a 50 px status bar and a 320 px conversion give a top offset
        // of 370 px.
        int statusHight = StatusBarUtils.getStatusBarHeight((Context) context);
        int indicatorBarHight = DensityUtils.dp2px(context, (float) (60 + 100));
        int topOffset = statusHight + indicatorBarHight;

        mQRCodeView.getScanBoxView().setTopOffset(topOffset);
        // Routes decode results and restart requests from the view to onScanQRCodeSuccess and
        // pauseThenRestartScan below.
        mQRCodeView.setDelegate(this);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(view -> onBackClick(view));
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Gives vibration feedback, then calls startSpotDelay with 3000, far longer than the 25
        // used on start, before the result is acted on.
        vibrate();
        mQRCodeView.startSpotDelay(3000);
        boolean isUrl = ValidationUtils.isValidUrl(result);
        if (isUrl) {
            String urlPrefix;
            if (result.startsWith("www.")) {
                urlPrefix = "http://" + result;
            } else {
                urlPrefix = result;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(urlPrefix);
            intent.setData(content_url);
            startActivity(intent);
        } else {
            // Non-URL results are treated as goods barcodes and sent under the key barCode.
            Map<String, Object> paraMap = new HashMap<>();
            paraMap.put("barCode", result);
            RetrofitManager.getInstance().createApiService()
                    .queryGoodsInfoByScanSkuBarCode(paraMap)
                    .compose(RxSchedulers.schedulersTransformer())
                    .subscribe(new ResponseObserver(null, context, true) {
                        @Override
                        protected void handleSuccess(Object o) {
                            // The response is cast without a type check, and handleShopList then
                            // assumes data holds a list of ShopInfoBean.
                            BaseBean baseBean = (BaseBean) o;
                            handleShopList(baseBean);
                        }

                        protected void handleShopList(BaseBean<List<HomeBean.ShopInfoBean>> baseBean) {
                            List<HomeBean.ShopInfoBean> list = baseBean.data;
                            // Two or more matches open ScanShopListActivity with the list as JSON;
                            // exactly one opens ShopDetailActivity with its spuId as a string; an
                            // empty or null list also goes to ScanShopListActivity with whatever
                            // toJson produces for it.
                            if (!ValidationUtils.isEmpty((Object) list)) {
                                if (list.size() > 1) {
                                    Intent intent = new Intent(ZXingScanActivity.this.context, ScanShopListActivity.class);
                                    intent.putExtra("list", GsonUtils.toJson(list));
                                    ZXingScanActivity.this.context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(ZXingScanActivity.this.context, ShopDetailActivity.class);
                                    intent.putExtra("spuId", "" + list.get(0).spuId);
                                    ZXingScanActivity.this.context.startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(ZXingScanActivity.this.context, ScanShopListActivity.class);
                                intent.putExtra("list", GsonUtils.toJson(list));
                                ZXingScanActivity.this.context.startActivity(intent);
                            }

                            // Every branch above ends here, so the scanner closes once a result
                            // screen has been started.
                            ZXingScanActivity.this.finish();
                        }

                        @Override
                        protected void handleFailure(ThdException thdException) {
                            // On failure only a toast appears, and the activity stays open on the
                            // scan screen.
                            ToastUtils.showShortSafe(thdException.message);
                        }
                    });
        }
    }

    /**
     * Stops the camera, then after 166 ms asks AndPermission for the camera group again; a grant
     * restarts spotting and a denial shows a long toast instead.
     */
    @Override
    public void pauseThenRestartScan() {
        mQRCodeView.stopCamera();
        // new Handler() binds to the calling thread's Looper, so the delayed request runs on that
        // same thread.
        new Handler().postDelayed(() -> onDelayedSuccess(), 166);
    }

    /**
     * 延迟 获取权限
     */
    private void onDelayedSuccess() {
        AndPermission.with(context)
                .runtime()
                .permission(Permission.Group.CAMERA)
                .onGranted(permissions -> onPermissionGranted(permissions))
                .onDenied(permissions -> onPermissionDenied(permissions))
                .start();
    }

    /**
     * 权限申请成功的回调
     */
    private void onPermissionGranted(List<String> permissions) {
        // Same call as onStart, so a granted permission resumes scanning just as a fresh start
        // does.
        mQRCodeView.startSpotDelay(25);
    }

    /**
     * 权限申请失败的回调
     */
    private void onPermissionDenied(List<String> permissions) {
        ToastUtils.showLongSafe(getResources().getString(R.string.code_noper));
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // getSystemService can return null when no vibrator service exists; feedback is then
        // skipped silently.
        if (vibrator == null) {
            return;
        }
        // API 26 and up take a VibrationEffect; both branches vibrate for 200 ms, the older one
        // through the deprecated long overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, 143));
        } else {
            vibrator.vibrate(200);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each time the screen becomes visible, spotting restarts with a 25 delay and the scan
        // rectangle is redrawn, pairing with stopCamera in onStop.
        mQRCodeView.startSpotDelay(25);
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        // Stopping here releases the camera whenever the screen leaves view, including when a
        // result screen has been started.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Final release of the scanning view; onStop has normally stopped the camera before this
        // runs.
        mQRCodeView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result redraws the scan rectangle; requestCode and resultCode are not
        // checked.
        mQRCodeView.showScanRect();
    }
}
