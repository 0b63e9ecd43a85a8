/*
 * Builds the filter page list. Row 0 is a price range bar, and each later row shows one FilterBean
 * group as a four-column grid with its own FTypeAdapter. Checks and unchecks from those grids add
 * or remove filterValueId strings in selectedValues. The seek bar updates minPrice and maxPrice,
 * which the getters at the end expose to the screen.
 */
package com.galbevex.thd.ui.place.filter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.FilterBean;
import com.galbevex.thd.view.RangeSeekBar;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;
import com.galbevex.thd.wheel.recyclerview.divider.FilterItemDivider;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * Distinct view type codes; createHolder treats every type other than TYPE_PRICE as a category
     * row.
     */
    private static final int TYPE_CATEGORY = 0x320;

    private static final int TYPE_PRICE = 0x321;

    /**
     * Holds filterValueId values as strings, each id once.
     */
    private List<String> selectedValues;  // 记录选中的id
    private List<FilterBean> filterList;
    /**
     * Until the seek bar moves, maxPrice stays empty and minPrice is "0".
     */
    private String maxPrice = "";
    private String minPrice = "0";

    private RecyclerView categoryRecycler;
    private FTypeAdapter categoryAdapter;
    private SparseArray<FTypeAdapter> categoryAdapters = new SparseArray<>();
    /**
     * Group index of the row bound last; it changes on every bind, so it is only meaningful inside
     * bindCategory.
     */
    private int selectedPosition;
    private Context context;

    public FilterAdapter(Context context, List<FilterBean> filterList) {
        this.context = context;
        this.filterList = filterList;
        inflater = LayoutInflater.from(context);
        selectedValues = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // With a null or empty filterList, only the price row exists.
        if (null != filterList && filterList.size() > 0) {
            if (position == 0) {
                return TYPE_PRICE;
            }
            // Here position is never 0, so any later row is TYPE_CATEGORY.
            return position != 0 ? TYPE_CATEGORY : position;
        } else {
            return TYPE_PRICE;
        }
    }

    @Override
    public int getItemCount() {
        if (null != filterList && filterList.size() > 0) {
            // One extra row for the price bar: 3 groups give 4 rows.
            return filterList.size() + 1;
        } else {
            return 1;
        }
    }

    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_PRICE) {
            View view = inflater.inflate(R.layout.filter_defaul, parent, false);
            return new FilterAdapter.CategoryViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.filter_price, parent, false);
            return new FilterAdapter.PriceViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only category rows need binding; the price holder sets up its seek bar in its
        // constructor.
        FilterAdapter.this.bindCategory((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return FilterAdapter.this.createHolder(parent, viewType);
    }

    public void bindCategory(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof FilterAdapter.CategoryViewHolder) {
            // Row n≥1 shows group n−1 because row 0 is the price bar; for example, row 3 shows
            // filterList.get(2).
            if (position == 0) {
                selectedPosition = position;
            } else if (position >= 1) {
                selectedPosition = position - 1;
            }

            holder.setTextIfValid(R.id.filter_tv_title, filterList.get(selectedPosition).filterName);
            // Each group keeps its FTypeAdapter, so a row bound again shows the values checked in it.
            categoryAdapter = categoryAdapters.get(selectedPosition);
            if (categoryAdapter == null) {
                categoryAdapter = new FTypeAdapter(filterList.get(selectedPosition).filterValueList, selectedPosition, filterList.get(selectedPosition).filterType);
                categoryAdapters.put(selectedPosition, categoryAdapter);
            }
            ((FilterAdapter.CategoryViewHolder) holder).recycler.setAdapter(categoryAdapter);
            // The listener is set again on every bind and reads the group from the filterPosition
            // that FTypeAdapter passes back, not from selectedPosition.
            categoryAdapter.setOnItemClickListener(new FTypeAdapter.OnValueChangeListener() {
                @Override
                public void onValueSelected(int position, int filterPosition) {
                    // The contains check is what keeps each id once when the same value is
                    // reported selected twice.
                    String id = filterList.get(filterPosition).filterValueList.get(position).filterValueId + "";
                    if (!selectedValues.contains(id)) {
                        selectedValues.add(id);
                    }
                }

                @Override
                public void onValueDeselected(int position, int filterPosition) {
                    // Removing an id that is not in the list leaves the list unchanged.
                    selectedValues.remove(filterList.get(filterPosition).filterValueList.get(position).filterValueId + "");
                }
            });
        }
    }

    private class CategoryViewHolder extends BaseViewHolder {
        private RecyclerView recycler;

        public CategoryViewHolder(View view) {
            super(view);
            recycler = super.findView(R.id.filter_recycler);
            // The layout manager and divider are set once per holder, so rebinding does not stack
            // dividers.
            recycler.setLayoutManager(new GridLayoutManager(context, 4));
            recycler.addItemDecoration(new FilterItemDivider(context));
        }
    }

    private class PriceViewHolder extends BaseViewHolder {
        public PriceViewHolder(View view) {
            super(view);
            RangeSeekBar seekBar = super.findView(R.id.filter_seekbar);
            seekBar.setOnSeekBarChangeListener((leftValue, rightValue) -> updatePriceText(leftValue, rightValue));
        }

        private void updatePriceText(int leftValue, int rightValue) {
            // Values above 900 leave that end open. For example, left 200 and right 950 show "200
            // - 不限" and set minPrice to "200" and maxPrice to an empty string. Left and right both
            // 0 show "0".
            if (rightValue > 900) {
                if (leftValue > 900) {
                    super.setTextIfValid(R.id.filter_money, "不限");
                } else {
                    super.setTextIfValid(R.id.filter_money, leftValue + " - " + "不限");
                }
            } else {
                if (leftValue == 0 && rightValue == 0) {
                    super.setTextIfValid(R.id.filter_money, "0");
                } else {
                    super.setTextIfValid(R.id.filter_money, leftValue + " - " + rightValue);
                }
            }

            // Both ends are recomputed on every move, so the stored prices always match the last
            // reported pair.
            if (leftValue > 900) {
                minPrice = "";
            } else {
                minPrice = leftValue + "";
            }

            if (rightValue > 900) {
                maxPrice = "";
            } else {
                maxPrice = rightValue + "";
            }
        }
    }

    /**
     * 获取筛选条件选中项的所有id
     */
    public List<String> getSelectedValues() {
        // Returns the live list, so later checks change what a caller already holds.
        return selectedValues;
    }

    /**
     * 获取最高设置价格
     */
    public String getMaxPrice() {
        return maxPrice;
    }

    /**
     * 获取最低设置价格
     */
    public String getMinPrice() {
        return minPrice;
    }
}
