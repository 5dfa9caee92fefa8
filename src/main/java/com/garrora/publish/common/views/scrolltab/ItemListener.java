/*
 * Receives the selected item's text and index from RecyclerViewHorizontalCustom.scrollToX.
 */
package com.garrora.publish.common.views.scrolltab;

/**
 * 横向标签条选中某一项时回调
 */
public interface ItemListener {
    void getValue(String amount, int pos);
}
