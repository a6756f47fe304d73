package registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.RegistrationRepository
import com.brivevex.byon.ui.auth.login.LoginView
import com.brivevex.onemobileapp.R
import databinding.FragmentCreditCardBinding
import org.koin.android.ext.android.inject

/**
 * The credit card's own check: its expiry date (MMYY); then the SMS code goes to the customer's
 * phone.
 */
class CreditCardFragment : BaseFragment() {

    private val repository: RegistrationRepository by inject()
    private lateinit var binding: FragmentCreditCardBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreditCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val cif = args.getString(".cif").orEmpty()
        toolbarActivity.setToolbarTitle(getString(R.string.card_expiry_title))
        binding.expiryNextBtn.setOnClickListener {
            val expiry = binding.expiryEditText.text.toString().trim()
            callServer(
                { repository.verifyCardExpiry(cif, args.getString(".ccNumber").orEmpty(), expiry); repository.requestOtp(cif, "") },
                { busy -> binding.expiryNextBtn.isEnabled = !busy }
            ) { masked ->
                (requireActivity() as LoginView).openOtpVerification(cif, "", masked)
            }
        }
    }
}
