/*
 * Maps virtual debit card parameters between a nullable entity and the domain
 * VirtualDebitCardParameter. It pairs an online debit card config with a bank card and hands each
 * to its own entity mapper.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.OnlineDebitCardConfig
import com.brivevex.byon.domain.model.VirtualDebitCardParameter
import mapper.EntityMapper

data class VirtualDebitCardParameterEntity(

    val parameter: OnlineDebitCardConfigEntity? = null,

    val card: BankCardEntity? = null

) : EntityMapper<VirtualDebitCardParameter> {

    /**
     * Either missing part is replaced by a default-constructed OnlineDebitCardConfig or BankCard
     * rather than null.
     */
    override fun toModel(): VirtualDebitCardParameter =
        VirtualDebitCardParameter(
            parameter = parameter?.toModel() ?: OnlineDebitCardConfig(),
            card = card?.toModel() ?: BankCard()
        )

    companion object {

        fun fromModel(model: VirtualDebitCardParameter): VirtualDebitCardParameterEntity =
            VirtualDebitCardParameterEntity(
                parameter = OnlineDebitCardConfigEntity.fromModel(model.parameter),
                card = BankCardEntity.fromModel(model.card)
            )

    }

}
