/*
 * Backs the company address form with the info record cached under .boInfo, prefilling it from the
 * record's company address and zip code.
 */
package co.renlevex.oneboarding.ui.address

import co.renlevex.oneboarding.model.BoInfoData
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.StateWrapper

class BoCompanyAddressViewModel : ManualAddressViewModel() {

    private var boInfoData: BoInfoData by LocalCache(".boInfo", BoInfoData())

    override val addressCache: String get() {
        return boInfoData.companyAddress
    }

    override val zipCodeCache: String get() {
        return boInfoData.companyZipCode
    }

    /**
     * Assigns a copied record with both new values through the cache delegate, and only then posts
     * ShowNextPage.
     */
    override fun handleClickNext(address: String, zipCode: String) {
        boInfoData = boInfoData.copy(
                companyAddress = address,
                companyZipCode = zipCode
        )

        mutableState.value = StateWrapper(State.ShowNextPage)
    }
}
