/*
 * Shows a video article together with its author, counts, and recommended products and stores.
 * initData reads "articleId" from the Intent and asks FindPresenter for the detail. Results come
 * back through onDataLoaded, keyed by flag: the detail fills the screen, starts looped playback,
 * and triggers the product and store list requests, whose results arrive as later flags. Like,
 * collect, follow and comment clicks send presenter requests, and the screen updates its labels
 * and counts locally. onPause and onResume drive the player through clicks on its start button,
 * and onDestroy resets the share state held in AppHelper and releases all players.
 */
package com.galbevex.thd.ui.find.detail;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.thd.R;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.FindBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.RecommentBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.mvp.bean.StoryListBean;
import com.galbevex.thd.ui.find.FindContract;
import com.galbevex.thd.ui.find.FindPresenter;
import com.galbevex.thd.ui.find.comment.CommentInputDialog;
import com.galbevex.thd.ui.find.comment.CommentListDialog;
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
import com.galbevex.thd.view.CustomTextView;
import com.galbevex.thd.view.FindVideoPlayer;
import com.galbevex.thd.view.FullscreenVideoPlayer;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class VideoDetailActivity extends BaseActivity implements FindContract.View2 {

    @BindView(R.id.statusBar)
    Space statusBar;
    /**
     * Stays null until the detail result arrives, and most click handlers return early while it is
     * null.
     */
    private FindBean findBean;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    /**
     * Delegates to newPresenter so a subclass can supply its own presenter; callers throughout
     * cast presenter to FindPresenter.
     */
    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected FindPresenter newPresenter() {
        return new FindPresenter();
    }

    @BindView(R.id.video_detail_player)
    FindVideoPlayer videoPlayer;
    @BindView(R.id.video_detail_userimg)
    ImageView iv_userImg;
    @BindView(R.id.video_detail_username)
    TextView tv_username;
    @BindView(R.id.focus)
    TextView focus;
    @BindView(R.id.video_detail_time)
    TextView tv_time;
    @BindView(R.id.video_detail_address)
    TextView tv_address; //视频地址
    @BindView(R.id.video_detail_title)
    TextView tv_title;
    @BindView(R.id.video_detail_con) //内容
            ExpandableTextView tv_con;
    @BindView(R.id.video_detail_recommend_shop) //推荐商品
            TextView tv_recommend_shop;
    @BindView(R.id.video_detail_recommend_store) //推荐店铺
            TextView tv_recommend_store;
    @BindView(R.id.input_tv_text) //评论
            TextView input_tv_text;
    @BindView(R.id.input_iv_like) //点赞icon
            CheckedImageView iv_like;
    @BindView(R.id.input_tv_like) //点赞数
            TextView tv_like;
    @BindView(R.id.input_iv_collect) //收藏
            CheckedImageView iv_collect;
    @BindView(R.id.input_tv_collect) //收藏
            TextView tv_collect;
    @BindView(R.id.input_tv_seemsg) //查看全部评论
            CustomTextView tv_seemsg;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Gives the Space the status bar's height so the header starts below it.
        StatusBarUtils.applyStatusBarHeight(context, statusBar);
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.applyStatusBarStyle(this);
        articleId = getIntent().getStringExtra("articleId");
        customhead.setLeftClickListener(v -> onBackClick(v));
        input_tv_text.setTextColor(Color.parseColor("#EEEEEE"));
        input_tv_text.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.input_icon_white), null, null, null);
        ((FindPresenter) presenter).loadFindDetail(context, articleId, true);

    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private String articleId;

    @Override
    protected void initListeners() {
        customhead.setRightClickListener1(v -> onShareClick(v));
        tv_recommend_shop.setOnClickListener(v -> onRecommendShopClick(v));
        tv_recommend_store.setOnClickListener(v -> onRecommendStoreClick(v));
        focus.setOnClickListener(v -> onFollowClick(v));
    }

    /**
     * Sets the static AppHelper share fields to type 2 and this article before the dialog opens;
     * onDestroy resets them.
     */
    private void onShareClick(View v) {
        if (findBean == null) {
            return;
        }
        AppHelper.pendingShareType = 2;
        AppHelper.pendingShareTargetId = articleId;
        BottomListDialog bottomListDialog = new BottomListDialog(context, R.layout.dialog_share,
                AppConstants.SHARE_CHANNELS, channel -> share(channel));
        bottomListDialog.show();
    }

    /**
     * The share link appends articleId and the user id as they are, but Uri-encodes the display
     * name and invite code; the description is findBean.content truncated by AppHelper.truncate
     * with 40.
     */
    private void share(int channel) {
        ShareUtils.share(this,
                AppConstants.URL_ARTICLE + articleId + "&h5AppuserId=" + UserUtils.getUserId() + "&name=" + Uri.encode(UserUtils.getDisplayName()) + "&inviteCode=" + Uri.encode(UserUtils.getInviteCode()),
                findBean.title, AppHelper.truncate(findBean.content, 40),
                findBean.videoUrl, channel);
    }

    private RecommentBean recommendBean;
    private RecommendDialog dialog;
    private List<StoryListBean.StoreBean> storeList;
    private List<HomeBean.ShopInfoBean> shopInfoList;

    /**
     * The dialog is built once from shopList, which comes from the flag 9 result, and is reused
     * afterwards; the button only becomes visible once that list is non-empty.
     */
    private void onRecommendShopClick(View v) {
        //点击弹出推荐商品dialog
        if (shopDialog != null) {
            shopDialog.show();
            return;
        }
        shopDialog = new RecommendDialog(context, shopList, "推荐商品");
        shopDialog.show();
    }

    private RecommendDialog storeDialog;

    /**
     * Wraps each StoreBean in a new ShopInfoBean so stores can use the same RecommendDialog as
     * products; the button only becomes visible once storeList (flag 10) is non-empty.
     */
    private void onRecommendStoreClick(View v) {
        //点击弹出推荐店铺dialog
        if (storeDialog != null) {
            storeDialog.show();
            return;
        }
        shopInfoList = new ArrayList<>();
        HomeBean.ShopInfoBean infoBean = null;
        for (StoryListBean.StoreBean store : storeList) {
            infoBean = new HomeBean.ShopInfoBean();
            infoBean.storeBean = store;
            shopInfoList.add(infoBean);
        }
        storeDialog = new RecommendDialog(context, shopInfoList, "推荐店铺");
        storeDialog.show();
    }

    /**
     * Sends 1 when the trimmed label equals 关注 and 0 otherwise; the label itself changes only when
     * the flag 14 result arrives.
     */
    private void onFollowClick(View v) {
        if (findBean == null) return;
        ((FindPresenter) presenter).followUser(context, findBean.underId,
                "关注".equals(focus.getText().toString().trim()) ? 1 : 0);
    }

    /**
     * Builds a data source with one entry whose URL goes through the app's proxy via getProxyUrl,
     * set to loop from index 0; the toggle callback shows or hides the header and bottom bar
     * together.
     */
    private void playVideo(String videoPath) {
        if (ValidationUtils.isEmpty(videoPath)) return;
        LinkedHashMap map = new LinkedHashMap();
        map.put("高清", App.getProxy(this).getProxyUrl(videoPath));
        cn.jzvd.JZDataSource jzdataSource = new cn.jzvd.JZDataSource(map, "");
        jzdataSource.looping = true;
        jzdataSource.currentUrlIndex = 0;
        videoPlayer.setUp(jzdataSource, 0, FullscreenVideoPlayer.class);
        videoPlayer.startVideo();
        videoPlayer.setOnToggleClick(show -> setToolbarVisible(show));
    }

    private void setToolbarVisible(boolean show) {
        customhead.setVisibility(show ? View.VISIBLE : View.GONE);
        bottomView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Requires login, then sends the request and flips the icon at once without waiting for the
     * result; setImageRes's boolean sets the checked state, so getChecked afterwards reports the
     * new state, e.g. unchecked with "12" becomes checked with "13".
     */
    @OnClick({R.id.input_iv_collect, R.id.input_iv_like})
    public void collect_like(View v) {
        if (findBean == null) return;
        if (!UserUtils.isLogin()) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        switch (v.getId()) {
            case R.id.input_iv_collect:
                ((FindPresenter) presenter).collectFind(context, articleId);
                if (iv_collect.getChecked())
                    iv_collect.setImageRes(R.drawable.collection_icon21_white, false);
                else iv_collect.setImageRes(R.drawable.collection_icon21_yes, true);
                updateCount(tv_collect, iv_collect.getChecked());
                break;
            case R.id.input_iv_like:
                ((FindPresenter) presenter).likeFind(context, articleId);
                if (iv_like.getChecked())
                    iv_like.setImageRes(R.drawable.like_icon_no_white, false);
                else iv_like.setImageRes(R.drawable.like_icon_yes, true);
                updateCount(tv_like, iv_like.getChecked());
                break;
        }
    }

    /**
     * The input dialog is created on first use and then reused, while the comment list dialog is a
     * new instance every time it is opened.
     */
    @OnClick({R.id.input_tv_text, R.id.input_tv_seemsg})
    public void comment(View v) {
        if (findBean == null) return;
        switch (v.getId()) {
            case R.id.input_tv_text:
                if (commentDialog == null)
                    commentDialog = new CommentInputDialog(context,
                            (content) -> sendComment(content));
                commentDialog.show();
                break;
            case R.id.input_tv_seemsg:
                CommentListDialog.newInstance(articleId).showAllowingStateLoss(getSupportFragmentManager());
                break;
        }
    }

    private CommentInputDialog commentDialog;

    /**
     * Sends the comment with empty strings for the other fields; a success comes back as flag 4,
     * which raises the shown count and reloads comments.
     */
    private void sendComment(String content) {
        ((FindPresenter) presenter).publishComment(context, content, "", "", "", articleId, "", "");
    }

    private List<HomeBean.ShopInfoBean> shopList;

    /**
     * Adds or subtracts one from the number parsed from tv's text; if the text does not parse as
     * an int, the exception is caught and the text stays unchanged.
     */
    public void updateCount(TextView tv, boolean plus) {
        try {
            int num = Integer.parseInt(tv.getText().toString());
            if (plus) {
                num++;
                tv.setText(num + "");
            } else {
                num--;
                tv.setText(num + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RecommendDialog shopDialog;

    @Override
    public <T> void onDataLoaded(T t, int flag) {
        // Flag 2 carries the FindBean detail; a null result leaves every view untouched.
        if (flag == 2) {
            findBean = (FindBean) t;
            if (findBean == null) return;
            // 视频
            playVideo(findBean.videoUrl);
            // 头部区域
            tv_con.setText(findBean.content);
            tv_time.setText(findBean.createTimeStr);
            tv_username.setText(findBean.nickname);
            GlideUtils.loadWithPlaceholder(iv_userImg, findBean.appLogo,
                    R.drawable.default_user_head);
            // 视频地址

            tv_address.setText(findBean.articleAddress);
            tv_address.setVisibility(TextUtils.isEmpty(findBean.articleAddress) ? View.GONE : View.VISIBLE);
            // The follow button is shown only when ptype is not 1 and the author's userId differs
            // from the current user's id.
            focus.setVisibility(findBean.ptype != 1 && findBean.userId !=
                    UserUtils.getUserId() ? View.VISIBLE : View.GONE);

            // 分享
            if (findBean.cover != null) ShareUtils.cacheBitmap(findBean.cover.split(",")[0]);

            tv_title.setText(findBean.title);
            tv_con.setContent(findBean.content);
            // 中间关注区域
            if (findBean.isFollower == 1) {
                focus.setText("已关注");
            } else {
                focus.setText("关注");
            }

            // 底部区域
            // 底部评论区域
            tv_seemsg.setText(String.valueOf(findBean.commentCount));

            tv_seemsg.setDrawableLeft(R.drawable.comment_icon21_white);
            // 点赞收藏
            tv_like.setText(String.valueOf(findBean.greatCount));
            tv_collect.setText(String.valueOf(findBean.favoriteCount));
            // isGreat and isFavorite values other than 0 or 1 leave the icons as they are.
            if (findBean.isGreat == 0) iv_like.setImageRes(R.drawable.like_icon_no_white
                    , false);
            else if (findBean.isGreat == 1) iv_like.setImageRes(R.drawable.like_icon_yes,
                    true);
            if (findBean.isFavorite == 0) iv_collect.setImageRes(R.drawable.collection_icon21_white, false);
            else if (findBean.isFavorite == 1)
                iv_collect.setImageRes(R.drawable.collection_icon21_yes, true);

            // Runs last, so the product and store requests start only after the screen has been
            // filled.
            loadProductsAndStores(findBean.goodIds, findBean.storeIds);
        } else if (flag == 4) {
            // Raises the displayed comment count by one and then reloads the comment list.
            int num = 0;
            try {
                num = Integer.parseInt(tv_seemsg.getText().toString());
                tv_seemsg.setText(String.valueOf(num + 1));
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((FindPresenter) presenter).loadComments(context, true, articleId, page);
        } else if (flag == 8) {
        } else if (flag == 9) {
            // 查询商品列表
            shopList = ((ShopListBean) t).records;
            if (!ValidationUtils.isEmpty(shopList))
                tv_recommend_shop.setText(shopList.size() + "件商品");
            tv_recommend_shop.setVisibility(ValidationUtils.isEmpty(shopList) ? View.GONE : View.VISIBLE);
        } else if (flag == 10) {//查询店铺列表
            storeList = ((StoryListBean) t).records;
            if (!ValidationUtils.isEmpty(storeList))
                tv_recommend_store.setText(storeList.size() + "个店铺");
            tv_recommend_store.setVisibility(ValidationUtils.isEmpty(storeList) ? View.GONE : View.VISIBLE);
        } else if (flag == 14) {
            // The label flips only on a true result. This check compares the untrimmed text, while
            // onFollowClick trims.
            if (((Boolean) t)) {
                if ("关注".equals(focus.getText().toString()))
                    focus.setText("已关注");
                else focus.setText("关注");
            }
        }
    }

    /**
     * 查询商品列表，店铺列表
     *
     * @param product 多个产品id，逗号分隔
     * @param store   多个店铺id，逗号分隔
     */
    private void loadProductsAndStores(String product, String store) {
        // These locals shadow the fields of the same name; the fields are only set when the flag 9
        // and flag 10 results arrive. For example, "3,7" splits into ["3","7"], and an empty id
        // string sends no request.
        List<String> shopList = new ArrayList<>();
        List<String> storeList = new ArrayList<>();

        if (!ValidationUtils.isEmpty(product))
            shopList.addAll(Arrays.asList(product.split(",")));
        if (!ValidationUtils.isEmpty(store))
            storeList.addAll(Arrays.asList(store.split(",")));
        if (!ValidationUtils.isEmpty(shopList)) {
            ((FindPresenter) presenter).loadShopList(context, page, "", "", "", shopList);
        }
        if (!ValidationUtils.isEmpty(storeList)) {
            ((FindPresenter) presenter).loadStoryList(context, page, "", storeList);
        }
    }

    @Override
    public void onError(ThdException e, int flag) {
        // Every flag's error is shown only as a short toast with the exception's message.
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    public void onError2(ThdException e) {
    }

    @BindView(R.id.video_detail_bottom)
    ConstraintLayout bottomView;

    /**
     * Pending pause clicks go through this handler so that onResume and onDestroy can cancel them.
     */
    private final Handler pauseHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videodetail;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when state is 4 is a click on startButton posted, 300 ms later, through a Handler on
        // the main thread's looper.
        if (videoPlayer != null && findBean != null && videoPlayer.state == 4) {
            pauseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoPlayer.startButton.callOnClick();
                }
            }, 300);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancels a pause click that is still waiting, so pausing and resuming within 300 ms does
        // not fire it after the resume.
        pauseHandler.removeCallbacksAndMessages(null);
        // Mirrors onPause: when state is 5, startButton is clicked at once, with no delay.
        if (videoPlayer != null && findBean != null && videoPlayer.state == 5) {
            videoPlayer.startButton.callOnClick();
        }

    }

    @Override
    protected void onDestroy() {
        // The pending click is removed before the players are released, so it cannot run against a
        // released player.
        pauseHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Clears the share type and target that onShareClick set, so the shared state does not
        // outlive this screen.
        AppHelper.pendingShareType = 0;
        AppHelper.pendingShareTargetId = "";
        // Stops and releases every video player, including the fullscreen one.
        Jzvd.releaseAllVideos();
    }

    /**
     * On the main thread, puts the posted string for tag "44" into the comment count as it is,
     * replacing the locally incremented value.
     */
    @Subscribe(tags = {@Tag("44")}, thread = EventThread.MAIN_THREAD)
    public void refresh(String num) {
        tv_seemsg.setText(num);
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }
}
