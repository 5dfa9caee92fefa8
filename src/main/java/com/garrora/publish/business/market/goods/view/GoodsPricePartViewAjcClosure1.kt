/*
 * When run, unpacks the part view, the clicked view and the join point from state, in the order
 * onClick packed them, and calls handleOnClick.
 */
package com.garrora.publish.business.market.goods.view

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Around-advice closure that runs the click handling of GoodsPricePartView
class GoodsPricePartViewAjcClosure1(source: Array<Any?>) : AroundClosure(source) {
  override fun run(args: Array<Any?>): Any? {
      GoodsPricePartView.handleOnClick(state[0] as GoodsPricePartView, state[1] as View?, state[2] as JoinPoint)
    return null
  }
}
