/*
 * Shows a gift-bag zone screen: a header with a banner image and an optional invitation card,
 * above a list of gift groups whose goods arrive in later requests. Setup builds the list and
 * header, then asks HomePresenter for the page modules. onHomeDataLoaded parses module "1" into
 * the banner and module "2" into listBeans, then starts the group, single-item and invitation
 * requests. Their results come back through onSuccess, keyed by whichOne, which rewrites each
 * ListBean's values and pushes listBeans back into the adapter.
 */
package com.galbevex.thd.ui.home.giftbagzone;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.GiftBagBean;
import com.galbevex.thd.mvp.bean.GoodsInfoProvideBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.InvitationBean;
import com.galbevex.thd.mvp.bean.MsgTypeBean;
import com.galbevex.thd.ui.home.HomeContract;
import com.galbevex.thd.ui.home.HomeJumper;
import com.galbevex.thd.ui.home.HomePresenter;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class GiftBagZoneActivity extends BaseActivity implements HomeContract.HomeView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private GiftBagZoneAdapter adapter;
    private List<HomeBean> homeBeans = new ArrayList<>();
    /**
     * Holds the last parsed module "1" content, which the banner click reads.
     */
    private GiftBagBean.HeadBean headBean;
    private ImageView userPhoto;
    private TextView invitationNameText;
    private TextView invitationCodeText;
    private LinearLayout invitationInfoLayout;
    private int pageIndex = 0;
    private ImageView headBg;
    /**
     * Null until a module "2" parse sets it; every onSuccess branch that edits goods reads and
     * changes this list.
     */
    private List<GiftBagBean.ListBean> listBeans;

    @Override
    protected IPresenter createPresenter() {
        IPresenter presenter = newPresenter();
        return presenter;
    }

    protected HomePresenter newPresenter() {
        HomePresenter presenter = new HomePresenter();
        return presenter;
    }

    @Override
    protected void initLoadParams(Object... params) {
        // Ignores the incoming params and always passes true with the list's id to the base class.
        super.initLoadParams(true, R.id.recyclerview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_gift_bag_zone;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTransparent(this);
        customhead.setLeftClickListener(v -> onBackClick(v));
        String title = getIntent().getStringExtra("title");
        customhead.setText(title);
        // Builds the list and header and sends the first request; it uses recyclerview, so it must
        // run after the view fields are bound.
        onDelayedSuccess();
    }

    private void onBackClick(View v) {
        this.finish();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    protected void onDelayedSuccess() {
        showLoading();
        recyclerview.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerview.setHasFixedSize(true);
        // Starts with no rows; setNewData supplies them once goods responses arrive.
        adapter = new GiftBagZoneAdapter(this.context, R.layout.home_gift_bag_item, null);
        // The header must exist before any response, because the callbacks write straight into the
        // header view fields it sets.
        View headerView = createHeaderView();
        adapter.addHeaderView(headerView);
        recyclerview.setAdapter(adapter);
        ((HomePresenter) presenter).loadSpecialData(context, "3");
    }


    @Override
    protected void reloadData() {
        // Resends the same request but keeps the existing adapter and header, so old rows stay
        // until new responses replace them.
        showLoading();
        ((HomePresenter) presenter).loadSpecialData(context, "3");
    }


    private View createHeaderView() {
        // Inflated against recyclerview for its layout params but not attached, because
        // addHeaderView attaches it.
        View headView = LayoutInflater.from(context).inflate(R.layout.gift_bag_zone_header, recyclerview, false);
        headBg = (ImageView) headView.findViewById(R.id.head_bg);
        invitationInfoLayout = (LinearLayout) headView.findViewById(R.id.ll_invitationInfo);
        userPhoto = (ImageView) headView.findViewById(R.id.user_photo);
        invitationNameText = (TextView) headView.findViewById(R.id.tv_invitation_name);
        invitationCodeText = (TextView) headView.findViewById(R.id.tv_invitation_code);
        return headView;
    }

    public View inflateView(int layout, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    @Override
    public void onMsgTypesLoaded(List<MsgTypeBean> msgTypes) {

    }

    @Override
    public void onHomeDataLoaded(List<HomeBean.HomeDataBean> homeDataBeans) {
        // An empty or null module list skips parsing and the invitation request, yet the content
        // is still shown below.
        if (!ValidationUtils.isEmpty(homeDataBeans)) {
            for (HomeBean.HomeDataBean homeDataBean : homeDataBeans) {
                String moduleType = homeDataBean.moduleType;
                // Module type "1" carries the banner as JSON and type "2" carries the gift lists;
                // other types are ignored.
                if ("1".equals(moduleType)) {
                    headBean = GsonUtils.fromJson(homeDataBean.jsonContent, GiftBagBean.HeadBean.class);
                    if (!ValidationUtils.isEmpty(headBean)) {
                        GlideUtils.loadDefault(headBg, headBean.img);
                        // onHeadBgClick reads headBean at click time, so a later module "1" parse
                        // changes the link target.
                        headBg.setOnClickListener(v -> onHeadBgClick(v));
                    }
                } else if ("2".equals(moduleType)) {
                    // A second module "2" would replace listBeans, and later callbacks would then
                    // edit that newer list.
                    listBeans = GsonUtils.parseJsonArray(homeDataBean.jsonContent, GiftBagBean.ListBean.class);
                    if (!ValidationUtils.isEmpty(listBeans)) {
                        List<GiftBagBean.GroupBean> groupBeans = new ArrayList<>();
                        GoodsInfoProvideBean goodsInfoProvideBean = new GoodsInfoProvideBean();
                        List<Integer> spuIdList = new ArrayList<>();
                        for (GiftBagBean.ListBean listBean : listBeans) {
                            if (!ValidationUtils.isEmpty(listBean.values)) {
                                // Lists with relationType "1" turn each value id into a group
                                // entry carrying the list's num. relationType "2" lists add their
                                // spuIds to one shared single-item request.
                                if ("1".equals(listBean.relationType)) {//大礼-组合
                                    for (GiftBagBean.ValuesBean valuesBean : listBean.values) {
                                        GiftBagBean.GroupBean groupBean = new GiftBagBean.GroupBean();
                                        groupBean.goodsGroupId = valuesBean.id;
                                        groupBean.goodsNum = listBean.num;
                                        groupBeans.add(groupBean);
                                    }
                                } else if ("2".equals(listBean.relationType)) {//大礼-单品
                                    for (GiftBagBean.ValuesBean valuesBean : listBean.values) {
                                        spuIdList.add(valuesBean.spuId);
                                        // goodsType is overwritten for each value across all type
                                        // "2" lists, so the request carries the last one; for
                                        // example, values of types A then B send B.
                                        goodsInfoProvideBean.goodsType = valuesBean.goodsType;
                                    }
                                }
                            }
                        }
                        // Each request is sent only when it has ids. The two responses may arrive
                        // in either order, and each one repaints the whole list.
                        if (!ValidationUtils.isEmpty(groupBeans)) {
                            ((HomePresenter) presenter).loadGroupShop(context, groupBeans);
                        }
                        if (!ValidationUtils.isEmpty(spuIdList)) {
                            goodsInfoProvideBean.spuIdList = spuIdList;
                            ((HomePresenter) presenter).loadGoodsValues(context, goodsInfoProvideBean);
                        }
                    }
                }
            }
            // Invitation info is requested only when the user is logged in; otherwise the
            // invitation layout keeps whatever visibility it already has.
            if(UserUtils.isLogin()) {
                ((HomePresenter) presenter).loadInvitationInfo(context);
            }
        }
        // Runs whether or not any module was parsed, which leaves an empty list if no goods
        // request was sent.
        showContent();
    }

    private void onHeadBgClick(View view) {
        HomeJumper.jumpByModule(context, headBean.linkType, headBean.functionalType, headBean.value);
    }

    @Override
    public <T> void onSuccess(T data, int whichOne) {
        // The resultGoods of every matched group are collected in id order and replace values.
        // istrue is never reset, so null is assigned only before the first match. For example,
        // with ids [7, 9] and only group 9 returned, values ends as group 9's resultGoods. With no
        // match, or an empty response, it ends as null.
        if (whichOne == 2) {//组合精选购
            // Unchecked cast, because whichOne 2 is expected to carry group results. The request
            // for it is sent only after listBeans has been parsed.
            List<GiftBagBean.GroupShopBean> groupShopBeans = (List<GiftBagBean.GroupShopBean>) data;
            for (GiftBagBean.ListBean listBean : listBeans) {
                if ("1".equals(listBean.relationType)) {//大礼-组合
                    if (!ValidationUtils.isEmpty(listBean.values)) {
                        boolean istrue = false;
                        List<GiftBagBean.ValuesBean> groupValues = new ArrayList<>();
                        for (GiftBagBean.ValuesBean valuesBean : listBean.values) {
                            if (!ValidationUtils.isEmpty(groupShopBeans)) {
                                for (GiftBagBean.GroupShopBean groupShopBean : groupShopBeans) {
                                    if (groupShopBean.goodsGroupId == valuesBean.id) {
                                        istrue = true;
                                        if (groupShopBean.resultGoods != null) {
                                            groupValues.addAll(groupShopBean.resultGoods);
                                        }
                                    }
                                }
                            }
                            if (!istrue) {
                                listBean.values = null;
                            }
                        }
                        if (istrue) {
                            listBean.values = groupValues;
                        }
                    }
                }
            }
            // Rebinds every row, including the type "2" lists that this branch leaves unchanged.
            adapter.setNewData(listBeans);
        } else if (whichOne == 0) {// 0 等于邀请码
            InvitationBean.InvitationInfoBean invitationInfoBean= (InvitationBean.InvitationInfoBean) data;
            // A null bean leaves the card as it was. When flagInviteUser is false the card is
            // hidden. When it is true, a missing nickname or code becomes an empty string, so a
            // null nickname leaves only the fixed invitation sentence, and a code "AB12" appears
            // after the fixed label.
            if(!ValidationUtils.isEmpty(invitationInfoBean)){
                if(invitationInfoBean.flagInviteUser){
                    invitationInfoLayout.setVisibility(View.VISIBLE);
                    GlideUtils.loadWithPlaceholder(userPhoto,invitationInfoBean.headImg, R.drawable.default_user_head);
                    String nickname="";
                    if(invitationInfoBean.nickname!=null){
                        nickname=invitationInfoBean.nickname;
                    }
                    invitationNameText.setText(nickname+"邀请您成为无忧合伙人");
                    String inviteCode="";
                    if(invitationInfoBean.inviteCode!=null){
                        inviteCode=invitationInfoBean.inviteCode;
                    }
                    invitationCodeText.setText("邀请码 "+inviteCode);
                }else{
                    invitationInfoLayout.setVisibility(View.GONE);
                }
            }
        } else if (whichOne == 5) {//单品展示
            // Each type "2" list keeps, in its own order, the response beans whose spuId matches.
            // Unmatched values are dropped, and a spuId returned twice is added twice. For
            // example, values [3, 5] with response [5, 3, 8] become the response beans for 3 and
            // then 5.
            List<GiftBagBean.ValuesBean> valuesBeans = (List<GiftBagBean.ValuesBean>) data;
            if (!ValidationUtils.isEmpty(valuesBeans)) {
                for (GiftBagBean.ListBean listBean : listBeans) {
                    // Lists whose values are already null stay null.
                    if ("2".equals(listBean.relationType) && listBean.values != null) {//大礼-单品
                        List<GiftBagBean.ValuesBean> newList = new ArrayList<>();
                        for (GiftBagBean.ValuesBean valuesBean : listBean.values) {
                            for (GiftBagBean.ValuesBean singleValuesBean : valuesBeans) {
                                if (valuesBean.spuId == singleValuesBean.spuId) {
                                    newList.add(singleValuesBean);
                                }
                            }
                        }
                        listBean.values = newList;
                    }
                }
            } else {
                // An empty or null response clears every type "2" list.
                for (GiftBagBean.ListBean listBean : listBeans) {
                    if ("2".equals(listBean.relationType)) {//大礼-单品
                        listBean.values = null;
                    }
                }
            }
            adapter.setNewData(listBeans);
        }
    }


    @Override
    public void onError(ThdException e, int whichOne) {

    }

    @Override
    public void onError2(ThdException e) {
        // Shows the list-or-error state using homeBeans and toasts the exception message; onError,
        // which carries a request code, does nothing.
        showListOrError(homeBeans);
        ToastUtils.showShortSafe(e.message);
    }
}
