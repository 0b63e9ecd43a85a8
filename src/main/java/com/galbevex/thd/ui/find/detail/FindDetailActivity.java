/*
 * Shows one article from the find feed: it loads the article and its comments through
 * FindPresenter, then fills the header, the bottom buttons, the comment list and a web view with
 * the article body. The presenter answers through onDataLoaded, keyed by type: 2 for the article,
 * 5 for comments. The loaded flag is set only when the web view finishes rendering, and the
 * collect, like and comment actions do nothing until then. Collect and like taps update the button
 * at once, go through a debounced subject, and reach the presenter only when the settled state
 * differs from the last known server state. RxBus events sync comment refreshes in and send
 * collect and like results out on back press.
 */
package com.galbevex.thd.ui.find.detail;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareAPI;
import com.galbevex.thd.R;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.CommentBean;
import com.galbevex.thd.mvp.bean.FindBean;
import com.galbevex.thd.ui.find.FindPresenter;
import com.galbevex.thd.ui.find.adapter.FindDetailAdapter;
import com.galbevex.thd.ui.find.comment.CommentActivity;
import com.galbevex.thd.ui.find.FindContract;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ShareUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.view.CheckedImageView;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MyWebView;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FindDetailActivity extends BaseActivity implements FindContract.View2 {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.findd_head_title)
    TextView tv_title;
    @BindView(R.id.findd_head_userhead)
    RoundedImageView iv_userhead;
    @BindView(R.id.findd_head_username)
    TextView tv_username;
    @BindView(R.id.findd_head_time)
    TextView tv_time;
    @BindView(R.id.findd_head_likenum)
    TextView tv_likenum;
    @BindView(R.id.findd_head_seenum)
    TextView tv_seenum;
    @BindView(R.id.findd_head_line)
    View viewline;

    @BindView(R.id.findd_webview)
    MyWebView myWebView;

    @BindView(R.id.findd_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.findd_iv_like)
    CheckedImageView iv_like;
    @BindView(R.id.findd_iv_collect)
    CheckedImageView iv_collect;
    @BindView(R.id.findd_relative_bottom)
    RelativeLayout relative_bottom;


    /**
     * Each tap emits whether the button now disagrees with the last known server state; debounce
     * lets only the last value of a burst reach toggleCollect or toggleLike.
     */
    private PublishSubject<Boolean> collectSubject, likeSubject;
    /**
     * Last known server-side state, set from the loaded article's 0/1 flags and flipped each time
     * a request is actually sent.
     */
    private boolean isCollected, isLiked;

    /**
     * Starts as an empty bean so the adapter has something before the response arrives;
     * onDataLoaded later replaces the reference.
     */
    private FindBean findBean = new FindBean();
    private String articleId;
    private List<CommentBean> comments = new ArrayList<>();
    private FindDetailAdapter adapter;
    /**
     * Becomes true only once the web view reports the article body finished, which gates collect,
     * like and comment.
     */
    private boolean loaded = false;
    /**
     * Never changed in this class, so every comment request asks for page 1.
     */
    private int page2 = 1;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initLoadParams(Object... params) {
        // Whatever params arrive are ignored; the base class always gets true and the scroll view
        // id.
        super.initLoadParams(true, R.id.findd_scrollview);
    }

    /**
     * createPresenter delegates here, so a subclass overriding this method changes the presenter
     * the whole screen casts to FindPresenter.
     */
    protected FindPresenter newPresenter() {
        return new FindPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finddetail;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.initStatusBar(this);
        collectSubject = PublishSubject.create();
        likeSubject = PublishSubject.create();

        // Read before reloadData runs, because both requests in reloadData send this id.
        articleId = getIntent().getStringExtra("articleId");

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off so the list does not scroll separately from its scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new FindDetailAdapter(context, comments, findBean);
        recyclerView.setAdapter(adapter);

        reloadData();
        setupSubscriptions();
    }

    @Override
    protected void reloadData() {
        // Both requests are started together; only the article response or an error with refresh
        // code 2 moves the screen out of the loading state.
        showLoading();
        ((FindPresenter) presenter).loadFindDetail(context, articleId, true);
        ((FindPresenter) presenter).loadComments(context, false, articleId, page2);
    }

    // Taps are throttled for 250 ms before the request is sent on the main thread
    private void setupSubscriptions() {

        collectSubject.debounce(250L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::toggleCollect);

        likeSubject.debounce(250L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::toggleLike);
    }

    /**
     * Runs after the debounce; a false value means the final tap put the button back in line with
     * the server, so no request is sent.
     */
    private void toggleCollect(Boolean enabled) throws Exception {
        if (enabled && presenter != null) {
            isCollected = !isCollected;
            ((FindPresenter) presenter).collectFind(context, articleId);
        }
    }

    private void toggleLike(Boolean enabled) throws Exception {
        if (enabled && presenter != null) {
            isLiked = !isLiked;
            ((FindPresenter) presenter).likeFind(context, articleId);
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }


    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(this::onBackClicked);
        customhead.setRightClickListener1(this::onShareClick);
    }

    private void onShareClick(View view) {
        BottomListDialog dialog = new BottomListDialog(context, R.layout.dialog_share, AppConstants.SHARE_CHANNELS,
                platformType -> share(platformType));
        dialog.show();
    }

    /**
     * The null check matters because onDataLoaded can store a null response in findBean.
     */
    private void share(int platformType) {
        if (findBean != null) {
            // Static pending-share fields record the article being shared; onDestroy resets them.
            AppHelper.pendingShareType = 2;
            AppHelper.pendingShareTargetId = articleId;

            // The user name and invite code are URL-encoded, so spaces or ampersands in them
            // cannot break the query string.
            String url = AppConstants.URL_ARTICLE + articleId + "&h5AppuserId=" + UserUtils.getUserId() + "&name=" + Uri.encode(UserUtils
                    .getDisplayName()) + "&inviteCode=" + Uri.encode(UserUtils
                    .getInviteCode());
            // The image passed is the first comma-separated entry of the cover field, the same one
            // that onDataLoaded pre-caches.
            ShareUtils.share(this,
                    url,
                    findBean.title,
                    getIntent().getStringExtra("description"),
                    findBean.cover.split(",")[0],
                    platformType);
        }
    }

    /**
     * Not logged in opens the login screen; logged in but not yet loaded ignores the tap.
     */
    @OnClick(R.id.findd_iv_collect)
    public void collect() {
        if (!UserUtils.isLogin()) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        if (loaded) {
            if (iv_collect.getChecked()) {
                iv_collect.setImageRes(R.drawable.love_find_no, false);
            } else {
                iv_collect.setImageRes(R.drawable.love_find_yes, true);
            }
            // Example: isCollected is false and one tap leaves the button checked, so true is
            // emitted and, after 250 ms, one collect request goes out. Two quick taps end
            // unchecked and emit false last, so no request is sent.
            collectSubject.onNext(isCollected != iv_collect.getChecked());
        }
    }

    @OnClick(R.id.findd_iv_like)
    public void like() {
        if (!UserUtils.isLogin()) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        if (loaded) {
            if (iv_like.getChecked()) {
                iv_like.setImageRes(R.drawable.like_icon_no, false);
                // The visible count changes right away; the server request is sent only after the
                // debounce.
                updateLikeCount(iv_like.getChecked());
                findBean.isGreat = 0;
            } else {
                iv_like.setImageRes(R.drawable.like_icon_yes, true);
                updateLikeCount(iv_like.getChecked());
                findBean.isGreat = 1;
            }
            // Works like collect; isGreat is also updated so the bean matches what the button now
            // shows.
            likeSubject.onNext(isLiked != iv_like.getChecked());
        }
    }

    @OnClick(R.id.findd_tv_comment)
    public void comment() {
        if (UserUtils.isLogin()) {
            if (loaded) {
                // Only a speak flag of exactly "0" opens the comment screen; any other value shows
                // the muted toast.
                if (UserUtils.getFlagSpeak().equals("0")) {
                    Intent intent = new Intent(context, CommentActivity.class);
                    intent.putExtra("title", "评论");
                    intent.putExtra("articleId", articleId);
                    startActivity(intent);
                } else {
                    ToastUtils.showShortSafe("您已被禁言，不能进行评论！");
                }
            }
        } else {
            ToastUtils.showShortSafe("还未登录，不能评论哦！");
        }
    }

    @Override
    public <T> void onDataLoaded(T t, int type) {
        // Type 2 carries the article and type 5 the comment list; any other type is ignored.
        if (type == 2) {
            findBean = (FindBean) t;
            if (findBean != null) {
                tv_title.setText(findBean.title);
                customhead.setText(findBean.title);
                tv_time.setText(findBean.createTimeStr);
                tv_likenum.setText("" + findBean.greatCount);
                tv_seenum.setText(findBean.articleCount + "人看过");
                tv_username.setText(findBean.userName);
                GlideUtils.loadWithPlaceholder(iv_userhead, findBean.appLogo, R.drawable.default_user_head);

                // The divider is shown only when there are goods or stores for the adapter to
                // list.
                if (!ValidationUtils.isEmpty(findBean.goodsList) || !ValidationUtils.isEmpty(findBean.storeList)) {
                    viewline.setVisibility(View.VISIBLE);
                }

                adapter.updateStoresAndGoods(findBean);

                // The first cover image is cached ahead of time so a later share has its image
                // ready.
                ShareUtils.cacheBitmap(findBean.cover.split(",")[0]);

                // The collect and like states must be applied from the new bean before any tap is
                // accepted, and taps are accepted only after the web view callback below.
                refreshCollectState();
                onDelayedSuccess();

                // The finish callback is registered after the load call. The content counts as
                // loaded only when the web view calls onContentLoaded.
                myWebView.loadHtml(findBean.content);
                myWebView.setonWebFinished(this::onContentLoaded);

            } else {
                // A null article leaves the loading state, but loaded stays false, so the action
                // buttons stay inert.
                showContent();
            }

        }  else if (type == 5) {
            // The raw cast trusts the presenter to send a List<CommentBean> for type 5.
            comments = (List) t;
            adapter.replaceComments(comments);
        }
    }

    /**
     * Marks the screen loaded, the only place loaded becomes true, and reveals the content.
     */
    private void onContentLoaded() {
        loaded = true;
        showContent();
    }

    @Override
    public void onError(ThdException e, int refresh) {
        ToastUtils.showShortSafe(e.message);
        // Every error shows its message; only refresh code 2 replaces the content with the error
        // view.
        if (refresh == 2) {
            showError();
        }
    }

    /**
     * Flags other than 0 or 1 leave isLiked and the button unchanged.
     */
    public void onDelayedSuccess() {
        if (findBean.isGreat == 0) {
            isLiked = false;
            iv_like.setImageRes(R.drawable.like_icon_no, false);
        } else if (findBean.isGreat == 1) {
            isLiked = true;
            iv_like.setImageRes(R.drawable.like_icon_yes, true);
        }
    }

    /**
     * Same 0/1 mapping as the like state, applied to the favorite flag.
     */
    public void refreshCollectState() {
        if (findBean.isFavorite == 0) {
            isCollected = false;
            iv_collect.setImageRes(R.drawable.love_find_no, false);
        } else if (findBean.isFavorite == 1) {
            isCollected = true;
            iv_collect.setImageRes(R.drawable.love_find_yes, true);
        }
    }

    @Override
    public void onError2(ThdException e) {

    }

    /**
     * Parses the shown count and adds or removes one, for example "12" with like true becomes
     * "13". Text that is not a number throws, is caught, and leaves the count unchanged.
     */
    public void updateLikeCount(boolean like) {
        try {
            int count = Integer.parseInt(tv_likenum.getText().toString());
            if (like) {
                count++;
                tv_likenum.setText("" + count);
            } else {
                count--;
                tv_likenum.setText("" + count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An RxBus event tagged "12" reloads the comments on the main thread with the refresh argument
     * set to true.
     */
    @Subscribe(
            tags = {@Tag("12")},
            thread = EventThread.MAIN_THREAD)
    public void refresh(String s) {
        ((FindPresenter) presenter).loadComments(context, true, articleId, page2);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK so share flows it opened in other apps can report
        // back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The "9" event, carrying the list position, is posted only when the article ends up not
        // collected and the screen was opened with type "1".
        if (!iv_collect.getChecked()) {
            if ("1".equals(AppHelper.getIntentString(this, "type"))) {
                RxBus.get().post("9", "" + getIntent().getIntExtra("position", 0));
            }
        }
        // The like count text is always posted, trimmed, under tag "24".
        RxBus.get().post("24", ValidationUtils.getTextTrimmed(tv_likenum));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the pending-share state set in share so it does not apply to another screen.
        AppHelper.pendingShareType = 0;
        AppHelper.pendingShareTargetId = "";
        if (null != myWebView) {
            myWebView.release();
        }
    }

}
