package com.brivevex.byon.ui.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import config.AppConfig
import resource.Resource

/**
 * The dashboard's session check: without the logged-in user's session the dashboard sends the
 * user to the PIN-invalid error (DashboardActivity.onResume).
 */
class DashboardViewModel : ViewModel() {

    sealed class PinEvent {
        object Invalid : PinEvent()
    }

    val analytics = SessionAnalytics()

    val mutablePinErrorEvents = MutableLiveData<Resource<PinEvent>>()
    val pinErrorEvents: LiveData<Resource<PinEvent>> = mutablePinErrorEvents

    /** The session the screens report with: read from the logged-in user at [initialize]. */
    class SessionAnalytics {
        var session: LoginSession? = null
            private set

        fun initialize() {
            session = AppConfig.sessionId.takeIf { it.isNotEmpty() }?.let {
                LoginSession(it, AppConfig.user.userName, AppConfig.user.userCif)
            }
        }
    }

    class LoginSession(val sessionId: String, val userName: String, val cif: String) {
        /** The session's non-empty values by name. */
        fun asMap(): Map<String, String> =
            mapOf("sessionId" to sessionId, "userName" to userName, "cif" to cif).filterValues { it.isNotEmpty() }
    }
}
