/*
 * Strategy for the shared method set, which also exposes a page name.
 */
package com.garrora.publish.flutter.bridge

interface ICommonFlutterStrategy : IFlutterStrategy {
    fun getPageName():String
}
