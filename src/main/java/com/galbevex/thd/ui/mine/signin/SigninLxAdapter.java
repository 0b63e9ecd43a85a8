/*
 * Binds a list of SigninInfoBean items into a RecyclerView of sign-in day cells and picks one of
 * two layouts per item from its isBigGift flag. getItemViewType decides the type,
 * createBaseViewHolder inflates the matching layout, and convert fills the cell. When the list
 * uses a GridLayoutManager, the same type also sets the span size, so big-gift cells take two
 * spans. Ordinary cells switch between an unsigned and a signed look depending on whether flagDay
 * is empty.
 */
package com.galbevex.thd.ui.mine.signin;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.SigninInfoBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DateUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.NumberUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class SigninLxAdapter extends BaseAdapter<SigninInfoBean> {

    /**
     * View type codes. In the grid span lookup, ITEM_TYPE_ONE maps to span 1 and ITEM_TYPE_TWO
     * maps to span 2.
     */
    private static final int ITEM_TYPE_ONE = 1;
    private static final int ITEM_TYPE_TWO = 2;

    private Context            context;
    private List<SigninInfoBean> items;
    private LayoutInflater     inflater;

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Delegates to createBaseViewHolder, so the RecyclerView path and the BaseAdapter path
        // build the same holder types.
        return createBaseViewHolder(parent, viewType);
    }

    public SigninLxAdapter(Context context, List<SigninInfoBean> group) {
        super(group);
        this.context = context;
        this.items = group;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getDataCount() {
        // A null list counts as empty, so the adapter reports zero items instead of throwing.
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Big-gift items get the wide layout and every other item gets the single-day layout. The
        // position must be within the data list.
        SigninInfoBean bean = (SigninInfoBean) getData().get(position);

        if (bean.isBigGift) {
            return ITEM_TYPE_TWO;
        } else {
            return ITEM_TYPE_ONE;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a grid layout gets the span lookup. Other layout managers keep their own sizing.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // For example, a big-gift item returns 2 and takes two spans, while a normal
                    // day returns 1.
                    return (getItemViewType(position) == ITEM_TYPE_ONE ? 1 : 2);
                }
            });
        }
    }

    @NonNull
    @Override
    public BaseViewHolder createBaseViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_ONE:
                View view = inflater.inflate(R.layout.item_signin_one, parent, false);
                return new SigninOneViewHolder(view);

            case ITEM_TYPE_TWO:
                View viewTwo = inflater.inflate(R.layout.item_signin_two, parent, false);
                return new SigninTwoViewHolder(viewTwo);
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        // Stores the bound position on the item view, so code that reads the view's tag can tell
        // which item it shows.
        holder.itemView.setTag(position);

        final SigninInfoBean bean = (SigninInfoBean) getData().get(position);

        if (holder instanceof SigninOneViewHolder) {

            // An empty flagDay selects the unsigned look and any text in it selects the signed
            // look. Both branches set the background, gift icon, text, text color and day icon.
            // Otherwise a recycled holder would keep the previous item's state.
            if (TextUtils.isEmpty(bean.flagDay)) {
                holder.findView(R.id.signin_item_root).setBackground(context.getResources().getDrawable(R.drawable.rounded_5_no_eff5f3_bg));

                if (1 == bean.dayRewardType) {
                    GlideUtils.loadResource(holder.getImageView(R.id.signin_gift), R.drawable.signin_peach);
                    // Reward type 1 shows the integral amount with trailing zeros trimmed,
                    // followed by the app's exchange name. Other types show a fixed label.
                    holder.setTextIfValid(R.id.tv_one_day_gift, NumberUtils.trimZeros(bean.integral) + AppHelper.exchangeIntegralName);
                } else {
                    GlideUtils.loadResource(holder.getImageView(R.id.signin_gift), R.drawable.signin_gift);
                    holder.setTextIfValid(R.id.tv_one_day_gift, "神秘大礼");
                }

                holder.setTextColor(R.id.tv_one_day_gift, Color.parseColor("#425F55"));
                GlideUtils.loadResource(holder.getImageView(R.id.signin_day), bean.signinDayIcon);
            } else {
                int compare = DateUtils.compareDates(bean.oneDayTime, DateUtils.getCurrentTimeWithPattern("yyyy-MM-dd"));
                // When DateUtils returns 2 for this item's date compared with today's date in
                // yyyy-MM-dd form, event "40" is posted on RxBus with an empty payload. This runs
                // on every bind of such a cell, so it can fire more than once.
                if (2 == compare) {
                    RxBus.get().post("40", "");
                }

                holder.findView(R.id.signin_item_root).setBackground(context.getResources().getDrawable(R.drawable.rounded_5_no_primary_bg));

                if (1 == bean.dayRewardType) {
                    GlideUtils.loadResource(holder.getImageView(R.id.signin_gift), R.drawable.signined_peach);
                    holder.setTextIfValid(R.id.tv_one_day_gift, "已签到");
                } else {
                    GlideUtils.loadResource(holder.getImageView(R.id.signin_gift), R.drawable.signined_gift);
                    holder.setTextIfValid(R.id.tv_one_day_gift, "已签到");
                }

                holder.setTextColor(R.id.tv_one_day_gift, Color.parseColor("#FFFFFF"));
                GlideUtils.loadResource(holder.getImageView(R.id.signin_day), bean.signinedDayIcon);
            }

        } else if (holder instanceof SigninTwoViewHolder) {
            // Big-gift cells set only their day icon. The rest of their layout stays as inflated.
            GlideUtils.loadResource(holder.getImageView(R.id.signin_day), bean.signinDayIcon);
        }
    }

    /**
     * Marker holder types. convert tells the two layouts apart with instanceof, so these holders
     * carry no extra state.
     */
    private class SigninOneViewHolder extends BaseViewHolder {
        public SigninOneViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class SigninTwoViewHolder extends BaseViewHolder {
        public SigninTwoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
