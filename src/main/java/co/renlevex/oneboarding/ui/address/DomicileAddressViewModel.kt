/*
 * Builds the shared address view model for the domicile address, wiring every use case to the same
 * AppRepository. It prefills the form from the cached domicile record and shows the RT and RW
 * fields but not the telephone. Pressing next only signals the activity to move on.
 */
package co.renlevex.oneboarding.ui.address

import co.renlevex.oneboarding.domain.CacheBoFinancialInfoUseCase
import co.renlevex.oneboarding.domain.CacheUserCompanyInfoUseCase
import co.renlevex.oneboarding.domain.PostEmergencyContactUseCase
import co.renlevex.oneboarding.domain.PostSearchAddressUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.network.AppRepository
import co.renlevex.oneboarding.util.StateWrapper

class DomicileAddressViewModel(
    appRepository: AppRepository,
    basicDataSource: BaseLocalDataSource
) : AddressViewModel(
    searchAddress = PostSearchAddressUseCase(appRepository),
    companyInfo = CacheUserCompanyInfoUseCase(appRepository),
    boFinanceInfoUseCase = CacheBoFinancialInfoUseCase(appRepository),
    emergency = PostEmergencyContactUseCase(appRepository),
    localDataSource = basicDataSource
) {

    /**
     * DOMICILE tells the shared AddressViewModel which kind of address this instance handles.
     */
    override val addressType: AddressType
        get() = AddressType.DOMICILE
    override val showRTAndRW: Boolean
        get() = true
    override val showTelephone: Boolean
        get() = false

    /**
     * Copies each field of the cached domicile record into the matching form field. The cached
     * record holds eight values: address, province, city, district, subdistrict, postal code, RT
     * and RW.
     */
    override fun loadInitialData() {
        val domicileAddressCache = localDataSource.domicileAddress
        _address = domicileAddressCache.domicileAddress
        _province = domicileAddressCache.domicileProvince
        _city = domicileAddressCache.domicileCity
        _district = domicileAddressCache.domicileDistrict
        _subdistrict = domicileAddressCache.domicileSubDistrict
        _postalCode = domicileAddressCache.domicilePostCode
        _rt = domicileAddressCache.domicileRT
        _rw = domicileAddressCache.domicileRW
    }

    override fun handleNext(
        province: String,
        city: String,
        district: String,
        subdistrict: String,
        postalCode: String,
        address: String,
        rt: String,
        rw: String,
        phone: String
    ) {
        // None of the arguments are used in this body. It only sends OpenNextPage, which the
        // activity turns into the summary screen or finish().
        mutableState.value = StateWrapper(State.OpenNextPage)
    }
}
