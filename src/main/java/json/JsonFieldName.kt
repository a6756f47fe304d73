package json

/**
 * The JSON key of a field: Gson's own annotation under the name the models use.
 */
typealias JsonFieldName = com.google.gson.annotations.SerializedName

/**
 * The Gson TypeAdapter that reads and writes a field.
 */
typealias JsonFieldAdapter = com.google.gson.annotations.JsonAdapter
