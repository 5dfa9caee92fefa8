package com.garrora.publish.lib.hostadapter.net

/**
 * 通知宿主打开随时问
 */
class GoToAnyTimeAskEvent(val appId: String, val appKey: String, val token: String, val talId: String)
