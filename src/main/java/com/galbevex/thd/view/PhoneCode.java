/*
 * Collects a six-character verification code through a hidden EditText and shows it across six
 * TextViews, each with an underline divider. Text typed into the EditText is moved into codeList
 * and the field is cleared, so codeList holds the entered code. Deletes arrive as DEL key events
 * and pop from the list. Every change goes through refreshCodeText, which redraws the boxes, moves
 * the highlighted divider to the next slot and notifies the listener once six characters are
 * shown.
 */
package com.galbevex.thd.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbevex.thd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 输入手机验证码
 */

public class PhoneCode extends RelativeLayout {

    private Context context;

    private TextView codeText1, codeText2, codeText3, codeText4, codeText5, codeText6;
    private View divider1, divider2, divider3, divider4, divider5, divider6;

    //验证码
    private EditText codeInput;

    private InputMethodManager inputMethodManager;

    /**
     * Divider colors for idle slots and for the slot that takes the next character. initView reads
     * both from resources.
     */
    private int unselectedColor;
    private int selectedColor;

    public PhoneCode(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Entered characters, one per element. Typing keeps it to six, but setCode itself appends
     * without a cap.
     */
    private List<String> codeList = new ArrayList<>();
    private int maxLength = 6;

    private InputCompleteListener completeListener;

    private void initView() {
        unselectedColor = getResources().getColor(R.color.ash_cccccc);
        selectedColor = getResources().getColor(R.color.colorPrimary);

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Inflated with this as root, so the layout's views attach directly to this
        // RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.phone_code, this);

        bindViews(view);

        setupListeners();
    }

    private void bindViews(View view) {
        codeText1 = (TextView) view.findViewById(R.id.tv_code1);
        codeText2 = (TextView) view.findViewById(R.id.tv_code2);
        codeText3 = (TextView) view.findViewById(R.id.tv_code3);
        codeText4 = (TextView) view.findViewById(R.id.tv_code4);
        codeText5 = (TextView) view.findViewById(R.id.tv_code5);
        codeText6 = (TextView) view.findViewById(R.id.tv_code6);

        codeInput = (EditText) view.findViewById(R.id.et_code);

        divider1 = view.findViewById(R.id.v1);
        divider2 = view.findViewById(R.id.v2);
        divider3 = view.findViewById(R.id.v3);
        divider4 = view.findViewById(R.id.v4);
        divider5 = view.findViewById(R.id.v5);
        divider6 = view.findViewById(R.id.v6);
    }

    private void setupListeners() {
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field re-enters this callback with empty text, and this check skips
                // that case.
                if (s != null && s.length() > 0) {
                    codeInput.setText("");
                    //验证码只输入6位，超过6位 不再录入
                    if (codeList.size() < maxLength) {
                        // Keeps only what still fits. With 4 stored and "12345" pasted, min(5, 2)
                        // = 2, so "12" is added.
                        setCode(s.toString().substring(0, Math.min(s.length(), maxLength - codeList.size())));
                    }
                }
            }
        });

        codeInput.setOnKeyListener((v, keyCode, event) -> onKey(v, keyCode, event));
    }

    private boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN counts, so one key press removes one character rather than two.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && codeList.size() > 0) {
            codeList.remove(codeList.size() - 1);
            refreshCodeText();
            return true;
        }
        // Returning false when nothing is stored leaves the DEL event to the EditText's normal
        // handling.
        return false;
    }

    /**
     * Splits the string into single-character entries and appends them after any already stored.
     * Empty or null input changes nothing.
     */
    public void setCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            for (int i = 0; i < code.toCharArray().length; i++) {
                codeList.add(String.valueOf(code.toCharArray()[i]));
            }
            refreshCodeText();
        }
    }

    /**
     * Shows the first six entries in order, and blank text for slots not yet reached.
     */
    private void refreshCodeText() {
        String text1 = "", text2 = "", text3 = "", text4 = "", text5 = "", text6 = "";
        if (codeList.size() >= 1) {
            text1 = codeList.get(0);
        }
        if (codeList.size() >= 2) {
            text2 = codeList.get(1);
        }
        if (codeList.size() >= 3) {
            text3 = codeList.get(2);
        }
        if (codeList.size() >= 4) {
            text4 = codeList.get(3);
        }
        if (codeList.size() >= 5) {
            text5 = codeList.get(4);
        }
        if (codeList.size() >= 6) {
            text6 = codeList.get(5);
        }
        //首位为空时设置一个空格
        if ("".equals(text1)) {
            codeText1.setText(" ");
        } else {
            codeText1.setText(text1);
        }
        codeText2.setText(text2);
        codeText3.setText(text3);
        codeText4.setText(text4);
        codeText5.setText(text5);
        codeText6.setText(text6);

        refreshDividers();

        // Fires on every refresh while six or more characters are stored, not only on the change
        // to six.
        if (codeText6.length() > 0 && completeListener != null) {
            completeListener.onDelayedSuccess();
        }
    }

    private void refreshDividers() {
        divider1.setBackgroundColor(unselectedColor);
        divider2.setBackgroundColor(unselectedColor);
        divider3.setBackgroundColor(unselectedColor);
        divider4.setBackgroundColor(unselectedColor);
        divider5.setBackgroundColor(unselectedColor);
        divider6.setBackgroundColor(unselectedColor);

        // Highlights the divider of the slot that takes the next character; two stored lights
        // divider3. From five on, divider6 stays lit, including when all six slots are filled.
        if (codeList.size() == 0) {
            divider1.setBackgroundColor(selectedColor);
        }
        if (codeList.size() == 1) {
            divider2.setBackgroundColor(selectedColor);
        }
        if (codeList.size() == 2) {
            divider3.setBackgroundColor(selectedColor);
        }
        if (codeList.size() == 3) {
            divider4.setBackgroundColor(selectedColor);
        }
        if (codeList.size() == 4) {
            divider5.setBackgroundColor(selectedColor);
        }
        if (codeList.size() >= 5) {
            divider6.setBackgroundColor(selectedColor);
        }
    }

    public void showKeyboard() {
        if (inputMethodManager != null && codeInput != null) {
            // Posted to run 200 ms later through the EditText. Nothing happens if the manager or
            // the field is missing.
            codeInput.postDelayed(() -> showKeyboardNow(),
                    200);
        }
    }

    private void showKeyboardNow() {
        inputMethodManager.showSoftInput(codeInput, 0);
    }

    /**
     * Joins codeList in order, giving an empty string when nothing has been entered.
     */
    public String getPhoneCode() {
        StringBuilder builder = new StringBuilder();
        for (String code : codeList) {
            builder.append(code);
        }
        return builder.toString();
    }

    /**
     * Resets the views directly instead of calling refreshCodeText. The listener is therefore not
     * called, and the first box is left empty rather than holding a space.
     */
    public void clearCode() {
        if (codeList != null) {
            codeList.clear();
            codeText1.setText("");
            codeText2.setText("");
            codeText3.setText("");
            codeText4.setText("");
            codeText5.setText("");
            codeText6.setText("");

            // Marks slot one as next, the same divider refreshDividers highlights for an empty
            // list.
            divider1.setBackgroundColor(selectedColor);
            divider2.setBackgroundColor(unselectedColor);
            divider3.setBackgroundColor(unselectedColor);
            divider4.setBackgroundColor(unselectedColor);
            divider5.setBackgroundColor(Color.parseColor("#cccccc"));
            divider6.setBackgroundColor(Color.parseColor("#cccccc"));
        }
    }

    public void setOnInputComplete(InputCompleteListener listener) {
        this.completeListener = listener;
    }

    /**
     * Called from refreshCodeText whenever the sixth box holds text.
     */
    public interface InputCompleteListener {
        void onDelayedSuccess();
    }

}
