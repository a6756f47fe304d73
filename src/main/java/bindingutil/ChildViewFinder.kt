package bindingutil

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a view binding's child by id (null when the layout lacks it). */
object ChildViewFinder {
    fun find(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)
}
