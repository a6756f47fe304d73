/*
 * A residence address screen built on AddressActivity: it supplies the title, subtitle and field
 * hints from string resources, takes ResidenceAddressVM as its view model, hides the domicile
 * option and opens EmergencyContactActivity as its next page.
 */
package co.renlevex.oneboarding.ui.address

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormData
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.KtpData
import co.renlevex.oneboarding.ui.emergency.EmergencyContactActivity
import org.jetbrains.anko.startActivity

class ResidenceAddressActivity : AddressActivity() {

    /**
     * Builds a new default KtpData on every read.
     */
    override val ktpData: KtpData
        get() = KtpData()

    override val viewModel: ResidenceAddressVM by lazy {
        getViewModel<ResidenceAddressVM>()
    }

    /**
     * Evaluates to the runtime class's simple name, here ResidenceAddressActivity.
     */
    override val urlPage: String
        get() = javaClass.simpleName

    override fun createTitle(): String = getString(R.string.ob_add_residence_address)

    override fun createSubtitle(): String = getString(R.string.ob_subtitle_residence_address)

    /**
     * Writes the residence hint texts into the given FormData in place.
     */
    override fun setAddressField(formData: FormData) {
        formData.apply {
            hintTitle = getString(R.string.residence_address_title)
            hintField = getString(R.string.residence_address_hint)
        }
    }

    override fun openNpwpPage() {
    }

    override val isShowDomicileAddressOption: Boolean
        get() = false


    override fun openNextPage() {
        startActivity<EmergencyContactActivity>()
    }

    override fun openDeliveryAddressPage() {
    }

    override fun openDomicileAddressPage() {
    }

    override fun openEmergencyContact() {
    }

}
