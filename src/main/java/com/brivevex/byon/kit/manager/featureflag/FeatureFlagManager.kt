/*
 * Reads the feature flag JSON asset once, at construction, through NEJni.a as UTF-8 text. Gson
 * then maps it into the public features value.
 */
package com.brivevex.byon.kit.manager.featureflag

import android.content.Context
import com.app.jni.NEJni
import com.google.gson.Gson
import com.brivevex.byon.kit.manager.featureflag.model.Features
import java.io.InputStreamReader
import kotlin.io.buffered
import kotlin.io.use

class FeatureFlagManager(private val context: Context) {

    val features: Features

    init {
        val jsonString = InputStreamReader(NEJni.a(context.assets, JSON_FILENAME), Charsets.UTF_8)
            .buffered()
            .use { it.readText() }
        val gson = Gson()
        // Malformed JSON makes Gson throw here, so construction fails.
        features = gson.fromJson(jsonString, Features::class.java)
    }

    companion object {
        private const val JSON_FILENAME = "json/FeatureFlags.json"
    }

}
