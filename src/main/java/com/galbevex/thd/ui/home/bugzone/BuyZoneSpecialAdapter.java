/*
 * Binds a list of ShopInfoBean into special-area cards showing gift tags, price, image and title;
 * tapping a card opens the goods detail screen for its spuId. It keeps its own reference to the
 * data list and reads every field through shopList by position.
 */
package com.galbevex.thd.ui.home.bugzone;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class BuyZoneSpecialAdapter extends BaseAdapter<HomeBean.ShopInfoBean> {

	private SpecialClickListener clickListener;
	private List<HomeBean.ShopInfoBean> shopList;
	private Context context;

	public BuyZoneSpecialAdapter(Context context, List<HomeBean.ShopInfoBean> data) {
		super(data, R.layout.buy_zone_item_special);
		this.shopList = data;
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder holder, int position) {
		LinearLayout instance_linear = (LinearLayout) holder.findView(R.id.item_special_linear);//特色专区赠送
		// A null givePointList hides the tag row; otherwise the old tag views are removed first,
		// because the view may still hold tags from an earlier bind.
		if (shopList.get(position).givePointList != null) {
			instance_linear.removeAllViews();
			instance_linear.setVisibility(View.VISIBLE);
			for (int i = 0; i < shopList.get(position).givePointList.size(); i++) {
				View s_text = LayoutInflater.from(context).inflate(R.layout.item_give, instance_linear, false);
				TextView g_text = s_text.findViewById(R.id.give_name);
				g_text.setText(shopList.get(position).givePointList.get(i));
				// Tag i takes its text colour and background from index i of
				// AppConstants.GIVE_COLORS and GIVE_BACKGROUNDS.
				g_text.setTextColor(context.getResources().getColor(AppConstants.GIVE_COLORS[i]));
				g_text.setBackgroundResource(AppConstants.GIVE_BACKGROUNDS[i]);
				instance_linear.addView(s_text);
			}

		} else {
			instance_linear.setVisibility(View.GONE);  // 如果为空就不显示
		}

		// Price, image and title come from the same position, along with the exchange flag and
		// exchange info.
		holder.setMoneyText(R.id.item_special_money, shopList.get(position).isExchange
				, shopList.get(position).price, shopList.get(position).exchangeInfo);
		holder.loadImage(R.id.item_special_img, shopList.get(position).whiteGroundImg);
		holder.setTextIfValid(R.id.item_special_title, (CharSequence) shopList.get(position).spuName);

		// 打开商品详情
		holder.setChildOnClickListener(R.id.special_linear, (view) -> openShopDetail(position, (View) view));
	}

	/**
	 * 打开商品详情
	 */
	private void openShopDetail(int position, View view) {
		Intent intent = new Intent(context, ShopDetailActivity.class);
		// spuId is passed as a string extra by prefixing it with an empty string.
		intent.putExtra("spuId", "" + shopList.get(position).spuId);
		context.startActivity(intent);
	}

	public void setOnItemClickListener(SpecialClickListener listener) {
		this.clickListener = listener;
	}

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never hands a holder bound at one
        // position to another position.
        return position;
    }

    /**
     * The callback type stored by setOnItemClickListener in clickListener.
     */
    public interface SpecialClickListener {
		void onItemClick();
	}
}
