/*
 * Stacks one inflated evaluation row per entry of lists and keeps the ShopsCon at the same index
 * of shopList in step with that row, so getData returns the collected input. Index i ties together
 * lists.get(i), map.get(i) (that row's picture paths), shopList.get(i) and child view i, so
 * setData expects an empty view and a shopList at least as long as lists. Row i's tags come from
 * map.get(i): an empty-string entry in the first five asks selectListener for a picture, and any
 * other entry opens PhotoActivity. Deleting through the adapter removes the entry from both
 * shopList and map, then refreshTags redraws that row. selectListener is called without a null
 * check, so setOnEvaluatesListener comes before any tap on an empty tag.
 */
package com.galbevex.thd.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galbevex.thd.R;
import com.galbevex.thd.entity.EvaluateEntity;
import com.galbevex.thd.mvp.bean.EvaluatesInfoBean;
import com.galbevex.thd.ui.evaluate.adapter.ImageTagAdapter;
import com.galbevex.thd.ui.photo.see.PhotoActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.SimpleTextWatcher;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;

public class EvaluateListView extends LinearLayout {
    /**
     * These five fields are reassigned for every row in setData, so afterwards they refer to the
     * last row's widgets; the second loop looks widgets up per child instead.
     */
    private EditText editText;
    private ImageView imageView;
    private CheckBox checkBox; // 匿名
    private RatingBar ratingBar; //星级评价
    private TagFlowLayout tagFlowLayout;
    //选择图片接口
    private SelectPictureListener selectListener;
    private List<EvaluateEntity.ShopsCon> shopList;
    private Context context;

    public EvaluateListView(Context context) {
        super(context);
        this.context = context;
    }

    public EvaluateListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public EvaluateListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setData(List<EvaluatesInfoBean.EvaShopsBean> lists, HashMap<Integer, List<String>> map, List<EvaluateEntity.ShopsCon> shopList) {
        this.shopList = shopList;
        for (int i = 0; i < lists.size(); i++) {
            // With a null root the row layout's own layout_ attributes are dropped, and addView
            // gives the row this LinearLayout's default params.
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_evaluatelist, null, false);
            editText = inflate.findViewById(R.id.evalist_edit);
            imageView = inflate.findViewById(R.id.evalist_img);
            checkBox = inflate.findViewById(R.id.evalist_box);
            ratingBar = inflate.findViewById(R.id.evalist_rating);
            tagFlowLayout = inflate.findViewById(R.id.evalist_flow);
            GlideUtils.loadDefault(imageView, lists.get(i).goodsImage);
            ImageTagAdapter imageTagAdapter = new ImageTagAdapter(context, map.get(i));
            tagFlowLayout.setAdapter(imageTagAdapter);
            // Copied into an effectively final local so the lambdas below keep this row's index.
            int finalI = i;
            tagFlowLayout.setOnTagClickListener((view1, position, parent) -> {
                if (ClickThrottleUtils.isClickAllowed()) {
                    // Taps on positions 5 and above do nothing, but the click is still consumed.
                    if (position < 5) {
                        // An empty string marks the add-picture slot in the row's path list.
                        if (map.get(finalI).get(position).equals("")) {
                            selectListener.onSelectPicture(finalI);
                        } else {
                            Intent intent = new Intent(context, PhotoActivity.class);
                            intent.putExtra("pos", position);
                            intent.putStringArrayListExtra("list", AppHelper.filterEmpty(map.get(finalI)));
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
                        }
                    }

                }
                // Returning true marks the tag click as handled.
                return true;
            });
            imageTagAdapter.setOnSelectPictureListener(position -> {
                //删除
                shopList.get(finalI).imagePathList.remove(position);
                map.get(finalI).remove(position);

                refreshTags(finalI);
            });
            addView(inflate);
        }

        // A second pass over the children: child i matches lists.get(i) and shopList.get(i).
        for (int i = 0; i < getChildCount(); i++) {
            CheckBox checkBox = getChildAt(i).findViewById(R.id.evalist_box);
            EditText editText = getChildAt(i).findViewById(R.id.evalist_edit);
            RatingBar ratingBar = getChildAt(i).findViewById(R.id.evalist_rating);
            int finalI1 = i;
            // Checking the box stores hidden as 1, unchecking stores 0.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> setHidden(shopList, finalI1, buttonView, isChecked));
            ratingBar.setOnRatingChangeListener(rating -> setGrade(shopList, finalI1, rating));
            int finalI = i;
            editText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(String s) {
                    // Each text change overwrites remarks with the trimmed text, so it always
                    // holds the latest input.
                    shopList.get(finalI).remarks = s.trim();
                }
            });
            // The ids and name are copied from lists once, at setup, and are not touched by any
            // listener.
            shopList.get(i).spuId = lists.get(i).goodsSpuId;
            shopList.get(i).skuId = lists.get(i).goodsSkuId;
            shopList.get(i).spuName = lists.get(i).goodsName;
        }
    }

    private static void setHidden(List shopList, int finalI1, CompoundButton buttonView, boolean isChecked) {
        ((EvaluateEntity.ShopsCon) shopList.get(finalI1)).hidden = isChecked ? 1 : 0;
    }

    private static void setGrade(List shopList, int finalI1, float rating) {
        ((EvaluateEntity.ShopsCon) shopList.get(finalI1)).grade = rating;
    }

    public List<EvaluateEntity.ShopsCon> getData() {
        return shopList;
    }

    public void refreshTags(int pos) {
        TagFlowLayout layout = getChildAt(pos).findViewById(R.id.evalist_flow);
        layout.getAdapter().notifyDataChanged();
    }

    public void setOnEvaluatesListener(SelectPictureListener listener) {
        this.selectListener = listener;
    }

    public interface SelectPictureListener {
        void onSelectPicture(int pos);
    }
}
