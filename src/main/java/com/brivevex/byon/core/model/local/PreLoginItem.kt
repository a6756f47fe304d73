/*
 * Parcelable pre-login page content: an image URL, a page number, and paired En and Id quote and
 * learn-more texts, all nullable.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreLoginItem(
        val id: String? = "",

        val learnMoreEn: String? = "",

        val learnMoreId: String? = "",

        val page: Int? = 0,

        val quoteEn: String? = "",

        val quoteId: String? = "",

        val imageUrl: String? = ""
) : Parcelable
