/*
 * Drives the EazyProLife insurance purchase flow: it shows a landing fragment first and then acts
 * as the EazyProLifeNavigator that fragments call to push each next step. These steps are
 * disclaimer, churning questions, terms pages, source-of-fund selection and finally the purchase
 * summary screen. View-model states separately add the inheritor input step, show dialogs or
 * render pages. assetData is the shared flow state. Its selectedAccount is set when an account is
 * picked, and that account is then sent to the view model together with premiInfo.
 */
package com.brivevex.byon.ui.bancassurance

import android.content.Intent
import androidx.core.os.bundleOf
import churning.ChurningQuestionFragment
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.core.model.local.BancassuranceData
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.domain.model.TncAgreement
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity
import com.brivevex.onemobileapp.R
import constant.ErrorCodeList
import dk.PageType
import dialog.DefaultDialogAction
import disclaimer.DisclaimerFragment
import dx.NextAction as TncNextAction
import eazyprolife.FooterDefaults
import eazyprolife.TimeDepositInputFragment
import landing.EazyProLifeLandingFragment
import navigation.EazyProLifeNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import sof.SofSelectionFragment
import sofselection.SofType
import ug.TncFragment
import utils.getParcelableExtraCompat

class BancassuranceEazyProLifeActivity : BaseToolbarActivity(), EazyProLifeNavigator {

    private val viewModel: BancassuranceEazyProLifeViewModel by viewModel()
    /**
     * Read lazily from the ".asset-data" extra, or a fresh default instance when it is absent. The
     * same object is later changed in place, so every reader sees the selected account.
     */
    val assetData: BancassuranceData by lazy {
        intent?.getParcelableExtraCompat(".asset-data", BancassuranceData::class.java) ?: BancassuranceData()
    }

    override fun setupViews() {
        setToolbarBackAction { onBackPressed() }
        addFragmentWithRandomTag(
            fragment = EazyProLifeLandingFragment()
        )
    }

    override fun setupListeners() {
        viewModel.state.observe(this) {
            it?.getContentIfNotHandled()?.let { state ->
                when (state) {
                    is BancassuranceEazyProLifeViewModel.EazyProLifeState.EazyProLifeDialogState -> {
                        // When the dialog code matches INSUFFICIENT_BALANCE, the button reads
                        // "change source of fund"; any other code gets the OK label. Both use
                        // DefaultDialogAction.
                        showDialog(
                            state = state.dialogData,
                            actionText = when (state.dialogData.code.orEmpty()) {
                                ErrorCodeList.INSUFFICIENT_BALANCE -> getString(R.string.change_source_of_fund)
                                else -> getString(R.string.ok)
                            },
                            actionClick = DefaultDialogAction
                        )
                    }
                    is BancassuranceEazyProLifeViewModel.EazyProLifeState.EazyProLifeInheritorState -> {
                        // The inheritor step is added under the ".eazyInheritor" group.
                        addFragmentWithRandomTag(
                            fragment = TimeDepositInputFragment(),
                            group = ".eazyInheritor"
                        )
                    }
                    is BancassuranceEazyProLifeViewModel.EazyProLifeState.EazyProLifePageState -> {
                        renderPage(state.pageData)
                    }
                }
            }
        }
    }

    override fun navigateToDisclaimer(disclaimer: List<TncAgreement>) {
        // The disclaimer list reaches the fragment through its arguments bundle under the
        // ".disclaimer" key.
        val disclaimerFragment = DisclaimerFragment().apply {
            arguments = bundleOf(".disclaimer" to disclaimer)
        }
        addFragmentWithRandomTag(
            fragment = disclaimerFragment,
            group = ".eazyInsuranceMethod"
        )
    }

    override fun navigateToChurningQuestion(pageData: BancassuranceData, actionNext: FooterDefaults) {
        // The title comes from the churning_questions string resource; pageData and actionNext are
        // passed through unchanged.
        addFragmentWithRandomTag(
            fragment = ChurningQuestionFragment.newInstance(getString(R.string.churning_questions), pageData, actionNext)
        )
    }

    /**
     * All four parameters are forwarded unchanged to the terms fragment.
     */
    override fun navigateToTncPage(pageType: PageType, pageData: TncAgreement, pageTitle: String, actionNext: TncNextAction) {
        addFragmentWithRandomTag(
            fragment = TncFragment.newInstance(pageType = pageType, pageData = pageData, pageTitle = pageTitle, actionNext = actionNext)
        )
    }

    override fun navigateToPurchaseSummary(data: PurchaseSummaryData) {
        // The summary screen is started the same way as from the buy activity, with the
        // BANCASSURANCE purchase type.
        Intent(this@BancassuranceEazyProLifeActivity, PurchaseSummaryActivity::class.java).apply {
            putExtra(".purchase-summary-data", data)
            putExtra(".purchase-summary-type", PurchaseType.BANCASSURANCE)
            startActivity(this)
        }
    }

    override fun navigateToSourceOfFund() {
        // The selector starts from a RequestSof built with an empty list.
        val sof = RequestSof(emptyList())
        // The selector is added under the ".purchaseSelectSOF" group, and its listener callback
        // closes over this activity's assetData.
        addFragmentWithRandomTag(
            fragment = SofSelectionFragment.AccountSelectorFactory.create(
                SofType.BANCA_HOME_PARTNER_V2,
                sof,
                listener = { account ->
                    assetData.apply { selectedAccount = account }
                    viewModel.onEvent(
                        BancassuranceEazyProLifeViewModel.EazyProLifeEvent.AccountSelectedEvent(
                            premiData = assetData.premiInfo,
                            selectedAccount = assetData.selectedAccount
                        )
                    )
                }
            ),
            group = ".purchaseSelectSOF"
        )
    }
}
