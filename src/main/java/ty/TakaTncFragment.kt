package ty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.AccountRepository
import databinding.FragmentTncDetailBinding
import extensions.toStyledText
import org.koin.android.ext.android.inject
import xp.SavingPlanView

/** The terms of the Taka iB plan (by their code), as the bank words them; agreeing goes on to the summary. */
class TakaTncFragment : BaseFragment() {

    private val repository: AccountRepository by inject()
    private lateinit var binding: FragmentTncDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTncDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val code = requireArguments().getString(".tnc-code").orEmpty()
        callServer({ repository.tnc(code) }) { tnc ->
            toolbarActivity.setToolbarTitle(tnc.title)
            binding.tncContentTxt.text = tnc.contentDetails.toStyledText(binding.tncContentTxt.currentTextColor)
            if (tnc.primaryTextButton.isNotEmpty()) binding.tncAgreeBtn.text = tnc.primaryTextButton
            binding.tncAgreeBtn.setOnClickListener { (requireActivity() as SavingPlanView).onAgreementAccepted(code, null) }
        }
    }
}
