/*
 * Generic RecyclerView adapter that inflates one row layout per item of its own list, optionally
 * preceded by a single header view; subclasses fill rows in convert. With a header set, adapter
 * position 1 maps to item 0. clear and addAll return the adapter for chaining but never notify the
 * view, so callers must refresh it themselves.
 */
package com.lansafen.mashanghuaxinyongdaikuan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private final int layoutId;
    private final List<T> items = new ArrayList<>();
    private View headerView;

    public CommonAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T item, int pos);

    public CommonAdapter<T> clear() {
        items.clear();
        return this;
    }

    public CommonAdapter<T> addAll(List<T> list) {
        items.addAll(list);
        return this;
    }

    public void addHeaderView(View view) {
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView = view;
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 means the header, and items take layoutId as their type, which as a resource id
        // is never 0.
        return position < headerCount() ? 0 : layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(viewType == 0 ? headerView : LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position >= headerCount()) {
            // Both the list index and the position given to convert leave the header out.
            convert(holder, items.get(position - headerCount()), position - headerCount());
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + headerCount();
    }
}
