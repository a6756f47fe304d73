package extras

import android.content.Intent
import android.os.Parcelable

/** The Parcelable extra [key] of [clazz], or null (IntentExtras.getParcelableExtraCompat under the screens' other name). */
fun <T : Parcelable> extraOf(intent: Intent, key: String, clazz: Class<T>): T? = IntentExtras.getParcelableExtraCompat(intent, key, clazz)
