/*
 * Declares a model that emits a BaseBean-wrapped Boolean enabled flag and a String notice for the
 * partner state. The view interface adds nothing to IView.
 */
package com.galbevex.thd.ui.partnercenter.contract;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;

import io.reactivex.Observable;

public interface PartnerStateContract {

    interface PartnerStateModel extends BaseModel{
        Observable<BaseBean<Boolean>> loadEnabledFlag();

        Observable<BaseBean<String>> loadPartnerNotice();
    }

    interface PartnerStateView extends IView{

    }
}
