// Stand-in for wheelview's adapter.WheelAdapter (com.contrarywind:wheelview): the items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
