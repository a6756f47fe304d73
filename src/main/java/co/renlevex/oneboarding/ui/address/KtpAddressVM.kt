/*
 * View model for the KTP address page, built on AddressViewModel with four use cases around one
 * repository plus the local data source. loadInitialData fills the base-class fields from the
 * stored KTP address. On next, the submitted values are ignored, and navigation depends only on
 * isAddressSameAsDomicile. That choice either copies the stored KTP address into the domicile
 * address or resets it.
 */
package co.renlevex.oneboarding.ui.address

import co.renlevex.oneboarding.domain.CacheBoFinancialInfoUseCase
import co.renlevex.oneboarding.domain.CacheUserCompanyInfoUseCase
import co.renlevex.oneboarding.domain.PostEmergencyContactUseCase
import co.renlevex.oneboarding.domain.PostSearchAddressUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.DomicileInfo
import co.renlevex.oneboarding.network.AppRepository
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.util.StateWrapper

/**
 * The repository is cast with as, so a repository that is not a BaseAppRepository throws
 * ClassCastException while this is being constructed.
 */
class KtpAddressVM(
    appRepository: AppRepository,
    basicDataSource: BaseLocalDataSource
) : AddressViewModel(
    PostSearchAddressUseCase(appRepository as BaseAppRepository),
    CacheUserCompanyInfoUseCase(appRepository as BaseAppRepository),
    CacheBoFinancialInfoUseCase(appRepository as BaseAppRepository),
    PostEmergencyContactUseCase(appRepository as BaseAppRepository),
    basicDataSource
) {

    /**
     * Copies each stored KTP field into the matching base-class backing field, so the form opens
     * with the saved values.
     */
    override fun loadInitialData() {
        with(localDataSource.ktpAddress) {
            _address = ktpAddress
            _province = ktpProvince
            _city = ktpCity
            _district = ktpDistrict
            _subdistrict = ktpSubDistrict
            _postalCode = ktpPostCode
            _rt = ktpRT
            _rw = ktpRW
        }
    }

    /**
     * The outcome here reads localDataSource and isAddressSameAsDomicile, not these arguments.
     */
    override fun handleNext(
        province: String, city: String, district: String, subdistrict: String,
        postalCode: String, address: String, rt: String, rw: String, phone: String
    ) {
        handleSuccessByFlow()
    }

    override val addressType: AddressType
        get() = AddressType.KTP

    /**
     * KTP addresses show the RT and RW fields but hide the telephone field.
     */
    override val showRTAndRW: Boolean
        get() = true

    override val showTelephone: Boolean
        get() = false

    private fun handleSuccessByFlow() {
        if (isAddressSameAsDomicile) {
            // The copy uses positional arguments, so values map by DomicileInfo's parameter order,
            // and any domicile fields not listed keep their current values.
            val ktpAddress = localDataSource.ktpAddress
            val domicileAddress = localDataSource.domicileAddress
            // Domicile address takes over the KTP address
            localDataSource.domicileAddress = domicileAddress.copy(
                ktpAddress.ktpAddress, ktpAddress.ktpRT,
                ktpAddress.ktpRW, ktpAddress.ktpDistrict, ktpAddress.ktpSubDistrict,
                ktpAddress.ktpPostCode, ktpAddress.ktpProvince, ktpAddress.ktpCity
            )
            // This state is set only after the domicile data is stored, so the next page sees the
            // copied address.
            mutableState.value = StateWrapper(State.OpenNextPage)
        } else {
            // Resets the domicile address to defaults so the domicile page starts from a blank
            // record.
            localDataSource.domicileAddress = DomicileInfo()
            mutableState.value = StateWrapper(State.OpenDomicileAddress)
        }
    }
}
