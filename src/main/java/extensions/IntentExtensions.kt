package extensions

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat
import java.io.Serializable

/**
 * The extra [key] as a [clazz], on every Android version; null when absent or of another type. A
 * [clazz] that is no Parcelable (an enum) is read as the Serializable it was put as.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Intent.getParcelable(key: String, clazz: Class<T>): T? =
    if (Parcelable::class.java.isAssignableFrom(clazz)) IntentCompat.getParcelableExtra(this, key, clazz as Class<Parcelable>) as T?
    else getSerializable(key, clazz as Class<Serializable>)?.let { clazz.cast(it) }

/** The extra [key] as a [clazz], on every Android version; null when absent or of another type. */
fun <T : Serializable> Intent.getSerializable(key: String, clazz: Class<T>): T? =
    @Suppress("DEPRECATION")
    getSerializableExtra(key)?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) }

/** The Parcelable extra [key] of [clazz], or null (the screens' other name for [getParcelable]). */
fun <T : Parcelable> Intent.getParcelableExtraCompat(key: String, clazz: Class<T>): T? = getParcelable(key, clazz)

/** The Parcelable extra [key] of [clazz], or null (the menu screens' name for [getParcelable]). */
fun <T : Parcelable> Intent.parcelable(key: String, clazz: Class<T>): T? = getParcelable(key, clazz)

/** The extra [key] as a [clazz] (a Parcelable, or an enum put as Serializable), or null. */
fun <T : Any> Intent.getTypedExtra(key: String, clazz: Class<T>): T? = getParcelable(key, clazz)
