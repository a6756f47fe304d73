/*
 * Converts transfer specification data between a nullable storage form and the non-null
 * [TransferSpec] model, in both directions. Every field is optional here, so an entity built from
 * partial data is still valid. toModel fills each gap with a fallback value, and fromModel copies
 * model values back field by field. Three nested values (transfer purpose, SWIFT charge method and
 * currency exchange) go through their own entity types' toModel and fromModel. Each side lists the
 * same thirty fields, so a field added to one side must be added to the other two mappings as
 * well.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.CurrencyExchange
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.SwiftChargeMethod
import com.brivevex.byon.domain.model.TransferSpec
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orDefault

/**
 * Data entity for transfer specification data, mapped to and from [TransferSpec].
 */
data class TransferSpecEntity(
    val id: String? = null,
    val errorCode: String? = null,
    val errorDesc: String? = null,
    val amountCcy: String? = null,
    val bankCode: String? = null,
    val transferDate: String? = null,
    val transferServiceCode: String? = null,
    val uniqueIdentifier: String? = null,
    val onlineSessionId: String? = null,
    val billingReferenceNo: String? = null,
    val remark: String? = null,
    val flagSyariah: String? = null,
    val transferPurpose: OptionEntity? = null,
    val recurStartDate: String? = null,
    val recurEndDate: String? = null,
    val referenceNo: String? = null,
    val interval: String? = null,
    val qrFlag: Boolean? = null,
    val tncIdentifier: String? = null,
    val tncCode: String? = null,
    val swiftChargeMethod: SwiftChargeMethodEntity? = null,
    val currencyExchange: CurrencyExchangeEntity? = null,
    val amount: java.math.BigDecimal? = null,
    val warningMessage: String? = null,
    val bidRate: java.math.BigDecimal? = null,
    val askRate: java.math.BigDecimal? = null,
    val spread: java.math.BigDecimal? = null,
    val countDown: java.math.BigDecimal? = null,
    val thematicCode: String? = null,
    val beneficiaryId: String? = null
) : EntityMapper<TransferSpec> {
    /**
     * Builds a model in which no field is null. Strings use Kotlin's orEmpty, so a null string
     * becomes "". Decimals and qrFlag go through orDefault, and the fallback for those comes from
     * that extension, not from this class. A missing nested entity becomes a default-constructed
     * model object, and a present one is mapped through its own toModel. As an example, an entity
     * whose only set value is amountCcy "USD" produces a model with amountCcy "USD", id "" and
     * remark "".
     */
    override fun toModel(): TransferSpec = TransferSpec(
        id = id.orEmpty(),
        amount = amount.orDefault(),
        amountCcy = amountCcy.orEmpty(),
        bankCode = bankCode.orEmpty(),
        transferDate = transferDate.orEmpty(),
        transferServiceCode = transferServiceCode.orEmpty(),
        remark = remark.orEmpty(),
        flagSyariah = flagSyariah.orEmpty(),
        transferPurpose = transferPurpose?.toModel() ?: Option(),
        recurStartDate = recurStartDate.orEmpty(),
        recurEndDate = recurEndDate.orEmpty(),
        interval = interval.orEmpty(),
        qrFlag = qrFlag.orDefault(),
        tncIdentifier = tncIdentifier.orEmpty(),
        tncCode = tncCode.orEmpty(),
        swiftChargeMethod = swiftChargeMethod?.toModel() ?: SwiftChargeMethod(),
        currencyExchange = currencyExchange?.toModel() ?: CurrencyExchange(),
        warningMessage = warningMessage.orEmpty(),
        errorCode = errorCode.orEmpty(),
        errorDesc = errorDesc.orEmpty(),
        referenceNo = referenceNo.orEmpty(),
        billingReferenceNo = billingReferenceNo.orEmpty(),
        uniqueIdentifier = uniqueIdentifier.orEmpty(),
        onlineSessionId = onlineSessionId.orEmpty(),
        bidRate = bidRate.orDefault(),
        askRate = askRate.orDefault(),
        spread = spread.orDefault(),
        countDown = countDown.orDefault(),
        thematicCode = thematicCode.orEmpty(),
        beneficiaryId = beneficiaryId.orEmpty()
    )

    /**
     * Holds the reverse mapping, so it can be called without an existing entity.
     */
    companion object {
        // Copies the model field by field and wraps the three nested models with their entity
        // types' fromModel. Because toModel has already turned null strings into "", a round trip
        // does not restore nulls. For example, an entity with a null remark comes back from
        // toModel and then fromModel with remark "".
        fun fromModel(model: TransferSpec): TransferSpecEntity = TransferSpecEntity(
            id = model.id,
            errorCode = model.errorCode,
            errorDesc = model.errorDesc,
            amountCcy = model.amountCcy,
            bankCode = model.bankCode,
            transferDate = model.transferDate,
            transferServiceCode = model.transferServiceCode,
            remark = model.remark,
            flagSyariah = model.flagSyariah,
            transferPurpose = OptionEntity.fromModel(model.transferPurpose),
            recurStartDate = model.recurStartDate,
            recurEndDate = model.recurEndDate,
            interval = model.interval,
            qrFlag = model.qrFlag,
            tncIdentifier = model.tncIdentifier,
            tncCode = model.tncCode,
            swiftChargeMethod = SwiftChargeMethodEntity.fromModel(model.swiftChargeMethod),
            currencyExchange = CurrencyExchangeEntity.fromModel(model.currencyExchange),
            amount = model.amount,
            warningMessage = model.warningMessage,
            referenceNo = model.referenceNo,
            billingReferenceNo = model.billingReferenceNo,
            uniqueIdentifier = model.uniqueIdentifier,
            onlineSessionId = model.onlineSessionId,
            bidRate = model.bidRate,
            askRate = model.askRate,
            spread = model.spread,
            countDown = model.countDown,
            thematicCode = model.thematicCode,
            beneficiaryId = model.beneficiaryId
        )
    }
}
