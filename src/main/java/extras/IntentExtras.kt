package extras

import android.content.Intent
import android.os.Parcelable
import extensions.getParcelable

/**
 * Reading a screen's intent extras.
 */
object IntentExtras {

    fun <T : Parcelable> getParcelableExtraCompat(intent: Intent, key: String, clazz: Class<T>): T? =
        intent.getParcelable(key, clazz)
}
