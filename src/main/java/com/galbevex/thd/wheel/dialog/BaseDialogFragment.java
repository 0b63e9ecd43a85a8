/*
 * Base class for dialog fragments whose window look is set through chained setters before showing.
 * onCreate applies a no-title style, takes the layout from getLayoutId and, after recreation,
 * restores every setting from the bundle written by onSaveInstanceState. onCreateView inflates
 * that layout and passes it, wrapped in a BaseViewHolder, to the subclass's bindView. onStart then
 * applies dim, gravity, size, animation and cancelability to the dialog window, so setters called
 * after the dialog has started only apply at the next onStart.
 */
package com.galbevex.thd.wheel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galbevex.thd.R;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

/**
 * Dialog基类
 */

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Both fields get the same context in onAttach, but onDestroy clears only mContext, so context
     * keeps its reference.
     */
    protected Context mContext, context;
    @LayoutRes
    protected int mLayoutRes;
    private float mDimAmount = 0.5f;  //背景透明度
    /**
     * Width in dp; 0 means screen width minus twice mMargin.
     */
    private int mWidth;                //dialog width
    /**
     * Height in dp; 0 means WRAP_CONTENT.
     */
    private int mHeight;               //dialog height
    /**
     * Margin in dp, used only when mWidth is 0.
     */
    private int mMargin = 0;            //左右边距
    private boolean mShowBottom;       //是否底部显示
    /**
     * A value of 0 keeps the window's default animations.
     */
    private int mAnimStyle = 0;         //进入和退出动画
    private boolean mOutCancel = true;  //是否点击外部dismiss dialog
    /**
     * onCreate and onSaveInstanceState must read and write the same keys, or a restored dialog
     * falls back to bundle defaults.
     */
    private static final String KEY_MARGIN = "margin";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_DIM_AMOUNT = "dim_amount";
    private static final String KEY_SHOW_BOTTOM = "show_bottom";
    private static final String KEY_OUT_CANCEL = "out_cancel";
    private static final String KEY_ANIM_STYLE = "anim_style";
    private static final String KEY_LAYOUT_ID = "layout_id";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //通过设置Style去除Title
        setStyle(STYLE_NO_TITLE, R.style.BaseDialog);
        // The saved layout id below replaces this value when the fragment is recreated.
        mLayoutRes = getLayoutId();
        if (savedInstanceState != null) {
            mMargin = savedInstanceState.getInt(KEY_MARGIN);
            mWidth = savedInstanceState.getInt(KEY_WIDTH);
            mHeight = savedInstanceState.getInt(KEY_HEIGHT);
            mDimAmount = savedInstanceState.getFloat(KEY_DIM_AMOUNT);
            mShowBottom = savedInstanceState.getBoolean(KEY_SHOW_BOTTOM);
            mOutCancel = savedInstanceState.getBoolean(KEY_OUT_CANCEL);
            mAnimStyle = savedInstanceState.getInt(KEY_ANIM_STYLE);
            mLayoutRes = savedInstanceState.getInt(KEY_LAYOUT_ID);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt(KEY_MARGIN, mMargin);
            outState.putInt(KEY_WIDTH, mWidth);
            outState.putInt(KEY_HEIGHT, mHeight);
            outState.putFloat(KEY_DIM_AMOUNT, mDimAmount);
            outState.putBoolean(KEY_SHOW_BOTTOM, mShowBottom);
            outState.putBoolean(KEY_OUT_CANCEL, mOutCancel);
            outState.putInt(KEY_ANIM_STYLE, mAnimStyle);
            outState.putInt(KEY_LAYOUT_ID, mLayoutRes);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog adds the returned view to its window itself.
        View view = inflater.inflate(mLayoutRes, container, false);
        // bindView runs before the view is returned, so subclasses can fill views and set
        // listeners through the holder.
        bindView(new BaseViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied here, after the dialog has been created, and again on every
        // start.
        updateWindow();
    }

    /**
     * 更新Window
     */
    private void updateWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            //background dimNum
            params.dimAmount = mDimAmount;
            //set gravity
            if (mShowBottom) {
                params.gravity = Gravity.BOTTOM;
            }
            //set width,设置dialog的宽度为当前手机屏幕的宽度
            if (mWidth == 0) {
                params.width = getScreenWidth(getContext()) - 2 * dpToPx(getContext(), mMargin);
            } else {
                // A set width is converted from dp and ignores mMargin.
                params.width = dpToPx(getContext(), mWidth);
            }
            //set height
            if (mHeight == 0) {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                params.height = dpToPx(getContext(), mHeight);
            }
            //set animStyle
            if (mAnimStyle != 0) {
                window.setWindowAnimations(mAnimStyle);
            }

            // The edited attributes are pushed back to the window here; changes to params alone
            // are not applied.
            window.setAttributes(params);

        }
        // On a DialogFragment this controls back-key and outside-touch dismissal together, and it
        // runs even when the window is null.
        setCancelable(mOutCancel);
    }

    /**
     * bind view
     */
    public abstract void bindView(BaseViewHolder holder, BaseDialogFragment dialog);


    /**
     * Read in onCreate, so the layout must be known before any view exists.
     */
    public abstract int getLayoutId();

    /**
     * dimAmout 背景透明度
     */
    public BaseDialogFragment setDimAmount(@FloatRange(from = 0.0F, to = 1.0F) float dimAmount) {
        // Stored only; it takes effect in updateWindow at the next onStart.
        this.mDimAmount = dimAmount;
        return this;
    }

    /**
     * showBottom dialog底部显示
     */
    public BaseDialogFragment setShowBottom(boolean showBottom) {
        this.mShowBottom = showBottom;
        return this;
    }

    /**
     * dialog size
     *
     * @param width  width
     * @param height height
     */
    public BaseDialogFragment setSize(int width, int height) {
        // Both in dp; passing 0 for either keeps the full-width or wrap-content default.
        this.mWidth = width;
        this.mHeight = height;
        return this;
    }

    /**
     * margin 外部左右边距
     */
    public BaseDialogFragment setMargin(int margin) {
        // Ignored when a non-zero width has been set through setSize.
        this.mMargin = margin;
        return this;
    }

    /**
     * animStyle进入和退出动画
     */
    public BaseDialogFragment setAnimStyle(@StyleRes int animStyle) {
        this.mAnimStyle = animStyle;
        return this;
    }

    /**
     * outCancel 是否可以取消
     */
    public BaseDialogFragment setOutCancel(boolean outCancel) {
        this.mOutCancel = outCancel;
        return this;
    }

    /**
     * Show Dialog
     */
    public BaseDialogFragment showDialog(FragmentManager manager) {
        // The tag is the current time, so shows in different milliseconds get distinct tags and
        // are not deduplicated by tag.
        super.show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }

    /**
     * get screen width
     */
    public int getScreenWidth(Context context) {
        // Reads the default display's metrics, so the width is that of the whole display in
        // pixels.
        WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * get screen height
     */
    public int getScreenHeight(Context context) {
        WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * dp convert to px
     */
    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 15dp at density 2.75 gives
        // 41.25 + 0.5 = 41.75, so 41px.
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void onDestroy() {
        if (mContext != null) {
            // Only mContext is cleared; the context field keeps its value.
            mContext = null;
        }
        super.onDestroy();
    }
}
