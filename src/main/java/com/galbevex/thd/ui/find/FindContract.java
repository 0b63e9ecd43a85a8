package com.galbevex.thd.ui.find;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.ArticleCountBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CollectBean;
import com.galbevex.thd.mvp.bean.CommentBean;
import com.galbevex.thd.mvp.bean.FindBean;
import com.galbevex.thd.mvp.bean.FindListBean;
import com.galbevex.thd.mvp.bean.FindTabBean;
import com.galbevex.thd.mvp.bean.LikeBean;
import com.galbevex.thd.mvp.bean.RecommentBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

/**
 * 发现页面累契约类
 */
public interface FindContract {

    /**
     * Results and errors come back with the request code of the call, so one view can tell several
     * requests apart.
     */
    interface View2 extends IView {

        /**
         * 加载数据的操作
         *
         * @param data        数据
         * @param requestCode 请求码
         * @param <T>         泛型
         */
        <T> void onDataLoaded(T data, int requestCode);

        /**
         * 加载错误
         *
         * @param e           错误内容
         * @param requestCode 请求码
         */
        void onError(ThdException e, int requestCode);
    }

    /**
     * Methods taking Object... read positional arguments whose order and count are fixed in
     * FindModel. Too few arguments fail there at runtime with ArrayIndexOutOfBoundsException, not
     * at compile time. Every call returns its payload wrapped in BaseBean.
     */
    interface Model extends BaseModel {

        /**
         * 获取分类
         *
         * @return 返回结果
         */
        Observable<BaseBean<List<FindTabBean>>> fetchFindTabs(Object... objects);

        /**
         * 获取文章列表
         *
         * @return 返回结果
         */
        Observable<BaseBean<FindListBean>> fetchFindList(Object... objects);

        /**
         * 按文章Id删除我的文章, 返回布尔结果
         *
         * @return 返回结果
         */
        Observable<BaseBean<Boolean>> deleteMyArticle(Object... objects);

        /**
         * 根据用户获取文章
         *
         * @return 返回结果
         */
        Observable<BaseBean<FindListBean>> fetchUserFindList(Object... objects);

        /**
         * 获取文章数量
         *
         * @return 返回结果
         */
        Observable<BaseBean<ArticleCountBean>> fetchArticleCount();

        /**
         * 获取用户关注信息, 为0时不传用户Id
         *
         * @return 返回结果
         */
        Observable<BaseBean<ArticleCountBean>> fetchUserFollowerInfo(int userId);

        /**
         * 获取文章
         *
         * @param articleId 文章Id
         * @return 返回结果
         */
        Observable<BaseBean<FindBean>> fetchArticle(String articleId);

        /**
         * 收藏文章
         *
         * @param articleId 文章Id
         * @return 返回结果
         */
        Observable<BaseBean<CollectBean>> collectArticle(String articleId);

        /**
         * 点赞文章
         *
         * @param articleId 文章Id
         * @return 返回结果
         */
        Observable<BaseBean<LikeBean>> likeArticle(String articleId);

        /**
         * 关注用户
         *
         * @param followedUserId 被关注人ID
         * @param isFollowed     是否关注
         * @return 返回结果
         */
        Observable<BaseBean<Boolean>> followUser(int followedUserId, int isFollowed);

        /**
         * 提交评论
         *
         * @param params 内容
         * @return 返回数据
         */
        Observable<BaseBean> submitComment(Object... params);

        /**
         * 获取评论
         *
         * @param params 内容
         * @return 返回数据
         */
        Observable<BaseBean<List<CommentBean>>> fetchComments(Object... params);

        /**
         * 获取文章(帖子)关联商品
         *
         * @param goodsId 商品ID
         * @param storeId 店铺ID
         * @return 返回结果
         */
        Observable<BaseBean<RecommentBean>> fetchRecommendGoods(String goodsId, String storeId);
    }
}
