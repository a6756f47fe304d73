/*
 * Gson adapter that reads a JSON number or numeric string as an Int, and writes any value as a
 * JSON string.
 */
package com.brivevex.byon.core.model.remote

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import extensions.orZero

class StringToIntTypeAdapter : TypeAdapter<Any>() {
    override fun read(reader: JsonReader?): Int {
        return when {
            // Gson's nextInt throws NumberFormatException for a number such as 1.5.
            reader?.peek() == JsonToken.NUMBER -> reader.nextInt()
            reader?.peek() == JsonToken.STRING -> reader.nextString()?.toIntOrNull().orZero()
            else -> {
                reader?.skipValue()
                0
            }
        }
    }

    override fun write(writer: JsonWriter?, value: Any?) {
        // A Double 7.0 prints as "7.0", which toIntOrNull rejects.
        writer?.value(value?.toString()?.toIntOrNull().orZero().toString())
    }
}
