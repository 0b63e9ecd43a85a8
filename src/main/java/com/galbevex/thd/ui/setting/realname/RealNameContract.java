/*
 * Contract for real-name verification: the model sends the request as an Observable<BaseBean>
 * built from positional arguments, and the view adds one success callback to IView.
 */
package com.galbevex.thd.ui.setting.realname;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;

import io.reactivex.Observable;

public interface RealNameContract {

    interface Model extends BaseModel {

        Observable<BaseBean> requestRealNameAuth(Object... params);

    }

    interface View2 extends IView {

        void onDelayedSuccess();

    }

}
