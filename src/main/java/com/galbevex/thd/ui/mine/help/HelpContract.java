package com.galbevex.thd.ui.mine.help;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.HelpBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.z;

import java.util.List;

public interface HelpContract {

    interface HelpView extends IView {
        void onRequestError (ThdException error,int type);
        <T> void onDataLoaded(T data,int type);
    }

    interface HelpRepository extends BaseModel {
        z<BaseBean<List<HelpBean>>> fetchHelpCategories();

        z<BaseBean<List<HelpBean>>> fetchHelpList(int helpId);

        z<BaseBean<HelpBean.HelpCenterBean>> fetchHelpDetail(int articleId);
    }
}
