/*
 * setData builds one text row per rate. The view keeps a single selected index and colours the
 * selected row. A tap on a row calls select, which moves the selection and then notifies the
 * listener, even when that row was already selected. The panel starts hidden; setAllVisibilityShow
 * and release hide or show it.
 */
package com.garrora.publish.video.player.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.publish.video.player.bean.BookVpSpeedItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback-rate panel: a column of rates over a dimmed screen. A tap on a rate selects it and
 * reports it; a tap beside the column reports a screen click.
 */
public class BookVpSpeedView extends FrameLayout {

    private final LinearLayout listLayout;
    private final List<BookVpSpeedItemBean> items = new ArrayList<>();
    /**
     * -1 means no rate is selected. Otherwise it indexes both items and the listLayout children,
     * which are built in the same order.
     */
    private int selectedIndex = -1;
    private OnSpeedViewClickListener listener;
    private int businessType;

    public interface OnSpeedViewClickListener {
        void onSpeedChange(BookVpSpeedItemBean speedItemBean, boolean isSelected);

        void onScreenClick();
    }

    public BookVpSpeedView(Context context) {
        this(context, null);
    }

    public BookVpSpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookVpSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0x99000000);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setGravity(Gravity.CENTER);
        // The column is pinned to the right edge and fills the full height.
        addView(listLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        // Clickable rows take their own taps, so this fires only for taps outside the rows.
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onScreenClick();
            }
        });
        setVisibility(GONE);
    }

    public void setOnSpeedClickListener(OnSpeedViewClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<BookVpSpeedItemBean> speedItems) {
        items.clear();
        selectedIndex = -1;
        if (speedItems != null) {
            items.addAll(speedItems);
        }
        listLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                // If several items arrive selected, the last of them becomes selectedIndex.
                selectedIndex = i;
            }
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(items.get(i).getSpeedListName());
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(60, 30, 60, 30);
            tv.setOnClickListener(v -> select(index));
            listLayout.addView(tv);
        }
        updateSelected();
    }

    private void select(int index) {
        // isSelected tells the listener whether the tap repeated the current rate. For example,
        // with rate 1 selected, tapping it again reports it with true and changes nothing.
        boolean isSelected = index == selectedIndex;
        if (!isSelected) {
            if (selectedIndex >= 0) {
                // Clearing the old item's flag keeps at most one item marked selected through
                // select.
                items.get(selectedIndex).setSelected(false);
            }
            selectedIndex = index;
            items.get(index).setSelected(true);
            updateSelected();
        }
        if (listener != null) {
            listener.onSpeedChange(items.get(index), isSelected);
        }
    }

    private void updateSelected() {
        for (int i = 0; i < listLayout.getChildCount(); i++) {
            // The selected row uses the highlight colour for businessType 2 or the common
            // highlight; all other rows are white.
            listLayout.getChildAt(i).setSelected(i == selectedIndex);
            ((TextView) listLayout.getChildAt(i)).setTextColor(i == selectedIndex ? (businessType == 2 ? 0xFF2D9CFF : 0xFFFFB300) : Color.WHITE);
        }
    }

    /**
     * 2 the intelligent-explanation look (its highlight colour), else the common one.
     */
    public void setBusinessType(int businessType) {
        this.businessType = businessType;
        // Recolours at once, so a change of type shows without resetting the data.
        updateSelected();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setAllVisibilityShow(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void release() {
        // With the listener dropped, later taps still move the selection but report nothing.
        listener = null;
        setVisibility(GONE);
    }
}
