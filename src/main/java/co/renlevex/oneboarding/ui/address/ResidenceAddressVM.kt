/*
 * Backs the residence address form. loadInitialData fills the shared address fields from the
 * stored residence info. handleNext writes the entered values back into that residence info and
 * into the mail address, then posts OpenNextPage. All four use cases handed to AddressViewModel
 * share one AppRepository. RT, RW and telephone are hidden for this form, which matches handleNext
 * ignoring rt, rw and phone.
 */
package co.renlevex.oneboarding.ui.address

import co.renlevex.oneboarding.domain.CacheBoFinancialInfoUseCase
import co.renlevex.oneboarding.domain.CacheUserCompanyInfoUseCase
import co.renlevex.oneboarding.domain.PostEmergencyContactUseCase
import co.renlevex.oneboarding.domain.PostSearchAddressUseCase
import co.renlevex.oneboarding.domain.local.BasicDataSource
import co.renlevex.oneboarding.model.ResidenceInfo
import co.renlevex.oneboarding.network.AppRepository
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.web_service_sl.shutil.Type

class ResidenceAddressVM(
    appRepository: AppRepository,
    val basicDataSource: BasicDataSource
) : AddressViewModel(
    PostSearchAddressUseCase(appRepository),
    CacheUserCompanyInfoUseCase(appRepository),
    CacheBoFinancialInfoUseCase(appRepository),
    PostEmergencyContactUseCase(appRepository),
    basicDataSource
) {

    /**
     * Reads basicDataSource.personalInfo.residence and copies each of its six values into the
     * matching backing field of the superclass.
     */
    override fun loadInitialData() = with(basicDataSource.personalInfo.residence) {
        super._province = residenceProvince
        super._address = residenceAddress
        super._city = residenceCity
        super._district = residenceDistrict
        super._subdistrict = residenceSubDistrict
        super._postalCode = residencePostCode
    }

    override val addressType: AddressType get() = AddressType.RESIDENCE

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
        // ResidenceInfo is built by position, so the order address, district, subdistrict,
        // postalCode, province, city must match its constructor. personalInfo is replaced with a
        // copy rather than changed in place.
        basicDataSource.personalInfo = basicDataSource.personalInfo.copy(
            residence = ResidenceInfo(
                address, district, subdistrict, postalCode, province, city
            )
        )

        // The mail address is overwritten with the same location and typed as a new delivery
        // address, so it follows the residence entry; this form has no RT or RW, so they are cleared.
        val mail = localDataSource.mailAddress
        localDataSource.mailAddress = mail.copy(
            province = province,
            city = city,
            district = district,
            subdistrict = subdistrict,
            postalCode = postalCode,
            street = address,
            rt = "",
            rw = "",
            addressType = Type.CardDeliveryLocation.newaddress
        )

        // Posted only after both stores have been written.
        mutableState.value = StateWrapper(State.OpenNextPage)
    }

    override val showRTAndRW: Boolean
        get() = false

    override val showTelephone: Boolean
        get() = false
}
