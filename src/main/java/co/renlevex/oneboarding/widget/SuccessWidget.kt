/*
 * Linear layout that inflates a success layout in init and exposes its header, title, subtitle and
 * icon through properties and setters. None of the properties has a backing field, so every read
 * or write looks up the child view by id. Safe calls skip any missing child, except in the icon
 * click setter.
 */
package co.renlevex.oneboarding.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import co.renlevex.oneboarding.R
import kotlin.jvm.JvmOverloads

class SuccessWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.success_widget, this)
    }

    /**
     * If title_txt is missing, the getter returns the text "null", because toString is applied to
     * a null value.
     */
    var title: String
        get() = findViewById<TextView>(R.id.title_txt)?.text.toString()
        set(value) {
            val titleTextView = findViewById<TextView>(R.id.title_txt)
            titleTextView?.text = value
        }

    var headerTitle: String
        get() = findViewById<TextView>(R.id.header_txt)?.text.toString()
        set(value) {
            val headerTextView = findViewById<TextView>(R.id.header_txt)
            headerTextView?.text = value
        }

    /**
     * The subtitle is kept in the TextView's hint, not its text, and reads back as empty when no
     * hint is set.
     */
    var subtitle: String
        get() = findViewById<TextView>(R.id.subtitle_txt)?.hint?.toString().orEmpty()
        set(value) {
            val subtitleTextView = findViewById<TextView>(R.id.subtitle_txt)
            subtitleTextView?.hint = value
        }

    fun setIconRes(res: Int?) {
        res?.let { imageId ->
            val successWidgetImage = findViewById<AppCompatImageView>(R.id.success_widget_img)
            successWidgetImage?.setImageResource(imageId)
        }
    }

    fun setIconClickListener(listener : (View) -> Unit) {
        val successWidgetImageView = findViewById<AppCompatImageView>(R.id.success_widget_img)
        successWidgetImageView.setOnClickListener(listener)
    }

    fun setHeaderVisibility(visibility : Int) {
        val headerTextView = findViewById<TextView>(R.id.header_txt)
        headerTextView?.visibility = visibility
    }

    /**
     * color must be a color resource id resolved through ContextCompat; it is applied to the hint
     * as well because the subtitle lives there.
     */
    fun setSubtitleColor(color: Int) {
        val subtitleTextView = findViewById<TextView>(R.id.subtitle_txt)
        subtitleTextView?.setTextColor(ContextCompat.getColor(context, color))
        subtitleTextView?.setHintTextColor(ContextCompat.getColor(context, color))
    }

}
