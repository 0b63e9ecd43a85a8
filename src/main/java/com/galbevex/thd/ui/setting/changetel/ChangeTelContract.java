/*
 * Contract for the phone-change screen: the model sends the change request as an
 * Observable<BaseBean>, and the view adds a success callback to IView.
 */
package com.galbevex.thd.ui.setting.changetel;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;

import io.reactivex.Observable;

/**
 * 更改手机
 */
public interface ChangeTelContract {

    interface Model extends BaseModel {

        /**
         * The arguments are positional, and ChangeTelModel reads the old code, new code and new
         * phone in that order.
         */
        Observable<BaseBean> requestChangePhone(Object... params);

    }

    interface View2 extends IView {

        void onChangeSuccess(BaseBean baseBean);

    }

}
