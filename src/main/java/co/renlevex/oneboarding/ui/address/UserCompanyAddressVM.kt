/*
 * Saves a company address entered on the shared address screen. The values are written into the
 * local personal info and sent through the company-info use case, and the outcome becomes state
 * that the screen observes. The flow decides whether the phone field shows and which screen
 * follows a success. When beneficial-owner data is present, its cached finance info is cleared
 * after the company request. loadInitialData fills the form values from the stored company info.
 */
package co.renlevex.oneboarding.ui.address

import co.renlevex.oneboarding.domain.CacheBoFinancialInfoUseCase
import co.renlevex.oneboarding.domain.CacheUserCompanyInfoUseCase
import co.renlevex.oneboarding.domain.PostEmergencyContactUseCase
import co.renlevex.oneboarding.domain.PostSearchAddressUseCase
import co.renlevex.oneboarding.domain.local.BasicDataSource
import co.renlevex.oneboarding.model.BoInfoData
import co.renlevex.oneboarding.model.FinanceInfoData
import co.renlevex.oneboarding.model.request.RequestBoFinancialInfo
import co.renlevex.oneboarding.model.request.RequestCompanyInfo
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.StateWrapper
import kotlinx.coroutines.launch

class UserCompanyAddressVM(
    val flow: Flow,
    val appRepository: BaseAppRepository,
    val basicDataSource: BasicDataSource
) : AddressViewModel(
    PostSearchAddressUseCase(appRepository),
    CacheUserCompanyInfoUseCase(appRepository),
    CacheBoFinancialInfoUseCase(appRepository),
    PostEmergencyContactUseCase(appRepository),
    basicDataSource
) {


    override val addressType: AddressType
        get() = AddressType.COMPANY

    override val showRTAndRW: Boolean
        get() = false

    /**
     * The phone field shows only for CC and KPR; every other flow hides it.
     */
    override val showTelephone: Boolean
        get() = when (flow) {
            Flow.CC -> true
            Flow.KPR -> true
            else -> false
        }


    /**
     * rt and rw are accepted but dropped, which matches showRTAndRW being false.
     */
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
        requestCacheUserCompanyInfo(address, city, district, subdistrict, postalCode, province, phone)
    }

    private fun requestCacheUserCompanyInfo(
        address: String, city: String, district: String, subdistrict: String, postalCode: String,
        province: String, phone: String
    ) {
        // The local copy is updated before launching, so the RequestCompanyInfo built below
        // already carries the new values. The data class copy takes these arguments by position,
        // in this order.
        basicDataSource.personalInfo = basicDataSource.personalInfo.copy(
            company = basicDataSource.personalInfo.company.copy(
                address, district, subdistrict, postalCode, province, city, phone
            )
        )
        launch {
            // Loading is shown before the request and hidden only after both the company request
            // and any cache clearing have finished.
            _state.value = StateWrapper(State.ShowLoading(true))
            val result = companyInfo.execute(
                RequestCompanyInfo(
                    basicDataSource.personalInfo.company,
                    basicDataSource.occupationInfo
                )
            )
            // This runs whatever the company request returned, so a failed or errored save still
            // clears the owner's finance data.
            if (basicDataSource.boInfoData.name.isNotBlank()) {
                //remove cache finance info
                removeBoFinanceCache()
            }
            _state.value = StateWrapper(State.ShowLoading(false))
            when (result) {
                is ResultCall.Success -> handleSuccess()
                is ResultCall.Failed -> showGlobalError(result.statusCode, false)
                is ResultCall.Error -> showRequestError(result.errorRequest, false)
            }
        }
    }

    private suspend fun removeBoFinanceCache() {
        // Both local objects are reset before the request is built, so the request sends empty
        // owner and finance data. Its result is not checked.
        basicDataSource.boFinanceInfo = FinanceInfoData()
        basicDataSource.boInfoData = BoInfoData()
        boFinanceInfoUseCase.execute(
            RequestBoFinancialInfo(
                basicDataSource.boInfoData,
                basicDataSource.boFinanceInfo
            )
        )
    }

    /**
     * Flows other than SAVING, KPR and CC emit no state, so the screen stays where it is after a
     * successful save.
     */
    private fun handleSuccess() {
        when (flow) {
            Flow.SAVING -> _state.value = StateWrapper(State.OpenNextPage)
            Flow.KPR -> _state.value = StateWrapper(State.OpenEmergencyContact)
            Flow.CC -> _state.value = StateWrapper(State.OpenEmergencyContact)
            else -> Unit
        }
    }

    override fun loadInitialData() {
        // Copies the stored company fields into the form values held by the base view model, for
        // example companyCity into _city.
        basicDataSource.personalInfo.company.apply {
            //set value
            _province = companyProvince
            _address = companyAddress
            _city = companyCity
            _district = companyDistrict
            _subdistrict = companySubDistrict
            _postalCode = companyPostCode
            _phoneNumber = companyPhoneNumber
        }
    }

}
