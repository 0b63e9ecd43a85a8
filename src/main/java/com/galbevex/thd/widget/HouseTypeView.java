/*
 * Drives a bottom sheet for choosing a purchase quantity. It inflates
 * R.layout.layout_biggift_housetype into a container once, and then a bind method fills the price,
 * image and stepper limits before show slides the container up. bindWithStock gates increases on
 * the stock count with a minimum of 1, while bindWithoutStock uses a caller-given minimum and no
 * stock cap. The buy button passes the quantity and the item position from the last show call to
 * the standard-click listener, or opens login if no user is logged in. Both paths then hide the
 * sheet, which reports the stepper number to the cart listener.
 */
package com.galbevex.thd.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.order.downorder.adapter.HouseTypeAdapter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DebouncedClickListener;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ScreenUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.view.ShopDetailAddSub;

import java.util.List;

public class HouseTypeView {
	private Context context;
	
	private View view;// 整个包含背景的缓存View
	private View ll_back;// 半透明背景的缓存View
	
	private TextView tv_inventory;
	private ImageView iv_img;
	private TextView tv_buy;
	private MoneyTextView tv_money;
	private ShopDetailAddSub addnum;
	
	private LinearLayout ll_content;// 弹窗容器
	
	private OnCartChangeListener onCartChangeListener;
	private OnStandardClickListener onStandardClickListener;
	
	private int position; // 回调中带回的位置
	
	private String goodsId;
	
	public List<Integer> getItemIds() {
		return adapter.getSelectedIds();
	}
	
	private List<Integer> pTypeIds;

	private HouseTypeAdapter adapter;

	private int minNum = 1;
	/**
	 * Kept across binds: each bind only raises it to the minimum, so a quantity chosen earlier
	 * survives rebinding to another item.
	 */
	private int curnumber = 1;// 计量

	public HouseTypeView(Context context, LinearLayout listview_parent) {
		this.context = context;
		this.ll_content = listview_parent;
		initView();
	}
	
	public HouseTypeAdapter getAdapter(){
		return adapter;
	}

	private void initView() {
		// Inflated with ll_content as parent for layout params but attached explicitly just below;
		// the close icon hides the sheet.
		view = LayoutInflater.from(context).inflate(R.layout.layout_biggift_housetype,ll_content, false);
		view.findViewById(R.id.housetype_iv_dis).setOnClickListener(v -> hide());

		ll_content.addView(view);

		ll_back = view.findViewById(R.id.housetype_background);
		
		tv_inventory = view.findViewById(R.id.housetype_tv_inventory);
		iv_img = view.findViewById(R.id.housetype_iv_img);
		tv_buy = view.findViewById(R.id.housetype_tv_buy);
		tv_money = view.findViewById(R.id.housetype_tv_money);
		addnum = view.findViewById(R.id.addnum_view);
	}
	
	public void bindWithStock(String imgurl, Double money, int inventory){
		// 根据选中SPU的图片显示
		GlideUtils.loadDefault(iv_img, imgurl);

		// 最小加购数量重置为1
		minNum = 1;

		// With minNum 1, a leftover count of 0 becomes 1, while 3 stays 3.
		curnumber = curnumber < minNum ? minNum : curnumber;

		tv_money.setUnitVis(false);

		tv_inventory.setVisibility(View.VISIBLE);

		tv_inventory.setText("库存: " + inventory);

		addnum.setNumber(curnumber, minNum);

		tv_money.setText(AppHelper.formatMoney(money));

		// The check passed with flag 0 is the upper bound. With inventory 5 and curnumber 5 it is
		// false, and with inventory 0 it is false from the start.
		addnum.setEnabled(curnumber < inventory, 0);

		addnum.setonNumberClickListener(new ShopDetailAddSub.NumberClickListener() {

			@Override
			public void onIncrease(int num) {
				curnumber = num;
				addnum.setEnabled(curnumber < inventory, 0);

			}

			@Override
			public void onDecrease(int num) {
				curnumber = num;
				// After a decrease both the lower-bound state (flag 1) and the upper-bound state
				// (flag 0) are recomputed from the new count.
				addnum.setEnabled(curnumber > minNum, 1);
				addnum.setEnabled(curnumber < inventory, 0);
			}
		});

		tv_buy.setOnClickListener(new DebouncedClickListener() {

			@Override
			public void onSafeClick(View v) {
				if (UserUtils.isLogin()) {
					if (null != onStandardClickListener)
						onStandardClickListener.standardClick(curnumber, position);
				} else {
					context.startActivity(new Intent(context, LoginActivity.class));
				}
				hide();
			}
		});
	}
	
	/**
	 * The minNum parameter shadows the field. The decrease check in this listener therefore
	 * compares against this argument, while the field keeps its previous value.
	 */
	public void bindWithoutStock(String imgurl, Double money, int minNum){
		GlideUtils.loadDefault(iv_img, imgurl);

		curnumber = curnumber < minNum ? minNum : curnumber;

		tv_inventory.setVisibility(View.GONE);

		tv_money.setUnitVis(true);

		addnum.setNumber(curnumber, minNum);

		tv_money.setText(AppHelper.formatMoney(money));

		// Compared with Integer.MAX_VALUE, so the upper-bound state stays true for any reachable
		// count.
		addnum.setEnabled(curnumber < Integer.MAX_VALUE, 0);

		addnum.setonNumberClickListener(new ShopDetailAddSub.NumberClickListener() {

			@Override
			public void onIncrease(int num) {
				curnumber = num;
				addnum.setEnabled(curnumber < Integer.MAX_VALUE, 0);

			}

			@Override
			public void onDecrease(int num) {
				curnumber = num;
				addnum.setEnabled(curnumber > minNum, 1);
			}
		});

		tv_buy.setOnClickListener(new DebouncedClickListener() {

			@Override
			public void onSafeClick(View v) {
				if (UserUtils.isLogin()) {
					if (null != onStandardClickListener)
						onStandardClickListener.standardClick(curnumber, position);
				} else {
					context.startActivity(new Intent(context, LoginActivity.class));
				}
				hide();
			}
		});
	}

	private boolean showFirst = false;

	/**
	 * 
	 * @Title: show
	 * @Description: 展示商品详情SKU的弹窗
	 * @param position
	 * 			  用户在相应数据的位置which item
	 */
	public void show(int position, final boolean resetTag) {
		// Stored for the buy callback. The slide from screen height to 0 runs for 300 ms, and the
		// dim background is applied after 260 ms through a Handler on the calling thread's looper.
		this.position = position; 

			ll_back.setFocusable(true);
			ll_content.setVisibility(View.VISIBLE);
			ObjectAnimator animator_enter = ObjectAnimator.ofFloat(ll_content, "translationY", ScreenUtils.getScreenHeight(context), 0f);
			animator_enter.setDuration(300).start();

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
							setBgEnter();
				}
			}, 260);

			ll_back.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onSafeClick(View v) {
					hide();
				}
			});
	}

	private void setBgEnter() {
		ll_content.setBackgroundResource(R.color.transparent_30);
	}

	/**
	 * 
	 * @Title: hide
	 * @Description: 关闭弹窗
	 */
	public void hide() {
		// Reports the stepper's number as a string, with reload false, before sliding down. The
		// container becomes GONE only when the 300 ms exit animation ends, so isShowing stays true
		// until then.
		if(onCartChangeListener != null) onCartChangeListener.onCartChanged(goodsId, String.valueOf(addnum.getNumber()), false);
		ll_content.setBackgroundResource(R.color.transparent);
		ObjectAnimator animator_exit = ObjectAnimator.ofFloat(ll_content, "translationY", 0f, ScreenUtils.getScreenHeight(context));
		animator_exit.setDuration(300).start();
		animator_exit.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				ll_content.setVisibility(View.GONE);
			}
		});
	}

    public interface OnCartChangeListener {
        public void onCartChanged(String goodsId, String number, boolean reload);
    }

    public interface OnStandardClickListener {
        public void standardClick(int number, int position);
    }

    public void setOnCartChangeListener(OnCartChangeListener onCartChangeListener) {
        this.onCartChangeListener = onCartChangeListener;
    }

    public void setOnStandardClickListener(OnStandardClickListener onStandardClickListener) {

        this.onStandardClickListener = onStandardClickListener;
    }
    
    public boolean isShowing(){
    	return ll_content.getVisibility() == View.VISIBLE;
    }
}
