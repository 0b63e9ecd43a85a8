/*
 * Opens a full-screen camera that records a short video or takes a photo, depending on the
 * intent's "type" extra. It hands the resulting file path to PublishActivity as a "video" or "img"
 * extra and then closes itself. The camera view is resumed and paused along with the activity.
 * Every exit goes through finish, which adds a slide-down exit animation.
 */
package com.galbevex.thd.ui.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.wxcameraview.JCameraView;
import com.galbevex.wxcameraview.listener.ErrorListener;
import com.galbevex.wxcameraview.listener.JCameraListener;

import java.io.File;

public class ShootActivity extends BaseActivity {
  @Override
  protected int getLayoutId() {
    return R.layout.activity_shoot;
  }

  @BindView(R.id.jcameraview)
  JCameraView jCameraView;

  /**
   * Read once in initData. A value other than 0 or 1 leaves the camera view's features unset.
   */
  private int cameraType;//0:短视频 1:图片

  @Override
  protected void initData(Bundle savedInstanceState) {
    //设置全屏
    getWindow().setBackgroundDrawable(null);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    StatusBarUtils.initFullScreen(this);

    // When the extra is missing, this falls back to 0, the video mode.
    cameraType = getIntent().getIntExtra("type", 0);
    if (cameraType == 0) {
      //视频路径
      jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath()
              + File.separator + "thdVideo");
      jCameraView.setFeatures(259);
      //设置视频质量
      jCameraView.setMediaQuality(2000000);
    } else if (cameraType == 1) {
      jCameraView.setFeatures(257);
    }
    jCameraView.setErrorLisenter(new ErrorListener() {
      @Override
      public void onCameraError() {
        ToastUtils.showShortSafe("打开相机失败");
      }

      @Override
      public void onRecordPermissionDenied() {
        ToastUtils.showShortSafe("没有录像权限");
      }

    });
    //JCameraView监听
    jCameraView.setJCameraLisenter(new JCameraListener() {
      @Override
      public void onImageCaptured(Bitmap bitmap, String path) {
        // PublishActivity opens in place of this screen, which finishes so that Back does not
        // return to the camera.
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("img", path);
        startActivity(intent);
        finish();
      }

      @Override
      public void onVideoRecorded(String url, Bitmap firstFrame) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("video", url);
        startActivity(intent);
        finish();
      }
    });

    jCameraView.setLeftClickListener(() -> exitCamera());
  }

  private void exitCamera() {
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Passes the activity's resume and pause on to the camera view so it starts and stops with the
    // screen.
    jCameraView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    jCameraView.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void finish() {
    super.finish();
    // Runs on every finish call here, including the capture callbacks, so all exits share the same
    // animation.
    overridePendingTransition(0, R.anim.out_up_to_down);
  }
}
