/*
 * Gson adapter that reads a JSON number or numeric string as a Double, and writes any value as a
 * JSON string.
 */
package com.brivevex.byon.core.model.remote

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import extensions.orZero

class StringToDoubleTypeAdapter : TypeAdapter<Any>() {
    override fun read(reader: JsonReader?): Double {
        return when {
            reader?.peek() == JsonToken.NUMBER -> reader.nextDouble()
            reader?.peek() == JsonToken.STRING -> reader.nextString()?.toDoubleOrNull().orZero()
            else -> {
                reader?.skipValue()
                0.0
            }
        }
    }

    override fun write(writer: JsonWriter?, value: Any?) {
        // An Int 3 goes out as the string "3.0".
        writer?.value(value?.toString()?.toDoubleOrNull().orZero().toString())
    }
}
