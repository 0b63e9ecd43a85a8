/*
 * Shows one page of team members for a level. The level id and display name come from the
 * launching intent, PartnerTeamListPresenter loads the page, and results come back through the
 * view callbacks. initData sets up the header, the refresh layout and the adapter before the first
 * reloadData, which shows loading and requests the current page. Data arrives in showFailure with
 * flag 1, replaces teamList and goes to setData; showException keeps the rows the adapter already
 * holds and toasts the message. Both callbacks end by resetting the refresh layout.
 */
package com.galbevex.thd.ui.partnercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.PartnerTeamEntity;
import com.galbevex.thd.ui.partnercenter.contract.PartnerTeamContract;
import com.galbevex.thd.ui.partnercenter.presenter.PartnerTeamListPresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.PriceFormatUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class TeamUserPageActivity extends BaseActivity implements PartnerTeamContract.PartnerTeamView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * The adapter is built over this list while it is still empty; showFailure later replaces the
     * reference, so the current rows are read through adapter.getData().
     */
    private List<PartnerTeamEntity.PartnerTeamItemEntity> teamList = new ArrayList<>();
    private BaseQuickAdapter<PartnerTeamEntity.PartnerTeamItemEntity, BaseViewHolder> adapter;
    /**
     * Set from the intent in initData and sent with every page request; it is null if the extra is
     * missing.
     */
    private String levelId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profit_list;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
    }

    protected PartnerTeamListPresenter newPresenter() {
        return new PartnerTeamListPresenter();
    }

    @Override
    protected void initLoadParams(Object... params) {
        // The params passed in are ignored, and the base is always called with true and the
        // refresh layout's id.
        super.initLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(this::onBackClick);
        customhead.setText(getIntent().getStringExtra("levelName"));

        levelId = getIntent().getStringExtra("levelId");
        setupRefresh(refreshlayout, recyclerview);

        // The adapter has to exist before reloadData, because the result callbacks read
        // adapter.getData().
        onDelayedSuccess();
        reloadData();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        showLoading();
        loadData();
    }

    /**
     * Both the base class's paged load and reloadData end in the same request, so the showloading
     * flag is not used.
     */
    @Override
    protected void loadData(boolean showloading) {
        loadData();
    }

    /**
     * page is inherited from BaseActivity, and each request sends whatever value it holds at the
     * moment of the call.
     */
    private void loadData() {
        ((PartnerTeamListPresenter) presenter).loadTeamPage(context, levelId, page);
    }

    protected void onDelayedSuccess() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setHasFixedSize(true);


        adapter = new BaseQuickAdapter<PartnerTeamEntity.PartnerTeamItemEntity, BaseViewHolder>(R.layout.item_pantner_team, teamList) {
            @Override
            protected void convert(BaseViewHolder helper, PartnerTeamEntity.PartnerTeamItemEntity item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, PartnerTeamEntity.PartnerTeamItemEntity item) {
                GlideUtils.loadWithPlaceholder(helper.getView(R.id.iv_pic), item.getHeadImg(), R.drawable.default_user_head);
                StringBuffer stringBuffer = new StringBuffer("");
                // The nickname is shown, falling back to the user name, and the real name is
                // appended in brackets when present; for example, nickname A and name B give A(B).
                if (TextUtils.isEmpty(item.getNickname())) {
                    stringBuffer.append(item.getUserName());
                } else {
                    stringBuffer.append(item.getNickname());
                }
                if (!TextUtils.isEmpty(item.getName())){
                    stringBuffer.append("(");
                    stringBuffer.append(item.getName());
                    stringBuffer.append(")");
                }

                helper.setText(R.id.tv_name, stringBuffer.toString());
                // With no identity type, the row shows the level icon and level name on one
                // background; otherwise the identity type's icon and name take their place on a
                // different background.
                if (TextUtils.isEmpty(item.getIdentityTypeName())) {
                    GlideUtils.loadDefault(helper.getView(R.id.iv_level), item.getLevelIcon());
                    helper.setText(R.id.tv_level_name, item.getLevelName());
                    helper.setBackgroundRes(R.id.rl_level, R.drawable.rounded_8_f1f1f1_toprightbg);
                } else {
                    GlideUtils.loadDefault(helper.getView(R.id.iv_level), item.getIdentityTypeIcon());
                    helper.setText(R.id.tv_level_name, item.getIdentityTypeName());
                    helper.setBackgroundRes(R.id.rl_level, R.drawable.rounded_8_f1f1f1_bg);
                }
                // The platform badge appears only for the exact string "1".
                helper.setVisible(R.id.iv_flag_platform_present, "1".equals(item.getFlagPlatformPresent()));
                helper.setText(R.id.tv_id, item.getPhone());
                // The gold span covers only the count: 团队 is two characters, so for teamNum "12"
                // the text is 团队12人 and the span runs from index 2 to index 4.
                SpannableString spannableString = new SpannableString("团队" + item.getTeamNum() + "人");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#C9934B")), 2, item.getTeamNum().length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_team_num, spannableString);
                helper.setText(R.id.tv_total_achievement, PriceFormatUtils.formatPrice(PriceFormatUtils.emptyToZero((CharSequence) item.getTotalAchievement())));
                helper.setText(R.id.tv_month_achievement, PriceFormatUtils.formatPrice(PriceFormatUtils.emptyToZero((CharSequence) item.getMonthAchievement())));
            }
        };
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void showPartnerTeam(PartnerTeamEntity teamEntity) {

    }

    @Override
    public <T> void showFailure(T entity, int flag) {
        // Flag 1 carries a PartnerTeamEntity whose records replace the list and go to setData; any
        // other flag leaves the data alone and only updates the empty state.
        if (flag == 1) {
            PartnerTeamEntity partnerTeamEntity = (PartnerTeamEntity) entity;
            teamList = partnerTeamEntity.getRecords();
            setData(teamList);
        }
        // Chooses between showing the list and the empty view, based on whatever rows the adapter
        // holds now.
        showListOrEmpty(adapter.getData());
        AppHelper.resetRefresh(refreshlayout);
    }

    @Override
    public void showException(ThdException e, int flag) {
        initLoadParams(true);
        // Works from the adapter's current rows, so rows loaded earlier stay on screen while the
        // error message is toasted.
        showListOrError(adapter.getData());
        ToastUtils.showShortSafe(e.message);
        AppHelper.resetRefresh(refreshlayout);
    }

    @Override
    public void onError2(ThdException e) {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
