/*
 * Keeps the foreign address and postal code inside the BoInfoData record cached under ".boInfo".
 * It prefills the form from that record and tells the activity to move on once the values are
 * saved.
 */
package co.renlevex.oneboarding.ui.address

import co.renlevex.oneboarding.model.BoInfoData
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.StateWrapper

class BoForeignAddressVM : ManualAddressViewModel() {

    private var boInfoData by LocalCache(".boInfo", BoInfoData())

    override val addressCache: String get() {
        return boInfoData.address
    }

    override val zipCodeCache: String get() {
        return boInfoData.zipCode
    }

    override fun handleClickNext(address: String, zipCode: String) {
        // copy keeps every other BoInfoData field and replaces only these two. Writing back
        // through the delegate stores the updated record before the next-page state is sent out.
        boInfoData = boInfoData.copy(
            address = address,
            zipCode = zipCode
        )

        mutableState.value = StateWrapper(State.ShowNextPage)
    }
}
