/*
 * Sets a view's pixel margins and requests a new layout, if its layout params support margins.
 */
package com.garrora.publish.business.market.goods.adapter

import android.view.View
import android.view.ViewGroup

/**
 * 设置 view 的外边距（px），布局参数不是 MarginLayoutParams 时不处理
 */
fun setMargins(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
    // A null view or non-margin layout params end the call without any change.
    val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left, top, right, bottom)
    // The new layout pass applies the changed margins.
    view.requestLayout()
}
