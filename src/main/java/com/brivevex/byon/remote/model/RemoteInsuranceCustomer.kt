/*
 * Holds an insurance customer's details as nullable fields and converts them one-for-one to and
 * from InsuranceCustomerEntity. Values pass through unchanged, so birthDate and targetAmount stay
 * strings and age is never worked out from birthDate.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.InsuranceCustomerEntity
import json.JsonFieldName

data class RemoteInsuranceCustomer(
    @field:JsonFieldName("fullName") val name: String? = null,
    val birthDate: String? = null,
    val age: Int? = null,
    val gender: String? = null,
    val tenor: Int? = null,
    val premiDescription: String? = null,
    val targetAmount: String? = null,
) {
    fun toEntity(): InsuranceCustomerEntity {
        return InsuranceCustomerEntity(
            name = name,
            birthDate = birthDate,
            age = age,
            gender = gender,
            tenor = tenor,
            premiDescription = premiDescription,
            targetAmount = targetAmount,
        )
    }

    companion object {
        /**
         * Passing null returns a model with all seven fields null instead of failing, so callers
         * must tell empty data apart themselves.
         */
        fun fromEntity(entity: InsuranceCustomerEntity?): RemoteInsuranceCustomer {
            return RemoteInsuranceCustomer(
                name = entity?.name,
                birthDate = entity?.birthDate,
                age = entity?.age,
                gender = entity?.gender,
                tenor = entity?.tenor,
                premiDescription = entity?.premiDescription,
                targetAmount = entity?.targetAmount,
            )
        }
    }
}
