package com.brivevex.byon.data.repository

import com.brivevex.byon.domain.model.ElectronicStatement
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.remote.model.responses.elecronicstatement.ResponseAccountsElectronicStatement
import com.brivevex.byon.remote.model.responses.elecronicstatement.ResponseMenuElectronicStatement
import com.brivevex.byon.remote.model.responses.elecronicstatement.ResponsePdfElectronicStatement
import com.brivevex.byon.remote.model.responses.elecronicstatement.ResponsePeriodElectronicStatement

/**
 * The customer's electronic statements: the kinds there are, the accounts and periods each
 * covers, and the statement document itself.
 */
class StatementRepository(private val api: ApiClient) {

    fun menus(): ElectronicStatement =
        api.post<ResponseMenuElectronicStatement>("/statement/menu", null).toEntity().toModel()

    /** The accounts and the periods the statement [spec] can be had for. */
    fun details(spec: ElectronicStatement): ElectronicStatement {
        val accounts = api.post<ResponseAccountsElectronicStatement>("/statement/accounts", StatementRequest(spec)).toEntity().toModel()
        val periods = api.post<ResponsePeriodElectronicStatement>("/statement/periods", StatementRequest(spec)).toEntity().toModel()
        return spec.copy(accounts = accounts.accounts, periods = periods.periods)
    }

    /** The statement document of [spec]'s account and period (a PDF, in Base64). */
    fun document(spec: ElectronicStatement): ElectronicStatement =
        api.post<ResponsePdfElectronicStatement>("/statement/document", StatementRequest(spec)).toEntity().toModel()

    private class StatementRequest(spec: ElectronicStatement) {
        val menuCode = spec.menu.actionCode
        val accountNo = spec.account.code
        val period = spec.periodInIso
    }
}
