/*
 * Runs the risk profile questionnaire as a stack of question fragments, then opens a result screen
 * and passes its outcome back to the caller. setupViews starts the view model with the reference
 * number and shows page 1. Each answer comes in through onQuestionAnswered, which either pushes
 * the page the answer points to or tells the view model the layout is finished. The view model
 * then emits a state that launches the result activity. An OK result from that activity is copied
 * into this activity's result before it closes.
 */
package com.brivevex.byon.ui.dashboard.home.uploadnti.risk_profile.question

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import callback.RiskProfileQuestionCallback
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.remote.mutual_fund.Question
import com.brivevex.byon.domain.model.RiskProfile
import com.brivevex.byon.domain.model.RiskProfileInquiry
import com.brivevex.byon.domain.model.RiskProfileSpec
import com.brivevex.byon.ui.dashboard.home.uploadnti.risk_profile.risk_profile_result.RiskProfileResultActivity
import com.brivevex.byon.ui.dashboard.home.uploadnti.risk_profile.risk_profile_result.RiskProfileResultV2Activity
import extensions.getParcelable
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.IntentFactory
import state.AccountHoldingStateProvider

class RiskProfileQuestionActivity : BaseToolbarActivity(), RiskProfileQuestionCallback {

    private val viewModel by viewModel<RiskProfileQuestionViewModel>()

    /**
     * Page numbers in the order they were shown; the entry at index currentPage is the page on
     * screen.
     */
    private var pageHistory: List<Int> = emptyList()
    /**
     * Starts at -1 so that the first showPage call makes it 0.
     */
    private var currentPage = -1

    /**
     * Only an OK result is forwarded; on cancel, this activity stays open on its last question.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra(
                    ".riskProfileData",
                    it.data?.getParcelable(".riskProfileData", RiskProfile::class.java)
                        ?: RiskProfile()
                )
            )
            finish()
        }
    }

    override fun getProgressController(): AccountHoldingStateProvider {
        return viewModel
    }

    override fun setupViews() {
        setToolbarBackAction { onBackPressed() }
        viewModel.onEvent(RiskProfileQuestionViewModel.Event.Start(intent.getStringExtra(".referenceNumber").orEmpty()))
        showPage(1)
    }

    override fun onBackPressed() {
        // Position 0 is the first page, so back closes the activity instead of popping a fragment.
        if(currentPage == DEFAULT_INDEX) {
            finish()
        } else {
            viewModel.onEvent(RiskProfileQuestionViewModel.Event.Back(currentPage))

            if (pageHistory.size > 1) {
                pageHistory = pageHistory.subList(0, pageHistory.size - 1)
            }

            // Decrementing keeps currentPage matched to the fragment that popBackStack removes
            // below.
            currentPage--
            supportFragmentManager.popBackStack()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The intent is set before setupViews so that it reads the reference number from the new
        // intent.
        setIntent(intent)
        // Clears every fragment and the page state so the questionnaire restarts from page 1, as
        // on first launch.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        pageHistory = emptyList()
        currentPage = -1
        setupViews()
    }

    override fun onQuestionAnswered(question: Question, arrowKey: Int) {
        viewModel.onEvent(RiskProfileQuestionViewModel.Event.Answer(question))
        // An arrow key equal to the current page, or 0, ends the questionnaire. For example, with
        // history [1, 3] and currentPage 1, key 3 or 0 finishes, while key 4 shows page 4.
        if (arrowKey == pageHistory[currentPage] || arrowKey == DEFAULT_INDEX) {
            viewModel.onEvent(RiskProfileQuestionViewModel.Event.FinishLayout)
        } else {
            showPage(arrowKey)
        }
    }

    private fun showPage(pageIndex: Int) {
        currentPage++
        pageHistory = pageHistory + pageIndex

        // The callback is set on the fragment class before the fragment is created, so the new
        // fragment reports its answers to this activity.
        RiskProfileQuestionFragment.callback = this
        val fragment = RiskProfileQuestionFragment()
        fragment.arguments = bundleOf("ARGS_PAGE" to pageIndex)
        showFragment(fragment)
    }

    override fun setupListeners() {
        viewModel.state.observe(this) {
            when(val state = it?.getOrNull()) {
                is RiskProfileQuestionViewModel.State.NavigateToResultState -> navigateToResult(state.riskProfileData, state.answerData)
                is RiskProfileQuestionViewModel.State.MessageState -> showMessage(state.message)
                is RiskProfileQuestionViewModel.State.ErrorState -> showError(state.throwable)
            }
        }
    }

    private fun navigateToResult(resultData: RiskProfileInquiry, answerData: RiskProfileSpec) {
        // The feature flag picks the result screen, and each screen reads the same two values
        // under its own extra keys.
        if (appConfig.features.newRiskProfileResult) {
            resultLauncher.launch(
                IntentFactory.create(
                    this,
                    RiskProfileResultV2Activity::class.java,
                    ".riskProfileKey" to resultData,
                    ".answerDataKey" to answerData
                )
            )
        } else {
            resultLauncher.launch(
                IntentFactory.create(
                    this,
                    RiskProfileResultActivity::class.java,
                    ".riskProfileResultData" to resultData,
                    ".answeredData" to answerData
                )
            )
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
