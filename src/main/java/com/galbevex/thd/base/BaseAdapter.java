/*
 * Generic RecyclerView adapter whose positions run as header views, then data rows (or a single
 * empty-view slot while the list is empty and an empty view is set), then footer views. Headers
 * and footers live in sparse arrays keyed by their view type, so getItemViewType and
 * createBaseViewHolder agree on which stored view to show. bindItem stores each row's data index
 * as its view tag and hands that index to the subclass's convert, and the click listeners read the
 * tag back. The mutation methods change the list first and then notify with positions shifted by
 * the header count.
 */
package com.galbevex.thd.base;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galbevex.thd.utils.DebouncedClickListener;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter {

    public String tag = "" + getClass().getSimpleName();

    // RecyclerView.viewType
    public static final int TYPE_ITEM = 0X0111, TYPE_HEADER = 0X0222, TYPE_FOOTER = 0X0333, TYPE_EMPTY = 0X0555;

    /**
     * The constructors and setData keep the caller's list itself, so later outside changes need a
     * notify call.
     */
    private List<T> data;
    private int layoutId;
    private Class entityClass; // 数据泛型类
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    /**
     * Created by the first setEmptyView call and kept; while it exists and data is empty, one
     * position is reserved for it.
     */
    private FrameLayout emptyContainer;

    /**
     * Keys are view types: TYPE_HEADER plus insertion index, so the second header is 0x0223;
     * footers use TYPE_FOOTER the same way.
     */
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    {
        // Reads the type argument of the subclass's declared superclass, such as Foo for a class
        // extending BaseAdapter<Foo>; a subclass without a concrete type argument makes these
        // casts fail at construction.
        entityClass = ((Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }

    public BaseAdapter() {
        this.data = new ArrayList<>();
    }

    /**
     * 构造方法
     *
     * @param data
     */
    public BaseAdapter(List<T> data) {
        // A null list becomes an empty one, so later add and size calls need no null checks.
        this.data = data == null ? new ArrayList<>() : data;
    }

    /**
     * 构造方法
     *
     * @param data
     * @param layoutId
     */
    public BaseAdapter(List<T> data, int layoutId) {
        this.data = data == null ? new ArrayList<>() : data;
        this.layoutId = layoutId;
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, empty data with an empty view and 1 footer give 2 + 1 + 1 = 4
        // positions.
        return getHeaderCount() + getFooterCount() + getDataCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createBaseViewHolder returns only BaseViewHolder instances.
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            // The footer index counts past headers and data: with 2 headers and 5 rows, position 7
            // is footer 0.
            return footerViews.keyAt(position - getHeaderCount() - getDataCount());
        } else if (ValidationUtils.isEmpty(data) && emptyContainer != null) {
            return TYPE_EMPTY;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    public BaseViewHolder createBaseViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1.当数据为空时采用默认的布局
        if (viewType == TYPE_EMPTY) {
            return new BaseViewHolder(emptyContainer);
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // 2.设置 RecyclerView.ViewHolder with itemView 的点击事件
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The tag is the data index set in bindItem, so listeners get positions that leave
                // out the headers.
                if (itemClickListener != null)
                    itemClickListener.onItemClick((Integer) v.getTag());
            }
        });

        itemView.setOnLongClickListener(view -> {
            if (itemLongClickListener != null)
                itemLongClickListener.onItemLongClick((Integer) view.getTag());
            // Returning true consumes the long press, so no click follows it.
            return true;
        });

        // Header and footer types return their stored views rather than a freshly inflated row.
        if (headerViews.get(viewType) != null) {
            return BaseViewHolder.createFromView(headerViews.get(viewType));
        }
        if (footerViews.get(viewType) != null) {
            return BaseViewHolder.createFromView(footerViews.get(viewType));
        }

        return new BaseViewHolder(itemView);
    }

    public void bindItem(@NonNull BaseViewHolder holder, int position) {
        // While the empty view is shown, no row is bound.
        if (emptyContainer != null && ValidationUtils.isEmpty(data)) return;
        // Headers and footers are fixed views, so nothing is bound into them.
        if (isHeaderPosition(position)) return;
        if (isFooterPosition(position)) return;
        // Example: with 1 header, adapter position 3 binds data index 2.
        holder.itemView.setTag(position - getHeaderCount()); // position is correct
        convert(holder, position - getHeaderCount()); // Exclude the head
    }

    // 绑定数据到 item，position 不含 header
    protected abstract void convert(BaseViewHolder helper, int position);

    /**
     * ItemClick
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * ItemLongClick
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        // A null list is ignored and the current data stays.
        if (data == null) {
            return;
        }
        this.data = data;
        notifyDataSetChanged();
    }

    public void addItem(T obj) {
        data.add(obj);
        // Adapter position of the new last row: with 1 header and now 4 rows, 4 - 1 + 1 = 4.
        notifyItemInserted(data.size() - 1 + getHeaderCount());
    }

    public void insertItem(int position, T obj) {
        data.add(position, obj);
        // position is a data index; the notified adapter position adds the header count.
        notifyItemInserted(position + getHeaderCount());
    }

    /**
     * 往现有数据集中添加新数据，range 方式
     *
     * @param entitys
     */
    public void addData(List<T> entitys) {
        if (entitys != null) {
            // start is the adapter position of the first new row, taken before the rows are added.
            int start = data.size() + getHeaderCount();
            data.addAll(entitys);
            notifyItemRangeInserted(start, entitys.size());
        }
    }

    /**
     * 更新数据集
     *
     * @param data
     */
    public void replaceData(List<T> data) {
        // The held list is cleared and refilled rather than replaced, so a list passed to the
        // constructor or setData changes too.
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void removeLast() {
        if (data != null && data.size() > 0) {
            data.remove(data.size() - 1);
            // After removal data.size() equals the old last index, so adding the headers gives the
            // removed row's adapter position.
            notifyItemRemoved(data.size() + getHeaderCount());
        }
    }

    public void removeItem(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    // 更新元素
    public void updateItem(int position, T newT) {
        // Replaces in place; position is a data index and the notify shifts it by the header
        // count.
        data.remove(position);
        data.add(position, newT);
        notifyItemChanged(position + getHeaderCount());
    }

    // 重刷Item
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    // set empty layout
    public void setEmptyLayout(int layoutId, ViewGroup parent) {
        // Inflating against parent keeps the layout's own width and height, which setEmptyView
        // copies into the container.
        View emptyView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        setEmptyView(emptyView);
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getDataCount();
    }

    public void setEmptyView(View emptyView) {
        boolean insert = false;
        // The container is built once; its size copies the first empty view's layout params and
        // otherwise matches the parent both ways.
        if (emptyContainer == null) {
            emptyContainer = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams layoutParams =
                    new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                layoutParams.width = lp.width;
                layoutParams.height = lp.height;
            }
            emptyContainer.setLayoutParams(layoutParams);
            insert = true;
        }
        emptyContainer.removeAllViews();
        emptyContainer.addView(emptyView);
        // Only the first call notifies, since that is when the empty slot can appear; later calls
        // just swap the container's child.
        if (insert) notifyDataSetChanged();
    }

    /**
     * @return data count
     */
    public int getDataCount() {
        // This check comes first: an empty list with an empty view counts as one row, the empty
        // slot.
        if (ValidationUtils.isEmpty(data) && null != emptyContainer) {
            return 1;
        }
        int count = 0;
        // Entity classes whose name contains "ImageItem" get one row more than the data, so 3
        // items give 4 and a null list gives 1.
        if (entityClass.toString().contains("ImageItem")) {
            count = 1;
            if (data == null) {
                return count;
            } else {
                count += data.size();
            }
            return count;
        }
        return data == null ? 0 : data.size();
    }

    private int getHeaderCount() {
        return headerViews.size();
    }

    private int getFooterCount() {
        return footerViews.size();
    }

    public void addHeaderView(View view) {
        // The key is TYPE_HEADER plus the current count, so keys stay distinct as headers are
        // added; no notify is sent here.
        headerViews.put((headerViews.size() + TYPE_HEADER), view);
    }

    public void addFooterView(View view) {
        footerViews.put(footerViews.size() + TYPE_FOOTER, view);
    }

    /**
     * Callback
     */
    public void onLoaded() {}
}
