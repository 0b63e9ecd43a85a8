/*
 * Lists the user's shipping addresses and sends a tapped item either back to a caller or to
 * AddAddressActivity for editing. initViews builds the RecyclerView over the addresses list and
 * starts the first load. AddressPresenter then answers through onAddressesLoaded or onError2. The
 * header's right text opens the add form. After any save, update or delete, the "5" event from
 * AddAddressActivity reloads the list. With an int extra "type" of 1 the screen acts as a picker:
 * a tap closes it and posts the chosen address under tag "25".
 */
package com.galbevex.thd.ui.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Space;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.AddressBean;
import com.galbevex.thd.ui.mine.address.adapter.AddressAdapter;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 地址管理
 */
public class AddressActivity extends BaseActivity implements AddressContract.AddressView {

    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.address_recycler)
    RecyclerView recyclerView;

    private AddressAdapter adapter;
    /**
     * Starts empty so the adapter can be built before any data arrives. Each loaded list replaces
     * it.
     */
    private List<AddressBean> addresses = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected AddressPresenter newPresenter() {
        return new AddressPresenter();
    }

    @Override
    protected void initLoadParams(Object... params) {
        // Ignores the params it receives and always forwards the same two values.
        super.initLoadParams(true, R.id.address_recycler);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        //列表
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ItemDivider());
        adapter = new AddressAdapter(context, addresses);
        recyclerView.setAdapter(adapter);
        // Runs after setAdapter because the load result is handed to the adapter.
        reloadData();
    }

    @Override
    protected void reloadData() {
        // Only this path shows the loading indicator. Reloads triggered by the bus skip it.
        showLoading();
        ((AddressPresenter) presenter).loadAddresses(context);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(view -> onBackClick(view));
        customhead.setRightTextClickListener(view -> onRightTextClick(view));
        // Needs initViews to have run first, because adapter is created there.
        adapter.setOnItemClickListener(position -> onItemClick(position));
    }

    private void onRightTextClick(View v) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("title", "新增收货地址");
        context.startActivity(intent);
    }

    private void onItemClick(int pos) {
        // An int extra "type" of 1 selects picker mode. A missing extra reads as 0 and opens the
        // edit form.
        if (getIntent().getIntExtra("type", 0) == 1) {
            // finish only schedules the close, so the post on the next line still runs.
            finish();
            RxBus.get().post("25", addresses.get(pos));
        } else {
            Intent intent = new Intent(context, AddAddressActivity.class);
            Bundle bundle = new Bundle();
            // The address travels as a Serializable under "address", the key AddAddressActivity
            // reads. The title lacks 新增, which puts that screen in edit mode.
            bundle.putSerializable("address", addresses.get(pos));
            intent.putExtra("title", "编辑收货地址");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onAddressesLoaded(List<AddressBean> addresses) {
        // Keeping the same list the adapter shows means a tapped position indexes the matching
        // entry in onItemClick.
        this.addresses = addresses;
        adapter.replaceData(addresses);

        showListOrEmptyAddress(adapter.getData());
    }

    @Override
    public void onSaveSuccess(int type) {

    }

    @Override
    public void onError2(ThdException e) {
        ToastUtils.showShortSafe(e.message);

        showListOrError(adapter.getData());
    }

    /**
     * Tag "5" is posted by AddAddressActivity after each successful save, update or delete.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("5")} //一个事件可订阅多个tag
    )
    public void refreshAddress(String s) {
        ((AddressPresenter) presenter).loadAddresses(context);
    }

}
