/*
 * Adapts the shared finance-info screen for the Bo flow: it supplies a BoFinanceInfoVM, relabels
 * two fields, hides two others, fixes the texts and always continues to BoTaxInfoActivity.
 */
package co.renlevex.oneboarding.ui.finance.bo

import androidx.lifecycle.ViewModelProvider
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.factory.AppViewModelFactory
import co.renlevex.oneboarding.ui.finance.FinanceInfoActivity
import co.renlevex.oneboarding.ui.finance.FinanceInfoViewModel
import co.renlevex.oneboarding.util.AccountType
import co.renlevex.oneboarding.util.PageType
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.widget.OneTextField
import org.jetbrains.anko.internals.AnkoInternals

class BoFinanceInfoActivity : FinanceInfoActivity() {
    /**
     * Built on first access but exposed as the base FinanceInfoViewModel type; ViewModelProvider
     * keeps the instance across configuration changes.
     */
    override val viewModel: FinanceInfoViewModel by lazy {
        ViewModelProvider(this, AppViewModelFactory(this))
                .get(BoFinanceInfoVM::class.java)
    }

    override fun onFinishSetupForm(
            sourceFundField: OneTextField,
            purposeField: OneTextField,
            monthlyIncomeField: OneTextField,
            monthlySpendingField: OneTextField
    ) {
        sourceFundField.setHintTitle(getString(R.string.ob_their_source_income))
        monthlyIncomeField.setHintTitle(getString(R.string.ob_their_monthly_income))

        // Only the source and income fields stay in use, with the hints set above.
        purposeField.gone()
        monthlySpendingField.gone()
    }

    /**
     * Reports the runtime class name, so a subclass would report its own name.
     */
    override val urlPage: String
        get() = javaClass.simpleName

    /**
     * The account type is ignored, and no extras are passed to the next screen.
     */
    override fun openNextPage(accountType: AccountType) =
            AnkoInternals.internalStartActivity(this, BoTaxInfoActivity::class.java, emptyArray())

    /**
     * These text getters ignore pageType and always return fixed strings.
     */
    override fun getTitleText(pageType: PageType): String =
            getString(R.string.ob_tell_bo_info_title)

    override fun getSubtitleText(pageType: PageType): String =
            getString(R.string.ob_bo_subtitle_finance)

    override fun getNextText(pageType: PageType): String =
            getString(R.string.ob_next)

    override val isMarginTopSecondField: Boolean
        get() = true
}
