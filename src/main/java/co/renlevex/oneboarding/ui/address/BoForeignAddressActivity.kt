/*
 * Lets the user enter the foreign address and postal code of the person stored as the BO, in
 * either a first-time or an edit flow. The caller picks the mode through the extra built by
 * withData, and the titles, subtitles, page key and next step all read that extra again when they
 * run. In create mode the user goes on to the BO summary screen. In edit mode the screen just
 * closes. Saving the values is left to BoForeignAddressVM.
 */
package co.renlevex.oneboarding.ui.address

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.ui.summary.BoUserInfoSummaryActivity
import co.renlevex.oneboarding.util.PageType
import org.jetbrains.anko.startActivity

class BoForeignAddressActivity : ManualAddressActivity() {

    private var pageType: PageType = PageType.CREATE
    override val viewModel: ManualAddressViewModel = BoForeignAddressVM()

    override val urlPage: String
        get() {
            return checkPageType()
        }

    override val titlePage: String get() {
        // A missing extra, or one of another type, falls back to CREATE, so a plain start with no
        // extras acts as the first-time flow.
        pageType = intent.getSerializableExtra(KEY_PAGE) as? PageType ?: PageType.CREATE
        return if (pageType == PageType.CREATE)
            getString(R.string.ob_tell_bo_foreign_address_title)
        else
            getString(R.string.ob_edit_bo_foreign_address)
    }

    override val subtitlePage: String get() {
        pageType = intent.getSerializableExtra(KEY_PAGE) as? PageType ?: PageType.CREATE
        return if (pageType == PageType.CREATE)
            getString(R.string.ob_bo_foreign_address_subtitle)
        else
            getString(R.string.ob_check_information)
    }

    override val addressHint: String get() {
        return getString(R.string.ob_their_foreign_address_hint)
    }

    /**
     * CREATE pushes the summary screen on top of this one. Any other mode finishes, which returns
     * to the screen that opened this one for editing.
     */
    override fun openNextPage() {
        pageType = intent.getSerializableExtra(KEY_PAGE) as? PageType ?: PageType.CREATE
        if (pageType == PageType.CREATE) {
            startActivity<BoUserInfoSummaryActivity>()
        } else {
            finish()
        }
    }

    /**
     * Returns the simple class name in create mode and an empty string in edit mode, so only the
     * first-time visit gives a page identifier.
     */
    private fun checkPageType(): String {
        pageType = intent.getSerializableExtra(KEY_PAGE) as? PageType ?: PageType.CREATE
        return if (pageType == PageType.CREATE) {
            BoForeignAddressActivity::class.java.simpleName
        } else {
            ""
        }
    }

    companion object {
        private const val KEY_PAGE = ".pageKey"

        /**
         * Gives the extras to pass when starting this activity, for example
         * withData(PageType.EDIT) so that Save finishes the screen.
         */
        fun withData(pageType: PageType): Array<Pair<String, *>> = arrayOf(
            KEY_PAGE to pageType
        )
    }
}
