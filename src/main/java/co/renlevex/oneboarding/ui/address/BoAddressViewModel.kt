/*
 * Provides the view model for the KTP address step. It prefills the form from the cached info
 * record and, on next, picks the following page from the flow. The base class gets use cases built
 * on the one repository plus the local data source. The overrides fix the address type to BOKTP,
 * show the RT and RW fields and hide the telephone field.
 */
package co.renlevex.oneboarding.ui.address

import co.renlevex.oneboarding.domain.CacheBoFinancialInfoUseCase
import co.renlevex.oneboarding.domain.CacheUserCompanyInfoUseCase
import co.renlevex.oneboarding.domain.PostEmergencyContactUseCase
import co.renlevex.oneboarding.domain.PostSearchAddressUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.BoInfoData
import co.renlevex.oneboarding.network.AppRepository
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.StateWrapper

class BoAddressViewModel(
        appRepository: AppRepository,
        basicDataSource: BaseLocalDataSource,
        val flow: Flow
) : AddressViewModel(
        PostSearchAddressUseCase(appRepository),
        CacheUserCompanyInfoUseCase(appRepository),
        CacheBoFinancialInfoUseCase(appRepository),
        PostEmergencyContactUseCase(appRepository),
        basicDataSource
) {

    /**
     * Cached under the .boInfo key, the same key BoCompanyAddressViewModel uses, with an empty
     * BoInfoData as the default.
     */
    private var boInfoData: BoInfoData by LocalCache(".boInfo", BoInfoData())

    /**
     * Navigation here depends only on the flow, not on the entered values.
     */
    override fun handleNext(province: String, city: String, district: String, subdistrict: String, postalCode: String, address: String, rt: String, rw: String, phone: String) {
        handleSuccessByFlow()
    }

    /**
     * Copies the KTP parts of the cached fullAddress into the base class's backing fields, so an
     * empty cache prefills from the BoInfoData defaults.
     */
    override fun loadInitialData() {
        _address = boInfoData.fullAddress.ktpAddress
        _province = boInfoData.fullAddress.ktpProvince
        _city = boInfoData.fullAddress.ktpCity
        _district = boInfoData.fullAddress.ktpDistrict
        _subdistrict = boInfoData.fullAddress.ktpSubDistrict
        _postalCode = boInfoData.fullAddress.ktpPostCode
        _rt = boInfoData.fullAddress.ktpRT
        _rw = boInfoData.fullAddress.ktpRW
    }

    private fun handleSuccessByFlow() {
        // The KPR flow goes to the NPWP page and any other flow goes to the next page; each state
        // is wrapped in a StateWrapper before being posted.
        when (flow) {
            Flow.KPR -> {
                mutableState.value = StateWrapper(AddressViewModel.State.OpenNpwpPage)
            }
            else -> {
                mutableState.value = StateWrapper(AddressViewModel.State.OpenNextPage)
            }
        }
    }

    override val addressType: AddressType get() {
        return AddressType.BOKTP
    }

    override val showRTAndRW: Boolean
        get() = true

    override val showTelephone: Boolean
        get() = false
}
