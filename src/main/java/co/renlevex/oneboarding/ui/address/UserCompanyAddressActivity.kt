/*
 * Sets up the shared address screen for a company address, switching between a create step and an
 * edit step by the page type passed in the launching intent. In create mode the titles, subtitle
 * and button text guide the user forward, and navigation starts the next onboarding screen. In any
 * other mode the texts read as an edit, and navigation just finishes, returning to the caller.
 * Only the company address is handled here, so the domicile, delivery and NPWP hooks do nothing.
 */
package co.renlevex.oneboarding.ui.address

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormData
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.KtpData
import co.renlevex.oneboarding.ui.emergency.EmergencyContactActivity
import co.renlevex.oneboarding.ui.finance.user.UserFinanceInfoActivity
import co.renlevex.oneboarding.util.PageType
import org.jetbrains.anko.startActivity

class UserCompanyAddressActivity : AddressActivity() {

    /**
     * Read once, on first use. A missing extra, or one that is not a PageType, falls back to
     * CREATE, so a plain launch behaves as the create step. The key must match the one written by
     * withData.
     */
    private val pageType: PageType by lazy {
        intent.getSerializableExtra(".pageKey") as? PageType ?: PageType.CREATE
    }

    override val viewModel: UserCompanyAddressVM by lazy {
        getViewModel<UserCompanyAddressVM>()
    }

    /**
     * Gives the class's simple name in create mode and an empty string in any other mode, as
     * computed by checkPageType.
     */
    override val urlPage: String
        get() = checkPageType()

    /**
     * Returns a new, empty KtpData on every read.
     */
    override val ktpData: KtpData
        get() = KtpData()

    override fun createTitle(): String {
        return if (pageType == PageType.CREATE) {
            getString(R.string.tell_company_address)
        } else {
            getString(R.string.ob_edit_company_address_info)
        }
    }

    override fun createSubtitle(): String {
        return if (pageType == PageType.CREATE) {
            getString(R.string.tell_company_address_subtitle)
        } else {
            getString(R.string.ob_make_sure_information_correct)
        }
    }

    /**
     * Outside CREATE, finish() returns to the screen that opened this one instead of starting
     * another.
     */
    override fun openNextPage() {
        if (pageType == PageType.CREATE) {
            startActivity<UserFinanceInfoActivity>()
        } else finish()
    }

    override fun openEmergencyContact() {
        if (pageType == PageType.CREATE) {
            startActivity<EmergencyContactActivity>()
        } else finish()
    }

    override fun openDeliveryAddressPage() = Unit

    override fun openDomicileAddressPage() = Unit

    override fun openNpwpPage() = Unit

    override fun getButtonNextTitle(): String {
        return if (pageType == PageType.CREATE) getString(R.string.ob_next) else getString(
            R.string.ob_save
        )
    }

    /**
     * Keeps the domicile option hidden, which matches the no-op openDomicileAddressPage above.
     */
    override val isShowDomicileAddressOption: Boolean get() = false

    private fun checkPageType(): String {
        return if (pageType == PageType.CREATE) {
            this::class.java.simpleName
        } else ""
    }

    override fun setAddressField(formData: FormData) {
        formData.hintTitle = getString(R.string.address)
        formData.hintField = getString(R.string.user_company_address_hint)
    }

    companion object {
        /**
         * Builds the extras for startActivity. The key is the same one that pageType reads back.
         */
        fun withData(pageType: PageType): Array<Pair<String, *>> = arrayOf(
            ".pageKey" to pageType
        )
    }

}
