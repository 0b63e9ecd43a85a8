/*
 * Lists the current user's VIP identity codes and opens a share dialog for the one tapped.
 * initData attaches an adapter and calls reloadData, which asks CkCenterPresenter for the items;
 * they come back in onDataLoaded with tag 3 and replace the adapter's data. The share button only
 * asks the user to pick an identity first. onActivityResult passes activity results on to
 * UMShareAPI.
 */
package com.galbevex.thd.ui.ckcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.CkCenterBean;
import com.galbevex.thd.ui.ckcenter.adapter.VipCodeAdapter;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class VipCodeActivity extends BaseActivity implements CkCenterContract.CkCenterView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.vipcode_share)
    Button bt_share;

    private VipCodeAdapter adapter;
    /**
     * Starts empty so the adapter has a list before any data arrives; after loading it points at
     * the loaded list, which showShareDialog indexes by the tapped position.
     */
    private List<CkCenterBean> codeList = new ArrayList<>();

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vipcode;
    }

    protected CkCenterPresenter newPresenter() {
        return new CkCenterPresenter();
    }

    @Override
    protected void initLoadParams(Object... params) {
        super.initLoadParams(true,R.id.vipcode_relative);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        adapter = new VipCodeAdapter(codeList);
        recyclerview.setAdapter(adapter);
        //获取vip身份邀请码
        reloadData();
    }
    @Override
    protected void reloadData() {
        showLoading();
        ((CkCenterPresenter) presenter).loadCkCenterItems(context);
    }
    @OnClick({R.id.vipcode_share})
    public void share() {
        // The button shares nothing itself; sharing starts only from a tapped list item.
        ToastUtils.showShortSafe("请先选择分享的身份");
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initListeners() {
        //title
        customhead.setLeftClickListener(v -> onBackClick(v));
        //recyclerview item
        adapter.setOnItemClickListener(position -> showShareDialog(position));
    }


    private void showShareDialog(int position) {
        VipCodeDialog vipCodeDialog = new VipCodeDialog(context, codeList.get(position));
        vipCodeDialog.show();
    }

    @Override
    public <T> void onDataLoaded(T data, int tag) {
        if (tag == 3) {
            // codeList is reassigned to the list just loaded, so later positions from item taps
            // index the same data that was handed to the adapter.
            codeList = (List<CkCenterBean>) data;
            adapter.replaceData(codeList);
            //判断获取的推荐码列表是空还是正常
            showListOrEmpty(adapter.getData());
        }
    }

    @Override
    public void onError(ThdException thdException, int tag) {
        ToastUtils.showShortSafe(thdException.message);
        // After the toast, showListOrError chooses what to display from the codes already held by
        // the adapter.
        showListOrError(adapter.getData());

    }

    @Override
    public void onError2(ThdException thdException) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the base class first and are then passed on to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
