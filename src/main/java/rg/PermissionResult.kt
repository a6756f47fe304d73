package rg

import android.Manifest

/**
 * The runtime permissions the splash screen asks for, in order, with their request codes:
 * [Granted] the phone state, then [Denied] the notifications (Android 13 and later).
 */
sealed class PermissionResult(val permission: String, val requestCode: Int) {

    object Granted : PermissionResult(Manifest.permission.READ_PHONE_STATE, 101)

    object Denied : PermissionResult(Manifest.permission.POST_NOTIFICATIONS, 102)

    companion object {
        val all: List<PermissionResult> by lazy { listOf(Granted, Denied) }
    }
}
