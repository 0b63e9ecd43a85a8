/*
 * Wraps an AddressPicker as a full-width dialog pinned to the bottom of the screen with a
 * transparent window background. The picker is created only in initPicker and takes the two
 * listeners then, so listeners set afterwards never reach it.
 */
package com.galbevex.thd.wheel.AddressSelector;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 底部弹出的地区选择框
 */
public class AddressSelectorDialog extends Dialog {

    private AddressSelectorListener selectorListener;
    private AddressPicker.AddressListener addressListener;
    private AddressPicker picker;

    public AddressSelectorDialog(Context context) {
        super(context);
    }

    public void setAddressSelectorListener(AddressSelectorListener selectorListener) {
        this.selectorListener = selectorListener;
    }

    public void setAddressListener(AddressPicker.AddressListener addressListener) {
        this.addressListener = addressListener;
    }

    /**
     * 建好选择器（在设好监听之后调用），开始载入省份
     */
    public void initPicker() {
        picker = new AddressPicker(getContext(), selectorListener, addressListener);
        // The platform requires requestWindowFeature before content is set; calling it later
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(picker);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        picker.load(0, "0");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Releasing on dismiss drops the picker's pending requests; a dialog never initialised has
        // no picker.
        if (picker != null) picker.release();
    }
}
