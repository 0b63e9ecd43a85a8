/*
 * Lets the user pick a feedback theme from a bottom list and submit it with free text. initViews
 * asks the presenter for the themes, and the type 0 result fills themes and the parallel
 * themeTitles list that the dialog shows. Picking a title stores the matching themeId and displays
 * the title. commit checks both inputs and sends the id, title and text; a type 1 result then
 * closes the screen.
 */
package com.galbevex.thd.ui.mine.other;

import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.IdeaThemeBean;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements OtherContract.View2 {

    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.feedback_type)
    TextView tv_type;
    @BindView(R.id.feedback_et_con)
    EditText et_con;

    /**
     * Id of the chosen theme; stays null until a theme is picked in the dialog.
     */
    private String themeId;
    private List<IdeaThemeBean> themes = new ArrayList<>();
    /**
     * Titles kept in the same order as themes, so one dialog index addresses both lists.
     */
    private List<String> themeTitles = new ArrayList<>();

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected OtherPresenter newPresenter() {
        return new OtherPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        //状态栏透明
        StatusBarUtils.setTransparent(this);
        // Sizes the status bar spacer, then requests the theme list whose result arrives as type
        // 0.
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        ((OtherPresenter) presenter).loadIdeaThemes(context);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(v -> onBackClick(v));
    }

    @OnClick(R.id.feedback_relatvie_type)
    public void changetype() {
        if (ClickThrottleUtils.isClickAllowed()) {
            // If the themes have not arrived yet, the dialog is built from an empty title list.
            new BottomListDialog(context, themeTitles, this::selectTheme).show();
        }
    }

    private void selectTheme(int index) {
        // Relies on the index alignment between themes and themeTitles that onSuccess sets up.
        themeId = themes.get(index).themeId;
        tv_type.setText(themeTitles.get(index));
    }

    @OnClick(R.id.feedback_commit)
    public void commit() {
        if (ClickThrottleUtils.isClickAllowed()) {
            // The theme check reads the title shown in tv_type, not themeId.
            if (ValidationUtils.isEmpty(tv_type)) {
                ToastUtils.showShortSafe("请选择意见反馈主题");
                return;
            }
            if (ValidationUtils.isEmpty(et_con)) {
                ToastUtils.showShortSafe("请输入反馈内容");
                return;
            }
            ((OtherPresenter) presenter).submitAdvice(context, themeId, ValidationUtils.getTextTrimmed(tv_type), ValidationUtils.getTextTrimmed(et_con));
        }
    }

    @Override
    public <T> void onSuccess(T obj, int type) {
        if (type == 0) {
            // A null list adds no titles.
            themes = (List<IdeaThemeBean>) obj;
            if (themes != null) {
                for (IdeaThemeBean theme : themes) {
                    themeTitles.add(theme.themeTitle);
                }
            }
        } else if (type == 1) {
            // Type 1 is the submit result; the screen closes right after the toast.
            ToastUtils.showShort("提交成功");
            finish();
        }
    }

    @Override
    public void onError(ThdException e, int type) {
        // Errors of every type only show their message, and the form keeps its input.
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    public void onError2(ThdException e) {

    }
}
