/*
 * Maps each help request to the matching call on the Retrofit API service and fetches the service
 * from RetrofitManager's singleton on every call. The Observable is returned as it is, so
 * threading and subscription are left to the presenter.
 */
package com.galbevex.thd.ui.mine.help;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.HelpBean;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

public class HelpRepositoryImpl implements HelpContract.HelpRepository {

    @Override
    public Observable<BaseBean<List<HelpBean>>> fetchHelpCategories() {
        return RetrofitManager.getInstance ().createApiService ().helpCenterList ();
    }

    @Override
    public Observable<BaseBean<List<HelpBean>>> fetchHelpList(int categoryId) {
        return RetrofitManager.getInstance ().createApiService ().helpCenterAllList (categoryId);
    }

    @Override
    public Observable<BaseBean<HelpBean.HelpCenterBean>> fetchHelpDetail(int articleId) {
        return RetrofitManager.getInstance ().createApiService ().queryHelpCenterDetailsById (articleId);
    }
}
