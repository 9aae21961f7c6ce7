// Stand-in for the easyrecyclerview library (not served by any reachable registry): only the members this app calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over a list of T: the data rows come first (row position == index in
 * {@link #getAllData()}), then at most one footer row (load-more or no-more).
 *
 * <p>The footer appears only once data has arrived (first add/addAll/insert after construction
 * or {@link #clear()}). With a more-listener it is the load-more layout, and binding it calls
 * {@link OnMoreListener#onMoreShow()} once per arrival of data through add/addAll; an empty
 * addAll then turns it into the no-more layout for good (until clear). Without a more-listener
 * the footer is the no-more layout, if one is set.
 */
@SuppressWarnings("rawtypes")
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int TYPE_FOOTER_MORE = -0x7ffffff0;
    private static final int TYPE_FOOTER_NO_MORE = -0x7ffffff1;
    private static final int NO_FOOTER = 0;
    private static final Object PAYLOAD_REBIND_FOOTER = new Object();

    private final Context mContext;
    private final List<T> mData = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private int mMoreRes;
    private int mNoMoreRes;
    private OnMoreListener mMoreListener;
    private OnItemClickListener mItemClickListener;

    /** True once data has arrived since construction or the last clear(). */
    private boolean mDataArrived;
    /** True once an empty addAll has said there is nothing more to load. */
    private boolean mNoMore;
    /** True once onMoreShow was asked for the current data; add/addAll re-arm it. */
    private boolean mMoreAsked;
    /** Bumped on every re-arm and clear so that a delayed onMoreShow for old data is dropped. */
    private int mGeneration;
    private RecyclerView mRecyclerView;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    // ---- data ----

    public void add(T object) {
        int oldFooter = footerType();
        mData.add(object);
        mDataArrived = true;
        rearmMore();
        notifyItemInserted(mData.size() - 1);
        afterChange(oldFooter, true);
    }

    public void addAll(Collection<? extends T> collection) {
        int oldFooter = footerType();
        int start = mData.size();
        int count = collection == null ? 0 : collection.size();
        if (count > 0) {
            mData.addAll(collection);
        } else if (mMoreListener != null) {
            mNoMore = true;
        }
        mDataArrived = true;
        rearmMore();
        if (count > 0) {
            notifyItemRangeInserted(start, count);
        }
        afterChange(oldFooter, true);
    }

    public void insert(T object, int index) {
        int oldFooter = footerType();
        mData.add(index, object);
        mDataArrived = true;
        notifyItemInserted(index);
        afterChange(oldFooter, false);
    }

    public void clear() {
        mData.clear();
        mDataArrived = false;
        mNoMore = false;
        mMoreAsked = false;
        mGeneration++;
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return mData;
    }

    /** Number of data rows (the footer is not counted). */
    public int getCount() {
        return mData.size();
    }

    // ---- footer and listeners ----

    public void setMore(int layoutRes, OnMoreListener listener) {
        int oldFooter = footerType();
        mMoreRes = layoutRes;
        mMoreListener = listener;
        afterChange(oldFooter, false);
    }

    public void setNoMore(int layoutRes) {
        int oldFooter = footerType();
        mNoMoreRes = layoutRes;
        afterChange(oldFooter, false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    // ---- to be provided by subclasses ----

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** View type of the data row at position; 0 unless overridden. */
    public int getViewType(int position) {
        return 0;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return mData.size() + (footerType() == NO_FOOTER ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mData.size()) {
            return getViewType(position);
        }
        return footerType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER_MORE || viewType == TYPE_FOOTER_NO_MORE) {
            int res = viewType == TYPE_FOOTER_MORE ? mMoreRes : mNoMoreRes;
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (position < mData.size()) {
            holder.setData(mData.get(position));
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        if (mItemClickListener != null && pos >= 0 && pos < mData.size()) {
                            mItemClickListener.onItemClick(pos);
                        }
                    }
                });
            }
            return;
        }
        if (holder.getItemViewType() == TYPE_FOOTER_MORE) {
            askMore();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mRecyclerView == recyclerView) mRecyclerView = null;
    }

    // ---- internals ----

    /** The footer's view type right now, or NO_FOOTER. */
    private int footerType() {
        if (!mDataArrived) return NO_FOOTER;
        if (mMoreListener != null) {
            if (!mNoMore) return mMoreRes != 0 ? TYPE_FOOTER_MORE : NO_FOOTER;
            return mNoMoreRes != 0 ? TYPE_FOOTER_NO_MORE : NO_FOOTER;
        }
        return mNoMoreRes != 0 ? TYPE_FOOTER_NO_MORE : NO_FOOTER;
    }

    private void rearmMore() {
        mMoreAsked = false;
        mGeneration++;
    }

    /**
     * Notifies the footer row's change after the data rows were notified. When rebindMore is true
     * and the load-more footer stays, it is marked changed so that it asks again for the next page
     * when it is next laid out (at once if it is still on screen).
     */
    private void afterChange(int oldFooter, boolean rebindMore) {
        int newFooter = footerType();
        int footerPos = mData.size();
        if (oldFooter == NO_FOOTER && newFooter != NO_FOOTER) {
            notifyItemInserted(footerPos);
        } else if (oldFooter != NO_FOOTER && newFooter == NO_FOOTER) {
            notifyItemRemoved(footerPos);
        } else if (oldFooter != newFooter) {
            notifyItemChanged(footerPos);
        } else if (rebindMore && newFooter == TYPE_FOOTER_MORE) {
            notifyItemChanged(footerPos, PAYLOAD_REBIND_FOOTER);
        }
    }

    /** Calls onMoreShow once for the current data; deferred if the list is in a layout pass. */
    private void askMore() {
        if (mMoreListener == null || mNoMore || mMoreAsked) return;
        mMoreAsked = true;
        final int generation = mGeneration;
        Runnable call = new Runnable() {
            @Override
            public void run() {
                if (generation == mGeneration && mMoreListener != null && !mNoMore) {
                    mMoreListener.onMoreShow();
                }
            }
        };
        if (mRecyclerView != null && mRecyclerView.isComputingLayout()) {
            // The listener may add data, which must not be notified in the middle of a layout.
            mMainHandler.post(call);
        } else {
            call.run();
        }
    }
}
