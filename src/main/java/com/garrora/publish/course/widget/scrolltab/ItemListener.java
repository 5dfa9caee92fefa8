/*
 * Receives the selected tab's text and index from the horizontal strip.
 */
package com.garrora.publish.course.widget.scrolltab;

public interface ItemListener {
    void getValue(String amount, int pos);
}
