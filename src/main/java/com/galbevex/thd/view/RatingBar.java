/*
 * Builds five star TextViews in the constructor and recolours them by index; setStar only changes
 * colours and keeps no rating value, so the current rating cannot be read back from the view.
 */
package com.galbevex.thd.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 星级: five stars, the first round(star) of them filled. With a listener set, tapping the n-th
 * star rates n.
 */
public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    private final TextView[] stars = new TextView[5];

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < stars.length; i++) {
            stars[i] = new TextView(context);
            stars[i].setText("★");
            addView(stars[i]);
        }
        setStar(0);
    }

    public void setStar(float star) {
        for (int i = 0; i < stars.length; i++) {
            // Math.round rounds halves up: 2.5 fills three stars, 2.4 fills two, and values of 0
            // or below fill none.
            stars[i].setTextColor(i < Math.round(star) ? Color.parseColor("#FFAE00") : Color.LTGRAY);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        // Each call replaces every star's click listener, and a tap updates the stars before the
        // listener hears the rating.
        for (int i = 0; i < stars.length; i++) {
            final int rating = i + 1;
            stars[i].setOnClickListener(v -> {
                setStar(rating);
                listener.onRatingChange(rating);
            });
        }
    }
}
