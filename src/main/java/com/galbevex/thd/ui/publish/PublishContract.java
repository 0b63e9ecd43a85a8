/*
 * Declares the two sides of the publish module. The model's methods each return an Observable of a
 * server reply wrapped in BaseBean, and the view receives results or errors along with an int tag
 * that names the request.
 */
package com.galbevex.thd.ui.publish;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.FindBean;
import com.galbevex.thd.mvp.bean.FindListBean;
import com.galbevex.thd.mvp.bean.PlaceBeans;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

/**
 * 发现模块契约类
 */
public interface PublishContract {
  interface PublishModel extends BaseModel {
    Observable<BaseBean<FindListBean>> getFindList(int page);

    // 删除文章
    Observable<BaseBean> deleteArticle(String id);

    // 发布文章
    Observable<BaseBean<FindBean>> publishArticle(Object... args);

    // 获取经营门店
    Observable<BaseBean<PlaceBeans>> getPlaces(Object... args);
  }

  interface PublishView extends IView {
    <T> void onSuccess(T result, int tag);

    void onError(ThdException e, int tag);
  }
}
