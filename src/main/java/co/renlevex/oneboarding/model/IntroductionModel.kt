/*
 * Parcelable introduction screen content: a drawable resource, a title and a subtitle.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.android.parcel.Parcelize

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
@Parcelize
data class IntroductionModel(
    @DrawableRes val imageRes: Int = 0,
    val title: String = "",
    val subTitle: String = ""
): Parcelable
