package registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.entity.RegisterInternetBankingSpecEntity
import com.brivevex.byon.data.repository.AuthRepository
import com.brivevex.byon.data.repository.RegistrationRepository
import com.brivevex.byon.ui.auth.login.LoginView
import com.brivevex.onemobileapp.R
import databinding.FragmentPinDebitBinding
import org.koin.android.ext.android.inject

/**
 * The debit card's own check: its PIN, encrypted with the key the card check gave; then the SMS
 * code goes to the customer's phone.
 */
class PinDebitFragment : BaseFragment() {

    private val repository: RegistrationRepository by inject()
    private val auth: AuthRepository by inject()
    private lateinit var binding: FragmentPinDebitBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPinDebitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val cif = args.getString(".cif").orEmpty()
        val userName = args.getString(".userName").orEmpty()
        toolbarActivity.setToolbarTitle(getString(R.string.card_pin_title))
        binding.cardPinNextBtn.setOnClickListener {
            val pin = binding.cardPinEditText.text.toString()
            val spec = RegisterInternetBankingSpecEntity(
                cif = cif,
                cardNumber = args.getString(".cardNumber"),
                pin = auth.encrypt(args.getString(".modulus").orEmpty(), args.getString(".exponent").orEmpty(), pin)
            )
            callServer(
                { repository.verifyCardPin(spec); repository.requestOtp(cif, userName) },
                { busy -> binding.cardPinNextBtn.isEnabled = !busy }
            ) { masked ->
                (requireActivity() as LoginView).openOtpVerification(cif, userName, masked)
            }
        }
    }
}
