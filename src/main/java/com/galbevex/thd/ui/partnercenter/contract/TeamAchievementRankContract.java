/*
 * Defines the team achievement ranking contract. The model takes no arguments and emits a BaseBean
 * wrapping a list of PersonalEquityRankEntity. The view shows that ranking list or receives an
 * exception or failure payload tagged with a request code.
 */
package com.galbevex.thd.ui.partnercenter.contract;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.PersonalEquityRankEntity;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface TeamAchievementRankContract {
    interface TeamAchievementRankModel extends BaseModel{

        Observable<BaseBean<List<PersonalEquityRankEntity>>> teamAchievementRanking();
    }

    interface TeamAchievementRankView extends IView{
        void showRanking(List<PersonalEquityRankEntity> ranking);

        void showException(ThdException e, int requestCode);

        <T> void showFailure(T data, int requestCode);
    }
}
