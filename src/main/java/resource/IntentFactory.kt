package resource

import android.content.Context
import android.content.Intent

/** The screens' intents with their extras, as the detail screens name the parts (see extensions.IntentFactory). */
object IntentFactory {
    fun create(fromClass: Context, toTargetClass: Class<*>, extras: Array<Pair<String, Any?>>): Intent =
        extensions.IntentFactory.create(fromClass, toTargetClass, *extras)
}
