/*
 * A Gson type token for a nullable list of nullable strings.
 */
package com.garrora.publish.business.home.viewmodel

import com.google.gson.reflect.TypeToken

internal class StringListTypeToken : TypeToken<List<String?>?>()
