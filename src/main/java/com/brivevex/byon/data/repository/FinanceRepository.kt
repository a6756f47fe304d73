package com.brivevex.byon.data.repository

import com.brivevex.byon.data.entity.CardDisbursementSpecEntity
import com.brivevex.byon.data.entity.InstallmentSpecEntity
import com.brivevex.byon.domain.datastate.ApiError
import com.brivevex.byon.domain.model.CardDisbursementSpec
import com.brivevex.byon.domain.model.FinancialLoan
import com.brivevex.byon.domain.model.InstallmentSpecList
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.TransactionInstallment
import com.brivevex.byon.domain.model.LoanInfo
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.remote.model.RemoteCardDisbursementSpec
import com.brivevex.byon.remote.model.RemoteReceipt
import com.brivevex.byon.remote.model.RemoteTransactionInstallmentList
import com.brivevex.byon.remote.model.requests.card.RequestCreditCardDetail
import com.brivevex.byon.remote.model.requests.card.credit.RequestAckCreditCardInstallment
import com.brivevex.byon.remote.model.responses.card.ResponseCreditCardDetail
import com.brivevex.byon.remote.model.responses.dashboard.loan.ResponseFinancialLoan
import verification.VerificationRecipient

/** The customer's holdings the dashboard's finance screens show: cards, loans. */
class FinanceRepository(private val api: ApiClient) {

    /** The credit card [pan]'s details: its balance, look and information. */
    fun creditCardDetail(pan: String, customerNumber: String): LoanInfo =
        api.post<ResponseCreditCardDetail>(
            "/card/credit/detail", RequestCreditCardDetail(VerificationRecipient(pan), customerNumber)
        ).toEntity().toModel()

    /** The customer's credit cards and secured loans, by kind. */
    fun loans(): FinancialLoan = api.post<ResponseFinancialLoan>("/finance/loan", null).toEntity().toModel()

    /** The tenors the bank offers for disbursing [spec]'s amount from the credit card. */
    fun disbursementTenors(spec: CardDisbursementSpec): List<TransactionInstallment> =
        api.post<RemoteTransactionInstallmentList>("/card/credit/disbursement/tenor", remote(spec)).toEntity().toModel().installments

    /** Disburses [spec] (its tenor, account, agreed terms and PIN code) from the credit card. */
    fun disburse(spec: CardDisbursementSpec): Receipt =
        api.post<RemoteReceipt>("/card/credit/disbursement/acknowledge", remote(spec)).toEntity().toModel()

    /** Converts [specs]' transactions into installments, each at its chosen tenor; the bank's answer. */
    fun convertToInstallment(specs: InstallmentSpecList, otp: String): ApiError =
        api.post<ApiError>(
            "/card/credit/installment/acknowledge",
            RequestAckCreditCardInstallment(
                specs.transactionList.map { RequestAckCreditCardInstallment.RequestInstallmentSpec.fromEntity(InstallmentSpecEntity.fromModel(it)) },
                specs.onlineSessionId,
                otp
            )
        )

    private fun remote(spec: CardDisbursementSpec) = RemoteCardDisbursementSpec.fromEntity(CardDisbursementSpecEntity.fromModel(spec))
}
