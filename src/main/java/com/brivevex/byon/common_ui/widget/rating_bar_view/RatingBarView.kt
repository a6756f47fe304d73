/*
 * A widget that wraps a rating bar with a title and a description line that follows the chosen
 * rating; callers read the current value through rating.
 */
package com.brivevex.byon.common_ui.widget.rating_bar_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import databinding.RatingBarBinding
import com.brivevex.onemobileapp.R

class RatingBarView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding by lazy { RatingBarBinding.bind(this) }

    init {
        View.inflate(context, R.layout.rating_bar_view, this)
    }

    val rating: Float
        get() = binding.ratingBar.rating

    fun setOnRatingBarClickedListener(action: () -> Unit) {
        // On each change the description is updated before the caller's action runs. A rating of
        // zero hides the text, and a rating with no description resource shows an empty string.
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            binding.descriptionTextView.isVisible = rating != 0f
            binding.descriptionTextView.text =
                RatingDescription.fromRating(rating).ratingDescriptionRes?.let(context::getString)
                    .orEmpty()

            action.invoke()
        }
    }

    fun setup(title: String) {
        binding.titleTextView.text = title
    }
}
