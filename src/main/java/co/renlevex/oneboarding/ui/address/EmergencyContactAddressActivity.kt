/*
 * Sets up the shared address form to collect an emergency contact's address, in either a create
 * mode or an edit mode read from the ".pageKey" intent extra. The base AddressActivity drives the
 * form and calls these overrides for the title, subtitle, button label, field setup and
 * navigation. withData builds the matching extra for callers. In create mode a finished form moves
 * on to the delivery address page, while in edit mode that step just closes this screen.
 */
package co.renlevex.oneboarding.ui.address

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormData
import co.renlevex.oneboarding.factory.AppViewModelFactory
import co.renlevex.oneboarding.factory.AppViewModelFactoryGetViewModelOwner
import co.renlevex.oneboarding.model.KtpData
import co.renlevex.oneboarding.ui.card.DeliveryAddressActivity
import co.renlevex.oneboarding.ui.summary.SummaryActivity
import co.renlevex.oneboarding.util.Constant
import co.renlevex.oneboarding.util.PageType
import org.jetbrains.anko.startActivity

class EmergencyContactAddressActivity : AddressActivity() {

    /**
     * The ViewModel is kept in the store of the shared AppViewModelFactoryGetViewModelOwner rather
     * than in this activity's own store, so its lifetime follows that owner.
     */
    override val viewModel: EmergencyContactAddressVM by lazy {
        ViewModelProvider(AppViewModelFactoryGetViewModelOwner, AppViewModelFactory(this))
            .get(EmergencyContactAddressVM::class.java)
    }
    /**
     * Each read builds a new, empty KtpData, so no identity-card values reach this form.
     */
    override val ktpData: KtpData
        get() = KtpData()

    override val isShowDomicileAddressOption: Boolean
        get() = false

    override val urlPage: String
        get() = checkPageType()

    override fun openNextPage() {
        startActivity<SummaryActivity>()
    }

    override fun openDeliveryAddressPage() {
        // When editing, return to the previous screen instead of continuing the flow
        if (intent.getSerializableExtra(".pageKey") as? PageType
                ?: PageType.CREATE == PageType.EDIT) {
            finish()
        } else {
            startActivity<DeliveryAddressActivity>()
        }
    }

    override fun openDomicileAddressPage() {
    }

    override fun openNpwpPage() {
    }

    override fun openEmergencyContact() {
    }

    override fun createTitle(): String {
        return if (intent.getSerializableExtra(".pageKey") as? PageType
                ?: PageType.CREATE == PageType.CREATE
        ) {
            getString(R.string.emc_address_title)
        } else {
            getString(R.string.ob_edit_emc_address)
        }
    }

    override fun createSubtitle(): String {
        return if (intent.getSerializableExtra(".pageKey") as? PageType
                ?: PageType.CREATE == PageType.CREATE
        ) {
            getString(R.string.emc_address_subtitle)
        } else {
            getString(R.string.ob_make_sure_information_correct)
        }
    }

    override fun getButtonNextTitle(): String {
        // Edit mode labels the button Save, which matches openDeliveryAddressPage closing the
        // screen in that mode.
        return if (intent.getSerializableExtra(".pageKey") as? PageType
                ?: PageType.CREATE == PageType.CREATE
        ) {
            getString(R.string.ob_next)
        } else {
            getString(R.string.ob_save)
        }
    }

    /**
     * A missing or non-PageType extra counts as CREATE here and in every other mode check, because
     * the elvis binds before ==. In create mode this returns this class's simple name, and in edit
     * mode an empty string.
     */
    private fun checkPageType(): String {
        return if (intent.getSerializableExtra(".pageKey") as? PageType
                ?: PageType.CREATE == PageType.CREATE
        ) {
            this::class.java.simpleName
        } else {
            ""
        }
    }

    override fun setAddressField(formData: FormData) {
        formData.apply {
            hintTitle = getString(R.string.address)
            hintField = getString(R.string.emergency_address_hint)
            maxInputLength = Constant.MAX_NAME_LENGTH
        }
    }

    companion object {
        /**
         * These extras are meant for anko's startActivity. The key must match the one every mode
         * check reads, or the target screen silently treats itself as CREATE.
         */
        fun withData(pageType: PageType): Array<Pair<String, *>> {
            return arrayOf(
                ".pageKey" to pageType
            )
        }
    }
}
