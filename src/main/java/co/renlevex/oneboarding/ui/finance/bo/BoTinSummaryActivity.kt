/*
 * Specializes the shared TIN summary screen for the Bo flow. It supplies its own title, subtitle
 * and add-more text and backs the list with BoTinSummaryVM. Adding or editing an entry opens
 * BoInputTinActivity, and moving on opens CardIntroActivity.
 */
package co.renlevex.oneboarding.ui.finance.bo

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.ui.card.CardIntroActivity
import co.renlevex.oneboarding.ui.finance.InputTinActivity
import co.renlevex.oneboarding.ui.finance.TinSummaryActivity
import co.renlevex.oneboarding.ui.finance.TinSummaryVm
import co.renlevex.oneboarding.util.PageType
import org.jetbrains.anko.startActivity

class BoTinSummaryActivity : TinSummaryActivity() {
    override val additionalText: String
        get() = getString(R.string.ob_add_their_other_tin)

    override fun handleOpenNextPage() {
        startActivity<CardIntroActivity>()
    }

    override val titleText: String
        get() = getString(R.string.ob_tell_bo_info_title)

    override val subtitleText: String
        get() = getString(R.string.ob_subtitle_input_their_tin)

    override fun onAddTin() {
        startActivity<BoInputTinActivity>()
    }

    override fun onEditTin(position: Int) {
        // Editing sends PageType.EDIT and the tapped list position as extras built by
        // InputTinActivity.withData, spread into the vararg pairs of startActivity.
        startActivity<BoInputTinActivity>(*InputTinActivity.withData(PageType.EDIT, position))
    }

    override val urlPage: String
        get() = BoTinSummaryActivity::class.java.simpleName
    override val summaryTinVm: TinSummaryVm
        get() = getViewModel<BoTinSummaryVM>()
}
