/*
 * Pairs the address model's server calls with the view callbacks the presenter uses. Model methods
 * take positional Object arguments whose order AddressModelImpl fixes. onSaveSuccess receives 0, 1
 * or 2 for save, update or delete.
 */
package com.galbevex.thd.ui.mine.address;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.AddressBean;
import com.galbevex.thd.mvp.bean.BaseBean;

import io.reactivex.Observable;

import java.util.List;

public interface AddressContract {

    interface AddressModel extends BaseModel {

        Observable<BaseBean> saveAddress(Object... arr);

        Observable<BaseBean> updateAddress(Object... arr);

        Observable<BaseBean> deleteAddress(Object... arr);

        Observable<BaseBean<List<AddressBean>>> loadAddresses();

    }

    interface AddressView extends IView {

        void onSaveSuccess(int type);

        void onAddressesLoaded(List<AddressBean> beans);

    }
}
