/*
 * Converts insurance customer data field by field between a nullable entity and the
 * InsuranceCustomer model, keeping the same constructor order both ways.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.InsuranceCustomer
import mapper.EntityMapper
import extensions.orZero

data class InsuranceCustomerEntity(
    val name: String? = null,
    val birthDate: String? = null,
    val age: Int? = null,
    val gender: String? = null,
    val tenor: Int? = null,
    val premiDescription: String? = null,
    val targetAmount: String? = null
) : EntityMapper<InsuranceCustomer> {
    /**
     * Missing strings become empty strings, while the nullable Int fields age and tenor go through
     * orZero.
     */
    override fun toModel() = InsuranceCustomer(
        name.orEmpty(),
        birthDate.orEmpty(),
        age.orZero(),
        gender.orEmpty(),
        tenor.orZero(),
        premiDescription.orEmpty(),
        targetAmount.orEmpty()
    )

    companion object {
        // Arguments are positional, so reordering either constructor's parameters would silently
        // swap same-typed fields such as name and birthDate.
        fun fromModel(model: InsuranceCustomer) = InsuranceCustomerEntity(
            model.name, model.birthDate, model.age, model.gender, model.tenor, model.premiDescription, model.targetAmount
        )
    }
}
