/*
 * Holds an account as it arrives from the remote side, with nullable fields and defaults, and it
 * can be passed as a Parcelable. toModel turns it into the domain BankAccount, replacing nulls
 * with empty strings, false or an empty Bank. fromModel builds one back from a BankAccount, taking
 * balances and currency from the first asset summary when the model's own are empty. currency,
 * accountCurrency and totalBalance keep no state and are recomputed from accountBalances on every
 * read.
 */
package com.brivevex.byon.core.model.remote.sof

import android.os.Parcelable
import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.core.model.remote.transfer.transfer_tt.Banks
import com.brivevex.byon.domain.model.AccountBalance
import com.brivevex.byon.domain.model.AssetSummary
import com.brivevex.byon.domain.model.Bank
import com.brivevex.byon.domain.model.BankAccount
import kotlinx.parcelize.Parcelize
import extensions.orFalse
import extensions.orZero

/**
 * Every constructor parameter has a default, so the secondary constructors can name only a few
 * fields; mcBit starts as "N" and bank as an empty Banks rather than null.
 */
@Parcelize
data class ResponseAccount(
    var accountBalances: List<ResponseAccountBalance> = emptyList(),
    var availableTransactions: List<String> = emptyList(),
    val accountId: String? = null,
    var dynamicAccountId: String? = null,
    var accountNo: String? = null,
    var proxy: String = "",
    var description: String? = null,
    val accountType: String? = null,
    val branchCode: String? = null,
    val cif: String? = null,
    val labelDebitAccount: String? = null,
    val mcBit: String? = "N",
    val productCode: String? = null,
    val productName: String? = null,
    var bankName: String = "",
    val bankCode: String? = "",

    var accountName: String? = null,
    var accountCcy: String? = null,

    var swiftCode: String? = "",
    var address: String? = "",

    var qrCode: String? = "",
    var bank: Banks? = Banks(),
    var domicile: Parameters = Parameters(),
    var nccValue: String? = "",
    val isDormant: Boolean? = false,
    var isActive: Boolean? = null,
    var cardNumber: String? = null,
    var imageUrl: String? = null,
    var isDisbursement: Boolean? = null,
    var isSharia: Boolean? = null,

    ) : Parcelable {

    /** An account as the credit card disbursement names it: its [description] and number ([accNo]). */
    constructor(description: String, accNo: String) : this(accountNo = accNo, description = description)

    /** An account as the time deposit loan's summary names it: its holder, number and product. */
    constructor(accountHolderName: String, accountNumber: String, productName: String) :
        this(accountName = accountHolderName, accountNo = accountNumber, productName = productName)

    /**
     * accountCcy wins unless it is null or blank. With accountCcy = " " and a first available
     * balance in a given currency, the result is that balance's currency.
     */
    val accountCurrency: String
        get() = if (accountCcy.isNullOrBlank()) currency else accountCcy ?: ""

    // Currency of the first balance not marked unavailable; empty when there is none
    val currency: String
        get() {
            if (accountBalances.isEmpty()) return ""
            // The empty check above only covers a list with no balances. first still throws when
            // every balance has isAvailable = false, and the catch turns that case into "".
            return try {
                val balance = accountBalances.first {
                    // A null isAvailable counts as available, so only an explicit false skips a
                    // balance.
                    it.isAvailable ?: true
                }
                balance.accountCcy
            } catch (e: Exception) {
                ""
            }
        }

    /**
     * Adds up every balance, whatever its currency or availability.
     */
    val totalBalance: Double
        get() {
            var total = 0.0

            accountBalances.forEach { balance ->
                total += balance.balance?.toDouble().orZero()
            }

            return total
        }

    /**
     * A null accountNo and "" both count as empty, but a blank " " does not.
     */
    fun isEmpty(): Boolean = accountNo.orEmpty().isEmpty()

    fun isNotEmpty(): Boolean = accountNo.orEmpty().isNotEmpty()

    fun toModel(): BankAccount {
        // accountCurrency receives the raw accountCcy, not the accountCurrency property, so a
        // currency derived from the balances is not passed on. A null bank becomes a default
        // Bank().
        return BankAccount(
            accountBalances = accountBalances.map { it.toModel() },
            availableTransactions = availableTransactions,
            accountId = accountId.orEmpty(),
            dynamicAccountId = dynamicAccountId.orEmpty(),
            accountNo = accountNo.orEmpty(),
            proxy = proxy,
            description = description.orEmpty(),
            accountType = accountType.orEmpty(),
            branchCode = branchCode.orEmpty(),
            cif = cif.orEmpty(),
            labelDebitAccount = labelDebitAccount.orEmpty(),
            mcBit = mcBit.orEmpty(),
            productCode = productCode.orEmpty(),
            productName = productName.orEmpty(),
            bankName = bankName,
            bankCode = bankCode.orEmpty(),
            accountName = accountName.orEmpty(),
            accountCurrency = accountCcy.orEmpty(),
            swiftCode = swiftCode.orEmpty(),
            qrCode = qrCode.orEmpty(),
            bank = bank?.toModel() ?: Bank(),
            nccValue = nccValue.orEmpty(),
            isActive = isActive.orFalse(),
            isDormant = isDormant.orFalse(),
            cardNumber = cardNumber.orEmpty(),
            imageUrl = imageUrl.orEmpty(),
            isDisbursement = isDisbursement.orFalse(),
            isSharia = isSharia.orFalse(),
        )
    }

    companion object {
        // Uses the account's own balances, otherwise those of the first asset summary
        private fun getAccountBalances(
            accountBalances: List<AccountBalance>,
            assetSummaries: List<AssetSummary>,
        ): List<ResponseAccountBalance> {
            // The model's own balances are used whenever it has any, even if asset summaries also
            // carry balances. Otherwise only the first summary is read, and no summary gives an
            // empty list.
            return when {
                accountBalances.isNotEmpty() -> accountBalances.map {
                    ResponseAccountBalance.fromModel(it)
                }

                else -> assetSummaries.firstOrNull()?.let {
                    if (it.accountBalances.isNotEmpty()) {
                        it.accountBalances.map { balance ->
                            ResponseAccountBalance.fromModel(balance)
                        }
                    } else {
                        emptyList()
                    }
                } ?: emptyList()
            }
        }

        fun fromModel(model: BankAccount): ResponseAccount {
            val accountBalances = getAccountBalances(model.accountBalances, model.assetSummaries)
            // Uses the model's accountCurrency when it is non-empty. Otherwise it takes the
            // currency code of the first balance in the first asset summary. For example, with ""
            // and a first summary balance whose currency code is USD, accountCcy becomes USD. If
            // there is no summary or no such balance, accountCcy stays null.
            val accountCurrency = model.accountCurrency.takeIf { it.isNotEmpty() }
                ?: model.assetSummaries.firstOrNull()?.accountBalances?.firstOrNull()?.currency?.code

            // The model's fields are copied straight across. Only accountBalances, accountCcy and
            // bank are derived.
            return ResponseAccount(
                accountBalances = accountBalances,
                availableTransactions = model.availableTransactions,

                accountId = model.accountId,
                dynamicAccountId = model.dynamicAccountId,
                accountNo = model.accountNo,
                proxy = model.proxy,
                description = model.description,
                accountType = model.accountType,
                branchCode = model.branchCode,
                cif = model.cif,
                labelDebitAccount = model.labelDebitAccount,
                mcBit = model.mcBit,
                productCode = model.productCode,
                productName = model.productName,
                bankName = model.bankName,
                bankCode = model.bankCode,
                accountName = model.accountName,
                accountCcy = accountCurrency,
                swiftCode = model.swiftCode,
                qrCode = model.qrCode,

                isDormant = model.isDormant,
                isActive = model.isActive,
                isSharia = model.isSharia,
                cardNumber = model.cardNumber,
                imageUrl = model.imageUrl,
                isDisbursement = model.isDisbursement,
                bank = Banks.fromModel(model.bank),
                nccValue = model.nccValue,
            )
        }
    }
}
