package com.garrora.common.i

import android.content.Context
import android.content.SharedPreferences

/**
 * Small key-value store of an SDK, kept in the app's shared preferences under the given name.
 */
object KVManager {
    private var prefs: SharedPreferences? = null
    private var debug = false

    @JvmStatic
    fun init(context: Context, debug: Boolean, name: String) {
        this.debug = debug
        prefs = context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun putString(key: String, value: String?) {
        prefs?.edit()?.putString(key, value)?.apply()
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String?): String? = prefs?.getString(key, defaultValue) ?: defaultValue
}
