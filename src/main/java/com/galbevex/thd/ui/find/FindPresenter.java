/*
 * Fetches discovery data and sends user actions (collect, like, follow, comment, delete, store
 * collect), reporting each outcome to a FindContract.View2. Every public method takes an
 * observable from one of the model objects below, passes it through
 * RxSchedulers.schedulersTransformer() and subscribes a ResponseObserver built with this presenter
 * and the caller's context. In each observer, handleSuccess casts the raw result to BaseBean and
 * hands it to a typed handleResult, which calls view.onDataLoaded with a fixed integer code;
 * handleFailure calls view.onError with the same code, so the view tells results apart by that
 * number. refreshUserInfo is the one exception: it writes into the stored user and reports
 * failures through onError2.
 */
package com.galbevex.thd.ui.find;

import android.content.Context;

import com.galbevex.thd.mvp.api.UserInfoModel;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.ArticleCountBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CollectBean;
import com.galbevex.thd.mvp.bean.CommentBean;
import com.galbevex.thd.mvp.bean.FindBean;
import com.galbevex.thd.mvp.bean.FindListBean;
import com.galbevex.thd.mvp.bean.FindTabBean;
import com.galbevex.thd.mvp.bean.LikeBean;
import com.galbevex.thd.mvp.bean.RecommentBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.mvp.bean.StoryListBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.ui.place.PlaceModelImpl;
import com.galbevex.thd.ui.shop.ShopModelImpl;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * 发现的presenter
 */
public class FindPresenter extends BasePresenter<FindContract.View2> {

    /**
     * One instance of each model per presenter, made when the presenter is built: findApi serves
     * most calls, userApi only refreshUserInfo, shopApi the shop and story lists, and placeApi
     * only collectStore.
     */
    private FindModel findApi = new FindModel();
    private UserInfoModel userApi = new UserInfoModel();
    private ShopModelImpl shopApi = new ShopModelImpl();
    private PlaceModelImpl placeApi = new PlaceModelImpl();

    /**
     * Requests tabs for item and sort, both passed through unchanged; the tab list arrives under
     * code 0, and errors are reported under code 0 as well.
     */
    public void loadFindTabs(final Context context, String item, String sort) {

        findApi.fetchFindTabs(item, sort)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {

                    @Override
                    protected void handleSuccess(Object result) {
                        // The cast is to the raw BaseBean, so it is unchecked: generics are
                        // erased, and nothing here verifies that data really holds a
                        // List<FindTabBean>. Every observer in this class follows the same
                        // pattern.
                        handleResult((BaseBean) result);
                    }

                    // This overload does not override anything in ResponseObserver; it is reached
                    // only through handleSuccess above.
                    protected void handleResult(BaseBean<List<FindTabBean>> result) {
                        getView().onDataLoaded(result.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 0);
                    }

                });

    }

    /**
     * pageSize and pageStart are sent as decimal strings (20 becomes "20"), while currPage is
     * passed as an int. The FindListBean arrives under code 1.
     */
    public void loadFindList(final Context context, int currPage, int pageSize, int pageStart, String userId, String item) {

        findApi.fetchFindList(currPage, pageSize + "", pageStart + "", userId, item)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {

                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<FindListBean> result) {
                        getView().onDataLoaded(result.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 1);
                    }

                });

    }

    /**
     * Starts two independent requests: the user refresh, which runs only when logged in, and the
     * article fetch. Neither waits for the other, so the article under code 2 may reach the view
     * before or after the stored user flags are updated. userChanged goes only to the article
     * observer, not to the refresh.
     */
    public void loadFindDetail(final Context context, String id, boolean userChanged) {
        //刷新用户信息
        refreshUserInfo(context);
        //刷新发现数据
        findApi.fetchArticle(id)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, userChanged) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<FindBean> result) {
                        getView().onDataLoaded(result.data, 2);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 2);
                    }

                });

    }

    /**
     * The collect result for article id arrives as a CollectBean under code 3.
     */
    public void collectFind(final Context context, String id) {

        findApi.collectArticle(id)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {

                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<CollectBean> result) {
                        getView().onDataLoaded(result.data, 3);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 3);
                    }

                });

    }

    public void likeFind(final Context context, String nodeId) {

        // Only nodeId is sent; the LikeBean comes back under code 6.
        findApi.likeArticle(nodeId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {

                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<LikeBean> result) {
                        getView().onDataLoaded(result.data, 6);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 6);
                    }

                });

    }

    /**
     * This calls followUser with followedUserId and isFollowed. The Boolean answer is delivered under code 14.
     */
    public void followUser(final Context mContext, int followedUserId, int isFollowed) {
        // Both ints go to findApi.followUser without any conversion or range check.
        findApi.followUser(followedUserId, isFollowed)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, mContext) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<Boolean> result) {
                        getView().onDataLoaded(result.data, 14);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 14);
                    }
                });
    }

    /**
     * All seven strings are forwarded in the same order to submitComment. The observer gets true
     * as its third argument, where loadFindDetail and loadComments pass their userChanged flag.
     */
    public void publishComment(final Context context, String content, String toUserId, String toNickname,
                               String toUserimg, String nodeId, String commentId, String pCommentId) {

        findApi.submitComment(content, toUserId, toNickname, toUserimg, nodeId, commentId, pCommentId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, true) {

                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean result) {
                        // Unlike every other call here, the view receives the whole BaseBean under
                        // code 4 rather than its data field.
                        getView().onDataLoaded(result, 4);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 4);
                    }

                });

    }

    /**
     * pageStart is handed to fetchComments as an int, unlike loadFindList, which turns its paging
     * values into strings. The comment list arrives under code 5.
     */
    public void loadComments(final Context context, boolean userChanged, String id, int pageStart) {

        findApi.fetchComments(id, pageStart)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, userChanged) {

                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<List<CommentBean>> result) {
                        getView().onDataLoaded(result.data, 5);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 5);
                    }

                });

    }

    public void refreshUserInfo(final Context context) {
        // When no user is logged in, no request is made and the view hears nothing.
        if (UserUtils.isLogin()) {
            userApi.getUserDetail()
                    .compose(RxSchedulers.schedulersTransformer())
                    .subscribe(new ResponseObserver(this, context) {
                        @Override
                        protected void handleSuccess(Object result) {
                            handleResult((BaseBean) result);
                        }

                        protected void handleResult(BaseBean<UserBean> result) {
                            // A null data leaves the stored user untouched. Otherwise only
                            // flagBuy, flagDel, flagSpeak and payPasswordStatus are copied onto
                            // the locally saved user before it is saved back; every other stored
                            // field keeps its old value. Success never notifies the view.
                            if (result.data != null) {
                                UserBean userBean = UserUtils.getUser();
                                userBean.flagBuy = result.data.flagBuy;
                                userBean.flagDel = result.data.flagDel;
                                userBean.flagSpeak = result.data.flagSpeak;
                                userBean.payPasswordStatus = result.data.payPasswordStatus;
                                UserUtils.saveUser(userBean);
                            }
                        }

                        @Override
                        protected void handleFailure(ThdException e) {
                            // Failures go to onError2, which takes no code, so they are kept
                            // separate from the coded errors of the other calls.
                            getView().onError2(e);
                        }
                    });
        }

    }

    /**
     * keyword and cultureSearchItem are passed unchanged; the RecommentBean arrives under code 8.
     */
    public void loadRecommend(final Context context, String keyword, String cultureSearchItem) {

        findApi.fetchRecommendGoods(keyword, cultureSearchItem)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<RecommentBean> result) {
                        getView().onDataLoaded(result.data, 8);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 8);
                    }
                });

    }

    /**
     * Goes through shopApi; tabId, the ordering strings, keyword and labelIds are forwarded as
     * given. The ShopListBean arrives under code 9.
     */
    public void loadShopList(final Context context, int tabId, String orderBy, String orderType, String keyword, List<String> labelIds) {

        shopApi.getSpuShopList(tabId, orderBy, orderType, keyword, labelIds)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<ShopListBean> result) {
                        getView().onDataLoaded(result.data, 9);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 9);
                    }
                });

    }

    /**
     * Also goes through shopApi, with currPage as an int; the StoryListBean arrives under code 10.
     */
    public void loadStoryList(final Context context, int currPage, String keyword, List<String> labelIds) {

        shopApi.getStoryList(currPage, keyword, labelIds)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<StoryListBean> result) {
                        getView().onDataLoaded(result.data, 10);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 10);
                    }
                });
    }

    //获取全部发现数量
    public void loadArticleCount(final Context context) {
        // Takes no filter arguments; the ArticleCountBean arrives under code 11.
        findApi.fetchArticleCount()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<ArticleCountBean> result) {
                        getView().onDataLoaded(result.data, 11);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 11);
                    }
                });
    }


    //获取某用户的关注信息
    public void loadFollowerInfo(final Context context, int userId) {
        // userId is an int, and the response is typed as BaseBean<ArticleCountBean>, the same type
        // loadArticleCount uses.
        findApi.fetchUserFollowerInfo(userId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<ArticleCountBean> result) {
                        // The user's follower info is delivered under code 15.
                        getView().onDataLoaded(result.data, 15);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 15);
                    }
                });
    }

    //获取某用户的文章列表
    public void loadFindPage(final Context context, int type, int userId, int offset, int limit) {
        // type, userId, offset and limit go through as ints. The result has the same FindListBean
        // type that loadFindList reports under code 1, so only code 12 tells the two results
        // apart.
        findApi.fetchUserFindList(type, userId, offset, limit)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<FindListBean> result) {
                        getView().onDataLoaded(result.data, 12);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 12);
                    }
                });
    }

    //删除我的文章
    public void deleteMyArticle(final Context context, String articleId) {
        findApi.deleteMyArticle(articleId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, true) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<Boolean> result) {
                        // The delete result is delivered under code 13.
                        getView().onDataLoaded(result.data, 13);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 13);
                    }
                });
    }

    //门店收藏
    public void collectStore(final Context context, String storeId, String storeNo) {
        // This goes through placeApi, not findApi. storeId and storeNo are passed through unchanged.
        placeApi.collectStore(storeId, storeNo).compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {

                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<CollectBean> body) {
                        // Reports under code 15, the same code loadFollowerInfo uses for both its
                        // result and its errors.
                        getView().onDataLoaded(body.data, 15);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 15);
                    }
                });
    }
}
