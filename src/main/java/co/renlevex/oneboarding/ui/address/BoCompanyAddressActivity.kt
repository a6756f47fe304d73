/*
 * Sets up the manual address form for the company address step with its own view model, title,
 * subtitle and hint, and opens the finance info screen after next.
 */
package co.renlevex.oneboarding.ui.address

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.ui.finance.bo.BoFinanceInfoActivity

import org.jetbrains.anko.startActivity

class BoCompanyAddressActivity : ManualAddressActivity() {

    /**
     * Constructed directly when the activity is created, not through getViewModel, so each
     * activity instance holds its own.
     */
    override val viewModel: ManualAddressViewModel = BoCompanyAddressViewModel()

    override val urlPage: String get() {
        return javaClass.simpleName
    }

    override val titlePage get() = getString(R.string.ob_bo_title_occupation_address)

    override val subtitlePage get() = getString(R.string.ob_bo_subtitle_occupation_address)

    override fun openNextPage() {
        startActivity<BoFinanceInfoActivity>()
    }

    override val addressHint: String get() {
        return getString(R.string.ob_bo_company_address_hint)
    }
}
