/*
 * Reads text files from the app's assets through the given Context and turns them into a map, an
 * object or a list with Gson. Every parse method first reads the whole file as a string and then
 * makes a new Gson call on it.
 */
package com.garrora.publish.common.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class JsonHelper(private val context: Context) {

    /**
     * Each line gets a trailing '\n'. On IOException the stack trace is printed and whatever was
     * read so far, possibly an empty string, is returned.
     */
    private fun readAssetFile(fileName: String): String {
        val stringBuilder = StringBuilder()
        try {
            context.assets.open(fileName).use { inputStream ->
                BufferedReader(InputStreamReader(inputStream)).use { reader ->
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        stringBuilder.append(line).append('\n')
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    fun parseJsonFileToMap(fileName: String): Map<String, String> {
        val json = readAssetFile(fileName)
        // The anonymous TypeToken subclass keeps the generic Map<String, String> type that a plain
        // class literal would lose.
        return Gson().fromJson(json, object : TypeToken<Map<String, String>>() {}.type)
    }

    fun <T> parseJsonFileToObject(fileName: String, clazz: Class<T>): T? {
        val json = readAssetFile(fileName)
        return Gson().fromJson(json, clazz)
    }

    fun <T> parseJsonFileToList(fileName: String, clazz: Class<T>): List<T> {
        val json = readAssetFile(fileName)
        // Builds List<clazz> at runtime, since T is erased and cannot be named directly.
        val type = TypeToken.getParameterized(List::class.java, clazz).type
        return Gson().fromJson(json, type)
    }

    /**
     * Unlike readAssetFile, this decodes as UTF-8, keeps the text as is, and returns null instead
     * of partial text on IOException.
     */
    fun readAssetFileToString(fileName: String): String? {
        return try {
            context.assets.open(fileName).use { inputStream ->
                BufferedReader(InputStreamReader(inputStream, "UTF-8")).use { reader ->
                    reader.readText()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

}
