/*
 * Reuses the shared address form to capture the domicile address in a create or edit flow, taking
 * the mode from the extra built by withData. The view model comes from the app factory. The KTP
 * data comes from the local data source of the current flow. The base navigation hooks for the
 * domicile, delivery, NPWP and emergency-contact pages do nothing here, so the only way forward is
 * openNextPage. That opens the user summary in create mode and otherwise finishes the screen. The
 * button text changes from Next to Save in edit mode.
 */
package co.renlevex.oneboarding.ui.address

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormData
import co.renlevex.oneboarding.domain.local.BasicDataSource
import co.renlevex.oneboarding.factory.AppViewModelFactory
import co.renlevex.oneboarding.factory.AppViewModelFactoryGetViewModelOwner
import co.renlevex.oneboarding.model.KtpData
import co.renlevex.oneboarding.ui.summary.UserInfoSummaryActivity
import co.renlevex.oneboarding.util.FlowHelper
import co.renlevex.oneboarding.util.PageType
import androidx.lifecycle.ViewModelProvider
import org.jetbrains.anko.startActivity

class DomicileAddressActivity : AddressActivity() {

    /**
     * Created lazily, on first access, so the activity context passed to AppViewModelFactory is
     * ready by then. It is keyed on DomicileAddressViewModel.
     */
    override val viewModel: AddressViewModel by lazy {
        ViewModelProvider(
            AppViewModelFactoryGetViewModelOwner,
            AppViewModelFactory(this)
        ).get(DomicileAddressViewModel::class.java)
    }
    /**
     * Lazy, so the flow lookup and the KTP read run once, the first time ktpData is read.
     */
    private val _userKtpInfo: KtpData by lazy { BasicDataSource(FlowHelper(this).getCurrentFlow()).userKtpInfo }
    private var pageType: PageType = PageType.CREATE

    override val urlPage: String
        get() {
            return checkPageType()
        }

    /**
     * Always false, because this page is itself the domicile address and has no option to open
     * another one.
     */
    override val isShowDomicileAddressOption: Boolean
        get() = false

    override val ktpData: KtpData
        get() = _userKtpInfo

    /**
     * Replaces the base hint title and field hint with domicile-specific text.
     */
    override fun setAddressField(formData: FormData) {
        formData.hintTitle = getString(R.string.address)
        formData.hintField = getString(R.string.ob_hint_domicile_address)
    }

    override fun createTitle(): String {
        pageType = intent.getSerializableExtra(KEY_PAGE) as? PageType ?: PageType.CREATE
        return if (pageType == PageType.CREATE)
            getString(R.string.ob_domicile_address_title)
        else
            getString(R.string.ob_edit_domicile_address)
    }

    override fun createSubtitle(): String {
        pageType = intent.getSerializableExtra(KEY_PAGE) as? PageType ?: PageType.CREATE
        return if (pageType == PageType.CREATE)
            getString(R.string.ob_domicile_address_subtitle)
        else
            getString(R.string.ob_check_information)
    }

    override fun getButtonNextTitle(): String {
        pageType = intent.getSerializableExtra(KEY_PAGE) as? PageType ?: PageType.CREATE
        return if (pageType == PageType.CREATE)
            getString(R.string.ob_next)
        else
            getString(R.string.ob_save)
    }

    /**
     * Left empty, since this screen leads to no other domicile page.
     */
    override fun openDomicileAddressPage() {
        //no-op
    }

    override fun openDeliveryAddressPage() {
        //no-op
    }

    override fun openNpwpPage() {
        //no-op
    }

    /**
     * Create mode goes forward to the user summary. Edit mode closes and returns to the screen
     * that opened it.
     */
    override fun openNextPage() {
        pageType = intent.getSerializableExtra(KEY_PAGE) as? PageType ?: PageType.CREATE
        if (pageType == PageType.CREATE) {
            startActivity<UserInfoSummaryActivity>()
        } else {
            finish()
        }
    }

    override fun openEmergencyContact() {
        //no-op
    }

    /**
     * Like BoForeignAddressActivity, it gives the class name only in create mode and an empty page
     * key in edit mode.
     */
    private fun checkPageType(): String {
        pageType = intent.getSerializableExtra(KEY_PAGE) as? PageType ?: PageType.CREATE
        return if (pageType == PageType.CREATE) {
            DomicileAddressActivity::class.java.simpleName
        } else {
            ""
        }
    }

    companion object {

        private const val KEY_PAGE = ".pageKey"

        /**
         * The extra to pass when starting this activity. If it is missing, the screen runs in
         * CREATE mode.
         */
        fun withData(pageType: PageType): Array<Pair<String, *>> = arrayOf(
            KEY_PAGE to pageType
        )
    }
}
