package extensions

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

/**
 * Intents for the app's screens, with their extras.
 */
object IntentFactory {

    /** [create] under the name the holding screens call it by. */
    fun getIntentWithActivity(context: Context, clazz: Class<*>, vararg extras: Pair<String, Any?>): Intent = create(context, clazz, *extras)

    fun create(context: Context, clazz: Class<*>, vararg extras: Pair<String, Any?>): Intent =
        Intent(context, clazz).putExtras(bundleOf(*extras))

    /** [create] with the extras given as an array. */
    @JvmName("createFromArray")
    fun create(context: Context, clazz: Class<*>, extras: Array<out Pair<String, Any?>>): Intent =
        Intent(context, clazz).putExtras(bundleOf(*extras))

    /** The card screens' name for [create]. */
    fun createIntent(context: Context, clazz: Class<*>, vararg extras: Pair<String, Any?>): Intent = create(context, clazz, extras)

    /** [create], as the saving plan screens call it. */
    fun newIntent(context: Context, clazz: Class<*>, vararg extras: Pair<String, Any?>): Intent = create(context, clazz, *extras)

    /** [create], as the summary screens call it. */
    fun build(context: Context, clazz: Class<*>, vararg extras: Pair<String, Any?>): Intent = create(context, clazz, *extras)
}
