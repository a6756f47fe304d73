package com.brivevex.byon.ui.dashboard.apply.nyalabusiness

import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.Npwp
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.ProductNyalaSpec
import com.brivevex.byon.model.form.ApplyGiroFormData
import com.brivevex.byon.model.form.EmergencyContactFormData
import qn.JourneyCode

/**
 * The Nyala Business application: the consumer type, a Giro alongside it (which needs the tax
 * number, NPWP), the address, the currencies, then the terms.
 */
class NyalaBusinessViewModel(repository: ProductRepository) : NyalaApplyViewModel<NyalaBusinessViewModel.NyalaBusinessEffect>(repository) {

    sealed class NyalaBusinessAction {
        class Started(val spec: ProductNyalaSpec) : NyalaBusinessAction()
        class ApplyResult(val accepted: Boolean) : NyalaBusinessAction()
        class EmergencyContactSaved(val data: EmergencyContactFormData) : NyalaBusinessAction()
        class AdditionalSaved(val data: ApplyGiroFormData) : NyalaBusinessAction()
        object DeliveryChosen : NyalaBusinessAction()
        class NpwpEntered(val npwpNumber: String) : NyalaBusinessAction()
        class ConsumerTypeSelected(val consumerType: Option) : NyalaBusinessAction()
        /** [withGiro]: the customer opens a Giro alongside (the dialog's second answer). */
        class CreditCardChoice(val withGiro: Boolean) : NyalaBusinessAction()
    }

    sealed class NyalaBusinessEffect {
        class ShowMessage(val message: String) : NyalaBusinessEffect()
        class ShowAlert(val message: String) : NyalaBusinessEffect()
        class Navigate(val target: BaseFragment) : NyalaBusinessEffect()
        object OpenCurrentAccount : NyalaBusinessEffect()
        object ShowRequirements : NyalaBusinessEffect()
        class OpenTnc(val code: String) : NyalaBusinessEffect()
        class OpenGiro(val consumerType: Option, val address: Address) : NyalaBusinessEffect()
        class ShowAddress(val address: Address) : NyalaBusinessEffect()
        object OpenCurrencyList : NyalaBusinessEffect()
        class OpenNpwp(val npwp: Npwp) : NyalaBusinessEffect()
    }

    override fun failure(message: String) = NyalaBusinessEffect.ShowMessage(message)

    fun dispatch(action: NyalaBusinessAction) {
        when (action) {
            is NyalaBusinessAction.Started -> spec = action.spec
            is NyalaBusinessAction.ConsumerTypeSelected -> spec = spec.copy(selectedConsumerType = action.consumerType)
            is NyalaBusinessAction.CreditCardChoice -> {
                spec = spec.copy(isApplyGiro = action.withGiro)
                when {
                    !action.withGiro -> emit(NyalaBusinessEffect.ShowAddress(spec.address))
                    spec.hasNPWP || spec.npwpNumber.isNotEmpty() -> emit(NyalaBusinessEffect.OpenGiro(spec.selectedConsumerType, spec.address))
                    else -> emit(NyalaBusinessEffect.ShowRequirements)
                }
            }
            is NyalaBusinessAction.NpwpEntered -> {
                spec = spec.copy(npwpNumber = action.npwpNumber, hasNPWP = true)
                emit(NyalaBusinessEffect.OpenGiro(spec.selectedConsumerType, spec.address))
            }
            is NyalaBusinessAction.AdditionalSaved -> {
                spec = spec.copy(
                    sourceOfFund = action.data.sourceOfFund.toOption(),
                    purpose = action.data.purpose.toOption(),
                    atmProposal = action.data.wantATM.toOption(),
                    atmDelivery = action.data.howToGetATM.toOption()
                )
                emit(NyalaBusinessEffect.ShowAddress(spec.address))
            }
            is NyalaBusinessAction.EmergencyContactSaved -> spec = spec.copy(hasEmergencyContact = true)
            is NyalaBusinessAction.ApplyResult ->
                if (action.accepted) emit(NyalaBusinessEffect.OpenCurrencyList)
            NyalaBusinessAction.DeliveryChosen ->
                emit(NyalaBusinessEffect.OpenTnc(spec.tncCode.ifEmpty { spec.code }))
        }
    }

    /** The customer confirmed the Giro's requirements: the tax number (NPWP) the bank holds, to confirm. */
    fun checkNpwp() = call({ repository.giroNpwp(spec.code, JourneyCode.NYALA_BUSINESS.name) }) {
        emit(NyalaBusinessEffect.OpenNpwp(it))
    }
}

/** The Giro requirements' confirmation: the NPWP step. */
class ConfirmNpwpAction(private val activity: NyalaBusinessActivity) : () -> Unit {
    override fun invoke() = activity.viewModel.checkNpwp()
}
