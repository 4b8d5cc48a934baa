/*
 * Base adapter that backs a ListView with an ArrayList held in mList. Subclasses supply getView
 * and read mList and mInflater directly. Every setList overload ends with notifyDataSetChanged so
 * the attached list redraws, and a null mList makes getCount return 0.
 */
package com.torvalin.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public abstract class ListViewAdapter<T> extends BaseAdapter {

    /**
     * Starts at -1, matching no row; this class only stores the value.
     */
    public int currentSelectedPosition = -1;
    public Context mContext;
    public LayoutInflater mInflater;
    public ArrayList<T> mList;
    public ListView mListView;


    public ListViewAdapter(final Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(final int position) {
        if (mList == null) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    public ArrayList<T> getList() {
        return mList;
    }

    public ListView getListView() {
        return mListView;
    }

    public void setCurrentSelectedPosition(int currentSelectedPosition) {
        this.currentSelectedPosition = currentSelectedPosition;
    }

    public void setList(final ArrayList<T> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setListView(ListView lv) {
        mListView = lv;
    }

    public void setList(final List<T> list) {
        // A null or an ArrayList is kept as the same reference, so later changes the caller makes
        // to it show up here. Any other List is copied into a new ArrayList.
        this.mList = list == null || list instanceof ArrayList ? (ArrayList<T>) list : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * The array must not be null because its length is read first. Its elements are copied into a
     * new ArrayList and passed to the ArrayList overload.
     */
    public void setList(final T[] list) {
        ArrayList<T> arrayList = new ArrayList<>(list.length);
        for (T t : list)
            arrayList.add(t);
        setList(arrayList);
    }
}
