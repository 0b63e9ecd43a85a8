/*
 * Hosts a chat screen whose conversation fragment is declared in the layout, taking the title and
 * target id from the launching URI's query parameters. initData asks MessagePresenter for the
 * target's store details. A type 4 result sets the header to the store name and keeps storeId,
 * while any error falls back to the title from the URI. The go-to-store button needs storeId, and
 * back presses are offered to the conversation fragment before the activity finishes.
 */
package com.galbevex.thd.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.ServiceChatBean;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.ui.place.detail.PlaceDetailActivity;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.rong.imkit.fragment.ConversationFragment;

public class ConversationActivity extends BaseActivity implements MessageContract.MessageView {

    @BindView(R.id.conversation_tv_title)
    TextView tv_title;

    /**
     * storeId stays null until a type 4 result arrives, which gostore checks before opening the
     * store page.
     */
    private String targetTitle, targetId, storeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected MessagePresenter newPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(this);
        targetTitle = getIntent().getData().getQueryParameter("title");
        targetId = getIntent().getData().getQueryParameter("targetId");

        ((MessagePresenter) presenter).loadServiceChat(context, targetId);
    }

    @OnClick(R.id.conversation_ib_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.conversation_tv_gostore)
    public void gostore() {
        // A tap before the store info loads, or after loading failed, shows a toast instead of
        // opening PlaceDetailActivity.
        if (!TextUtils.isEmpty(storeId)) {
            Intent intent = new Intent(context, PlaceDetailActivity.class);
            intent.putExtra("storeId", storeId);
            context.startActivity(intent);
        } else {
            ToastUtils.showShort("没有获取到店铺信息");
        }
    }

    @Override
    public <T> void onDataLoaded(T data, int type) {
        // Only type 4 carries a ServiceChatBean here; results of other types are ignored.
        if (type == 4) {
            ServiceChatBean bean = (ServiceChatBean) data;
            storeId = bean.storeId;
            tv_title.setText(bean.storeName);
        }
    }

    @Override
    public void onError2(ThdException e) {
        tv_title.setText(targetTitle);
    }

    @Override
    public void onBackPressed() {
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);

        // When the fragment reports that it consumed the back press, the activity stays open;
        // otherwise it finishes.
        if (!fragment.onBackPressed()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
