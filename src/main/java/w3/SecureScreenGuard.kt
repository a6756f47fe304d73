package w3

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

/**
 * Keeps other apps' overlay windows off this screen while it shows (Android 12 and later).
 */
@RequiresApi(Build.VERSION_CODES.S)
class SecureScreenGuard(private val activity: Activity) : ScreenGuard {
    override fun guard() {
        activity.window.setHideOverlayWindows(true)
    }
}

/**
 * Before Android 12 overlays can't be hidden: the screen is kept out of screenshots and recents.
 */
class LegacySecureScreenGuard(private val activity: Activity) : ScreenGuard {
    override fun guard() {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}

/** What the splash screen asks of either guard. */
interface ScreenGuard {
    fun guard()
}
