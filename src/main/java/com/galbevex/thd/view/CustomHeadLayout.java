/*
 * Builds a title bar by inflating a fixed child layout into this RelativeLayout: a left button,
 * title text, right text, two right buttons, a dot or number badge, a divider and a status-bar
 * spacer. Construction runs in a fixed order: inflate and look up the children, configure them
 * from XML attributes, then attach one shared click listener. After that, public setters change
 * text, images, tint, visibility and the badge at run time. Taps are routed by view id to
 * whichever of the four listener interfaces has been registered. The checked flag and the last
 * tint colour are shared between setRightImage2Drawable and setDrawableColor so that a selected
 * second right image stays untinted.
 */
package com.galbevex.thd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.galbevex.thd.R;

public class CustomHeadLayout extends RelativeLayout {
    private TextView titleText;
    private TextView titleRight;
    /**
     * Right-text size in pixels, read from attributes with a default of 17sp converted by sp2px;
     * setRightVis applies it again.
     */
    private float titleRightTextSize;
    private ImageButton leftImage;
    private ImageButton rightImage1;
    private ImageButton rightImage2;
    private RelativeLayout rightLayout;
    private Space statusBarSpace;
    private View lineView;
    private View pointView;
    private TextView pointText;
    private Drawable leftDrawable;
    private Drawable rightDrawable1;
    private Drawable rightDrawable2;
    private Context context;

    /**
     * Selection state of the second right image. When true, its colour filter is cleared and
     * setDrawableColor leaves it untinted. Starts false.
     */
    private boolean checked = false;

    private int rightTextColor;
    private int titleTextColor;
    private boolean lineVisible;
    private boolean statusBarFit;
    private int pointTextColor;
    private int pointTextBackground;

    private int pointViewBackground;
    /**
     * Badge mode from attributes: 0 shows the number text, 1 shows the plain dot, and any other
     * value (the default is 2) hides both.
     */
    private int pointMode;
    private boolean titleVisible;
    private boolean rightTextVisible;
    private String titleString;
    private String rightTextString;
    /**
     * Last colour passed to setDrawableColor. It is 0 until that method runs, and
     * setRightImage2Drawable applies it when the image is not selected.
     */
    private int drawableTintColor;

    private OnLeftClickListener leftClickListener;
    private OnRightClick1Listener rightClickListener1;
    private OnRightClick2Listener rightClickListener2;
    private OnRightTextClickListener rightTextClickListener;

    /**
     * Each callback is invoked from clickListener only for its own view and only once registered;
     * with no listener set, a tap on that view does nothing.
     */
    public interface OnLeftClickListener {
        void leftClick(View v);
    }

    public interface OnRightClick1Listener {
        void rightClick1(View v);
    }

    public interface OnRightClick2Listener {
        void rightClick2(View v);
    }

    public interface OnRightTextClickListener {
        void rightTextClick(View v);
    }

    public CustomHeadLayout(Context context) {
        this(context, null);
        this.context = context;
    }

    public CustomHeadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public CustomHeadLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must be assigned before applyAttributes, because sp2px, called there for the default
        // text size, reads this field.
        this.context = context;
        // Inflation comes first so the child lookups succeed; applyAttributes and
        // bindClickListeners both act on the views found here.
        initViews(context);
        applyAttributes(context, attrs);
        bindClickListeners();
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the inflated children directly to this layout, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.custom_head_linear, this);
        pointView = findViewById(R.id.customheadlayout_pointview);
        pointText = (TextView) findViewById(R.id.customheadlayout_pointtext);
        statusBarSpace = (Space) findViewById(R.id.customheadlayout_space);
        lineView = findViewById(R.id.customheadlayout_line);
        leftImage = (ImageButton) findViewById(R.id.customheadlayout_left_img);
        titleText = (TextView) findViewById(R.id.customheadlayout_title_text);
        titleRight = (TextView) findViewById(R.id.customheadlayout_title_right);
        rightImage1 = (ImageButton) findViewById(R.id.customheadlayout_right_img1);
        rightImage2 = (ImageButton) findViewById(R.id.customheadlayout_right_img2);
        rightLayout = (RelativeLayout) findViewById(R.id.customheadlayout_relative);
    }

    /**
     * All four clickable views share clickListener, which tells them apart by view id.
     */
    private void bindClickListeners() {
        leftImage.setOnClickListener(clickListener);
        rightImage1.setOnClickListener(clickListener);
        rightImage2.setOnClickListener(clickListener);
        titleRight.setOnClickListener(clickListener);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Without attributes (the one-argument constructor) nothing here runs, and every child
        // keeps the state given by the inflated layout.
        if (attrs != null) {
            // The integer arguments below are positions in the CustomHeadLayout styleable array,
            // not resource ids.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomHeadLayout);
            pointMode = ta.getInt(0, 2);
            pointTextColor = ta.getInt(11, Color.WHITE);
            pointTextBackground = ta.getResourceId(12, R.drawable.circle_no_red_bg);
            pointViewBackground = ta.getResourceId(13, R.drawable.circle_no_red_bg);
            lineVisible = ta.getBoolean(9, false);
            statusBarFit = ta.getBoolean(1, false);
            titleString = ta.getString(14);
            titleVisible = ta.getBoolean(20, true);
            titleTextColor = ta.getInt(15, Color.WHITE);
            rightTextString = ta.getString(16);
            rightTextVisible = ta.getBoolean(19, true);
            rightTextColor = ta.getInt(17, Color.BLACK);
            // Example: with a scaledDensity of 3.0 the default is sp2px(17) = (int)(51 + 0.5) = 51
            // pixels.
            titleRightTextSize = ta.getDimension(18, sp2px(17));
            // From Lollipop on, the TypedArray resolves the drawables itself. Before it, the ids
            // are resolved through AppCompatResources, which can also inflate vector drawables on
            // older platforms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                leftDrawable = ta.getDrawable(3);
                rightDrawable1 = ta.getDrawable(5);
                rightDrawable2 = ta.getDrawable(6);
            } else {
                // -1 marks an absent attribute, leaving the matching drawable null so its image
                // button is not configured below.
                int leftDrawableInt = ta.getResourceId(3, -1);
                int rightDrawable1Int = ta.getResourceId(5, -1);
                int rightDrawable2Int = ta.getResourceId(6, -1);

                if (leftDrawableInt != -1) {
                    leftDrawable = AppCompatResources.getDrawable(getContext(), leftDrawableInt);
                }
                if (rightDrawable1Int != -1) {
                    rightDrawable1 = AppCompatResources.getDrawable(getContext(), rightDrawable1Int);
                }
                if (rightDrawable2Int != -1) {
                    rightDrawable2 = AppCompatResources.getDrawable(getContext(), rightDrawable2Int);
                }
            }
            boolean leftVis = ta.getBoolean(4, true);
            boolean rightVis1 = ta.getBoolean(7, true);
            boolean rightVis2 = ta.getBoolean(8, true);
            // The tint defaults to dark gray and is applied below to the left image and the first
            // right image only.
            int tint = ta.getInt(2, Color.DKGRAY);
            // All reads from ta happen before this line; the array must not be used after
            // recycling.
            ta.recycle();

            if (pointMode == 0) {
                pointView.setVisibility(GONE);
                pointText.setVisibility(VISIBLE);
                pointText.setTextColor(pointTextColor);
                pointText.setBackgroundResource(pointTextBackground);
            } else if (pointMode == 1) {
                pointText.setVisibility(GONE);
                pointView.setVisibility(VISIBLE);
                pointView.setBackgroundResource(pointViewBackground);
            } else {
                pointView.setVisibility(GONE);
                pointText.setVisibility(GONE);
            }
            // The divider is only shown or hidden. lineVisible defaults to false, so the divider
            // stays hidden unless the attribute turns it on.
            if (lineView != null)
                if (lineVisible) {
                    lineView.setVisibility(VISIBLE);
                } else {
                    lineView.setVisibility(GONE);
                }
            // The spacer takes the system status bar height only when fitting is requested and the
            // platform is Lollipop or newer; otherwise it keeps its layout height.
            if (statusBarSpace != null && statusBarFit && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int statusBarHeight = getStatusBarHeight(context);
                ViewGroup.LayoutParams layoutParams = statusBarSpace.getLayoutParams();
                layoutParams.height = statusBarHeight;
                statusBarSpace.setLayoutParams(layoutParams);
            }
            // Without a title string the title view is left untouched, so titleVisible alone
            // cannot hide it.
            if (titleString != null && titleText != null) {
                if (titleVisible) {
                    titleText.setText(titleString);
                    titleText.setTextColor(titleTextColor);
                    titleText.setVisibility(VISIBLE);
                } else {
                    titleText.setVisibility(GONE);
                }
            }
            // Text, colour and size are applied together. The size uses COMPLEX_UNIT_PX because
            // titleRightTextSize is already in pixels.
            if (rightTextString != null && titleRight != null) {
                titleRight.setText(rightTextString);
                titleRight.setTextColor(rightTextColor);
                titleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleRightTextSize);
                if (rightTextVisible) {
                    titleRight.setVisibility(VISIBLE);
                } else {
                    titleRight.setVisibility(GONE);
                }
            }
            // Each image button is configured only when its drawable was given; without one, its
            // visibility attribute has no effect.
            if (leftDrawable != null && leftImage != null) {
                leftImage.setImageDrawable(leftDrawable);
                leftImage.setColorFilter(tint);
                if (leftVis) {
                    leftImage.setVisibility(VISIBLE);
                } else {
                    leftImage.setVisibility(GONE);
                }
            }
            if (rightDrawable1 != null && rightImage1 != null) {
                rightImage1.setColorFilter(tint);
                rightImage1.setImageDrawable(rightDrawable1);
                if (rightVis1) {
                    // The rightLayout container follows the first right image's visibility flag;
                    // the second image's flag does not change it.
                    rightLayout.setVisibility(VISIBLE);
                    rightImage1.setVisibility(VISIBLE);
                } else {
                    rightLayout.setVisibility(GONE);
                    rightImage1.setVisibility(GONE);
                }
            }
            // The second right image gets no tint here; its tint is managed by
            // setRightImage2Drawable and setDrawableColor.
            if (rightDrawable2 != null && rightImage2 != null) {
                rightImage2.setImageDrawable(rightDrawable2);
                if (rightVis2) {
                    rightImage2.setVisibility(VISIBLE);
                } else {
                    rightImage2.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * 设置左侧的图片
     */
    public void setLeftImageDrawable(int drawableId) {
        // Resolves the resource id through ContextCompat and replaces the current image. Nothing
        // happens if the view was not found in the layout.
        if (leftImage != null) {
            leftImage.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableId));
        }
    }

    /**
     * 设置右侧一的图片
     */
    public void setRightImage1Drawable(int drawableId) {
        if (rightImage1 != null) {
            rightImage1.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableId));
        }
    }

    /**
     * 设置第二张右侧图片的显示
     */
    public void setRightImage2Drawable(int drawableId, boolean selected) {
        // selected=true clears the colour filter, and false applies drawableTintColor. checked
        // records the choice for setDrawableColor. Example: setRightImage2Drawable(id, true)
        // followed by setDrawableColor(red) leaves this image untinted, while the left image and
        // the first right image turn red.
        if (rightImage2 != null) {
            rightImage2.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableId));
            checked = selected;
            if (!selected) {
                rightImage2.setColorFilter(drawableTintColor);
            } else {
                rightImage2.clearColorFilter();
            }
        }
    }

    /**
     * 获取第二张右侧图片的状态
     */
    public boolean getChecked() {
        // Returns the selected flag from the last setRightImage2Drawable call, or false if that
        // method was never called.
        return checked;
    }

    /**
     * 设置中间标题
     */
    public void setText(String text) {
        if (titleText != null) {
            titleText.setText(text);
        }
    }

    /**
     * 设置右部文字的内容
     */
    public void setRightText(String text) {
        if (titleRight != null) {
            titleRight.setText(text);
        }
    }

    /**
     * 设置标题的字色
     */
    public void setTextColor(int color) {
        if (titleText != null) {
            titleText.setTextColor(color);
        }
    }

    /**
     * 设置两边的图片着色
     */
    public void setDrawableColor(int color) {
        // Tints the left image and the first right image every time, but the second right image
        // only while it is not checked.
        if (leftImage != null) {
            leftImage.setColorFilter(color);
        }
        if (rightImage1 != null) {
            rightImage1.setColorFilter(color);
        }
        if (rightImage2 != null) {
            if (!checked) {
                rightImage2.setColorFilter(color);
            }
        }
        // Stored so that a later setRightImage2Drawable(id, false) reuses this colour.
        drawableTintColor = color;
    }

    /**
     * 获取titletext
     */
    public void getText() {
        if (titleText != null) {
            titleText.getText();
        }
    }

    /**
     * 设置左部是否显示
     */
    public void setLeftVis(boolean vis) {
        // Acts only when a left drawable was read from attributes; otherwise the call does
        // nothing.
        if (leftDrawable != null) {
            if (vis) {
                leftImage.setVisibility(VISIBLE);
            } else {
                leftImage.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置右部文字是否展示
     */
    public void setRightVis(boolean vis) {
        // When right text was given in attributes, showing the text restores the text, colour and
        // size read from attributes, which overwrites any text set through setRightText.
        if (titleRight != null) {
            // Hiding changes only the visibility and keeps whatever text is currently shown.
            if (vis) {
                if (rightTextString != null) {
                    titleRight.setText(rightTextString);
                    titleRight.setTextColor(rightTextColor);
                    titleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleRightTextSize);
                }
                titleRight.setVisibility(VISIBLE);
            } else {
                titleRight.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置小红点的mode
     */
    public void setPoint(Object obj) {
        // A Boolean toggles the dot view. A String is parsed as an integer: "0" or "-3" hides the
        // text badge, and "12" shows it with the text "12". A non-numeric string makes
        // Integer.parseInt throw NumberFormatException. Any other type is ignored. pointMode is
        // not consulted here.
        if (obj instanceof Boolean) {
            if (pointView != null) {
                boolean isVis = (Boolean) obj;
                pointView.setVisibility(isVis ? VISIBLE : GONE);
            }
        } else if (obj instanceof String) {
            if (pointText != null) {
                String values = (String) obj;
                int i = Integer.parseInt(values);
                if (i <= 0) {
                    pointText.setVisibility(GONE);
                } else {
                    pointText.setVisibility(VISIBLE);
                    pointText.setText(values);
                }
            }
        }
    }

    /**
     * 获取右部第一个图片的控件
     */
    public View getRightImg1() {
        return rightImage1;
    }

    /**
     * Replaces any previous listener. Passing null silences the callback, because clickListener
     * checks for null before calling it.
     */
    public void setLeftClickListener(OnLeftClickListener leftListener) {
        this.leftClickListener = leftListener;
    }

    public void setRightClickListener1(OnRightClick1Listener rightListener) {
        this.rightClickListener1 = rightListener;
    }

    public void setRightClickListener2(OnRightClick2Listener rightListener) {
        this.rightClickListener2 = rightListener;
    }

    public void setRightTextClickListener(OnRightTextClickListener rightListener) {
        this.rightTextClickListener = rightListener;
    }

    /**
     * Set by a field initializer, which runs after super() and before the rest of the constructor,
     * so it is already non-null when bindClickListeners uses it.
     */
    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // One shared listener dispatches by view id. A tap on the right text goes to the right text
            // listener.
            switch (v.getId()) {
                case R.id.customheadlayout_left_img:
                    if (leftClickListener != null) {
                        leftClickListener.leftClick(v);
                    }
                    break;
                case R.id.customheadlayout_right_img1:
                    if (rightClickListener1 != null) {
                        rightClickListener1.rightClick1(v);
                    }
                    break;
                case R.id.customheadlayout_right_img2:
                    if (rightClickListener2 != null) {
                        rightClickListener2.rightClick2(v);
                    }
                    break;
                case R.id.customheadlayout_title_right:
                    if (rightTextClickListener != null) {
                        rightTextClickListener.rightTextClick(v);
                    }
                    break;
            }
        }
    };

    /**
     * 将sp值转换为px值
     */
    protected int sp2px(float spValue) {
        // scaledDensity includes the user's font-size setting, and adding 0.5 before truncating
        // rounds to the nearest pixel. Example: 17sp at 2.625 gives 44.625 + 0.5 = 45.125, which
        // becomes 45.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension by name. getIdentifier returns 0 when it is absent, so
        // the method returns 0 and the spacer gets height 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
