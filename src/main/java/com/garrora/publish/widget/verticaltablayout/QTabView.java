/*
 * Text-only tab that renders its TabTitle in a centred TextView and restyles it whenever the title
 * or checked state changes: selected color and bold when checked, normal color and regular weight
 * otherwise.
 */
package com.garrora.publish.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 只显示文字标题的标签，选中时加粗并换色
 */
public class QTabView extends TabView {

    private final TextView titleView;
    /**
     * Starts from the builder defaults so the constructor can style the view before any title is
     * set.
     */
    private ITabView.TabTitle tabTitle = new ITabView.TabTitle.Builder().build();

    public QTabView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        applyTitle();
    }

    @Override
    public QTabView setTitle(ITabView.TabTitle title) {
        // A null title keeps the current one but still reapplies the style.
        if (title != null) {
            tabTitle = title;
        }
        applyTitle();
        return this;
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    protected void onCheckedChanged(boolean checked) {
        applyTitle();
    }

    private void applyTitle() {
        titleView.setText(tabTitle.getContent());
        // Read as sp, matching the unit the builder's setTextSize takes.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTitle.getTitleTextSize());
        titleView.setTextColor(isChecked() ? tabTitle.getColorSelected() : tabTitle.getColorNormal());
        titleView.setTypeface(Typeface.DEFAULT, isChecked() ? Typeface.BOLD : Typeface.NORMAL);
    }
}
