/*
 * A text view that holds at most one CountDownTimer at a time and relays its ticks and its finish
 * to a CountDownListener; the shown code never changes the view's own text.
 */
package com.galbevex.thd.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * <b>功能：CountDownTextView</b><br>
 */

public class CountDownTextView extends AppCompatTextView {
    private CountDownTimer timer;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
    }

    public void setStart(Context context, long millisInFuture, long countDownInterval, CountDownListener listener) {
        // A zero duration skips the timer: any running one is cancelled and onFinish is called at
        // once, within this call.
        if (millisInFuture == 0) {
            if (timer != null) {
                timer.cancel();
            }
            if (listener != null) {
                listener.onFinish();
            }
        } else {
            // The previous timer is cancelled first, so calling setStart again never leaves two
            // timers driving listeners.
            if (timer != null) {
                timer.cancel();
            }
            timer = new CountDownTimer(millisInFuture, countDownInterval) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // The context must be an Activity or this cast throws. Once the activity is
                    // finishing, the timer is cancelled, so neither onTick nor onFinish is
                    // called again.
                    if (((Activity) context).isFinishing()) {
                        timer.cancel();
                    } else {
                        if (listener != null) {
                            listener.onTick(millisUntilFinished);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }.start();
        }
    }

    /**
     * Cancelling stops further ticks and also suppresses onFinish; the field keeps the old timer,
     * so a repeated call just cancels it again.
     */
    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
        }
    }


    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
