/*
 * Converts bank card linking details between this nullable data-layer entity and the domain
 * BankCardLinkedInfo model, matching all ten fields by the same name. toModel replaces any missing
 * value with an empty string. fromModel copies the model values back as they are.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankCardLinkedInfo
import mapper.EntityMapper

data class BankCardLinkedInfoEntity(
    val cif: String? = null,
    val bankAccountNumber: String? = null,
    val accountIdentifier: String? = null,
    val customerNumber: String? = null,
    val accountType: String? = null,
    val phoneNumber: String? = null,
    val groupNumber: String? = null,
    val billNumber: String? = null,
    val savingsProductCategoryId: String? = null,
    val buttonTitle: String? = null
) : EntityMapper<BankCardLinkedInfo>{
    /**
     * orEmpty turns each null field into an empty string, so an entity with no phoneNumber gives a
     * model whose phoneNumber is "". A round trip through fromModel then keeps "" instead of
     * restoring null.
     */
    override fun toModel(): BankCardLinkedInfo {
        return BankCardLinkedInfo(
            cif = cif.orEmpty(),
            bankAccountNumber = bankAccountNumber.orEmpty(),
            accountIdentifier = accountIdentifier.orEmpty(),
            customerNumber = customerNumber.orEmpty(),
            accountType = accountType.orEmpty(),
            phoneNumber = phoneNumber.orEmpty(),
            groupNumber = groupNumber.orEmpty(),
            billNumber = billNumber.orEmpty(),
            savingsProductCategoryId = savingsProductCategoryId.orEmpty(),
            buttonTitle = buttonTitle.orEmpty()
        )
    }

    companion object {
        fun fromModel(model: BankCardLinkedInfo) : BankCardLinkedInfoEntity = BankCardLinkedInfoEntity(
            cif = model.cif,
            bankAccountNumber = model.bankAccountNumber,
            accountIdentifier = model.accountIdentifier,
            customerNumber = model.customerNumber,
            accountType = model.accountType,
            phoneNumber = model.phoneNumber,
            groupNumber = model.groupNumber,
            billNumber = model.billNumber,
            savingsProductCategoryId = model.savingsProductCategoryId,
            buttonTitle = model.buttonTitle
        )
    }
}
