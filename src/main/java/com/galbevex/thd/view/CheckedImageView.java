/*
 * An image view that shows its image unfiltered when checked and tinted with a stored color filter
 * when unchecked; both the image setter and the color setter reapply this rule, so they can be
 * called in either order.
 */
package com.galbevex.thd.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * <b>功能：支持checked的imageView</b><br>
 */

public class CheckedImageView extends AppCompatImageView {
    /**
     * Stays 0 until setColorFilters is called, and that 0 is what an unchecked image gets before
     * then.
     */
    private int colorFilter;
    private boolean checked = false;

    public CheckedImageView(Context context) {
        super(context);
    }

    public CheckedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageRes(int image, boolean b) {

        this.setImageResource(image);

        checked = b;

        if (this.checked) {
            this.clearColorFilter();
        } else {
            this.setColorFilter(colorFilter);
        }

    }

    public boolean getChecked() {
        return checked;
    }


    public void setColorFilters(int color) {
        colorFilter = color;
        if (checked) {
            this.clearColorFilter();
        } else {
            this.setColorFilter(colorFilter);
        }
    }
}
