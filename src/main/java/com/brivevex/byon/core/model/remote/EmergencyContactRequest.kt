/*
 * Holds an emergency contact's name, phone number and relationship, and can be passed as a
 * Parcelable because the nested BaseSelectionRequest is one too.
 */
package com.brivevex.byon.core.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmergencyContactRequest(
    var fullName: String = "",
    var phoneNumber: String = "",
    var relationship: BaseSelectionRequest = BaseSelectionRequest()
) : Parcelable
