/*
 * Lays out items in a staggered grid whose span count comes from a toggle, so switchLayout flips
 * between one and two columns.
 */
package com.garrora.publish.business.market.recommend

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 通过重写 LayoutManager 的方式实现 单列模式和多列模式切换
 */
class MyLayoutManager(spanCount: Int, orientation: Int) : StaggeredGridLayoutManager(spanCount, orientation) {

  private var isSingleColumn = false

  override fun getSpanCount(): Int {
    // The constructor's spanCount is not consulted here.
    return if (isSingleColumn) 1 else 2
  }

  fun switchLayout() {
    isSingleColumn = !isSingleColumn
    setSpanCount(if (isSingleColumn) 1 else 2)
  }
}
