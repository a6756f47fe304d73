package extensions

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

/**
 * Intents for the app's screens, with their extras.
 */
object IntentFactory {

    fun create(context: Context, clazz: Class<*>, vararg extras: Pair<String, Any?>): Intent =
        Intent(context, clazz).putExtras(bundleOf(*extras))

    /** [create], as the summary screens call it. */
    fun build(context: Context, clazz: Class<*>, vararg extras: Pair<String, Any?>): Intent = create(context, clazz, *extras)
}
