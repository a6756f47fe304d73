/*
 * Holds the emergency contact's address form and submits it. handleNext copies the entered address
 * into the cached personal info. It then sends an emergency-contact request built from that cache
 * and reports loading, errors or the next page through mutableState. loadInitialData reads the
 * same cached fields back, so a revisited form shows the last entered values. The flow given at
 * construction decides both the card flag sent and the page that follows a success.
 */
package co.renlevex.oneboarding.ui.address

import co.renlevex.oneboarding.domain.CacheBoFinancialInfoUseCase
import co.renlevex.oneboarding.domain.CacheUserCompanyInfoUseCase
import co.renlevex.oneboarding.domain.PostEmergencyContactUseCase
import co.renlevex.oneboarding.domain.PostSearchAddressUseCase
import co.renlevex.oneboarding.domain.local.BasicDataSource
import co.renlevex.oneboarding.model.request.RequestEmergencyContact
import co.renlevex.oneboarding.network.AppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.StateWrapper
import kotlinx.coroutines.launch

class EmergencyContactAddressVM(
    val appRepository: AppRepository,
    val basicDataSource: BasicDataSource,
    val flow: Flow
) : AddressViewModel(
    PostSearchAddressUseCase(appRepository),
    CacheUserCompanyInfoUseCase(appRepository),
    CacheBoFinancialInfoUseCase(appRepository),
    PostEmergencyContactUseCase(appRepository),
    basicDataSource
) {

    override val addressType: AddressType
        get() = AddressType.EMERGENCY

    /**
     * Telephone and RT/RW inputs are hidden, and handleNext stores none of its rt, rw or phone
     * arguments.
     */
    override val showTelephone: Boolean
        get() = false

    override val showRTAndRW: Boolean
        get() = false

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

        // The cache is updated before the request, so the new address stays in basicDataSource
        // even when the call fails. copy keeps every other personal and emergency field.
        basicDataSource.personalInfo = basicDataSource.personalInfo.copy(
            emergency = basicDataSource.personalInfo.emergency.copy(
                emergencyAddress = address,
                emergencyDistrict = district,
                emergencySubDistrict = subdistrict,
                emergencyPostCode = postalCode,
                emergencyProvince = province,
                emergencyCity = city
            )
        )

        launch {
            mutableState.value =
                    StateWrapper(State.ShowLoading(true))

            // emergencyInfo is read after the copy above, so it carries the values just entered.
            val request = RequestEmergencyContact(
                mailAddress = basicDataSource.mailAddress,
                emergencyInfo = basicDataSource.personalInfo.emergency,
                listSelectedCard = basicDataSource.selectedCard,
                alreadyHaveGPNCard = if (flow == Flow.SAVING) basicDataSource.alreadyHaveCard
                else false
            )

            val response = emergency.execute(request)

            // Loading is switched off before the response is inspected, so each branch below
            // starts with the indicator hidden.
            mutableState.value =
                    StateWrapper(State.ShowLoading(false))

            when (response) {

                is ResultCall.Success -> {
                    handleNextPage()
                }

                is ResultCall.Failed -> {
                    // A Failed response carries a status code for the global error, while an Error
                    // carries the request error object.
                    showGlobalError(response.statusCode, false)
                }

                is ResultCall.Error -> {
                    showRequestError(response.errorRequest, false)
                }

            }
        }
    }

    // The credit card flow continues to the delivery address page
    private fun handleNextPage() {
        when (flow) {
            Flow.CC -> {
                mutableState.value =
                        StateWrapper(State.OpenDeliveryAddressPage)
            }
            else -> {
                mutableState.value =
                        StateWrapper(State.OpenNextPage)
            }
        }
    }

    /**
     * Fills the base class's backing fields from the cached emergency info. RT, RW and phone are
     * not set here.
     */
    override fun loadInitialData() {
        basicDataSource.personalInfo.emergency.let {
            _address = it.emergencyAddress
            _province = it.emergencyProvince
            _city = it.emergencyCity
            _district = it.emergencyDistrict
            _subdistrict = it.emergencySubDistrict
            _postalCode = it.emergencyPostCode
        }

    }
}
