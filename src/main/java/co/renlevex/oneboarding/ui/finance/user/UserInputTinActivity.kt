/*
 * Adapts the shared TIN-entry screen to the user flow: it supplies string-resource texts, stores
 * entries through UserInputTinVM and moves on to UserTinSummaryActivity when done.
 */
package co.renlevex.oneboarding.ui.finance.user

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.ui.finance.InputTinActivity
import co.renlevex.oneboarding.ui.finance.InputTinVm
import co.renlevex.oneboarding.widget.OneTextField
import org.jetbrains.anko.startActivity

class UserInputTinActivity : InputTinActivity() {

    override val titleText get() = getString(R.string.ob_know_you_more)

    override val subtitleText get() = getString(R.string.ob_input_your_tin_subtitle)

    /**
     * The user flow adds no extra setup to the country and TIN fields.
     */
    override fun setupView(fieldCountry: OneTextField, fieldTin: OneTextField) {}

    override fun openNextPage() {
        startActivity<UserTinSummaryActivity>()
    }

    override val inputTinViewModel: InputTinVm get() {
        return getViewModel<UserInputTinVM>()
    }
}
