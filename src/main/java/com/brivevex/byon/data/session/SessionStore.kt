package com.brivevex.byon.data.session

import android.content.Context
import com.brivevex.byon.domain.model.Initialize
import java.util.UUID

/**
 * What the app keeps between launches: this install's device id, and the user this device was
 * bound to by a successful login.
 */
class SessionStore(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences("byon_session", Context.MODE_PRIVATE)

    val deviceId: String
        get() = prefs.getString(KEY_DEVICE_ID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_DEVICE_ID, it).apply() }

    /** The configuration the server gave at start-up (this run only). */
    var initialize: Initialize = Initialize()

    val boundUserName: String get() = prefs.getString(KEY_USER_NAME, "").orEmpty()

    val isBinded: Boolean get() = boundUserName.isNotEmpty()

    /** True the first time it is asked on this install, false afterwards. */
    fun consumeFirstInstall(): Boolean {
        val first = !prefs.getBoolean(KEY_INSTALLED, false)
        if (first) prefs.edit().putBoolean(KEY_INSTALLED, true).apply()
        return first
    }

    fun bind(userName: String) {
        prefs.edit().putString(KEY_USER_NAME, userName).apply()
    }

    private companion object {
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_USER_NAME = "user_name"
        const val KEY_INSTALLED = "installed"
    }
}
