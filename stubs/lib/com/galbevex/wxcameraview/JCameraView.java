// Stand-in for the wxcameraview module's JCameraView (sibling module of the app, not in this tree): a plain view, as no camera
// device can be had. It shows a back button, and each resume reports the camera error to the error listener; nothing is captured.
package com.galbevex.wxcameraview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galbevex.wxcameraview.listener.ClickListener;
import com.galbevex.wxcameraview.listener.ErrorListener;
import com.galbevex.wxcameraview.listener.JCameraListener;

public class JCameraView extends FrameLayout {
    private ErrorListener errorListener;
    private ClickListener leftClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(v -> {
            if (leftClickListener != null) leftClickListener.onClick();
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    public void setSaveVideoPath(String path) {
    }

    public void setFeatures(int state) {
    }

    public void setMediaQuality(int quality) {
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
    }

    public void setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void onResume() {
        if (errorListener != null) errorListener.onCameraError();
    }

    public void onPause() {
    }
}
