/*
 * Renders a promotional banner card whose properties push each new value straight into the
 * inflated layout. Every setter first stores the value, then skips the view update for blank,
 * empty or zero input, so a later empty assignment leaves the previous title, image or gradient on
 * screen. Both gradient setters draw into the same image view, so the one assigned last wins. The
 * reload overlay and normal clicks share the root view's single click listener.
 */
package com.brivevex.byon.common_ui.widget.nyala

import android.content.Context
import extensions.toLinkSpannable
import resource.ImageLoader
import androidx.core.content.ContextCompat
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import com.brivevex.onemobileapp.R
import databinding.WidgetNyalaPropoBannerBinding
import utils.getGradientDrawable

class NyalaPropoBannerWidget(context: Context, set: AttributeSet?) :
    CardView(context, set, R.attr.cardViewStyle) {

    companion object {
        private const val DEFAULT_INT = 0
    }

    /**
     * Lazy, so binding happens on first access; init inflates the layout before touching it, and
     * the setters run after that.
     */
    private val binding by lazy<WidgetNyalaPropoBannerBinding> {
        WidgetNyalaPropoBannerBinding.bind(this)
    }

    var title: String = ""
        set(value) {
            field = value

            // A blank title is stored but not shown, so the old text stays visible.
            if (value.isBlank()) return

            binding.titleTextView.setText(value.toLinkSpannable(binding.titleTextView.currentTextColor))
        }

    var loading = false
        set(value) {
            field = value

            binding.progressBar.visibility =
                if (value) VISIBLE
                else GONE
        }

    var imageUrl: String = ""
        set(value) {
            field = value

            if (value.isEmpty()) return

            ImageLoader.load(binding.bannerImageView, context, value)
        }

    var gradientColors: List<String> = emptyList()
        set(value) {
            field = value

            if (value.isEmpty()) return

            binding.gradientImageView.setImageDrawable(
                context.getGradientDrawable(
                    value,
                    GradientDrawable.Orientation.LEFT_RIGHT
                )
            )
        }

    var gradientResource: Int = DEFAULT_INT
        set(value) {
            field = value

            // DEFAULT_INT marks "no resource", so ContextCompat.getDrawable is never asked for id
            // 0.
            if (value == DEFAULT_INT) return

            binding.gradientImageView.setImageDrawable(ContextCompat.getDrawable(context, value))
        }

    init {
        View.inflate(context, R.layout.widget_nyala_propo_banner, this)
        cardElevation = 0f

        binding.reloadLayout.reloadContainer.setBackgroundResource(R.color.gray_blush)
    }

    /**
     * Hiding the overlay does not clear the root listener, so the banner still runs the last
     * callback set through setClickListener.
     */
    fun showReload(onClick: () -> Unit, show: Boolean) {
        binding.reloadLayout.reloadContainer.visibility = if (show) VISIBLE else GONE

        if (!show) return

        setClickListener { onClick() }
    }

    fun setClickListener(action: () -> Unit) {
        binding.root.setOnClickListener { action() }
    }
}
