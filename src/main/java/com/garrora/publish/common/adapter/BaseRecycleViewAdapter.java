/*
 * Keeps a single untyped list of items and drives a RecyclerView from it, with every row built
 * from one inflated layout wrapped in the inner ItemViewHolder. Subclasses supply the layout per
 * view type through getItemLayout and fill each row in onBindData. onBindViewHolder first attaches
 * the adapter-wide click and long-click listeners, then hands the holder to onBindData. Most list
 * mutators only change the backing list, so the caller must call a notify method afterwards for
 * the rows to redraw.
 */
package com.garrora.publish.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <RecycleView适配器基类>
 */
@SuppressWarnings({"unused", "unchecked"})
public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Backing list shared by all accessors; it starts empty, so getItem on an empty adapter throws
    // IndexOutOfBoundsException.
    private List mInfos = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;


    @Override
    public int getItemCount() {
        if (mInfos == null) {
            return 0;
        }
        return mInfos.size();
    }

    public <T> T getItem(int position) {
        // The cast is unchecked, so a wrong T only fails where the caller uses the result.
        return (T) mInfos.get(position);
    }

    public boolean isLastPosition(int position) {
        // True only for the final index of a non-empty list, e.g. size 5 gives true for position 4
        // only.
        return mInfos != null && mInfos.size() >= 1 && position == mInfos.size() - 1;
    }

    public <T> T getItemByPosition(int position) {
        return getItem(position);
    }

    // Copies the elements into the existing list rather than keeping the caller's list, so later
    // changes to the argument do not reach the adapter; null leaves it empty. No notify is sent.
    public void setList(List infos) {
        mInfos.clear();
        if (infos == null) {
            return;
        }
        mInfos.addAll(infos);
    }

    public void setListOrAdd(List infos) {
        // ArrayList.addAll throws NullPointerException on a null argument, unlike setList and
        // addAll(Collection).
        mInfos.addAll(infos);

    }

    public void addList(List infos) {
        for (Object info : infos) {
            mInfos.add(info);
            notifyItemInserted(mInfos.size() - 1);
        }
    }

    public void addListAndRefresh(int poi, List infos) {
        // Inserting at poi equal to size appends; a larger poi is ignored without error.
        if (poi <= mInfos.size()) {
            mInfos.addAll(poi, infos);
            notifyDataSetChanged();
        }
    }

    public void replaceList(int poi, Object info) {
        // An out-of-range poi leaves the list unchanged, but the change notification is still
        // sent.
        if (poi < mInfos.size()) {
            mInfos.set(poi, info);
        }
        notifyItemChanged(poi);
    }

    public void addListAndRefreshLastPosition(List infos) {
        for (Object info : infos) {
            mInfos.add(info);
            notifyItemInserted(mInfos.size() - 1);
        }
    }

    public void clear() {
        mInfos.clear();
    }

    public void remove(Object data) {
        mInfos.remove(data);
    }

    public <T> List<T> getList() {
        // Returns the backing list itself, so changes made through it alter the adapter without
        // any notify.
        return mInfos;
    }

    public void add(Object data) {
        mInfos.add(data);
    }

    public void add(int position, Object data) {
        mInfos.add(position, data);
    }

    public void addAll(Collection data) {
        if (data == null) {
            return;
        }
        mInfos.addAll(data);
    }

    public void addAll(int position, Collection data) {
        mInfos.addAll(position, data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any exception from the casts, the listeners or onBindData is printed and swallowed,
        // leaving the row partly bound rather than crashing the list.
        try {
            ((ItemViewHolder) holder).setOnItemClickListener(mItemClickListener, position);
            ((ItemViewHolder) holder).setOnItemLongClickListener(mItemLongClickListener, position);
            onBindData(position, (ItemViewHolder) holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = getItemLayout(viewType);
        // Inflating with attachToRoot false lets RecyclerView add the view itself while still
        // using the parent's layout params.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ItemViewHolder(convertView);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private View convertView;
        /**
         * Per-holder cache of child views keyed by view id, filled lazily by findViewById.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public ItemViewHolder(View convertView) {
            super(convertView);
            this.convertView = convertView;
        }

        public Context getContext() {
            return convertView.getContext();
        }

        public void setOnItemClickListener(final OnItemClickListener listener, final int position) {
            if (listener == null) {
                convertView.setOnClickListener(null);
                return;
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }

        public void setOnItemLongClickListener(final OnItemLongClickListener listener, final int position) {
            if (listener == null) {
                convertView.setOnLongClickListener(null);
                return;
            }
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return listener.onItemLongClick(v, position);
                }
            });
        }

        // 缓存已查找过的子View
        public <T extends View> T findViewById(int viewId) {
            // A failed lookup stores null, which SparseArray.get reports as absent, so missing ids
            // are searched again on every call.
            View view = views.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }

        public View getConvertView() {
            return convertView;
        }
    }

    public abstract int getItemLayout(int viewType);

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so getItemLayout receives the position as viewType
        // and holders are only reused for the same position.
        return position;
    }


    public abstract void onBindData(final int position, final ItemViewHolder holder);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }
}
