package com.brivevex.byon.ui.dashboard.apply.nyalabusiness

import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.ProductNyalaSpec
import com.brivevex.byon.model.form.EmergencyContactFormData

/** The Nyala 2.0 application: the address, the current account it opens, then the terms. */
class NyalaTwoZeroViewModel(repository: ProductRepository) : NyalaApplyViewModel<NyalaTwoZeroViewModel.NyalaTwoZeroEffect>(repository) {

    sealed class NyalaTwoZeroAction {
        class Started(val spec: ProductNyalaSpec) : NyalaTwoZeroAction()
        class ApplyResult(val accepted: Boolean) : NyalaTwoZeroAction()
        class EmergencyContactSaved(val data: EmergencyContactFormData) : NyalaTwoZeroAction()
        object DeliveryChosen : NyalaTwoZeroAction()
    }

    sealed class NyalaTwoZeroEffect {
        object ShowGenericError : NyalaTwoZeroEffect()
        class ShowAlert(val message: String) : NyalaTwoZeroEffect()
        class Navigate(val target: BaseFragment) : NyalaTwoZeroEffect()
        class ShowAddress(val address: Address) : NyalaTwoZeroEffect()
        object OpenCurrentAccount : NyalaTwoZeroEffect()
        object OpenCurrencyList : NyalaTwoZeroEffect()
        object OpenTnc : NyalaTwoZeroEffect()
    }

    override fun failure(message: String) =
        if (message.isEmpty()) NyalaTwoZeroEffect.ShowGenericError else NyalaTwoZeroEffect.ShowAlert(message)

    fun dispatch(action: NyalaTwoZeroAction) {
        when (action) {
            is NyalaTwoZeroAction.Started -> {
                spec = action.spec
                emit(NyalaTwoZeroEffect.ShowAddress(spec.address))
            }
            is NyalaTwoZeroAction.ApplyResult -> if (action.accepted) emit(NyalaTwoZeroEffect.OpenCurrentAccount)
            is NyalaTwoZeroAction.EmergencyContactSaved -> spec = spec.copy(hasEmergencyContact = true)
            NyalaTwoZeroAction.DeliveryChosen -> emit(NyalaTwoZeroEffect.OpenTnc)
        }
    }
}
