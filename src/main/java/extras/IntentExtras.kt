package extras

import android.content.Intent
import android.os.Parcelable
import extensions.getParcelable
import extensions.getSerializable
import java.io.Serializable

/**
 * Reading a screen's intent extras.
 */
object IntentExtras {

    fun <T : Parcelable> getParcelableCompat(intent: Intent, key: String, clazz: Class<T>): T? =
        intent.getParcelable(key, clazz)

    fun <T : Serializable> getSerializableCompat(intent: Intent, key: String, clazz: Class<T>): T? =
        intent.getSerializable(key, clazz)

    fun <T : Serializable> getSerializable(intent: Intent, key: String, clazz: Class<T>): T? =
        intent.getSerializable(key, clazz)

    /** The extra [key] as a [clazz], Parcelable or Serializable. */
    fun <T : Any> getExtra(intent: Intent, key: String, clazz: Class<T>): T? = intent.getParcelable(key, clazz)

    fun <T : Parcelable> getParcelableExtraCompat(intent: Intent, key: String, clazz: Class<T>): T? =
        intent.getParcelable(key, clazz)

    /** A list extra of parcelables (an ArrayList put with putParcelableArrayListExtra or as Serializable). */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    fun <T : Parcelable> getParcelableList(intent: Intent, key: String, clazz: Class<T>): List<T>? =
        intent.getParcelableArrayListExtra<T>(key) ?: (intent.getSerializableExtra(key) as? List<T>)

    /** A list extra of parcelables, however it was put (see [getParcelableList]). */
    @JvmName("getParcelableListOf")
    fun <T : Parcelable> getSerializable(intent: Intent, key: String, clazz: Class<T>): List<T>? =
        getParcelableList(intent, key, clazz)

    /** The Parcelable extra [key] of [clazz], or null. */
    fun <T : Parcelable> getParcelable(intent: Intent, key: String, clazz: Class<T>): T? = intent.getParcelable(key, clazz)

    /** A list extra of parcelables (see [getParcelableList]). */
    fun <T : Parcelable> getParcelableArrayListCompat(intent: Intent, key: String, clazz: Class<T>): List<T>? =
        getParcelableList(intent, key, clazz)

    fun <T : Parcelable> getSerializableItem(intent: Intent, key: String, clazz: Class<T>): T? =
        intent.getParcelable(key, clazz)
}
