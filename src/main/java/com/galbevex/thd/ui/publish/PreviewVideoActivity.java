/*
 * Plays the video whose path arrives in the videoPath extra, in a FullScreenVideoView added to the
 * root layout, and restarts it whenever it ends so it loops. A tap on the video, the header's back
 * button or the activity being stopped all lead to finish, which adds the popup exit animation.
 * onDestroy stops playback, drops the listeners and detaches the view before releasing it.
 */
package com.galbevex.thd.ui.publish;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.FullScreenVideoView;

public class PreviewVideoActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.root)
    LinearLayout root;
    private FullScreenVideoView videoView;
    private String videoPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_previewvideo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.initStatusBar(this);
        customhead.setLeftClickListener(v -> onBackClick(v));
        playVideo();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void playVideo() {
        // Built with this activity's context, so the view can show its default error dialog.
        videoView = new FullScreenVideoView(this);
        root.addView(videoView);
        videoPath = getIntent().getStringExtra("videoPath");
        videoView.setVideoPath(videoPath);
        videoView.start();
        videoView.setOnCompletionListener(mp -> onCompletion(mp));
        videoView.setOnClickListener(v -> onVideoClick(v));
    }


    private void onCompletion(MediaPlayer mp) {
        // Restarting from the completion callback is what makes playback loop.
        videoView.start();
    }

    private void onVideoClick(View v) {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground closes the preview; the check avoids calling finish again when
        // the activity is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        videoView.setOnClickListener(null);
        videoView.setOnCompletionListener(null);
        // removeAllViews empties the whole root layout, not only the video view.
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeAllViews();
        }
        videoView = null;
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so every exit path gets the same popup animation.
        overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
    }


}
