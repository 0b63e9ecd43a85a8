/*
 * Fetches one bill by id and hands it to the view. It also turns numeric codes from bill data into
 * display labels through fixed lookup arrays. loadBills sends the repository's observable through
 * the shared scheduler transformer and a ResponseObserver bound to this presenter, so the bill
 * entity reaches showBill and any ThdException reaches onError2. The label getters do not depend
 * on the request and can be called at any time.
 */
package com.galbevex.thd.ui.partnercenter.presenter;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.BillEntity;
import com.galbevex.thd.ui.partnercenter.contract.BillContract;
import com.galbevex.thd.ui.partnercenter.remote.BillRepository;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class BillPresenter extends BasePresenter<BillContract.BillView> {

    /**
     * Indexed by state minus one, so code 1 gives "进行中" and code 5 gives "待审核".
     */
    private String[] statusNames = new String[]{
            "进行中", "已完成", "交易成功", "不计入", "待审核"
    };
    private String[] accountTypes = new String[]{
            "余额", "积分", "微信", "支付宝"
    };
    private String[] incomeTypes = new String[]{
            "个人收益", "团队收益", "管理收益"
    };
    private String[] incomeSources = new String[]{
            "积分分红", "零售差价", "业绩提成", "直推奖励", "奖金收益", "推广收益"
    };

    private BillContract.BillModel model = new BillRepository();


    public void loadBills(Context context, String id) {
        model.loadBill(id)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<BillEntity>>(this, context) {
                    @Override
                    protected void handleResult(BaseBean<BillEntity> t) {
                        getView().showBill(t.data);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
    }

    // state codes start at 1
    public String getStatusName(int state) {
        // A code above the array length, for example 6 here, skips the lookup and gives an empty
        // label.
        if (state <= statusNames.length)
            return statusNames[state - 1];
        return "";
    }

    /**
     * Unlike the other getters this one is zero-based and checks both ends: 0 gives "积分分红", 5
     * gives "推广收益", and -1 or 6 give "".
     */
    private String getIncomeSource(int incomeSource) {
        if (0 <= incomeSource && incomeSource < incomeSources.length)
            return incomeSources[incomeSource];
        return "";
    }

    /**
     * Same one-based lookup as getStatusName: 1 gives "余额", 4 gives "支付宝" and 5 gives "".
     */
    public String getAccountType(int accountType) {
        if (accountType <= accountTypes.length)
            return accountTypes[accountType - 1];
        return "";
    }

    /**
     * One-based as well: 3 gives "管理收益", and anything above 3 gives "".
     */
    public String getIncomeType(int incomeType) {
        if (incomeType <= incomeTypes.length)
            return incomeTypes[incomeType - 1];
        return "";
    }

}
