/*
 * Turns positional varargs into query maps and calls the Retrofit API service. Each paged request
 * also carries the current user id under oId. Callers must pass arguments in the order each method
 * reads them. Only fetchMsgTypes tolerates a missing size; a shorter call to the others throws
 * ArrayIndexOutOfBoundsException.
 */
package com.galbevex.thd.ui.message;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.MsgBean;
import com.galbevex.thd.mvp.bean.MsgTypeBean;
import com.galbevex.thd.mvp.bean.ServiceChatBean;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageRepository implements MessageContract.MessageDataSource {

    @Override
    public Observable<BaseBean<List<MsgTypeBean>>> fetchMsgTypes(Object... params) {
        Map<String,Object> map =new HashMap<>();
        map.put("oId",UserUtils.getUserId());
        // params[0] is required; calling with no arguments throws ArrayIndexOutOfBoundsException.
        map.put("current",params[0]);
        // Exactly two arguments set the size. Any other count, for example one or three, uses
        // "10".
        if(params.length == 2)
           map.put("size",params[1]);
        else
            map.put("size","10");

        return RetrofitManager.getInstance().createApiService().queryTypeMessage(map);

    }

    @Override
    public Observable<BaseBean<MsgBean>> fetchMsgsByType(Object... params) {
        Map<String,Object> map =new HashMap<>();
        map.put("classType",params[0]);
        map.put("current",params[1]);
        // The size is fixed at "10", and any arguments after the second are ignored.
        map.put("size","10");
        map.put("oId", UserUtils.getUserId());

        return RetrofitManager.getInstance().createApiService().appListMessageRecordPage(map);
    }

    @Override
    public Observable<BaseBean<MsgBean>> fetchMsgs(Object... params) {
        Map<String,Object> map =new HashMap<>();
        map.put("current",params[0]);
        // params[1] becomes the page size; MessagePresenter.loadMsgPage passes its type argument
        // here.
        map.put("size",params[1]);
        map.put("oId",UserUtils.getUserId());

        // Same endpoint as fetchMsgsByType, but without classType in the map.
        return RetrofitManager.getInstance().createApiService().appListMessageRecordPage(map);
    }

    @Override
    public Observable<BaseBean> deleteMessage(int messageRecordId) {


        return RetrofitManager.getInstance().createApiService().deleteMessageRecord(messageRecordId);
    }

    @Override
    public Observable<BaseBean<ServiceChatBean>> fetchServiceChat(String uuid) {

        return RetrofitManager.getInstance().createApiService().queryImCustomerInfoMap(uuid);
    }
}
