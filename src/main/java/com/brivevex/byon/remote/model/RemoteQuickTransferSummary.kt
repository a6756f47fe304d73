/*
 * Converts a quick-transfer summary between its flat remote form and QuickTransferSummaryEntity.
 * toEntity converts both accounts through RemoteBankAccount and groups the seven transfer fields
 * into one TransferSpecEntity. The companion's fromEntity reads those fields back out of spec.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.QuickTransferSummaryEntity
import com.brivevex.byon.data.entity.TransferSpecEntity
import java.math.BigDecimal

data class RemoteQuickTransferSummary(
    val sourceAccount: RemoteBankAccount? = null,
    val beneAccount: RemoteBankAccount? = null,
    val remark: String? = null,
    val amount: BigDecimal? = null,
    val amountCcy: String? = null,
    val bankCode: String? = null,
    val flagSyariah: String? = null,
    val qrFlag: Boolean? = null,
    val transferServiceCode: String? = null
) {
    /**
     * spec is always a new TransferSpecEntity, even when all seven fields are null, while a null
     * account stays null.
     */
    fun toEntity(): QuickTransferSummaryEntity {
        return QuickTransferSummaryEntity(
            sourceAccount = sourceAccount?.toEntity(),
            beneAccount = beneAccount?.toEntity(),
            spec = TransferSpecEntity(
                amount = amount,
                amountCcy = amountCcy,
                bankCode = bankCode,
                transferServiceCode = transferServiceCode,
                remark = remark,
                flagSyariah = flagSyariah,
                qrFlag = qrFlag
            )
        )
    }

    companion object {
        /**
         * A null source or a null spec leaves every transfer field null, but both accounts still
         * go through RemoteBankAccount.fromEntity, which then receives null.
         */
        fun fromEntity(source: QuickTransferSummaryEntity?): RemoteQuickTransferSummary {
            return RemoteQuickTransferSummary(
                sourceAccount = RemoteBankAccount.fromEntity(source?.sourceAccount),
                beneAccount = RemoteBankAccount.fromEntity(source?.beneAccount),
                remark = source?.spec?.remark,
                amount = source?.spec?.amount,
                amountCcy = source?.spec?.amountCcy,
                bankCode = source?.spec?.bankCode,
                flagSyariah = source?.spec?.flagSyariah,
                qrFlag = source?.spec?.qrFlag,
                transferServiceCode = source?.spec?.transferServiceCode
            )
        }
    }
}
