/*
 * Holds the state of one money transfer as the user moves through the flow. It gathers the chosen
 * bank, the inquiry response, the source account, amounts, the recurring schedule, the sender and
 * beneficiary profiles and the terms codes in mutable properties. Computed properties read mostly
 * from the inquiry's beneficiary account and fall back step by step, so the screens get usable
 * strings even when fields are empty. toModel assembles a TransferTarget from the current state.
 * clear resets every mutable property so the instance can be reused, and it keeps the id.
 */
package com.brivevex.byon.core.model.local.transfer

import android.os.Parcelable

import com.brivevex.byon.core.model.local.QRData
import com.brivevex.byon.core.model.local.QrisSummaryData
import com.brivevex.byon.core.model.local.TimeTransfer
import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.core.model.remote.recipient.RecentRecipient
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.transfer.Bank
import com.brivevex.byon.core.model.remote.transfer.ResponseInquiryTransfer
import com.brivevex.byon.core.model.remote.transfer.transfer_tt.Banks
import com.brivevex.byon.core.model.remote.transfer.transfer_tt.RequestSwiftBank
import com.brivevex.byon.domain.model.EquivalentRate
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.SwiftChargeMethod
import com.brivevex.byon.domain.model.Thematic
import com.brivevex.byon.domain.model.TransactionActorProfile
import com.brivevex.byon.domain.model.TransferSpec
import com.brivevex.byon.domain.model.TransferTarget

import extensions.orFalse

import util.AccountNumberUtil
import dateformat.DateFormatUtil
import util.FormatUtil

import java.util.UUID

import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the whole transfer state can be passed between screens. The id is generated once
 * at construction and is a val, so it survives clear and becomes the TransferSpec id in toModel.
 */
@Parcelize
data class TransferData(
    val id: String = UUID.randomUUID().toString(),
    var transferBank: Bank = Bank(),
    var transferValasBanks: Banks = Banks(),
    var transferInquiry: ResponseInquiryTransfer = ResponseInquiryTransfer(),
    var transactionId: String = "",
    var transferCategory: String = "",
    var accountNo: String = "",
    var accountName: String = "",
    var defaultCurrency: String = "IDR",
    var transferTime: String = "",
    var type: Int = 0,
    var recurringFlag: Boolean = false,
    var isQRTransfer: Boolean = false,
    var recentRecipient: RecentRecipient = RecentRecipient(),
    var isFromRecipient: Boolean = false,
    var qrData: QRData = QRData(),
    var sourceAccount: ResponseAccount = ResponseAccount(),
    var qrisSummaryData: QrisSummaryData = QrisSummaryData(),
    var qrisEquivalentRate: EquivalentRate = EquivalentRate(),
    var transferSummaryAmount: TransferSummaryAmount = TransferSummaryAmount(),
    var transferMethodData: TransferMethodData = TransferMethodData(),
    var transferPurpose: Option = Option(),
    var recurringTimeTransfer: TimeTransfer = TimeTransfer(),
    var requestSwiftBank: RequestSwiftBank = RequestSwiftBank(),
    var remitter: TransactionActorProfile = TransactionActorProfile(),
    var beneficiaryProfile: TransactionActorProfile = TransactionActorProfile(),
    var swiftChargeMethod: SwiftChargeMethod = SwiftChargeMethod(),
    var affiliationStatus: Parameters = Parameters(),
    var tacId: String = "",
    var tacCode: String = "",
    var error: String = "",
    var isFromRequestMoney: Boolean = false,
    var warningMessage: String = "",
    var thematic: Thematic = Thematic(),
    var thematicCode: String = ""
) : Parcelable {

    /*PRIVATES FUNCTIONS*/
    private fun isRecipientNameValid(name: String): Boolean = name.isNotEmpty() && name.length < 18

    // Trims the inquiry's beneficiary account name and keeps it only if it passes
    // isRecipientNameValid. That means it must be non-empty and at most 17 characters. For
    // example, a 20-character name yields "" rather than a truncated name.
    private fun getInquiryRecipientName(): String {
        val inquiryName = transferInquiry?.beneAccount?.accountName?.trim() ?: ""
        return if (isRecipientNameValid(inquiryName)) {
            inquiryName
        } else {
            ""
        }
    }

    // The recent recipient's full name wins whenever it is non-blank, with no length limit. The
    // short accountName is used only if it also passes the under-18-character check. Otherwise the
    // result is "".
    private fun getRecentRecipientName(): String {
        return when {
            recentRecipient.accountFullName.trim().isNotEmpty() ->
                recentRecipient.accountFullName.trim()

            isRecipientNameValid(recentRecipient.accountName.trim()) ->
                recentRecipient.accountName.trim()

            else ->
                ""
        }
    }

    // A beneficiary name only counts as an override when the method's additionalInfoFlag is also
    // set. destinationName and toModel depend on this.
    private fun isBeneficiaryNameUpdated(): Boolean =
        beneficiaryProfile.name.isNotEmpty() && transferMethodData.additionalInfoFlag

    // Recurring transfers return "" because their dates travel as recurStartDate and recurEndDate
    // instead. A one-off transfer uses today's date unless transferTime was set, in which case
    // that time is parsed.
    private fun getTransferDate(): String {
        return if (!recurringFlag) {
            var parsedDate = FormatUtil.currentDate()
            if (transferTime.isNotEmpty()) {
                parsedDate = DateFormatUtil.parsedDate(transferTime)
            }
            parsedDate
        } else {
            ""
        }

    }

    // An empty start date is passed through as "" rather than handed to the date parser.
    private fun getRecurringStartDate(): String {
        return if (recurringTimeTransfer.startDate.isNotEmpty()) {
            DateFormatUtil.parsedDate(recurringTimeTransfer.startDate)
        } else {
            ""
        }
    }

    // Same rule as the start date: an empty end date stays "".
    private fun getRecurringEndDate(): String {
        return if (recurringTimeTransfer.endDate.isNotEmpty()) {
            DateFormatUtil.parsedDate(recurringTimeTransfer.endDate)
        } else {
            ""
        }
    }

    // Prefers the bank code from the inquiry's transaction part and falls back to the beneficiary
    // account's code when the former is null or empty.
    private fun getBankCode(): String {
        return if (transferInquiry?.beneTransaction?.bankCode.isNullOrEmpty()) {
            transferInquiry?.beneAccount?.bankCode.orEmpty()
        } else {
            transferInquiry?.beneTransaction?.bankCode.orEmpty()
        }
    }

    /*PUBLIC FUNCTIONS*/
    fun calculateAmount(): Double {
        // Total debit is the principal plus the transfer method fee plus the SWIFT charge fee. For
        // example, 100000 + 6500 + 0 gives 106500.
        return transferSummaryAmount.amount + transferMethodData.fee + swiftChargeMethod.fee.toDouble()
    }

    // Mirrors the constructor defaults one by one, including "IDR" for defaultCurrency. A property
    // added to the constructor must also be reset here, or it leaks into the next transfer.
    fun clear() {
        transferBank = Bank()
        transferValasBanks = Banks()
        transferInquiry = ResponseInquiryTransfer()
        transactionId = ""
        transferCategory = ""
        accountNo = ""
        accountName = ""
        defaultCurrency = "IDR"
        transferTime = ""
        type = 0
        recurringFlag = false
        isQRTransfer = false
        recentRecipient = RecentRecipient()
        isFromRecipient = false
        qrData = QRData()
        sourceAccount = ResponseAccount()
        qrisSummaryData = QrisSummaryData()
        qrisEquivalentRate = EquivalentRate()
        transferSummaryAmount = TransferSummaryAmount()
        transferMethodData = TransferMethodData()
        transferPurpose = Option()
        recurringTimeTransfer = TimeTransfer()
        requestSwiftBank = RequestSwiftBank()
        remitter = TransactionActorProfile()
        beneficiaryProfile = TransactionActorProfile()
        swiftChargeMethod = SwiftChargeMethod()
        affiliationStatus = Parameters()
        tacId = ""
        tacCode = ""
        error = ""
        isFromRequestMoney = false
        warningMessage = ""
        thematic = Thematic()
        thematicCode = ""
    }

    /* Computed Property */
    val destinationAccountNo: String
        get() =
            transferInquiry?.beneAccount?.accountNo?.trim().orEmpty().run {
                // Uses the normalized account number. If normalization returns empty, it falls
                // back to the trimmed raw number, so a nonblank input is never lost.
                AccountNumberUtil.normalize(this).ifEmpty { this }
            }

    // Empty when the inquiry has no proxy value.
    val accountProxy: String
        get() = transferInquiry?.beneAccount?.proxy.orEmpty()

    /**
     * Recipient name priority as follows
     * beneficiaryProfile name priority
     * From Recent Recipient recipientName name priority
     * From Inquiry Result beneAccountName name priority
     * use an empty string when name is null or invalid
     * @return InquiryName | RecentRecipient | BeneficiaryProfile
     */
    val recipientName: String
        get() {
            // The first non-empty source wins. beneficiaryProfile.name is used as is, without the
            // length check applied to the other two sources.
            return when {
                beneficiaryProfile.name.isNotEmpty() -> beneficiaryProfile.name
                isFromRecipient -> getRecentRecipientName()
                else -> getInquiryRecipientName()
            }
        }

    // Unlike recipientName, the beneficiary name replaces the inquiry name only when
    // additionalInfoFlag is also true. No length filter is applied here.
    val destinationName: String
        get() = transferInquiry?.beneAccount?.accountName.orEmpty().run {
            if (isBeneficiaryNameUpdated()) beneficiaryProfile.name else this
        }

    /**
     * Beneficiary Account Citizen Value
     * beneficiaryProfile citizenship when its code is set
     * otherwise the Recent Recipient citizenship
     * @return  Beneficiary Citizen Value
     */
    val beneficiaryCitizenship: Parameters
        get() = when {
            // A set citizenship code in the profile takes precedence and is converted through
            // Parameters.fromModel. Otherwise the recent recipient's citizenship is returned
            // unchanged.
            beneficiaryProfile.citizenship.code.isNotEmpty() -> Parameters.fromModel(
                beneficiaryProfile.citizenship
            )

            else -> recentRecipient.citizenship
        }

    val currencyOfAmount: String
        get() {
            // QR payments take the currency of the QRIS bill amount. Other transfers use
            // defaultCurrency, which starts as "IDR".
            return if (isQRTransfer) {
                qrisSummaryData.qrisInquiry.billAmount.currency.code
            } else {
                defaultCurrency
            }
        }
    // Empty currencies on either side are treated as IDR. For example, source "" and destination
    // "IDR" gives true, while source "USD" gives false.
    val isIdrToIdrTransfer: Boolean
        get() {
            val destinationCurrency = (transferInquiry?.beneAccount ?: ResponseAccount())
                .accountCurrency
                .ifEmpty {
                    "IDR"
                }
            val sourceCurrency = sourceAccount.currency.ifEmpty {
                "IDR"
            }
            return destinationCurrency == "IDR" && sourceCurrency == "IDR"
        }
    // Raw destination currency, without the IDR default used by isIdrToIdrTransfer.
    val destinationCurrency: String
        get() = transferInquiry?.beneAccount?.accountCurrency.orEmpty()

    // False when the inquiry carries no online flag.
    val isOnlineTransfer: Boolean
        get() = transferInquiry?.beneTransaction?.isOnline.orFalse()

    // The product name is shown when present. An empty or missing product name falls back to the
    // bank name, then to "".
    val productOrBankName: String
        get() = transferInquiry?.beneAccount?.productName?.takeIf {
            it.isNotEmpty()
        } ?: transferInquiry?.beneAccount?.bankName.orEmpty()

    // Builds the outgoing transfer model in two passes over the beneficiary account: first the
    // name override, then the SWIFT code fill-in. The beneficiary profile is sent only when
    // additionalInfoFlag is set; otherwise an empty profile is sent.
    fun toModel(): TransferTarget =
        TransferTarget(
            beneficiaryAccount = (transferInquiry?.beneAccount ?: ResponseAccount()).let {
                when {
                    // Assigns the updated beneficiary name directly onto the inquiry's account
                    // object, so destinationName and later reads of transferInquiry see it too.
                    isBeneficiaryNameUpdated() -> {
                        it.accountName = beneficiaryProfile.name
                        it
                    }

                    else -> it
                }
            }.let {
                when {
                    // Fills a missing SWIFT code from the selected foreign-currency bank through
                    // copy. An account that already has a code keeps it.
                    it.swiftCode.isNullOrEmpty() && transferValasBanks.swiftCode.isNotEmpty() -> {
                        it.copy(swiftCode = transferValasBanks.swiftCode)
                    }

                    else -> {
                        // Returns the account unchanged when it already has a SWIFT code or no
                        // bank code is available.
                        it
                    }
                }
            }.toModel(),
            beneficiaryProfile = beneficiaryProfile.takeIf { transferMethodData.additionalInfoFlag }
                ?: TransactionActorProfile(),
            senderProfile = remitter,
            transferSpec = TransferSpec(
                id = id,
                amount = FormatUtil.toBigDecimal(transferSummaryAmount.amount),
                amountCcy = sourceAccount.accountCurrency,
                bankCode = getBankCode(),
                transferDate = getTransferDate(),
                transferServiceCode = transferMethodData.channel,
                remark = transferSummaryAmount.notes,
                flagSyariah = transferBank.getShariaFlagByTransferMethodCode(transferMethodData.channel),
                transferPurpose = transferPurpose,
                recurStartDate = getRecurringStartDate(),
                recurEndDate = getRecurringEndDate(),
                interval = recurringTimeTransfer.frequentValue,
                qrFlag = transferInquiry?.beneTransaction?.qrFlag.orFalse(),
                tncIdentifier = tacId,
                tncCode = tacCode,
                currencyExchange = transferSummaryAmount.currencyExchange,
                swiftChargeMethod = swiftChargeMethod,
                thematicCode = thematicCode,
                thematic = thematic
            )
        )
}
