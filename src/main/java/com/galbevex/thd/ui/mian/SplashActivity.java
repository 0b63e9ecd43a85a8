/*
 * Launch screen. When opened through a "com.galbevex.thd" link it first starts a product detail
 * screen. On Android M and above it asks for location, camera and storage permissions, and after
 * either answer (or straight away on older versions) it runs a countdown from AppHelper. When that
 * countdown completes or errors, navigateNext uses a launch counter kept in SpUtils to open the
 * guide or the main screen, increments the counter and finishes. The countdown's Disposable is
 * kept in a field so a restart or onDestroy can dispose it, and the back key is swallowed while
 * the splash runs.
 */
package com.galbevex.thd.ui.mian;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.InputMethodUtils;
import com.galbevex.thd.utils.SpUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.wheel.rong.RongManager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class SplashActivity extends AppCompatActivity {
    /**
     * Value read from the SpUtils key "firstTime"; 0 selects GuideActivity and any other value
     * selects MainActivity.
     */
    private int launchCount = 0;
    private static String TAG = SplashActivity.class.getSimpleName();
    /**
     * Passed as the "longitude" and "latitude" extras to whichever screen navigateNext opens.
     */
    public String longitude = "";
    public String latitude = "";
    /**
     * Set in the countdown's onSubscribe so cancelDisposables can stop the timer.
     */
    private Disposable timerDisposable;
    private Disposable permissionDisposable;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        StatusBarUtils.setImmersive(this);
        // Runs before the countdown is set up; if it finishes the activity, the isFinishing()
        // checks in the countdown callbacks stop navigateNext from opening a second screen.
        handleDeepLink();
        launchCount = SpUtils.getInt("firstTime");
        startSplash();
        RongManager.init();

    }

    protected void startSplash() {
        checkPermissions();
    }

    /**
     * Only URIs with the scheme "com.galbevex.thd" are handled. split[1] is the text between the first
     * and second '=', e.g. "...?spuId=123" gives "123". With no value after '=' nothing is opened.
     */
    private void handleDeepLink() {
        Intent re = getIntent();
        //通过链接打开商品详情，取 = 后面的值作为 spuId
        if ("com.galbevex.thd".equals(re.getScheme())) {
            String data = re.getDataString();
            String[] split = data.split("=");
            if (split == null || split.length <= 1) {
                return;
            }
            Intent intent = new Intent(this, ShopDetailActivity.class);
            intent.putExtra("spuId", split[1]);
            startActivity(intent);
            finish();
        }
    }

    private void navigateNext() {
        Intent intent = new Intent();
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        // Example: a stored 0 opens GuideActivity and writes 1; the next launch reads 1, opens
        // MainActivity and writes 2, and the count keeps rising after that.
        if (launchCount == 0) {
            intent.setClass(this, GuideActivity.class);
        } else {
            intent.setClass(this, MainActivity.class);

        }

        // Saved before the next screen starts, so the new count is kept even though this activity
        // finishes right after.
        launchCount++;
        SpUtils.putInt("firstTime", launchCount);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    private void checkPermissions() {
        // Runtime permissions exist only from API 23 (M), so older devices skip the request and go
        // straight to the countdown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startCountdown();
        } else {
            requestPermissions();
        }
    }

    private void startCountdown() {
        // Disposes any countdown still running before a new one subscribes, so only one timer can
        // reach navigateNext.
        cancelDisposables(1);
        AppHelper.startCountdown(2500)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        onCountdownTick(integer);
                    }

                    private void onCountdownTick(Integer integer) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the splash the same way completion does, so a failed timer
                        // still moves the user on.
                        if (!isFinishing()) {
                            cancelDisposables(2);
                            navigateNext();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isFinishing()) {
                            cancelDisposables(2);
                            navigateNext();
                        }
                    }
                });
    }

    private void requestPermissions() {
        // Granted and denied both lead to startCountdown, so the splash continues whatever the
        // user answers.
        AndPermission.with(App.getAppContext())
                .runtime()
                .permission(Permission.Group.LOCATION, Permission.Group.CAMERA, Permission.Group.STORAGE)
                .onGranted(this::onPermissionGranted)
                .onDenied(this::onPermissionDenied)
                .start();
    }

    private void onPermissionGranted(List<String> permissions) {
        startCountdown();
    }

    private void onPermissionDenied(List<String> permissions) {
        startCountdown();
    }

    /**
     * Selector: 0 disposes both, 1 only the countdown, 2 only permissionDisposable, and any other
     * value does nothing; each dispose is skipped when the field is null or already disposed, so
     * repeated calls are harmless.
     */
    private void cancelDisposables(int all) {
        switch (all) {
            case 0:
                if (timerDisposable != null && !timerDisposable.isDisposed())
                    timerDisposable.dispose();
                if (permissionDisposable != null && !permissionDisposable.isDisposed())
                    permissionDisposable.dispose();
                break;
            case 1:
                if (timerDisposable != null && !timerDisposable.isDisposed())
                    timerDisposable.dispose();
                break;
            case 2:
                if (permissionDisposable != null && !permissionDisposable.isDisposed())
                    permissionDisposable.dispose();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back, so it neither closes the splash nor interrupts the
        // countdown; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //拦截back键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Resources getResources() {
        // Applies AutoSize's global density adjustment on every lookup, so the resources used by
        // this screen follow the adapted density.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending countdown so its callbacks cannot call navigateNext after destruction.
        cancelDisposables(0);
        InputMethodUtils.fixInputMethodLeak(this);
    }

}
