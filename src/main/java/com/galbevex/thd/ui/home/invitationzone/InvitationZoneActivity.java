/*
 * Runs the invite-for-rewards page. initData builds an InvitationAdapter with a header and a
 * footer and requests invite info from HomePresenter. bindInviteInfo turns the tag 3 reply into an
 * ordered list of section beans, and a product list is then requested whose tag 0 reply fills the
 * shop section. A share URL is fetched separately at start; the bottom button needs it to share an
 * invite link through a channel dialog, and it opens login instead for signed-out users.
 * scrollOffset tracks the list's vertical scroll to update the header bar.
 */
package com.galbevex.thd.ui.home.invitationzone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.InvitationBean;
import com.galbevex.thd.mvp.bean.MsgTypeBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.ui.home.HomeContract;
import com.galbevex.thd.ui.home.HomePresenter;
import com.galbevex.thd.ui.mian.AgreementActivity;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ScrollUtils;
import com.galbevex.thd.utils.ShareUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请有奖
 */
public class InvitationZoneActivity extends BaseActivity implements HomeContract.HomeView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private InvitationAdapter adapter;
    /**
     * Holds the sum of every dy reported since the listener was added. Scrolling down 120 and then
     * up 40 leaves 80.
     */
    private int scrollOffset = 0;
    /**
     * Holds the 1004 section bean from the last bindInviteInfo. The product reply writes into it,
     * so it must exist before that reply arrives.
     */
    private InvitationBean shopSection;
    /**
     * shareUrl stays null until the URL request succeeds, and the share button checks for that.
     */
    private String shareUrl, title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_invitation_zone;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected HomePresenter newPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initLoadParams(Object... params) {
        super.initLoadParams(true, R.id.recyclerview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTransparent(this);
        customhead.setLeftClickListener(v -> onBackClick(v));
        // Both pull gestures are off, and the page loads only through reloadData.
        refreshlayout.setEnableRefresh(false);
        refreshlayout.setEnableLoadMore(false);
        showLoading();
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setHasFixedSize(true);

        // Starts with no data, and rows appear when bindInviteInfo calls setNewData.
        adapter = new InvitationAdapter(context, null);
        adapter.addHeaderView(createHeaderView());
        adapter.addFooterView(LayoutInflater.from(context).inflate(R.layout.invitation_zone_footer, recyclerview, false));

        recyclerview.setAdapter(adapter);
        // The invite-info request and the share URL request start together and can complete in
        // either order.
        reloadData();
        onDelayedSuccess();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onDelayedSuccess() {
        // Requests the URL used as the base of the shared invite link. A success stores rsp.data
        // in shareUrl. A failure only shows a toast and leaves shareUrl as it was, so the bottom
        // button sends the request again.
        RetrofitManager.getInstance().createApiService().getH5UrlByType(1).compose(RxSchedulers.schedulersTransformer()).subscribe(new ResponseObserver(new BasePresenter(), context) {
            @Override
            protected void handleSuccess(Object rsp) {
                setShareUrl((BaseBean<String>) rsp);
            }

            protected void setShareUrl(BaseBean<String> rsp) {
                shareUrl = rsp.data;
            }

            @Override
            protected void handleFailure(ThdException e) {
                ToastUtils.showShortSafe(e.message);
            }
        });
    }

    @Override
    protected void reloadData() {
        showLoading();
        ((HomePresenter) presenter).loadInviteInfo(context, 0);
    }

    private View createHeaderView() {
        View headerview = LayoutInflater.from(context).inflate(R.layout.invitation_zone_header, recyclerview, false);
        // Clicks on the rules link open the agreement page with a protocol type and a title.
        headerview.findViewById(R.id.invite_rules).setOnClickListener(v -> onRulesClick(v));
        return headerview;
    }

    private void onRulesClick(View v) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("articleProtocolType", "15");
        intent.putExtra("title", "活动规则");
        startActivity(intent);
    }

    @Override
    protected void initListeners() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                ScrollUtils.updateHeadByScroll(context, scrollOffset, customhead);
            }
        });
    }

    public View inflateLayout(int layoutId, ViewGroup relatedView) {
        return LayoutInflater.from(context).inflate(layoutId, relatedView, false);
    }

    /**
     * Rebuilds every section from one reply, in display order. Section 1001 is added only when the
     * personal or the friend reward flag is set, and each side is filled only for its own flag.
     * Then come 1002, and 1003 with the invite count and total reward. Next is the shop section
     * 1004, still empty, and last is 1005 with the ranking list. setNewData replaces all earlier
     * sections.
     */
    private void bindInviteInfo(InvitationBean.InviteInfoBean inviteInfoBean) {
        List<InvitationBean> mData = new ArrayList<>();
        if (inviteInfoBean.flagPersonRewards || inviteInfoBean.flagFriendRewards) {
            InvitationBean enginBean = new InvitationBean(1001);
            enginBean.firstBean = new InvitationBean.FirstBean();
            if (inviteInfoBean.flagPersonRewards) {
                enginBean.firstBean.youNum = AppHelper.trimZeros(inviteInfoBean.personalRewardsIntegral);
                enginBean.firstBean.youType = AppHelper.exchangeIntegralName;
            }
            if (inviteInfoBean.flagFriendRewards) {
                enginBean.firstBean.friendNum = AppHelper.trimZeros(inviteInfoBean.friendRewardsIntegral);
                enginBean.firstBean.friendType = AppHelper.exchangeIntegralName;
            }
            mData.add(enginBean);
        }
        mData.add(new InvitationBean(1002));
        InvitationBean thirdBean = new InvitationBean(1003);
        thirdBean.thirdBean = new InvitationBean.ThirdBean();
        thirdBean.thirdBean.successInvateNum = String.valueOf(inviteInfoBean.inviteUserNumber);
        thirdBean.thirdBean.reward = AppHelper.trimZeros(inviteInfoBean.totalRewardsIntegral);
        mData.add(thirdBean);
        shopSection = new InvitationBean(1004);
        mData.add(shopSection);

        InvitationBean myEnginBean = new InvitationBean(1005);
        List<InvitationBean.InviteInfoBean.InviteUserInfosBean> inviteUsers = new ArrayList<>();
        if (!ValidationUtils.isEmpty(inviteInfoBean.inviteUserInfos)) {
            // Only users with cumulativeInviteUser above zero enter the ranking. With counts 3, 0
            // and 1, the first and third users remain and take the first two medal slots in
            // FifthItemAdapter. The order from the reply is kept, and nothing here sorts by count.
            for (InvitationBean.InviteInfoBean.InviteUserInfosBean user : inviteInfoBean.inviteUserInfos) {
                if (user.cumulativeInviteUser > 0) {
                    inviteUsers.add(user);
                }
            }
        }
        myEnginBean.fifthBeanList = inviteUsers;
        mData.add(myEnginBean);
        adapter.setNewData(mData);
    }

    @Override
    public <T> void onSuccess(T t, int tag) {
        showContent();
        if (tag == 3) {// 邀请信息
            InvitationBean.InviteInfoBean inviteInfoBean = (InvitationBean.InviteInfoBean) t;
            if (!ValidationUtils.isEmpty(inviteInfoBean)) {
                // bindInviteInfo runs first, so shopSection exists before the product request
                // below is sent. An empty info object skips both.
                bindInviteInfo(inviteInfoBean);
                ((HomePresenter) presenter).loadShopListByTags(false, context, page, "", "", "", new ArrayList<String>());
            }
        } else if (tag == 0) { // 推荐的产品
            ShopListBean shopListBean = (ShopListBean) t;
            if (!ValidationUtils.isEmpty(shopListBean)) {
                if (!ValidationUtils.isEmpty(shopListBean.records)) {
                    // At most three products are kept. With 5 records, subList(0, 3) keeps the
                    // first three, and with 2 records all are kept. subList returns a view backed
                    // by records.
                    if (shopListBean.records.size() > 3)
                        shopSection.fourthBeanList = shopListBean.records.subList(0, 3);
                    else
                        shopSection.fourthBeanList = shopListBean.records;
                }
                // Refreshes the whole list even when records is empty, and in that case
                // fourthBeanList keeps any earlier value.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(ThdException error, int tag) {
        showContent();
        // Only an invite-info failure shows the error state and a toast. A failed product request
        // just hides the loading view.
        if (tag == 3) {
            showListOrError(adapter.getData());
            ToastUtils.showShortSafe(error.message);
        }
    }

    @Override
    public void onError2(ThdException error) {
    }

    @Override
    public void onHomeDataLoaded(List<HomeBean.HomeDataBean> list) {

    }

    @Override
    public void onMsgTypesLoaded(List<MsgTypeBean> dataList) {

    }

    @OnClick(R.id.bottom_bt)
    public void onViewClicked() {
        if (UserUtils.isLogin()) {
            // The name, headImg and identityName values pass through Uri.encode. inviteCode is
            // appended as it is.
            if (shareUrl == null) {
                // Starts the URL request again so a later tap can succeed, and then ends this tap.
                onDelayedSuccess();
                ToastUtils.showShortSafe("请稍后重试");
                return;
            }
            // UserUtils.getUser is read only after the login check above.
            UserBean user = UserUtils.getUser();
            //转码
            final String encodeUrl = shareUrl + "?name=" + Uri.encode(UserUtils.getMaskedName()) + "&inviteCode=" + user.inviteCode + "&headImg=" + Uri.encode(UserUtils.getHeadImg()) + "&identityName=" + Uri.encode(user.userLevelName);

            // The index of the chosen entry in SHARE_CHANNELS is passed to ShareUtils.share as
            // the channel.
            new BottomListDialog(context, R.layout.dialog_share, AppConstants.SHARE_CHANNELS, position -> {
                shareInvite(encodeUrl, "星河假日", position);
            }).show();
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * The message text embeds UserUtils.getMaskedName, the same name that goes into the link.
     */
    private void shareInvite(String url, String title, int position) {
        String content = "您的好友" + UserUtils.getMaskedName() + "邀您开启精彩旅居生活";
        // An empty image URL is passed to share.
        String shareImgUrl = "";
        ShareUtils.share((Activity) context, url, title, content, shareImgUrl, position);
    }
}
