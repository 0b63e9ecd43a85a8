/*
 * Profile screen for either the signed-in user or another user. userId from the launching Intent
 * selects which, and 0 means the signed-in user. initViews reads the extras and then uses them to
 * fill the header, start the follower-info request and build two tabs. Each tab is a
 * FindPublishFragment. Presenter results come back through onDataLoaded: tag 15 fills the counts
 * and the action button, and a true result for tag 14 triggers a reload. A bus event tagged "48"
 * also triggers a reload.
 */
package com.galbevex.thd.ui.find.findhome;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.ArticleCountBean;
import com.galbevex.thd.ui.find.FindContract;
import com.galbevex.thd.ui.find.FindPresenter;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.mine.other.FansActivity;
import com.galbevex.thd.ui.mine.seecollect.collect.CollectActivity;
import com.galbevex.thd.ui.setting.AccountActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;

/**
 * @desc: 个人页面
 */
public class FindHomeActivity extends BaseActivity implements FindContract.View2 {


    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.user_photo)
    RoundedImageView user_photo;
    @BindView(R.id.edit_userInfo)
    TextView edit_userInfo;
    @BindView(R.id.focus_num)
    TextView focus_num;
    @BindView(R.id.fans_num)
    TextView fans_num;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    /**
     * Stays 0 when the launching Intent has no "userId". 0 marks the signed-in user's own profile
     * in initTabs, onDataLoaded and onViewClicked.
     */
    private int userId;
    private String nickname;
    private String headImg;

    @Override
    protected IPresenter createPresenter() {
        // Delegates to newPresenter, so a subclass can supply a different FindPresenter.
        return newPresenter();
    }


    protected FindPresenter newPresenter() {
        return new FindPresenter();
    }

    private void onBackClick(View view) {
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_home;
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this screen into the event bus that refreshFindHome listens on.
        return true;
    }


    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(this::onBackClick);
        userId = getIntent().getIntExtra("userId", 0);
        nickname = getIntent().getStringExtra("nickname");
        headImg = getIntent().getStringExtra("headImg");
        // The three extras must be read before this call and initTabs, because both use them.
        onDelayedSuccess();
        initTabs();
    }

    private void onDelayedSuccess() {
        // The signed-in user's stored profile is used only when both extras are empty. It shows
        // the nickname, or the user name when the nickname is empty. If only one extra is empty,
        // the else branch still uses the extras as given.
        if (ValidationUtils.isEmpty((Object) headImg) && ValidationUtils.isEmpty((Object) nickname)) {
            customhead.setText(ValidationUtils.isEmpty((Object) UserUtils.getNickname()) ? UserUtils.getUserName() : UserUtils.getNickname());
            GlideUtils.loadWithPlaceholder(user_photo, UserUtils.getHeadImg(), R.drawable.default_user_head);
        } else {
            customhead.setText(nickname);
            GlideUtils.loadWithPlaceholder(user_photo, headImg, R.drawable.default_user_head);
        }
        // Starts the follower-info request once the header is filled.
        loadData(true);
    }

    private void initTabs() {
        String[] titles;
        // Only the first tab's title depends on whose profile this is; both title arrays hold two
        // entries, matching the two fragments.
        if (userId == 0) {
            titles = new String[]{"我发布的", "赞过"};
        } else {
            titles = new String[]{"发布", "赞过"};
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragment index 0 and 1 pair with the first and second titles; both receive the same
        // userId.
        fragments.add(FindPublishFragment.newInstance(0, userId));
        fragments.add(FindPublishFragment.newInstance(1, userId));
        tablayout.setViewPager(viewPager, titles, this, fragments);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData(boolean isShowLoadingDialog) {
        // presenter is cast to FindPresenter, which createPresenter always supplies, to reach
        // loadFollowerInfo for this userId.
        super.loadData(isShowLoadingDialog);
        ((FindPresenter) presenter).loadFollowerInfo(context,userId);
    }

    @Override
    public void onError2(ThdException e) {

    }

    @Override
    public void onError(ThdException e, int requestTag) {

    }

    @Override
    public <T> void onDataLoaded(T data, int requestTag) {
        // Tag 15 carries an ArticleCountBean. When it is empty nothing on screen changes, and
        // edit_userInfo is made visible only here.
        if (requestTag == 15) {//文章统计数据
            ArticleCountBean dataBean = (ArticleCountBean) data;
            if (!ValidationUtils.isEmpty(dataBean)) {
                focus_num.setText(dataBean.followerCount + "");
                fans_num.setText(dataBean.fansCount + "");
                edit_userInfo.setVisibility(View.VISIBLE);
                // On the own profile the button opens account settings. For another user it
                // becomes a follow toggle whose look follows isFollowed.
                if (userId == 0) {
                    edit_userInfo.setText("编辑资料");
                    edit_userInfo.setBackgroundResource(R.drawable.rounded_15_dddddd_white_bg);
                    edit_userInfo.setOnClickListener(this::openAccountSettings);
                } else {
                    // Example: isFollowed 0 gives the label "关注". A click then sends 1, and a true
                    // tag 14 result reloads the data. The tag 15 reply then redraws the button
                    // from the new isFollowed.
                    if (dataBean.isFollowed == 1) {
                        edit_userInfo.setText("已关注");
                        edit_userInfo.setTextColor(context.getResources().getColor(R.color.color_666));
                        edit_userInfo.setBackgroundResource(R.drawable.rounded_15_ccc_no_bg);
                    } else {
                        edit_userInfo.setText("关注");
                        edit_userInfo.setTextColor(context.getResources().getColor(R.color.white));
                        edit_userInfo.setBackgroundResource(R.drawable.rounded_15_no_primary_bg);
                    }
                    // onFollowClick reads this label back, so the label strings chosen here decide the
                    // request it sends.
                    edit_userInfo.setOnClickListener(this::onFollowClick);
                }
            }
        } else if (requestTag == 14) {//关注
            // A successful follow change refetches the counts and button state rather than editing
            // them locally.
            if ((Boolean) data) {
                loadData(true);
            }
        }
    }

    private void openAccountSettings(View view) {
        // Same action as tapping the photo on the own profile.
        AppHelper.startActivityIfLogin(context, AccountActivity.class);
    }

    private void onFollowClick(View view) {
        ((FindPresenter) presenter).followUser(context, userId,"关注".equals(edit_userInfo.getText().toString()) ? 1 : 0);
    }

    /**
     * 重新请求数据
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("48")})
    public void refreshFindHome(String msg) {
        // The message body is ignored; any post on tag "48" causes a full reload.
        loadData(true);
    }

    @OnClick({R.id.user_photo, R.id.rl_focus, R.id.rl_fans})
    public void onViewClicked(View view) {
        // All three taps do something only on the own profile (userId 0); on another user's
        // profile they return at once.
        if (userId != 0) return;
        switch (view.getId()) {
            case R.id.user_photo:
                AppHelper.startActivityIfLogin(context, AccountActivity.class);
                break;
            case R.id.rl_focus:
                // Unlike the other two cases, this one opens the login screen itself when the user
                // is not logged in, and otherwise starts CollectActivity with index 2.
                if (UserUtils.isLogin()){
                    Intent intent = new Intent(context, CollectActivity.class);
                    intent.putExtra("index", 2);
                    context.startActivity(intent);
                }else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.rl_fans:
                AppHelper.startActivityIfLogin(context, FansActivity.class);
                break;
        }
    }
}
