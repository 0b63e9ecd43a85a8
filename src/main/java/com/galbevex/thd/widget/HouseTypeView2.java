/*
 * Drives a slide-up sheet for choosing product specs and quantity, inflated into a container the
 * caller passes in. The caller supplies the spec groups with setHouseTypes and the product with
 * setHouseType, then opens and closes the sheet with show and hide. Each quantity change
 * recomputes the price, stock availability and whether the plus control is enabled. Spec changes
 * and closing the sheet report the selection through OnDataListener. The cart and buy buttons
 * report through OnStandardClickListener, or open login when no user is logged in. Both buttons
 * show only while the stock flag and the delivery flag are both true.
 */
package com.galbevex.thd.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.entity.HouseType;
import com.galbevex.thd.mvp.bean.HouseTypeBean;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.order.downorder.adapter.HouseTypeAdapter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DebouncedClickListener;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ScreenUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.view.ShopDetailAddSub;
import com.galbevex.thd.wheel.recyclerview.RecyclerAdapter;

import java.util.List;

public class HouseTypeView2 {
    private View rootView;//根布局
    private LinearLayout container;//规格分类弹框容器layout
    private Context context;
    private ImageView imageView;//预览图
    private MoneyTextView moneyText;//原价
    private TextView vipMoneyText, buyText,//立即购买按钮
    addCartText,//加入购物车按钮
    noShopText,//底部提示文字
    selectText,//已选规格
    inventoryText;//库存

    private RecyclerView recyclerView;//规格分类列表
    private View addPeoView;//添加人view
    private View backgroundView;
    /**
     * Set by show. A value of 2 shows the cart button; 0 and 1 hide it. For the buy button, 2 is
     * reported as 1.
     */
    private int buyType;
    /**
     * The buttons show only when inStock and inDelivery are both true. inDelivery starts false,
     * and only updateAvailability with condition 1 changes it.
     */
    private boolean inStock;//是否有货
    private boolean inDelivery;//是否在配送区域内
    private ShopDetailAddSub addSubView;//商品数量
    private int minBuy = 1;//最小购买数量
    /**
     * Keeps its value across setHouseType calls and is raised to minBuy when it is lower.
     */
    private int count = 1;//购买数量
    /**
     * The stock count, capped by the exchange limit in setHouseType; the plus control is enabled
     * only below this value.
     */
    private int maxCount = 1;//最大购买数量
    private HouseTypeAdapter adapter;//规格分类适配器
    private OnDataListener dataListener;//返回数据监听事件
    private OnStandardClickListener clickListener;//点击事件监听
    /**
     * Passed unchanged to each new HouseTypeAdapter as its initial selection.
     */
    private List<Integer> selectedIds;//已经选择的id集合
    private String selectedSpecText;//已选规格

    public HouseTypeView2(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
        initViews();
    }

    //创建view
    private void initViews() {
        // Inflated without attaching so the container's layout params apply, then added
        // explicitly.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_housetype, container, false);
        rootView.findViewById(R.id.housetype_iv_dis).setOnClickListener(view -> onCloseClick(view));
        container.addView(rootView);
        backgroundView = rootView.findViewById(R.id.housetype_background);
        imageView = rootView.findViewById(R.id.housetype_iv_img);
        buyText = rootView.findViewById(R.id.housetype_tv_buy);
        addCartText = rootView.findViewById(R.id.housetype_tv_addcar);
        noShopText = rootView.findViewById(R.id.housetype_tv_noshop);
        moneyText = rootView.findViewById(R.id.housetype_tv_money);
        vipMoneyText = rootView.findViewById(R.id.housetype_tv_vip_money);
        selectText = rootView.findViewById(R.id.housetype_tv_select);
        inventoryText = rootView.findViewById(R.id.housetype_tv_inventory);
        recyclerView = rootView.findViewById(R.id.housetype_recyclerview);
        DensityUtils.setHeightRatio(context, recyclerView, 0.47f);

        // The quantity control is a separate view, added as the list footer so that it scrolls
        // with the spec groups.
        addPeoView = LayoutInflater.from(context).inflate(R.layout.layout_addpeo, null, false);
        addSubView = addPeoView.findViewById(R.id.addnum_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            // Asks the RecyclerView to lay out this many extra pixels beyond the visible area, so
            // rows just off-screen stay laid out.
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 7666;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    //关闭规格分类弹框
    private void onCloseClick(View view) {
        hide();
    }

    //设置个分类适配器
    public void setHouseTypes(List<HouseTypeBean> types) {
        // A new adapter is built on each call and wrapped so the quantity footer can be appended.
        // The selected-spec text is recomputed from the adapter's initial names, and the label is
        // hidden when types is empty.
        adapter = new HouseTypeAdapter(context, types, selectedIds);
        RecyclerAdapter recyclerAdapter = new RecyclerAdapter(adapter);
        recyclerAdapter.addFooterView(addPeoView);
        recyclerView.setAdapter(recyclerAdapter);
        selectedSpecText = AppHelper.joinReplace(adapter.getSelectedNames(), "", "");
        selectText.setVisibility(ValidationUtils.isEmpty(types) ? View.GONE : View.VISIBLE);
        selectText.setText("" + selectedSpecText);
        adapter.setOnItemClickListener((skuValueIds, skuValueNames) -> onSelectionChanged(skuValueIds, skuValueNames));
    }

    /**
     * 选择规格数据
     *
     * @param skuValueIds 未使用
     * @param skuValueNames 用于显示的已选规格集合
     */
    private void onSelectionChanged(List skuValueIds, List skuValueNames) {
        // Only the names are used, joined into the label text. Listeners are told with
        // selectionChanged set to true.
        selectedSpecText = AppHelper.joinReplace(skuValueNames, "", "");
        selectText.setText("" + selectedSpecText);
        if (dataListener != null) {
            dataListener.getData(selectedSpecText, String.valueOf(addSubView.getNumber()), true);
        }
    }

    /**
     * 商品详情
     *
     * @param type 商品详情数据
     */
    public void setHouseType(HouseType type) {
        // A null type leaves the sheet unchanged.
        if (type != null) {
            //设置商品图片
            GlideUtils.loadDefault(imageView,type.skuImg);
            minBuy = type.minBuy;//最小购买数量
            maxCount = type.stockNum;
            // The exchange limit caps the maximum only when it is positive and no greater than
            // stock. With stock 10 and limit 3 the maximum is 3. With stock 2 and limit 3, or with
            // limit 0, it stays at the stock count.
            if (type.exchangeLimit > 0 && type.stockNum >= type.exchangeLimit)
                maxCount = type.exchangeLimit;//不超过兑换限制数量
            // For example, a count of 1 with minBuy 5 becomes 5, and a count of 7 stays 7.
            count = (count >= minBuy) ? count : minBuy;
            addSubView.setNumber(count, minBuy);
            //显示商品价格
            showPrice(moneyText, type, count);
            //设置库存数量
            inventoryText.setText("" + type.stockNum);
            // The stock flag is true only while the chosen quantity fits within stock.
            updateAvailability((count <= type.stockNum), 0);
            //是否允许增加数量
            addSubView.setEnabled((count < maxCount), 0);
            //监听商品数量变更
            addSubView.setonNumberClickListener(new ShopDetailAddSub.OnNumberClickListener() {
                // Add and subtract behave the same: store the new quantity, then recompute price,
                // stock availability and the plus control.
                @Override
                public void onAddClick(int num) {
                    count = num;
                    showPrice(moneyText, type, count);
                    updateAvailability((num <= type.stockNum), 0);
                    addSubView.setEnabled((num < maxCount), 0);
                }

                @Override
                public void onSubClick(int num) {
                    count = num;
                    showPrice(moneyText, type, count);
                    updateAvailability((num <= type.stockNum), 0);
                    addSubView.setEnabled((num < maxCount), 0);
                }
            });
            //加入购物车点击事件
            addCartText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Both buttons require a logged-in user; otherwise they open the login screen.
                    // The debounced listener filters out rapid repeat taps.
                    if (UserUtils.isLogin()) {
                        if (clickListener != null) {
                            //加入购物车
                            clickListener.standardClick(type, count, 0);
                        }
                    } else {
                        //需要登录、跳转到登录界面
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });
            //立即购买点击事件
            buyText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (UserUtils.isLogin()) {
                        if (clickListener != null) {
                            // In mode 2 the buy button reports type 1, the cart button reports 0,
                            // and other modes pass buyType through unchanged.
                            if (buyType == 2)
                                clickListener.standardClick(type, count, 1);
                            else
                                clickListener.standardClick(type, count, buyType);
                        }
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });
        }
    }

    /**
     * 显示商品价格
     *
     * @param textView   商品价格控件
     * @param type       商品信息
     * @param orderCount 商品数量
     */
    private void showPrice(MoneyTextView textView, HouseType type, int orderCount) {
        // A non-empty exchange-points string shows points, plus the amount unless the amount is
        // "0". Otherwise the price starts at skuPrice, and when ladders are enabled every tier
        // whose inclusive range holds orderCount replaces it, so the last match wins. For example,
        // with tiers 1–9 at 10 and 10–99 at 8, an orderCount of 12 gives 8. Non-numeric tier
        // bounds throw from Integer.valueOf.
        if (type != null) {
            if (!ValidationUtils.isEmpty(type.exchangeIntegralStr)) {//积分兑换
                textView.setIconVis(false);
                if ("0".equals(type.exchangeAmountStr)) {
                    textView.setText(type.exchangeIntegralStr + AppHelper.exchangeIntegralName);
                } else {
                    textView.setText(type.exchangeIntegralStr + AppHelper.exchangeIntegralName + "+" + type.exchangeAmountStr + "");
                }
            } else {
                String price = type.skuPrice;
                //阶梯价格
                List<HouseType.LadderVoListBean> ladderVoList = type.spuLadderVoList;
                if (type.isExistLadder == 1 && ladderVoList != null) {
                    for (HouseType.LadderVoListBean stepBean : ladderVoList) {
                        if (Integer.valueOf(stepBean.numMin) <= orderCount && orderCount <= Integer.valueOf(stepBean.numMax)) {
                            price = stepBean.intervalPrice;
                        }
                    }
                }

                if (type.isExchange == 0) {
                    //vip价格
                    if (type.isUseUserDiscount == 1) {
                        vipMoneyText.setVisibility(View.VISIBLE);
                        //折扣价
                        String disPrice = AppHelper.trimZeros(AppHelper.formatMoney(Double.valueOf(Double.valueOf(price) * type.userDiscount / 100)));
                        vipMoneyText.setText("" + disPrice);
                    } else {
                        vipMoneyText.setVisibility(View.GONE);
                    }
                } else {
                    textView.setIconVis(false);
                }
                //原价
                textView.setText(AppHelper.trimZeros(price));
            }
        }
    }

    /**
     * adapter is null until setHouseTypes has run.
     */
    public List<Integer> getSelectedIds() {
        return adapter.getSelectedIds();
    }

    public String getSelectedText() {
        return selectText.getText().toString();
    }

    public HouseTypeAdapter getAdapter() {
        return adapter;
    }

    /**
     * 显示规格分类弹框
     *
     * @param buyType 购买类型
     * @param inStock 是否有货
     */
    public void show(int buyType, boolean inStock) {
        // buyType must be stored before updateAvailability, which reads it. The container slides
        // up from the screen height over 300 ms, and the dim background is applied at 260 ms, near
        // the end of the slide.
        this.buyType = buyType;
        //根据购买类型显示按钮
        updateButtons(buyType);
        updateAvailability(inStock, 0);
        backgroundView.setFocusable(true);
        container.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationY", ScreenUtils.getScreenHeight(context), 0);
        animator.setDuration(300).start();
        new Handler().postDelayed(() -> dimBackground(), 260);

        backgroundView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                hide();
            }
        });
    }

    //设置半透明背景
    private void dimBackground() {
        container.setBackgroundResource(R.color.transparent_30);
    }

    /**
     * Reports the final spec text and quantity with selectionChanged set to false, clears the dim
     * at once, then slides down. The container becomes GONE only when the animation ends, so
     * isShowing still returns true during the slide.
     */
    public void hide() {
        if (dataListener != null) {
            dataListener.getData(selectedSpecText, String.valueOf(addSubView.getNumber()), false);
        }
        container.setBackgroundResource(R.color.transparent);
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationY", 0,
                ScreenUtils.getScreenHeight(context));
        animator.setDuration(300).start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.setVisibility(View.GONE);
            }
        });
    }

    public boolean isShowing() {
        return container.getVisibility() == View.VISIBLE;
    }

    public void updateButtons(int buyType) {
        // Mode 2 shows the cart button next to a pressed-style buy button; every other mode hides
        // the cart button.
        if (buyType == 2) {
            addCartText.setVisibility(View.VISIBLE);
            buyText.setBackgroundResource(R.drawable.buy_press_bg);
            buyText.setText("");
        } else {
            addCartText.setVisibility(View.GONE);
            buyText.setBackgroundResource(R.drawable.shopdetail_params);
            buyText.setText("");
        }
    }

    public void updateAvailability(boolean available, int condition) {
        // Condition 0 updates the stock flag and 1 updates the delivery flag; any other value only
        // re-evaluates the current flags.
        if (condition == 0) {//库存
            this.inStock = available;
        } else if (condition == 1) {//配送
            inDelivery = available;
        }

        if (this.inStock && inDelivery) {
            // Even when both flags are true, the cart button shows only for buy types other than 0
            // and 1.
            addCartText.setVisibility(buyType == 0 || buyType == 1 ? View.GONE : View.VISIBLE);
            buyText.setVisibility(View.VISIBLE);
            noShopText.setVisibility(View.GONE);
        } else {
            if (!this.inStock) {
                noShopText.setText("");
            }
            // The delivery message is set after the stock message, so it wins when both flags are
            // false.
            if (!inDelivery) {
                noShopText.setText("该商品不在配送区域内");
            }
            addCartText.setVisibility(View.GONE);
            buyText.setVisibility(View.GONE);
            noShopText.setVisibility(View.VISIBLE);
        }
    }

    //购买点击事件
    public interface OnStandardClickListener {
        /**
         * goodsType is 0 for add-to-cart; for buy it is 1 when buyType is 2, otherwise buyType.
         */
        void standardClick(HouseType houseType, int count, int goodsType);//商品信息、商品数量、购买类型
    }

    public void setDataListener(OnDataListener dataListener) {
        this.dataListener = dataListener;
    }

    //数据监听
    public interface OnDataListener {
        /**
         * count is passed as text. selectionChanged is true after a spec change and false when the
         * sheet is hidden.
         */
        public void getData(String specText, String count, boolean selectionChanged);
    }

    /**
     * A null listener makes the buttons do nothing for a logged-in user.
     */
    public void setClickListener(OnStandardClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
