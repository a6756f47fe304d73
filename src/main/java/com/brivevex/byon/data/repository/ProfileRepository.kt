package com.brivevex.byon.data.repository

import com.brivevex.byon.domain.model.UserProfile
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.remote.model.responses.user.ResponseUserProfile
import com.brivevex.byon.remote.model.requests.user.RequestUpdateUserAcknowledgement

/**
 * The customer's profile as the bank holds it: contact details, tax number, addresses.
 */
class ProfileRepository(private val api: ApiClient) {

    fun profile(): UserProfile = api.post<ResponseUserProfile>("/user/profile", null).toEntity().toModel()

    /** Saves the e-mail address of the profile. */
    fun updateEmail(email: String) {
        api.post<ResponseUserProfile>("/user/profile/email", EmailRequest(email))
    }

    /** Saves the customer's tax number (NPWP). */
    fun updateNpwp(number: String) {
        api.post<ResponseUserProfile>("/user/profile/npwp", NpwpRequest(number))
    }

    /** Saves the profile's mailing address and work (company name and phone), as [profile] holds them. */
    fun updateProfile(profile: UserProfile) {
        val address = profile.mailingAddress
        api.post<ResponseUserProfile>("/user/profile/update", RequestUpdateUserAcknowledgement(
            referenceNumber = profile.referenceNumber,
            mailingAddressInformation = RequestUpdateUserAcknowledgement.Address(
                address = address.street, province = address.province, city = address.city,
                district = address.district, subDistrict = address.subdistrict, postalCode = address.postalCode
            ),
            businessInformation = RequestUpdateUserAcknowledgement.BusinessInformation(
                companyName = profile.businessInformation.companyName, phoneNumber = profile.businessInformation.phoneNumber
            )
        ))
    }

    private class EmailRequest(val email: String)

    private class NpwpRequest(val npwpNumber: String)
}
