/*
 * Adds no behaviour of its own; it only passes the context on to ListViewAdapter, so grid
 * subclasses share the list adapter logic.
 */
package com.torvalin.service.adapter;

import android.content.Context;

/**
 * GridView适配器基类：列表数据、mInflater与setList同ListViewAdapter
 */
public abstract class GridViewAdapter<T> extends ListViewAdapter<T> {

    public GridViewAdapter(Context context) {
        super(context);
    }
}
