/*
 * Screen for the user's financial details. It reuses the FinanceInfoActivity form and supplies the
 * texts, the view model and the navigation after a save. The page type chooses between create and
 * edit wording and behaviour.
 */
package co.renlevex.oneboarding.ui.finance.user

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.ui.finance.FinanceInfoActivity
import co.renlevex.oneboarding.ui.finance.FinanceInfoViewModel
import co.renlevex.oneboarding.util.AccountType
import co.renlevex.oneboarding.util.PageType
import co.renlevex.oneboarding.widget.OneTextField

import org.jetbrains.anko.internals.AnkoInternals

class UserFinanceInfoActivity : FinanceInfoActivity() {
    override val isMarginTopSecondField: Boolean
        get() = false

    /**
     * The view model is resolved lazily on first access. It is UserFinanceInfoVM, not
     * NoOccupationFinanceInfoVM.
     */
    override val viewModel: FinanceInfoViewModel by lazy {
        getViewModel<UserFinanceInfoVM>()
    }
    override val urlPage: String
        get() = getPageName()

    override fun onFinishSetupForm(
        sourceFundField: OneTextField,
        purposeField: OneTextField,
        monthlyIncomeField: OneTextField,
        monthlySpendingField: OneTextField
    ) {
        //no need
    }

    /**
     * accountType is ignored. In the create flow the tax-info screen starts with no extras, and
     * any other page type just finishes this screen.
     */
    override fun openNextPage(accountType: AccountType) {
        if (pageType == PageType.CREATE) {
            AnkoInternals.internalStartActivity(this, UserTaxInfoActivity::class.java, emptyArray())
        } else {
            finish()
        }
    }

    /**
     * Every page type other than CREATE gets the edit wording, here and in the two methods below.
     */
    override fun getTitleText(pageType: PageType): String {
        return if (pageType == PageType.CREATE) getString(R.string.ob_know_you_more)
        else getString(R.string.ob_edit_financial_info)
    }

    override fun getSubtitleText(pageType: PageType): String {
        return if (pageType == PageType.CREATE) getString(R.string.ob_tell_more_about_you)
        else getString(R.string.ob_make_sure_information_correct)
    }

    override fun getNextText(pageType: PageType): String {
        return if (pageType == PageType.CREATE) getString(R.string.ob_next)
        else getString(R.string.ob_save)
    }

}
