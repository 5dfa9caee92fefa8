/*
 * Lazily builds a single HomeRepository on first use, visible only here.
 */
package com.garrora.publish.business.home.viewmodel

import com.garrora.publish.business.home.api.HomeRepository

private val repository by lazy { HomeRepository() }
