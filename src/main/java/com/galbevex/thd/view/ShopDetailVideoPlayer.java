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
 * JzvdStd player with its own layout; playButton forwards clicks to O, and a mute toggle keeps its
 * choice in muted, which f() reapplies.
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
    public void a(Context context) {
        super.a(context);
        // context, playButton and volumeButton are assigned only here; l(), f(), g(), L() and M()
        // dereference them, so this must have run before any of those.
        this.context = context;
        playButton = findViewById(R.id.video_play);
        volumeButton = findViewById(R.id.video_volume);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                O.performClick();
            }
        });
        volumeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                muted = !muted;
                if (muted) {
                    I.a(0f, 0f);
                    volumeButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_volume_off));
                } else {
                    I.a(1f, 1f);
                    volumeButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_volume_on));
                }
            }
        });
    }

    /**
     * Must be called before l() or L() run, because both set playImageButton's visibility and it
     * is assigned only here. The text forwards to O like playButton, while the image button goes
     * through i().
     */
    public void setPlayButton(TextView tv, ImageButton ib) {
        this.playText = tv;
        this.playImageButton = ib;
        playText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                O.performClick();
            }
        });
        playImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                i();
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
        // The result of super.onTouch is not passed on; this method always returns false, and aj
        // and ai are read only for logging.
        super.onTouch(v, event);
        if (v.getId() == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (aj) {
                        Log.i("JZVD", "Touch screen seek position");
                    }
                    if (ai) {
                        Log.i("JZVD", "Touch screen change volume");
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void l() {
        super.l();
        Log.i("JZVD", "startVideo");
        // Shows this player and the image button from setPlayButton; L() hides both again.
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
    public void r() {
        super.r();
        Log.i("JZVD", "goto Fullscreen");
    }

    @Override
    public void s() {
        super.s();
        Log.i("JZVD", "quit Fullscreen");
    }

    @Override
    public void a(float v) {
        super.a(v);
        Log.i("JZVD", "auto Fullscreen");
    }

    @Override
    public void D() {
        super.D();
        Log.i("JZVD", "click blank");
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void f() {
        super.f();
        playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_stop));
        if (muted) {
            I.a(0f, 0f);
            volumeButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_volume_off));
        } else {
            I.a(1f, 1f);
            volumeButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_volume_on));
        }
    }

    @Override
    public void g() {
        super.g();
        playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play));
    }

    @Override
    public void h() {
        super.h();
    }

    @Override
    public void i() {
        super.i();
        // C() always follows super.i(); the image button from setPlayButton reaches this path.
        C();
    }

    @Override
    public void F() {
        super.F();
    }

    @Override
    public void G() {
        super.G();
    }

    @Override
    public void H() {
        super.H();
    }

    @Override
    public void I() {
        super.I();
    }

    @Override
    public void J() {
        super.J();
    }

    @Override
    public void K() {
        super.K();
    }

    @Override
    public void L() {
        super.L();
        playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play));
        // GONE rather than INVISIBLE, so the player and image button give up their layout space
        // until l() shows them.
        this.setVisibility(GONE);
        playImageButton.setVisibility(GONE);
    }

    @Override
    public void M() {
        super.M();
        playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play));
    }

    @Override
    public void a(int i, int i1) {
        super.a(i, i1);
    }

    @Override
    public void b(int i, int i1) {
        super.b(i, i1);
    }
}
