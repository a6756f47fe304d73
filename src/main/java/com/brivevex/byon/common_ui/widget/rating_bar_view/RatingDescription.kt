package com.brivevex.byon.common_ui.widget.rating_bar_view

import com.brivevex.onemobileapp.R

/** The word shown under the stars for each rating (none for no stars). */
enum class RatingDescription(val stars: Int, val ratingDescriptionRes: Int?) {
    NONE(0, null),
    VERY_BAD(1, R.string.rating_very_bad),
    BAD(2, R.string.rating_bad),
    FAIR(3, R.string.rating_fair),
    GOOD(4, R.string.rating_good),
    VERY_GOOD(5, R.string.rating_very_good);

    companion object {
        fun fromRating(rating: Float): RatingDescription =
            values().firstOrNull { it.stars == Math.round(rating) } ?: NONE
    }
}
