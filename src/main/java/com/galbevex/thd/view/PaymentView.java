/*
 * Builds a six-box PIN entry with a twelve-key keypad shown in a GridView. Key taps go through
 * onKeyClick, which moves a shared cursor across the six TextViews, and updatePassword rebuilds
 * the password string from those boxes. A watcher on the last box is registered through
 * setOnFinishInput. It rebuilds the password and reports it once the sixth digit appears.
 * initViews must look up and build the views before applyAttributes repositions them from XML
 * attributes.
 */
package com.galbevex.thd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbevex.thd.R;

import java.util.ArrayList;
import java.util.List;

public class PaymentView extends RelativeLayout {

    /**
     * Index of the last filled box, or -1 when none is filled. Digit taps pre-increment it, so it
     * stays within -1..5 and always points at the box that backspace clears next.
     */
    private int cursor = -1;

    private TextView[] passwordViews;

    private GridView keyboardGrid;

    private LinearLayout linearPass;

    /**
     * Key labels by grid position: "1"-"9" at 0-8, a blank at 9, "0" at 10, and a blank at 11 for
     * the delete key.
     */
    private List<String> keyValues;

    /**
     * Letter captions matched to keyValues by position, so both must stay twelve entries long for
     * getView to index them together.
     */
    private String[] keyLetters;

    /**
     * Only updatePassword rewrites this. A digit tap alone leaves it unchanged, so it can lag
     * behind the boxes until backspace or the sixth-box watcher runs.
     */
    private String password = "";

    Context context;

    BaseAdapter keyAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return keyValues.size();
        }

        @Override
        public Object getItem(int position) {
            return keyValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            KeyHolder keyHolder;
            if (convertView == null) {
                convertView = View.inflate(PaymentView.this.context,
                        R.layout.item_keyboard,
                        null);
                keyHolder = new KeyHolder();
                keyHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.keys_del);
                keyHolder.numberText = (TextView) convertView.findViewById(R.id.keys_num);
                keyHolder.keyRoot = (RelativeLayout) convertView.findViewById(R.id.keys_root);
                keyHolder.letterText = (TextView) convertView.findViewById(R.id.keys_letter);
                // Captured once per inflated cell as a ConstantState, so that each rebind can
                // create its own Drawable with newDrawable.
                Drawable defaultBg = keyHolder.keyRoot.getBackground();
                keyHolder.defaultBackground = defaultBg == null ? null : defaultBg.getConstantState();
                keyHolder.defaultDeleteVisibility = keyHolder.deleteIcon.getVisibility();
                convertView.setTag(keyHolder);
            } else {
                keyHolder = (KeyHolder) convertView.getTag();
            }
            keyHolder.numberText.setText(keyValues.get(position));
            keyHolder.letterText.setText(keyLetters[position]);
            keyHolder.keyRoot.setEnabled(true);
            keyHolder.deleteIcon.setVisibility(keyHolder.defaultDeleteVisibility);
            keyHolder.keyRoot.setBackground(keyHolder.defaultBackground == null
                    ? null : keyHolder.defaultBackground.newDrawable());
            // Position 9 is the blank key left of "0". It is disabled and greyed here, and
            // onKeyClick ignores it as well.
            if (position == 9) {  // 第10个按钮
                keyHolder.keyRoot.setEnabled(false);
                // 灰色
                keyHolder.keyRoot.setBackgroundColor(Color.parseColor("#e6e6e6"));
            }
            // Position 11 is backspace: its delete icon is shown over an empty number label.
            if (position == 11) { // 第12个按钮
                keyHolder.deleteIcon.setVisibility(View.VISIBLE);
                // 灰色
                keyHolder.keyRoot.setBackgroundColor(Color.parseColor("#e6e6e6"));
            }
            return convertView;
        }
    };

    public PaymentView(Context context) {
        this(context, null);
    }

    /**
     * initViews must run first, because applyAttributes changes the layout params of the grid and
     * password row that initViews looks up.
     */
    public PaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        applyAttributes(context, attrs);
    }

    /**
     * 初始化view
     */
    private void initViews() {
        keyLetters = new String[] {"", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ", "", "", ""};

        View root = View.inflate(context, R.layout.layout_payment, null);

        keyValues = new ArrayList<>();

        // 获取各元素
        passwordViews = new TextView[6];
        // Array order matters: index i is the (i+1)th box that cursor and updatePassword walk
        // through.
        passwordViews[0] = (TextView) root.findViewById(R.id.tv_pass1);
        passwordViews[1] = (TextView) root.findViewById(R.id.tv_pass2);
        passwordViews[2] = (TextView) root.findViewById(R.id.tv_pass3);
        passwordViews[3] = (TextView) root.findViewById(R.id.tv_pass4);
        passwordViews[4] = (TextView) root.findViewById(R.id.tv_pass5);
        passwordViews[5] = (TextView) root.findViewById(R.id.tv_pass6);

        keyboardGrid = (GridView) root.findViewById(R.id.gv_keybord);
        linearPass = (LinearLayout) root.findViewById(R.id.linear_pass);

        // keyValues must already exist here, because setupKeyboard fills it before handing it to
        // the adapter.
        setupKeyboard();

        // 将root加入到该View中
        addView(root);
    }

    /**
     * 各参数初始化：是否显示在其它view内部的样式，以及对应的底部间距
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        // With no attrs, as from the one-argument constructor, the layout params from
        // layout_payment are left untouched.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.PaymentView);
            // Indices 0 and 1 read the first two attributes of the PaymentView styleable. These
            // are whether the view is embedded, and a bottom gap in pixels that defaults to 70dp.
            boolean belongToParent = typedArray.getBoolean(0, false);
            float parentHeight = typedArray.getDimension(1,
                    dpToPx(70));
            // set layout params
            RelativeLayout.LayoutParams keyParams =
                    new LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
            // In embedded mode the keypad sits below the password row. That row is fixed at 55dp
            // tall, with 16dp side margins and a bottom margin of parentHeight. Otherwise the
            // keypad is pinned to the parent's bottom.
            if (belongToParent) {
                keyParams.addRule(RelativeLayout.BELOW, R.id.linear_pass);
                RelativeLayout.LayoutParams innerParams =
                        new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                dpToPx(55));
                innerParams.setMargins(dpToPx(16), 0
                        , dpToPx(16), (int) parentHeight);
                linearPass.setLayoutParams(innerParams);
            } else {
                keyParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                keyParams.setMargins(0, 0, 0, 0);
            }
            keyboardGrid.setLayoutParams(keyParams);
            // Returns the TypedArray to the system, so it must not be read after this.
            typedArray.recycle();
        }
    }

    /**
     * 键盘布局适配
     */
    private void setupKeyboard() {
        // i runs from 1 to 12, so i-1 is the grid position. For example, i=11 adds "0" at position
        // 10, and i=10 and i=12 add the blanks at positions 9 and 11.
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                keyValues.add(String.valueOf(i));
            } else if (i == 10) {
                keyValues.add("");
            } else if (i == 11) {
                keyValues.add(String.valueOf(0));
            } else if (i == 12) {
                keyValues.add("");
            }
        }
        keyboardGrid.setAdapter(keyAdapter);
        keyboardGrid.setOnItemClickListener((parent, view, position, id) -> onKeyClick(parent, view,
                position, id));
    }

    private void onKeyClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0-8 and 10 are digits. Position 9 falls through both branches and does
        // nothing.
        if (position < 11 && position != 9) {  // 点击0~9按钮
            // Caps entry at six digits: once cursor is 5, further digit taps are ignored.
            if (cursor >= -1 && cursor < 5) {
                // From -1 the first digit lands in box 0. After three digits cursor is 2, so the
                // next tap writes box 3.
                cursor++;
                passwordViews[cursor].setText(keyValues.get(position));
            }
        } else {
            if (position == 11) { // 点击退格键
                // This holds only while cursor is 0 or more, so backspace with all boxes empty
                // does nothing.
                if (cursor - 1 >= -1) {
                    // The post-decrement clears the box at cursor and then steps back. For
                    // example, cursor 2 clears box 2 and leaves cursor at 1.
                    passwordViews[cursor--].setText("");
                    updatePassword();
                }
            }
        }
    }

    /**
     * Each call attaches one more watcher to the sixth box. It fires when that box's text becomes
     * exactly one character, which happens when the sixth digit is typed, not when it is cleared.
     */
    public void setOnFinishInput(InputFinishListener pListener) {
        passwordViews[5].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 1) {
                    updatePassword();
                    pListener.inputFinish(password, true);
                }
            }
        });
    }

    /**
     * Concatenates the trimmed box texts in order, and empty boxes add nothing. Boxes "1", "2" and
     * four blanks give "12".
     */
    public void updatePassword() {
        password = "";
        for (int i = 0; i < 6; i++) {
            password =
                    password + passwordViews[i].getText().toString().trim();
        }
    }

    public String getStrPassword() {
        return password;
    }

    /**
     * Handler() binds to the calling thread's Looper, so call this from a thread that has one,
     * such as the main thread. The boxes clear 120 ms later.
     */
    public void clearWithDelay() {
        // 延迟清除密码
        new Handler().postDelayed(() -> clearInput(),
                120);
    }

    /**
     * 清除输入的密码
     */
    private void clearInput() {
        password = "";
        // Set back to -1 so the next digit goes into box 0 again.
        cursor = -1;
        for (int i = 0; i < 6; i++) {
            passwordViews[i].setText("");
        }
    }

    /**
     * Rounds to the nearest pixel: at density 1.5, 55dp gives 82.5 + 0.5 = 83 px.
     */
    private int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Receives the rebuilt password and a flag that setOnFinishInput always passes as true.
     */
    public interface InputFinishListener {
        void inputFinish(String password, boolean pContinue);
    }

    // number and letters
    public final class KeyHolder {
        public RelativeLayout keyRoot;
        public TextView numberText;
        public TextView letterText;
        public ImageView deleteIcon;
        /**
         * The background captured at inflation, or null when the cell had none. getView rebuilds
         * the cell's background from it on every bind.
         */
        public Drawable.ConstantState defaultBackground;
        public int defaultDeleteVisibility;
    }

}
