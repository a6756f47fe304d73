package com.brivevex.byon.core.model.remote.bancassurance

import android.os.Parcelable
import com.brivevex.byon.core.model.local.PolicyHolderFormData
import com.brivevex.byon.core.model.remote.parameter.Parameters
import kotlinx.parcelize.Parcelize
import dk.digitOnly

@Parcelize
data class BancaPolicyHolder(
    val fullName: String = "",
    val idCardNumber: String = "",
    val phoneNumber: String = "",
    val email: String = "",
    val maritalStatusOption: Parameters = Parameters(),
    val dateOfBirth: String = "",
    val placeOfBirth: String = "",
    val gender: Parameters = Parameters(),
    val motherMaidenName: String = "",
) : Parcelable {

    /**
     * The ID card number goes through digitOnly as the phone does. Arguments are positional
     * and mostly Strings, so keep them in the primary constructor's order.
     */
    constructor(formData: PolicyHolderFormData): this(
        formData.name,
        formData.ktpNumber.digitOnly(),
        formData.phone.digitOnly(),
        formData.email,
        formData.maritalStatusOption,
        formData.dateOfBirth,
        formData.placeOfBirth,
        formData.gender,
        formData.motherMaidenName
    )
}
