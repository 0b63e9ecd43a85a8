/*
 * Shows one row per spec standard, each a set of radio buttons for its values, and tracks one
 * chosen value per standard. The constructor marks the initial choice: with no skuValueId it takes
 * the first value of each standard, otherwise every value whose id appears in the given list.
 * selectedIds and selectedNames hold one entry per standard, in row order. A click updates both
 * lists at the row's position, moves the checked flags, and calls the listener only when the
 * chosen id changed.
 */
package com.galbevex.thd.ui.order.downorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.entity.HouseType;
import com.galbevex.thd.mvp.bean.HouseTypeBean;
import com.galbevex.thd.view.FlowLayout;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HouseTypeAdapter extends BaseAdapter<HouseTypeBean> {
    private List<HouseTypeBean> types;
    /**
     * Reassigned on every bind and every click, so it only describes the row handled most
     * recently.
     */
    private List<HouseType> currentValues;
    private Context context;
    private OnCheckListener listener;
    private List<String> selectedNames;
    private List<Integer> selectedIds;

    public HouseTypeAdapter(Context context, List<HouseTypeBean> list, List<Integer> skuValueId) {
        super(list, R.layout.item_housetype);
        this.types = list;
        this.context = context;
        selectedIds = new ArrayList<>();
        selectedNames = new ArrayList<>();


        if (types != null)
            for (HouseTypeBean borderType : list) {
                if (borderType.relSkuStandardValueVoList != null) {
                    for (int j = 0; j < borderType.relSkuStandardValueVoList.size(); j++) {
                        // With no preset ids, only the first value of each standard starts
                        // checked, and its id and name are recorded.
                        if (skuValueId == null) {
                            if (j == 0) {
                                selectedIds.add(borderType.relSkuStandardValueVoList.get(j).valueId);
                                selectedNames.add(borderType.relSkuStandardValueVoList.get(j).valueName);
                                borderType.relSkuStandardValueVoList.get(j).checked = true;
                            } else
                                borderType.relSkuStandardValueVoList.get(j).checked = false;
                        } else {
                            // selectedIds becomes the caller's own list, so later clicks write
                            // into it. A value counts as chosen when its id text appears in the
                            // list's string form.
                            this.selectedIds = skuValueId;
                            if (skuValueId.toString().contains(borderType.relSkuStandardValueVoList.get(j).valueId + "")) {
                                borderType.relSkuStandardValueVoList.get(j).checked = true;
                                selectedNames.add(borderType.relSkuStandardValueVoList.get(j).valueName);
                            } else
                                borderType.relSkuStandardValueVoList.get(j).checked = false;
                        }
                    }
                }
            }
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        // A null value list binds as an empty row.
        currentValues = types.get(position).relSkuStandardValueVoList == null ? new ArrayList<>() : types.get(position).relSkuStandardValueVoList;
        holder.setTextIfValid(R.id.housetype_tv_title, types.get(position).standardName);
        FlowLayout layout = holder.findView(R.id.housetype_flowlayout);

        for (int i = 0; i < currentValues.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_typename, layout, false);
            RadioButton nameTv = view.findViewById(R.id.house_typename);
            nameTv.setText(currentValues.get(i).valueName);
            if (currentValues.get(i).checked) {
                nameTv.setChecked(true);
            } else {
                nameTv.setChecked(false);
            }
            int indexCopy = i;
            // The click handler needs an effectively final copy of the index.
            nameTv.setOnClickListener(view2 -> selectValue(position, indexCopy, layout, view2));
            layout.addView(nameTv);
        }
        // New buttons are appended after any children already there, and then everything from
        // index size onward is removed. For example, 3 old children plus 3 new ones leaves the 3
        // old buttons.
        layout.removeViews(currentValues.size(), layout.getChildCount() - currentValues.size());
    }

    private void selectValue(int position, int index, FlowLayout layout, View view) {
        currentValues = types.get(position).relSkuStandardValueVoList;
        // This assumes selectedIds holds one entry per standard, at the row's index.
        int oldSelected = selectedIds.get(position);
        int newSelected = currentValues.get(index).valueId;
        selectedIds.set(position, newSelected);
        selectedNames.set(position, currentValues.get(index).valueName);

        // This relies on the first children of the layout being the buttons, in value order.
        for (int i = 0; i < currentValues.size(); i++) {
            RadioButton radioButton = (RadioButton) layout.getChildAt(i);
            if (i == index) {
                radioButton.setChecked(true);
                currentValues.get(index).checked = true;
            } else {
                radioButton.setChecked(false);
                currentValues.get(i).checked = false;
            }
        }
        // Clicking the value that is already chosen only rechecks it and fires no callback.
        if (listener != null && oldSelected != newSelected)
            listener.onCheckClick(selectedIds, selectedNames);
    }

    /**
     * 事件回调监听
     */
    public void setOnItemClickListener(OnCheckListener listener) {
        // Only one listener is kept; each call replaces the previous one.
        this.listener = listener;
    }

    public interface OnCheckListener {
        void onCheckClick(List<Integer> skuValueId, List<String> skuValueName);
    }

    public List<Integer> getSelectedIds() {
        return selectedIds;
    }

    public List<String> getSelectedNames() {
        return selectedNames;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives each position its own view type, so holders are not shared between positions.
        return position;
    }
}
