package com.brivevex.byon.data.repository

import com.brivevex.byon.domain.model.FinancialLoan
import com.brivevex.byon.domain.model.LoanInfo
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.remote.model.requests.card.RequestCreditCardDetail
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
}
