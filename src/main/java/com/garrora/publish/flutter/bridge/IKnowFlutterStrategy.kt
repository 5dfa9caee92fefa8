/*
 * Strategy that takes a column-info supplier and reports whether back presses are intercepted.
 */
package com.garrora.publish.flutter.bridge

interface IKnowFlutterStrategy : IFlutterStrategy {
    fun setGetColumnInfoFunction(run: () -> Any?)

    fun isInterceptBack(): Boolean
}
