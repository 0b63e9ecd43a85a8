/*
 * Renders one task section: a title ending in the app's integral name, a link to the task center,
 * and a nested vertical list of the item's daily tasks. Each task row shows an icon, name, reward
 * and status button, and, for tasks that can be done several times a day, a done/limit counter.
 * The status button leads to the screen chosen by the task's dutiesDetailType. Unlike the exchange
 * provider, the inner adapter is built once per view, and later binds only swap its data.
 */
package com.galbevex.thd.ui.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.IntegralBean;
import com.galbevex.thd.mvp.bean.TaskCenterBean;
import com.galbevex.thd.ui.home.invitationzone.InvitationZoneActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mine.signin.TaskCenterActivity;
import com.galbevex.thd.ui.setting.AccountActivity;
import com.galbevex.thd.ui.shop.ShopListActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;

public class IntegralTaskProvider extends BaseItemProvider {

    private Context context;

    public IntegralTaskProvider(Context context){
        this.context = context;
    }

    @Override
    public int viewType() {
        // Must match the itemType of task rows so that IntegralAdapter routes them here.
        return 5002;
    }

    @Override
    public int layout() {
        return R.layout.integral_task;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindTasks(helper,(IntegralBean)item,position);
    }

    /**
     * Called on each bind of the section row, so holder may be a recycled view already set up by
     * an earlier call.
     */
    public void bindTasks(BaseViewHolder holder,IntegralBean item,int position){
        holder.setText(R.id.tv_categoryName,"做任务赚"+ AppHelper.exchangeIntegralName);
        holder.setOnClickListener(R.id.more_task,v -> { openTaskCenter(v);});
        RecyclerView mRecyclerView = holder.getView(R.id.recyclerview);
        // Layout, divider and adapter are set only on the first bind of this view. Later binds
        // keep the adapter and give it the new taskBeanList.
        if(mRecyclerView.getItemDecorationCount() == 0){
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // A transparent divider 10dp high, converted to pixels for the device, only spaces the
            // rows apart.
            mRecyclerView.addItemDecoration(new ItemDivider(mContext.getResources().getColor(R.color.transparent), DensityUtils.dpToPx(context, 10.0F)));
            // The callbacks below use the context captured from this provider and item2 from the
            // inner list; the outer item is read here only for its initial taskBeanList.
            mRecyclerView.setAdapter(new BaseQuickAdapter<TaskCenterBean.DayDutiesDetailsVOsBean, BaseViewHolder>(R.layout.integral_task_item,item.taskBeanList) {
                @Override
                protected void convert(BaseViewHolder helper2, TaskCenterBean.DayDutiesDetailsVOsBean item2) {
                    bindTask(helper2,item2);
                }

                protected void bindTask(BaseViewHolder holder3, TaskCenterBean.DayDutiesDetailsVOsBean item2) {
                    GlideUtils.loadDefault((ImageView) holder3.getView(R.id.iv_icon), item2.dutiesIcons);
                    holder3.setText(R.id.tv_title, item2.dutiesName);
                    // Each reward has the same AppHelper.exchangeIntegralName suffix as the section title.
                    holder3.setText(R.id.tv_award, AppHelper.trimZeros(item2.personalRewardsIntegral) + AppHelper.exchangeIntegralName);
                    TextView tv_Status = (TextView) holder3.getView(R.id.tv_status);

                    // Status 1 and 2 both get the active blue button that opens the task's target;
                    // 3 and 4 both get the same grey, disabled 已完成 button.
                    if (item2.dutiesStatus == 1 || item2.dutiesStatus == 2) {
                        tv_Status.setText("去完成");
                        tv_Status.setBackgroundResource(R.drawable.rounded_15_no_3484fb_bg);
                        tv_Status.setTextColor(mContext.getResources().getColor(R.color.white));
                        tv_Status.setEnabled(true);
                        tv_Status.setOnClickListener(v -> {
                            openTaskDetail(item2, v);
                        });
                    } else if (item2.dutiesStatus == 3) {
                        tv_Status.setText("已完成");
                        tv_Status.setBackgroundResource(R.drawable.rounded_15_no_eee_bg);
                        tv_Status.setTextColor(mContext.getResources().getColor(R.color.color_999));
                        tv_Status.setEnabled(false);
                    }else if(item2.dutiesStatus == 4){
                        tv_Status.setText("已完成");
                        tv_Status.setBackgroundResource(R.drawable.rounded_15_no_eee_bg);
                        tv_Status.setTextColor(mContext.getResources().getColor(R.color.color_999));
                        tv_Status.setEnabled(false);
                    }

                    // The counter shows only for a daily limit from 2 to 999998. For example,
                    // dailyPartakeNum 3 with finishTimes 1 shows 已完成1/3, while a limit of 1 or
                    // 999999 hides it.
                    if (item2.dailyPartakeNum > 1 && item2.dailyPartakeNum < 999999) {
                        // In this library, setGone with true makes the view visible and false
                        // makes it gone.
                        holder3.setGone(R.id.tv_progress, true);
                        holder3.setText(R.id.tv_progress, "已完成" + item2.finishTimes + "/" + item2.dailyPartakeNum);
                    } else {
                        holder3.setGone(R.id.tv_progress, false);
                    }
                }

                private void openTaskDetail(TaskCenterBean.DayDutiesDetailsVOsBean taskBean, View view) {
                    // dutiesDetailType picks the target: 1 opens the invitation zone; 2, 3 and 5
                    // post event "2" under RxBus tag "1" and then open MainActivity; 4 opens the
                    // shop list; 7 opens the account screen. 6 and any other value do nothing.
                    // Every jump goes through AppHelper.startActivityIfLogin.
                    if (taskBean.dutiesDetailType == 1) {
                        //跳转邀新专区
                        AppHelper.startActivityIfLogin(context, InvitationZoneActivity.class);
                    } else if (taskBean.dutiesDetailType == 2) {
                        //首页
                        RxBus.get().post("1", "2");
                        AppHelper.startActivityIfLogin(context, MainActivity.class);
                    } else if (taskBean.dutiesDetailType == 3) {
                        //首页
                        RxBus.get().post("1", "2");
                        AppHelper.startActivityIfLogin(context, MainActivity.class);

                    } else if (taskBean.dutiesDetailType == 4) {
                        //跳转购物专区
                        AppHelper.startActivityIfLogin(context, ShopListActivity.class);
                    } else if (taskBean.dutiesDetailType == 5) {
                        //首页
                        RxBus.get().post("1", "2");
                        AppHelper.startActivityIfLogin(context, MainActivity.class);
                    } else if (taskBean.dutiesDetailType == 6) {

                    } else if (taskBean.dutiesDetailType == 7) {
                        //跳转个人资料
                        AppHelper.startActivityIfLogin(context, AccountActivity.class);
                    }
                }
            });
        }else{
            ((BaseQuickAdapter<TaskCenterBean.DayDutiesDetailsVOsBean, BaseViewHolder>) mRecyclerView.getAdapter()).setNewData(item.taskBeanList);
        }
    }

    private void openTaskCenter(View view){
        AppHelper.startActivityIfLogin(mContext, TaskCenterActivity.class);
    }
}
