package resource

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Puts pictures into image views.
 */
object ImageLoader {

    fun load(imageView: ImageView, context: Context, drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }

    /** A picture from its encoded bytes (PNG, JPEG); [placeholder] when they are no picture. */
    fun load(imageView: ImageView, context: Context, bytes: ByteArray, placeholder: Int) {
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        if (bitmap != null) imageView.setImageBitmap(bitmap) else imageView.setImageResource(placeholder)
    }
}
