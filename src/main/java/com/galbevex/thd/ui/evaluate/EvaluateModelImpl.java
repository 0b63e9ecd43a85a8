package com.galbevex.thd.ui.evaluate;

import com.galbevex.thd.entity.EvaluateEntity;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.EvaluateBean;
import com.galbevex.thd.mvp.bean.EvaluateUnListBean;
import com.galbevex.thd.mvp.bean.EvaluatesInfoBean;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc  : 评价
 * </pre>
 */
public class EvaluateModelImpl implements EvaluateContract.EvaluateModel {

    @Override
    public Observable<BaseBean<EvaluateBean>> loadGoodsEvaluate(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("spuId", objects[0]);
        params.put("current", objects[1]);
        params.put("size", "10");
        params.put("goodsType", objects[2]);
        return RetrofitManager.getInstance().createApiService().queryGoodsEvaluateListBySpuId(params);
    }

    @Override
    public Observable<BaseBean<EvaluatesInfoBean>> loadEvaluateInfo(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", objects[0]);
        return RetrofitManager.getInstance().createApiService().queryOrderGoodsEvaluateInfo(params);
    }

    @Override
    public Observable<BaseBean> submitEvaluate(EvaluateEntity evaluate) {
        return RetrofitManager.getInstance().createApiService().goodsEvevaluateAdd(evaluate);
    }

    @Override
    public Observable<BaseBean<EvaluateUnListBean>> loadUnEvaluated(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("current", page);
        params.put("size", 10);
        return RetrofitManager.getInstance().createApiService().queryOrderGoodsEvalRecommendList(params);
    }
}
