package com.brivevex.byon.ui.dashboard.home.uploadnti.risk_profile.risk_profile_result

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.byon.domain.model.RiskProfileInquiry
import com.brivevex.byon.domain.model.RiskProfileSpec
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import simplepage.SimpleDetailFragment

/**
 * The risk profile the questionnaire gave: its title and description, and the questions answered;
 * done, it is kept as the customer's own and handed back to the questionnaire (as the newer result
 * screen does).
 */
class RiskProfileResultFragment : SimpleDetailFragment() {

    private val repository: InvestorRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val result = BundleCompat.getParcelable(args, "ARGS_RISK_PROFILE", RiskProfileInquiry::class.java) ?: RiskProfileInquiry()
        val answers = BundleCompat.getParcelable(args, "ARGS_ANSWER_DATA", RiskProfileSpec::class.java) ?: RiskProfileSpec()
        toolbarActivity.setToolbarTitle(getString(R.string.risk_profile))
        show(
            result.riskProfile.title,
            listOf(result.riskProfile.description) + answers.questions.map { it.title } + result.riskProfile.footnote,
            getString(R.string.done)
        ) {
            callServer({ repository.submitRiskProfile(result.riskProfile.code) }) {
                requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra(".riskProfileData", result.riskProfile))
                requireActivity().finish()
            }
        }
    }
}
