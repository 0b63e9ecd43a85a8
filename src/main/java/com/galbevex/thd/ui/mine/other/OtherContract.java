/*
 * Declares the contract for the "other" screens: the Model returns Observables of BaseBean-wrapped
 * responses, and View2 receives either the unwrapped data or a ThdException, each tagged with the
 * int request code the presenter assigns to that call.
 */
package com.galbevex.thd.ui.mine.other;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.IdeaThemeBean;
import com.galbevex.thd.mvp.bean.PartnerBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface OtherContract {

    interface Model extends BaseModel {

        Observable<BaseBean<List<UserBean>>> getUserList();

        Observable<BaseBean<PartnerBean>> getPartners(int page);

        /**
         * params is variadic, but OtherModel's implementation never reads it.
         */
        Observable<BaseBean<List<IdeaThemeBean>>> getIdeaThemes(Object... params);

        Observable<BaseBean> submitAdvice(Object... params);

    }

    interface View2 extends IView {

        void onError(ThdException ex, int requestCode);

        <T> void onSuccess(T t, int requestCode);

    }
}
