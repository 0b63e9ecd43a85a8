/*
 * Extends the JZVideo standard player with its own layout, an extra play button and a
 * ToggleListener that reports control visibility. The play button forwards to the player's
 * startButton only when a network is available. The button icon follows the player's callbacks:
 * startVideo and onStatePlaying show video_stop, while pause, completion and error show
 * video_play. The listener gets whether bottomContainer is not visible after a UI toggle and on
 * entering playing, and true after the control view is dismissed, delivered through the handler.
 * Once changeUiToComplete has run, keepControls stays false and changeUiToPreparing hides the
 * thumbnail.
 */
package com.galbevex.thd.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import cn.jzvd.JzvdStd;

import com.galbevex.thd.R;
import com.galbevex.thd.utils.NetworkUtils;
import com.galbevex.thd.utils.ToastUtils;

public class FindVideoPlayer extends JzvdStd {
    private static final String TAG = "MyVideoPlayer";
    private Context context;
    private ImageView playButton;

    private ToggleListener toggleListener;
    private boolean keepControls = true;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (toggleListener != null)
                toggleListener.toggle(true);
        }
    };

    public FindVideoPlayer(Context context) {
        super(context);
    }

    public FindVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // context and playButton are assigned here rather than in the constructors, and the later
        // icon updates use both.
        this.context = context;
        // R.id.video_play must be in the layout returned by getLayoutId.
        playButton = findViewById(R.id.video_play);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network the tap only shows a toast and startButton is not clicked.
                if (NetworkUtils.isNetworkAvailable()) {
                    startButton.performClick();
                } else {
                    ToastUtils.showShortSafe("无网络");
                }
            }
        });
    }

    @Override
    public void onVideoSizeChanged(int size, int visibility) {
        super.onVideoSizeChanged(size, visibility);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        // The top bar stays hidden after every toggle, whatever super.onClickUiToggle showed.
        topContainer.setVisibility(View.GONE);
        // Passes true when bottomContainer is not VISIBLE.
        if (toggleListener != null)
            toggleListener.toggle(bottomContainer.getVisibility() != View.VISIBLE);

    }

    @Override
    public void startVideo() {
        super.startVideo();
        Log.i(TAG, "startVideo");
        playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_stop));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        Log.i(TAG, "Seek position ");
    }

    @Override
    public void gotoScreenFullscreen() {
        super.gotoScreenFullscreen();
        Log.i(TAG, "goto Fullscreen");
    }

    @Override
    public void gotoScreenNormal() {
        super.gotoScreenNormal();
        Log.i(TAG, "quit Fullscreen");
    }

    @Override
    public void autoFullscreen(float offsetXRatio) {
        super.autoFullscreen(offsetXRatio);
        Log.i(TAG, "auto Fullscreen");
    }


    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // The icon changes here as well as in startVideo, so it also updates when playback resumes
        // from pause.
        playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_stop));
        if (toggleListener != null)
            toggleListener.toggle(bottomContainer.getVisibility() != View.VISIBLE);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play));
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
    }


    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
        // Sent through the handler, so toggle(true) runs on a later main-loop pass instead of
        // inside dissmissControlView().
        handler.sendEmptyMessage(0);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
        // keepControls starts true and is cleared only in changeUiToComplete(), and nothing sets it
        // back. After changeUiToComplete() has run once, thumbImageView is hidden here on every
        // later call.
        if (!keepControls)
            thumbImageView.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play));
        keepControls = false;
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play));
    }

    @Override
    public void onInfo(int newWidth, int newHeight) {
        super.onInfo(newWidth, newHeight);
    }

    @Override
    public void onError(int newWidth, int newHeight) {
        super.onError(newWidth, newHeight);
    }

    /**
     * Passing null is allowed, since every call through toggleListener first checks it.
     */
    public void setOnToggleClick(ToggleListener toggleListener) {

        this.toggleListener = toggleListener;
    }

    @Override
    public int getLayoutId() {
        // JzvdStd inflates this layout, so it must hold the containers and views this class uses.
        return R.layout.layout_find_video;
    }

    public interface ToggleListener {
        void toggle(boolean isVisible);
    }
}
