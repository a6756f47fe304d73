/*
 * Holds one saved transfer recipient as an immutable value with every field defaulting to empty,
 * so a blank instance can stand for no contact.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so nested types such as
 * Bank and Option must also be types it can write.
 */
@Parcelize
data class BankContact(
    val identifier: String = "",
    val accountNumber: String = "",
    val accountName: String = "",
    val accountFullName: String = "",
    val nickname: String = "",
    val intervalCategory: String = "",
    val bank: Bank = Bank(),
    val email: String = "",
    val descriptions: List<Description> = listOf(),
    val transferCategory: String = "",
    val transferStatus: String = "",
    val isFavorite: Boolean = false,
    val proxy: String = "",
    val headlines: List<String> = listOf(),
    val tags: List<Tag> = listOf(),
    val nccValue: String = "",
    val address: String = "",
    val domicile: Option = Option(),
    val category: Option = Option(),
    val resident: Option = Option(),
    val country: Option = Option(),
    val tips: Tips = Tips(),
    val defaultResidentCode: String = "",
    val transferPurpose: Option = Option()
) : Parcelable {

    /**
     * Only identity and contact fields are checked, so a contact with just proxy, tags or tips set
     * still counts as empty.
     */
    fun isEmpty(): Boolean {
        return identifier.isEmpty() && accountNumber.isEmpty() && accountName.isEmpty() && bank.bankId.isEmpty() && nickname.isEmpty() && email.isEmpty() && descriptions.isEmpty()
    }

    /**
     * An empty nickname falls back to accountName, so nickname "" with a set accountName shows the
     * accountName.
     */
    val displayName: String get() = if (nickname.isEmpty()) accountName else nickname
}
