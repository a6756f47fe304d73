package registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.entity.RegisterInternetBankingSpecEntity
import com.brivevex.byon.data.repository.RegistrationRepository
import com.brivevex.byon.ui.auth.login.LoginView
import com.brivevex.onemobileapp.R
import databinding.FragmentSofBinding
import org.koin.android.ext.android.inject

/**
 * The first step of proving who one is with a card (registration, forgotten user id or
 * password): the card's number, the phone number and the birth date the bank holds; the bank
 * checks them, and the card's own check (PIN for a debit card, expiry for a credit card) follows.
 */
class SofFragment : BaseFragment() {

    private val repository: RegistrationRepository by inject()
    private lateinit var binding: FragmentSofBinding

    private val registrationType by lazy {
        @Suppress("DEPRECATION")
        requireArguments().getSerializable(ARG_TYPE) as RegistrationType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSofBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.verify_your_card))
        binding.sofNextBtn.setOnClickListener {
            val card = binding.cardNumberEditText.text.toString().trim()
            val phone = binding.phoneNumberEditText.text.toString().trim()
            val dob = binding.birthDateEditText.text.toString().trim()
            if (card.isEmpty() || phone.isEmpty() || dob.isEmpty()) {
                binding.cardNumberEditText.error = getString(R.string.fill_all_fields)
                return@setOnClickListener
            }
            val spec = RegisterInternetBankingSpecEntity(cardNumber = card, phoneNumber = phone, dateOfBirth = dob)
            callServer({ repository.validateCard(spec) }, { busy -> binding.sofNextBtn.isEnabled = !busy }) { result ->
                val loginView = requireActivity() as LoginView
                val userName = requireArguments().getString(ARG_USER_NAME).orEmpty()
                val cif = result.cif?.value.orEmpty()
                if (binding.creditCardRadio.isChecked) {
                    loginView.openCreditCardRegistration(cif, card, "", "", "", phone, "")
                } else {
                    loginView.openRegistrationDebit(
                        registrationType, "", cif, card, phone, dob, "", "",
                        result.publicKey?.modulus.orEmpty(), result.publicKey?.exponent.orEmpty(), userName
                    )
                }
            }
        }
    }

    companion object {
        private const val ARG_TYPE = ".type"
        private const val ARG_USER_NAME = ".userName"

        fun create(type: RegistrationType, userName: String) = SofFragment().apply {
            arguments = bundleOf(ARG_TYPE to type, ARG_USER_NAME to userName)
        }
    }
}
