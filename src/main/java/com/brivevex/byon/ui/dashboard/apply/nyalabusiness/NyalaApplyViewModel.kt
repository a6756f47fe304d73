package com.brivevex.byon.ui.dashboard.apply.nyalabusiness

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.ProductNyalaSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pindialog.AuthCallback
import pindialog.PinDialogLauncher
import resource.Resource
import success.SuccessType

/**
 * A Nyala application (business or 2.0): the spec the bank offered, filled step by step, and its
 * opening once the terms are agreed and the PIN gives its one-time code. [E] is the screen's effect.
 */
abstract class NyalaApplyViewModel<E>(protected val repository: ProductRepository) : ViewModel() {

    private val mutableEffects = MutableLiveData<Resource<E>>()
    val effects: LiveData<Resource<E>> = mutableEffects

    var spec = ProductNyalaSpec()
        protected set

    /** The effect that tells the customer [message] (a refused call). */
    protected abstract fun failure(message: String): E

    protected fun emit(effect: E) {
        mutableEffects.value = Resource(effect)
    }

    protected fun <T> call(work: () -> T, onDone: (T) -> Unit) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { work() } }
                .onSuccess(onDone)
                .onFailure { emit(failure(it.message.orEmpty())) }
        }
    }

    /** The terms [tncIds] were agreed on [tncActivity]: the PIN, then the account's opening. */
    fun confirmWithPin(activity: BaseToolbarActivity, tncActivity: FragmentActivity, tncIds: List<String>) {
        PinDialogLauncher.launch(activity, object : AuthCallback {
            override fun onAuthenticationSuccess(activity: Activity, otp: String) {
                tncActivity.finish()
                call({ repository.acknowledgeNyala(spec.copy(tncIdentifiers = tncIds, otp = otp)) }) { done ->
                    val screen = activity as BaseToolbarActivity
                    screen.showSuccessScreen(SuccessType.DYNAMIC_SUCCESS, done.message, done.title, action = {
                        screen.startActivity(screen.createDashboardIntent())
                    })
                }
            }

            override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) =
                emit(failure(errorDesc))
        })
    }
}

/** Opens [target] over the application's current step. */
fun BaseToolbarActivity.navigateTo(target: BaseFragment) = addFragmentWithRandomTag(target)

/** A message with an OK button. */
fun BaseToolbarActivity.showAlert(message: String) =
    showDialog(message = message, buttonText = getString(com.brivevex.onemobileapp.R.string.ok))
