package resource

import android.content.Context
import android.content.Intent
import com.brivevex.byon.ui.splashscreen.SplashScreenActivity

/**
 * The intent that starts this app from its launcher screen, as the home screen does. The manifest
 * holds two programs, so the splash screen is named rather than looked up.
 */
fun getLauncherIntent(context: Context): Intent =
    Intent(context, SplashScreenActivity::class.java)
        .setAction(Intent.ACTION_MAIN)
        .addCategory(Intent.CATEGORY_LAUNCHER)

/** An intent for one of the app's screens with its extras (IntentFactory.create, as the screens call it). */
fun createIntent(context: Context, clazz: Class<*>, vararg extras: Pair<String, Any?>): Intent =
    extensions.IntentFactory.create(context, clazz, *extras)

/** An intent for [clazz] with [extras], from this context. */
@JvmName("createIntentFrom")
fun Context.createIntent(clazz: Class<*>, vararg extras: Pair<String, Any?>): Intent = createIntent(this, clazz, *extras)
