/*
 * Builds the member-center screen. initData requests four presenter loads and immediately fills
 * the card from locally stored UserUtils values. It then updates views as results arrive through
 * onDataLoaded, keyed by type: 0 for the rank list, 2 for center info, 4 for an upgrade JSON
 * string and 5 for income. Click handlers read the beans those results store, so the code dialog
 * toasts and the income rows do nothing until their result has arrived. Errors from any load are
 * shown as a toast of the exception message.
 */
package com.galbevex.thd.ui.ckcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.CkCenterBean;
import com.galbevex.thd.mvp.bean.InComeBean;
import com.galbevex.thd.ui.ckcenter.adapter.VipRankAdapter;
import com.galbevex.thd.ui.mine.other.FansActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.BigDecimalUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.NumberUtils;
import com.galbevex.thd.utils.ScrollUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.view.VpNestedScrollView;
import com.galbevex.thd.wheel.recyclerview.RecyclerAdapter;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class CkCenterActivity extends BaseActivity implements CkCenterContract.CkCenterView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.ckcenter_userimg)
    ImageView iv_userimg;

    @BindView(R.id.ckcenter_userlevel)
    TextView tv_userlevel;

    @BindView(R.id.ckcenter_username)
    TextView tv_username;

    @BindView(R.id.ckcenter_allmoney)
    TextView tv_allmoney;

    @BindView(R.id.ckcenter_xffl)
    MoneyTextView tv_xffl;

    @BindView(R.id.ckcenter_tjjl)
    MoneyTextView tv_tjjl;

    @BindView(R.id.ckcenter_invitename)
    TextView tv_invitename;

    @BindView(R.id.ckcenter_invitenum)
    TextView tv_invitenum;

    @BindView(R.id.ckcenter_logo)
    ImageView iv_logo;

    @BindView(R.id.ckcenter_bgimg)
    ImageView iv_bgimg;

    @BindView(R.id.ll_upgrade)
    LinearLayout ll_upgrade;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.scrollview)
    VpNestedScrollView scrollview;

    @BindView(R.id.ckcenter_upgrade)
    TextView tv_upgrade;

    /**
     * Wraps vipRankAdapter so a footer row can follow the ranks. A new one is built on each type 0
     * result.
     */
    private RecyclerAdapter adapter;
    private VipRankAdapter vipRankAdapter;
    private List<CkCenterBean> rankList = new ArrayList<>();
    /**
     * Null until a type 2 result arrives. vipcode() shows a toast instead of the dialog while it
     * is null.
     */
    private CkCenterBean centerBean;
    /**
     * Set by a type 5 result. inCome() ignores taps while it is null.
     */
    private InComeBean incomeBean;

    /**
     * First key of the type 4 JSON and its string value. They stay null if that result never
     * arrives or fails to parse.
     */
    private String upgradeKey, upgradeValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ckcenter;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Kept separate and protected so subclasses can supply another presenter. initData casts the
     * result to CkCenterPresenter, so an override must return that type.
     */
    protected CkCenterPresenter newPresenter() {
        return new CkCenterPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.initStatusBar(this);
        ((CkCenterPresenter) presenter).loadCkCenterList(context);
        ((CkCenterPresenter) presenter).loadCkCenterInfo(context);
        ((CkCenterPresenter) presenter).loadStatus(context);
        ((CkCenterPresenter) presenter).loadIncome(context);
        // Runs right after the loads are issued, so the card shows cached user data first. A later
        // type 2 result overwrites the logo, background and level text.
        onDelayedSuccess();
    }

    private void onDelayedSuccess() {
        //头像
        GlideUtils.loadWithPlaceholder(iv_userimg, UserUtils.getHeadImg(), R.drawable.default_user_head);
        //身份卡
        GlideUtils.loadDefault(iv_bgimg, UserUtils.getIdentityBusinessCardImg());
        // Hides the logo view when no logo URL is stored.
        iv_logo.setVisibility(ValidationUtils.isEmpty(UserUtils.getIdentityLogo()) ? View.GONE : View.VISIBLE);
        GlideUtils.loadDefault(iv_logo, UserUtils.getIdentityLogo());
        tv_userlevel.setText(UserUtils.getIdentityName());
        //用户卡昵称
        tv_username.setText(UserUtils.getNicknameOrMaskedPhone(true));
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(this::onBackClick);
        scrollview.setOnScrollListener(this::onScrollChanged);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onScrollChanged(VpNestedScrollView oNestedScrollView, int l, int t, int oldl, int oldt, boolean is) {
        // Passes the vertical offset t so the header style follows the scroll position.
        ScrollUtils.updateHeadOnScroll(t, customhead, 3158064);
    }

    @OnClick(R.id.ckcenter_icon)
    public void vipcode() {
        if (centerBean != null) {
            new VipCodeDialog(context, centerBean).show();
        } else {
            ToastUtils.showShort("");
        }
    }

    @OnClick({R.id.ckcenter_linear_xffl, R.id.ckcenter_linear_tjjl})
    public void inCome(View v) {
        // The "type" extra distinguishes the rows: "3" for the xffl row and "4" for the tjjl row.
        // Taps before income loads are dropped.
        if (incomeBean != null) {
            Intent intent = new Intent(context, InComeActivity.class);
            switch (v.getId()) {
                case R.id.ckcenter_linear_xffl:
                    intent.putExtra("type", "3");
                    intent.putExtra("title", "");
                    break;
                case R.id.ckcenter_linear_tjjl:
                    intent.putExtra("type", "4");
                    intent.putExtra("title", "");
                    break;
            }
            startActivity(intent);
        }

    }

    @OnClick(R.id.ckcenter_enjoy)
    public void seevip() {
        Intent intent = new Intent(context, VipEquityActivity.class);
        // Sends whatever level text is showing, either the cached identity name or the one from
        // the type 2 result.
        intent.putExtra("type", tv_userlevel.getText().toString());
        startActivity(intent);
    }


    @OnClick(R.id.ckcenter_fans)
    public void seefans() {
        startActivity(new Intent(context, FansActivity.class));
    }

    @OnClick(R.id.ckcenter_upgrade)
    public void upgrade() {
        if ("".equals(upgradeKey)) {
            Intent intent = new Intent(context, ShopDetailActivity.class);
            intent.putExtra("", upgradeValue);
            context.startActivity(intent);
        } else if ("".equals(upgradeKey)) {
            Intent intent = new Intent(context, ShopDetailActivity.class);
            intent.putExtra("", upgradeValue);
            context.startActivity(intent);
        } else {
            "".equals(upgradeKey);
        }
    }

    @Override
    public <T> void onDataLoaded(T data, int type) {
        // Type 0 removes ranks whose identityId is "1" before building the adapter. A null or
        // empty list leaves the recycler as it was.
        if (type == 0) {
            rankList = (List<CkCenterBean>) data;
            if (!ValidationUtils.isEmpty(rankList)) {
                for (int i = 0; i < rankList.size(); i++) {
                    if (rankList.get(i).identityId.equals("1")) {
                        rankList.remove(i);
                    }
                }
                vipRankAdapter = new VipRankAdapter(rankList);
                adapter = new RecyclerAdapter(vipRankAdapter);
                adapter.addFooterView(createRankFooter());
                recyclerview.setAdapter(adapter);
            }
        } else if (type == 2) {
            centerBean = (CkCenterBean) data;
            if (centerBean != null) {
                // When getInviterName returns this fixed message, it is shown as plain text.
                // Otherwise the inviter name and parentIdentityName are joined and passed to
                // colorSpan with the color #C9934B.
                if ("没有大佬邀请我加入哦".equals(AppHelper.getInviterName(centerBean, 0))) {
                    tv_invitename.setText("没有大佬邀请我加入哦");
                } else {
                    tv_invitename.setText(AppHelper.colorSpan(AppHelper.getInviterName(centerBean, 0) + "" + centerBean.parentIdentityName + "", "" + "", "#C9934B"));

                }
                tv_invitenum.setText("" + centerBean.teamNum + "");
                // Replaces the images and level loaded from cached values in onDelayedSuccess with
                // the server's values.
                GlideUtils.loadDefault(iv_logo, centerBean.identityLogo);
                GlideUtils.loadDefault(iv_bgimg, centerBean.identityBusinessCardImg);
                tv_userlevel.setText(centerBean.identityName);
            }
        } else if (type == 4) {
            try {
                // Type 4 data is a JSON object string. The upgrade row is shown first, then hidden
                // again if the object has no keys or parsing throws. Only the iterator's first key
                // is kept: {"k":"v"} sets upgradeKey to "k" and upgradeValue to "v".
                String json = (String) data;
                ll_upgrade.setVisibility(View.VISIBLE);
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keys = jsonObject.keys();
                if (!keys.hasNext()) {
                    ll_upgrade.setVisibility(View.GONE);
                    return;
                }
                if (keys.hasNext()) {
                    upgradeKey = keys.next();
                    upgradeValue = jsonObject.optString(upgradeKey);
                }
            } catch (Exception e) {
                ll_upgrade.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else if (type == 5) {
            incomeBean = (InComeBean) data;
            if (incomeBean != null) {
                // The manage inAccount fills the xffl figure and the invite inAccount fills the
                // tjjl figure. The total row shows their sum from BigDecimalUtils.add2, formatted
                // by NumberUtils.format2Decimals.
                tv_xffl.setText(String.valueOf(incomeBean.manage.inAccount));
                tv_tjjl.setText(String.valueOf(incomeBean.invite.inAccount));
                tv_allmoney.setText(NumberUtils.format2Decimals(BigDecimalUtils.add2(incomeBean.manage.inAccount, incomeBean.invite.inAccount)));
            }
        }
    }

    @Override
    public void onError2(ThdException e) {

    }

    @Override
    public void onError(ThdException e, int type) {
        // Used for every load type, so any failed request produces a toast.
        ToastUtils.showShort(e.message);
    }


    private View createRankFooter() {
        // Inflated with recyclerview as parent but not attached, so it gets that parent's layout
        // params. RecyclerAdapter adds it as the footer row.
        View footer = LayoutInflater.from(context).inflate(R.layout.item_morerank, recyclerview, false);
        footer.setOnClickListener(this::onRankFooterClick);
        return footer;
    }

    /**
     * Opens the same screen as seevip(), with the same level text.
     */
    private void onRankFooterClick(View view) {
        Intent intent = new Intent(context, VipEquityActivity.class);
        intent.putExtra("type", tv_userlevel.getText().toString());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI, which needs it to complete share or third-party
        // login flows started from this Activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
