/*
 * Pairs a code and value with its Option list; every field defaults to empty.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionType(
    val code: String = "",
    val value: String = "",
    val options: List<Option> = listOf(),
) : Parcelable
