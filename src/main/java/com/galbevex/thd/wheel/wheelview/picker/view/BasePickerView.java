/*
 * Builds the picker's whole UI in its constructor: a white vertical column with either the
 * inflated custom bar or a default cancel and confirm bar. Below the bar sits an empty horizontal
 * row that subclasses fill through addWheel, all inside a title-less Dialog. Bar layout, button
 * colors, outside-touch cancel and dialog placement are read from options only at construction.
 * Confirm calls the subclass's returnData and then dismisses; cancel only dismisses.
 */
package com.galbevex.thd.wheel.wheelview.picker.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevex.thd.wheel.wheelview.WheelView;
import com.galbevex.thd.wheel.wheelview.picker.PickerOptions;

/**
 * 选择器弹框：顶栏（自定义布局或默认的取消、确定）下面一排滚轮，默认在底部弹出
 */
public abstract class BasePickerView {

    protected final PickerOptions options;
    protected final LinearLayout content;
    private final LinearLayout wheels;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (options.layoutRes != 0) {
            // Inflated against content without attaching it, so the XML root's layout params are
            // kept; the view is then added explicitly.
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, content, false);
            content.addView(custom);
            // Runs before the wheel row is added, so the listener can wire the bar's buttons but
            // cannot see any wheels yet.
            if (options.customListener != null) options.customListener.customLayout(custom);
        } else {
            content.addView(createTitleBar(context));
        }
        // Starts empty; wheels appear only as subclasses call addWheel.
        wheels = new LinearLayout(context);
        content.addView(wheels);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = dialog.getWindow();
        // The transparent background removes the default dialog frame, so the white content shows
        // edge to edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(options.dialog ? Gravity.CENTER : Gravity.BOTTOM);
        // Full screen width, with height taken from the bar plus the wheels.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private View createTitleBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = createButton(context, "取消", options.cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = createButton(context, "确定", options.submitColor);
        submit.setOnClickListener(v -> {
            // Values are handed to the listener first, then the dialog closes.
            returnData();
            dismiss();
        });
        bar.addView(cancel);
        // A zero-size spacer with weight 1 takes the free width and pushes confirm to the right
        // edge.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        bar.addView(submit);
        return bar;
    }

    private TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad * 2, pad, pad * 2, pad);
        button.setText(text);
        // Color 0 keeps the TextView's default text color.
        if (color != 0) button.setTextColor(color);
        return button;
    }

    /**
     * 在滚轮行末尾加一个滚轮，各滚轮等宽
     */
    protected WheelView addWheel() {
        WheelView wheel = new WheelView(options.context);
        // NumberPicker.setTextSize exists only from API 29, which is why the version check is
        // needed. The size is converted from sp to px; for example, 16 sp at scaled density 3
        // gives 48 px.
        if (options.contentTextSize > 0 && Build.VERSION.SDK_INT >= 29)
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize, options.context.getResources().getDisplayMetrics()));
        // Zero width with weight 1 shares the row equally, so three wheels each take a third.
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 把滚轮当前选中的值交给回调
     */
    public abstract void returnData();
}
