package com.brivevex.byon.remote.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal
import decimals.DecimalDefaults

class StringToBigDecimalTypeAdapter : TypeAdapter<BigDecimal>() {

    override fun write(writer: JsonWriter?, value: BigDecimal?) {
        // A null value is written as the string form of DecimalDefaults.defaultValue().
        writer?.value(value?.toString() ?: DecimalDefaults.defaultValue().toString())
    }

    /**
     * Any failure while reading, including a null reader, returns DecimalDefaults.defaultValue() instead of
     * throwing.
     */
    override fun read(reader: JsonReader?): BigDecimal =
        runCatching { BigDecimal(reader!!.nextString()) }.getOrDefault(DecimalDefaults.defaultValue())

}
