/*
 * Carries a single timestamp as a Long.
 */
package com.garrora.publish.business.home.bean

class HomeHeaderBean(var timestamp: Long)
