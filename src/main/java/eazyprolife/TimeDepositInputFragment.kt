package eazyprolife

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.data.repository.BancassuranceRepository
import com.brivevex.byon.ui.bancassurance.BancassuranceEazyProLifeActivity
import com.brivevex.onemobileapp.R
import databinding.FragmentAmountFormBinding
import navigation.EazyProLifeNavigator
import org.koin.android.ext.android.inject

/**
 * EazyProLife's heir: the name of who receives the cover; the cover is then bought from the chosen
 * account and its summary shown.
 */
class TimeDepositInputFragment : BaseFragment() {

    private val repository: BancassuranceRepository by inject()
    private lateinit var binding: FragmentAmountFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmountFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireActivity() as BancassuranceEazyProLifeActivity
        val data = host.assetData
        binding.formTitleTxt.text = data.selectedProduct.title
        binding.formDescriptionTxt.setText(R.string.heir_name)
        binding.amountEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        binding.amountEditText.setText(data.inheritorInfo.fullName)
        binding.formNextBtn.setText(R.string.buy)
        binding.formNextBtn.setOnClickListener {
            val heir = binding.amountEditText.text.toString().trim()
            if (heir.isEmpty()) {
                binding.amountEditText.error = getString(R.string.heir_name)
                return@setOnClickListener
            }
            data.inheritorInfo.fullName = heir
            callServer({ repository.inquiry(data) }, { busy -> binding.formNextBtn.isEnabled = !busy }) { summary ->
                data.inquirySummaryResponse = summary
                (host as EazyProLifeNavigator).navigateToPurchaseSummary(PurchaseSummaryData(bancassuranceData = data))
            }
        }
    }
}
