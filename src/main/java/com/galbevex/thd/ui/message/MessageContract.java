/*
 * Declares the contract between the message screens, presenter and repository. Each data-source
 * method returns an RxJava Observable of a BaseBean-wrapped result, and the presenter subscribes
 * to it.
 */
package com.galbevex.thd.ui.message;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.MsgBean;
import com.galbevex.thd.mvp.bean.MsgTypeBean;
import com.galbevex.thd.mvp.bean.ServiceChatBean;

import io.reactivex.Observable;

import java.util.List;

public interface MessageContract {

    interface MessageView extends IView {
        <T> void onDataLoaded(T msg, int requestType);
    }

    interface MessageDataSource extends BaseModel {

        Observable<BaseBean> deleteMessage(int messageRecordId);

        Observable<BaseBean<MsgBean>> fetchMsgs(Object... params);

        Observable<BaseBean<MsgBean>> fetchMsgsByType(Object... params);

        Observable<BaseBean<List<MsgTypeBean>>> fetchMsgTypes(Object... params);

        Observable<BaseBean<ServiceChatBean>> fetchServiceChat(String s);
    }
}
