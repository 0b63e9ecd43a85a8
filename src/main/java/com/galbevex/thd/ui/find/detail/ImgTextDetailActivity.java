/*
 * Shows the detail page for one article: initData asks FindPresenter for the article and its
 * comments, and every result comes back through onDataLoaded, which is keyed by an integer tag.
 * The article result fills the banner, title, author row, body, counts and like/collect state.
 * Because the linked goods and store ids come from the article, it also starts the requests whose
 * results merge into one horizontal list. Bottom-bar taps do nothing until the article has loaded
 * and send logged-out users to login. Like and collect update their icon and counter locally as
 * soon as the request is sent. Sharing sets pending fields on AppHelper, and onDestroy resets
 * them.
 */
package com.galbevex.thd.ui.find.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.util.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.base.ImageBannerHolder;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.CommentBean;
import com.galbevex.thd.mvp.bean.FindBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.RecommentBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.mvp.bean.StoryListBean;
import com.galbevex.thd.ui.find.FindPresenter;
import com.galbevex.thd.ui.find.adapter.CommentAdapter;
import com.galbevex.thd.ui.find.comment.CommentInputDialog;
import com.galbevex.thd.ui.find.FindContract;
import com.galbevex.thd.ui.find.findhome.FindHomeActivity;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.photo.see.PhotoActivity;
import com.galbevex.thd.ui.place.detail.PlaceDetailActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DateUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ShareUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CheckedImageView;
import com.galbevex.thd.view.CustomTextView;
import com.galbevex.thd.view.DragFloatView;
import com.galbevex.thd.view.MyWebView;
import com.galbevex.thd.view.VpNestedScrollView;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.viewpager.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图文详情
 */
public class ImgTextDetailActivity extends BaseActivity implements FindContract.View2 {

    @BindView(R.id.imgtext_scrollView)
    VpNestedScrollView scrollView;
    @BindView(R.id.linear_head)
    RelativeLayout linear_head;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.focus)
    TextView focus;
    @BindView(R.id.imgtext_detail_title)
    TextView tv_title;//标题
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;//评论列表
    @BindView(R.id.shop_recyclerview)
    RecyclerView shop_recyclerview;//商品Rv
    @BindView(R.id.imgtext_detail_web)
    MyWebView webView;
    @BindView(R.id.imgtext_detail_con)
    TextView imgtext_detail_con;//内容

    @BindView(R.id.user_photo)
    RoundedImageView iv_userImg;//用户头像
    @BindView(R.id.tv_nick_name)
    TextView tv_userName;//用户名
    @BindView(R.id.imgtext_detail_time)
    TextView tv_time;//发布时间
    @BindView(R.id.imgtext_detail_address)
    TextView tv_address;//地址
    @BindView(R.id.imgtext_detail_noCom)
    TextView tv_noCom;//暂无评论
    @BindView(R.id.imgtext_detail_comNum)
    TextView tv_comNum;//评论数量

    @BindView(R.id.input_iv_collect)
    CheckedImageView iv_collect;//收藏
    @BindView(R.id.input_iv_like)
    CheckedImageView iv_like;//点赞
    @BindView(R.id.seeNum)
    TextView seeNum;//浏览数
    @BindView(R.id.input_tv_like)
    TextView tv_like;//点赞数
    @BindView(R.id.input_tv_text)
    TextView tv_text;//评论
    @BindView(R.id.input_tv_seemsg)
    CustomTextView tv_seemsg;//评论数
    @BindView(R.id.input_tv_collect)
    TextView tv_collect;//收藏


    @BindView(R.id.imgtext_detail_recommend)
    DragFloatView floatView;//悬浮推荐


    /**
     * Null until a tag 2 result arrives. The share, recommend, follow and bottom-bar handlers
     * return early while it is null.
     */
    private FindBean findBean;
    /**
     * Read from the "articleId" intent extra, which is null when absent. Every presenter request
     * and the share link use it.
     */
    private String articleId;
    /**
     * Created on the first tap of the comment input and reused afterwards.
     */
    private CommentInputDialog commentDialog;//输入评论
    /**
     * Built from the first tag 8 result. Later taps on the floating view reshow it without a new
     * request.
     */
    private RecommendDialog goodsDialog;//推荐商品
    private RecommentBean recommendBean;


    /**
     * Starts empty, so the comment count is 0 before comments load. Each tag 5 result replaces it.
     */
    private List<CommentBean> commentList = new ArrayList<>();
    private CommentAdapter commentAdapter;


    @Override
    protected IPresenter createPresenter() {
        // Casts to FindPresenter throughout this class rely on newPresenter returning that type.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_imgtextdetail;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The status bar is made transparent and the Space is sized to its height, so the header
        // content sits below it.
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        back.setOnClickListener(view->onBackClick(view));
        articleId = getIntent().getStringExtra("articleId");
        ((FindPresenter) presenter).loadFindDetail(context, articleId, true);
        ((FindPresenter) presenter).loadComments(context,false, articleId, page);
        // Sets the bottom bar's starting colours and icons before any data arrives. The article
        // result later sets the like and collect icons from isGreat and isFavorite.
        onDelayedSuccess();
    }

    private  void onBackClick(View v){
        onBackPressed();
    }


    @Override
    protected void initListeners() {
        share.setOnClickListener(view->onShareClick(view));
        floatView.setOnClickListener(view->onRecommendClick(view));
        focus.setOnClickListener(view->onFocusClick(view));
    }



    private  void onShareClick(View v){
        if (findBean == null) {
            return;
        }
        // Both fields are set before the channel dialog opens, and onDestroy resets them to 0 and
        // "".
        AppHelper.pendingShareType = 2;
        AppHelper.pendingShareTargetId = articleId;
        // The position of the tapped channel is passed to shareArticle as the share type.
        new BottomListDialog(context, R.layout.dialog_share, AppConstants.SHARE_CHANNELS,
                position -> shareArticle(position)).show();
    }

    private void shareArticle(int type) {
        // The link appends the user id, display name and invite code to URL_ARTICLE plus
        // articleId; only the name and invite code are URI-encoded. The description is the article
        // content passed to AppHelper.truncate with 40.
        ShareUtils.share(this, AppConstants.URL_ARTICLE + articleId
                + "&h5AppuserId=" + UserUtils.getUserId()
                + "&name=" + Uri.encode(UserUtils.getDisplayName())
                + "&inviteCode=" + Uri.encode(UserUtils.getInviteCode()), findBean.title,
                AppHelper.truncate(findBean.content, 40), findBean.cover, type);
    }

    private  void onRecommendClick(View v){
        if (findBean == null) {
            return;
        }
        // The first tap requests recommendations, and the tag 8 result builds and shows the
        // dialog. Later taps only reshow that dialog.
        if (goodsDialog != null) {
            goodsDialog.show();
        } else {
            ((FindPresenter) presenter).loadRecommend(context, findBean.goodIds, findBean.storeIds);
        }
    }

    private  void onFocusClick(View v){
        if (findBean != null) {
            // The follow flag comes from the button text: "关注" sends 1, and any other text, such
            // as "已关注", sends 0. The answer arrives as tag 14. For store articles the tag 2
            // handler replaces this listener with onEnterStoreClick.
            int isFollow = "关注".equals(focus.getText().toString().trim()) ? 1 : 0;
            ((FindPresenter) presenter).followUser(context, findBean.underId, isFollow);
        }
    }



    private void onDelayedSuccess() {
        tv_text.setTextColor(getResources().getColor(R.color.color_999));
        tv_text.setBackgroundResource(R.drawable.rounded_21_no_f5f5f5_bg);
        tv_like.setTextColor(getResources().getColor(R.color.color_333));
        tv_collect.setTextColor(getResources().getColor(R.color.color_333));
        tv_seemsg.setTextColor(getResources().getColor(R.color.color_333));
        iv_like.setImageResource(R.drawable.like_icon_no);
        iv_collect.setImageResource(R.drawable.collection_icon21);
        tv_seemsg.setDrawableLeft(R.drawable.comment_icon21);
    }

    private void showBanner(List<String> list) {
        // An empty list hides the banner. Otherwise the branch below only runs with at least one
        // image, so get(0) always has an element.
        if (ValidationUtils.isEmpty(list)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            // Tapping a page opens the full list in the preview at that page's index.
            banner.setOnBannerClickListener(position -> openPhotoPreview(list, position));
            banner.setAutoPlay(false)
                    .setBannerStyle(2)
                    .setIndicatorGravity(7)
                    .setPages(list, ImageBannerHolder::new).start();
            ShareUtils.cacheBitmap(list.get(0));
        }
    }

    private void openPhotoPreview(List list, int position) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("pos", position);
        // The cast needs the list to actually be an ArrayList, otherwise it throws
        // ClassCastException.
        intent.putStringArrayListExtra("list", (ArrayList<String>) list);
        startActivity(intent);
        overridePendingTransition(R.anim.popup_anim_in
                , R.anim.popup_anim_out);
    }

    @OnClick({R.id.user_photo,R.id.input_iv_collect, R.id.input_iv_like, R.id.input_tv_seemsg
            , R.id.input_tv_like, R.id.input_tv_collect, R.id.input_tv_text})
    public void onClick(View view) {
        // The checks run in order: first the article must be loaded, then the user must be logged
        // in. A logged-out tap only opens the login screen.
        if (findBean == null) {
            return;
        }
        if (!UserUtils.isLogin()) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.user_photo://跳到店铺或个人主页
                // ptype 2 opens the store with storeId as a string, and ptype 3 opens a personal
                // page. Any other ptype does nothing.
                if (findBean.ptype == 2) {//店铺
                    //跳到店铺详情
                    Intent intent = new Intent(context, PlaceDetailActivity.class);
                    intent.putExtra("storeId", findBean.storeId + "");
                    context.startActivity(intent);
                } else if (findBean.ptype == 3) {//个人
                    if (findBean.userId == UserUtils.getUserId()) {//自己的主页
                        // The user's own page opens without extras. Anyone else's page gets
                        // userId, headImg and a name that falls back to userName when nickname is
                        // empty.
                        AppHelper.startActivityIfLogin(context, FindHomeActivity.class);
                    } else {
                        Intent intent = new Intent(context, FindHomeActivity.class);
                        intent.putExtra("userId", findBean.userId);
                        intent.putExtra("nickname", ValidationUtils.isEmpty(findBean.nickname) ? findBean.userName : findBean.nickname);
                        intent.putExtra("headImg", findBean.headImg);
                        context.startActivity(intent);
                    }
                }
                break;
            case R.id.input_iv_collect://收藏
            case R.id.input_tv_collect:
                ((FindPresenter) presenter).collectFind(context, articleId);
                if (iv_collect.getChecked()) {
                    iv_collect.setImageRes(R.drawable.collection_icon21, false);
                } else {
                    iv_collect.setImageRes(R.drawable.collection_icon21_yes, true);
                }
                updateCount(tv_collect, iv_collect.getChecked());
                break;
            case R.id.input_iv_like://点赞
            case R.id.input_tv_like:
                ((FindPresenter) presenter).likeFind(context, articleId);
                if (iv_like.getChecked()) {
                    iv_like.setImageRes(R.drawable.like_icon_no, false);
                } else {
                    iv_like.setImageRes(R.drawable.like_icon_yes, true);
                }
                updateCount(tv_like, iv_like.getChecked());
                break;
            case R.id.input_tv_seemsg://查看评论
                // With comments, the view scrolls to the top of the comment count header plus the
                // head layout's height. With none, it scrolls to the bottom. Example: tv_comNum
                // top 900 and head height 300 scroll to y 1200.
                int count = commentList == null ? 0 : commentList.size();
                if (count > 0) {
                    int scrollViewY = tv_comNum.getTop() + linear_head.getHeight();
                    scrollView.scrollTo(0, scrollViewY);
                } else {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
                break;
            case R.id.input_tv_text://留言
                if (commentDialog == null) {
                    commentDialog = new CommentInputDialog(context,
                            text -> submitComment(text));
                }
                commentDialog.show();
                break;
            default:

        }
    }

    /**
     * Posts a top-level comment on this article, leaving every other field empty. Success returns
     * as tag 4, which reloads the comment list.
     */
    private void submitComment(String text) {
        //评论或者回复文章
        ((FindPresenter) presenter).publishComment(context, text
                , "", "", "", articleId, "", "");
    }

    /**
     * Results are keyed by tag: 2 article detail, 4 comment posted, 5 comments, 8 recommended goods
     * and stores, 9 goods, 10 stores, 14 follow result.
     */
    @Override
    public <T> void onDataLoaded(T data, int tag) {
        if (tag == 2) {
            // findBean is assigned before the null check, so a null result also clears any earlier
            // article and stops here.
            findBean = (FindBean) data;
            if (findBean == null) {
                return;
            }
            showBanner(ValidationUtils.splitToList(findBean.imgsUrl));
            tv_title.setText(findBean.title);
            // The button is hidden for ptype 1 and for the viewer's own articles.
            focus.setVisibility(findBean.ptype == 1 || findBean.userId == UserUtils.getUserId() ? View.GONE : View.VISIBLE);
            // Store articles turn the button into "进店" and swap its listener. Other articles show
            // the follow state from isFollower, where 1 means already followed.
            if(findBean.ptype==2){
                focus.setText("进店");
                focus.setOnClickListener(view->onEnterStoreClick(view));
            }else if (findBean.isFollower == 1) {
                focus.setText("已关注");
                focus.setTextColor(context.getResources().getColor(R.color.color_666));
                focus.setBackgroundResource(R.drawable.rounded_14_ccc_no_bg);
            } else {
                focus.setText("关注");
                focus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                focus.setBackgroundResource(R.drawable.rounded_14_theme_no_bg);
            }
            // Goods and stores can only be requested here because their ids are part of the
            // article.
            loadGoodsAndStores(findBean.goodIds, findBean.storeIds);
            //内容
            if (findBean.ptype == 3) {
                imgtext_detail_con.setVisibility(View.VISIBLE);
                imgtext_detail_con.setText(findBean.content);
            } else {
                webView.setVisibility(View.VISIBLE);
                webView.loadHtml(findBean.content);
            }
            tv_time.setText(DateUtils.reformatDate(findBean.createTime, "yyyy-MM-dd"));
            seeNum.setText("" + findBean.articleCount);

            // Falls back to userName when nickname is empty.
            if (TextUtils.isEmpty(findBean.nickname)) {
                tv_userName.setText(findBean.userName);
            } else {
                tv_userName.setText(findBean.nickname);
            }
            GlideUtils.loadWithPlaceholder(iv_userImg, findBean.appLogo
                    , R.drawable.default_user_head);

            tv_address.setText(findBean.articleAddress);
            tv_address.setVisibility(TextUtils.isEmpty(findBean.articleAddress) ? View.INVISIBLE : View.VISIBLE);
            // The floating recommend entry appears only when isRecommendData is 1.
            floatView.setVisibility(findBean.isRecommendData == 1 ? View.VISIBLE : View.GONE);
            tv_like.setText(String.valueOf(findBean.greatCount));
            tv_collect.setText(String.valueOf(findBean.favoriteCount));

            // Values other than 0 and 1 leave the icon set by onDelayedSuccess.
            if (findBean.isGreat == 0) {
                iv_like.setImageRes(R.drawable.like_icon_no, false);
            } else if (findBean.isGreat == 1) {
                iv_like.setImageRes(R.drawable.like_icon_yes, true);
            }

            if (findBean.isFavorite == 0) {
                iv_collect.setImageRes(R.drawable.collection_icon21, false);
            } else if (findBean.isFavorite == 1) {
                iv_collect.setImageRes(R.drawable.collection_icon21_yes, true);
            }
        } else if (tag == 4) {//评论发表成功
            ((FindPresenter) presenter).loadComments(context,true, articleId, page);
        } else if (tag == 5) {//评论内容
            // Clears the previous list, which the old adapter still holds, before the new result
            // replaces it. A null result counts as 0.
            if (commentList != null) {
                commentList.clear();
            }
            commentList = (List<CommentBean>) data;
            int count = commentList == null ? 0 : commentList.size();
            // Example: 3 comments show "3" in the bar and "评论(3)", and hide the no-comment text.
            tv_seemsg.setText(String.valueOf(count));
            tv_comNum.setText("评论(" + count + ")");
            tv_noCom.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
            tv_comNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);

            // A new adapter is built for every comment result rather than updating the old one.
            commentAdapter = new CommentAdapter(context, (FindPresenter) presenter, commentList);
            recyclerview.setAdapter(commentAdapter);
        } else if (tag == 8) {//推荐商品和店铺
            // Goods come first, then each store wrapped in a ShopInfoBean with storeBean set. This
            // way one dialog list holds both kinds.
            RecommentBean recommend = (RecommentBean) data;
            List<HomeBean.ShopInfoBean> items = new ArrayList<>(recommend.recommendGoodVoList);
            for (StoryListBean.StoreBean store : recommend.recommendStroeVos) {
                HomeBean.ShopInfoBean item = new HomeBean.ShopInfoBean();
                item.storeBean = store;
                items.add(item);
            }
            goodsDialog = new RecommendDialog(context, items, "推荐");
            goodsDialog.show();
        } else if (tag == 9) {
            // Goods replace the list, and store items already in the adapter are appended after
            // them. Goods therefore always come before stores, whichever response arrives first.
            // Example: 2 stores loaded earlier plus 3 goods give 3 goods then 2 stores.
            ShopListBean shopListBean = (ShopListBean) data;
            List<HomeBean.ShopInfoBean> shops = new ArrayList<>();
            if (shopListBean.records != null) {
                shops.addAll(shopListBean.records);
            }
            if (shopAdapter != null) {
                for (HomeBean.ShopInfoBean old : shopAdapter.getData()) {
                    if (!ValidationUtils.isEmpty(old.storeBean)) {
                        shops.add(old);
                    }
                }
            }
            initShopList(shops);
        }else if (tag == 10) {
            StoryListBean storyListBean = (StoryListBean) data;
            // Stores are appended to the current adapter. An empty adapter is created first when
            // goods have not arrived or were never requested.
            if (!ValidationUtils.isEmpty(storyListBean.records)) {
                if (shopAdapter == null) {
                    initShopList(new ArrayList<>());
                }
                for (StoryListBean.StoreBean storeBean : storyListBean.records) {
                    HomeBean.ShopInfoBean shopInfoBean = new HomeBean.ShopInfoBean();
                    shopInfoBean.storeBean = storeBean;
                    shopAdapter.addData(shopInfoBean);
                }
            }
        }else if (tag == 14) {
            // On success the label flips based on its current text. A false result leaves it
            // unchanged.
            boolean followResult = (Boolean) data;
            if (followResult) {
                if ("关注".equals(focus.getText().toString())) {
                    focus.setText("已关注");
                    focus.setTextColor(context.getResources().getColor(R.color.color_666));
                    focus.setBackgroundResource(R.drawable.rounded_14_ccc_no_bg);
                } else {
                    focus.setText("关注");
                    focus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    focus.setBackgroundResource(R.drawable.rounded_14_theme_no_bg);
                }
            }
        }
    }

    /**
     * Used only for store articles, where it replaces the follow listener.
     */
    private void onEnterStoreClick( View v){
        Intent intent = new Intent(context, PlaceDetailActivity.class);
        intent.putExtra("storeId", findBean.storeId + "");
        startActivity(intent);
    }


    /**
     * Splits the comma-separated id lists. A request is sent only for a list that has ids, so an
     * empty or missing string sends nothing. Example: "11,12" sends two goods ids. Results arrive
     * as tags 9 and 10.
     */
    private void loadGoodsAndStores(String goodIds, String storeIds) {
        List<String> goodList = new ArrayList<>();
        List<String> storeList = new ArrayList<>();
        if (!ValidationUtils.isEmpty(goodIds)) {
            String[] ids = goodIds.split(",");
            goodList.addAll(Arrays.asList(ids));
        }
        if (!ValidationUtils.isEmpty(storeIds)) {
            String[] ids = storeIds.split(",");
            storeList.addAll(Arrays.asList(ids));
        }
        if (goodList.size() != 0) {
            ((FindPresenter) presenter).loadShopList(context, page, "", "", "", goodList);
        }
        if (storeList.size() != 0) {
            ((FindPresenter) presenter).loadStoryList(context, page, "", storeList);
        }
    }

    /**
     * Rebuilt by each initShopList call. Tags 9 and 10 read and extend it.
     */
    private BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder> shopAdapter;

    /**
     * Can run more than once, since both tag 9 and tag 10 may call it. Each call replaces the
     * layout manager and adapter.
     */
    private void initShopList(List<HomeBean.ShopInfoBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setInitialPrefetchItemCount(5);
        shop_recyclerview.setLayoutManager(linearLayoutManager);
        // The divider is added only once. Without this check, repeated calls would stack the 10dp
        // spacing.
        if (shop_recyclerview.getItemDecorationCount() == 0) {
            ItemDivider divider = new ItemDivider(context.getResources().getColor(R.color.transparent),
                    Utils.dp2px(context, 10.0F));
            shop_recyclerview.addItemDecoration(divider);
        }
        // Nested scrolling is turned off so the horizontal list does not take over the outer
        // scroll view's vertical scrolling.
        shop_recyclerview.setNestedScrollingEnabled(false);
        shop_recyclerview.setHasFixedSize(true);
        shopAdapter = new BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder>(
                R.layout.item_recom_finddetail,
                list) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBean.ShopInfoBean item) {
                bindShopItem(helper, item);
            }

            protected void bindShopItem(BaseViewHolder helper, HomeBean.ShopInfoBean item) {
                // The head view shows only for the item that indexOf places at position 0 of the
                // data.
                if (getData().indexOf(item) == 0) {
                    helper.setGone(R.id.headView, true);
                } else {
                    helper.setGone(R.id.headView, false);
                }
                // An item without storeBean is a product and shows cover, spuName and a "¥" price.
                // A store item shows its cover, name and goods count instead.
                if (ValidationUtils.isEmpty(item.storeBean)) {
                    GlideUtils.loadDefault(((ImageView) helper.getView(R.id.shoplist_img)), item.cover);
                    helper.setText(R.id.shoplist_title, item.spuName);
                    helper.setText(R.id.shoplist_money, "¥" + item.price);
                } else {
                    GlideUtils.loadDefault(((ImageView) helper.getView(R.id.shoplist_img)), item.storeBean.storeCoverUrl);
                    helper.setText(R.id.shoplist_title, item.storeBean.storeName);
                    helper.setText(R.id.shoplist_money, "共 " + item.storeBean.goodsNum + " 件商品");
                }
            }

            @Override
            public int getItemViewType(int position) {
                return super.getItemViewType(position);
            }
        };
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The kind of item decides the target. Products open ShopDetailActivity with spuId
                // as a string. Stores open PlaceDetailActivity with areaNo as storeNo and storeId.
                HomeBean.ShopInfoBean item = shopAdapter.getData().get(position);
                if(ValidationUtils.isEmpty(item.storeBean)){
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("spuId",item.spuId+"");
                    context.startActivity(intent);
                }else{
                    /* 跳到店*/
                    Intent intent = new Intent(context, PlaceDetailActivity.class);
                    intent.putExtra("storeNo", item.storeBean.areaNo);
                    intent.putExtra("storeId", item.storeBean.storeId + "");
                    startActivity(intent);
                }
            }
        });
        shop_recyclerview.setAdapter(shopAdapter);
    }

    /**
     * Parses the counter's current text and writes it back one higher or lower. Example: "7" with
     * isAdd becomes "8". Text that does not parse is caught and left unchanged.
     */
    public void updateCount(TextView textView, boolean isAdd) {
        try {
            int count = Integer.parseInt(textView.getText().toString());
            if (isAdd) {
                textView.setText("" + (count + 1));
            } else {
                textView.setText("" + (count - 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(ThdException e) {

    }

    @Override
    public void onError(ThdException e, int tag) {
        // Every failed request, whatever its tag, shows only a short toast with the exception
        // message.
        ToastUtils.showShortSafe(e.message);
    }

    protected FindPresenter newPresenter() {
        return new FindPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the pending share fields set by onShareClick, and releases the web view if it was
        // bound.
        AppHelper.pendingShareType = 0;
        AppHelper.pendingShareTargetId = "";
        if (webView != null) {
            webView.release();
        }
    }

}
