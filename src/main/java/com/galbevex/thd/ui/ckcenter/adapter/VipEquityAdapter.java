/*
 * Fills equity rows with a logo, a name and a plain-text description. updateData replaces the list
 * that convert reads from and redraws the list.
 */
package com.galbevex.thd.ui.ckcenter.adapter;

import android.text.Html;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.VipEquityBean;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class VipEquityAdapter extends BaseAdapter<VipEquityBean.EquityInfoVOsBean> {
	private List<VipEquityBean.EquityInfoVOsBean> list;
	public VipEquityAdapter(List<VipEquityBean.EquityInfoVOsBean> list) {
		super(list, R.layout.item_vipinfo);
		this.list = list;
	}

	@Override
	protected void convert(BaseViewHolder helper, int position) {
		helper.loadImage( R.id.vipinfo_img, list.get(position).equityLogo);
		helper.setTextIfValid(R.id.vipinfo_name, list.get(position).equityName);
		// The content is parsed as HTML and then has its tags stripped, so markup never shows as
		// raw text in the title.
		helper.setTextIfValid(R.id.vipinfo_title,  ValidationUtils.stripHtmlTags(Html.fromHtml((list.get(position).equityContent))));
	}

	/**
	 * Swaps the list that convert reads by position, then notifies the adapter so that every
	 * visible row is bound again.
	 */
	public void updateData(List<VipEquityBean.EquityInfoVOsBean> beans) {
		this.list =beans;
		notifyDataSetChanged();
	}
}
