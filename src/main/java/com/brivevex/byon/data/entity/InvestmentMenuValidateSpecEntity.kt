/*
 * Wraps one action code for InvestmentMenuValidateSpec; toModel turns a null code into "", and
 * fromModel copies the code back as it is.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.InvestmentMenuValidateSpec
import mapper.EntityMapper

data class InvestmentMenuValidateSpecEntity(
    val actionCode: String? = null
) : EntityMapper<InvestmentMenuValidateSpec> {

    override fun toModel(): InvestmentMenuValidateSpec = InvestmentMenuValidateSpec(
        actionCode.orEmpty()
    )

    companion object {
        fun fromModel(model: InvestmentMenuValidateSpec) = InvestmentMenuValidateSpecEntity(
            model.actionCode
        )
    }

}
