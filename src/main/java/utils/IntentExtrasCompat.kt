package utils

import android.content.Intent
import android.os.Parcelable
import extras.IntentExtras

/** The extra [key] as a [clazz], on every Android version; null when absent. */
fun <T : Parcelable> Intent.getParcelableExtraCompat(key: String, clazz: Class<T>): T? =
    IntentExtras.getParcelableExtraCompat(this, key, clazz)
