/*
 * Holds a referral screen's share text, background image URL, introductions, footnote and referral
 * code.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so every field type must itself be parcelable.
 */
@Parcelize
data class ReferFriend(
    val shareLink: AppsflyerShareText = AppsflyerShareText(),
    val backgroundImageInUrl: String = "",
    val introductions: List<Option> = emptyList(),
    val footnote: String = "",
    val referralCode: String = ""
) : Parcelable
