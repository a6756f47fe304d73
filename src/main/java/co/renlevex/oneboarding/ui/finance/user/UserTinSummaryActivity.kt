/*
 * Fills the generic TIN summary screen with the user-flow texts and routes its actions. Adding
 * opens UserInputTinActivity with no extras, editing opens it with PageType.EDIT and the row
 * position, and continuing opens CardIntroActivity. The screen gets its list from
 * UserTinSummaryVM, which reads the user's cached finance info.
 */
package co.renlevex.oneboarding.ui.finance.user

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.ui.card.CardIntroActivity
import co.renlevex.oneboarding.ui.finance.InputTinActivity
import co.renlevex.oneboarding.ui.finance.TinSummaryActivity
import co.renlevex.oneboarding.ui.finance.TinSummaryVm
import co.renlevex.oneboarding.util.PageType
import org.jetbrains.anko.startActivity

class UserTinSummaryActivity : TinSummaryActivity() {

    override val titleText: String get() {
        return getString(R.string.ob_know_you_more)
    }

    override val subtitleText: String get() {
        return getString(R.string.ob_input_your_tin_subtitle)
    }

    override val additionalText: String get() {
        return getString(R.string.ob_add_your_other_tin)
    }

    override val urlPage: String get() {
        // Takes the runtime class's simple name, so a subclass would report its own name.
        return javaClass.simpleName
    }

    override fun onAddTin() {
        startActivity<UserInputTinActivity>()
    }

    override fun onEditTin(position: Int) {
        startActivity<UserInputTinActivity>(
                *InputTinActivity.withData(PageType.EDIT, position))
    }

    override fun handleOpenNextPage() {
        startActivity<CardIntroActivity>()
    }

    override val summaryTinVm: TinSummaryVm get() {
        return getViewModel<UserTinSummaryVM>()
    }
}
