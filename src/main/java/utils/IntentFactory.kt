package utils

import android.content.Context
import android.content.Intent

/** The screens' intents with their extras, as the card screens name the parts (see extensions.IntentFactory). */
object IntentFactory {
    fun create(context: Context, cls: Class<*>, pairs: Array<out Pair<String, Any?>>): Intent =
        extensions.IntentFactory.create(context, cls, pairs)
}
