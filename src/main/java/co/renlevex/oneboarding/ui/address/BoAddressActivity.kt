/*
 * Specializes the address form for the KTP address, switching title, subtitle, button text, page
 * name and the step after saving between a create mode and an edit mode. The mode comes from the
 * intent extra that withData builds, and defaults to CREATE when it is missing or not a PageType.
 * Each getter reads the mode again into pageType instead of relying on an earlier read. The
 * domicile, delivery, NPWP and emergency-contact hooks do nothing, and the domicile option is
 * hidden.
 */
package co.renlevex.oneboarding.ui.address

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormData
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.KtpData
import co.renlevex.oneboarding.ui.summary.BoUserInfoSummaryActivity
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.PageType

import org.jetbrains.anko.startActivity

class BoAddressActivity : AddressActivity() {

    /**
     * Read through the LocalCache delegate under the .boKtpInfo key, with an empty KtpData as the
     * default, and handed to the base form through ktpData.
     */
    private val _boKtpInfo: KtpData by LocalCache(".boKtpInfo", KtpData())
    private var pageType = PageType.CREATE

    override val urlPage: String
        get() = checkPageType()

    override val ktpData: KtpData
        get() = _boKtpInfo

    override fun setAddressField(formData: FormData) {
        formData.hintTitle = getString(R.string.address)
        formData.hintField = getString(R.string.ob_their_address_hint)
    }

    override fun createTitle(): String {
        // The safe cast makes a missing or wrongly typed extra fall back to CREATE instead of
        // throwing.
        pageType = intent.getSerializableExtra(".pageKey") as? PageType ?: PageType.CREATE
        return if (pageType == PageType.CREATE) getString(R.string.ob_tell_bo_ktp_address_title)
        else getString(R.string.ob_edit_bo_ktp_address)
    }

    override fun createSubtitle(): String {
        pageType = intent.getSerializableExtra(".pageKey") as? PageType ?: PageType.CREATE
        return if (pageType == PageType.CREATE) getString(R.string.ob_bo_ktp_address_subtitle)
        else getString(R.string.ob_check_information)
    }

    override fun getButtonNextTitle(): String {
        pageType = intent.getSerializableExtra(".pageKey") as? PageType ?: PageType.CREATE
        return if (pageType == PageType.CREATE) getString(R.string.ob_next)
        else getString(R.string.ob_save)
    }

    override fun openDomicileAddressPage() {
    }

    override fun openDeliveryAddressPage() {
    }

    override fun openNpwpPage() {
    }

    override fun openEmergencyContact() {}

    /**
     * Lazy, so the view model is only fetched on first access and not while the activity is being
     * constructed.
     */
    override val viewModel: AddressViewModel by lazy { getViewModel<BoAddressViewModel>() }

    override fun openNextPage() {
        pageType = intent.getSerializableExtra(".pageKey") as? PageType ?: PageType.CREATE
        // Create mode moves forward to the summary screen, while edit mode closes this screen and
        // returns to whoever opened it.
        if (pageType == PageType.CREATE) {
            startActivity<BoUserInfoSummaryActivity>()
        } else {
            finish()
        }
    }

    // Only the create flow reports a page name
    private fun checkPageType(): String {
        pageType = intent.getSerializableExtra(".pageKey") as? PageType ?: PageType.CREATE
        return if (pageType == PageType.CREATE) javaClass.simpleName
        else ""
    }

    override val isShowDomicileAddressOption: Boolean get() {
        return false
    }

    companion object {
        /**
         * Builds the extras pair under the same .pageKey key read above; pass it when starting
         * this activity, for example withData(PageType.CREATE).
         */
        fun withData(pageType: PageType): Array<Pair<String, *>> = arrayOf(".pageKey" to pageType)
    }
}
