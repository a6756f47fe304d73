package questionnaire

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.local.BancassuranceData
import com.brivevex.byon.data.repository.BancassuranceRepository
import com.brivevex.onemobileapp.R
import databinding.FragmentAmountFormBinding
import org.koin.android.ext.android.inject

/**
 * The product's question before it is priced (the insured amount, or the building's value): the
 * bank prices the cover, and [onInquiry] gets the flow's data with the bank's summary.
 */
class QuestionnaireFragment : BaseFragment() {

    private val repository: BancassuranceRepository by inject()
    private lateinit var binding: FragmentAmountFormBinding
    private var data = BancassuranceData()
    private var title = ""
    private var onInquiry: (BancassuranceData) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmountFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(data.selectedProduct.title.orEmpty())
        binding.formTitleTxt.text = title
        binding.formDescriptionTxt.text = data.selectedProductPackage.title
        binding.amountEditText.inputType = InputType.TYPE_CLASS_NUMBER
        binding.amountEditText.setText(data.selectedInsuredAmount)
        binding.formNextBtn.setOnClickListener {
            data.selectedInsuredAmount = binding.amountEditText.text.toString().trim()
            callServer({ repository.inquiry(data) }, { busy -> binding.formNextBtn.isEnabled = !busy }) { summary ->
                data.inquirySummaryResponse = summary
                onInquiry(data)
            }
        }
    }

    companion object {
        fun newInstance(title: String, data: BancassuranceData, onInquiry: (BancassuranceData) -> Unit) = QuestionnaireFragment().also {
            it.title = title
            it.data = data
            it.onInquiry = onInquiry
        }
    }
}
