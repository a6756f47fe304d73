package resource

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Puts pictures into image views.
 */
object ImageLoader {

    fun load(imageView: ImageView, context: Context, drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }
}
