package com.brivevex.byon.remote.adapter

import bo.NumberReaderBlock
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal
import sn.emptyBigDecimal

class StringToBigDecimalTypeAdapter : TypeAdapter<BigDecimal>() {

    override fun write(writer: JsonWriter?, value: BigDecimal?) {
        // A null value is written as the string form of emptyBigDecimal().
        writer?.value(value?.toString() ?: emptyBigDecimal().toString())
    }

    /**
     * Any failure while reading, including a null reader, returns emptyBigDecimal() instead of
     * throwing.
     */
    override fun read(reader: JsonReader?): BigDecimal =
        NumberReaderBlock(reader).runCatching { invoke() }.getOrDefault(emptyBigDecimal())

}
