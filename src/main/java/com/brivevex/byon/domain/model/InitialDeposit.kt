/*
 * Carries initial deposit amount and bank account details as strings, all defaulting to empty.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InitialDeposit(
    val initialDeposit: String = "",
    val fullName: String = "",
    val bankCode: String = "",
    val accountNumber: String = "",
    val referenceNumber: String = ""
) : Parcelable
