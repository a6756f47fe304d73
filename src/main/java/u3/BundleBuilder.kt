package u3

import android.os.Bundle
import androidx.core.os.bundleOf

/** A fragment's arguments from key/value pairs. */
object BundleBuilder {
    fun of(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    /** The instant card screen's name for [of]. */
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
