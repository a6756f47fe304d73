/*
 * View binding of R.layout.one_header_red_info (the layout and this class stand where the build would
 * generate them). Kotlin, as HeaderInfo builds it with named arguments.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R

class HeaderInfoBinding(
    private val rootView: View,
    @JvmField val titleImages: ImageView,
    @JvmField val descriptionTitleText: TextView,
    @JvmField val descriptionTxt: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): HeaderInfoBinding {
            val root = inflater.inflate(R.layout.one_header_red_info, parent, false)
            if (attachToParent && parent != null) parent.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HeaderInfoBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return HeaderInfoBinding(rootView, find(R.id.title_images), find(R.id.description_title_text), find(R.id.description_txt))
        }
    }
}
