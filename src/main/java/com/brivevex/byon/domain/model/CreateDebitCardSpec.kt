/*
 * Carries every value a debit card request needs in one Parcelable object, so it can be passed
 * between Android components.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * All fields default to empty strings, lists or default-built objects, so the no-argument
 * constructor gives a blank spec that copy() can fill.
 */
@Parcelize
data class CreateDebitCardSpec(
    val account: BankAccount = BankAccount(),
    val address: Address = Address(),
    val addresses: Addresses = Addresses(),
    val branch: BankLocation = BankLocation(),
    val tnc: Tnc = Tnc(),
    val onlineSessionId: String = "",
    val otp: String = "",
    val bankCard: BankCard = BankCard(),
    val listCardSelection: List<BankCard> = emptyList(),
    val reasons: List<Reason> = emptyList(),
    val reason: Reason = Reason(),
    val currencies: List<String> = emptyList(),
    val accountProductId: String = "",
    val cardActivationTypes: List<CardActivationTypeSpec> = emptyList()
) : Parcelable
