package utils

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import rg.PermissionResult

/**
 * Window flags, status bar and runtime permission helpers.
 */
object WindowUtils {

    /** Keeps the window out of screenshots and the recents preview while [secure] is true. */
    fun setSecureFlag(window: Window, secure: Boolean) {
        if (secure) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * An already granted permission goes to [onPermissionGranted]; one the user refused before
     * (the system would show a rationale) goes to [onPermissionDenied]; otherwise the system asks,
     * and the answer comes back to the activity's onRequestPermissionsResult.
     */
    fun requestPermission(
        activity: Activity,
        permission: PermissionResult,
        onPermissionGranted: (PermissionResult) -> Unit,
        onPermissionDenied: (PermissionResult) -> Unit,
        onPermissionDeniedPermanently: (PermissionResult) -> Unit,
    ) {
        when {
            ContextCompat.checkSelfPermission(activity, permission.permission) ==
                PackageManager.PERMISSION_GRANTED -> onPermissionGranted(permission)
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.permission) ->
                onPermissionDenied(permission)
            else -> handleResult(activity, permission)
        }
    }

    /** Asks the system for the permission; the activity receives the answer. */
    fun handleResult(activity: Activity, permission: PermissionResult) {
        ActivityCompat.requestPermissions(activity, arrayOf(permission.permission), permission.requestCode)
    }

    /** Lets the content draw behind the system bars ([edgeToEdge]) or keeps it inside them. */
    fun applyEdgeToEdge(window: Window, edgeToEdge: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, !edgeToEdge)
    }

    /** Dark status bar icons (for light backgrounds) when [condition] holds. */
    fun setStatusBarDark(activity: Activity, condition: Boolean) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = condition
    }

    /** Dark status bar icons over a light card colour ([light]), light ones over a dark one. */
    fun setLightStatusBar(window: Window, light: Boolean) {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
    }

    /** Clears [clearFlags], sets [addFlags] and colours the status bar. */
    fun setStatusBarColor(window: Window, clearFlags: Int, addFlags: Int, color: Int) {
        window.clearFlags(clearFlags)
        window.addFlags(addFlags)
        window.statusBarColor = color
    }

    /** The investment screens' name for [setStatusBarColor]. */
    fun apply(window: Window, clearFlags: Int, addFlags: Int, color: Int) = setStatusBarColor(window, clearFlags, addFlags, color)

    /** Back to the app's plain status bar: transparent, dark icons when [lightBackground]. */
    fun resetStatusBar(activity: Activity, lightBackground: Boolean) {
        activity.window.statusBarColor = android.graphics.Color.TRANSPARENT
        setStatusBarDark(activity, lightBackground)
    }

    /** The app's plain window: content inside the system bars, dark status bar icons when [lightBackground]. */
    fun setupWindow(window: Window, lightBackground: Boolean) {
        applyEdgeToEdge(window, false)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightBackground
    }

    /** [setupWindow] for [activity]'s window. */
    fun setupWindow(activity: Activity, lightBackground: Boolean) = setupWindow(activity.window, lightBackground)

    /** The card screens' name for [setupWindow]: their gradient card header sits under the status bar's own colour. */
    fun applyStatusBarGradient(activity: Activity, lightBackground: Boolean) = setupWindow(activity, lightBackground)
}

/** Light (white) status bar text over a dark header when [lightText], dark text otherwise. */
fun Window.setLightStatusBar(lightText: Boolean) {
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = !lightText
}

/** The drawable [id], or null when it can't be loaded. */
fun android.content.Context.getDrawableOrNull(id: Int): android.graphics.drawable.Drawable? =
    runCatching { ContextCompat.getDrawable(this, id) }.getOrNull()
