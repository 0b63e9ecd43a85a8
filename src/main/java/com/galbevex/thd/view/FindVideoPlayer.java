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

/**
 * Most overrides only delegate to JzvdStd or log. The ones that do more swap the play-button icon
 * or report to toggleListener.
 */
public class FindVideoPlayer extends JzvdStd {
    private static final String TAG = "MyVideoPlayer";
    private Context context;
    private ImageView playButton;

    private ToggleListener toggleListener;
    private boolean keepControls = true;

    /**
     * Built with no Looper, so it runs on the thread that created the view. Any message only calls
     * toggle(true), and only when a listener is set.
     */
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
    public void a(Context context) {
        super.a(context);
        this.context = context;
        playButton = findViewById(R.id.video_play);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network the tap only shows a toast and O is not clicked.
                if (NetworkUtils.isNetworkAvailable()) {
                    O.performClick();
                } else {
                    ToastUtils.showShortSafe("无网络");
                }
            }
        });
    }

    @Override
    public void c(int size, int visibility) {
        super.c(size, visibility);
    }

    @Override
    public void j() {
        super.j();
    }

    @Override
    public void D() {
        super.D();
        U.setVisibility(View.GONE);
        // Passes true when V is not VISIBLE.
        if (toggleListener != null)
            toggleListener.toggle(V.getVisibility() != View.VISIBLE);

    }

    @Override
    public void l() {
        super.l();
        Log.i(TAG, "startVideo");
        playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_stop));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        Log.i(TAG, "Seek position ");
    }

    @Override
    public void r() {
        super.r();
        Log.i(TAG, "goto Fullscreen");
    }

    @Override
    public void s() {
        super.s();
        Log.i(TAG, "quit Fullscreen");
    }

    @Override
    public void a(float offsetXRatio) {
        super.a(offsetXRatio);
        Log.i(TAG, "auto Fullscreen");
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
        if (toggleListener != null)
            toggleListener.toggle(V.getVisibility() != View.VISIBLE);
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
    }


    @Override
    public void Q() {
        super.Q();
        // Sent through the handler, so toggle(true) runs on a later main-loop pass instead of
        // inside Q().
        handler.sendEmptyMessage(0);
    }

    @Override
    public void F() {
        super.F();
    }

    @Override
    public void G() {
        super.G();
        // keepControls starts true and is cleared only in L(), and nothing sets it back. After L()
        // has run once, aw is hidden here on every later call.
        if (!keepControls)
            aw.setVisibility(View.GONE);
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
        keepControls = false;
    }

    @Override
    public void M() {
        super.M();
        playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play));
    }

    @Override
    public void a(int newWidth, int newHeight) {
        super.a(newWidth, newHeight);
    }

    @Override
    public void b(int newWidth, int newHeight) {
        super.b(newWidth, newHeight);
    }

    /**
     * Passing null is allowed, because every call site checks for null first.
     */
    public void setOnToggleClick(ToggleListener toggleListener) {

        this.toggleListener = toggleListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_find_video;
    }

    public interface ToggleListener {
        void toggle(boolean isVisible);
    }
}
