/*
 * Supplies a fixed list of prepared page views to a ViewPager. For each position it adds that view
 * to the container and uses the same view as the page key, and it removes the view again when the
 * pager drops the page.
 */
package com.galbevex.thd.ui.mian.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
    private List<View> pages;

    public MyPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return pages == null ? 0 : pages.size();
    }

    //添加页面到container中
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(pages.get(position));//添加页面
        return pages.get(position);
    }

    //从container中删除页面
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches because instantiateItem returns the page view itself as its key.
        return view == object;
    }

}
