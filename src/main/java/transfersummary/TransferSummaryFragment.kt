package transfersummary

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.data.repository.ForexRepository
import com.brivevex.byon.domain.model.TransferValidate
import com.brivevex.byon.remote.api.ApiException
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding
import forexview.ForexPageView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import org.koin.android.ext.android.inject
import pindialog.AuthCallback
import pindialog.PinDialogLauncher
import resource.AccountNumberFormatter
import resource.AmountFormatter
import resource.show

/**
 * The summary of a currency exchange to confirm: confirming asks for the transaction PIN, and the
 * exchange's receipt follows (or the failure goes back to the purchase step).
 */
class TransferSummaryFragment : BaseFragment() {

    private val repository: ForexRepository by inject()
    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), ".summaryData", TransferValidate::class.java) ?: TransferValidate()
        val host = requireActivity() as ForexPageView
        toolbarActivity.setToolbarTitle(getString(R.string.transaction_summary))
        binding.detailTitleTxt.text = spec.sourceAccount.productName
        binding.detailBodyTxt.text = listOfNotNull(
            AccountNumberFormatter.format(spec.sourceAccount.accountNo),
            spec.transferTarget.firstOrNull()?.transferSpec?.let { "${it.amountCcy} ${AmountFormatter.formatAmount(it.amount.toDouble(), true)}" }
        ).joinToString("\n")
        binding.detailActionBtn.setText(R.string.confirm)
        binding.detailActionBtn.show()
        binding.detailActionBtn.setOnClickListener {
            PinDialogLauncher.launch(toolbarActivity, object : AuthCallback {
                override fun onAuthenticationSuccess(activity: Activity, otp: String) {
                    lifecycleScope.launch {
                        val result = runCatching { withContext(Dispatchers.IO) { repository.exchange(spec, otp) } }
                        result.onSuccess { host.showReceipt(it) }.onFailure { error ->
                            if (error is CancellationException) throw error
                            host.showRequestFailed(
                                this@TransferSummaryFragment,
                                if (error is ApiException) FailedResult.fromModel(error.error)
                                else FailedResult("NO_INTERNET_CONNECTION", null, error.message)
                            )
                        }
                    }
                }

                override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
                    host.showRequestFailed(this@TransferSummaryFragment, FailedResult(errorCode, null, errorDesc))
                }
            })
        }
    }

    /**
     * Hands [result] to the fragment named [requestKey] under [resultKey] (a fragment result),
     * and goes back to it unless [keepOpen].
     */
    fun setResult(requestKey: String, resultKey: String, result: Bundle, keepOpen: Boolean) {
        parentFragmentManager.setFragmentResult(requestKey, Bundle().apply { putBundle(resultKey, result) })
        if (!keepOpen) parentFragmentManager.popBackStack()
    }
}
