/*
 * Bottom sheet listing the comments on one article, set to 0.68 of the screen height. onCreate
 * builds and attaches its own FindPresenter, and onViewCreated requests page 1. Results come back
 * through onDataLoaded: type 5 fills the list and the title count, and type 4 reloads the list.
 * Tapping the comment bar opens a CommentInputDialog, whose send publishes a comment carrying only
 * the article id. A keyboard watcher hides the bottom bar while the keyboard is up. dismiss, which
 * onPause also calls, detaches the presenter and drops the watcher.
 */
package com.galbevex.thd.ui.find.comment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.ui.find.FindContract;
import com.galbevex.thd.ui.find.FindPresenter;
import com.galbevex.thd.ui.find.adapter.CommentAdapter;
import com.galbevex.thd.utils.KeyboardHeightWatcher;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.FixHeightBottomSheetDialog;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.lang.reflect.Field;
import java.util.List;

public class CommentListDialog extends BottomSheetDialogFragment implements FindContract.View2 {

    private TextView titleView;
    /**
     * Kept from onAttach for presenter calls and for CommentInputDialog, which casts it to
     * Activity.
     */
    private Context context;
    private FindPresenter presenter;
    private String articleId;
    private RecyclerView recyclerView;
    private CommentInputDialog inputDialog;
    private KeyboardHeightWatcher keyboardObserver;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public static CommentListDialog newInstance(String articleId) {
        CommentListDialog dialog = new CommentListDialog();
        Bundle bundle = new Bundle();
        // The id travels in the fragment arguments and is read back in onCreate, not set on a
        // field directly.
        bundle.putString("articleId", articleId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments articleId stays null, and that null is passed to loadComments and
        // publishComment.
        if (getArguments() != null)
            articleId = getArguments().getString("articleId");
        presenter = new FindPresenter();
        presenter.attachView(this);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {//固定高度
        FixHeightBottomSheetDialog dialog = new FixHeightBottomSheetDialog(getContext(), R.style.CustomBottomSheetDialogTheme);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // ADJUST_NOTHING keeps the sheet from resizing when the keyboard opens; the bottom bar is
        // hidden by the keyboard listener instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM); // 底部
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final FragmentActivity activity = getActivity();
        // The watcher is created here and given its listener in onViewCreated, which the fragment
        // lifecycle runs afterwards.
        keyboardObserver = new KeyboardHeightWatcher(activity);
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        // The height is 68% of the display height, truncated: on a 1920 px screen, 0.68 × 1920 =
        // 1305.6, so the sheet is 1305 px tall.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.68 * getScreenHeight(getActivity()))));
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        BaseViewHolder holder = new BaseViewHolder(view);
        recyclerView = (RecyclerView) holder.findView(R.id.recyclerview);
        titleView = (TextView) holder.findView(R.id.dialog_com_title);
        keyboardObserver.setKeyboardListener(new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // The bar change waits 200 ms after the keyboard event rather than firing at once.
                new Handler().postDelayed(() -> hideBottomLayout(holder), 200);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                new Handler().postDelayed(() -> showBottomLayout(holder), 200);
                // Closing the keyboard also closes an open input dialog, which brings the list
                // back into view.
                if (inputDialog != null) {
                    inputDialog.dismiss();
                }
            }
        });
        holder.setChildOnClickListener(R.id.dialog_com_dis, this::onDismissClick);
        holder.setChildOnClickListener(R.id.comment_text, view1 -> showInputDialog(holder, view1));
        presenter.loadComments(context, false, articleId, 1);

    }

    private void showBottomLayout(BaseViewHolder holder) {
        holder.setVisible(R.id.comment_linear_bottom, true);
    }

    private void hideBottomLayout(BaseViewHolder holder) {
        holder.setVisible(R.id.comment_linear_bottom, false);
    }

    private void onDismissClick(View view) {
        dismiss();
    }

    private void showInputDialog(BaseViewHolder holder, View view) {
        // Created once and reused, so later taps show the same dialog and its SendListener.
        if (inputDialog == null) {
            inputDialog = new CommentInputDialog(context, this::sendComment);
        }
        inputDialog.show();
        // The bar is hidden at once on tap, without the 200 ms delay the keyboard listener uses.
        holder.setVisible(R.id.comment_linear_bottom, false);//消失
    }

    private void sendComment(String comment) {
        // The reply-target and parent fields are empty strings, so every comment sent from this
        // sheet carries only the article id.
        presenter.publishComment(context, comment, "", "", "", articleId, "", "");
    }

    @Override
    public <T> void onDataLoaded(T t, int type) {
        // For type 5, t is taken as a raw List. Each load builds a new CommentAdapter, and a null
        // list shows "评论(0)" and posts "0".
        if (type == 5) {
            List listBeans = (List) t;
            CommentAdapter commentAdapter = new CommentAdapter(context, presenter, listBeans);
            recyclerView.setAdapter(commentAdapter);
            int size = 0;
            if (listBeans != null)
                size = listBeans.size();
            titleView.setText("评论(" + size + ")");
            // The count is posted as a string under "44" after every list load.
            RxBus.get().post("44", String.valueOf(size));
        } else if (type == 4) {
            // Type 4 reloads page 1, passing true where the first load in onViewCreated passed
            // false.
            presenter.loadComments(context, true, articleId, 1);
        }
    }

    @Override
    public void onError(ThdException ex, int type) {
        ToastUtils.showShortSafe(ex.message);
    }

    @Override
    public void onError2(ThdException ex) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen fully dismisses the sheet, which also detaches the presenter.
        this.dismiss();
    }

    public CommentListDialog showAllowingStateLoss(FragmentManager ft) {
        try {
            // Looks up mDismissed and mShownByMe on DialogFragment and sets them the way a
            // normal show would; if either lookup or set fails, the trace is printed and the sheet
            // is still added.
            Class superClass = DialogFragment.class;
            Field dismissed = superClass.getDeclaredField("mDismissed");
            Field shown = superClass.getDeclaredField("mShownByMe");
            dismissed.setAccessible(true);
            shown.setAccessible(true);
            dismissed.setBoolean(this, false);
            shown.setBoolean(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The tag is the current time in milliseconds, so each call adds the sheet under a new
        // tag. commitAllowingStateLoss lets the add go through even after the host's state has
        // been saved.
        FragmentTransaction transaction = ft.beginTransaction();
        transaction.add(this, String.valueOf(System.currentTimeMillis()));
        transaction.commitAllowingStateLoss();
        return this;
    }


    @Override
    public void dismiss() {
        // Teardown order: stop keyboard callbacks, detach and null the presenter, then dismiss.
        // Both null checks make a repeated dismiss skip the teardown.
        if (keyboardObserver != null) {
            keyboardObserver.setKeyboardListener(null);
            keyboardObserver = null;
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.dismiss();
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Returns the default display's height in pixels, as used for the sheet height in
        // onCreateView.
        return display.getHeight();
    }

}
