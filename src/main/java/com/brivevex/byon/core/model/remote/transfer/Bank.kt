/*
 * Converts a bank record between a Parcelable, Gson-serialized transfer shape and the domain Bank,
 * and answers lookups on its available transaction codes. The swiftCode field decides the bank
 * type: when it is non-empty, toModel treats the bank as telegraphic and uses swiftCode as the id,
 * and otherwise as domestic with bankId. fromModel reverses this by writing the domain id into
 * bankId or swiftCode according to the domain bankType. Nullable fields fall back to empty
 * strings, false, an empty Option or a default NationalClearingCode during conversion.
 */
package com.brivevex.byon.core.model.remote.transfer

import android.os.Parcelable
import bank.BankType
import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.domain.model.NationalClearingCode
import com.brivevex.byon.domain.model.Option
import extensions.orFalse
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.brivevex.byon.domain.model.Bank as DomainBank

@Parcelize
class Bank(
        val bankId: String? = "",
        val accountNo: String? = "",
        val bankName: String? = "",
        val availableTransaction: List<String>? = listOf(),
        val swiftCode: String = "",
        @SerializedName("enabled")
        val isEnableTelegraphicTransfer: Boolean? = true,
        @SerializedName("description")
        val descriptionTelegraphicTransfer: String? = "",
        val country: Parameters? = Parameters(),
        val city: Parameters? = Parameters(),
        val nationalClearingCode: NationalClearingCode? = NationalClearingCode()
) : Parcelable {

    // Entries have the form "<method>-<flag>"; an entry without a separate flag is skipped
    fun getShariaFlagByTransferMethodCode(code: String): String {
        // The first matching entry wins; for example ["TT-S"] with code "TT" returns "S", and a
        // null or empty list returns "". When an entry has more than one hyphen, the flag is the
        // part after the last hyphen.
        availableTransaction?.forEach {
            val transactionCode = it.split("-")

            val transactionType = transactionCode.first()

            val shariah = transactionCode.last()

            // Acts as continue. "IFT" splits to ["IFT"], so first equals last and the entry is
            // skipped; an entry such as "X-X" is skipped the same way.
            if (transactionType == shariah) return@forEach

            if (transactionType == code) return shariah
        }
        return ""
    }

    /**
     * A null list compares as null against true, so the result is false.
     */
    fun isAvailableInternalTransaction(): Boolean =
            availableTransaction?.contains("IFT") == true

    fun toModel(): DomainBank {
        // This resolves to the private getter below, so swiftCode takes precedence over bankId
        // whenever swiftCode is non-empty.
        val bankTypeId = bankTypeId.orEmpty()
        val bankName = bankName.orEmpty()
        val bankAccountNumber = accountNo.orEmpty()
        val availableTransaction = this.availableTransaction.orEmpty()
        // A null flag becomes false here, even though the constructor default is true.
        val enabledTelegraphicTransfer = isEnableTelegraphicTransfer.orFalse()
        val noteForEnabledTelegraphic = descriptionTelegraphicTransfer.orEmpty()
        val country = country?.toModel() ?: Option()
        val city = city?.toModel() ?: Option()
        val nationalCode = nationalClearingCode ?: NationalClearingCode()
        return DomainBank(
                bankTypeId,
                bankName,
                bankTypeValue,
                bankAccountNumber,
                availableTransaction,
                enabledTelegraphicTransfer,
                noteForEnabledTelegraphic,
                country = country,
                city = city,
                nationalClearingCode = nationalCode
        )
    }

    /**
     * For example, swiftCode "ABC" gives the id "ABC" and the type TELEGRAPHIC, while an empty
     * swiftCode gives bankId and the type DOMESTIC.
     */
    private val bankTypeId: String?
        get() = if (isTelegraphicBank) swiftCode else bankId

    private val isTelegraphicBank: Boolean
        get() = swiftCode.isNotEmpty()

    private val bankTypeValue: BankType
        get() = if (isTelegraphicBank) BankType.TELEGRAPHIC
        else BankType.DOMESTIC

    companion object {
        fun fromModel(model: DomainBank): Bank {
            // takeIf yields null when the type does not match, and orEmpty turns that into "". A
            // TELEGRAPHIC model's id therefore lands only in swiftCode, which is the field toModel
            // checks.
            val domesticBankId = model.bankId.takeIf { model.bankType == BankType.DOMESTIC }.orEmpty()
            val telegraphicBankId = model.bankId.takeIf { model.bankType == BankType.TELEGRAPHIC }.orEmpty()
            return Bank(
                    domesticBankId,
                    model.accountNo,
                    model.bankName,
                    model.availableTransaction,
                    telegraphicBankId,
                    model.isEnabled,
                    model.description,
                    city = Parameters.fromModel(model.city),
                    country = Parameters.fromModel(model.country),
                    nationalClearingCode = model.nationalClearingCode
            )
        }
    }
}
