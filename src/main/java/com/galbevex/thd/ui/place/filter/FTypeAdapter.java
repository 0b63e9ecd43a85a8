/*
 * Lists the values of one filter group as checkboxes, tracks which positions are checked, and
 * reports each check or uncheck to an OnValueChangeListener together with the group's index.
 * filterType picks the mode: 1 keeps at most one position checked and redraws the list after a
 * change, and 2 lets any number stay checked. checkBox holds the view bound last, so bindCheckBox
 * must run right after convert sets it. Each checkbox's tag carries its position, which
 * onCheckChanged reads back.
 */
package com.galbevex.thd.ui.place.filter;

import android.util.SparseBooleanArray;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.FilterBean;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class FTypeAdapter extends BaseAdapter<FilterBean.FilterValueBean> {
    /**
     * Positions currently checked; a missing key reads as false. In single mode it holds at most
     * one entry.
     */
    private SparseBooleanArray checkedPositions = new SparseBooleanArray();
    /**
     * Index of this group in the caller's list, passed back with every callback.
     */
    private int filterPosition;
    /**
     * True only while bindCheckBox sets the check state itself, so that change does not
     * trigger a list refresh.
     */
    private boolean isBinding;
    private int filterType;  //2代表多选，1代表单选

    public interface OnValueChangeListener{
        void onValueSelected(int position,int filterPosition);
        void onValueDeselected(int position,int filterPosition);
    }

    private List<FilterBean.FilterValueBean> filterValues;
    private OnValueChangeListener valueListener;//监听数据的变化
    private CheckBox checkBox;

    public FTypeAdapter(List<FilterBean.FilterValueBean> filterTypes, int filterPosition,int filterType) {
        super(filterTypes, R.layout.item_filter);
        this.filterType = filterType;
        this.filterValues = filterTypes;
        this.filterPosition = filterPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        checkBox = holder.findView(R.id.filter_typename);
        checkBox.setTag(position);
        checkBox.setText(filterValues.get(position).valueName);
        // For a filterType other than 1 or 2 the checkbox only gets its text.
        if (filterType == 1){
            bindCheckBox(position);
        } else if (filterType == 2){
            // The old listener captured the position this view was bound to before, so it is
            // removed before the state is restored; otherwise setChecked would report a change for
            // that other position.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(checkedPositions.get(position));
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onItemChecked(position, buttonView,isChecked));
        }
    }

    private void onItemChecked(int position, CompoundButton buttonView,boolean isChecked) {
        if (isChecked) {
            checkedPositions.put(position, true);
            if (valueListener != null) {
                valueListener.onValueSelected(position, filterPosition);
            }
        } else {
            checkedPositions.delete(position);
            if (valueListener != null) {
                valueListener.onValueDeselected(position, filterPosition);
            }
        }
    }

    private void bindCheckBox(int position) {
        //这里使用setOnCheckedChangeListener，而不是setOnClickListener的好处
        //在于CheckBox状态的变更有多种可能，比如除了手动点击它改变状态，还有平时触发的isChecked状态改变的触发
        //利用setOnClickListener只能获取手动点击触发的回调，而setOnCheckedChangeListener则能获取所有因为状态改变而触发的回调
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(buttonView, isChecked));
        // The listener is attached before setChecked, so a state change here still runs
        // onCheckChanged and reaches valueListener; the flag only stops that run from refreshing
        // the list.
        isBinding=true;
        if (checkedPositions != null && checkedPositions.get(position)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        isBinding=false;
    }

    private void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        int position = (int) buttonView.getTag();
        // Checking one position empties the set first. When the refresh below rebinds the row that
        // was checked before, setChecked(false) runs this method again and reports that row's
        // deselection.
        if (isChecked) {
            checkedPositions.clear();//清除所有保存的选中下标
            checkedPositions.put(position, true);
            if (valueListener != null) {
                valueListener.onValueSelected(position, filterPosition);
            }
        } else {
            checkedPositions.delete(position);
            if (valueListener != null) {
                valueListener.onValueDeselected(position, filterPosition);
            }
        }
        if (!isBinding){
            //绑定数据过程中不刷新列表
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps one listener; a later call replaces it.
     */
    public void setOnItemClickListener(OnValueChangeListener listener) {
        this.valueListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type.
        return position;
    }
}
