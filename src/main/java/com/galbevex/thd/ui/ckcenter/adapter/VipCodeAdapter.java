/*
 * Binds each invitation-code row from the list passed to the constructor, which is also kept here
 * so convert can read the item by position. The address and logo views are shown only when their
 * fields are non-empty, and both images are loaded.
 */
package com.galbevex.thd.ui.ckcenter.adapter;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.CkCenterBean;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * Keeps its own reference to the list it hands to the base adapter, and convert always reads rows
 * from that reference.
 */
public class VipCodeAdapter extends BaseAdapter<CkCenterBean> {
	private List<CkCenterBean> icons;
	public VipCodeAdapter(List<CkCenterBean> list) {
		super(list, R.layout.item_vipcode);
		this.icons = list;
	}

	@Override
	protected void convert(BaseViewHolder helper, int position) {
		// The address is shown or hidden first and filled at the end, so an empty area name leaves
		// the view gone.
		helper.setVisible(R.id.vipcode_address,!ValidationUtils.isEmpty(icons.get(position).areaName));
		helper.setVisible(R.id.vipcode_icon,!ValidationUtils.isEmpty(icons.get(position).identityLogo));
		helper.setTextIfValid(R.id.vipcode_name, icons.get(position).identityName);
		helper.setTextIfValid(R.id.vipcode_code,icons.get(position).invitationCode);
		helper.loadImage( R.id.vipcode_icon, icons.get(position).identityLogo);
		helper.loadImage( R.id.vipcode_bgimg, icons.get(position).identityBusinessCardImg);
		helper.setTextIfValid(R.id.vipcode_address, icons.get(position).areaName);
	}
}
