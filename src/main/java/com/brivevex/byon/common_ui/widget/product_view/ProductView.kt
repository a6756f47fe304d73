/*
 * Shows a product tile with a title, description, icon, optional new badge and tag, each hidden
 * when its input is empty or off. The layout is inflated in init and the binding is created lazily
 * against this view. setup can be called again to refresh every part, including hiding a badge
 * shown earlier.
 */
package com.brivevex.byon.common_ui.widget.product_view

import ai.ProductViewParam
import resource.ImageLoader
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.brivevex.byon.domain.model.Tag
import com.brivevex.onemobileapp.R
import databinding.ProductViewBinding
import resource.show

class ProductView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.view_product, this)
    }

    /**
     * Lazy, so it is first built on the first setter call, after init has already inflated the
     * layout into this view.
     */
    private val binding by lazy {
        ProductViewBinding.bind(this)
    }

    private fun setDescription(value: String) {
        binding.descriptionTextView.isVisible = value.isNotEmpty()
        binding.descriptionTextView.text = value
    }

    /**
     * Hides the tag when its text is empty but still passes the value to tagView.
     */
    private fun setTag(value: Tag) {
        binding.tagView.isVisible = value.text.isNotEmpty()
        binding.tagView.setTag(value)
    }

    private fun setTitle(value: String) {
        binding.titleTextView.isVisible = value.isNotEmpty()
        binding.titleTextView.text = value
    }

    fun setup(param: ProductViewParam) {
        setTitle(param.title)
        setDescription(param.description)

        // The icon is hidden for an empty URL, but the load call still runs with the broken-image
        // placeholder.
        binding.iconImageView.isVisible = param.iconUrl.isNotEmpty()
        ImageLoader.load(binding.iconImageView,
            context,
            param.iconUrl,
            R.drawable.ic_broken_img_with_bg
        )

        // The badge is rebuilt on every true call from the new_menu string and two colors, and
        // hidden otherwise, so a reused view drops a stale badge.
        if (param.isNew) {
            binding.isNewBadgeView.show()
            binding.isNewBadgeView.setup(
                Tag(
                    context.getString(R.string.new_menu),
                    ContextCompat.getColor(context, R.color.white_primary),
                    ContextCompat.getColor(context, R.color.red_primary)
                )
            )
        } else {
            binding.isNewBadgeView.isVisible = false
        }

        setTag(param.tag)
    }
}
