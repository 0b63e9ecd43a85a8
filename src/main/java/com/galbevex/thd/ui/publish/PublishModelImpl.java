/*
 * Builds request parameter maps for the publish module and passes them to the shared Retrofit API
 * service, returning its Observables unchanged. Every call except getPlaces adds the current user
 * id. Values come from varargs by position, so callers must pass them in the order the puts below
 * read them.
 */
package com.galbevex.thd.ui.publish;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.FindBean;
import com.galbevex.thd.mvp.bean.FindListBean;
import com.galbevex.thd.mvp.bean.PlaceBeans;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 发现业务实现类
 */
public class PublishModelImpl implements PublishContract.PublishModel {
  @Override
  public Observable<BaseBean<FindListBean>> getFindList(int page) {
    Map<String, Object> params = new HashMap<>();
    params.put("userId", UserUtils.getUserId());
    params.put("current", page);
    // The page size is sent as the string "15", while the page number stays an int.
    params.put("size", "15");
    return RetrofitManager.getInstance().createApiService()
            .queryMyArticle(params);
  }

  /**
   * 删除发现， 传入发现id
   */
  @Override
  public Observable<BaseBean> deleteArticle(String id) {
    Map<String, Object> params = new HashMap<>();
    params.put("userId", UserUtils.getUserId());
    params.put("articleId", id);
    return RetrofitManager.getInstance().createApiService()
            .delUserArticle(params);
  }

  /**
   * 发布发现
   */
  @Override
  public Observable<BaseBean<FindBean>> publishArticle(Object... para) {
    // Needs at least nine arguments, in this order: title, content, video URL, image URLs, goods
    // ids, store ids, address, video time and draft flag. Fewer than nine throw
    // ArrayIndexOutOfBoundsException.
    Map<String, Object> params = new HashMap<>();
    // 用户id
    params.put("underId", UserUtils.getUserId());
    // 标题
    params.put("title", para[0]);
    // 发布内容
    params.put("content", para[1]);
    // 视频地址
    params.put("videoUrl", para[2]);
    params.put("imgsUrl", para[3]);
    // 商品id
    params.put("goodIds", para[4]);
    // 门店id
    params.put("storeIds", para[5]);
    // 地址
    params.put("articleAddress", para[6]);
    params.put("videoTime", para[7]);
    // 文章状态
    params.put("isDraft", para[8]);
    // 文章id，可选
    if (para.length > 9) {
      params.put("articleId", para[9]);
    }

    return RetrofitManager.getInstance().createApiService()
            .addAppArticle(params);
  }

  /**
   * 获取门店列表
   */
  @Override
  public Observable<BaseBean<PlaceBeans>> getPlaces(Object... para) {
    Map<String, Object> params = new HashMap<>();
    params.put("size", "10");
    // Only para[0] is read, as the page number, with ten stores per page.
    params.put("current", para[0]);


    return RetrofitManager.getInstance().createApiService()
            .queryUniqueStorePage(params);
  }
}
