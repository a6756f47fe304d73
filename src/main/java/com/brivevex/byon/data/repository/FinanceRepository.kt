package com.brivevex.byon.data.repository

import com.brivevex.byon.data.entity.CardDisbursementSpecEntity
import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.core.model.remote.parameter.ResponseParameter
import com.brivevex.byon.data.entity.InstallmentSpecEntity
import com.brivevex.byon.data.entity.TakaMaintenanceEntity
import com.brivevex.byon.domain.model.TakaMaintenance
import com.brivevex.byon.domain.model.TimeDepositLoanSpec
import com.brivevex.byon.remote.model.requests.account.taka.RequestTakaMaintenanceAck
import com.brivevex.byon.remote.model.requests.account.taka.RequestTakaMaintenanceCalculate
import com.brivevex.byon.remote.model.requests.account.taka.RequestTakaMaintenanceConfirmation
import com.brivevex.byon.remote.model.responses.account.saving.taka.ResponseTakaMaintenanceCalculate
import com.brivevex.byon.remote.model.responses.account.saving.taka.ResponseTakaMaintenanceConfirmation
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

    /** The bank's offer of a loan against the customer's time deposit [productCode]. */
    fun timeDepositLoanOffer(productCode: String): TimeDepositLoanSpec =
        api.post("/account/timedeposit/loan/offer", DepositRequest(productCode))

    /** Applies for the loan [spec] (its terms agreed, authorised by the PIN). */
    fun applyTimeDepositLoan(spec: TimeDepositLoanSpec): Receipt =
        api.post<RemoteReceipt>("/account/timedeposit/loan/apply", spec).toEntity().toModel()

    /** What can happen to the time deposit [productCode] at maturity, its current instruction selected. */
    fun maturityInstructions(productCode: String): List<Parameters> =
        api.post<ResponseParameter>("/account/timedeposit/maturity/options", DepositRequest(productCode)).parameters

    fun changeMaturityInstruction(productCode: String, instructionCode: String): Any =
        api.post<Any>("/account/timedeposit/maturity/change", DepositRequest(productCode, instructionCode))

    /** The Taka plan of [maintenance] worked out with its change: its target and summary. */
    fun takaMaintenanceCalculate(maintenance: TakaMaintenance): TakaMaintenance =
        api.post<ResponseTakaMaintenanceCalculate>(
            "/account/taka/maintenance/calculate", RequestTakaMaintenanceCalculate.fromEntity(TakaMaintenanceEntity.fromModel(maintenance))
        ).toEntity().toModel()

    /** Confirms the change [maintenance]: the change with [calculated]'s summary and the bank's session for it. */
    fun takaMaintenanceConfirm(maintenance: TakaMaintenance, calculated: TakaMaintenance): TakaMaintenance {
        val confirmation = api.post<ResponseTakaMaintenanceConfirmation>(
            "/account/taka/maintenance/confirm", RequestTakaMaintenanceConfirmation.fromEntity(TakaMaintenanceEntity.fromModel(maintenance))
        )
        return maintenance.copy(summary = calculated.summary, onlineSessionId = confirmation.onlineSessionId.orEmpty())
    }

    /** Makes the confirmed change [maintenance] (its session, the PIN's one-time code in it); the receipt. */
    fun takaMaintenanceAcknowledge(maintenance: TakaMaintenance): Receipt =
        api.post<RemoteReceipt>(
            "/account/taka/maintenance/acknowledge", RequestTakaMaintenanceAck.fromEntity(TakaMaintenanceEntity.fromModel(maintenance))
        ).toEntity().toModel()

    private class DepositRequest(val productCode: String, val maturityInstruction: String? = null)
}
