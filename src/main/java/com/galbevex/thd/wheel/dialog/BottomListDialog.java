/*
 * A bottom-anchored list dialog whose constructor picks a layout resource, stores that layout's
 * data and inflates the content view; onCreate then fills the view through setupContent, which
 * branches on layoutId. There are five branches: a text list, a share grid, a parameter list,
 * discount info and a shopping-cart goods list. Constructors that take a ready View leave layoutId
 * at 0, so no branch matches and the caller's view is shown as is. Clicks go to private handlers
 * that either close the dialog, pass the item position to ItemClickListener and then close, or
 * open the discount activity list.
 */
package com.galbevex.thd.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.ShopCarBean;
import com.galbevex.thd.mvp.bean.ShopDetailBean;
import com.galbevex.thd.ui.home.ActivityListActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomTextView;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class BottomListDialog extends Dialog {

    private Context context;
    /**
     * Chooses which setupContent branch runs; 0 means the content view came from the caller and
     * nothing is bound.
     */
    protected int layoutId;
    private View contentView;
    /**
     * Labels for the text list and the share grid; when built from an array, Arrays.asList gives a
     * fixed-size list backed by that array.
     */
    private List<String> items;
    private ItemClickListener itemClickListener;
    private ShopDetailBean.DiscountDetailInfoVOBean discountInfo;
    private List<ShopDetailBean.ShopParamBean> paramList;
    private String discountText;
    private List<ShopCarBean.GoodsInfoBean> goodsList;
    /**
     * Count shown in the cart header, passed in separately and not derived from goodsList.
     */
    private int goodsCount;
    /**
     * True unless the (Context, boolean, View) constructor clears it; when false the window keeps
     * the BaseDialog theme's position and size.
     */
    private boolean isBottom=true;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public BottomListDialog(Context context, int layoutId) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.layoutId = layoutId;
        // Inflating with a null parent means the root's layout_* attributes are not applied, which
        // is why onCreate forces the width and sets the window layout itself.
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public BottomListDialog(Context context, int themeResId, int layoutId) {
        super(context, themeResId);
        this.context = context;
        this.layoutId = layoutId;
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public BottomListDialog(Context context, int themeResId, View contentView) {
        super(context, themeResId);
        this.contentView = contentView;
        this.layoutId = 0;
        this.context = context;
    }

    //列表类
    public BottomListDialog(Context context, String[] items, ItemClickListener itemClickListener) {
        super(context, R.style.BottomDialog);
        this.items = Arrays.asList(items);
        this.context = context;
        this.layoutId = R.layout.dialog_common;
        this.itemClickListener = itemClickListener;
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    //列表类
    public BottomListDialog(Context context, int layoutId, String[] items, ItemClickListener itemClickListener) {
        super(context, R.style.BottomDialog);
        this.items = Arrays.asList(items);
        this.context = context;
        this.layoutId = layoutId;
        this.itemClickListener = itemClickListener;
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public BottomListDialog(Context context, View contentView) {
        super(context, R.style.BottomDialog);
        this.contentView = contentView;
        this.layoutId = 0;
        this.context = context;
    }


    //列表类
    public BottomListDialog(Context context, List<String> items, ItemClickListener itemClickListener) {
        super(context, R.style.BottomDialog);
        this.items = items;
        this.context = context;
        this.layoutId = R.layout.dialog_common;
        this.itemClickListener = itemClickListener;
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    //优惠类
    public BottomListDialog(Context context, ShopDetailBean.DiscountDetailInfoVOBean discountInfo) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.discountInfo = discountInfo;
        this.layoutId = R.layout.dialog_discount;
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    //优惠文字
    public BottomListDialog(Context context, String discountText) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.discountText = discountText;
        this.layoutId = R.layout.dialog_discount;
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    //参数类
    public BottomListDialog(Context context, List<ShopDetailBean.ShopParamBean> paramList) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.paramList = paramList;
        this.layoutId = R.layout.dialog_param;
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    //购物车
    public BottomListDialog(Context context, List<ShopCarBean.GoodsInfoBean> goodsList, int goodsCount) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.goodsList = goodsList;
        this.goodsCount = goodsCount;
        this.layoutId = R.layout.dialog_shoplist;
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public BottomListDialog (Context context,boolean isBottom,View contentView)
    {
        super(context,R.style.BaseDialog);
        this.context=context;
        this.isBottom=isBottom;
        this.contentView=contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Raises the content's minimum width far past any screen, pushing it to the full window
        // width, since it was inflated without a parent.
        contentView.setMinimumWidth(10000);
        // A window feature must be requested before setContentView, otherwise Android throws, so
        // this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        if (isBottom)
        {
            // requireNonNull fails fast if the dialog has no window, and that check also covers
            // the second getWindow() call on the next line.
            Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);//显示在底部
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        //初始化界面数据
        setupContent(contentView);
    }

    protected void setupContent(View view) {
        if (layoutId == R.layout.dialog_common) {
            TextView tv_cancel = view.findViewById(R.id.reason_dis);
            RecyclerView recyclerView = view.findViewById(R.id.reason_recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new ItemDivider());

            // A null list becomes empty, so the height below works out to 0 and the adapter gets a
            // list instead of null.
            if (items == null)
                items = new ArrayList<>();
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            // Height is 49dp per row up to six rows, e.g. 3 items gives 147dp; from seven rows on
            // it is capped at 294dp (6 × 49) and the list scrolls.
            if (items.size() > 6) {
                layoutParams.height = DensityUtils.dpToPx(context, 294);
            } else {
                layoutParams.height = DensityUtils.dpToPx(context, items.size() * 49);
            }
            recyclerView.setLayoutParams(layoutParams);

            CommonDialogAdapter adapter = new CommonDialogAdapter(items, 0);
            recyclerView.setAdapter(adapter);
            // The adapter reports the tapped position, which onReasonItemClicked passes on before
            // closing.
            adapter.setOnItemClickListener(BottomListDialog.this::onReasonItemClicked);

            tv_cancel.setOnClickListener(BottomListDialog.this::onCommonCloseClicked);
        } else if (layoutId == R.layout.dialog_share) {
            TextView tv_cancel = view.findViewById(R.id.share_dis);
            RecyclerView recyclerView = view.findViewById(R.id.share_recycler);
            // The column count equals the item count, so every share target sits in a single row.
            recyclerView.setLayoutManager(new GridLayoutManager(context, items.size()));

            CommonDialogAdapter adapter = new CommonDialogAdapter(items, 1);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(BottomListDialog.this::onShareItemClicked);

            tv_cancel.setOnClickListener(BottomListDialog.this::onShareCloseClicked);
        } else if (layoutId == R.layout.dialog_param) {
            TextView tvTitle = view.findViewById(R.id.dialog_param_title);
            TextView tvDis = view.findViewById(R.id.dialog_param_dis);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
            view.findViewById(R.id.housetype_iv_dis).setOnClickListener((v)->BottomListDialog.this.onParamCloseClicked(v));
            // A null parameter list becomes empty, so 0 rows give a height of 0dp.
            if (paramList == null)
                paramList = new ArrayList<>();
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            // More than seven rows set the height through DensityUtils.setHeightRatio with 0.58;
            // otherwise 52dp per row, e.g. 5 parameters give 260dp. The fetched layoutParams are
            // written back only in the else branch.
            if (paramList.size() > 7) {
                DensityUtils.setHeightRatio(context, recyclerView, 0.58f);
            } else {
                layoutParams.height = DensityUtils.dpToPx(context, paramList.size() * 52);
                recyclerView.setLayoutParams(layoutParams);
            }

            ShopParamAdapter adapter = new ShopParamAdapter(paramList);
            // Rows are separated by a 1dp divider in #F5F5F5.
            recyclerView.addItemDecoration(new ItemDivider(Color.parseColor("#F5F5F5"), DensityUtils.dpToPx(context, 1f)));
            recyclerView.setAdapter(adapter);

            tvTitle.setOnClickListener((v)->BottomListDialog.this.onParamTitleClicked(v));
            tvDis.setOnClickListener((v)->BottomListDialog.this.onParamDisClicked(v));
        } else if (layoutId == R.layout.dialog_discount) {
            // This local discountInfo view hides the field of the same name, so the bean must be
            // read as this.discountInfo below.
            CustomTextView discountInfo = view.findViewById(R.id.discounts_info);
            TextView discountName = view.findViewById(R.id.discounts_name);
            view.findViewById(R.id.housetype_iv_dis).setOnClickListener((v)->BottomListDialog.this.onDiscountCloseClicked(v));
            view.findViewById(R.id.dialog_param_dis).setOnClickListener((v)->BottomListDialog.this.onDiscountParamClicked(v));

            // With no bean (the discount-text constructor), the plain text is shown,
            // setDrawableRight(0) is called and no click handler is attached, so only the bean
            // path can open the activity list.
            if (this.discountInfo == null) {
                discountInfo.setText(discountText);
                discountInfo.setDrawableRight(0);
            } else {
                discountInfo.setText(this.discountInfo.activityTitle);

                String disStr = "";
                // discountType 0, 1 and 2 each map to a label; any other value leaves the name
                // empty.
                if (this.discountInfo.discountType == 0) {
                    disStr = "满减";
                } else if (this.discountInfo.discountType == 1) {
                    disStr = "满折";
                } else if (this.discountInfo.discountType == 2) {
                    disStr = "满赠";
                }
                discountName.setText(disStr);

                // This listener is attached only when the bean is non-null, which
                // onDiscountInfoClicked relies on when it reads the bean.
                discountInfo.setOnClickListener((v)->BottomListDialog.this.onDiscountInfoClicked(v));
            }
        } else if (layoutId == R.layout.dialog_shoplist) {
            TextView tvCount = view.findViewById(R.id.tv_goods_num);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
            view.findViewById(R.id.iv_dis).setOnClickListener((v)->BottomListDialog.this.onGoodsCloseClicked(v));

            // The header shows goodsCount as passed in, whatever the size of goodsList.
            tvCount.setText("共" + this.goodsCount + "件");

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            // The list is fixed at 490dp tall whatever the number of goods.
            layoutParams.height = DensityUtils.dpToPx(context,490);
            recyclerView.setLayoutParams(layoutParams);

            // BaseQuickAdapter calls convert once per visible row, and convert delegates to
            // bindGoods.
            recyclerView.setAdapter(new BaseQuickAdapter<ShopCarBean.GoodsInfoBean, BaseViewHolder>(R.layout.layout_oder_sure_goodslist_item,goodsList) {
                @Override
                protected void convert(BaseViewHolder holder, ShopCarBean.GoodsInfoBean item) {
                    bindGoods(holder, item);
                }

                protected void bindGoods(BaseViewHolder holder, ShopCarBean.GoodsInfoBean item) {
                    GlideUtils.loadWithPlaceholder((ImageView) holder.getView(R.id.goods_img), item.skuImg, R.drawable.img_default);

                    // goods_nobuy is hidden only when isDispatchArea is 0; any other value shows
                    // it.
                    if (item.isDispatchArea == 0) {
                        holder.setVisible(R.id.goods_nobuy,false);
                    } else {
                        holder.setVisible(R.id.goods_nobuy,true);
                    }

                    // The VIP block appears only when isUseUserDiscount is 1. In both branches
                    // goods_type is shown only when chooseSkuStandardValue is non-empty, although
                    // the two branches use different holder calls to do it.
                    if (item.isUseUserDiscount == 1) {
                        holder.setVisible(R.id.ll_vip,true);
                        holder.setText(R.id.shopcar_child_identityName, item.identityName);
                        holder.setText(R.id.shopcar_child_discount, item.userDiscountStr);
                        holder.setVisible(R.id.goods_type,!ValidationUtils.isEmpty(item.chooseSkuStandardValue));
                    } else {
                        holder.setVisible(R.id.ll_vip,false);
                        holder.setGone(R.id.goods_type,!ValidationUtils.isEmpty(item.chooseSkuStandardValue));
                    }

                    // Gift rows show the giftGood view and set the name through indentText, which
                    // indents the first line by 32dp.
                    if (item.isGift) {
                        holder.setGone(R.id.giftGood, true);
                        holder.setText(R.id.goods_name, indentText(item.spuName));
                    } else {
                        holder.setGone(R.id.giftGood, false);
                        holder.setText(R.id.goods_name, item.spuName);
                    }

                    holder.setText(R.id.goods_num,"x" + item.buyNum);
                    // The spec text is set on every bind, even when goods_type is hidden.
                    holder.setText(R.id.goods_type,"规格: " + item.chooseSkuStandardValue);

                    TextView textView=holder.getView(R.id.goods_money);
                     textView.setText("¥" + AppHelper.formatMoney(item.price));

                    // The after-sales marker is visible only when isSupportAfterSales equals 1.
                    holder.setVisible(R.id.tv_isSupportAfterSales, item.isSupportAfterSales == 1);
                }
            });
        }
    }

    /*************************************************************************************
     * 选择原因
     **************************************************************************************/
    private void onReasonItemClicked(int position) {
        // Without a listener the tap does nothing and the dialog stays open.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
            dismiss();
        }
    }

    private void onCommonCloseClicked(View view) {
        dismiss();
    }

    /*************************************************************************************
     * 分享
     **************************************************************************************/
    private void onShareItemClicked(int position) {
        // Same rule as the reason list: the listener is told the position first and the dialog
        // closes only if a listener exists.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
            dismiss();
        }
    }

    private void onShareCloseClicked(View view) {
        dismiss();
    }

    /*************************************************************************************
     * 查看参数
     **************************************************************************************/
    private void onParamCloseClicked(View view) {
        dismiss();
    }

    private void onParamTitleClicked(View view) {
        dismiss();
    }

    private void onParamDisClicked(View view) {
        dismiss();
    }

    /*************************************************************************************
     * 优惠信息
     **************************************************************************************/
    private void onDiscountCloseClicked(View view) {
        dismiss();
    }

    private void onDiscountParamClicked(View view) {
        dismiss();
    }

    private void onDiscountInfoClicked(View view) {
        Intent activityIntent = new Intent(context, ActivityListActivity.class);
        // The id is turned into a String by concatenating it with "", so the receiving activity
        // must read the extra as a String.
        activityIntent.putExtra("discountActivityId", "" + this.discountInfo.discountActivityId);
        context.startActivity(activityIntent);
    }

    /*************************************************************************************
     * 购物车
     **************************************************************************************/
    private void onGoodsCloseClicked(View view) {
        dismiss();
    }


    @Override
    public void dismiss() {
        // The isShowing guard makes repeated calls, or calls before show, do nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Wraps text in a LeadingMarginSpan covering the whole string, with a 32dp first-line margin
     * and 0 for the lines after it, so only the first line is shifted.
     */
    private SpannableString indentText(String text) {
        SpannableString mSpannableText = new SpannableString(text);
        int firstLineWidth = DensityUtils.dpToPx(context, 32);

        mSpannableText.setSpan(
                new LeadingMarginSpan.Standard(firstLineWidth, 0),
                0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return mSpannableText;
    }
}
