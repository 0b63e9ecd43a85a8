package com.galbevex.thd.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher handing on the text as a String; override only the hook needed.
 */
public class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChanged(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterTextChanged(s.toString());
    }

    public void onTextChanged(String s) {
    }

    public void afterTextChanged(String s) {
    }
}
