/*
 * Converts a transfer specification between the form read from JSON and TransferSpecEntity, in
 * both directions. JSON keys "tacId" and "tacCode" are read into tncIdentifier and tncCode.
 * Amount, bidRate, askRate and spread are read through StringToBigDecimalTypeAdapter, while
 * countDown has no adapter. toEntity copies the fields into an entity, and the companion's
 * fromEntity builds an instance back from one. Both directions pass the purpose, SWIFT charge
 * method and currency exchange to those types' own conversion methods.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TransferSpecEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import java.math.BigDecimal
import json.JsonFieldAdapter
import json.JsonFieldName
import mapper.ToEntity

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * fields. With no other constructor logic, nothing here requires a field to be present or checks
 * how fields relate, such as recurStartDate against recurEndDate.
 */
data class RemoteTransferSpec(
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
    val transferPurpose: RemoteOption? = null,
    val recurStartDate: String? = null,
    val recurEndDate: String? = null,
    val referenceNo: String? = null,
    val interval: String? = null,
    val qrFlag: Boolean? = null,
    @JsonFieldName("tacId")
    val tncIdentifier: String? = null,
    @JsonFieldName("tacCode")
    val tncCode: String? = null,
    val swiftChargeMethod: RemoteSwiftChargeMethod? = null,
    val currencyExchange: RemoteCurrencyExchange? = null,
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val amount: BigDecimal? = null,
    val warningMessage: String? = null,
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val bidRate: BigDecimal? = null,
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val askRate: BigDecimal? = null,
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val spread: BigDecimal? = null,
    val countDown: BigDecimal? = null,
    val thematicCode: String? = null
): ToEntity<TransferSpecEntity> {

    /**
     * Scalar values, BigDecimals included, are handed over as the same references. The three
     * nested objects are converted only when present, through the safe call, so a null nested
     * value stays null in the entity. Adding a property means updating this mapping, fromEntity
     * and the entity together, or the value is dropped in that direction.
     */
    override fun toEntity(): TransferSpecEntity {
        return TransferSpecEntity(
            id = this.id,
            errorCode = this.errorCode,
            errorDesc = this.errorDesc,
            amountCcy = this.amountCcy,
            bankCode = this.bankCode,
            transferDate = this.transferDate,
            transferServiceCode = this.transferServiceCode,
            uniqueIdentifier = this.uniqueIdentifier,
            onlineSessionId = this.onlineSessionId,
            billingReferenceNo = this.billingReferenceNo,
            remark = this.remark,
            flagSyariah = this.flagSyariah,
            transferPurpose = this.transferPurpose?.toEntity(),
            recurStartDate = this.recurStartDate,
            recurEndDate = this.recurEndDate,
            referenceNo = this.referenceNo,
            interval = this.interval,
            qrFlag = this.qrFlag,
            tncIdentifier = this.tncIdentifier,
            tncCode = this.tncCode,
            swiftChargeMethod = this.swiftChargeMethod?.toEntity(),
            currencyExchange = this.currencyExchange?.toEntity(),
            amount = this.amount,
            warningMessage = this.warningMessage,
            bidRate = this.bidRate,
            askRate = this.askRate,
            spread = this.spread,
            countDown = this.countDown,
            thematicCode = this.thematicCode
        )
    }

    companion object {
        /**
         * A null entity does not throw: every safe call then yields null, giving a spec with all
         * scalar fields empty. The nested fields are instead given entity?.x, possibly null, and
         * take whatever the nested fromEntity returns. So a null nested part may come back
         * non-null, and converting back with toEntity need not reproduce the original entity.
         */
        fun fromEntity(entity: TransferSpecEntity?): RemoteTransferSpec {
            return RemoteTransferSpec(
                id = entity?.id,
                errorCode = entity?.errorCode,
                errorDesc = entity?.errorDesc,
                amountCcy = entity?.amountCcy,
                bankCode = entity?.bankCode,
                transferDate = entity?.transferDate,
                transferServiceCode = entity?.transferServiceCode,
                uniqueIdentifier = entity?.uniqueIdentifier,
                onlineSessionId = entity?.onlineSessionId,
                billingReferenceNo = entity?.billingReferenceNo,
                remark = entity?.remark,
                flagSyariah = entity?.flagSyariah,
                transferPurpose = RemoteOption.fromEntity(entity?.transferPurpose),
                recurStartDate = entity?.recurStartDate,
                recurEndDate = entity?.recurEndDate,
                referenceNo = entity?.referenceNo,
                interval = entity?.interval,
                qrFlag = entity?.qrFlag,
                tncIdentifier = entity?.tncIdentifier,
                tncCode = entity?.tncCode,
                swiftChargeMethod = RemoteSwiftChargeMethod.fromEntity(entity?.swiftChargeMethod),
                currencyExchange = RemoteCurrencyExchange.fromEntity(entity?.currencyExchange),
                amount = entity?.amount,
                warningMessage = entity?.warningMessage,
                bidRate = entity?.bidRate,
                askRate = entity?.askRate,
                spread = entity?.spread,
                countDown = entity?.countDown,
                thematicCode = entity?.thematicCode
            )
        }
    }

}
