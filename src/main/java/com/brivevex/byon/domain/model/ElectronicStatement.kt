/*
 * Holds electronic statement selections and content as one immutable value; Parcelize generates
 * the Parcelable code so Android can pass it in a Bundle or Intent.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so ElectronicStatement() gives a blank value to fill through copy.
 */
@Parcelize
data class ElectronicStatement(
    val menus: List<Menu> = listOf(),
    val menu: Menu = Menu(),
    val bank: Field = Field(),
    val accounts: List<OptionList> = listOf(),
    val account: Option = Option(),
    val startDateInIso: String = "",
    val endDateInIso: String = "",
    val entryPoint: String = "",
    val periods: List<DescriptionListSection> = listOf(),
    val periodInIso: String = "",
    val tips: Tips = Tips(),
    val category: Option = Option(),
    val period: String = "",
    val statement: String = "",
    val eStatementInBase64: String = "",
    val isProtected: Boolean = false,
    val isCustomerMigration: Boolean = false,
    val type: String = ""
) : Parcelable
