/*
 * Wraps one RecyclerView item view and offers id-based setters for text, money strings, images,
 * visibility, sizing, spacing and click listeners. Each helper goes through findView. findView
 * looks up a child once with findViewById and keeps it in a SparseArray keyed by the id, so later
 * binds of a recycled holder skip the tree walk. A holder comes from an already built view through
 * createFromView, which the header and footer views use, or from inflate, which inflates a layout
 * against the parent. The image helpers pass the found ImageView on to GlideUtils.
 */
package com.galbevex.thd.wheel.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbevex.thd.base.App;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.BigDecimalUtils;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.NumberUtils;
import com.galbevex.thd.view.MoneyTextView;

import java.math.BigDecimal;

/**
 * 基本的Viewhoder，用于RecyclerView 适配器的统一使用
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Filled lazily by findView and never cleared, so it relies on the item view's children
     * staying the same between binds.
     */
    private SparseArray<View> viewCache;//用于缓存取出来的view
    private View rootView;//父节点
    public BaseViewHolder(View itemView) {
        super(itemView);
        this.rootView=itemView;
        viewCache=new SparseArray<>();
    }

    public static BaseViewHolder createFromView(View view) {
        return new BaseViewHolder(view);
    }

    public static BaseViewHolder inflate(ViewGroup parent, int layout) {

        // attachToRoot is false because RecyclerView attaches the view itself, while the parent
        // still supplies the layout params that setWidth, setHeight and setSize later read.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

        return new BaseViewHolder(view);
    }

    /**
     * 通用的查找ID
     */
    public <V extends View> V findView(int resId) {

        // An id that is not found stores null, and SparseArray.get returns null again next time,
        // so that id is searched on every call. The cast is unchecked: asking for the wrong view
        // type fails with ClassCastException where the caller assigns the result.
        View view = viewCache.get(resId);

        if (view == null) {
            view = rootView.findViewById(resId);
            viewCache.put(resId, view);
        }

        return (V) view;
    }

    /**
     * 获取父节点
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * 获取 TextView
     */
    public TextView getTextView(int id) {
        return findView(id);
    }

    /**
     * 获取 ImageView
     */
    public ImageView getImageView(int id) {
        return findView(id);
    }

    /**
     * 获取 Button
     */
    public Button getButton(int id) {
        return findView(id);
    }

    /**
     * 设置文本，同时处理部分内容大小的问题
     */
    public void setMoneyText(int id, int type, Object originalPrice, String number) {
        TextView tv = findView(id);
        // Type 1 shows the given string as it is. Any other value formats originalPrice with
        // NumberUtils.trimZeros, puts ¥ in front and passes the result through
        // AppHelper.shrinkFirstChar.
        if (type == 1) {
            tv.setText(number);
        } else {
            tv.setText(AppHelper.shrinkFirstChar("¥" + NumberUtils.trimZeros(originalPrice)));
        }
    }

    /**
     * 设置价格文本，同时处理部分内容大小的问题
     *
     * @param id         :TextVIew ID
     */
    public void setPriceChange(int id, BigDecimal bidMoney, BigDecimal buyNowCash, String bidCash, String bidMoneys) {
        TextView tv = findView(id);
        // bigNum starts as ¥ plus the trimmed result of BigDecimalUtils.add3 on bidMoney and
        // bidCash. smallNum is the trimmed buyNowCash followed by the bidMoneys text.
        String bigNum = "¥" + AppHelper.trimZeros(Double.valueOf(BigDecimalUtils.add3(bidMoney, bidCash)));
        String smallNum = AppHelper.trimZeros(buyNowCash) + bidMoneys;
        //【特殊】处理金额为0的样式
        if (buyNowCash.signum() != 0) {
            // This point is reached only when buyNowCash is non-zero; a zero buyNowCash leaves the
            // ¥ amount alone. When bidMoney and bidCash are both zero, the result is smallNum
            // alone with no ¥. Otherwise the two parts are joined as bigNum + "+" + smallNum.
            if (bidMoney.signum() == 0) {
                // bidCash is parsed only in this branch, so a non-numeric string throws
                // NumberFormatException only when buyNowCash is non-zero and bidMoney is zero.
                if (Double.valueOf(bidCash).doubleValue() == 0) {
                    bigNum = smallNum;
                } else {
                    bigNum = bigNum + "+" + smallNum;
                }
            } else {
                bigNum = bigNum + "+" + smallNum;
            }
        }
        tv.setText(AppHelper.shrinkFirstChar(bigNum));
    }


    /***设置金额**/
    public void setPrefixedMoney(int id, String price, String suffix) {
        // Only the exact text 0.00, after every ¥ is removed, skips the prefix. For example
        // "¥0.00" is shown unchanged, while "¥12.50" becomes suffix + "¥12.50". The suffix
        // argument always goes in front of the price.
        if ("0.00".equals(price.replace("¥", ""))) {
            getTextView(id).setText(price);
        } else {
            getTextView(id).setText(suffix + price);
        }
    }


    /**
     * The view at id is cast to MoneyTextView, so the id must point at one.
     */
    public void setMoneyView(int id, String price) {
        ((MoneyTextView) findView(id)).setText(price);
    }

    /**
     * 设置图片资源
     */
    public void setImageResource(int id, int drawableId) {
        GlideUtils.loadResource(getImageView(id), drawableId);
    }

    /**
     * 设置网络图片
     */
    public void loadImage(int id, String url) {
        GlideUtils.loadDefault(getImageView(id), url);
    }

    public void loadImageWithPlaceholder(int id, String url, int placeHolder) {
        GlideUtils.loadWithPlaceholder(getImageView(id), url, placeHolder);
    }

    public void setText(int id, CharSequence value) {
        getTextView(id).setText(value);
    }

    /**
     * 设置文字：为null或包含"null"时不设置内容
     */
    public void setTextIfValid(int id, CharSequence value) {
        // The test matches the substring anywhere, so text such as "nullable" is also skipped. A
        // skipped value leaves the previous text on screen, which matters for recycled holders.
        if (value != null && !value.toString().contains("null")) {
            getTextView(id).setText(value);
        }
    }

    /**
     * 设置文字1
     */
    public void setTextResource(int id, int resId) {
        getTextView(id).setText(resId);
    }

    /**
     * 设置文字2
     * <p>
     * null时控件隐藏
     */
    public void setTextOrHide(int id, CharSequence value) {
        // Uses the same null and "null" test as setTextIfValid, but hides the view with GONE
        // instead of keeping old text. The visible branch sets VISIBLE again because a recycled
        // holder may have been hidden earlier.
        if (value != null && !value.toString().contains("null")) {
            getTextView(id).setVisibility(View.VISIBLE);
            getTextView(id).setText(value);
        } else {
            getTextView(id).setVisibility(View.GONE);
        }
    }

    /**
     * 设置数量，为0时隐藏
     */
    public void setCountOrHide(int id, int count) {
        // Only zero hides the view; negative counts are shown, so -2 displays "-2".
        if (count == 0) {
            getTextView(id).setVisibility(View.GONE);
        } else {
            getTextView(id).setVisibility(View.VISIBLE);
            getTextView(id).setText("" + count);
        }
    }

    /**
     * 设置文本颜色
     */
    public void setTextColor(int id, int color) {
        getTextView(id).setTextColor(color);
    }

    /**
     * 获取文本，默认 trim
     */

    public String getText(int id) {
        // Leading and trailing whitespace is trimmed, so " 12 " returns "12".
        return getTextView(id).getText().toString().trim();
    }

    /**
     * 设置文本和颜色
     */
    public void setTextAndColor(int id, CharSequence value, int color) {
        getTextView(id).setText(value);
        getTextView(id).setTextColor(color);
    }


    /**
     * 设置textview文本并添加小图片
     */
    public void setTextWithDrawable(int textId, CharSequence value, int imageId, int position) {
        getTextView(textId).setText(value);
        // position picks the side: 1 is left, 2 top, 3 right and 4 bottom. Each case clears the
        // other three sides by passing 0. Any other value sets the text only and leaves the
        // existing compound drawables.
        switch (position) {
            case 1:
                //左边
                getTextView(textId).setCompoundDrawablesWithIntrinsicBounds(imageId, 0, 0, 0);
                break;
            case 2:
                //上面
                getTextView(textId).setCompoundDrawablesWithIntrinsicBounds(0, imageId, 0, 0);
                break;
            case 3:
                //右边
                getTextView(textId).setCompoundDrawablesWithIntrinsicBounds(0, 0, imageId, 0);
                break;
            case 4:
                //下边
                getTextView(textId).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, imageId);
                break;
            default:
                break;
        }
    }

    /**
     * 设置控件可见不可见
     */
    public void setVisible(int viewId, boolean visible) {
        // GONE removes the view from layout, whereas setVisibleOrInvisible uses INVISIBLE and
        // keeps its space.
        findView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置控件可见不可见,但还要占用控件空间
     */
    public void setVisibleOrInvisible(int viewId, boolean visible) {
        findView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置控件width
     */
    public void setWidth(int viewId, int widthPx) {
        View view = findView(viewId);
        // The params are edited in place and set back so the view lays out again. The view must
        // already have layout params, which inflate provides through the parent.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = widthPx;
        view.setLayoutParams(lp);

    }

    /**
     * 设置控件height
     */
    public void setHeight(int viewId, int heightPx) {
        View view = findView(viewId);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = heightPx;
        view.setLayoutParams(lp);
    }

    /**
     * 设置控件size
     */
    public void setSize(int viewId, int widthPx, int heightPx) {
        View view = findView(viewId);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = widthPx;
        lp.height = heightPx;
        view.setLayoutParams(lp);
    }

    /**
     * 设置控件内边距
     */
    public void setPadding(int viewId, int paddingLeftDp, int paddingTopDp, int paddingRightDp, int paddingBottomDp) {
        // Takes dp and converts each side with the application context. setMargins takes px.
        findView(viewId).setPadding(DensityUtils.toPx(App.getAppContext(), paddingLeftDp),
                DensityUtils.toPx(App.getAppContext(), paddingTopDp),
                DensityUtils.toPx(App.getAppContext(), paddingRightDp),
                DensityUtils.toPx(App.getAppContext(), paddingBottomDp));
    }

    /**
     * 设置控件外边距
     * 仅在控件的LayoutParams为MarginLayoutParams时有效，按顺序为左上右下四个方向的边距
     */
    public void setMargins(int viewId, int marginLeft, int marginTop, int marginEnd, int marginBottom) {
        View view = findView(viewId);
        // The values are applied as pixels with no dp conversion, unlike setPadding. Any other
        // params type makes the call do nothing. requestLayout is needed because changing the
        // params object in place does not trigger a layout by itself.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(marginLeft, marginTop, marginEnd, marginBottom);
            view.requestLayout();
        }
    }

    /**
     * 子控件点击事件
     */
    public void setChildOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        // A null listener is ignored, so this cannot remove a listener set earlier on a recycled
        // holder.
        if (listener != null) {
            view.setOnClickListener(listener);
        }
    }

    //根元素
    /**
     * 点击元素
     */
    public void setOnClickListener(View.OnClickListener listener) {
        // The listener goes on the whole item view, and null is ignored here too.
        if (listener != null) {
            rootView.setOnClickListener(listener);
        }
    }

    /**
     * 长按点击事件
     */
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        if (listener != null) {
            rootView.setOnLongClickListener(listener);
        }
    }
}
