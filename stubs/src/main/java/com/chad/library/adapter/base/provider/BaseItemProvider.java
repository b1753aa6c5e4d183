// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x's provider.BaseItemProvider: one row type of a
// MultipleItemRvAdapter. It names its view type and layout, binds a row in convert() and may handle
// clicks on the row.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    /** Context of the list, set by the adapter before each convert(). */
    public Context mContext;
    /** The adapter's data list, set when the provider is registered. */
    public List<T> mData;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    /** Row click, used when the adapter has no OnItemClickListener. */
    public void onClick(V helper, T data, int position) {
    }

    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }
}
