// Stand-in for the easyrecyclerview library (not served by any reachable registry): only the members this app calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row holder that shows one item of type M through {@link #setData}.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    /** Inflates res with the parent's context (so an Activity context is kept), not attached. */
    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Shows data in this row; subclasses override it. */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
