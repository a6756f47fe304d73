/*
 * Hosts the electronic statement screens and acts as the StatementActions navigator that fragments
 * call to move between the detail, summary, filter, export and share screens. Each open method
 * adds a new fragment that carries the ElectronicStatement under ".specKey". The entry screen
 * depends on ".isFromMfa". The buildArgs extras set it to true and pass a statement, so the screen
 * opens on that statement's detail. Without the flag it starts on the statement list.
 */
package com.brivevex.byon.ui.setting.financialreport

import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.domain.model.ElectronicStatement
import extensions.getParcelable
import statements.StatementActions
import statementfilter.StatementFilterFragment
import statementshare.StatementShareFragment
import statementlist.StatementListFragment
import statementdetail.StatementDetailFragment
import statementexport.StatementExportFragment
import statementsummary.StatementSummaryFragment

class FinancialReportActivity : BaseToolbarActivity(),
    StatementActions {

    /* region Vars & Constants */
    private val fromMfa: Boolean by lazy {
        this.intent.getBooleanExtra(".isFromMfa", false)
    }

    private val statementSpec: ElectronicStatement by lazy {
        // Falls back to an empty ElectronicStatement. This value is only read on the MFA path.
        intent.getParcelable(
            ".electronicStatementKey",
            ElectronicStatement::class.java
        ) ?: ElectronicStatement()
    }
    /* endregion */

    /* region Overridden Methods */
    override fun setupViews() {
        setToolbarBackAction { onBackPressed() }

        if (!fromMfa) {
            addFragmentWithRandomTag(
                fragment = StatementListFragment(),
            )
            // Returning here keeps the list path from also adding a detail fragment.
            return
        }

        openStatementDetail(statementSpec)
    }

    override fun openStatementDetail(spec: ElectronicStatement) {
        addFragmentWithRandomTag(
            fragment = StatementDetailFragment().apply {
                arguments = bundleOf(
                    ".specKey" to spec
                )
            },
        )
    }

    override fun openStatementSummary(spec: ElectronicStatement) {
        addFragmentWithRandomTag(
            fragment = StatementSummaryFragment().apply {
                arguments = bundleOf(
                    ".specKey" to spec
                )
            },
        )
    }

    override fun openStatementFilter(spec: ElectronicStatement) {
        addFragmentWithRandomTag(
            fragment = StatementFilterFragment().apply {
                arguments = bundleOf(
                    ".specKey" to spec
                )
            },
        )
    }

    override fun openStatementExport(
        spec: ElectronicStatement,
        callback: StatementDetailFragment.StatementCallback,
    ) {
        addFragmentWithRandomTag(
            fragment = StatementExportFragment().apply {
                // The callback is assigned as a property rather than placed in arguments, so only
                // the spec travels in the bundle.
                this.callback = callback
                arguments = bundleOf(
                    ".specKey" to spec
                )
            },
        )
    }

    override fun openStatementShare(spec: ElectronicStatement) {
        addFragmentWithRandomTag(
            fragment = StatementShareFragment().apply {
                arguments = bundleOf(
                    ".specKey" to spec
                )
            },
        )
    }
    /* endregion */

    companion object ExtrasBuilder {
        /**
         * Returns intent extras that always force the MFA entry path, opening straight on the
         * given statement's detail.
         */
        fun buildArgs(
            electronicStatement: ElectronicStatement,
        ): Array<Pair<String, *>> = arrayOf(
            ".electronicStatementKey" to electronicStatement,
            ".isFromMfa" to true,
        )
    }
}
