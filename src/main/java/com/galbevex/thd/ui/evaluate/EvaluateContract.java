package com.galbevex.thd.ui.evaluate;

import com.galbevex.thd.entity.EvaluateEntity;
import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.EvaluateBean;
import com.galbevex.thd.mvp.bean.EvaluateUnListBean;
import com.galbevex.thd.mvp.bean.EvaluatesInfoBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc  : 评价
 * </pre>
 */
public interface EvaluateContract {

    interface EvaluateView extends IView {
        <T> void onSuccess(T data, int requestType);

        void onError(ThdException e, int requestType);
    }

    interface EvaluateModel extends BaseModel {
        Observable<BaseBean<EvaluateUnListBean>> loadUnEvaluated(int current);

        Observable<BaseBean> submitEvaluate(EvaluateEntity evaluate);

        Observable<BaseBean<EvaluateBean>> loadGoodsEvaluate(Object... objects);

        Observable<BaseBean<EvaluatesInfoBean>> loadEvaluateInfo(Object... objects);
    }
}
