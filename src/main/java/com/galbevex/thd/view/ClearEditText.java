/*
 * An EditText that shows a clear icon as its right compound drawable while it is focused and holds
 * text, and empties the field when the icon is tapped. The view registers itself as its own focus
 * listener and text watcher. The two setters are overridden so that an outside listener is stored
 * and called from inside the view's callbacks instead of replacing it.
 */
package com.galbevex.thd.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.galbevex.thd.R;

/**
 * <b>功能：ClearEditText</b><br>
 */

public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * 删除按钮的引用
     */
    private Drawable clearDrawable;
    /**
     * 控件是否有焦点
     */
    private boolean hasFocus;
    private AfterTextListener textListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon(context);
    }

    /**
     * 初始化清除键
     *
     * @param context 上下文
     */
    private void initClearIcon(Context context) {
        // 获取EditText的DrawableRight
        clearDrawable = getCompoundDrawables()[2];
        // The built-in icon is loaded and the listeners installed only when the layout supplies no
        // right drawable; a layout-supplied one stays visible at all times, though tapping it
        // still clears the text.
        if (clearDrawable == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.svg_delect);
            } else {
                clearDrawable = AppCompatResources.getDrawable(context, R.drawable.svg_delect);
            }
            // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set once
            // here for setClearIconVisible to reuse.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
            setClearIconVisible(false);
            //默认设置隐藏图标
            setOnFocusChangeListener(this);
            //设置焦点改变的监听，即失去焦点时需隐藏清除键，获得焦点时根据输入情况确定是否显示清除键
            // 焦点改变事件，更新清除图标的显示
            addTextChangedListener(this);
            // 文本改变事件，更新清除图标的显示
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // The view itself is always the listener registered with the framework; any other listener
        // replaces the one stored earlier and is called at the end of onFocusChange.
        if (l != this) {
            focusListener = l;
            //把需要焦点的操作记录下来
        }
        super.setOnFocusChangeListener(this);
        // 设置焦点改变的监听，即失去焦点时需隐藏清除键，获得焦点时根据输入情况确定是否显示清除键
    }

    private OnFocusChangeListener focusListener;
    // 焦点改变的监听
    private TextWatcher textWatcher;
    // 文本改变的监听

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (watcher != this) {
            textWatcher = watcher;
        }
        // Removing before adding keeps this view in the watcher list exactly once however often
        // the method is called; only the most recent outside watcher is kept.
        super.removeTextChangedListener(this);
        super.addTextChangedListener(this);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //此为检测点击事件
            if (getCompoundDrawables()[2] != null) {
                // The tap must fall strictly inside the right drawable and its drawable padding;
                // for example, a 300 px wide view with paddingRight 10 and totalPaddingRight 42
                // accepts x only between 258 and 290.
                boolean tapCompound = event.getX() > (getWidth() - getTotalPaddingRight());
                tapCompound = tapCompound && (event.getX() < (getWidth() - getPaddingRight()));
                // 点击清除按钮
                if (tapCompound) {
                    // Clearing fires onTextChanged, which hides the icon again while the field is
                    // focused.
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean h) {
        this.hasFocus = h;
        if (h) {
            setClearIconVisible(getText().length() > 0);
            // 获得焦点时根据输入情况确定是否显示清除图标
        } else {
            setClearIconVisible(false);
            // 失去焦点是不显示清除图标
        }
        if (focusListener != null) {
            focusListener.onFocusChange(v, h);
        }
    }

    /**
     * 设置清除键出现与否
     *
     * @param visible 是否显示
     */
    protected void setClearIconVisible(boolean visible) {
        // 设置清除图标的显示与隐藏
        Drawable right = visible ? clearDrawable : null;
        // Indexes 0 to 3 are left, top, right and bottom; only the right one is swapped, so other
        // compound drawables survive.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 文本改变事件
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
        if (textWatcher != null) {
            // 如果还设置了文本监听，也需要回调到设置的监听
            textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcher != null) {
            // 如果还设置了文本监听，也需要回调到设置的监听
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textWatcher != null) {
            // 如果还设置了文本监听，也需要回调到设置的监听
            textWatcher.afterTextChanged(s);
        }
        // Both the stored watcher and this separate hook receive afterTextChanged.
        if (textListener != null) {
            textListener.afterTextChanged(s);
        }
    }

    public void setEdit(boolean b) {
        this.setEnabled(b);
        this.setFocusable(b);
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        this.setAnimation(createShakeAnimation(5));
    }

    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下
     */
    public static Animation createShakeAnimation(int counts) {
        // Moves along x only, from 0 to 10 px; CycleInterpolator turns this into counts sine
        // cycles over the 1000 ms duration, so 5 gives five shakes between -10 and +10 px.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    public void setTextListener(AfterTextListener textListener) {
        this.textListener = textListener;
    }

    public interface AfterTextListener {
        void afterTextChanged(Editable s);
    }
}
