/*
 * Carries a credit card application response whose title, info, image and list of Detail items all
 * default to empty.
 */
package com.brivevex.byon.core.model.remote.product.nyala

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResponseApplyCreditCard(
    val title: String = "",
    val info: String = "",
    val image: String = "",
    val details: List<Detail> = listOf()
) : Parcelable
