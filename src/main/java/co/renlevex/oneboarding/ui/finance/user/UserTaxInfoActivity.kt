package co.renlevex.oneboarding.ui.finance.user

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.ui.card.CardIntroActivity
import co.renlevex.oneboarding.ui.finance.TaxInfoActivity
import co.renlevex.oneboarding.ui.finance.TaxInfoVm
import org.jetbrains.anko.startActivity

class UserTaxInfoActivity : TaxInfoActivity() {

    override fun getTitleText() = getString(R.string.ob_know_you_more)

    override fun getSubtitleText() = getString(R.string.ob_tell_more_about_you)

    /**
     * The page URL is the class's simple name, so renaming this class changes it.
     */
    override fun getUrlPage() = this.javaClass.simpleName

    override fun getTitleFieldTaxPayer() =
        getString(R.string.ob_title_us_tax_payer)

    override fun getTitleFieldOtherCountry() =
        getString(R.string.ob_title_other_tax_payer)

    override fun getSubtitleFormW9() =
        getString(R.string.ob_subtitle_submit_your_w9_form)

    /**
     * The card intro follows the tax info step in the user flow.
     */
    override fun openNextPage() {
        startActivity<CardIntroActivity>()
    }

    override fun openInputTinPage() {
        startActivity<UserInputTinActivity>()
    }

    /**
     * Both the TIN input and summary pages use the user variants, which read and write the
     * ".userFinanceInfo" cache.
     */
    override fun openTinSummaryPage() {
        startActivity<UserTinSummaryActivity>()
    }

    override fun getTaxInfoViewModel(): TaxInfoVm {
        return getViewModel<UserTaxInfoVM>(this)
    }
}
