package extras

import android.content.Intent
import android.os.Parcelable

/** The enum extra [key] of [clazz], or null when absent or of another type. */
fun <T : Enum<T>> enumExtraOf(intent: Intent, key: String, clazz: Class<T>): T? =
    IntentExtras.getSerializable(intent, key, clazz)
/** The Parcelable extra [key] of [clazz], or null (IntentExtras.getParcelableExtraCompat under the screens' other name). */
fun <T : Parcelable> extraOf(intent: Intent, key: String, clazz: Class<T>): T? = IntentExtras.getParcelableExtraCompat(intent, key, clazz)
