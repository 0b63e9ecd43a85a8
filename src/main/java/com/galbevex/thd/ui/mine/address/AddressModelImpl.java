/*
 * Builds a parameter map for each of the four address requests and returns the API service's
 * observable without subscribing to it. Every map carries the current user's id under appUserId,
 * plus the arguments read by position from the varargs array.
 */
package com.galbevex.thd.ui.mine.address;

import com.galbevex.thd.mvp.bean.AddressBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressModelImpl implements AddressContract.AddressModel {

    @Override
    public Observable<BaseBean> saveAddress(Object... arr) {
        Map<String, Object> params = new HashMap<>();

        params.put("appUserId", UserUtils.getUserId());
        // The order is name, phone, areaNo, areaName, address, setDefault. AddressPresenter swaps
        // areaName and areaNo when calling. For example, a view call with areaName "X" and areaNo
        // "12" arrives here as arr[2]="12" and arr[3]="X".
        params.put("name", arr[0]);
        params.put("phone", arr[1]);
        params.put("areaNo", arr[2]);
        params.put("areaName", arr[3]);
        params.put("address", arr[4]);
        params.put("setDefault", arr[5]);

        return RetrofitManager.getInstance().createApiService().addressAdd(params);
    }

    @Override
    public Observable<BaseBean> updateAddress(Object... arr) {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserUtils.getUserId());
        // Same layout as saveAddress, with addressId first and every other argument moved one
        // place later.
        params.put("addressId", arr[0]);
        params.put("name", arr[1]);
        params.put("phone", arr[2]);
        params.put("areaNo",arr[3]);
        params.put("areaName", arr[4]);
        params.put("address", arr[5]);
        params.put("setDefault", arr[6]);

        return RetrofitManager.getInstance().createApiService().addressEdit(params);
    }

    @Override
    public Observable<BaseBean<List<AddressBean>>> loadAddresses() {
        Map<String, Object> params = new HashMap<>();
        // The list request sends only the user id, so the server decides which addresses come
        // back.
        params.put("appUserId", UserUtils.getUserId());

        return RetrofitManager.getInstance().createApiService().address(params);
    }

    @Override
    public Observable<BaseBean> deleteAddress(Object... arr) {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserUtils.getUserId());
        // The address is picked by addressId alone; the user id is sent with it.
        params.put("addressId", arr[0]);

        return RetrofitManager.getInstance().createApiService().addressDel(params);
    }

}
