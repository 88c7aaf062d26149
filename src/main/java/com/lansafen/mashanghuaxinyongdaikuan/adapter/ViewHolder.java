/*
 * RecyclerView holder that looks child views up by id on every call, with no caching, and sets
 * text on a child that must be a TextView.
 */
package com.lansafen.mashanghuaxinyongdaikuan.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }
}
