package bundle

import android.os.Bundle

/** Bundles for the analytics calls. */
object BundleBuilder {
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    fun emptyBundle(): Bundle = Bundle()
}
