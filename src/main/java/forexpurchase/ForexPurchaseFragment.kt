package forexpurchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.forex.ConverterData
import com.brivevex.byon.domain.model.TransferValidate
import com.brivevex.onemobileapp.R
import databinding.FragmentAmountFormBinding
import forexview.ForexPageView

/**
 * Buying or selling a currency: the amount, from the account the converter chose; the summary
 * follows.
 */
class ForexPurchaseFragment : BaseFragment() {

    private lateinit var binding: FragmentAmountFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmountFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val data = BundleCompat.getParcelable(args, ".converterData", ConverterData::class.java) ?: ConverterData()
        val isSell = args.getBoolean(".isSell")
        toolbarActivity.setToolbarTitle(getString(if (isSell) R.string.forex_sell else R.string.forex_buy))
        binding.formTitleTxt.text = "${data.source.currencyName} → ${data.destination.currencyName}"
        binding.formDescriptionTxt.text = data.account.accountNo.orEmpty()
        binding.formNextBtn.setOnClickListener {
            (requireActivity() as ForexPageView).showTransferSummary(
                TransferValidate(sourceAccount = data.account.toModel()), isSell
            )
        }
    }
}
