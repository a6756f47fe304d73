/*
 * Customises the shared finance-info form for one user flow by overriding hooks declared in
 * FinanceInfoActivity. Its view model is a UserFinanceInfoVM. Once the form is set up, it hides
 * the purpose and monthly-spending fields. Titles, subtitles, the button label and navigation all
 * depend on pageType: CREATE is onboarding and continues to EmergencyContactActivity, while any
 * other type is an edit that saves and closes.
 */
package co.renlevex.oneboarding.ui.finance.user

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.ui.emergency.EmergencyContactActivity
import co.renlevex.oneboarding.ui.finance.FinanceInfoActivity
import co.renlevex.oneboarding.ui.finance.FinanceInfoViewModel
import co.renlevex.oneboarding.util.AccountType
import co.renlevex.oneboarding.util.PageType
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.widget.OneTextField
import org.jetbrains.anko.startActivity

class CcFinanceInfoActivity : FinanceInfoActivity() {
    override val urlPage: String
        get() = getPageName()

    /**
     * The lazy delegate means getViewModel runs on first access, after the activity exists, and
     * later reads return the same instance.
     */
    override val viewModel: FinanceInfoViewModel by lazy {
        getViewModel<UserFinanceInfoVM>()
    }

    override fun onFinishSetupForm(
        sourceFundField: OneTextField,
        purposeField: OneTextField,
        monthlyIncomeField: OneTextField,
        monthlySpendingField: OneTextField
    ) {
        // Only the source-of-fund and monthly-income fields stay visible in this variant.
        purposeField.gone()
        monthlySpendingField.gone()
    }

    override fun openNextPage(accountType: AccountType) {
        // Every page type other than CREATE counts as editing: the activity finishes and returns
        // to its caller instead of starting the next onboarding step.
        if(pageType == PageType.CREATE) {
            startActivity<EmergencyContactActivity>()
        } else {
            finish()
        }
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

    /**
     * The button reads "next" while onboarding and "save" while editing, which matches the two
     * paths in openNextPage.
     */
    override fun getNextText(pageType: PageType): String {
        return if(pageType == PageType.CREATE)
            getString(R.string.ob_next)
        else getString(R.string.ob_save)
    }


    override val isMarginTopSecondField: Boolean
        get() = false
}
