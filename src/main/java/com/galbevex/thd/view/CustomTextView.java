/*
 * Extends the AppCompat text view with compound drawables set from XML attributes, an optional
 * tint and custom drawable placement. applyAttributes loads the four drawables and attaches them
 * with their intrinsic bounds. onSizeChanged then records the width and recomputes each drawable's
 * bounds through setDrawableBounds, which can shift side drawables upward and the top drawable
 * leftward. When centring with text is enabled, onDraw shifts the canvas so that a left or right
 * drawable and the text are drawn as one centred block.
 */
package com.galbevex.thd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.galbevex.thd.R;

public class CustomTextView extends AppCompatTextView {
    private Drawable leftDrawable;
    private Drawable topDrawable;
    private Drawable rightDrawable;
    private Drawable bottomDrawable;
    private Context context;
    /**
     * When true, setDrawableBounds places drawables with zero offset; when false, it applies the
     * shifts computed there. True is also the attribute default.
     */
    private boolean drawableCentered = true;
    /**
     * Width from the last onSizeChanged call. It is 0 before the first layout pass, and only the
     * top drawable's offset uses it.
     */
    private int viewWidth;
    private boolean centerDrawableWithText = false; // 绘制图标和文字居中

    public CustomTextView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
        this.context = context;
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
        this.context = context;
    }

    /**
     * Reads the four drawables, the tint and the placement flags, then attaches the non-null
     * drawables with their intrinsic bounds. Their final bounds are set later in onSizeChanged.
     */
    public void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        if (ta != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                leftDrawable = ta.getDrawable(2);
                topDrawable = ta.getDrawable(4);
                rightDrawable = ta.getDrawable(3);
                bottomDrawable = ta.getDrawable(0);
            } else {
                // -1 marks an absent attribute, so that drawable stays null.
                int leftDrawableInt = ta.getResourceId(2, -1);
                int topDrawableInt = ta.getResourceId(4, -1);
                int rightDrawableInt = ta.getResourceId(3, -1);
                int bottomDrawableInt = ta.getResourceId(0, -1);

                if (leftDrawableInt != -1) {
                    leftDrawable = AppCompatResources.getDrawable(context, leftDrawableInt);
                }
                if (topDrawableInt != -1) {
                    topDrawable = AppCompatResources.getDrawable(context, topDrawableInt);
                }
                if (rightDrawableInt != -1) {
                    rightDrawable = AppCompatResources.getDrawable(context, rightDrawableInt);
                }
                if (bottomDrawableInt != -1) {
                    bottomDrawable = AppCompatResources.getDrawable(context, bottomDrawableInt);
                }
            }
            centerDrawableWithText = ta.getBoolean(6, false);
            drawableCentered = ta.getBoolean(5, true);
            // Transparent is both the default and the marker for no tint. Only the first non-null
            // drawable in the order left, top, right, bottom is tinted. For example, with left
            // absent and top and right present, only top gets the tint.
            int tintColor = ta.getInt(1, Color.TRANSPARENT);
            if (tintColor != Color.TRANSPARENT) {
                if (leftDrawable != null) {
                    Drawable wrappedDrawable = DrawableCompat.wrap(leftDrawable);
                    // Wrapping and then mutating gives this view its own drawable state, so the
                    // tint does not spread to other users of the same resource. The field holds
                    // the wrapper so the tinted drawable is the one attached.
                    leftDrawable = wrappedDrawable = wrappedDrawable.mutate();
                    DrawableCompat.setTint(wrappedDrawable, tintColor);
                } else if (topDrawable != null) {
                    Drawable wrappedDrawable = DrawableCompat.wrap(topDrawable);
                    topDrawable = wrappedDrawable = wrappedDrawable.mutate();
                    DrawableCompat.setTint(wrappedDrawable, tintColor);
                } else if (rightDrawable != null) {
                    Drawable wrappedDrawable = DrawableCompat.wrap(rightDrawable);
                    rightDrawable = wrappedDrawable = wrappedDrawable.mutate();
                    DrawableCompat.setTint(wrappedDrawable, tintColor);
                } else if (bottomDrawable != null) {
                    Drawable wrappedDrawable = DrawableCompat.wrap(bottomDrawable);
                    bottomDrawable = wrappedDrawable = wrappedDrawable.mutate();
                    DrawableCompat.setTint(wrappedDrawable, tintColor);
                }
            }
            ta.recycle();
        }
        // Each call keeps the drawables set before it in the order left, top, right, bottom,
        // so every non-null one remains.
        if (leftDrawable != null) {
            this.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        }
        if (topDrawable != null) {
            this.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, null, null);
        }
        if (rightDrawable != null) {
            this.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, null);
        }
        if (bottomDrawable != null) {
            this.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
        }
    }

    /**
     * An id of 0 removes all four compound drawables. Otherwise only the new left drawable is
     * attached, and the others are removed from the view although their fields keep their values.
     * Intrinsic bounds apply until the next size change runs setDrawableBounds again.
     */
    public void setDrawableLeft(int drawable) {
        if (drawable == 0) {
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                leftDrawable = getResources().getDrawable(drawable);
            } else {
                leftDrawable = AppCompatResources.getDrawable(context, drawable);
            }
            this.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        }
    }

    /**
     * Mirrors setDrawableLeft for the right side, with the same clearing on 0 and the same removal
     * of the other three drawables.
     */
    public void setDrawableRight(int drawable) {
        if (drawable == 0) {
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                rightDrawable = getResources().getDrawable(drawable);
            } else {
                rightDrawable = AppCompatResources.getDrawable(context, drawable);
            }
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;

        // Returned in the order left, top, right, bottom, which matches the position codes passed
        // to setDrawableBounds.
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable top = drawables[1];
        Drawable right = drawables[2];
        Drawable bottom = drawables[3];

        if (left != null) {
            setDrawableBounds(left, 0);
        }
        if (top != null) {
            setDrawableBounds(top, 1);
        }
        if (right != null) {
            setDrawableBounds(right, 2);
        }
        if (bottom != null) {
            setDrawableBounds(bottom, 3);
        }

        // Unlike the intrinsic-bounds setter, this call keeps the bounds just assigned, so the
        // offsets take effect.
        setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * Bounds always keep the intrinsic width and height; only the starting offset depends on the
     * position and on drawableCentered.
     */
    private void setDrawableBounds(Drawable drawable, int position) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        int left, top, right, bottom;

        switch (position) {
            case 0: // Left
            case 2: // Right
                if (drawableCentered) {
                    top = 0;
                } else {
                    // Raises the drawable by half a line height for each line after the first.
                    // Example: 3 lines of 40 px give top = -120 / 2 + 40 / 2 = -40.
                    top = -getLineCount() * getLineHeight() / 2 + getLineHeight() / 2;
                }
                left = 0;
                right = width;
                bottom = top + height;
                break;
            case 1: // Top
                if (drawableCentered) {
                    left = 0;
                } else {
                    // Example: a viewWidth of 300 and a 40 px drawable give left = -150 + 20 =
                    // -130, moving the drawable from the centre toward the left edge.
                    left = -viewWidth / 2 + width / 2;
                }
                top = 0;
                right = left + width;
                bottom = top + height;
                break;
            // The bottom drawable keeps its intrinsic size.
            default: // Bottom
                left = 0;
                top = 0;
                right = width;
                bottom = height;
                break;
        }

        drawable.setBounds(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shift happens before super.onDraw, so the drawable and the text are drawn as one
        // centred block instead of with the drawable at the view's edge.
        if (centerDrawableWithText) {
            try {
                Drawable left = getCompoundDrawables()[0];
                if (left != null) {
                    float textWidth = getPaint().measureText(getText().toString());
                    int drawablePadding = getCompoundDrawablePadding();
                    // Example: a width of 400, text of 100, a drawable of 40 and padding of 10
                    // give a body of 150 and a shift of (400 - 150) / 2 = 125.
                    float bodyWidth = textWidth + left.getIntrinsicWidth() + drawablePadding;
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
                }

                Drawable right = getCompoundDrawables()[2];
                if (right != null) {
                    float textWidth = getPaint().measureText(getText().toString());
                    int drawablePadding = getCompoundDrawablePadding();
                    float bodyWidth = textWidth + right.getIntrinsicWidth() + drawablePadding;
                    // Right padding fills the space after the body. With width 400, body 150 and
                    // left padding 10, it becomes 240. When both a left and a right drawable
                    // exist, both shifts are applied.
                    setPadding(getPaddingLeft(), getPaddingTop(), (int) (getWidth() - bodyWidth) - getPaddingLeft(), getPaddingBottom());
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDraw(canvas);
    }

}
