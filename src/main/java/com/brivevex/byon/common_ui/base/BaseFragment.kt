package com.brivevex.byon.common_ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A screen of a [BaseToolbarActivity]'s flow: the activity adds it to its back stack
 * (replaceFragment) and tells it about the back button.
 */
abstract class BaseFragment : Fragment() {

    /** The activity hosting this fragment, with its toolbar and loading state. */
    val toolbarActivity: BaseToolbarActivity get() = requireActivity() as BaseToolbarActivity

    /** Called when back is pressed while this fragment is on top, before the back stack pops. */
    open fun handleBack() {
    }

    /**
     * Hands [bundle] (under [resultKey]) to the fragment named [toFragmentClassName], as a
     * fragment result, and goes back to it when [popBackStack].
     */
    fun setResultAndNavigateBack(toFragmentClassName: String, resultKey: String, bundle: Bundle, popBackStack: Boolean) {
        parentFragmentManager.setFragmentResult(toFragmentClassName, Bundle().apply { putBundle(resultKey, bundle) })
        if (popBackStack) parentFragmentManager.popBackStack()
    }

    /**
     * Runs a server call off the main thread while [onBusy] shows it; the result goes to [onDone],
     * a failure to the screen's error (a server error, or no connection).
     */
    protected fun <T> callServer(work: () -> T, onBusy: (Boolean) -> Unit = {}, onDone: (T) -> Unit) {
        onBusy(true)
        viewLifecycleOwner.lifecycleScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { work() } }
            // A call the screen left (its view gone, another tab shown) ends quietly.
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            onBusy(false)
            result.onSuccess(onDone).onFailure { error ->
                (requireActivity() as BaseActivity).showFailedResultError(
                    if (error is ApiException) FailedResult.fromModel(error.error)
                    else FailedResult(NO_INTERNET_CONNECTION, null, error.message)
                )
            }
        }
    }

    private companion object {
        const val NO_INTERNET_CONNECTION = "NO_INTERNET_CONNECTION"
    }
}
