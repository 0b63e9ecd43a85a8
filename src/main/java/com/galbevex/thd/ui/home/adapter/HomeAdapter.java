/*
 * Renders the home feed as one RecyclerView whose rows are drawn by per-type item providers. Each
 * HomeBean carries its own itemType, which getViewType returns so the library can pick the
 * provider whose viewType() matches, such as SpecialProvider for TYPE_SPECIAL or HomeRecomProvider
 * for TYPE_RECOM. The adapter owns one RecycledViewPool that it hands to SpecialProvider. It also
 * keeps the recommendation provider so callers can switch that provider's pager page.
 */
package com.galbevex.thd.ui.home.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.ui.home.adapter2.HomeAdProvider;
import com.galbevex.thd.ui.home.adapter2.HomeButtonProvider;
import com.galbevex.thd.ui.home.adapter2.HomeRecomProvider;
import com.galbevex.thd.ui.home.adapter2.ProfitRecommendProvider;
import com.galbevex.thd.ui.home.adapter2.SpecialProvider;

import java.util.List;

/**
 * 首页
 */
public class HomeAdapter extends MultipleItemRvAdapter {
    private Context context;
    private HomeRecomProvider recomProvider;

    public HomeAdapter(Context context, List<HomeBean> data, FragmentManager fragmentManager) {
        super(data);
        this.context = context;
        // The pool and fragmentManager must be assigned before finishInitialize, because the
        // providers built in registerItemProvider read context, this pool and fragmentManager.
        recycledViewPool = new RecyclerView.RecycledViewPool();
        this.fragmentManager = fragmentManager;
        finishInitialize();
    }

    public static final int TYPE_6602 = 6602;

    public static final int TYPE_6603 = 6603;

    public static final int TYPE_6604 = 6604;

    public static final int TYPE_SPECIAL = 6605;

    public static final int TYPE_WY = 6606;

    public static final int TYPE_RECOM = 6607;

    private int firstPosition = 0;

    protected int itemTypeOf(HomeBean t) {
        return t.itemType;
    }

    @Override
    protected int getViewType(Object t) {
        return itemTypeOf((HomeBean) t);
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new HomeButtonProvider(context));
        mProviderDelegate.registerProvider(new HomeAdProvider(context));
        mProviderDelegate.registerProvider(new ProfitRecommendProvider(context));
        mProviderDelegate.registerProvider(new SpecialProvider(context, recycledViewPool));
        // The recommendation provider is kept in a field so that setCurrentPage can reach it
        // later.
        recomProvider = new HomeRecomProvider(context, fragmentManager);
        mProviderDelegate.registerProvider(recomProvider);
    }

    /**
     * Does nothing until the providers are registered. After that it still depends on
     * HomeRecomProvider having bound its row, since that provider's viewPager is only set in
     * bindItem.
     */
    public void setCurrentPage(int currentPage) {
        if (recomProvider != null) {
            recomProvider.setCurrentPage(currentPage);
        }
    }

    private FragmentManager fragmentManager;
    private RecyclerView.RecycledViewPool recycledViewPool;
}
