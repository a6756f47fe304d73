/*
 * Gson adapter that reads a JSON number or numeric string as a BigDecimal, and writes any value
 * back as a JSON string holding its decimal form.
 */
package com.brivevex.byon.core.model.remote

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import extensions.orZero

class StringToBigDecimalTypeAdapter : TypeAdapter<Any>() {
    override fun read(reader: JsonReader?): BigDecimal {
        // The result stays zero for null and for any other token.
        var result = ZERO
        val type = reader?.peek()
        if (type == JsonToken.NUMBER) {
            // Numbers are read from their literal text, so 12345678901234567890 keeps
            // all its digits.
            result = reader!!.nextString().toBigDecimal()
        }
        if (type == JsonToken.STRING) {
            // Text such as "abc" gives null from toBigDecimalOrNull, and orZero supplies the
            // result then.
            result = reader!!.nextString().toBigDecimalOrNull().orZero()
        }
        if (type == JsonToken.NULL) {
            reader!!.nextNull()
        }
        return result
    }

    override fun write(writer: JsonWriter?, value: Any?) {
        // The value goes out as a JSON string, so 12.50 is written as "12.50".
        writer?.value(value?.toString()?.toBigDecimalOrNull().orZero().toString())
    }
}
