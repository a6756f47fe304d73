package `is`

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.CardActivationSpec
import com.brivevex.onemobileapp.R
import databinding.FragmentAmountFormBinding

/** The card to activate and its expiry date (MM/YY) as printed on it. */
class CardActivationFormFragment : BaseFragment() {

    private lateinit var binding: FragmentAmountFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmountFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), ".spec", CardActivationSpec::class.java) ?: CardActivationSpec()
        toolbarActivity.setToolbarTitle(getString(R.string.card_activation))
        binding.formTitleTxt.text = getString(R.string.card_ending, spec.lastFourDigits.ifEmpty { spec.pan.takeLast(4) })
        binding.formDescriptionTxt.setText(R.string.card_activation_expiry_hint)
        binding.amountEditText.hint = "MM/YY"
        binding.formNextBtn.setText(R.string.activate)
        binding.formNextBtn.setOnClickListener {
            val expiry = binding.amountEditText.text.toString().trim()
            if (!expiry.matches(Regex("(0[1-9]|1[0-2])/\\d{2}"))) {
                binding.formDescriptionTxt.setText(R.string.card_activation_expiry_invalid)
                return@setOnClickListener
            }
            (requireActivity() as CardActivationView).onCardActivationSpec(spec.copy(customerExpiryDate = expiry))
        }
    }
}
