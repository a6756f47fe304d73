package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.brivevex.onemobileapp.R

/** Binding of R.layout.receiver_layout, the splash screen. */
class ReceiverLayoutBinding(private val rootView: FrameLayout) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ReceiverLayoutBinding {
            val root = inflater.inflate(R.layout.receiver_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(rootView: View): ReceiverLayoutBinding = ReceiverLayoutBinding(rootView as FrameLayout)
    }
}
