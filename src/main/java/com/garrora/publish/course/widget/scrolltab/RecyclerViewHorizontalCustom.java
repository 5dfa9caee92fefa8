/*
 * Horizontal list of strings, each inflated from a layout chosen by the caller at a fixed width.
 * init installs the layout manager and the adapter, and setAmountList replaces the data. scrollToX
 * can be called directly or by a tap; it records the selection, rebinds, scrolls and notifies the
 * listener.
 */
package com.garrora.publish.course.widget.scrolltab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Horizontal tab strip: the selected item is scrolled to the centre and reported through ItemListener. */
public class RecyclerViewHorizontalCustom extends RecyclerView {
    private final List<String> amountList = new ArrayList<>();
    private ItemListener itemListener;
    private int itemLayout;
    private int itemWidth;
    /**
     * Index of the highlighted item; -1 means none until scrollToX accepts a position.
     */
    private int selected = -1;

    public RecyclerViewHorizontalCustom(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The caller's list is copied into this one, so later changes to it are not seen. Before init
     * there is no adapter and the data just waits.
     */
    public void setAmountList(List<String> list) {
        amountList.clear();
        amountList.addAll(list);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Must run before items can appear. The float width is truncated, so 120.7 becomes 120, and
     * each call installs a new adapter.
     */
    public void init(Context context, ItemListener listener, int layoutId, float itemWidth, int paddingLeft, int paddingRight) {
        this.itemListener = listener;
        this.itemLayout = layoutId;
        this.itemWidth = (int) itemWidth;
        setPadding(paddingLeft, 0, paddingRight, 0);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
        setAdapter(new TabAdapter());
    }

    public void scrollToX(int position) {
        // Out-of-range positions are ignored, including -1 from a detached holder.
        if (position < 0 || position >= amountList.size()) {
            return;
        }
        selected = position;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, (getWidth() - itemWidth) / 2);
        }
        if (itemListener != null) {
            // Fires even when the same position is chosen again.
            itemListener.getValue(amountList.get(position), position);
        }
    }

    private class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
            // Overrides the width the item layout declares, so every item is exactly itemWidth.
            view.getLayoutParams().width = itemWidth;
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The text goes to the root TextView or to a child tagged "text". If neither exists,
            // only the selected state is set.
            TextView text = holder.itemView instanceof TextView ? (TextView) holder.itemView : holder.itemView.findViewWithTag("text");
            if (text != null) {
                text.setText(amountList.get(position));
            }
            holder.itemView.setSelected(position == selected);
            // The position is read at tap time, not at bind time, so it stays correct after items
            // shift.
            holder.itemView.setOnClickListener(v -> scrollToX(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return amountList.size();
        }
    }
}
