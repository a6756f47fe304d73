/*
 * Specialises the shared tax-info screen for a BO. The overrides swap in BO-worded strings and
 * send the input-TIN, TIN-summary and next steps to BO screens. They also give the base class
 * BoTaxInfoVM as its view model.
 */
package co.renlevex.oneboarding.ui.finance.bo

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.ui.card.CardIntroActivity
import co.renlevex.oneboarding.ui.finance.TaxInfoActivity
import co.renlevex.oneboarding.ui.finance.TaxInfoVm
import org.jetbrains.anko.startActivity

class BoTaxInfoActivity : TaxInfoActivity() {
    override val subtitleFormW9: String get() = getString(R.string.ob_subtitle_submit_their_w9_form)

    override val titleText: String get() = getString(R.string.ob_tell_bo_info_title)

    override val subtitleText: String get() = getString(R.string.ob_bo_subtitle)

    override val titleFieldTaxPayer: String get() = getString(R.string.ob_they_us_tax_payer)

    override val titleFieldOtherCountry: String get() = getString(R.string.ob_they_other_tax_payer)

    override fun openNextPage() {
        startActivity<CardIntroActivity>()
    }

    override fun openInputTinPage() {
        startActivity<BoInputTinActivity>()
    }

    /**
     * Resolves to the runtime class's simple name, here "BoTaxInfoActivity".
     */
    override val urlPage: String get() = javaClass.simpleName

    override fun openTinSummaryPage() {
        startActivity<BoTinSummaryActivity>()
    }

    /**
     * Looked up through getViewModel on every access rather than held in a field.
     */
    override val taxInfoViewModel: TaxInfoVm get() = getViewModel<BoTaxInfoVM>()

}
