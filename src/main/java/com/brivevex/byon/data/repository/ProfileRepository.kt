package com.brivevex.byon.data.repository

import com.brivevex.byon.domain.model.UserProfile
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.remote.model.responses.user.ResponseUserProfile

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

    private class EmailRequest(val email: String)

    private class NpwpRequest(val npwpNumber: String)
}
