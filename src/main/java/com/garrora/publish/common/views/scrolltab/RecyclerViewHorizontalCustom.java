/*
 * A horizontal strip of text items in which the selected item is scrolled to the middle. init must
 * run first: it stores the listener, item layout and width, installs TitleAdapter and, after
 * layout, pads both ends by half the free width. scrollToX holds the selection: it rebinds the old
 * and new rows, scrolls by the offset difference and reports the item text to ItemListener. A tap
 * goes to IClickItemListener when one is set, and otherwise straight to scrollToX. The centring
 * assumes one row of items, each exactly itemWidth wide.
 */
package com.garrora.publish.common.views.scrolltab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滚动的标签条，选中项滚动到中间并回调 ItemListener
 */
public class RecyclerViewHorizontalCustom extends RecyclerView {

    /**
     * When set through setClickItemListener, it takes over taps from the default selection.
     */
    public interface IClickItemListener {
        void onClickItem(int pos);
    }

    /**
     * Holds a copy of the caller's list; setAmountList replaces the contents, so later changes to
     * the caller's list are not seen.
     */
    private final List<String> amountList = new ArrayList<>();
    private ItemListener itemListener;
    private IClickItemListener clickItemListener;
    private int itemLayoutId;
    private int itemWidth;
    /**
     * Holds -1 until the first successful scrollToX.
     */
    private int selectPosition = -1;
    /**
     * The paddingStart from init. It is added to every scroll target, so the extra leading space
     * does not shift the centring.
     */
    private int extraStart;

    public RecyclerViewHorizontalCustom(Context context) {
        super(context);
    }

    public RecyclerViewHorizontalCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewHorizontalCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAmountList(List<String> list) {
        amountList.clear();
        if (list != null) {
            amountList.addAll(list);
        }
        // Before init there is no adapter. The list is still stored and shows up once init
        // installs the adapter.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setClickItemListener(IClickItemListener listener) {
        this.clickItemListener = listener;
    }

    /**
     * @param itemLayoutId 每一项的布局，其中 id 为 tv_amount 的 TextView（或根 TextView）显示文字
     * @param itemWidth    每一项的宽度（px）
     * @param paddingStart 首项前额外留白（px）
     * @param paddingEnd   末项后额外留白（px）
     */
    public void init(Context context, ItemListener listener, int itemLayoutId, int itemWidth, int paddingStart, int paddingEnd) {
        this.itemListener = listener;
        this.itemLayoutId = itemLayoutId;
        this.itemWidth = itemWidth;
        this.extraStart = paddingStart;
        // Items must draw inside the padding, because the padding is what lets the first and last
        // items reach the centre.
        setClipToPadding(false);
        // Posted because getWidth is 0 until layout. A selection made before that is applied again
        // once the padding exists.
        post(() -> {
            // the first and the last item can both reach the middle
            int side = Math.max(0, (getWidth() - this.itemWidth) / 2);
            setPadding(side + paddingStart, getPaddingTop(), side + paddingEnd, getPaddingBottom());
            if (selectPosition >= 0) {
                // This repeat also calls itemListener.getValue again for the same position.
                scrollToX(selectPosition);
            }
        });
        // The adapter is installed at once; only the padding waits for layout.
        setAdapter(new TitleAdapter(context));
    }

    /**
     * 选中第 position 项：滚到中间、刷新样式并回调 getValue；越界时不处理
     */
    public void scrollToX(int position) {
        if (position < 0 || position >= amountList.size()) {
            return;
        }
        int old = selectPosition;
        selectPosition = position;
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            // Both the old and the new row are rebound, so only one item shows the selected style.
            if (old >= 0) {
                adapter.notifyItemChanged(old);
            }
            adapter.notifyItemChanged(position);
        }
        // The side padding equals half the free width, so this offset centres the item. Width
        // 1080, itemWidth 200, extraStart 0 and position 3 give 600, which places the item at
        // 440..640 around centre 540.
        int target = position * itemWidth + extraStart;
        int current = computeHorizontalScrollOffset();
        // The scroll is relative to the current offset, so selecting the current item again
        // scrolls by about 0.
        smoothScrollBy(target - current, 0);
        if (itemListener != null) {
            // Called on every selection, including a repeat of the current item.
            itemListener.getValue(amountList.get(position), position);
        }
    }

    private class TitleAdapter extends Adapter<ViewHolder> {
        private final Context context;

        TitleAdapter(Context context) {
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent with attachToRoot false gives the root LayoutParams,
            // which the width override below needs.
            View view = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // scrollToX assumes every item is itemWidth wide; this override keeps item positions
            // in step with its targets.
            if (lp != null && itemWidth > 0) {
                lp.width = itemWidth;
                view.setLayoutParams(lp);
            }
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            View found = holder.itemView.findViewById(R.id.tv_amount);
            // A layout with neither TextView still gets the click listener but shows no text.
            TextView tv = found instanceof TextView ? (TextView) found
                    : holder.itemView instanceof TextView ? (TextView) holder.itemView : null;
            if (tv != null) {
                boolean selected = position == selectPosition;
                tv.setText(amountList.get(position));
                // The selected state also lets state_selected drawables in the item layout react.
                tv.setSelected(selected);
                tv.setTextColor(selected ? Color.WHITE : Color.parseColor("#99FFFFFF"));
                tv.setTypeface(Typeface.DEFAULT, selected ? Typeface.BOLD : Typeface.NORMAL);
            }
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time rather than bind time, so a click after items
                // shift maps to the current index; NO_POSITION during a pending update is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == NO_POSITION) {
                    return;
                }
                if (clickItemListener != null) {
                    clickItemListener.onClickItem(pos);
                } else {
                    scrollToX(pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            return amountList.size();
        }
    }
}
