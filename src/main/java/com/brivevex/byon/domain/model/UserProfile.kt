/*
 * Holds a user's profile as an immutable value that can travel between Android components in a
 * Parcel, grouping nested user, tax number, income, address, business and PIN data.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so UserProfile() builds an empty profile with a blank reference
 * number and updating turned off.
 */
@Parcelize
data class UserProfile(
    val referenceNumber: String = "",
    val isAvailableToUpdate: Boolean = false,
    val tips: Tips = Tips(),
    val user: User = User(),
    val idCardNumber: Npwp = Npwp(),
    val npwpNumber: Npwp = Npwp(),
    val netIncome: Option = Option(),
    val averageTransaction: Option = Option(),
    val mailingAddress: Address = Address(),
    val ktpAddress: Address = Address(),
    val businessInformation: BusinessInformation = BusinessInformation(),
    val pinOtp: PinOtp = PinOtp()
): Parcelable
