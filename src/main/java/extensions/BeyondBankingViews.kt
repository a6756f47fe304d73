package extensions

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.onemobileapp.R
import resource.setTransparentStatusBar

/** Glide's target that puts the loaded picture behind [view]'s content (as its background). */
class BackgroundTarget(view: View) : CustomViewTarget<View, Drawable>(view) {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.background = resource
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.background = errorDrawable
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        view.background = placeholder
    }
}

/** Lets the screen's content run under a clear status bar ([transparent]), or gives the bar back. */
fun Activity.setTransparentStatusBar(transparent: Boolean) = window.setTransparentStatusBar(transparent)

/** The shading behind a full-screen toolbar, so its white title and back button read over a picture. */
fun OneToolbar.showBackground() {
    background = ContextCompat.getDrawable(context, R.drawable.bg_shading_wide)
}
