/*
 * Binds rank cards in a row with spacer views at its two ends. Only the first item shows the left
 * spacer and only the last shows the right one.
 */
package com.galbevex.thd.ui.ckcenter.adapter;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.CkCenterBean;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class VipRankAdapter extends BaseAdapter<CkCenterBean> {
	private List<CkCenterBean> icons;
	public VipRankAdapter(List<CkCenterBean> list) {
		super(list, R.layout.item_viprank);

		this.icons = list;
	}

	@Override
	protected void convert(BaseViewHolder helper, int position) {

		// With three items, position 0 shows the left spacer and position 2 the right. A single
		// item shows both.
		helper.setVisible(R.id.viprank_space_left, position == 0);
		helper.setVisible(R.id.viprank_space_right,position == icons.size() -1);
		// Visibility depends only on null here, so an empty logo string still leaves the icon view
		// visible.
		helper.setVisible(R.id.viprank_icon,icons.get(position).identityLogo != null);
		helper.setTextIfValid(R.id.viprank_name, icons.get(position).identityName);
		helper.loadImage( R.id.viprank_img, icons.get(position).identityBusinessCardImg);
		helper.loadImage( R.id.viprank_icon, icons.get(position).identityLogo);
	}
}
