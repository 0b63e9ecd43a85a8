package com.galbevex.thd.ui.message;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.MsgBean;
import com.galbevex.thd.mvp.bean.MsgTypeBean;
import com.galbevex.thd.mvp.bean.ServiceChatBean;

import io.reactivex.z;

import java.util.List;

public interface MessageContract {

    interface MessageView extends IView {
        <T> void onDataLoaded(T msg, int requestType);
    }

    interface MessageDataSource extends BaseModel {

        z<BaseBean> fetchMessageById(int param);

        /**
         * The Object varargs are positional, and MessageRepository defines their order.
         */
        z<BaseBean<MsgBean>> fetchMsgs(Object... params);

        z<BaseBean<MsgBean>> fetchMsgsByType(Object... params);

        z<BaseBean<List<MsgTypeBean>>> fetchMsgTypes(Object... params);

        z<BaseBean<ServiceChatBean>> fetchServiceChat(String s);
    }
}
