/*
 * Base for a checkable tab: setChecked stores the state, mirrors it to the view's selected state
 * and lets subclasses restyle through onCheckedChanged.
 */
package com.garrora.publish.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * 竖向标签页中的一个标签，可选中
 */
public abstract class TabView extends FrameLayout implements Checkable, ITabView {

    private boolean checked;

    public TabView(Context context) {
        super(context);
    }

    public abstract TabView setTitle(ITabView.TabTitle title);

    /**
     * 选中状态变化后刷新样式
     */
    protected abstract void onCheckedChanged(boolean checked);

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state again does nothing, so onCheckedChanged runs only on an actual
        // change.
        if (this.checked != checked) {
            this.checked = checked;
            setSelected(checked);
            onCheckedChanged(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
