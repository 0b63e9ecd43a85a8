/*
 * Connects the message views to MessageRepository. Each public method takes a repository
 * Observable, applies the shared scheduler transformer, and subscribes a ResponseObserver. On
 * success it forwards the unwrapped data to onDataLoaded with a fixed request code; any failure
 * goes to onError2. The codes are 0 for the message summary, 1 for a deletion, 2 for messages of
 * one class type, 3 for message types and 4 for service chat. A view must switch on these codes to
 * know how to cast the data. Callbacks call getView() directly, so they rely on a view being
 * attached when results arrive.
 */
package com.galbevex.thd.ui.message;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.MsgBean;
import com.galbevex.thd.mvp.bean.MsgTypeBean;
import com.galbevex.thd.mvp.bean.ServiceChatBean;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

public class MessagePresenter extends BasePresenter<MessageContract.MessageView> {

    /**
     * The repository keeps no state, so this single instance serves every request.
     */
    private MessageRepository messageRepository = new MessageRepository();


    //载入消息类型
    public void loadMsgTypes(Context context, int pager) {

        // The page goes out as a string. With this one argument, the repository falls back to a
        // page size of "10".
        messageRepository.fetchMsgTypes("" + pager)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<MsgTypeBean>>>(this, context) {

                    @Override
                    protected void handleRestSuccess(BaseBean<List<MsgTypeBean>> listBaseRestBean) {
                        getView().onDataLoaded(listBaseRestBean.data, 3);
                    }

                    @Override
                    protected void handleFailure(ThdException mHandleException) {
                        getView().onError2(mHandleException);
                    }
                });


    }

    //载入消息列表
    public void loadMsgs(Context context, String classType, int pager) {

        // The repository reads classType and the page string by position, so their order here
        // matters.
        messageRepository.fetchMsgsByType(classType, "" + pager)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<MsgBean>>(this, context) {

                    @Override
                    protected void handleRestSuccess(BaseBean<MsgBean> msgBeanBaseRestBean) {
                        getView().onDataLoaded(msgBeanBaseRestBean.data, 2);
                    }

                    @Override
                    protected void handleFailure(ThdException mHandleException) {
                        getView().onError2(mHandleException);
                    }
                });


    }

    //载入消息（拉取所有类型消息）
    public void loadMsgPage(Context context, int pager, int type) {

        // The repository reads the second argument as the page size. For example, loadMsgPage(ctx,
        // page, 1) asks for a page of one record.
        messageRepository.fetchMsgs(pager, type)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<MsgBean>>(this, context) {

                    @Override
                    protected void handleRestSuccess(BaseBean<MsgBean> msgBeanBaseRestBean) {
                        // When type is 1, the view receives the first record, or null for an empty
                        // page. For any other type it receives the whole MsgBean. Both cases use
                        // code 0, so the caller must know which form it asked for.
                        if (type == 1) {
                            MsgBean msgBean = msgBeanBaseRestBean.data;

                            if(msgBean.records.size() >=1){
                                MsgBean.Msg msg = msgBean.records.get(0);
                                getView().onDataLoaded(msg, 0);

                            }else{
                                getView().onDataLoaded(null, 0);
                            }
                        } else {
                            getView().onDataLoaded(msgBeanBaseRestBean.data, 0);
                        }

                    }

                    @Override
                    protected void handleFailure(ThdException mHandleException) {
                        getView().onError2(mHandleException);
                    }
                });


    }

    public void deleteMessage(Context context, int messageRecordId) {

        messageRepository.deleteMessage(messageRecordId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void handleRestSuccess(BaseBean objectBaseRestBean) {
                        // BaseBean is raw here, so data reaches the view as an untyped object with
                        // code 1.
                        getView().onDataLoaded(objectBaseRestBean.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException mHandleException) {
                        getView().onError2(mHandleException);

                    }
                });


    }

    //载入客服聊天
    public void loadServiceChat(Context context,String type) {


        // type is passed unchanged as the repository's uuid argument.
        messageRepository.fetchServiceChat(type)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ServiceChatBean>>(this, context) {
                    @Override
                    protected void handleRestSuccess(BaseBean<ServiceChatBean> serviceChatBeanBaseRestBean) {
                        getView().onDataLoaded(serviceChatBeanBaseRestBean.data,4);
                    }

                    @Override
                    protected void handleFailure(ThdException mHandleException) {
                        getView().onError2(mHandleException);
                    }
                });
    }
}
