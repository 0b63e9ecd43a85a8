/*
 * Multi-type grid adapter for the zone's rows, where each BuyZoneBean's itemType picks the
 * provider that binds it. Three providers are registered, and the special-area provider receives
 * one RecycledViewPool that this adapter holds for its lifetime.
 */
package com.galbevex.thd.ui.home.bugzone;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.galbevex.thd.mvp.bean.BuyZoneBean;
import com.galbevex.thd.ui.home.bugzone.a.BuyZoneBlankProvider;
import com.galbevex.thd.ui.home.bugzone.a.BuyZoneButtonProvider;
import com.galbevex.thd.ui.home.bugzone.a.BuyZoneSpecialProvider;

import java.util.List;

public class BuyZoneAdapter extends MultipleItemRvAdapter {
	/**
	 * 特色专区
	 */
	public static final int TYPE_SPECIAL_AREA = 6602;

	/**
	 * The values run from 6602 to 6607; the activity sets itemType to TYPE_SPECIAL_AREA,
	 * TYPE_GOODS_AREA or TYPE_TAB_AREA.
	 */
	public static final int TYPE_HOT_AREA = 6603;

	public static final int TYPE_SECTION_C = 6604;

	/**
	 * 商品区
	 */
	public static final int TYPE_GOODS_AREA = 6605;

	/**
	 * tab栏
	 */
	public static final int TYPE_TAB_AREA = 6606;

	public static final int TYPE_EXTRA = 6607;

	private Context context;

	private FragmentManager fragmentManager;

	private RecyclerView.RecycledViewPool viewPool;

	private int itemCount = 0;

	@Override
	protected int getViewType(Object data) {
		// The row type is the bean's own itemType, read through getItemType.
		return getItemType((BuyZoneBean) data);
	}

	public BuyZoneAdapter(Context context, List<BuyZoneBean> data, FragmentManager fragmentManager) {
		super(data);
		this.context = context;
		this.viewPool = new RecyclerView.RecycledViewPool();
		this.fragmentManager = fragmentManager;
		// context, viewPool and fragmentManager are assigned before finishInitialize, so they are
		// already set when registerItemProvider runs.
		finishInitialize();
	}

	protected int getItemType(BuyZoneBean entity) {
		return entity.itemType;
	}

	@Override
	public void registerItemProvider() {
		mProviderDelegate.registerProvider(new BuyZoneButtonProvider(context));
		// The same pool goes to the special provider, so its nested lists can reuse view holders.
		mProviderDelegate.registerProvider(new BuyZoneSpecialProvider(context, viewPool));
		mProviderDelegate.registerProvider(new BuyZoneBlankProvider(context));
	}
}
