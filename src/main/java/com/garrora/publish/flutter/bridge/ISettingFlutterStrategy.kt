/*
 * Strategy that receives callbacks for clearing the cache and for logging out.
 */
package com.garrora.publish.flutter.bridge

interface ISettingFlutterStrategy : IFlutterStrategy {
    fun initClearCacheListener(function: () -> Unit)
    fun initLogoutListener(function: () -> Unit)
}
