/*
 * Pairs a title and description with a drawable resource ID.
 */
package co.renlevex.oneboarding.model

import androidx.annotation.DrawableRes

data class LandingDocumentData(val title: String, val description: String,
                               @DrawableRes val drawable: Int)
