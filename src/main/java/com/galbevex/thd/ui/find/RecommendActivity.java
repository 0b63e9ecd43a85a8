/*
 * Screen for choosing recommended goods and stores, with one tab for each. The two JSON lists from
 * the launching intent go to the tab fragments as their starting selection. The confirm button
 * collects each fragment's current selection, writes it back as JSON under the same extra key, and
 * finishes. Back closes the screen without setting a result here.
 */
package com.galbevex.thd.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.NSViewPager;

import java.util.ArrayList;

public class RecommendActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_confirm)
    TextView iv_confirm;
    @BindView(R.id.coupon_sliding)
    SlidingTabLayout sliding;
    @BindView(R.id.coupon_viewpager)
    NSViewPager viewPager;

    private int position;
    private String shopListJson;
    private String storyListJson;

    private RecomListFragment shopListFragment;
    private RecomStoryListFragment storyListFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        // position picks the starting tab: 0 for goods and 1 for stores, defaulting to goods.
        position = getIntent().getIntExtra("position", 0);
        shopListJson = getIntent().getStringExtra("ShopList");
        storyListJson = getIntent().getStringExtra("StoryList");

        iv_back.setOnClickListener(this::onBackClick);

        initTabs();


    }

    private void onBackClick(View view) {
        finish();
    }

    private void initTabs() {
        // Titles are matched to fragments by order, so this array and the fragment list must stay
        // in step.
        String[] titles = {"商品", "商家"};
        ArrayList<Fragment> objects = new ArrayList<>();
        shopListFragment = RecomListFragment.newInstance(0, shopListJson);
        storyListFragment = RecomStoryListFragment.newInstance(1, storyListJson);
        objects.add(shopListFragment);
        objects.add(storyListFragment);
        sliding.setViewPager(viewPager, titles, this, objects);
        // Both the tab strip and the pager are set, so they agree on the starting tab.
        sliding.setCurrentTab(position);
        viewPager.setCurrentItem(position);
    }

    @OnClick(R.id.iv_confirm)
    public void search(View view) {
        switch (view.getId()) {
            case R.id.iv_confirm:
                Intent intent = new Intent();
                if (shopListFragment != null) {
                    intent.putExtra("ShopList", GsonUtils.toJson(shopListFragment.getSelectedItems()));
                }
                if (storyListFragment != null) {
                    // If the stores tab was never opened, getSelectedStores hands back the
                    // preselection it was given, or an empty list when there was none.
                    intent.putExtra("StoryList", GsonUtils.toJson(storyListFragment.getSelectedStores()));
                }

                // The result is sent with code 0, so the caller must accept code 0 to read the two
                // lists.
                setResult(0, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
