/*
 * Gson type token for reading a JSON object as Map<String, String>.
 */
package com.garrora.publish.business.live.activity

import com.google.gson.reflect.TypeToken

class SchemeMapTypeToken : TypeToken<Map<String, String>>()
