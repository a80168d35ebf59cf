package com.lanvitra.utils.adapter;

import android.content.Context;

import com.lanvitra.utils.adapter.recyclerview.MultiItemTypeAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Adapter whose rows all use one layout. onBindViewHolder calls convert, so a subclass that
 * overrides onBindViewHolder and calls super first sees the row already filled.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return mLayoutId;
    }

    @Override
    protected abstract void convert(ViewHolder holder, T t, int position);
}
