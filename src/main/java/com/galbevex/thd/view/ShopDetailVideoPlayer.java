package com.galbevex.thd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.galbevex.thd.R;

/**
 * JzvdStd player with its own layout; playButton forwards clicks to startButton, and a mute toggle
 * keeps its choice in muted, which onStatePlaying() reapplies.
 */
public class ShopDetailVideoPlayer extends JzvdStd {
    private ImageView playButton;
    private ImageView volumeButton;
    private TextView playText;
    private ImageButton playImageButton;
    private boolean muted = false;
    private Context context;

    public ShopDetailVideoPlayer(Context context) {
        super(context);
    }

    public ShopDetailVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_shop_detail_video;
    }


    @Override
    public void init(Context context) {
        super.init(context);
        // context, playButton and volumeButton are assigned only here; startVideo(), onStatePlaying(),
        // onStatePause(), changeUiToComplete() and changeUiToError() dereference them, so this must
        // have run before any of those.
        this.context = context;
        playButton = findViewById(R.id.video_play);
        volumeButton = findViewById(R.id.video_volume);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startButton.performClick();
            }
        });
        volumeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                muted = !muted;
                if (muted) {
                    mediaInterface.setVolume(0f, 0f);
                    volumeButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_volume_off));
                } else {
                    mediaInterface.setVolume(1f, 1f);
                    volumeButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_volume_on));
                }
            }
        });
    }

    /**
     * Must be called before startVideo() or changeUiToComplete() run, because both set
     * playImageButton's visibility and it is assigned only here. The text forwards to startButton
     * like playButton, while the image button goes through onStateAutoComplete().
     */
    public void setPlayButton(TextView tv, ImageButton ib) {
        this.playText = tv;
        this.playImageButton = ib;
        playText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startButton.performClick();
            }
        });
        playImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onStateAutoComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick has already handled the view; these branches only log.
        int i = v.getId();
        if (i == R.id.fullscreen) {
            Log.i("JZVD", "onClick: fullscreen button");
        } else if (i == R.id.start) {
            Log.i("JZVD", "onClick: start button");
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The result of super.onTouch is not passed on; this method always returns false, and
        // mChangePosition and mChangeVolume are read only for logging.
        super.onTouch(v, event);
        if (v.getId() == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (mChangePosition) {
                        Log.i("JZVD", "Touch screen seek position");
                    }
                    if (mChangeVolume) {
                        Log.i("JZVD", "Touch screen change volume");
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void startVideo() {
        super.startVideo();
        Log.i("JZVD", "startVideo");
        // Shows this player and the image button from setPlayButton; changeUiToComplete() hides both again.
        playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_stop));
        this.setVisibility(VISIBLE);
        playImageButton.setVisibility(VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        Log.i("JZVD", "Seek position ");
    }

    @Override
    public void gotoScreenFullscreen() {
        super.gotoScreenFullscreen();
        Log.i("JZVD", "goto Fullscreen");
    }

    @Override
    public void gotoScreenNormal() {
        super.gotoScreenNormal();
        Log.i("JZVD", "quit Fullscreen");
    }

    @Override
    public void autoFullscreen(float v) {
        super.autoFullscreen(v);
        Log.i("JZVD", "auto Fullscreen");
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.i("JZVD", "click blank");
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
        playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_stop));
        if (muted) {
            mediaInterface.setVolume(0f, 0f);
            volumeButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_volume_off));
        } else {
            mediaInterface.setVolume(1f, 1f);
            volumeButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_volume_on));
        }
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
        // backPress() always follows super.onStateAutoComplete(); the image button from
        // setPlayButton reaches this path.
        backPress();
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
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
        // GONE rather than INVISIBLE, so the player and image button give up their layout space
        // until startVideo() shows them.
        this.setVisibility(GONE);
        playImageButton.setVisibility(GONE);
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play));
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }
}
