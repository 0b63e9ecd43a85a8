/*
 * Builds the request maps for the discovery screen's network calls and hands each one to the API
 * service from RetrofitManager. The service's Observable is returned untouched, so the caller
 * subscribes and handles the results. Varargs methods read their arguments by position, so callers
 * must pass them in the order each method puts them into the map. Passing fewer than a method
 * reads throws ArrayIndexOutOfBoundsException before any request is built. No state is kept
 * between calls.
 */
package com.galbevex.thd.ui.find;

import com.galbevex.thd.mvp.bean.ArticleCountBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CollectBean;
import com.galbevex.thd.mvp.bean.CommentBean;
import com.galbevex.thd.mvp.bean.FindBean;
import com.galbevex.thd.mvp.bean.FindListBean;
import com.galbevex.thd.mvp.bean.FindTabBean;
import com.galbevex.thd.mvp.bean.LikeBean;
import com.galbevex.thd.mvp.bean.RecommentBean;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现页Model
 *
 */
public class FindModel implements FindContract.Model {


    /**
     * The varargs are ignored, and the category query always goes out with an empty parameter map.
     */
    @Override
    public Observable<BaseBean<List<FindTabBean>>> fetchFindTabs(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        return RetrofitManager.getInstance().
                createApiService().queryArticleCategory(params);
    }

    /**
     * Expects the category id, page number and page size at indexes 0, 1 and 2, sent as
     * categoryId, current and size.
     */
    @Override
    public Observable<BaseBean<FindListBean>> fetchFindList(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("categoryId", objects[0]);
        params.put("current", objects[1]);
        params.put("size", objects[2]);
        return RetrofitManager.getInstance().
                createApiService().queryArticleList(params);
    }

    @Override
    public Observable<BaseBean<Boolean>> deleteMyArticle(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", objects[0]);
        return RetrofitManager.getInstance().
                createApiService().delMyArticle(params);
    }

    /**
     * Page size is fixed at the string "10". The caller supplies page, type, articleType and
     * target user id at indexes 0 to 3.
     */
    @Override
    public Observable<BaseBean<FindListBean>> fetchUserFindList(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("size", "10");
        params.put("current", objects[0]);
        params.put("type", objects[1]);
        params.put("articleType", objects[2]);
        params.put("targetUserId", objects[3]);
        return RetrofitManager.getInstance().
                createApiService().queryUserArticleList(params);
    }

    @Override
    public Observable<BaseBean<ArticleCountBean>> fetchArticleCount() {
        return RetrofitManager.getInstance().
                createApiService().queryMyArticleCount();
    }

    @Override
    public Observable<BaseBean<ArticleCountBean>> fetchUserFollowerInfo(int userId) {
        Map<String, Object> params = new HashMap<>();
        // A userId of 0 leaves the key out of the map, so the server receives no userId at all
        // rather than a zero.
        if (userId != 0) {
            params.put("userId", userId);
        }
        return RetrofitManager.getInstance().
                createApiService().queryUserFollowerInfo(params);
    }

    @Override
    public Observable<BaseBean<FindBean>> fetchArticle(String articleId) {
        return RetrofitManager.getInstance().
                createApiService().queryArticleDetail(articleId);
    }

    @Override
    public Observable<BaseBean<CollectBean>> collectArticle(String articleId) {
        return RetrofitManager.getInstance().
                createApiService().addOrCanalFavorite(articleId);
    }

    @Override
    public Observable<BaseBean<LikeBean>> likeArticle(String articleId) {
        return RetrofitManager.getInstance().
                createApiService().addOrCanalGreat(articleId);
    }

    @Override
    public Observable<BaseBean<Boolean>> followUser(int followedUserId, int isFollowed) {
        Map<String, Object> params = new HashMap<>();
        params.put("followedUserId", followedUserId);
        params.put("isFollowed", isFollowed);
        return RetrofitManager.getInstance().
                createApiService().followUser(params);
    }

    /**
     * Sender fields come from the logged-in user via UserUtils. The seven varargs are, in order:
     * comment text, recipient id, recipient nickname, recipient avatar, article id, parent comment
     * id and pNodeId.
     */
    @Override
    public Observable<BaseBean> submitComment(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentUserId", UserUtils.getUserId());
        // The avatar key is added only when it is non-empty, so a user without an avatar sends no
        // headImg key.
        if (!ValidationUtils.isEmpty(UserUtils.getHeadImg())) {
            params.put("headImg", UserUtils.getHeadImg());
        }
        params.put("commentUserNickname", UserUtils.getNicknameOrUserName());
        params.put("commentText", objects[0]);
        params.put("toUserId", objects[1]);
        params.put("toUserNickname", objects[2]);

        // The same rule applies to the recipient: an empty avatar at index 3 omits toHeadImg.
        // Index 3 must still be present to keep the later positions aligned.
        if (!ValidationUtils.isEmpty(objects[3])) {
            params.put("toHeadImg", objects[3]);
        }
        params.put("articleId", objects[4]);
        params.put("parentCommentId", objects[5]);
        params.put("pNodeId", objects[6]);
        return RetrofitManager.getInstance().
                createApiService().addArticleComment(params);
    }

    @Override
    public Observable<BaseBean<List<CommentBean>>> fetchComments(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        // objects[0] is sent as id and objects[1] as the page. Unlike fetchUserFindList, the size
        // here is the integer 10.
        params.put("id", objects[0]);
        params.put("current", objects[1]);
        params.put("size", 10);
        return RetrofitManager.getInstance().
                createApiService().queryArticleComment(params);
    }

    @Override
    public Observable<BaseBean<RecommentBean>> fetchRecommendGoods(String goodsId, String storeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("storeId", storeId);
        return RetrofitManager.getInstance().
                createApiService().recommendDataInfo(params);
    }
}
