package com.brivevex.byon.ui.dashboard.home.uploadnti.risk_profile.question

import android.os.Bundle
import android.view.View
import callback.RiskProfileQuestionCallback
import com.brivevex.onemobileapp.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import simplepage.SimpleListFragment

/**
 * One page of the risk profile questionnaire: its question and the answers to choose from. The
 * choice goes to [callback] with the next page's number (0 after the last page).
 */
class RiskProfileQuestionFragment : SimpleListFragment() {

    private val viewModel by activityViewModel<RiskProfileQuestionViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val page = requireArguments().getInt("ARGS_PAGE", 1)
        val listener = callback
        toolbarActivity.setToolbarTitle(getString(R.string.risk_profile))
        viewModel.questions.observe(viewLifecycleOwner) { questions ->
            val question = questions.getOrNull(page - 1) ?: return@observe
            showList(listOf(question.question) + question.answers.map { it.value }) { position ->
                if (position == 0) return@showList
                val answers = question.answers.mapIndexed { i, answer -> answer.copy(isSelected = i == position - 1) }
                listener?.onQuestionAnswered(question.copy(answers = answers), if (page < questions.size) page + 1 else 0)
            }
        }
    }

    companion object {
        /** Told each page's answer; set by the questionnaire's screen before it shows a page. */
        var callback: RiskProfileQuestionCallback? = null
    }
}
