package com.brivevex.byon.remote.api

import com.brivevex.byon.domain.datastate.ApiError
import com.brivevex.byon.remote.model.BaseAzureResponse
import com.google.gson.Gson
import config.AppConfig
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.lang.reflect.Type

/**
 * The app's REST client: JSON bodies over HTTPS, replies in the {status, message, data} envelope
 * (BaseAzureResponse). [baseUrl] is the server's address; null when none is set. Once logged in,
 * each call carries the session ([sessionId]) as a bearer token.
 */
class ApiClient(
    private val baseUrl: String?,
    private val http: OkHttpClient = OkHttpClient(),
    private val gson: Gson = Gson(),
    private val sessionId: () -> String = { AppConfig.sessionId }
) {

    /** POSTs [body] to [path] and returns the reply's data read as [dataType]. */
    @Throws(IOException::class, ApiException::class)
    fun <T> post(path: String, body: Any?, dataType: Type): T {
        val base = baseUrl ?: throw IOException("No server address is set ($SERVER_URL_PROPERTY)")
        val request = Request.Builder()
            .url(base.trimEnd('/') + path)
            .post(gson.toJson(body ?: JsonObject()).toRequestBody(JSON))
            .apply { sessionId().takeIf { it.isNotEmpty() }?.let { header("Authorization", "Bearer $it") } }
            .build()
        http.newCall(request).execute().use { response ->
            val envelopeType = TypeToken.getParameterized(
                BaseAzureResponse::class.java, JsonElement::class.java, Any::class.java
            ).type
            val envelope: BaseAzureResponse<JsonElement, Any>? = runCatching {
                gson.fromJson<BaseAzureResponse<JsonElement, Any>>(response.body?.string().orEmpty(), envelopeType)
            }.getOrNull()
            if (!response.isSuccessful || envelope == null || envelope.status != STATUS_OK) {
                throw ApiException(
                    ApiError(
                        code = envelope?.status?.toString() ?: response.code.toString(),
                        title = envelope?.message.orEmpty(),
                        message = envelope?.message ?: response.message
                    )
                )
            }
            return gson.fromJson(envelope.data ?: JsonObject(), dataType)
        }
    }

    inline fun <reified T> post(path: String, body: Any?): T = post(path, body, object : TypeToken<T>() {}.type)

    companion object {
        /** The JVM setting that points the app at a server; unset, there is none. */
        const val SERVER_URL_PROPERTY = "onemobile.server.url"

        private const val STATUS_OK = 200
        private val JSON = "application/json; charset=utf-8".toMediaType()

        /** byon's API lives under /byon of the server the setting names. */
        fun fromSettings(): ApiClient = ApiClient(System.getProperty(SERVER_URL_PROPERTY)?.let { it.trimEnd('/') + "/byon" })
    }
}
