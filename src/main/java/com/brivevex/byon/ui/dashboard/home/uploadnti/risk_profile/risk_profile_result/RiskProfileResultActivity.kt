/*
 * Shows the risk profile result. It reads the inquiry and the answer spec from the intent,
 * substitutes empty objects when either is missing, and passes both to a result fragment as
 * arguments.
 */
package com.brivevex.byon.ui.dashboard.home.uploadnti.risk_profile.risk_profile_result

import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.domain.model.RiskProfileInquiry
import com.brivevex.byon.domain.model.RiskProfileSpec
import extensions.getParcelable
import utils.DrawableUtils

class RiskProfileResultActivity : BaseToolbarActivity() {

    override fun setupViews() {
        setToolbarBackAction {
            DrawableUtils.scaleView(this, contentView)
            onBackPressed()
        }

        // These keys must match the extras that the question activity sets when the new-result
        // feature is off.
        val riskProfileResult = intent.getParcelable(".riskProfileResultData", RiskProfileInquiry::class.java)
            ?: RiskProfileInquiry()
        val answerData = intent.getParcelable(".answeredData", RiskProfileSpec::class.java)
            ?: RiskProfileSpec()

        val fragment = RiskProfileResultFragment()
        fragment.arguments = bundleOf(
            "ARGS_RISK_PROFILE" to riskProfileResult,
            "ARGS_ANSWER_DATA" to answerData
        )
        showFragment(fragment)
    }
}
