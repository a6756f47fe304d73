package util

import com.google.gson.Gson

/**
 * Reads a JSON text into a model with Gson; text that is missing or doesn't fit the model gives
 * null.
 */
object JsonParser {
    private val gson = Gson()

    fun <T> fromJson(type: Class<T>, json: String?): T? =
        runCatching { gson.fromJson(json, type) }.getOrNull()
}
