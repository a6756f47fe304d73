package com.brivevex.byon.ui.dashboard.apply.nyalabusiness.beyondbanking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.BeyondBankingSpec
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.PropositionPackage
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * The beyond-banking screen (BeyondBankingActivity): the package's services; a chosen service
 * opens its request form (a web page); a request the form recorded comes back by its transaction
 * id, to have its terms agreed and be sent.
 */
class CreditCardInstallmentViewModel(private val repository: ProductRepository) : ViewModel() {

    sealed class Action {
        class LoadPropositionPackage(val propositionPackage: PropositionPackage) : Action()
        class SelectBenefit(val benefit: Menu) : Action()
        class LoadTransaction(val transactionId: String) : Action()
        class AgreeTnc(val spec: BeyondBankingSpec) : Action()
    }

    abstract class InstallmentState {
        class ShowBenefits(val installmentTypeBenefit: PropositionPackage) : InstallmentState()
        object EmptyRequirement : InstallmentState()
        class CheckBenefit(val isCheck: Boolean, val position: Int) : InstallmentState()
        class ShowError(val messages: String) : InstallmentState()
        class Unauthorized(val messages: String) : InstallmentState()
        class OpenWebView(val url: String) : InstallmentState()
        class ShowTermsAndConditions(val beyondBankingSpec: BeyondBankingSpec) : InstallmentState()
    }

    private val state = MutableLiveData<Resource<InstallmentState>>()
    val installmentState: LiveData<Resource<InstallmentState>> = state

    private var benefits: List<Menu> = emptyList()
    private var selected = -1

    fun dispatch(action: Action) {
        when (action) {
            is Action.LoadPropositionPackage -> {
                benefits = action.propositionPackage.benefits
                emit(
                    if (benefits.isEmpty()) InstallmentState.EmptyRequirement
                    else InstallmentState.ShowBenefits(action.propositionPackage)
                )
            }
            is Action.SelectBenefit -> {
                val position = benefits.indexOf(action.benefit)
                // A second tap on the chosen service takes the choice back.
                selected = if (position == selected) -1 else position
                emit(InstallmentState.CheckBenefit(selected != -1, position))
                if (selected != -1) call({ repository.applyBeyondBanking(action.benefit) }) {
                    emit(InstallmentState.OpenWebView(it.url))
                }
            }
            is Action.LoadTransaction -> call({ repository.validateBeyondBanking(action.transactionId) }) {
                emit(InstallmentState.ShowTermsAndConditions(it))
            }
            is Action.AgreeTnc -> call({ repository.acknowledgeBeyondBanking(action.spec.copy(tacId = action.spec.tncCode)) }) {
                emit(InstallmentState.ShowError(it.message))
            }
        }
    }

    private fun <T> call(work: () -> T, onDone: (T) -> Unit) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { work() } }
                .onSuccess(onDone)
                .onFailure {
                    val error = (it as? ApiException)?.error
                    emit(
                        if (error?.code == "401") InstallmentState.Unauthorized(error.message)
                        else InstallmentState.ShowError(error?.message ?: it.message.orEmpty())
                    )
                }
        }
    }

    private fun emit(value: InstallmentState) {
        state.value = Resource(value)
    }
}
