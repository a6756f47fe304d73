package support

import android.content.Context

/**
 * The context a process-wide handler works in, handed over by the screen that installs it.
 */
object ContextHolder {

    class Value(val context: Context)
}
