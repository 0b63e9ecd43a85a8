/*
 * Bottom dialog with a text field and a send button. A tap passes the text to a SendListener only
 * after it passes four checks in order: click throttle, logged in, speak flag "0", and non-empty
 * text. After a send the field is cleared and the keyboard hidden. While the dialog is shown, a
 * KeyboardHeightWatcher closes it whenever the soft keyboard hides. dismiss drops that watcher, so
 * the next show builds a fresh one.
 */
package com.galbevex.thd.ui.find.comment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galbevex.thd.R;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.KeyboardHeightWatcher;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

/**
 * 评论输入框
 */

public class CommentInputDialog extends BottomListDialog {
    
    private Activity activity;
    private SendListener sendListener;
    private KeyboardHeightWatcher keyboardObserver;
    private EditText inputEdit;
    private Context context2;
    
    public CommentInputDialog(Context context, SendListener sendListener) {
        super(context, R.style.VideoEditDialog, R.layout.dialog_inputbox);
        this.context2 = context;
        // The context is cast to Activity for the keyboard watcher, so a non-Activity context
        // throws ClassCastException here.
        activity = (Activity) context;
        this.sendListener = sendListener;
    }
    
    @Override
    protected void setupContent(View contentView) {
        BaseViewHolder holder = new BaseViewHolder(contentView);
        inputEdit = (EditText) holder.findView(R.id.inputbox_edit);
        holder.setChildOnClickListener(R.id.inputbox_send, view -> {
            onSendClick(holder, view);
        });
    }
    
    private void onSendClick(BaseViewHolder holder, View view) {
        if (ClickThrottleUtils.isClickAllowed()) {
            if (UserUtils.isLogin()) {
                if (UserUtils.getFlagSpeak().equals("0")) {//0 非禁言
                    // Only a zero-length string is rejected; text made of spaces still goes to the
                    // listener.
                    if (holder.getText(R.id.inputbox_edit).length() > 0) {
                        sendListener.send(holder.getText(R.id.inputbox_edit));
                        // The field is cleared after send receives the string, so the listener
                        // gets the text before it is wiped.
                        this.clearInput();
                        this.hideKeyboard();
                    } else {
                        ToastUtils.showShortSafe("请输入内容");
                    }
                } else {
                    ToastUtils.showShortSafe("您已被禁言，不能进行评论！");
                }
            } else {
                ToastUtils.showShortSafe("还未登录，不能评论哦！");
            }
        }
    }
    
    public void clearInput() {
        // inputEdit is set only in setupContent, so before the content is built this call does
        // nothing.
        if (inputEdit != null) {
            inputEdit.setText("");
        }
    }
    
    public void indentText(String nickName) {
        if (inputEdit != null) {
            // Sets the hint, not the text, so any text the user has typed is kept.
            inputEdit.setHint(nickName);
        }
    }
    
    @Override
    public void show() {
        // dismiss nulls the watcher, so each show after a dismiss builds a new one for the same
        // activity.
        if (keyboardObserver == null) {
            keyboardObserver = new KeyboardHeightWatcher(activity);
        }
        keyboardObserver.setKeyboardListener(new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
            }
            
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // Hiding the keyboard closes the dialog, so the user dismisses it by closing the
                // keyboard.
                CommentInputDialog.this.dismiss();
            }
        });
        super.show();
    }
    
    @Override
    public void dismiss() {
        if (keyboardObserver != null) {
            // The listener is cleared before the watcher is dropped, so a late keyboard event
            // cannot call dismiss again.
            keyboardObserver.setKeyboardListener(null);
            keyboardObserver = null;
        }
        super.dismiss();
    }
    
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context2.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor yet; then no keyboard call is
        // made.
        View v = getWindow().peekDecorView();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 隐藏键盘
        }
    }
    
    public interface SendListener {
        void send(String msg);
    }
}
