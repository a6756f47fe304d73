package resource

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide

/**
 * Images the widgets and screens show from the server: a URL or the image's bytes, loaded with
 * Glide. The placeholder shows while it loads and stays when it can't be loaded (or there is none).
 */
object ImageLoader {

    fun load(
        imageView: ImageView,
        context: Context,
        source: Any?,
        @DrawableRes placeholder: Int = 0,
        @DrawableRes error: Int = placeholder
    ) {
        if (source == null || source == "") {
            Glide.with(context).clear(imageView)
            if (error != 0) imageView.setImageResource(error)
            return
        }
        Glide.with(context).load(source).placeholder(placeholder).error(error).into(imageView)
    }

    /** [load], under the name the investment screens call it by. */
    fun loadImage(imageView: ImageView, context: Context, source: Any?, @DrawableRes placeholder: Int) =
        load(imageView, context, source, placeholder)

    fun load(imageView: ImageView, context: Context, source: Any?, placeholder: Drawable?) {
        if (source == null || source == "") {
            Glide.with(context).clear(imageView)
            imageView.setImageDrawable(placeholder)
            return
        }
        Glide.with(context).load(source).placeholder(placeholder).error(placeholder).into(imageView)
    }

    /** Tints the image with one colour. */
    fun setTint(imageView: ImageView, @ColorInt color: Int) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color))
    }
}
