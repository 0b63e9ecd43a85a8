/*
 * Adapter that wraps another adapter and places header views before its items and footer views
 * after them. Positions map as headers first, then wrapped items shifted by the header count, then
 * footers. The view type of a header or footer is its SparseArrayCompat key: 100000 plus the
 * insertion index for headers and 200000 plus the index for footers. onCreateViewHolder recognises
 * these keys and wraps the stored view in a BaseViewHolder, and onBindViewHolder binds only
 * wrapped positions, so the wrapped adapter's own view types must avoid these key values.
 */
package com.galbevex.thd.wheel.recyclerview;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerAdapter<T>  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * These are static, so all instances share them. A key is the base plus the current map size,
     * so with 2 headers the next header gets 100002.
     */
    private static int headerTypeBase = 100000;

    private static int footerTypeBase = 200000;

    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();

    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    //RecyclerView 适配器
    private RecyclerView.Adapter wrappedAdapter;

    public RecyclerAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }


    @Override
    public int getItemViewType(int position) {

        if (isHeaderPosition(position)) {
            // Header keys are inserted in ascending order, so keyAt(position) is the header added
            // at that index. Example with 2 headers, 5 items and 1 footer: position 1 gives
            // 100001, position 4 gives the wrapped type of item 2, and position 7 gives footer
            // keyAt(0) = 200000.
            return headerViews.keyAt(position);
        }

        if (isFooterPosition(position)) {
            return footerViews.keyAt(position - getHeaderCount() - getWrappedItemCount());
        }

        return wrappedAdapter.getItemViewType(position - getHeaderCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Lookup order is headers, then footers, then the wrapped adapter. The same stored view
        // object becomes the holder's item view.
        if (headerViews.get(viewType) != null) {
            return BaseViewHolder.createFromView(headerViews.get(viewType));
        }

        if (footerViews.get(viewType) != null) {
            return BaseViewHolder.createFromView(footerViews.get(viewType));
        }

        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Header and footer views are filled by the caller before they are added, so nothing is
        // bound here.
        if (isHeaderPosition(position)) return;

        if (isFooterPosition(position)) return;


        wrappedAdapter.onBindViewHolder(holder, position - getHeaderCount());

    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getWrappedItemCount();
    }


    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getWrappedItemCount();
    }

    private int getHeaderCount() {
        return headerViews.size();
    }

    private int getFooterCount() {
        return footerViews.size();
    }

    private int getWrappedItemCount() {
        // A null wrapped adapter counts as zero items, leaving only the headers and footers.
        return wrappedAdapter == null ? 0 : wrappedAdapter.getItemCount();
    }

    public void addHeaderView(View view) {

        // Adding a header sends no notification; callers must notify the adapter themselves, as
        // addFooterViewAndNotify does for footers.
        int index = headerViews.size();

        headerViews.put(index + headerTypeBase, view);
    }

    public void addFooterView(View view) {

        int index = footerViews.size();

        footerViews.put(index + footerTypeBase, view);
    }

    public void clearFooterViews() {

        // Clearing also resets the key counter, so the next footer gets 200000 again. No
        // notification is sent.
        footerViews.clear();
    }

    public void addFooterViewAndNotify(View view) {
        // The wrapped adapter is notified first; this adapter is notified after the footer is added.
        if (wrappedAdapter != null) wrappedAdapter.notifyDataSetChanged();
        int index = footerViews.size();
        footerViews.put(index + footerTypeBase, view);
        notifyDataSetChanged();
    }
}
