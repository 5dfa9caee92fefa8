/*
 * Base RecyclerView adapter that keeps an untyped item list and binds every row through one
 * generic ItemViewHolder. Subclasses supply the layout for each view type and fill each row in
 * onBindData. onBindViewHolder then attaches the adapter-wide click and long-click listeners with
 * the row's position. Most list mutators only change the list and leave the refresh to the caller,
 * while a few also send change notifications.
 */
package com.garrora.publish.video.player.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class VideoBaseRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Items are cast to whatever type the caller asks for in getItem, so a wrong type shows up as
     * a ClassCastException where the result is used.
     */
    private List mInfos = new ArrayList();

    @Override
    public int getItemCount() {
        return null == mInfos ? 0 : mInfos.size();
    }

    public <T> T getItem(int position) {
        return (T) mInfos.get(position);
    }

    /**
     * Example: with three items only position 2 returns true; an empty list always returns false.
     */
    public boolean isLastPosition(int position) {
        if (null != mInfos && mInfos.size() >= 1 && position == mInfos.size() - 1) {
            return true;
        }
        return false;
    }


    public <T> T getItemByPosition(int position) {
        return getItem(position);
    }

    /**
     * Replaces the contents in place without notifying, so callers must refresh the view
     * afterwards; null just empties the list.
     */
    public void setList(List list) {
        mInfos.clear();

        if (list == null) {
            return;
        }
        mInfos.addAll(list);
    }
    public void setListOrAdd(List list) {
        mInfos.addAll(list);
    }

    public void addList(List list) {
        for (Object object : list) {
            mInfos.add(object);
            notifyItemInserted(mInfos.size() - 1);
        }
    }

    /**
     * Inserts only when position lies within 0..size, otherwise does nothing; on success every row
     * is redrawn.
     */
    public void addListAndRefresh(int position, List list) {
        if (position <= mInfos.size()) {
            mInfos.addAll(position, list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 替换某一个坐标的数据，并局部刷新
     *
     * @param position
     * @param object
     */
    public void replaceList(int position, Object object) {
        if (position < mInfos.size()) {
            mInfos.set(position, object);
        }
        notifyItemChanged(position);
    }

    public void addListAndRefreshLastPosition(List list) {
        for (Object object : list) {
            mInfos.add(object);
            notifyItemInserted(mInfos.size() - 1);
        }
    }

    public void clear() {
        mInfos.clear();
    }


    public void remove(Object object) {
        mInfos.remove(object);
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it bypass the adapter and
     * need a manual refresh.
     */
    public <T> List<T> getList() {
        return mInfos;
    }

    public void add(Object object) {
        mInfos.add(object);
    }

    public void add(int position, Object object) {
        mInfos.add(position, object);
    }


    public void addAll(Collection list) {
        if (list == null) {
            return;
        }
        mInfos.addAll(list);
    }

    public void addAll(int position, Collection list) {
        mInfos.addAll(position, list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            // The cast needs holders created by onCreateViewHolder; any exception here, including
            // one from onBindData, is printed and swallowed.
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            onBindData(position, itemViewHolder);
            itemViewHolder.setOnItemClickListener(mItemClickListener, position);
            itemViewHolder.setOnItemLongClickListener(mItemLongClickListener, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the adapter position here because getItemViewType returns it, so subclasses
        // can choose a layout per position.
        int itemLayout = getItemLayout(viewType);
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new ItemViewHolder(v);
    }

    public abstract void onBindData(int position, ItemViewHolder itemViewHolder);

    public abstract int getItemLayout(int viewType);

    /**
     * Each position becomes its own view type, so a holder is only recycled into the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private View convertView;
        /**
         * Caches this row's child views by id, filled lazily by findViewById.
         */
        private final SparseArray<View> views;

        public ItemViewHolder(View itemView) {
            super(itemView);
            views = new SparseArray<>();
            this.convertView = itemView;
        }

        public Context getContext() {
            return convertView.getContext();
        }

        public void setOnItemClickListener(final OnItemClickListener onItemClickListener, final int position) {
            // A null listener clears any handler left over from an earlier binding of this
            // recycled view.
            if (onItemClickListener == null) {
                convertView.setOnClickListener(null);
                return;
            }
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }

            });
        }

        public void setOnItemLongClickListener(final OnItemLongClickListener onItemLongClickListener, final int position) {
            if (onItemLongClickListener == null) {
                convertView.setOnLongClickListener(null);
                return;
            }
            convertView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    return onItemLongClickListener.onItemLongClick(v, position);
                }

            });
        }

        public <T extends View> T findViewById(int viewId) {
            View view = views.get(viewId);
            // A null lookup result is stored too, but get then returns null again, so the next
            // call searches the view tree once more.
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

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View v, int position);
    }

    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    /**
     * Applies to rows bound after this call; rows already on screen keep their old listener until
     * they are rebound.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }
}
