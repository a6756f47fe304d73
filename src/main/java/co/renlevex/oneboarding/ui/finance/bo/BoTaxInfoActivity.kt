package co.renlevex.oneboarding.ui.finance.bo

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.ui.card.CardIntroActivity
import co.renlevex.oneboarding.ui.finance.TaxInfoActivity
import co.renlevex.oneboarding.ui.finance.TaxInfoVm
import org.jetbrains.anko.startActivity

class BoTaxInfoActivity : TaxInfoActivity() {
    override fun getSubtitleFormW9(): String = getString(R.string.ob_subtitle_submit_their_w9_form)

    override fun getTitleText(): String = getString(R.string.ob_tell_bo_info_title)

    override fun getSubtitleText(): String = getString(R.string.ob_bo_subtitle)

    override fun getTitleFieldTaxPayer(): String = getString(R.string.ob_they_us_tax_payer)

    override fun getTitleFieldOtherCountry(): String = getString(R.string.ob_they_other_tax_payer)

    override fun openNextPage() {
        startActivity<CardIntroActivity>()
    }

    override fun openInputTinPage() {
        startActivity<BoInputTinActivity>()
    }

    /**
     * The page id is the class's simple name, so renaming this class changes the value reported.
     */
    override fun getUrlPage(): String = javaClass.simpleName

    override fun openTinSummaryPage() {
        startActivity<BoTinSummaryActivity>()
    }

    /**
     * BoTaxInfoVM keeps this screen's tax data under the .boFinanceInfo cache key.
     */
    override fun getTaxInfoViewModel(): TaxInfoVm = getViewModel<BoTaxInfoVM>(this)

}
