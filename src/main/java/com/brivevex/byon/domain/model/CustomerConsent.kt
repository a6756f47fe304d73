/*
 * Parcelable consent record holding HTML text, terms, agreement flags, and previous and current
 * menu lists.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable

/**
 * Parcelize writes every constructor property, so each field type must be parcelable.
 */
@kotlinx.parcelize.Parcelize
data class CustomerConsent(
    val title: String = "",
    val status: String = "",
    val tnc: Tnc = Tnc(),
    val contentInHtml: String = "",
    val contentDetailInHtml: String = "",
    val isAvailableToUpdate: Boolean = false,
    val isAgree: Boolean = false,
    val previousConsentList: List<Menu> = emptyList(),
    val consentList: List<Menu> = emptyList(),
    val information: String = "",
    val disclaimer: String = ""
) : Parcelable
