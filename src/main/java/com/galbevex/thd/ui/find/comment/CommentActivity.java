/*
 * Screen for writing a comment or reply on an article. initViews reads the article id and the
 * reply-target fields from the launching intent, and switches the header and hint into reply mode
 * when asked. The header's right action reads the typed text and passes it, with every stored
 * field, to FindPresenter.publishComment. The presenter reports back through onDataLoaded or
 * onError. Any success posts "12" on RxBus with an empty payload and closes the screen.
 */
package com.galbevex.thd.ui.find.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.Space;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.ui.find.FindContract;
import com.galbevex.thd.ui.find.FindPresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class CommentActivity extends BaseActivity implements FindContract.View2 {

    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.comment_con)
    EditText et_con;

    private String content;
    private String articleId;//文章id
    private String toUid;//被评论人id
    private String toNick;//被评论人呢称
    private String toHeadImg;//被评论人头像
    private String parentCommentId;//上级评论ID 非必填，一级评论时不需要
    private String pNodeId;//评论根节点 非必填，一级评论时不需要


    @Override
    protected IPresenter createPresenter() {
        // Must return a FindPresenter, because onRightTextClick casts presenter to that type.
        return newPresenter();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * The return type is FindPresenter, so any override still satisfies the cast in
     * onRightTextClick.
     */
    protected FindPresenter newPresenter() {
        return new FindPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarTextColor(this);//设置状态栏文字颜色
        StatusBarUtils.setStatusBarHeight(context, statusBar);//设置状态栏高度
        // All six extras are read before the reply check, so both plain comments and replies send
        // the same set of fields.
        articleId = AppHelper.getIntentString(this, "articleId");
        toUid = AppHelper.getIntentString(this, "toUid");
        toNick = AppHelper.getIntentString(this, "toNick");
        toHeadImg = AppHelper.getIntentString(this, "toHeadImg");
        parentCommentId = AppHelper.getIntentString(this, "parentCommentId");
        pNodeId = AppHelper.getIntentString(this, "pNodeId");
        // The literal comes first in equals, so a missing "title" extra gives false rather than a
        // NullPointerException, and the default header stays.
        if ("回复".equals(getIntent().getStringExtra("title"))){
            customhead.setText("回复");
            customhead.setRightText("发送");
            // The hint is "回复 " followed by toNick after it goes through
            // ValidationUtils.maskPhoneIfValid.
            et_con.setHint("回复 "+ ValidationUtils.maskPhoneIfValid(toNick));
        }
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(this::onBackClick);
        customhead.setRightTextClickListener(this::onRightTextClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRightTextClick(View view) {
        // Taps the throttle rejects do nothing, so a quick double tap cannot publish the same text
        // twice.
        if (ClickThrottleUtils.isClickAllowed()) {
            // The text is read at tap time, not as it is typed, so it is whatever the field holds
            // at that moment.
            content = et_con.getText().toString();
            ((FindPresenter) presenter).publishComment(context, content, toUid, toNick, toHeadImg, articleId, parentCommentId, pNodeId);
        }
    }


    @Override
    public <T> void onDataLoaded(T t, int type) {
        // The result type is not checked, so any successful callback broadcasts the event and
        // closes the screen.
        RxBus.get().post("12","");
        finish();
    }

    @Override
    public void onError(ThdException ex, int type) {
        ToastUtils.showShortSafe(ex.message);
    }

    @Override
    public void onError2(ThdException ex) {

    }

}
