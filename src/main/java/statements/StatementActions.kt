package statements

import com.brivevex.byon.domain.model.ElectronicStatement
import statementdetail.StatementDetailFragment

/** The e-statement screen's host (FinancialReportActivity), as its steps see it. */
interface StatementActions {

    fun openStatementDetail(spec: ElectronicStatement)

    fun openStatementSummary(spec: ElectronicStatement)

    fun openStatementFilter(spec: ElectronicStatement)

    fun openStatementExport(spec: ElectronicStatement, callback: StatementDetailFragment.StatementCallback)

    fun openStatementShare(spec: ElectronicStatement)
}
