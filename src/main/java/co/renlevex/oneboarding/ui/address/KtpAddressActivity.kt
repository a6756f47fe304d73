/*
 * Shows the KTP address form in create or edit mode, taken from the ".pageKey" intent extra. Each
 * mode-dependent member rereads that extra, defaulting to CREATE, and uses it to pick the title,
 * subtitle, button label, page URL, domicile option and navigation. In create mode the page moves
 * on to the domicile address or the summary, while in edit mode the same navigation calls just
 * finish. KTP data is loaded lazily from BasicDataSource for the current flow, and KtpAddressVM is
 * obtained through getViewModel.
 */
package co.renlevex.oneboarding.ui.address

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormData
import co.renlevex.oneboarding.domain.local.BasicDataSource
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.KtpData
import co.renlevex.oneboarding.ui.summary.UserInfoSummaryActivity
import co.renlevex.oneboarding.util.FlowHelper
import co.renlevex.oneboarding.util.PageType
import org.jetbrains.anko.startActivity

class KtpAddressActivity : AddressActivity() {

    companion object {
        // Intent extras that open this page in the given mode
        fun withData(pageType: PageType): Array<Pair<String, *>> = arrayOf(".pageKey" to pageType)
    }

    /**
     * Built on first read of ktpData, using whatever flow FlowHelper reports at that moment.
     */
    private val _userKtpInfo by lazy { BasicDataSource(FlowHelper(this).getCurrentFlow()).userKtpInfo }
    /**
     * Each member that reads this assigns it from the intent first, so its initial CREATE never
     * decides anything on its own.
     */
    private var pageType: PageType = PageType.CREATE

    /**
     * Lazy, so the view model is only created when the base class first touches it.
     */
    override val viewModel: AddressViewModel by lazy {
        getViewModel<KtpAddressVM>()
    }

    /**
     * Delegates to checkPageType, which gives the class simple name in create mode and an empty
     * string in edit mode.
     */
    override val urlPage: String
        get() = checkPageType()

    override fun openDeliveryAddressPage() {}
    override fun openNextPage() {
        // A missing extra, or one that is not a PageType, falls back to CREATE through the safe
        // cast and elvis operator.
        pageType = intent.getSerializableExtra(".pageKey") as? PageType ?: PageType.CREATE
        // Create mode continues to the summary screen, while edit mode finishes and returns to the
        // activity that opened this one.
        if (pageType == PageType.CREATE)
            startActivity<UserInfoSummaryActivity>()
        else
            finish()
    }

    override fun openNpwpPage() {}
    override fun openDomicileAddressPage() {
        pageType = intent.getSerializableExtra(".pageKey") as? PageType ?: PageType.CREATE
        // Same mode rule as openNextPage, but create mode continues to the domicile address page.
        if (pageType == PageType.CREATE)
            startActivity<DomicileAddressActivity>()
        else
            finish()
    }

    override fun openEmergencyContact() {
    }

    override val ktpData: KtpData
        get() = _userKtpInfo

    /**
     * The domicile option is offered only when creating, because an edit just saves and closes.
     */
    override val isShowDomicileAddressOption: Boolean get() {
        pageType = intent.getSerializableExtra(".pageKey") as? PageType ?: PageType.CREATE
        return pageType == PageType.CREATE
    }

    /**
     * Only the hints are set here; the field itself is handled by the base class.
     */
    override fun setAddressField(formData: FormData) {
        formData.hintTitle = getString(R.string.address)
        formData.hintField = getString(R.string.ob_hint_ktp_address)
    }

    override fun createTitle(): String {
        pageType = intent.getSerializableExtra(".pageKey") as? PageType ?: PageType.CREATE
        // For example, opening the page with any PageType other than CREATE gives the edit title,
        // the check-information subtitle and a Save button.
        return if (pageType == PageType.CREATE)
            getString(R.string.ob_ktp_address_title)
        else
            getString(R.string.ob_edit_ktp_address)
    }

    override fun createSubtitle(): String {
        pageType = intent.getSerializableExtra(".pageKey") as? PageType ?: PageType.CREATE
        return if (pageType == PageType.CREATE)
            getString(R.string.ob_ktp_address_subtitle)
        else
            getString(R.string.ob_check_information)
    }

    override fun getButtonNextTitle(): String = run {
            pageType = intent.getSerializableExtra(".pageKey") as? PageType ?: PageType.CREATE
            if (pageType == PageType.CREATE)
                getString(R.string.ob_next)
            else
                getString(R.string.ob_save)
        }

    /**
     * Also refreshes pageType as a side effect, like the other mode checks.
     */
    private fun checkPageType(): String {
        pageType = intent.getSerializableExtra(".pageKey") as? PageType ?: PageType.CREATE
        return if (pageType == PageType.CREATE)
            javaClass.simpleName
        else
            ""
    }
}
