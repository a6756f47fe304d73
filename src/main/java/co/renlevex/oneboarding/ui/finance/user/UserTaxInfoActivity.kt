/*
 * Adapts the shared tax-info screen to the user flow: titles and field labels come from string
 * resources, UserTaxInfoVM backs the screen, and each navigation hook opens the user's TIN entry,
 * TIN summary or card intro screen.
 */
package co.renlevex.oneboarding.ui.finance.user

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.ui.card.CardIntroActivity
import co.renlevex.oneboarding.ui.finance.TaxInfoActivity
import co.renlevex.oneboarding.ui.finance.TaxInfoVm
import org.jetbrains.anko.startActivity

class UserTaxInfoActivity : TaxInfoActivity() {

    override val titleText get() = getString(R.string.ob_know_you_more)

    override val subtitleText get() = getString(R.string.ob_tell_more_about_you)

    /**
     * Uses the activity's simple class name, which is "UserTaxInfoActivity" here, as the page
     * identifier.
     */
    override val urlPage get() = this.javaClass.simpleName

    override val titleFieldTaxPayer get() =
        getString(R.string.ob_title_us_tax_payer)

    override val titleFieldOtherCountry get() =
        getString(R.string.ob_title_other_tax_payer)

    override val subtitleFormW9 get() =
        getString(R.string.ob_subtitle_submit_your_w9_form)

    /**
     * After the tax step, the user flow continues to the card introduction screen.
     */
    override fun openNextPage() {
        startActivity<CardIntroActivity>()
    }

    override fun openInputTinPage() {
        startActivity<UserInputTinActivity>()
    }

    override fun openTinSummaryPage() {
        startActivity<UserTinSummaryActivity>()
    }

    override val taxInfoViewModel: TaxInfoVm get() {
        return getViewModel<UserTaxInfoVM>()
    }
}
