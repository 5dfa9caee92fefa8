/*
 * When run, unpacks the dialog, the clicked view and the join point from state, in the order
 * onClick packed them, and calls handleOnClick with the view cast as non-null.
 */
package com.garrora.publish.business.market.goods.view

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Around-advice closure that runs the click handling of GoodsSelectBookDialog
class GoodsSelectBookDialogAjcClosure1(source: Array<Any?>) : AroundClosure(source) {
  override fun run(args: Array<Any?>): Any? {
      GoodsSelectBookDialog.handleOnClick(state[0] as GoodsSelectBookDialog, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
