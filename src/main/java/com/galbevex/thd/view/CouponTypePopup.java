/*
 * Shows a list of coupon types as tappable chips in a flow layout inside a full-width popup. Each
 * chip's look comes from its bean's isSelected flag, and refreshItems() rebuilds every chip from
 * the list. A tap dismisses the popup, moves the isSelected flag to the tapped bean in the
 * caller's own list, notifies the listener and rebuilds the chips, so the flags and selectedIndex
 * stay in step.
 */
package com.galbevex.thd.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.CouponTypeBean;
import com.galbevex.thd.utils.DensityUtils;

import java.util.List;

public class CouponTypePopup extends PopupWindow {
    private Context context;
    private View contentView;
    private FlowLayout flowLayout;
    //  选中的位置
    private int selectedIndex = 0;
    /**
     * Held by reference, not copied; onItemClick() rewrites the isSelected flags of these same
     * beans.
     */
    private List<CouponTypeBean> couponTypes ;
    private OnSelectListener selectListener;

    /**
     * 自定义PopupWindow
     */
    public CouponTypePopup(Context context, List<CouponTypeBean> couponTypes) {
        super(context);
        this.context = context;
        this.couponTypes = couponTypes;
        // initView() must run first, because setupPopup() sets contentView as the popup content
        // and its refreshItems() fills flowLayout.
        initView(context);
        setupPopup();
    }

    /**
     * selectedIndex follows the list's isSelected flags and is recomputed whenever a new list is
     * set (-1 when no item is marked).
     */
    public void setCoupons(List<CouponTypeBean> couponTypes) {
        this.couponTypes = couponTypes;
        refreshItems();
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.coupon_draw_layout, null);
        flowLayout = (FlowLayout) contentView.findViewById(R.id.category_flow);
    }

    @SuppressLint("InlinedApi")
    private void setupPopup() {

        //  2、设置视图
        setContentView(contentView);
        //  3、设置宽和高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(DensityUtils.dp2px(context, 114f));
        //  4、设置焦点
        setFocusable(true);
        //  5、要想实现PopupWindow点击外部就消失，要设置一个背景（背景透明也可以）
        setAnimationStyle(R.style.popuStyle);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        setOutsideTouchable(true);
        refreshItems();
    }

    private void refreshItems(){
        flowLayout.removeAllViews();
        // If several beans are marked, the last one wins, because the loop keeps overwriting
        // selectedIndex.
        selectedIndex = -1;
        for (int i=0;i< couponTypes.size();i++ ) {
            View view = LayoutInflater.from(context).inflate(R.layout.coupon_type_text, null, false);
            TextView textView = (TextView) view.findViewById(R.id.history_text);
            if (couponTypes.get(i).isSelected) {
                selectedIndex = i;
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.rounded_15_no_primary_bg);
            } else{
                textView.setTextColor(context.getResources().getColor(R.color.color_333));
                textView.setBackgroundResource(R.drawable.rounded_15_f2f2f2_bg);
            }
            // A 15-character title shows as its first 12 characters plus "..."; a title of exactly
            // 12 characters is shown whole.
            if (couponTypes.get(i).title.length() > 12) {
                textView.setText(couponTypes.get(i).title.substring(0,12)+"...");
            } else {
                textView.setText(couponTypes.get(i).title);
            }
            // Copied into a local because the lambda can only capture an effectively final
            // variable, which the loop counter is not.
            int index = i;
            textView.setOnClickListener(v -> onItemClick(index, v));
            flowLayout.addView(view);
        }
    }

    private void onItemClick(int index, View view) {
        dismiss();
        // The popup is already dismissed, so tapping the current chip just closes it without
        // notifying the listener.
        if (selectedIndex == index) {
            return;
        }
        // Clearing every flag first leaves exactly one marked bean after the next line.
        for (CouponTypeBean bean : couponTypes) {
            bean.isSelected = false;
        }
        couponTypes.get(index).isSelected = true;
        if(selectListener!=null){
            // The listener runs before the chips are rebuilt, so it sees the updated flags but the
            // old chip views.
            selectListener.onSelected(index);
        }
        refreshItems();
        selectedIndex = index;
    }

    public void setSelectListener(OnSelectListener selectListener){
        this.selectListener = selectListener;
    }

    public interface OnSelectListener {
        void onSelected(int index);
    }
}
