/*
 * Sets up Bugly crash reporting and its upgrade module. initBugly first sets the static Beta
 * upgrade options, including a custom dialog layout and a listener for the dialog's lifecycle. It
 * then builds a crash-report strategy with channel, version and package name, and calls
 * Bugly.init, so the Beta options are already set when init runs. The listener does real work only
 * on resume, where it fills in the version text and sets the confirm button's background.
 */
package com.galbevex.thd.wheel.update;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.ui.UILifecycleListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.utils.AppUtils;

public class UpdateInitializer {

    public static void initBugly() {

        // The app-wide context is used throughout, so no Activity is held by the crash-report
        // setup.
        Context context = App.getAppContext();
        configureBeta();
        // The package name serves both as the reported package and as the main process name to
        // compare with.
        String crashDir = context.getPackageName();
        // The current process name is read by pid and may be null.
        String processName = AppUtils.readProcessCmdline(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);

        strategy.setAppChannel(AppUtils.getChannel(context));
        strategy.setAppVersion(AppUtils.getVersionName(context));
        strategy.setAppPackageName(crashDir);
        // Uploads run in the main process, whose name equals the package name, or when the name
        // could not be read. A process named like "pkg:push" does not upload.
        strategy.setUploadProcess(processName == null || processName.equals(crashDir));


        CrashReport.setIsDevelopmentDevice(context, false);
        Bugly.init(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * 设置升级测试参数
     */
    private static void configureBeta() {
        Beta.autoInit = true;// true表示启动时自动初始化升级模块
        Beta.autoCheckUpgrade = true;// true表示初始化时自动检查升级
        Beta.upgradeCheckPeriod = 45 * 1000;// 设置升级检查周期为45s
        Beta.initDelay = 2 * 1000;// 设置启动延时为2s
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);// 设置sd卡的Download为更新资源保存目录
        Beta.showInterruptedStrategy = true;// 设置开启显示打断策略
        Beta.canShowUpgradeActs.add(MainActivity.class);// 设置哪些Activity可以弹出更新提示框
        Beta.enableNotification = true;// 设置是否显示消息通知
        Beta.upgradeDialogLayoutId = R.layout.layout_update_dialog;// 自定义更新提示框布局
        // Each callback only forwards to a handle method of the same stage, and handleResume is
        // the only one with a body.
        Beta.upgradeDialogLifecycleListener = new UILifecycleListener<UpgradeInfo>() {
            @Override
            public void onCreate(Context context, View view, UpgradeInfo upgradeInfo) {
                handleCreate(context, view, upgradeInfo);
            }

            @Override
            public void onStart(Context context, View view, UpgradeInfo upgradeInfo) {
                handleStart(context, view, upgradeInfo);
            }

            @Override
            public void onResume(Context context, View view, UpgradeInfo upgradeInfo) {

                handleResume(context, view, upgradeInfo);
            }

            @Override
            public void onPause(Context context, View view, UpgradeInfo upgradeInfo) {
                handlePause(context, view, upgradeInfo);
            }

            @Override
            public void onStop(Context context, View view, UpgradeInfo upgradeInfo) {
                handleStop(context, view, upgradeInfo);
            }

            @Override
            public void onDestroy(Context context, View view, UpgradeInfo upgradeInfo) {
                handleDestroy(context, view, upgradeInfo);
            }

            public void handleCreate(Context context, View view, UpgradeInfo upgradeInfo) {
                //当出现更新时弹出Dialog调用
            }

            public void handleResume(Context context, View view, UpgradeInfo upgradeInfo) {
                // The dialog layout must contain update_versions, update_sure and update_cancel. A
                // versionName of 2.3.1 is shown as "V 2.3.1".
                TextView versionName = (TextView) view.findViewById(R.id.update_versions);
                versionName.setText("V " + upgradeInfo.versionName);

                TextView sureView = (TextView) view.findViewById(R.id.update_sure);
                TextView cancelView = (TextView) view.findViewById(R.id.update_cancel);
                // The cancel button's visibility is read 100 ms after this callback rather than
                // right away, so the read picks up any later change to it.
                new Handler().postDelayed(() -> updateSureBackground(cancelView, sureView), 100);
            }

            // 根据取消按钮是否可见切换确定按钮的背景
            private void updateSureBackground(TextView cancelView, TextView sureView) {
                // Both GONE and INVISIBLE lead to the second background.
                if (cancelView.getVisibility() == View.VISIBLE) {
                    sureView.setBackgroundResource(R.drawable.update_sure_bg);
                } else {
                    sureView.setBackgroundResource(R.drawable.update_sure_bg1);
                }
            }

            public void handleStart(Context context, View view, UpgradeInfo upgradeInfo) {
                //当Dialog出现时调用
            }

            public void handlePause(Context context, View view, UpgradeInfo upgradeInfo) {
                //Dialog所在Activity从前台到后台时回调
            }

            public void handleStop(Context context, View view, UpgradeInfo upgradeInfo) {
                //当Dialog隐藏时调用
            }

            public void handleDestroy(Context context, View view, UpgradeInfo upgradeInfo) {
                //当Dialog消失时调用
            }
        };
    }
}
