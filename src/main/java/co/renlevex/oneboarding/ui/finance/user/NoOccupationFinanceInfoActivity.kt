/*
 * Customises the shared finance-info form for users without an occupation, backed by
 * NoOccupationFinanceInfoVM. After form setup it hides the monthly-income field and relabels the
 * source-of-fund hint. Purpose and monthly spending stay visible. Texts and navigation switch on
 * pageType: CREATE continues to BoActivity, and any other type finishes the activity as an edit.
 */
package co.renlevex.oneboarding.ui.finance.user

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.ui.bo.BoActivity
import co.renlevex.oneboarding.ui.finance.FinanceInfoActivity
import co.renlevex.oneboarding.ui.finance.FinanceInfoViewModel
import co.renlevex.oneboarding.util.AccountType
import co.renlevex.oneboarding.util.PageType
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.widget.OneTextField
import org.jetbrains.anko.startActivity

class NoOccupationFinanceInfoActivity : FinanceInfoActivity() {
    override val urlPage: String
        get() = getPageName()

    override val viewModel: FinanceInfoViewModel by lazy {
        // Uses NoOccupationFinanceInfoVM instead of the user variant, so this screen gets its own
        // form behaviour. The lazy delegate resolves it once, on first access.
        getViewModel<NoOccupationFinanceInfoVM>()
    }

    override fun getTitleText(pageType: PageType): String {
        return if(pageType == PageType.CREATE)
            getString(R.string.ob_know_you_more)
        else getString(R.string.ob_edit_financial_info)
    }

    override fun getSubtitleText(pageType: PageType): String {
        return if(pageType == PageType.CREATE)
            getString(R.string.ob_tell_more_about_you)
        else getString(R.string.ob_make_sure_information_correct)
    }

    override fun getNextText(pageType: PageType): String {
        return if(pageType == PageType.CREATE)
            getString(R.string.ob_next)
        else getString(R.string.ob_save)
    }

    override fun onFinishSetupForm(
        sourceFundField: OneTextField,
        purposeField: OneTextField,
        monthlyIncomeField: OneTextField,
        monthlySpendingField: OneTextField
    ) {
        // Monthly income is the only field removed here, which is the reverse of the user variant
        // that hides purpose and spending.
        monthlyIncomeField.gone()
        // The hint is replaced at runtime after setup, so it overrides whatever label the base
        // form gave the source-of-fund field.
        sourceFundField.setHintTitle(getString(R.string.ob_your_source_fund))
    }

    override val isMarginTopSecondField: Boolean
        get() = false

    override fun openNextPage(accountType: AccountType) {
        // During onboarding this flow goes to BoActivity rather than to the emergency-contact
        // step. Any page type other than CREATE just closes the screen.
        if(pageType == PageType.CREATE) {
            startActivity<BoActivity>()
        } else {
            finish()
        }
    }
}
