/*
 * Converts a receipt between its remote form and ReceiptEntity in both directions, handing the
 * nested source of fund, card and transactions to their own mappers. toEntity lets null parts stay
 * null, while fromEntity accepts a null entity and still always builds a RemoteBankCard, so
 * converting an entity without a card and back yields a card entity whose fields are null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BankCardAppearanceEntity
import com.brivevex.byon.data.entity.BankCardBalanceEntity
import com.brivevex.byon.data.entity.BankCardEntity
import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.data.entity.ReceiptEntity
import verification.VerificationRecipient
import java.math.BigDecimal

data class RemoteReceipt(
    val sourceOfFund: RemoteBankAccount? = null,

    val bankCard: RemoteBankCard? = null,

    val listTransaction: List<RemoteTransactionResult>? = null,
) {

    data class RemoteBankCard(
        val productName: String? = null,

        val cardNumber: VerificationRecipient? = null,

        val accountCcy: String? = null,

        val outstandingBalance: BigDecimal? = null,

        val cardColours: List<String>? = null,
    ) {
        /**
         * Always creates the appearance and balance wrappers, so a card with no colours, currency
         * or balance still maps to non-null BankCardAppearanceEntity and BankCardBalanceEntity
         * that hold nulls.
         */
        fun toEntity(): BankCardEntity {
            return BankCardEntity(
                name = productName,
                number = cardNumber?.value,
                appearance = BankCardAppearanceEntity(hexaColorCodes = cardColours),
                balance = BankCardBalanceEntity(
                    currency = CurrencyEntity(
                        code = accountCcy
                    ),
                    outstandingBalance = outstandingBalance
                )
            )
        }

        companion object {
            /**
             * Accepts a null entity and then returns a card with every field null. cardNumber is
             * the exception: it is always a new VerificationRecipient wrapping entity?.number,
             * even when that number is null.
             */
            fun fromEntity(entity: BankCardEntity?): RemoteBankCard {
                return RemoteBankCard(
                    productName = entity?.name,
                    cardNumber = VerificationRecipient(entity?.number),
                    cardColours = entity?.appearance?.hexaColorCodes,
                    outstandingBalance = entity?.balance?.outstandingBalance,
                    accountCcy = entity?.balance?.currency?.code
                )
            }
        }
    }

    /**
     * A missing source of fund, card or transaction list stays null, and an empty transaction list
     * maps to an empty list.
     */
    fun toEntity(): ReceiptEntity {
        return ReceiptEntity(
            sourceOfFund = sourceOfFund?.toEntity(),
            bankCard = bankCard?.toEntity(),
            listTransaction = listTransaction?.map { it.toEntity() }
        )
    }

    companion object {
        /**
         * bankCard is never null here, because RemoteBankCard.fromEntity is called even when
         * entity or entity.bankCard is null.
         */
        fun fromEntity(entity: ReceiptEntity?): RemoteReceipt {
            return RemoteReceipt(
                sourceOfFund = RemoteBankAccount.fromEntity(entity?.sourceOfFund),
                bankCard = RemoteBankCard.fromEntity(entity?.bankCard),
                listTransaction = entity?.listTransaction?.map {
                    RemoteTransactionResult.fromEntity(
                        it
                    )
                }
            )
        }
    }
}
