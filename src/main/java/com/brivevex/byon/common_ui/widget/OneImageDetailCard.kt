/*
 * Card that shows one ImageDetail as an image plus three title rows, two of them with values. The
 * layout is inflated in init, and the binding is looked up lazily on first use, so it finds the
 * inflated views. setup fills the fields and wires the card's root click to the stored listener.
 * The click reads the listener when it fires, so the listener may be set before or after setup.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.brivevex.byon.common_ui.models.ImageDetail
import com.brivevex.onemobileapp.R
import databinding.OneImageDetailCardBinding
import resource.ImageLoader

class OneImageDetailCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : CardView(context, attrs) {
    private var onItemClickListener : (() -> Unit)? = null

    companion object {
        const val defaultState: Int = 0
    }

    /**
     * Resolved on first access, normally in setup, which comes after the inflate in init.
     */
    private val binding: OneImageDetailCardBinding by lazy { OneImageDetailCardBinding.bind(this) }

    init {
        inflate(context, R.layout.one_image_detail_card, this)
    }

    fun setOnItemClickedListener(onItemClickedListener: () -> Unit) {
        this.onItemClickListener = onItemClickedListener
    }

    fun setup(data: ImageDetail) {
        with(binding) {
            // The same empty-gift drawable is passed for both drawable arguments.
            ImageLoader.load(
                imageView,
                context,
                data.imageUrl,
                R.drawable.ic_empty_gift_with_background,
                R.drawable.ic_empty_gift_with_background
            )
            topTitleTextView.text = data.topTitle
            middleTitleTextView.text = data.middleTitle
            middleValueTextView.text = data.middleValue
            bottomTitleTextView.text = data.bottomTitle
            bottomValueTextView.text = data.bottomValue

            // If no listener has been set, a tap does nothing.
            root.setOnClickListener { onItemClickListener?.invoke() }
        }
    }
}
