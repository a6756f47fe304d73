package u3

import android.os.Bundle

/** A fragment's arguments from key/value pairs. */
object BundleBuilder {
    fun of(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    fun empty(): Bundle = Bundle()

    /** [of] under the name the credit card screens call it by. */
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
