// Stand-in for wheelview's listener.OnItemSelectedListener (com.contrarywind:wheelview).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
